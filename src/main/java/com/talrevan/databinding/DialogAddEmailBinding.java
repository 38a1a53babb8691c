/*
 * Holds typed references to the views of the add-email dialog layout. inflate builds the layout
 * and hands the root to bind. bind looks up four required child views by ID and either wraps them
 * with the root in a new instance or throws, naming the first missing ID. Callers then reach the
 * views through the public fields and getRoot.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class DialogAddEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final AppCompatEditText editEmailProfile;

  @NonNull
  public final AppCompatTextView validateEmail;

  @NonNull
  public final AppCompatTextView warningText;

  private DialogAddEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull AppCompatEditText editEmailProfile, @NonNull AppCompatTextView validateEmail,
      @NonNull AppCompatTextView warningText) {
    this.rootView = rootView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.editEmailProfile = editEmailProfile;
    this.validateEmail = validateEmail;
    this.warningText = warningText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params, while attaching is
    // left to the explicit addView below; if attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this labelled
    // block leaves id naming the absent view; views are checked in field order and the first
    // missing one is reported.
    missingId: {
      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.edit_email_profile;
      AppCompatEditText editEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (editEmailProfile == null) {
        break missingId;
      }

      id = R.id.validate_email;
      AppCompatTextView validateEmail = ViewBindings.findChildViewById(rootView, id);
      if (validateEmail == null) {
        break missingId;
      }

      id = R.id.warning_text;
      AppCompatTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAddEmailBinding((ConstraintLayout) rootView, contentLoadingProgressBar,
          editEmailProfile, validateEmail, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
