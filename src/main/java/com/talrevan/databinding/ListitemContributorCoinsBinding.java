/*
 * Wraps a layout whose root view is itself a TalrevanVPeopleRankingItemView and gives typed access
 * to it. inflate builds the view from listitem_contributor_coins and hands it to bind, which
 * checks for null and casts, so the root and contributorCoinsItemView end up as the same object.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleRankingItemView;

public final class ListitemContributorCoinsBinding {
  @NonNull
  private final TalrevanVPeopleRankingItemView rootView;

  /**
   * Same instance as rootView, since bind passes the one cast view for both arguments.
   */
  @NonNull
  public final TalrevanVPeopleRankingItemView contributorCoinsItemView;

  private ListitemContributorCoinsBinding(@NonNull TalrevanVPeopleRankingItemView rootView,
      @NonNull TalrevanVPeopleRankingItemView contributorCoinsItemView) {
    this.rootView = rootView;
    this.contributorCoinsItemView = contributorCoinsItemView;
  }

  @NonNull
  public TalrevanVPeopleRankingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemContributorCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it; attachment is decided just below.
    View root = inflater.inflate(R.layout.listitem_contributor_coins, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemContributorCoinsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TalrevanVPeopleRankingItemView.
    TalrevanVPeopleRankingItemView contributorCoinsItemView = (TalrevanVPeopleRankingItemView) rootView;

    return new ListitemContributorCoinsBinding((TalrevanVPeopleRankingItemView) rootView,
        contributorCoinsItemView);
  }
}
