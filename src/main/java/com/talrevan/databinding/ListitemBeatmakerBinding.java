/*
 * Gives typed access to a beatmaker list item whose root view is the people item view itself.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleBeatmakerItemView;

/**
 * Wraps a view that must itself be a TalrevanVPeopleBeatmakerItemView; both fields are the same
 * object. Only bind is offered here.
 */
public final class ListitemBeatmakerBinding {
  @NonNull
  private final TalrevanVPeopleBeatmakerItemView rootView;

  @NonNull
  public final TalrevanVPeopleBeatmakerItemView vPeopleBeatmakerListItem;

  private ListitemBeatmakerBinding(@NonNull TalrevanVPeopleBeatmakerItemView rootView,
      @NonNull TalrevanVPeopleBeatmakerItemView vPeopleBeatmakerListItem) {
    this.rootView = rootView;
    this.vPeopleBeatmakerListItem = vPeopleBeatmakerListItem;
  }

  @NonNull
  public static ListitemBeatmakerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced, so a null root fails here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    TalrevanVPeopleBeatmakerItemView vPeopleBeatmakerListItem = (TalrevanVPeopleBeatmakerItemView) rootView;

    return new ListitemBeatmakerBinding((TalrevanVPeopleBeatmakerItemView) rootView,
        vPeopleBeatmakerListItem);
  }
}
