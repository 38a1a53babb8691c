/*
 * Wraps the views of the fragment_report layout: a navigation bar, a question heading, a condition
 * paragraph and a layout for the options, all under a ConstraintLayout root. inflate creates the
 * tree and passes its root to bind. bind resolves the four children by id in order, and either
 * hands them all to the private constructor or throws naming the first id not found.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Holds the views of fragment_report. Every field is non-null once bind has returned.
 * reportOptionsLayout is a plain LinearLayout rather than a Talrevan component.
 */
public final class FragmentReportBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanParagraphTextView reportCondition;

  /**
   * Typed as LinearLayout, so callers can add option views to it with the ViewGroup methods; bind
   * checks only that it exists, not what it contains.
   */
  @NonNull
  public final LinearLayout reportOptionsLayout;

  @NonNull
  public final TalrevanHeadingTextView reportQuestion;

  private FragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanParagraphTextView reportCondition,
      @NonNull LinearLayout reportOptionsLayout, @NonNull TalrevanHeadingTextView reportQuestion) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.reportCondition = reportCondition;
    this.reportOptionsLayout = reportOptionsLayout;
    this.reportQuestion = reportQuestion;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so parent must be
    // non-null when attachToParent is true; it is still passed so the root gets matching layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run navigation bar, condition, options layout, question; with both
    // reportCondition and reportQuestion absent, only reportCondition is named in the exception.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.reportCondition;
      TalrevanParagraphTextView reportCondition = ViewBindings.findChildViewById(rootView, id);
      if (reportCondition == null) {
        break missingId;
      }

      id = R.id.reportOptionsLayout;
      LinearLayout reportOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportOptionsLayout == null) {
        break missingId;
      }

      id = R.id.reportQuestion;
      TalrevanHeadingTextView reportQuestion = ViewBindings.findChildViewById(rootView, id);
      if (reportQuestion == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException at this
      // point.
      return new FragmentReportBinding((ConstraintLayout) rootView, navigationBar, reportCondition,
          reportOptionsLayout, reportQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
