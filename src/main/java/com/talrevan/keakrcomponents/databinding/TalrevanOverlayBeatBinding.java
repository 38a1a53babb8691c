/*
 * Binds the beat overlay's four ConstraintLayout guidelines, its round thumbnail and its two-state
 * play icon. inflate attaches the layout's views to the given parent and binds that parent, while
 * bind on its own works on any view tree that already contains these IDs. Lookups run in a fixed
 * order, guidelines first, and the first one that finds nothing ends the search with a
 * NullPointerException naming that ID, so no binding is ever built with a missing view.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRoundThumbnail;

/**
 * Typed references to the four guidelines, the round thumbnail and the play icon of
 * talrevan_overlay_beat. Every field is non-null once bind returns.
 */
public final class TalrevanOverlayBeatBinding {
  /**
   * The view the IDs were searched under; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TalrevanRoundThumbnail talrevanRoundThumbnail;

  @NonNull
  public final TalrevanIconTwoStateView playIcon;

  private TalrevanOverlayBeatBinding(@NonNull View rootView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TalrevanRoundThumbnail talrevanRoundThumbnail,
      @NonNull TalrevanIconTwoStateView playIcon) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.talrevanRoundThumbnail = talrevanRoundThumbnail;
    this.playIcon = playIcon;
  }

  @NonNull
  public static TalrevanOverlayBeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating, since the layout's views are attached to parent and parent then
    // serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_overlay_beat, parent);
    // Lookups run on parent itself, not on a view returned by the inflater.
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayBeatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      // Guidelines are required like every other view here; one missing from the layout stops
      // binding just as a missing thumbnail or icon would.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Example: if all four guidelines resolve but this lookup returns null, the block is left
      // with id still at R.id.talrevanRoundThumbnail, and playIcon is never looked up.
      id = R.id.talrevanRoundThumbnail;
      TalrevanRoundThumbnail talrevanRoundThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (talrevanRoundThumbnail == null) {
        break missingId;
      }

      id = R.id.playIcon;
      TalrevanIconTwoStateView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      return new TalrevanOverlayBeatBinding(rootView, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, talrevanRoundThumbnail, playIcon);
    }
    // Converts the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
