/*
 * Gives typed access to the verification-code layout: a ConstraintLayout root plus six required
 * children. inflate creates the tree and delegates to bind. bind looks the six up in a fixed order
 * and constructs the binding only when every one is present; otherwise it throws with the name of
 * the first absent id. After construction the binding exposes the root through getRoot and the
 * children through public final fields.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLink;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

public final class FragmentVerificationCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBarLink navigationBar;

  @NonNull
  public final TalrevanBodyTextView verificationEnterCodeDescription;

  @NonNull
  public final TitledFormField verificationEnterCodeForm;

  @NonNull
  public final TalrevanTitleTextView verificationEnterCodePhoneNumber;

  @NonNull
  public final TalrevanLargePrimaryButton verificationEnterCodePrimary;

  @NonNull
  public final TalrevanParagraphTextView verificationEnterCodeResend;

  private FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarLink navigationBar,
      @NonNull TalrevanBodyTextView verificationEnterCodeDescription,
      @NonNull TitledFormField verificationEnterCodeForm,
      @NonNull TalrevanTitleTextView verificationEnterCodePhoneNumber,
      @NonNull TalrevanLargePrimaryButton verificationEnterCodePrimary,
      @NonNull TalrevanParagraphTextView verificationEnterCodeResend) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.verificationEnterCodeDescription = verificationEnterCodeDescription;
    this.verificationEnterCodeForm = verificationEnterCodeForm;
    this.verificationEnterCodePhoneNumber = verificationEnterCodePhoneNumber;
    this.verificationEnterCodePrimary = verificationEnterCodePrimary;
    this.verificationEnterCodeResend = verificationEnterCodeResend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters with attachToRoot false. Attaching, if
    // requested, follows as a separate addView, and then bind runs on the detached-or-attached
    // root alike.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    // parent is declared nullable, but this branch calls addView on it, so attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit. Each step writes id before the lookup, so after any
    // break, id holds the resource that was not found. Reordering the steps changes which view is
    // reported when more than one is missing.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBarLink navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.verificationEnterCodeDescription;
      TalrevanBodyTextView verificationEnterCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationEnterCodeDescription == null) {
        break missingId;
      }

      id = R.id.verificationEnterCodeForm;
      TitledFormField verificationEnterCodeForm = ViewBindings.findChildViewById(rootView, id);
      if (verificationEnterCodeForm == null) {
        break missingId;
      }

      id = R.id.verificationEnterCodePhoneNumber;
      TalrevanTitleTextView verificationEnterCodePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (verificationEnterCodePhoneNumber == null) {
        break missingId;
      }

      id = R.id.verificationEnterCodePrimary;
      TalrevanLargePrimaryButton verificationEnterCodePrimary = ViewBindings.findChildViewById(rootView, id);
      if (verificationEnterCodePrimary == null) {
        break missingId;
      }

      id = R.id.verificationEnterCodeResend;
      TalrevanParagraphTextView verificationEnterCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (verificationEnterCodeResend == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException, not as the missing-view exception below.
      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView, navigationBar,
          verificationEnterCodeDescription, verificationEnterCodeForm,
          verificationEnterCodePhoneNumber, verificationEnterCodePrimary,
          verificationEnterCodeResend);
    }
    // Converts the recorded id to its resource name for the message; getResourceName needs the id
    // to exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
