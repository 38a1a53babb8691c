/*
 * Wraps the views of the fragment_report_other_reason layout: a navigation bar, a heading, a text
 * input and a send button under a ConstraintLayout root. inflate creates the tree from that layout
 * and passes its root to bind. bind resolves the four children by id in order and throws on the
 * first absent one. Only then does the private constructor store them, so every public field is
 * non-null.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class FragmentReportOtherReasonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanHeadingTextView reportOtherHeading;

  /**
   * The text input for the reason; the binding only holds the reference, so reading or checking
   * its text is left to the caller.
   */
  @NonNull
  public final TalrevanEditText reportOtherReason;

  @NonNull
  public final TalrevanLargePrimaryButton reportOtherSend;

  private FragmentReportOtherReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanHeadingTextView reportOtherHeading,
      @NonNull TalrevanEditText reportOtherReason,
      @NonNull TalrevanLargePrimaryButton reportOtherSend) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.reportOtherHeading = reportOtherHeading;
    this.reportOtherReason = reportOtherReason;
    this.reportOtherSend = reportOtherSend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below; parent must be non-null when attachToParent is
    // true, and passing it lets the root receive layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_report_other_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportOtherReasonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.reportOtherHeading;
      TalrevanHeadingTextView reportOtherHeading = ViewBindings.findChildViewById(rootView, id);
      if (reportOtherHeading == null) {
        break missingId;
      }

      id = R.id.reportOtherReason;
      TalrevanEditText reportOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (reportOtherReason == null) {
        break missingId;
      }

      id = R.id.reportOtherSend;
      TalrevanLargePrimaryButton reportOtherSend = ViewBindings.findChildViewById(rootView, id);
      if (reportOtherSend == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentReportOtherReasonBinding((ConstraintLayout) rootView, navigationBar,
          reportOtherHeading, reportOtherReason, reportOtherSend);
    }
    // id holds the last identifier tried, for example R.id.reportOtherSend if the button alone is
    // missing, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
