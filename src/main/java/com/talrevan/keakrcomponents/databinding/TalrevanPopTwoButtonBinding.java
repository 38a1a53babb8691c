/*
 * Makes the talrevan_pop_two_button layout usable through typed fields for a heading, body, icon,
 * primary button and no-background button. inflate creates the layout, optionally adds it to
 * parent, and returns bind's result for the new root. bind finds the five children by ID in order
 * and casts the root to ConstraintLayout once all are found. It throws as soon as one is missing,
 * naming its ID.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * Holds the five views of talrevan_pop_two_button; since bind throws on any missing child, all public
 * fields are set and non-null.
 */
public final class TalrevanPopTwoButtonBinding {
  /**
   * Root passed to bind, held privately after the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmartTextView bodyPopupTwoButton;

  @NonNull
  public final TalrevanLargePrimaryButton buttonPopupTwoButton;

  @NonNull
  public final TalrevanHeadingTextView headingPopupTwoButton;

  @NonNull
  public final TalrevanIconView iconPopupTwoButton;

  /**
   * Looked up last in bind, after buttonPopupTwoButton and the others.
   */
  @NonNull
  public final TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton;

  private TalrevanPopTwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmartTextView bodyPopupTwoButton,
      @NonNull TalrevanLargePrimaryButton buttonPopupTwoButton,
      @NonNull TalrevanHeadingTextView headingPopupTwoButton, @NonNull TalrevanIconView iconPopupTwoButton,
      @NonNull TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton) {
    this.rootView = rootView;
    this.bodyPopupTwoButton = bodyPopupTwoButton;
    this.buttonPopupTwoButton = buttonPopupTwoButton;
    this.headingPopupTwoButton = headingPopupTwoButton;
    this.iconPopupTwoButton = iconPopupTwoButton;
    this.inactiveButtonPopupTwoButton = inactiveButtonPopupTwoButton;
  }

  @NonNull
  public static TalrevanPopTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind searches the
    // new tree; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.talrevan_pop_two_button, parent, false);
    // parent must be non-null for this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopTwoButtonBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // As an example of the order: if buttonPopupTwoButton and inactiveButtonPopupTwoButton are
      // both absent, the block breaks at buttonPopupTwoButton and that ID is reported.
      id = R.id.bodyPopupTwoButton;
      TalrevanSmartTextView bodyPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.buttonPopupTwoButton;
      TalrevanLargePrimaryButton buttonPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.headingPopupTwoButton;
      TalrevanHeadingTextView headingPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.iconPopupTwoButton;
      TalrevanIconView iconPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.inactiveButtonPopupTwoButton;
      TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (inactiveButtonPopupTwoButton == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new TalrevanPopTwoButtonBinding((ConstraintLayout) rootView, bodyPopupTwoButton,
          buttonPopupTwoButton, headingPopupTwoButton, iconPopupTwoButton,
          inactiveButtonPopupTwoButton);
    }
    // id holds the failing ID; getResourceName renders it in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
