/*
 * Binds the mini donation animation layout in the same way as the large one. inflate inflates the
 * layout against parent without attaching it, optionally adds it, and then calls bind on the new
 * root. bind looks up four children in a fixed order, throws for the first one absent, and
 * otherwise casts the root and builds the binding.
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
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;

/**
 * Binds the mini donation animation. Its fields mirror the large variant, except the author text,
 * which must be a TalrevanSmallBoldTextView in the layout.
 */
public final class TalrevanDonationAnimationMiniBinding {
  /**
   * Holds the root that bind received, cast to ConstraintLayout once every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup's generic return is cast on assignment, so a view of another class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final TalrevanSmallBoldTextView animationCommentAuthorTextView;

  @NonNull
  public final TalrevanParagraphTextView animationCommentContentText;

  @NonNull
  public final LinearLayout animationTextLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private TalrevanDonationAnimationMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallBoldTextView animationCommentAuthorTextView,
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
  public static TalrevanDonationAnimationMiniBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attachment is left to the flag below.
    View root = inflater.inflate(R.layout.talrevan_donation_animation_mini, parent, false);
    if (attachToParent) {
      // With attachToParent false, parent is never modified and the caller decides where the root
      // goes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanDonationAnimationMiniBinding bind(@NonNull View rootView) {
    // Each step records its id before searching, so the code after the block knows which child
    // failed.
    int id;
    // Lookups go in field order and the first absent child ends the block. Later children are not
    // searched.
    missingId: {
      id = R.id.animationCommentAuthorTextView;
      TalrevanSmallBoldTextView animationCommentAuthorTextView =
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

      // This cast runs only after all four lookups have passed, so a missing child takes
      // precedence over a root of the wrong type.
      return new TalrevanDonationAnimationMiniBinding((ConstraintLayout) rootView,
          animationCommentAuthorTextView, animationCommentContentText, animationTextLayout,
          lottieAnimationView);
    }
    // Reached only through a break, and turns the recorded id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
