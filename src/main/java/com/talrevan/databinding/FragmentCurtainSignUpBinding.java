/*
 * Binds a sign-up curtain's views to typed fields so callers reach them without repeated id
 * lookups. The static bind takes a root view that already exists and casts it to ConstraintLayout,
 * and that one object serves as both rootView and bottomCurtain. It then finds five child views by
 * id in a fixed order. It either returns an instance with every field filled or throws an error
 * naming the first id it could not find.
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

public final class FragmentCurtainSignUpBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout, and is the same object as
   * bottomCurtain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field is the root and not
   * a child of it.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  @NonNull
  public final ImageView curtainIconValid;

  @NonNull
  public final TalrevanParagraphTextView curtainMainText;

  @NonNull
  public final TalrevanLargePrimaryButton curtainSignUpEmailPhoneButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final FrameLayout socialMediaAuthenticationLayout;

  private FragmentCurtainSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCurtain, @NonNull ImageView curtainIconValid,
      @NonNull TalrevanParagraphTextView curtainMainText,
      @NonNull TalrevanLargePrimaryButton curtainSignUpEmailPhoneButton,
      @NonNull FrameLayout progressLayout,
      @NonNull FrameLayout socialMediaAuthenticationLayout) {
    this.rootView = rootView;
    this.bottomCurtain = bottomCurtain;
    this.curtainIconValid = curtainIconValid;
    this.curtainMainText = curtainMainText;
    this.curtainSignUpEmailPhoneButton = curtainSignUpEmailPhoneButton;
    this.progressLayout = progressLayout;
    this.socialMediaAuthenticationLayout = socialMediaAuthenticationLayout;
  }

  /**
   * The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
   * before any child is searched. The lookups then run in a fixed order, and the first null ends
   * them, so when several ids are absent the error names the earliest one.
   */
  @NonNull
  public static FragmentCurtainSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id just sought,
    // and the code after the block turns that id into the error message.
    missingId: {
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

      return new FragmentCurtainSignUpBinding((ConstraintLayout) rootView, bottomCurtain,
          curtainIconValid, curtainMainText, curtainSignUpEmailPhoneButton, progressLayout,
          socialMediaAuthenticationLayout);
    }
    // getResourceName returns the full package:type/entry name, so a missing curtainMainText gives
    // a message ending in id/curtainMainText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
