/*
 * Inflates or binds the choose extract layout and exposes eight public views: a description text,
 * an extract video preview, the navigation bar, a two-state play icon, the player card and video
 * view, a saving progress view and the root. Inflation always ends in bind, which resolves
 * children by id in a fixed order and throws naming the first one that is absent, so a returned
 * binding has every field set.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.generic.StudioExtractVideoPreview;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.TalrevanScalableVideoView;

public final class ActivityChooseExtractBinding {
  /**
   * Backs getRoot and holds the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView chooseCoverDescription;

  @NonNull
  public final StudioExtractVideoPreview extractVideoPreview;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final TalrevanIconTwoStateView playIconChooseExtract;

  @NonNull
  public final CardView playerCard;

  @NonNull
  public final TalrevanScalableVideoView playerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanProgressView savingProgress;

  /**
   * Private, so bind is the only way to build one. The views are stored unchecked because bind has
   * already rejected every null lookup.
   */
  private ActivityChooseExtractBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView chooseCoverDescription,
      @NonNull StudioExtractVideoPreview extractVideoPreview,
      @NonNull TalrevanNavigationBarLinkPrimary navigationBar,
      @NonNull TalrevanIconTwoStateView playIconChooseExtract, @NonNull CardView playerCard,
      @NonNull TalrevanScalableVideoView playerView, @NonNull ConstraintLayout rootLayout,
      @NonNull TalrevanProgressView savingProgress) {
    this.rootView = rootView;
    this.chooseCoverDescription = chooseCoverDescription;
    this.extractVideoPreview = extractVideoPreview;
    this.navigationBar = navigationBar;
    this.playIconChooseExtract = playIconChooseExtract;
    this.playerCard = playerCard;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.savingProgress = savingProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent, so the root gets no layout params derived from a parent.
   */
  @NonNull
  public static ActivityChooseExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below by hand. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_choose_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseExtractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. With both playerCard and savingProgress missing, id still
      // holds playerCard's value when the block is left, so the message names playerCard.
      id = R.id.chooseCoverDescription;
      TalrevanBodyTextView chooseCoverDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverDescription == null) {
        break missingId;
      }

      id = R.id.extractVideoPreview;
      StudioExtractVideoPreview extractVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (extractVideoPreview == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playIconChooseExtract;
      TalrevanIconTwoStateView playIconChooseExtract = ViewBindings.findChildViewById(rootView, id);
      if (playIconChooseExtract == null) {
        break missingId;
      }

      id = R.id.playerCard;
      CardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.playerView;
      TalrevanScalableVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast before savingProgress is looked up. With savingProgress missing and a
      // root that is not a ConstraintLayout, the call throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.savingProgress;
      TalrevanProgressView savingProgress = ViewBindings.findChildViewById(rootView, id);
      if (savingProgress == null) {
        break missingId;
      }

      return new ActivityChooseExtractBinding((ConstraintLayout) rootView, chooseCoverDescription,
          extractVideoPreview, navigationBar, playIconChooseExtract, playerCard, playerView,
          rootLayout, savingProgress);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
