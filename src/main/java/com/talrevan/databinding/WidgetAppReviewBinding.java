/*
 * Binds the app-review widget: inflate builds its layout and hands the root to bind, which looks
 * up the three popup children one by one. The first absent child stops binding and is reported by
 * name in a NullPointerException. Because the order is fixed, callers always get either all three
 * popups or an exception.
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
import com.talrevan.keakrcomponents.popups.TalrevanPopupTwoButton;

/**
 * Binds the ConstraintLayout root of widget_app_review with three required TalrevanPopupTwoButton
 * children: feedback, intro and review.
 */
public final class WidgetAppReviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanPopupTwoButton rootViewAppReviewFeedback;

  @NonNull
  public final TalrevanPopupTwoButton rootViewAppReviewIntro;

  @NonNull
  public final TalrevanPopupTwoButton rootViewAppReviewReview;

  private WidgetAppReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanPopupTwoButton rootViewAppReviewFeedback,
      @NonNull TalrevanPopupTwoButton rootViewAppReviewIntro,
      @NonNull TalrevanPopupTwoButton rootViewAppReviewReview) {
    this.rootView = rootView;
    this.rootViewAppReviewFeedback = rootViewAppReviewFeedback;
    this.rootViewAppReviewIntro = rootViewAppReviewIntro;
    this.rootViewAppReviewReview = rootViewAppReviewReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout params without adding the view; addView attaches
    // it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.widget_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAppReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Feedback is looked up first, so it is the id reported when every popup is missing.
      TalrevanPopupTwoButton rootViewAppReviewFeedback = ViewBindings.findChildViewById(rootView, R.id.rootViewAppReviewFeedback);
      if (rootViewAppReviewFeedback == null) {
        id = R.id.rootViewAppReviewFeedback;
        break missingId;
      }
      // Reached only after feedback was found; if intro and review are both absent, intro is the
      // one named.
      TalrevanPopupTwoButton rootViewAppReviewIntro = ViewBindings.findChildViewById(rootView, R.id.rootViewAppReviewIntro);
      if (rootViewAppReviewIntro == null) {
        id = R.id.rootViewAppReviewIntro;
        break missingId;
      }
      // Last lookup. For example, with feedback and intro present and review absent, id becomes
      // rootViewAppReviewReview and the block is left.
      TalrevanPopupTwoButton rootViewAppReviewReview = ViewBindings.findChildViewById(rootView, R.id.rootViewAppReviewReview);
      if (rootViewAppReviewReview == null) {
        id = R.id.rootViewAppReviewReview;
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException even
      // though all children were found.
      return new WidgetAppReviewBinding((ConstraintLayout) rootView, rootViewAppReviewFeedback,
          rootViewAppReviewIntro, rootViewAppReviewReview);
    }
    // The break leaves id set to the absent child, and its resource name becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
