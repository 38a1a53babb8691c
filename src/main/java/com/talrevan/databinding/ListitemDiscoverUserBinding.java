/*
 * Holds a TalrevanVPeopleLocationItemView that is the root of listitem_discover_user. inflate
 * inflates the layout and forwards it to bind. bind fails fast on null or on a root of the wrong
 * type, and otherwise stores the one view as both rootView and peopleLocationListItem.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleLocationItemView;

public final class ListitemDiscoverUserBinding {
  @NonNull
  private final TalrevanVPeopleLocationItemView rootView;

  @NonNull
  public final TalrevanVPeopleLocationItemView peopleLocationListItem;

  private ListitemDiscoverUserBinding(@NonNull TalrevanVPeopleLocationItemView rootView,
      @NonNull TalrevanVPeopleLocationItemView peopleLocationListItem) {
    this.rootView = rootView;
    this.peopleLocationListItem = peopleLocationListItem;
  }

  @NonNull
  public TalrevanVPeopleLocationItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root gets parent's layout params but stays detached until
    // the check below.
    View root = inflater.inflate(R.layout.listitem_discover_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDiscoverUserBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation alone does not stop a null at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a TalrevanVPeopleLocationItemView.
    TalrevanVPeopleLocationItemView peopleLocationListItem = (TalrevanVPeopleLocationItemView) rootView;

    return new ListitemDiscoverUserBinding((TalrevanVPeopleLocationItemView) rootView,
        peopleLocationListItem);
  }
}
