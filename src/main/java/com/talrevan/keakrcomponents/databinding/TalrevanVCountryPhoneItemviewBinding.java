/*
 * Gives typed access to the check icon, code text, name text and flag icon of the
 * talrevan_v_country_phone_itemview layout. inflate adds the layout's views to a parent and binds
 * against that parent. bind finds each view by ID in a fixed order and returns an instance only
 * when all four exist; otherwise it throws, naming the first missing ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Binding for talrevan_v_country_phone_itemview: check icon, code, name and flag icon, all required.
 */
public final class TalrevanVCountryPhoneItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView countryCheck;

  @NonNull
  public final TalrevanBodyTextView countryCode;

  @NonNull
  public final TalrevanBodyTextView countryName;

  @NonNull
  public final TalrevanIconView flagIcon;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private TalrevanVCountryPhoneItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView countryCheck, @NonNull TalrevanBodyTextView countryCode,
      @NonNull TalrevanBodyTextView countryName, @NonNull TalrevanIconView flagIcon) {
    this.rootView = rootView;
    this.countryCheck = countryCheck;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.flagIcon = flagIcon;
  }

  @NonNull
  public static TalrevanVCountryPhoneItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent because parent is non-null, so bind
    // searches parent.
    inflater.inflate(R.layout.talrevan_v_country_phone_itemview, parent);
    return TalrevanVCountryPhoneItemviewBinding.bind(parent);
  }

  @NonNull
  public static TalrevanVCountryPhoneItemviewBinding bind(@NonNull View rootView) {
    int id;
    // countryCheck is looked up first and flagIcon last. If countryName and flagIcon are both
    // absent, the break happens at countryName and that is the ID reported.
    missingId: {
      id = R.id.countryCheck;
      TalrevanIconView countryCheck = ViewBindings.findChildViewById(rootView, id);
      if (countryCheck == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TalrevanBodyTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryName;
      TalrevanBodyTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.flagIcon;
      TalrevanIconView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      return new TalrevanVCountryPhoneItemviewBinding(rootView, countryCheck, countryCode, countryName,
          flagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
