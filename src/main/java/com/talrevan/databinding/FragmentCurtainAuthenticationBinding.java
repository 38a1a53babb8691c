/*
 * Binds the views of the authentication curtain layout to typed fields, so callers use the widgets
 * without id lookups. Only bind is offered, so the caller inflates the layout itself and passes
 * its root, which must be a ConstraintLayout. That root becomes both the private root and
 * bottomCurtain. The ten child views are then looked up in order, and the first one not found ends
 * the search with an exception naming its id.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Instances exist only through bind, and each field is final and non-null once construction
 * succeeds.
 */
public final class FragmentCurtainAuthenticationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view itself rather than a child, so it is the same object that rootView
   * holds.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  @NonNull
  public final ImageView curtainDividerSignIn;

  @NonNull
  public final ImageView curtainDividerSocialLeft;

  @NonNull
  public final ImageView curtainDividerSocialRight;

  @NonNull
  public final TalrevanBodyTextView curtainDividerText;

  @NonNull
  public final ImageView curtainIconValid;

  @NonNull
  public final TalrevanParagraphTextView curtainMainText;

  @NonNull
  public final TalrevanLargeNoBackgroundButton curtainSignInButton;

  @NonNull
  public final TalrevanLargePrimaryButton curtainSignUpEmailPhoneButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final FrameLayout socialMediaAuthenticationLayout;

  /**
   * Private, so bind is the only caller; it passes the root twice, once as rootView and once as
   * bottomCurtain.
   */
  private FragmentCurtainAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCurtain, @NonNull ImageView curtainDividerSignIn,
      @NonNull ImageView curtainDividerSocialLeft, @NonNull ImageView curtainDividerSocialRight,
      @NonNull TalrevanBodyTextView curtainDividerText, @NonNull ImageView curtainIconValid,
      @NonNull TalrevanParagraphTextView curtainMainText,
      @NonNull TalrevanLargeNoBackgroundButton curtainSignInButton,
      @NonNull TalrevanLargePrimaryButton curtainSignUpEmailPhoneButton,
      @NonNull FrameLayout progressLayout,
      @NonNull FrameLayout socialMediaAuthenticationLayout) {
    this.rootView = rootView;
    this.bottomCurtain = bottomCurtain;
    this.curtainDividerSignIn = curtainDividerSignIn;
    this.curtainDividerSocialLeft = curtainDividerSocialLeft;
    this.curtainDividerSocialRight = curtainDividerSocialRight;
    this.curtainDividerText = curtainDividerText;
    this.curtainIconValid = curtainIconValid;
    this.curtainMainText = curtainMainText;
    this.curtainSignInButton = curtainSignInButton;
    this.curtainSignUpEmailPhoneButton = curtainSignUpEmailPhoneButton;
    this.progressLayout = progressLayout;
    this.socialMediaAuthenticationLayout = socialMediaAuthenticationLayout;
  }

  /**
   * Either returns a binding whose fields are all set, or throws; a caller never receives one with
   * a missing view.
   */
  @NonNull
  public static FragmentCurtainAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after a break names the exact view that
    // was absent.
    int id;
    missingId: {
      // Cast before any lookup; a root of another type throws ClassCastException, not the
      // missing-view exception.
      ConstraintLayout bottomCurtain = (ConstraintLayout) rootView;

      id = R.id.curtainDividerSignIn;
      // findChildViewById searches below rootView and yields null when no view carries the id,
      // which triggers the break.
      ImageView curtainDividerSignIn = ViewBindings.findChildViewById(rootView, id);
      if (curtainDividerSignIn == null) {
        break missingId;
      }

      id = R.id.curtainDividerSocialLeft;
      ImageView curtainDividerSocialLeft = ViewBindings.findChildViewById(rootView, id);
      if (curtainDividerSocialLeft == null) {
        break missingId;
      }

      id = R.id.curtainDividerSocialRight;
      ImageView curtainDividerSocialRight = ViewBindings.findChildViewById(rootView, id);
      if (curtainDividerSocialRight == null) {
        break missingId;
      }

      id = R.id.curtainDividerText;
      TalrevanBodyTextView curtainDividerText = ViewBindings.findChildViewById(rootView, id);
      if (curtainDividerText == null) {
        break missingId;
      }

      id = R.id.curtainIconValid;
      ImageView curtainIconValid = ViewBindings.findChildViewById(rootView, id);
      if (curtainIconValid == null) {
        break missingId;
      }

      id = R.id.curtainMainText;
      TalrevanParagraphTextView curtainMainText = ViewBindings.findChildViewById(rootView, id);
      if (curtainMainText == null) {
        break missingId;
      }

      id = R.id.curtainSignInButton;
      TalrevanLargeNoBackgroundButton curtainSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignInButton == null) {
        break missingId;
      }

      id = R.id.curtainSignUpEmailPhoneButton;
      TalrevanLargePrimaryButton curtainSignUpEmailPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignUpEmailPhoneButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.socialMediaAuthenticationLayout;
      FrameLayout socialMediaAuthenticationLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaAuthenticationLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast again here and ends up in
      // both rootView and bottomCurtain.
      return new FragmentCurtainAuthenticationBinding((ConstraintLayout) rootView, bottomCurtain,
          curtainDividerSignIn, curtainDividerSocialLeft, curtainDividerSocialRight,
          curtainDividerText, curtainIconValid, curtainMainText, curtainSignInButton,
          curtainSignUpEmailPhoneButton, progressLayout, socialMediaAuthenticationLayout);
    }
    // Example: if socialMediaAuthenticationLayout is absent but every earlier view exists, id
    // still holds R.id.socialMediaAuthenticationLayout, and its resource name ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
