/*
 * Binds the fragment_onboarding_register layout, a ConstraintLayout root with an arrow image, a
 * loader, a body text view and two heading text views, all held as final fields. inflate creates
 * the tree and hands it to bind; bind can also be called on a tree that already exists. bind
 * checks the five IDs one after another and returns a holder only when all are present, otherwise
 * it throws with the resource name of the first view it could not find. Because each field is
 * checked before construction, callers never need null checks on a returned binding.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.animations.OnboardingLoader;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class FragmentOnboardingRegisterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingPrepareContentArrowUp;

  /**
   * Two fields share TalrevanHeadingTextView and are told apart only by resource ID. Swapping those
   * IDs in the layout swaps what the fields point to without any error.
   */
  @NonNull
  public final TalrevanHeadingTextView onboardingPrepareContentBottomTitle;

  /**
   * OnboardingLoader is a project view type; the lookup returns it only under this ID, and the
   * binding does not start or stop it.
   */
  @NonNull
  public final OnboardingLoader onboardingPrepareContentLoader;

  @NonNull
  public final TalrevanBodyTextView onboardingPrepareContentSubtitle;

  @NonNull
  public final TalrevanHeadingTextView onboardingPrepareContentTitle;

  /**
   * Parameters follow the field order. The two TalrevanHeadingTextView parameters, bottom title
   * and title, can be swapped at a call site without a compile error, so bind must pass them in
   * exactly this order.
   */
  private FragmentOnboardingRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingPrepareContentArrowUp,
      @NonNull TalrevanHeadingTextView onboardingPrepareContentBottomTitle,
      @NonNull OnboardingLoader onboardingPrepareContentLoader,
      @NonNull TalrevanBodyTextView onboardingPrepareContentSubtitle,
      @NonNull TalrevanHeadingTextView onboardingPrepareContentTitle) {
    this.rootView = rootView;
    this.onboardingPrepareContentArrowUp = onboardingPrepareContentArrowUp;
    this.onboardingPrepareContentBottomTitle = onboardingPrepareContentBottomTitle;
    this.onboardingPrepareContentLoader = onboardingPrepareContentLoader;
    this.onboardingPrepareContentSubtitle = onboardingPrepareContentSubtitle;
    this.onboardingPrepareContentTitle = onboardingPrepareContentTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order matches the constructor order, so the first missing view in this sequence
      // is the one the exception names.
      id = R.id.onboardingPrepareContentArrowUp;
      ImageView onboardingPrepareContentArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrepareContentArrowUp == null) {
        break missingId;
      }

      id = R.id.onboardingPrepareContentBottomTitle;
      TalrevanHeadingTextView onboardingPrepareContentBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrepareContentBottomTitle == null) {
        break missingId;
      }

      id = R.id.onboardingPrepareContentLoader;
      OnboardingLoader onboardingPrepareContentLoader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrepareContentLoader == null) {
        break missingId;
      }

      id = R.id.onboardingPrepareContentSubtitle;
      TalrevanBodyTextView onboardingPrepareContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrepareContentSubtitle == null) {
        break missingId;
      }

      id = R.id.onboardingPrepareContentTitle;
      TalrevanHeadingTextView onboardingPrepareContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrepareContentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_onboarding_register is not a
      // ConstraintLayout, even after all five views were found.
      return new FragmentOnboardingRegisterBinding((ConstraintLayout) rootView,
          onboardingPrepareContentArrowUp, onboardingPrepareContentBottomTitle,
          onboardingPrepareContentLoader, onboardingPrepareContentSubtitle,
          onboardingPrepareContentTitle);
    }
    // If the arrow and the bottom title are found but the loader is not, id holds the loader's ID
    // and the message names onboardingPrepareContentLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
