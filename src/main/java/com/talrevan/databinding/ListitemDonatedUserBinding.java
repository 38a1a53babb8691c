/*
 * Binds listitem_donated_user, whose root is a TalrevanVPeopleTextItemView, the same root type
 * used by ListitemContributorTextBinding. inflate builds the row and calls bind, which rejects
 * null and casts the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleTextItemView;

public final class ListitemDonatedUserBinding {
  @NonNull
  private final TalrevanVPeopleTextItemView rootView;

  @NonNull
  public final TalrevanVPeopleTextItemView donatedUserItemView;

  private ListitemDonatedUserBinding(@NonNull TalrevanVPeopleTextItemView rootView,
      @NonNull TalrevanVPeopleTextItemView donatedUserItemView) {
    this.rootView = rootView;
    this.donatedUserItemView = donatedUserItemView;
  }

  @NonNull
  public TalrevanVPeopleTextItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDonatedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view unattached; parent, when non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.listitem_donated_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDonatedUserBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TalrevanVPeopleTextItemView;
    // donatedUserItemView and getRoot() then return one object.
    TalrevanVPeopleTextItemView donatedUserItemView = (TalrevanVPeopleTextItemView) rootView;

    return new ListitemDonatedUserBinding((TalrevanVPeopleTextItemView) rootView, donatedUserItemView);
  }
}
