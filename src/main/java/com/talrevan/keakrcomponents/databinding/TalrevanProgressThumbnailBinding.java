/*
 * Gives typed access to a rectangle thumbnail and three progress overlays, for loading, pending
 * and problem states, inflated into a parent supplied by the caller. inflate first attaches the
 * talrevan_progress_thumbnail views to that parent. It then calls bind on the parent, which finds
 * each of the four views by id beneath it. Because the parent is shared, it may also hold other
 * children. The lookups only need the four ids to be present somewhere below it.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayProgressLoading;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayProgressPending;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayProgressProblem;

/**
 * Binds the three overlays and the thumbnail of talrevan_progress_thumbnail. The layout's views go
 * directly into the caller's parent, so rootView is that parent, typed only as View.
 */
public final class TalrevanProgressThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanOverlayProgressLoading talrevanOverlayProgressLoading;

  @NonNull
  public final TalrevanOverlayProgressPending talrevanOverlayProgressPending;

  @NonNull
  public final TalrevanOverlayProgressProblem talrevanOverlayProgressProblem;

  @NonNull
  public final TalrevanRectangleThumbnail rectangleThumbnailProgress;

  private TalrevanProgressThumbnailBinding(@NonNull View rootView,
      @NonNull TalrevanOverlayProgressLoading talrevanOverlayProgressLoading,
      @NonNull TalrevanOverlayProgressPending talrevanOverlayProgressPending,
      @NonNull TalrevanOverlayProgressProblem talrevanOverlayProgressProblem,
      @NonNull TalrevanRectangleThumbnail rectangleThumbnailProgress) {
    this.rootView = rootView;
    this.talrevanOverlayProgressLoading = talrevanOverlayProgressLoading;
    this.talrevanOverlayProgressPending = talrevanOverlayProgressPending;
    this.talrevanOverlayProgressProblem = talrevanOverlayProgressProblem;
    this.rectangleThumbnailProgress = rectangleThumbnailProgress;
  }

  @NonNull
  public static TalrevanProgressThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout must be attached to a real parent, so a null parent is rejected here with the
    // message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call attaches the layout's views to parent. No separate addView
    // is needed.
    inflater.inflate(R.layout.talrevan_progress_thumbnail, parent);
    // parent, not an inflated view, is passed to bind, since the layout's views now live directly
    // under it.
    return bind(parent);
  }

  @NonNull
  public static TalrevanProgressThumbnailBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    // The order of lookups sets which id is reported. If both the pending overlay and the
    // thumbnail are missing, only the pending overlay's id appears in the message, because it is
    // checked first.
    missingId: {
      id = R.id.talrevanOverlayProgressLoading;
      TalrevanOverlayProgressLoading talrevanOverlayProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (talrevanOverlayProgressLoading == null) {
        break missingId;
      }

      id = R.id.talrevanOverlayProgressPending;
      TalrevanOverlayProgressPending talrevanOverlayProgressPending = ViewBindings.findChildViewById(rootView, id);
      if (talrevanOverlayProgressPending == null) {
        break missingId;
      }

      id = R.id.talrevanOverlayProgressProblem;
      TalrevanOverlayProgressProblem talrevanOverlayProgressProblem = ViewBindings.findChildViewById(rootView, id);
      if (talrevanOverlayProgressProblem == null) {
        break missingId;
      }

      id = R.id.rectangleThumbnailProgress;
      TalrevanRectangleThumbnail rectangleThumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (rectangleThumbnailProgress == null) {
        break missingId;
      }

      // This line is reached only when all four views were found. rootView is stored without a
      // cast, so any View type is accepted as the root.
      return new TalrevanProgressThumbnailBinding(rootView, talrevanOverlayProgressLoading,
          talrevanOverlayProgressPending, talrevanOverlayProgressProblem, rectangleThumbnailProgress);
    }
    // id holds the last id tried, and getResourceName turns it into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
