/*
 * Builds typed references for the error message overlay, whose root is a ConstraintLayout. Unlike
 * the other overlay bindings, inflate creates the layout as its own root and lets the caller
 * decide whether to attach it, and the binding keeps that root typed as ConstraintLayout. bind
 * resolves the action button, body, icon and title in that order and throws a NullPointerException
 * naming the first missing ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

public final class TalrevanOverlayMessageErrorBinding {
  /**
   * Typed as ConstraintLayout, so bind must receive the layout's own root view rather than a
   * parent holding it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeSecondaryButton errorActionButton;

  @NonNull
  public final TalrevanBodyTextView errorBody;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TalrevanTitleTextView errorTitle;

  private TalrevanOverlayMessageErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeSecondaryButton errorActionButton,
      @NonNull TalrevanBodyTextView errorBody, @NonNull ImageView errorIcon,
      @NonNull TalrevanTitleTextView errorTitle) {
    this.rootView = rootView;
    this.errorActionButton = errorActionButton;
    this.errorBody = errorBody;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
  }

  @NonNull
  public static TalrevanOverlayMessageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when non-null, only supplies layout params for the new root here.
    View root = inflater.inflate(R.layout.talrevan_overlay_message_error, parent, false);
    // addView is called on parent, so attachToParent true with a null parent throws
    // NullPointerException, while false allows a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, so lookups search only this layout's children.
    return bind(root);
  }

  @NonNull
  public static TalrevanOverlayMessageErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      // Example: if errorActionButton is found but errorBody is not, id is left at R.id.errorBody
      // and the icon and title are never looked up.
      id = R.id.errorActionButton;
      TalrevanLargeSecondaryButton errorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.errorBody;
      TalrevanBodyTextView errorBody = ViewBindings.findChildViewById(rootView, id);
      if (errorBody == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TalrevanTitleTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a root of another type passes the ID
      // checks and then throws ClassCastException.
      return new TalrevanOverlayMessageErrorBinding((ConstraintLayout) rootView, errorActionButton,
          errorBody, errorIcon, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
