/*
 * inflate attaches talrevan_overlay_live_action_audience to the caller's parent and binds that
 * parent, and bind can also run alone on a tree inflated elsewhere. bind checks overlayLiveGift,
 * overlayLiveShare, overlayLiveValid and overlayLiveValidFloatingLayout in that order and throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is set.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;

/**
 * Typed references to the gift, share and valid icons and the floating layout of
 * talrevan_overlay_live_action_audience.
 */
public final class TalrevanOverlayLiveActionAudienceBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView overlayLiveGift;

  @NonNull
  public final TalrevanIconView overlayLiveShare;

  @NonNull
  public final TalrevanIconView overlayLiveValid;

  /**
   * Found among the root's children like the icons, not taken from the root itself; the host
   * overlay binding looks up the same ID.
   */
  @NonNull
  public final ConstraintLayout overlayLiveValidFloatingLayout;

  private TalrevanOverlayLiveActionAudienceBinding(@NonNull View rootView,
      @NonNull TalrevanIconView overlayLiveGift, @NonNull TalrevanIconView overlayLiveShare,
      @NonNull TalrevanIconView overlayLiveValid,
      @NonNull ConstraintLayout overlayLiveValidFloatingLayout) {
    this.rootView = rootView;
    this.overlayLiveGift = overlayLiveGift;
    this.overlayLiveShare = overlayLiveShare;
    this.overlayLiveValid = overlayLiveValid;
    this.overlayLiveValidFloatingLayout = overlayLiveValidFloatingLayout;
  }

  @NonNull
  public static TalrevanOverlayLiveActionAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout attaches to parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_overlay_live_action_audience, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayLiveActionAudienceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      // id tracks the current lookup so a break reports it; if only overlayLiveValid is absent, id
      // ends at R.id.overlayLiveValid and the floating layout is never searched for.
      id = R.id.overlayLiveGift;
      TalrevanIconView overlayLiveGift = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveGift == null) {
        break missingId;
      }

      id = R.id.overlayLiveShare;
      TalrevanIconView overlayLiveShare = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveShare == null) {
        break missingId;
      }

      id = R.id.overlayLiveValid;
      TalrevanIconView overlayLiveValid = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveValid == null) {
        break missingId;
      }

      id = R.id.overlayLiveValidFloatingLayout;
      ConstraintLayout overlayLiveValidFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveValidFloatingLayout == null) {
        break missingId;
      }

      return new TalrevanOverlayLiveActionAudienceBinding(rootView, overlayLiveGift, overlayLiveShare,
          overlayLiveValid, overlayLiveValidFloatingLayout);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
