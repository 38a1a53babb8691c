/*
 * Binds the single floating layout view of talrevan_overlay_live_action_host, under the same ID
 * the audience overlay binding uses. inflate attaches the layout to the caller's parent and binds
 * that parent, and bind throws a NullPointerException naming the ID if the view is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class TalrevanOverlayLiveActionHostBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout overlayLiveValidFloatingLayout;

  private TalrevanOverlayLiveActionHostBinding(@NonNull View rootView,
      @NonNull ConstraintLayout overlayLiveValidFloatingLayout) {
    this.rootView = rootView;
    this.overlayLiveValidFloatingLayout = overlayLiveValidFloatingLayout;
  }

  @NonNull
  public static TalrevanOverlayLiveActionHostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused before inflating, since parent is both where the layout attaches and the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_overlay_live_action_host, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayLiveActionHostBinding bind(@NonNull View rootView) {
    int id = R.id.overlayLiveValidFloatingLayout;
    ConstraintLayout overlayLiveValidFloatingLayout = ViewBindings.findChildViewById(rootView, id);
    // With one lookup there is no labeled block; a null result is reported straight away with the
    // ID's resource name.
    if (overlayLiveValidFloatingLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TalrevanOverlayLiveActionHostBinding(rootView, overlayLiveValidFloatingLayout);
  }
}
