/*
 * Wraps a layout whose root is itself the email form field, so there is nothing to search for.
 * bind checks that the view is non-null, casts it to TitledFormField, and stores it as both
 * rootView and emailForm. inflate creates that root from resources, adds it to a parent when
 * asked, and then binds it. getRoot returns the form.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;

public final class FragmentEmailFormBinding {
  @NonNull
  private final TitledFormField rootView;

  @NonNull
  public final TitledFormField emailForm;

  private FragmentEmailFormBinding(@NonNull TitledFormField rootView,
      @NonNull TitledFormField emailForm) {
    this.rootView = rootView;
    this.emailForm = emailForm;
  }

  @NonNull
  public TitledFormField getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only supplies layout params here, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailFormBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the form is the root, so a root of any other class throws
    // ClassCastException at this cast.
    TitledFormField emailForm = (TitledFormField) rootView;

    return new FragmentEmailFormBinding((TitledFormField) rootView, emailForm);
  }
}
