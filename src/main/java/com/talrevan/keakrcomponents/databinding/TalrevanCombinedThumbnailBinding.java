/*
 * Binds talrevan_combined_thumbnail, pairing a cover thumbnail with a square thumbnail. inflate
 * attaches the layout to the parent and binds against it; bind resolves the cover first, then the
 * second thumbnail, and throws on the first ID it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanCoverThumbnail;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;

/**
 * Binds talrevan_combined_thumbnail. Both thumbnails are required and non-null after bind.
 */
public final class TalrevanCombinedThumbnailBinding {
  /**
   * The view bind searched, which is the parent argument when the binding came from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanCoverThumbnail talrevanCoverCombinedThumbnail;

  @NonNull
  public final TalrevanSquareThumbnail talrevanRectangleCombinedThumbnail;

  private TalrevanCombinedThumbnailBinding(@NonNull View rootView,
      @NonNull TalrevanCoverThumbnail talrevanCoverCombinedThumbnail,
      @NonNull TalrevanSquareThumbnail talrevanRectangleCombinedThumbnail) {
    this.rootView = rootView;
    this.talrevanCoverCombinedThumbnail = talrevanCoverCombinedThumbnail;
    this.talrevanRectangleCombinedThumbnail = talrevanRectangleCombinedThumbnail;
  }

  @NonNull
  public static TalrevanCombinedThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is caught here with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means a second call on the same parent adds a second pair of thumbnails.
    inflater.inflate(R.layout.talrevan_combined_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCombinedThumbnailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: if the cover view is absent, id is R.id.talrevanCoverCombinedThumbnail at the break
    // and the second lookup is skipped.
    missingId: {
      id = R.id.talrevanCoverCombinedThumbnail;
      TalrevanCoverThumbnail talrevanCoverCombinedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (talrevanCoverCombinedThumbnail == null) {
        break missingId;
      }

      id = R.id.talrevanRectangleCombinedThumbnail;
      // This field is typed TalrevanSquareThumbnail. The view under this ID must be that class or a
      // subclass, otherwise the assignment throws ClassCastException.
      TalrevanSquareThumbnail talrevanRectangleCombinedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (talrevanRectangleCombinedThumbnail == null) {
        break missingId;
      }

      return new TalrevanCombinedThumbnailBinding(rootView, talrevanCoverCombinedThumbnail,
          talrevanRectangleCombinedThumbnail);
    }
    // The full resource name goes into the message; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
