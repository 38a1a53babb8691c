/*
 * Binds a layout whose root is the phone form field itself, so there is no child lookup: both
 * fields refer to one TitledPhoneFormField. inflate builds the tree and delegates to bind.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.titled.TitledPhoneFormField;

public final class FragmentPhoneNumberFormBinding {

  @NonNull
  private final TitledPhoneFormField rootView;

  @NonNull
  public final TitledPhoneFormField phoneNumberForm;

  private FragmentPhoneNumberFormBinding(@NonNull TitledPhoneFormField rootView,
      @NonNull TitledPhoneFormField phoneNumberForm) {
    this.rootView = rootView;
    this.phoneNumberForm = phoneNumberForm;
  }

  @NonNull
  public TitledPhoneFormField getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_number_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberFormBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check raises a
    // NullPointerException with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is another type.
    TitledPhoneFormField phoneNumberForm = (TitledPhoneFormField) rootView;

    return new FragmentPhoneNumberFormBinding((TitledPhoneFormField) rootView, phoneNumberForm);
  }
}
