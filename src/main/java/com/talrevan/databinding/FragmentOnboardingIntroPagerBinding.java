/*
 * Binds the fragment_onboarding_intro_pager layout, a ConstraintLayout root with a ViewPager2, a
 * DotsIndicator from the viewpagerdotsindicator library, three buttons and a plain view, each held
 * as a final field. inflate builds the tree and passes it to bind. bind finds all six children in
 * a fixed order and builds the holder only when every one exists. Otherwise it throws an exception
 * that names the first absent resource, so a returned object never has a null field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallSecondaryButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboardingIntroPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmallSecondaryButton onboardingAlreadyAccountButton;

  @NonNull
  public final ViewPager2 onboardingIntroViewPager;

  @NonNull
  public final TalrevanLargeSecondaryButton onboardingNextButton;

  @NonNull
  public final TalrevanLargePrimaryButton onboardingStartButton;

  /**
   * DotsIndicator comes from an outside library, so this lookup fails with a ClassCastException
   * rather than the missing-view error if the layout uses a different indicator class under this
   * ID.
   */
  @NonNull
  public final DotsIndicator pagerIndicators;

  /**
   * Typed only as View, so any kind of view with this ID passes bind, and callers need their own
   * cast to use type-specific methods.
   */
  @NonNull
  public final View spaceStatusBar;

  /**
   * Private, so the three button parameters of different button types can only be filled by bind's
   * single call.
   */
  private FragmentOnboardingIntroPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallSecondaryButton onboardingAlreadyAccountButton,
      @NonNull ViewPager2 onboardingIntroViewPager,
      @NonNull TalrevanLargeSecondaryButton onboardingNextButton,
      @NonNull TalrevanLargePrimaryButton onboardingStartButton, @NonNull DotsIndicator pagerIndicators,
      @NonNull View spaceStatusBar) {
    this.rootView = rootView;
    this.onboardingAlreadyAccountButton = onboardingAlreadyAccountButton;
    this.onboardingIntroViewPager = onboardingIntroViewPager;
    this.onboardingNextButton = onboardingNextButton;
    this.onboardingStartButton = onboardingStartButton;
    this.pagerIndicators = pagerIndicators;
    this.spaceStatusBar = spaceStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingIntroPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true it is added to parent by
    // hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_onboarding_intro_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingIntroPagerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow field order; with the view pager and the indicator both absent, only
      // onboardingIntroViewPager is reported because it comes first.
      id = R.id.onboardingAlreadyAccountButton;
      TalrevanSmallSecondaryButton onboardingAlreadyAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAlreadyAccountButton == null) {
        break missingId;
      }

      id = R.id.onboardingIntroViewPager;
      ViewPager2 onboardingIntroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIntroViewPager == null) {
        break missingId;
      }

      id = R.id.onboardingNextButton;
      TalrevanLargeSecondaryButton onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      id = R.id.onboardingStartButton;
      TalrevanLargePrimaryButton onboardingStartButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartButton == null) {
        break missingId;
      }

      id = R.id.pagerIndicators;
      DotsIndicator pagerIndicators = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicators == null) {
        break missingId;
      }

      // The ID space_status_bar is snake case while the field is spaceStatusBar, so a rename must
      // touch both names.
      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all six lookups passed.
      return new FragmentOnboardingIntroPagerBinding((ConstraintLayout) rootView,
          onboardingAlreadyAccountButton, onboardingIntroViewPager, onboardingNextButton,
          onboardingStartButton, pagerIndicators, spaceStatusBar);
    }
    // When the exception fires, id still holds the last ID that was tried, so the message names
    // exactly the one view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
