/*
 * Gives typed access to the eight views of the talrevan_title_phone_form_field layout. inflate
 * adds the layout's views to a parent and then hands that parent to bind. bind looks up each view
 * by ID in a fixed order and passes all of them to the private constructor. The result is
 * immutable: each field is assigned once, and an instance exists only after every lookup has
 * succeeded.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds direct references to the views of the talrevan_title_phone_form_field layout, so callers skip
 * repeated ID lookups. Every field is non-null once built, because bind refuses to create an
 * instance when any view is absent.
 */
public final class TalrevanTitlePhoneFormFieldBinding {
  /**
   * Whatever view bind received; after inflate this is the parent, not a view from the layout
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TalrevanIconView dropdown;

  @NonNull
  public final View errorLine;

  @NonNull
  public final TalrevanSmallTextView errorTextView;

  @NonNull
  public final TalrevanEditText fieldEditText;

  @NonNull
  public final TalrevanSubtitleTextView fieldTitle;

  @NonNull
  public final TalrevanIconView flag;

  @NonNull
  public final TalrevanBodyTextView phoneNumberPrefix;

  private TalrevanTitlePhoneFormFieldBinding(@NonNull View rootView, @NonNull View dividerLine,
      @NonNull TalrevanIconView dropdown, @NonNull View errorLine,
      @NonNull TalrevanSmallTextView errorTextView, @NonNull TalrevanEditText fieldEditText,
      @NonNull TalrevanSubtitleTextView fieldTitle, @NonNull TalrevanIconView flag,
      @NonNull TalrevanBodyTextView phoneNumberPrefix) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dropdown = dropdown;
    this.errorLine = errorLine;
    this.errorTextView = errorTextView;
    this.fieldEditText = fieldEditText;
    this.fieldTitle = fieldTitle;
    this.flag = flag;
    this.phoneNumberPrefix = phoneNumberPrefix;
  }

  @NonNull
  public static TalrevanTitlePhoneFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check rejects a null parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent, which is
    // why bind is given parent rather than the return value.
    inflater.inflate(R.layout.talrevan_title_phone_form_field, parent);
    return TalrevanTitlePhoneFormFieldBinding.bind(parent);
  }

  @NonNull
  public static TalrevanTitlePhoneFormFieldBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so when a lookup fails and the block is left, id
    // still names the view that was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error below.
    // Checks run in field order, so if both dropdown and flag are absent, dropdown is reported
    // because its check comes first.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dropdown;
      TalrevanIconView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.errorLine;
      View errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TalrevanSmallTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.fieldEditText;
      TalrevanEditText fieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.fieldTitle;
      TalrevanSubtitleTextView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.flag;
      TalrevanIconView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.phoneNumberPrefix;
      TalrevanBodyTextView phoneNumberPrefix = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberPrefix == null) {
        break missingId;
      }

      return new TalrevanTitlePhoneFormFieldBinding(rootView, dividerLine, dropdown, errorLine,
          errorTextView, fieldEditText, fieldTitle, flag, phoneNumberPrefix);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
