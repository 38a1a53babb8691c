/*
 * Binds the sign-in layout's ConstraintLayout root and its five required children into final
 * public fields. Both inflate methods lead to bind, which looks up each child by ID in a fixed
 * order. It then either builds the instance through the private constructor or throws an exception
 * naming the first missing ID. Callers reach the root only through getRoot, because no public
 * field holds it.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class ActivitySignInBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code
   * @+id/fragmentContainer
   }
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * {@code
   * @+id/fragmentContainerFullscreen
   }
   */
  @NonNull
  public final FrameLayout fragmentContainerFullscreen;

  /**
   * {@code
   * @+id/navigationBar
   }
   */
  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * {@code
   * @+id/signInPrimary
   }
   */
  @NonNull
  public final TalrevanLargePrimaryButton signInPrimary;

  /**
   * {@code
   * @+id/signInSecondary
   }
   */
  @NonNull
  public final TalrevanLargeSecondaryButton signInSecondary;

  /**
   * Only bind calls this, passing views it has already checked for null. fragmentContainer and
   * fragmentContainerFullscreen are both FrameLayout, so swapping them in bind's call would
   * compile but would silently exchange the two containers.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentContainerFullscreen,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanLargePrimaryButton signInPrimary,
      @NonNull TalrevanLargeSecondaryButton signInSecondary) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerFullscreen = fragmentContainerFullscreen;
    this.navigationBar = navigationBar;
    this.signInPrimary = signInPrimary;
    this.signInSecondary = signInSecondary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout parameters from its XML. The
    // three-argument form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, using the parent only for layout parameters,
    // then attaches below if asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is recorded before its lookup, so a break leaves id naming the first missing child
    // in this order, which the throw below then reports.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainerFullscreen;
      FrameLayout fragmentContainerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFullscreen == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.signInPrimary;
      TalrevanLargePrimaryButton signInPrimary = ViewBindings.findChildViewById(rootView, id);
      if (signInPrimary == null) {
        break missingId;
      }

      id = R.id.signInSecondary;
      TalrevanLargeSecondaryButton signInSecondary = ViewBindings.findChildViewById(rootView, id);
      if (signInSecondary == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ActivitySignInBinding((ConstraintLayout) rootView, fragmentContainer,
          fragmentContainerFullscreen, navigationBar, signInPrimary, signInSecondary);
    }
    // The full resource name goes into the message. For example, a missing signInSecondary is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
