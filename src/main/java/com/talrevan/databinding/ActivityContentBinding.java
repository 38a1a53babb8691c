/*
 * Binds the content-screen layout to eleven typed references to its children, resolved once in
 * bind so later code reads fields rather than searching by id. Only the three-argument inflate is
 * declared, so a caller always states a parent, or null, and whether to attach. It inflates
 * R.layout.activity_content, optionally attaches the result, then defers to bind. bind either
 * finds every child or throws, naming the first one missing.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.ui.widgets.PullBackLayout;

public final class ActivityContentBinding {
  /**
   * The RelativeLayout root itself, not one of the eleven children. findChildViewById never
   * returns the root, so bind takes it by casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ProgressBar contentProgressBar;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TalrevanBodyTextView livestreamCompletedBody;

  @NonNull
  public final TalrevanLargePrimaryButton livestreamCompletedButton;

  @NonNull
  public final ConstraintLayout livestreamCompletedLayout;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedTitle;

  @NonNull
  public final TalrevanOverlayMessageError messageError;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final PullBackLayout puller;

  /**
   * errorLayout and livestreamCompletedLayout share the type ConstraintLayout. Only the argument
   * order in bind's call keeps them from being stored in each other's fields.
   */
  private ActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBackground, @NonNull FrameLayout contentLayout,
      @NonNull ProgressBar contentProgressBar, @NonNull ConstraintLayout errorLayout,
      @NonNull TalrevanBodyTextView livestreamCompletedBody,
      @NonNull TalrevanLargePrimaryButton livestreamCompletedButton,
      @NonNull ConstraintLayout livestreamCompletedLayout,
      @NonNull TalrevanHeadingTextView livestreamCompletedTitle,
      @NonNull TalrevanOverlayMessageError messageError, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull PullBackLayout puller) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.contentProgressBar = contentProgressBar;
    this.errorLayout = errorLayout;
    this.livestreamCompletedBody = livestreamCompletedBody;
    this.livestreamCompletedButton = livestreamCompletedButton;
    this.livestreamCompletedLayout = livestreamCompletedLayout;
    this.livestreamCompletedTitle = livestreamCompletedTitle;
    this.messageError = messageError;
    this.navigationBar = navigationBar;
    this.puller = puller;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here. To inflate detached, pass null with attachToParent
   * false.
   */
  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks to the shared error path below. The block itself ends in a
    // return, so falling through never happens.
    missingId: {
      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The id is spelled content_Progress_bar, with a capital P, and must match the R entry
      // exactly even though the field name is contentProgressBar.
      id = R.id.content_Progress_bar;
      ProgressBar contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }

      // A layout that swapped the errorLayout and livestreamCompletedLayout ids would still pass
      // both lookups, because their types match.
      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedBody;
      TalrevanBodyTextView livestreamCompletedBody = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedBody == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedButton;
      TalrevanLargePrimaryButton livestreamCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedButton == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedLayout;
      ConstraintLayout livestreamCompletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedLayout == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTitle;
      TalrevanHeadingTextView livestreamCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTitle == null) {
        break missingId;
      }

      id = R.id.messageError;
      TalrevanOverlayMessageError messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.puller;
      PullBackLayout puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A layout whose root is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view exception.
      return new ActivityContentBinding((RelativeLayout) rootView, contentBackground, contentLayout,
          contentProgressBar, errorLayout, livestreamCompletedBody, livestreamCompletedButton,
          livestreamCompletedLayout, livestreamCompletedTitle, messageError, navigationBar,
          puller);
    }
    // id still holds the last id tried, so the name is that of the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partly filled binding: either all eleven fields are non-null or this
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
