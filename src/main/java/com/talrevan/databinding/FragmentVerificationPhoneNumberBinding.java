/*
 * Gives typed access to the phone-number entry layout: a ConstraintLayout root with four required
 * children. inflate creates the tree and hands it to bind. bind checks the children in a fixed
 * order and builds the binding only when all four exist; otherwise it throws naming the first
 * missing id. The instance holds only these references.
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
import com.talrevan.keakrcomponents.forms.titled.TitledPhoneFormField;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentVerificationPhoneNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView enterPhoneDescription;

  @NonNull
  public final TitledPhoneFormField enterPhoneForm;

  @NonNull
  public final TalrevanLargePrimaryButton enterPhonePrimary;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  private FragmentVerificationPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView enterPhoneDescription,
      @NonNull TitledPhoneFormField enterPhoneForm,
      @NonNull TalrevanLargePrimaryButton enterPhonePrimary,
      @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.enterPhoneDescription = enterPhoneDescription;
    this.enterPhoneForm = enterPhoneForm;
    this.enterPhonePrimary = enterPhonePrimary;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_verification_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run description, form, primary button, then navigationBar; with several views
    // missing, the earliest in this order is the one named. id is updated before each search so
    // the break leaves it pointing at the failed lookup.
    missingId: {
      id = R.id.enterPhoneDescription;
      TalrevanBodyTextView enterPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneDescription == null) {
        break missingId;
      }

      id = R.id.enterPhoneForm;
      TitledPhoneFormField enterPhoneForm = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneForm == null) {
        break missingId;
      }

      id = R.id.enterPhonePrimary;
      TalrevanLargePrimaryButton enterPhonePrimary = ViewBindings.findChildViewById(rootView, id);
      if (enterPhonePrimary == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found; a root of
      // another type throws ClassCastException.
      return new FragmentVerificationPhoneNumberBinding((ConstraintLayout) rootView,
          enterPhoneDescription, enterPhoneForm, enterPhonePrimary, navigationBar);
    }
    // id still holds the last attempted lookup, which is the missing view; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
