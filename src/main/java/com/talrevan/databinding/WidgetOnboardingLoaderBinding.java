/*
 * Wraps an already inflated onboarding loader layout whose root is a PushBackLayout and exposes
 * five of its child views as final fields. bind is the only way to build it: it looks up each
 * child by id in a fixed order, and the private constructor just stores what bind found. The class
 * has no inflate method, so the caller must inflate the layout and pass its root in.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.ui.widgets.PushBackLayout;

public final class WidgetOnboardingLoaderBinding {
  @NonNull
  private final PushBackLayout rootView;

  @NonNull
  public final AppCompatImageView onboardingReadyArrowUp;

  @NonNull
  public final TalrevanHeadingTextView onboardingReadyBottomTitle;

  @NonNull
  public final AppCompatImageView onboardingReadyImage;

  @NonNull
  public final TalrevanBodyTextView onboardingReadySubtitle;

  @NonNull
  public final TalrevanHeadingTextView onboardingReadyTitle;

  private WidgetOnboardingLoaderBinding(@NonNull PushBackLayout rootView,
      @NonNull AppCompatImageView onboardingReadyArrowUp,
      @NonNull TalrevanHeadingTextView onboardingReadyBottomTitle,
      @NonNull AppCompatImageView onboardingReadyImage, @NonNull TalrevanBodyTextView onboardingReadySubtitle,
      @NonNull TalrevanHeadingTextView onboardingReadyTitle) {
    this.rootView = rootView;
    this.onboardingReadyArrowUp = onboardingReadyArrowUp;
    this.onboardingReadyBottomTitle = onboardingReadyBottomTitle;
    this.onboardingReadyImage = onboardingReadyImage;
    this.onboardingReadySubtitle = onboardingReadySubtitle;
    this.onboardingReadyTitle = onboardingReadyTitle;
  }

  /**
   * Returns the same PushBackLayout that bind cast and stored, which never changes after
   * construction.
   */
  @NonNull
  public PushBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOnboardingLoaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on a null result, and the return inside runs
    // only when all five are found, so reaching the code after the block always means a required
    // view is missing.
    missingId: {
      id = R.id.onboardingReadyArrowUp;
      AppCompatImageView onboardingReadyArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadyArrowUp == null) {
        break missingId;
      }

      id = R.id.onboardingReadyBottomTitle;
      TalrevanHeadingTextView onboardingReadyBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadyBottomTitle == null) {
        break missingId;
      }

      id = R.id.onboardingReadyImage;
      AppCompatImageView onboardingReadyImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadyImage == null) {
        break missingId;
      }

      id = R.id.onboardingReadySubtitle;
      TalrevanBodyTextView onboardingReadySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadySubtitle == null) {
        break missingId;
      }

      id = R.id.onboardingReadyTitle;
      TalrevanHeadingTextView onboardingReadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a PushBackLayout, even when all five
      // children were found.
      return new WidgetOnboardingLoaderBinding((PushBackLayout) rootView, onboardingReadyArrowUp,
          onboardingReadyBottomTitle, onboardingReadyImage, onboardingReadySubtitle, onboardingReadyTitle);
    }
    // Only the first missing view in lookup order is reported: if both the arrow and the top title
    // are absent, the message names onboardingReadyArrowUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
