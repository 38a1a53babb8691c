/*
 * Binds the large donation animation layout. inflate creates the view detached, adds it to parent
 * only when asked, and hands the new root to bind. bind finds the author text, content text, text
 * layout and Lottie animation view by id, stopping at the first one that is missing. Once all four
 * are present, the constructor receives them together with the root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binds the large donation animation. The root must be a ConstraintLayout. The author text here is
 * a TalrevanSubtitleTextView, unlike the mini layout's TalrevanSmallBoldTextView.
 */
public final class TalrevanDonationAnimationLargeBinding {
  /**
   * The inflated root itself, or whatever view the caller passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSubtitleTextView animationCommentAuthorTextView;

  @NonNull
  public final TalrevanParagraphTextView animationCommentContentText;

  @NonNull
  public final LinearLayout animationTextLayout;

  /**
   * Its type is enforced by the cast on assignment from the generic lookup: a view with this id
   * but another class throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private TalrevanDonationAnimationLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSubtitleTextView animationCommentAuthorTextView,
      @NonNull TalrevanParagraphTextView animationCommentContentText,
      @NonNull LinearLayout animationTextLayout,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.animationCommentAuthorTextView = animationCommentAuthorTextView;
    this.animationCommentContentText = animationCommentContentText;
    this.animationTextLayout = animationTextLayout;
    this.lottieAnimationView = lottieAnimationView;
  }

  @NonNull
  public static TalrevanDonationAnimationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the root takes layout params from parent without being
    // added to it yet.
    View root = inflater.inflate(R.layout.talrevan_donation_animation_large, parent, false);
    if (attachToParent) {
      // Adding only on request lets the caller place the view itself. parent must be non-null when
      // this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanDonationAnimationLargeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the missing child.
    int id;
    missingId: {
      id = R.id.animationCommentAuthorTextView;
      TalrevanSubtitleTextView animationCommentAuthorTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (animationCommentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.animationCommentContentText;
      TalrevanParagraphTextView animationCommentContentText =
          ViewBindings.findChildViewById(rootView, id);
      if (animationCommentContentText == null) {
        break missingId;
      }

      id = R.id.animationTextLayout;
      LinearLayout animationTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationTextLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups have succeeded, so a missing child is
      // reported before a wrongly typed root.
      return new TalrevanDonationAnimationLargeBinding((ConstraintLayout) rootView,
          animationCommentAuthorTextView, animationCommentContentText, animationTextLayout,
          lottieAnimationView);
    }
    // Only a break reaches this point. If the text layout and animation view are both missing, the
    // message names animationTextLayout, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
