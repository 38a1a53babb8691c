/*
 * Binds the sign-up layout's ConstraintLayout root and its seven required children: two fragment
 * containers, a navigation bar, a background image, two large buttons and a progress bar. Every
 * path to an instance goes through bind, which checks the children one by one in a fixed order.
 * bind returns only when all of them are present and otherwise throws, naming the first absent ID.
 * The fields are final and assigned once, so the binding always points at the views from that
 * single lookup.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class ActivitySignUpBinding {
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
   * @+id/signUpBackground
   }
   */
  @NonNull
  public final ImageView signUpBackground;

  /**
   * {@code
   * @+id/signUpPrimary
   }
   */
  @NonNull
  public final TalrevanLargePrimaryButton signUpPrimary;

  /**
   * {@code
   * @+id/signUpProgress
   }
   */
  @NonNull
  public final ProgressBar signUpProgress;

  /**
   * {@code
   * @+id/signUpSecondary
   }
   */
  @NonNull
  public final TalrevanLargeSecondaryButton signUpSecondary;

  /**
   * Called only from bind, with views already confirmed non-null. The two FrameLayout parameters
   * sit next to each other, so their order in bind's call must match this list or the containers
   * would be swapped without any compile error.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentContainerFullscreen,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull ImageView signUpBackground,
      @NonNull TalrevanLargePrimaryButton signUpPrimary, @NonNull ProgressBar signUpProgress,
      @NonNull TalrevanLargeSecondaryButton signUpSecondary) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerFullscreen = fragmentContainerFullscreen;
    this.navigationBar = navigationBar;
    this.signUpBackground = signUpBackground;
    this.signUpPrimary = signUpPrimary;
    this.signUpProgress = signUpProgress;
    this.signUpSecondary = signUpSecondary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root is returned unattached and without layout
    // parameters generated from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation. When attachToParent is true, the root is added
    // explicitly below, so the parent must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing child after the root was attached, the root stays added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it holding the failing ID. With this
      // order, for example, a layout missing both signUpBackground and signUpSecondary is reported
      // as missing signUpBackground.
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

      id = R.id.signUpBackground;
      // The background is a plain ImageView but is still required. Its absence stops binding just
      // as a missing button would.
      ImageView signUpBackground = ViewBindings.findChildViewById(rootView, id);
      if (signUpBackground == null) {
        break missingId;
      }

      id = R.id.signUpPrimary;
      TalrevanLargePrimaryButton signUpPrimary = ViewBindings.findChildViewById(rootView, id);
      if (signUpPrimary == null) {
        break missingId;
      }

      id = R.id.signUpProgress;
      // The progress bar is required like every other child here, and a missing one ends binding
      // at this step.
      ProgressBar signUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgress == null) {
        break missingId;
      }

      id = R.id.signUpSecondary;
      TalrevanLargeSecondaryButton signUpSecondary = ViewBindings.findChildViewById(rootView, id);
      if (signUpSecondary == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, fragmentContainer,
          fragmentContainerFullscreen, navigationBar, signUpBackground, signUpPrimary,
          signUpProgress, signUpSecondary);
    }
    // Converts the failing numeric ID into its resource name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
