/*
 * Wraps the phone-code entry layout: a ConstraintLayout root holding a description, a code form, a
 * phone-number text, a resend text and a section title. inflate builds the tree from the resource
 * and hands it to bind. bind resolves the five children by ID in declaration order and stores them
 * in final fields. If any child is absent, it throws a NullPointerException naming the first ID
 * not found, and no instance is created.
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
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

public final class FragmentPhoneNumberEnterCodeBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView phoneNumberEnterCodeDescription;

  @NonNull
  public final TitledFormField phoneNumberEnterCodeForm;

  @NonNull
  public final TalrevanTitleTextView phoneNumberEnterCodePhoneNumber;

  @NonNull
  public final TalrevanParagraphTextView phoneNumberEnterCodeResend;

  @NonNull
  public final TalrevanSectionTitle phoneNumberEnterCodeTitle;

  /**
   * Private; instances are built only in bind, after every reference has been checked for null.
   */
  private FragmentPhoneNumberEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView phoneNumberEnterCodeDescription,
      @NonNull TitledFormField phoneNumberEnterCodeForm,
      @NonNull TalrevanTitleTextView phoneNumberEnterCodePhoneNumber,
      @NonNull TalrevanParagraphTextView phoneNumberEnterCodeResend,
      @NonNull TalrevanSectionTitle phoneNumberEnterCodeTitle) {
    this.rootView = rootView;
    this.phoneNumberEnterCodeDescription = phoneNumberEnterCodeDescription;
    this.phoneNumberEnterCodeForm = phoneNumberEnterCodeForm;
    this.phoneNumberEnterCodePhoneNumber = phoneNumberEnterCodePhoneNumber;
    this.phoneNumberEnterCodeResend = phoneNumberEnterCodeResend;
    this.phoneNumberEnterCodeTitle = phoneNumberEnterCodeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the optional addView below does that, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_number_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is description, form, phone number, resend, title. id is updated before
    // each search, so breaking out leaves id equal to the ID that failed. For example, a tree
    // missing only the title passes four checks and reports phoneNumberEnterCodeTitle.
    missingId: {
      id = R.id.phoneNumberEnterCodeDescription;
      TalrevanBodyTextView phoneNumberEnterCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEnterCodeDescription == null) {
        break missingId;
      }

      id = R.id.phoneNumberEnterCodeForm;
      TitledFormField phoneNumberEnterCodeForm = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEnterCodeForm == null) {
        break missingId;
      }

      id = R.id.phoneNumberEnterCodePhoneNumber;
      TalrevanTitleTextView phoneNumberEnterCodePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEnterCodePhoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberEnterCodeResend;
      TalrevanParagraphTextView phoneNumberEnterCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEnterCodeResend == null) {
        break missingId;
      }

      id = R.id.phoneNumberEnterCodeTitle;
      TalrevanSectionTitle phoneNumberEnterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEnterCodeTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentPhoneNumberEnterCodeBinding((ConstraintLayout) rootView,
          phoneNumberEnterCodeDescription, phoneNumberEnterCodeForm,
          phoneNumberEnterCodePhoneNumber, phoneNumberEnterCodeResend, phoneNumberEnterCodeTitle);
    }
    // Resolving the resource name requires the view's Resources to contain that ID, which holds
    // because it comes from the same R class used in the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
