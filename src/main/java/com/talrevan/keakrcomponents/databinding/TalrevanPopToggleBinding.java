/*
 * Presents the talrevan_pop_toggle layout through typed final fields for its heading, body, icon,
 * toggle and primary button. inflate builds the layout, may attach it to parent, and passes the
 * new root on to bind. bind resolves five IDs in a fixed order, then casts the root to
 * ConstraintLayout. A missing child stops it earlier with a NullPointerException naming that ID,
 * so callers get a complete binding or none.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.TalrevanToggleRightText;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * Holds the five views of talrevan_pop_toggle; bind returns one only when every child is found,
 * otherwise it throws.
 */
public final class TalrevanPopToggleBinding {
  /**
   * Root received by bind, stored after its ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmartTextView bodyPopupPopupSwitch;

  @NonNull
  public final TalrevanLargePrimaryButton buttonPopupSwitch;

  @NonNull
  public final TalrevanHeadingTextView headingPopupSwitch;

  @NonNull
  public final TalrevanIconView iconPopupSwitch;

  /**
   * The toggle is checked last in bind, so it is named in an error only when the four other
   * children exist.
   */
  @NonNull
  public final TalrevanToggleRightText togglePopupSwitch;

  private TalrevanPopToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmartTextView bodyPopupPopupSwitch,
      @NonNull TalrevanLargePrimaryButton buttonPopupSwitch,
      @NonNull TalrevanHeadingTextView headingPopupSwitch, @NonNull TalrevanIconView iconPopupSwitch,
      @NonNull TalrevanToggleRightText togglePopupSwitch) {
    this.rootView = rootView;
    this.bodyPopupPopupSwitch = bodyPopupPopupSwitch;
    this.buttonPopupSwitch = buttonPopupSwitch;
    this.headingPopupSwitch = headingPopupSwitch;
    this.iconPopupSwitch = iconPopupSwitch;
    this.togglePopupSwitch = togglePopupSwitch;
  }

  @NonNull
  public static TalrevanPopToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; parent, when non-null, only
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.talrevan_pop_toggle, parent, false);
    // Needs parent non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopToggleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of lookups fixes which ID is reported: with bodyPopupPopupSwitch and
      // togglePopupSwitch both missing, the message names bodyPopupPopupSwitch.
      id = R.id.bodyPopupPopupSwitch;
      TalrevanSmartTextView bodyPopupPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupPopupSwitch == null) {
        break missingId;
      }

      id = R.id.buttonPopupSwitch;
      TalrevanLargePrimaryButton buttonPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupSwitch == null) {
        break missingId;
      }

      id = R.id.headingPopupSwitch;
      TalrevanHeadingTextView headingPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupSwitch == null) {
        break missingId;
      }

      id = R.id.iconPopupSwitch;
      TalrevanIconView iconPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupSwitch == null) {
        break missingId;
      }

      id = R.id.togglePopupSwitch;
      TalrevanToggleRightText togglePopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (togglePopupSwitch == null) {
        break missingId;
      }

      // A root that holds all five children but is not a ConstraintLayout throws
      // ClassCastException here.
      return new TalrevanPopToggleBinding((ConstraintLayout) rootView, bodyPopupPopupSwitch,
          buttonPopupSwitch, headingPopupSwitch, iconPopupSwitch, togglePopupSwitch);
    }
    // Converts the last tried ID into its package:type/entry name, such as one ending in
    // id/togglePopupSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
