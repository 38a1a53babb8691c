/*
 * Binds the new sound effect list item by finding its image view and name text view below a
 * ConstraintLayout root and exposing both as public final fields. bind checks the image first,
 * then the name, and throws naming the first one that is absent. On success it casts the root and
 * stores it with both children.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ListitemNewSoundEffectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView soundEffectImage;

  @NonNull
  public final AppCompatTextView soundEffectName;

  private ListitemNewSoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView soundEffectImage, @NonNull AppCompatTextView soundEffectName) {
    this.rootView = rootView;
    this.soundEffectImage = soundEffectImage;
    this.soundEffectName = soundEffectName;
  }

  @NonNull
  public static ListitemNewSoundEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // If both lookups succeed, the return leaves the method, so the lines after this block run
    // only when a lookup gave null, with id naming that view.
    missingId: {
      id = R.id.sound_effect_image;
      ImageView soundEffectImage = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectImage == null) {
        break missingId;
      }

      id = R.id.sound_effect_name;
      AppCompatTextView soundEffectName = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, which is checked
      // only once both children are found.
      return new ListitemNewSoundEffectBinding((ConstraintLayout) rootView, soundEffectImage,
          soundEffectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
