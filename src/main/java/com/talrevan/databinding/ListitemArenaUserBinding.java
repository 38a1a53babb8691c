/*
 * Binds a list item whose root is itself the people item view. No children are looked up; the root
 * is cast once and stored in both fields.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleSimpleItemView;

public final class ListitemArenaUserBinding {
  @NonNull
  private final TalrevanVPeopleSimpleItemView rootView;

  @NonNull
  public final TalrevanVPeopleSimpleItemView peopleSimpleListItem;

  private ListitemArenaUserBinding(@NonNull TalrevanVPeopleSimpleItemView rootView,
      @NonNull TalrevanVPeopleSimpleItemView peopleSimpleListItem) {
    this.rootView = rootView;
    this.peopleSimpleListItem = peopleSimpleListItem;
  }

  @NonNull
  public static ListitemArenaUserBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    TalrevanVPeopleSimpleItemView peopleSimpleListItem = (TalrevanVPeopleSimpleItemView) rootView;

    return new ListitemArenaUserBinding((TalrevanVPeopleSimpleItemView) rootView, peopleSimpleListItem);
  }
}
