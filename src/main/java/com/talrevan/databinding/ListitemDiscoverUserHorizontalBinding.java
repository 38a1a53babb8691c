/*
 * Turns the listitem_discover_user_horizontal layout into a typed handle on its
 * TalrevanHPeopleItemView root. Callers either call inflate, which creates the view and then binds
 * it, or bind a view they already hold. Both paths end in the same null check and cast.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanHPeopleItemView;

/**
 * Horizontal people item whose root is the item view; talrevanHPeopleItemView and getRoot() return
 * the same instance.
 */
public final class ListitemDiscoverUserHorizontalBinding {
  @NonNull
  private final TalrevanHPeopleItemView rootView;

  @NonNull
  public final TalrevanHPeopleItemView talrevanHPeopleItemView;

  private ListitemDiscoverUserHorizontalBinding(@NonNull TalrevanHPeopleItemView rootView,
      @NonNull TalrevanHPeopleItemView talrevanHPeopleItemView) {
    this.rootView = rootView;
    this.talrevanHPeopleItemView = talrevanHPeopleItemView;
  }

  @NonNull
  public TalrevanHPeopleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDiscoverUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; passing false keeps the view detached, so the
    // attachToParent flag alone decides attachment.
    View root = inflater.inflate(R.layout.listitem_discover_user_horizontal, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDiscoverUserHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TalrevanHPeopleItemView throws ClassCastException here.
    TalrevanHPeopleItemView talrevanHPeopleItemView = (TalrevanHPeopleItemView) rootView;

    return new ListitemDiscoverUserHorizontalBinding((TalrevanHPeopleItemView) rootView,
        talrevanHPeopleItemView);
  }
}
