/*
 * Binds a top-donated-user row whose root is a TalrevanVPeopleRankingItemView, with no children
 * looked up. inflate builds the row from its layout and passes it to bind, and getRoot returns the
 * same instance that the public field holds.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleRankingItemView;

/**
 * Binding whose root and topDonatedUserItemView are the same TalrevanVPeopleRankingItemView instance.
 */
public final class ListitemTopDonatedUserBinding {
  @NonNull
  private final TalrevanVPeopleRankingItemView rootView;

  @NonNull
  public final TalrevanVPeopleRankingItemView topDonatedUserItemView;

  private ListitemTopDonatedUserBinding(@NonNull TalrevanVPeopleRankingItemView rootView,
      @NonNull TalrevanVPeopleRankingItemView topDonatedUserItemView) {
    this.rootView = rootView;
    this.topDonatedUserItemView = topDonatedUserItemView;
  }

  @NonNull
  public TalrevanVPeopleRankingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTopDonatedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent set layout params while leaving the view unattached;
    // attaching is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.listitem_top_donated_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDonatedUserBinding bind(@NonNull View rootView) {
    // This null check is the only validation; the cast that follows enforces the type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a TalrevanVPeopleRankingItemView, ClassCastException is thrown
    // before construction.
    TalrevanVPeopleRankingItemView topDonatedUserItemView = (TalrevanVPeopleRankingItemView) rootView;

    return new ListitemTopDonatedUserBinding((TalrevanVPeopleRankingItemView) rootView,
        topDonatedUserItemView);
  }
}
