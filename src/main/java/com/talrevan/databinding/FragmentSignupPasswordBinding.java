/*
 * Binds the sign-up password layout, a ConstraintLayout holding a password form field and a
 * section title, into an object with a non-null field for each. inflate builds the tree and passes
 * it to bind. bind throws a NullPointerException naming the first id it cannot find.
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
import com.talrevan.keakrcomponents.forms.titled.TitledPasswordFormField;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;

public final class FragmentSignupPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledPasswordFormField signUpPasswordForm;

  @NonNull
  public final TalrevanSectionTitle signUpPasswordTitle;

  private FragmentSignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledPasswordFormField signUpPasswordForm,
      @NonNull TalrevanSectionTitle signUpPasswordTitle) {
    this.rootView = rootView;
    this.signUpPasswordForm = signUpPasswordForm;
    this.signUpPasswordTitle = signUpPasswordTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the view is added
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The form is checked before the title, so if both are missing only signUpPasswordForm appears
    // in the error.
    missingId: {
      id = R.id.signUpPasswordForm;
      TitledPasswordFormField signUpPasswordForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordForm == null) {
        break missingId;
      }

      id = R.id.signUpPasswordTitle;
      TalrevanSectionTitle signUpPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordTitle == null) {
        break missingId;
      }

      return new FragmentSignupPasswordBinding((ConstraintLayout) rootView, signUpPasswordForm,
          signUpPasswordTitle);
    }
    // id holds the failed lookup, and its full resource name is built only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
