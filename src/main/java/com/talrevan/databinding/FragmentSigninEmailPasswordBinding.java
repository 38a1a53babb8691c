/*
 * Binds the email-and-password sign-in layout, whose root is a ScrollView, into an object with
 * non-null fields for the email field, password field, section title and forgot-password text.
 * inflate builds the tree from the layout resource and hands it to bind. bind resolves the four
 * children by id in order and throws if any is absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledPasswordFormField;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentSigninEmailPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TitledFormField signInEmailForm;

  @NonNull
  public final TalrevanSectionTitle signInEmailPasswordTitle;

  @NonNull
  public final TalrevanParagraphTextView signInForgotPassword;

  @NonNull
  public final TitledPasswordFormField signInPasswordForm;

  private FragmentSigninEmailPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TitledFormField signInEmailForm, @NonNull TalrevanSectionTitle signInEmailPasswordTitle,
      @NonNull TalrevanParagraphTextView signInForgotPassword,
      @NonNull TitledPasswordFormField signInPasswordForm) {
    this.rootView = rootView;
    this.signInEmailForm = signInEmailForm;
    this.signInEmailPasswordTitle = signInEmailPasswordTitle;
    this.signInForgotPassword = signInForgotPassword;
    this.signInPasswordForm = signInPasswordForm;
  }

  /**
   * Returns the ScrollView root. This root type differs from most of the bindings alongside it, so
   * callers must not assume one root type across them.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signin_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is email form, title, forgot-password text, then password form. The first miss
   * ends the search, so a layout lacking both the title and the password form reports only the
   * title.
   */
  @NonNull
  public static FragmentSigninEmailPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signInEmailForm;
      TitledFormField signInEmailForm = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailForm == null) {
        break missingId;
      }

      id = R.id.signInEmailPasswordTitle;
      TalrevanSectionTitle signInEmailPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailPasswordTitle == null) {
        break missingId;
      }

      id = R.id.signInForgotPassword;
      TalrevanParagraphTextView signInForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (signInForgotPassword == null) {
        break missingId;
      }

      id = R.id.signInPasswordForm;
      TitledPasswordFormField signInPasswordForm = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordForm == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all four children are found, and a root of
      // another type throws ClassCastException here.
      return new FragmentSigninEmailPasswordBinding((ScrollView) rootView, signInEmailForm,
          signInEmailPasswordTitle, signInForgotPassword, signInPasswordForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
