/*
 * Binds the sign-in curtain layout to typed fields for callers that have already inflated it;
 * there is no inflate helper. bind treats the root itself as bottomCurtain, then looks up five
 * child views in a fixed order. It throws on the first one it cannot find, with the message naming
 * that view's id. A successful call yields a binding in which every field is non-null.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Instances are created only by bind, and every field is final, so a binding keeps pointing at the
 * views it was built with.
 */
public final class FragmentCurtainSignInBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so it and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  @NonNull
  public final ImageView curtainIconValid;

  @NonNull
  public final TalrevanParagraphTextView curtainMainText;

  @NonNull
  public final TalrevanLargePrimaryButton curtainSignInEmailPhoneButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final FrameLayout socialMediaAuthenticationLayout;

  /**
   * Private; bind calls it only after every lookup has found a view, and passes the root as both
   * rootView and bottomCurtain.
   */
  private FragmentCurtainSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCurtain, @NonNull ImageView curtainIconValid,
      @NonNull TalrevanParagraphTextView curtainMainText,
      @NonNull TalrevanLargePrimaryButton curtainSignInEmailPhoneButton,
      @NonNull FrameLayout progressLayout,
      @NonNull FrameLayout socialMediaAuthenticationLayout) {
    this.rootView = rootView;
    this.bottomCurtain = bottomCurtain;
    this.curtainIconValid = curtainIconValid;
    this.curtainMainText = curtainMainText;
    this.curtainSignInEmailPhoneButton = curtainSignInEmailPhoneButton;
    this.progressLayout = progressLayout;
    this.socialMediaAuthenticationLayout = socialMediaAuthenticationLayout;
  }

  /**
   * The root passed in must be a ConstraintLayout that contains each of the five ids checked
   * below, or this throws.
   */
  @NonNull
  public static FragmentCurtainSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done first, so a root of the wrong type throws ClassCastException before any child lookup
      // runs.
      ConstraintLayout bottomCurtain = (ConstraintLayout) rootView;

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

      id = R.id.curtainSignInEmailPhoneButton;
      TalrevanLargePrimaryButton curtainSignInEmailPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (curtainSignInEmailPhoneButton == null) {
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

      // Reached only if all five lookups succeeded; the second cast matches the first and yields
      // the same object.
      return new FragmentCurtainSignInBinding((ConstraintLayout) rootView, bottomCurtain,
          curtainIconValid, curtainMainText, curtainSignInEmailPhoneButton, progressLayout,
          socialMediaAuthenticationLayout);
    }
    // Example: if curtainMainText is absent, the break leaves id at R.id.curtainMainText. Its
    // resource name goes into the NullPointerException message, and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
