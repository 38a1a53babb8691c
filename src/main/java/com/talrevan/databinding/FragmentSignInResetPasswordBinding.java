/*
 * Binds the reset-password layout into an object with one non-null field per child. The layout has
 * a ConstraintLayout root holding an email form field, a body text view and a section title.
 * inflate creates the tree and passes it to bind, which looks up the three children in order and
 * throws naming the first one absent.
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
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentSignInResetPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledFormField resetPasswordEmailForm;

  @NonNull
  public final TalrevanBodyTextView resetPasswordText;

  @NonNull
  public final TalrevanSectionTitle resetPasswordTitle;

  private FragmentSignInResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledFormField resetPasswordEmailForm,
      @NonNull TalrevanBodyTextView resetPasswordText, @NonNull TalrevanSectionTitle resetPasswordTitle) {
    this.rootView = rootView;
    this.resetPasswordEmailForm = resetPasswordEmailForm;
    this.resetPasswordText = resetPasswordText;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. When attachToParent is true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks resetPasswordEmailForm, then resetPasswordText, then resetPasswordTitle. If both the
   * text and the title were missing, only resetPasswordText would be reported.
   */
  @NonNull
  public static FragmentSignInResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resetPasswordEmailForm;
      TitledFormField resetPasswordEmailForm = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailForm == null) {
        break missingId;
      }

      id = R.id.resetPasswordText;
      TalrevanBodyTextView resetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordText == null) {
        break missingId;
      }

      id = R.id.resetPasswordTitle;
      TalrevanSectionTitle resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when all three children exist.
      return new FragmentSignInResetPasswordBinding((ConstraintLayout) rootView,
          resetPasswordEmailForm, resetPasswordText, resetPasswordTitle);
    }
    // id still holds the lookup that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
