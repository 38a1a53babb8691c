/*
 * Binds the pending-battle layout: bind finds eight child views by ID under a ConstraintLayout
 * root and stores them in final public fields, along with the root itself. inflate builds the tree
 * from the layout resource and delegates to bind, so both entry points share the same checks and
 * failure message. A missing view stops construction with a NullPointerException naming its
 * resource. A wrong root type fails with a ClassCastException.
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
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargePrimaryLabel;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayBattleInfo;

public final class FragmentPendingBattleBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargePrimaryLabel battlePendingCountdown;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanOverlayBattleInfo overlayBattleInfo;

  @NonNull
  public final TalrevanLargePrimaryButton pendingBattleAccept;

  @NonNull
  public final TalrevanLargeSecondaryButton pendingBattleRefuse;

  @NonNull
  public final FrameLayout pendingBattleVideoContainer;

  @NonNull
  public final ImageView pendingBattleVideoThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes out of bind with all nine references already resolved and
   * non-null.
   */
  private FragmentPendingBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargePrimaryLabel battlePendingCountdown,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanOverlayBattleInfo overlayBattleInfo,
      @NonNull TalrevanLargePrimaryButton pendingBattleAccept,
      @NonNull TalrevanLargeSecondaryButton pendingBattleRefuse,
      @NonNull FrameLayout pendingBattleVideoContainer,
      @NonNull ImageView pendingBattleVideoThumbnail, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.battlePendingCountdown = battlePendingCountdown;
    this.navigationBar = navigationBar;
    this.overlayBattleInfo = overlayBattleInfo;
    this.pendingBattleAccept = pendingBattleAccept;
    this.pendingBattleRefuse = pendingBattleRefuse;
    this.pendingBattleVideoContainer = pendingBattleVideoContainer;
    this.pendingBattleVideoThumbnail = pendingBattleVideoThumbnail;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pending_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBattleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: countdown, navigation bar, overlay, accept, refuse, video
    // container, thumbnail, progress bar. id is set before each lookup so the code after this
    // block knows which one failed. If only progress_bar is absent, the first seven succeed and
    // the exception names progress_bar.
    missingId: {
      id = R.id.battle_pending_countdown;
      TalrevanLargePrimaryLabel battlePendingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (battlePendingCountdown == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.overlayBattleInfo;
      TalrevanOverlayBattleInfo overlayBattleInfo = ViewBindings.findChildViewById(rootView, id);
      if (overlayBattleInfo == null) {
        break missingId;
      }

      id = R.id.pending_battle_accept;
      TalrevanLargePrimaryButton pendingBattleAccept = ViewBindings.findChildViewById(rootView, id);
      if (pendingBattleAccept == null) {
        break missingId;
      }

      id = R.id.pending_battle_refuse;
      TalrevanLargeSecondaryButton pendingBattleRefuse = ViewBindings.findChildViewById(rootView, id);
      if (pendingBattleRefuse == null) {
        break missingId;
      }

      id = R.id.pending_battle_video_container;
      FrameLayout pendingBattleVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingBattleVideoContainer == null) {
        break missingId;
      }

      id = R.id.pending_battle_video_thumbnail;
      ImageView pendingBattleVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pendingBattleVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPendingBattleBinding((ConstraintLayout) rootView, battlePendingCountdown,
          navigationBar, overlayBattleInfo, pendingBattleAccept, pendingBattleRefuse,
          pendingBattleVideoContainer, pendingBattleVideoThumbnail, progressBar);
    }
    // Only the first missing ID is reported, even when several are absent, because the block is
    // left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
