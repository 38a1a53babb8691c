/*
 * Binds the sign-up legal-conditions layout into an object with one non-null field per view. Under
 * its ScrollView root sit a ConstraintLayout container, a title, body text, a two-state icon and
 * the icon's label. inflate builds the tree and calls bind, which finds the five children by id in
 * order and throws on the first one absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentSignupConditionBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id like the other children, so it may sit at any depth under the root rather than
   * having to be its direct child.
   */
  @NonNull
  public final ConstraintLayout settingsScrollContainer;

  @NonNull
  public final TalrevanBodyTextView signUpLegalBody;

  /**
   * The check-box icon and its text are separate fields, and nothing in this binding links any
   * behaviour between them.
   */
  @NonNull
  public final TalrevanIconTwoStateView signUpLegalCheckBoxIcon;

  @NonNull
  public final TalrevanBodyTextView signUpLegalCheckText;

  @NonNull
  public final TalrevanSectionTitle signUpLegalTitle;

  private FragmentSignupConditionBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout settingsScrollContainer,
      @NonNull TalrevanBodyTextView signUpLegalBody,
      @NonNull TalrevanIconTwoStateView signUpLegalCheckBoxIcon,
      @NonNull TalrevanBodyTextView signUpLegalCheckText,
      @NonNull TalrevanSectionTitle signUpLegalTitle) {
    this.rootView = rootView;
    this.settingsScrollContainer = settingsScrollContainer;
    this.signUpLegalBody = signUpLegalBody;
    this.signUpLegalCheckBoxIcon = signUpLegalCheckBoxIcon;
    this.signUpLegalCheckText = signUpLegalCheckText;
    this.signUpLegalTitle = signUpLegalTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent.addView does it, so parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.fragment_signup_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupConditionBinding bind(@NonNull View rootView) {
    int id;
    // Order is container, body, icon, check text, title. When the container is missing, the error
    // names settingsScrollContainer whatever else is also absent.
    missingId: {
      id = R.id.settingsScrollContainer;
      ConstraintLayout settingsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollContainer == null) {
        break missingId;
      }

      id = R.id.signUpLegalBody;
      TalrevanBodyTextView signUpLegalBody = ViewBindings.findChildViewById(rootView, id);
      if (signUpLegalBody == null) {
        break missingId;
      }

      id = R.id.signUpLegalCheckBoxIcon;
      TalrevanIconTwoStateView signUpLegalCheckBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (signUpLegalCheckBoxIcon == null) {
        break missingId;
      }

      id = R.id.signUpLegalCheckText;
      TalrevanBodyTextView signUpLegalCheckText = ViewBindings.findChildViewById(rootView, id);
      if (signUpLegalCheckText == null) {
        break missingId;
      }

      id = R.id.signUpLegalTitle;
      TalrevanSectionTitle signUpLegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpLegalTitle == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all five lookups succeed, and another root type
      // throws ClassCastException here.
      return new FragmentSignupConditionBinding((ScrollView) rootView, settingsScrollContainer,
          signUpLegalBody, signUpLegalCheckBoxIcon, signUpLegalCheckText, signUpLegalTitle);
    }
    // The resource name of the failed lookup is built only on this error path and goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
