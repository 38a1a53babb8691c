/*
 * Binds the heading and icon of talrevan_pop_feedback, whose views are inflated straight into
 * parent, so parent itself serves as the binding's root. inflate takes no attach flag, and bind
 * accepts any View type as root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class TalrevanPopFeedbackBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanBodyTextView headingPopupFeedback;

  @NonNull
  public final TalrevanIconView iconPopupFeedback;

  private TalrevanPopFeedbackBinding(@NonNull View rootView,
      @NonNull TalrevanBodyTextView headingPopupFeedback, @NonNull TalrevanIconView iconPopupFeedback) {
    this.rootView = rootView;
    this.headingPopupFeedback = headingPopupFeedback;
    this.iconPopupFeedback = iconPopupFeedback;
  }

  @NonNull
  public static TalrevanPopFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent and returns parent, so bind
    // receives parent and searches under it.
    inflater.inflate(R.layout.talrevan_pop_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanPopFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headingPopupFeedback;
      TalrevanBodyTextView headingPopupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupFeedback == null) {
        break missingId;
      }

      id = R.id.iconPopupFeedback;
      TalrevanIconView iconPopupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupFeedback == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so no cast is made and any root type is accepted.
      return new TalrevanPopFeedbackBinding(rootView, headingPopupFeedback, iconPopupFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
