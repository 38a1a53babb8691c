/*
 * Binds the fragment_onboarding_intro layout: a ConstraintLayout root with a FrameLayout, a body
 * text view and a heading text view, kept as final fields. inflate builds the tree and calls bind,
 * which checks the three IDs in order and throws on the first one it cannot find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class FragmentOnboardingIntroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a FrameLayout, so views placed inside it at run time are not reached through this
   * object.
   */
  @NonNull
  public final FrameLayout introAnimationContainer;

  @NonNull
  public final TalrevanBodyTextView introDescription;

  @NonNull
  public final TalrevanHeadingTextView introTitle;

  /**
   * Private; bind is the sole caller and passes views it has already checked for null.
   */
  private FragmentOnboardingIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout introAnimationContainer,
      @NonNull TalrevanBodyTextView introDescription, @NonNull TalrevanHeadingTextView introTitle) {
    this.rootView = rootView;
    this.introAnimationContainer = introAnimationContainer;
    this.introDescription = introDescription;
    this.introTitle = introTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingIntroBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.introAnimationContainer;
      FrameLayout introAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (introAnimationContainer == null) {
        break missingId;
      }

      id = R.id.introDescription;
      TalrevanBodyTextView introDescription = ViewBindings.findChildViewById(rootView, id);
      if (introDescription == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TalrevanHeadingTextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_onboarding_intro is not a
      // ConstraintLayout.
      return new FragmentOnboardingIntroBinding((ConstraintLayout) rootView,
          introAnimationContainer, introDescription, introTitle);
    }
    // If only introTitle is missing, the two earlier views are found, id ends on introTitle's ID,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
