/*
 * Gives typed access to the two views of the username sign-up layout, so callers reach the form
 * field and the section title without doing id lookups themselves. inflate builds the view tree
 * and passes its root to bind. bind confirms that both children exist before calling the private
 * constructor, and getRoot returns the same root that bind received.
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

public final class FragmentSignupUsernameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledFormField signUpUsernameForm;

  @NonNull
  public final TalrevanSectionTitle signUpUsernameTitle;

  private FragmentSignupUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledFormField signUpUsernameForm,
      @NonNull TalrevanSectionTitle signUpUsernameTitle) {
    this.rootView = rootView;
    this.signUpUsernameForm = signUpUsernameForm;
    this.signUpUsernameTitle = signUpUsernameTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params for the
    // new root, while the check below decides whether it is actually added. A true flag needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_signup_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupUsernameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // If the form is found but the title is not, id still holds R.id.signUpUsernameTitle at the
    // break, so the error below names the title.
    missingId: {
      id = R.id.signUpUsernameForm;
      TitledFormField signUpUsernameForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpUsernameForm == null) {
        break missingId;
      }

      id = R.id.signUpUsernameTitle;
      TalrevanSectionTitle signUpUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpUsernameTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, after both lookups have succeeded.
      return new FragmentSignupUsernameBinding((ConstraintLayout) rootView, signUpUsernameForm,
          signUpUsernameTitle);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    // getResourceName turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
