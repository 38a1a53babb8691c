/*
 * Binds the new video filter list item, a ConstraintLayout root that holds an image view and a
 * name text view, which are exposed as public final fields. bind searches for the image, then the
 * name. A null from either search stops the lookups and produces an exception naming that id,
 * while success casts the root and builds the binding.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ListitemNewVideoFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoEffectImage;

  @NonNull
  public final AppCompatTextView videoEffectName;

  private ListitemNewVideoFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoEffectImage, @NonNull AppCompatTextView videoEffectName) {
    this.rootView = rootView;
    this.videoEffectImage = videoEffectImage;
    this.videoEffectName = videoEffectName;
  }

  @NonNull
  public static ListitemNewVideoFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Only a break reaches the code after this block, so when both views are missing the error
    // names video_effect_image, because that one is checked first.
    missingId: {
      id = R.id.video_effect_image;
      ImageView videoEffectImage = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectImage == null) {
        break missingId;
      }

      id = R.id.video_effect_name;
      AppCompatTextView videoEffectName = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectName == null) {
        break missingId;
      }

      // The root is cast only here, after the children exist, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new ListitemNewVideoFilterBinding((ConstraintLayout) rootView, videoEffectImage,
          videoEffectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
