/*
 * Binds the birth-date sign-up layout, a ConstraintLayout holding a form field and a section
 * title, into an object with a non-null field for each. inflate creates the tree and passes it to
 * bind. bind fails with a NullPointerException naming the first id it cannot find.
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
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;

public final class FragmentSignupBirthDateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledFormField signUpBirthDateForm;

  @NonNull
  public final TalrevanSectionTitle signUpBirthDateTitle;

  private FragmentSignupBirthDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledFormField signUpBirthDateForm,
      @NonNull TalrevanSectionTitle signUpBirthDateTitle) {
    this.rootView = rootView;
    this.signUpBirthDateForm = signUpBirthDateForm;
    this.signUpBirthDateTitle = signUpBirthDateTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBirthDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_birth_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBirthDateBinding bind(@NonNull View rootView) {
    int id;
    // signUpBirthDateForm is checked before signUpBirthDateTitle, so when both are absent the
    // error names the form.
    missingId: {
      id = R.id.signUpBirthDateForm;
      TitledFormField signUpBirthDateForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpBirthDateForm == null) {
        break missingId;
      }

      id = R.id.signUpBirthDateTitle;
      TalrevanSectionTitle signUpBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpBirthDateTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // both children are found.
      return new FragmentSignupBirthDateBinding((ConstraintLayout) rootView, signUpBirthDateForm,
          signUpBirthDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
