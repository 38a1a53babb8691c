/*
 * Gives typed access to the listitem_country_phone layout, whose root is a
 * TalrevanVCountryPhoneItemView. inflate creates the view, optionally adds it to parent, then
 * calls bind. bind rejects null and casts, after which getRoot and talrevanVCountryPhoneItemView
 * return the same view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanVCountryPhoneItemView;

public final class ListitemCountryPhoneBinding {
  @NonNull
  private final TalrevanVCountryPhoneItemView rootView;

  @NonNull
  public final TalrevanVCountryPhoneItemView talrevanVCountryPhoneItemView;

  private ListitemCountryPhoneBinding(@NonNull TalrevanVCountryPhoneItemView rootView,
      @NonNull TalrevanVCountryPhoneItemView talrevanVCountryPhoneItemView) {
    this.rootView = rootView;
    this.talrevanVCountryPhoneItemView = talrevanVCountryPhoneItemView;
  }

  @NonNull
  public TalrevanVCountryPhoneItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCountryPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_country_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCountryPhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root of another type; no child lookup is needed because
    // the root is the item.
    TalrevanVCountryPhoneItemView talrevanVCountryPhoneItemView = (TalrevanVCountryPhoneItemView) rootView;

    return new ListitemCountryPhoneBinding((TalrevanVCountryPhoneItemView) rootView,
        talrevanVCountryPhoneItemView);
  }
}
