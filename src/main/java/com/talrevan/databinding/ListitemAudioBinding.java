/*
 * Binds an audio list item whose root is the AudioItemView itself. The root is cast and stored in
 * both fields.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.audio_item.AudioItemView;

public final class ListitemAudioBinding {
  @NonNull
  private final AudioItemView rootView;

  @NonNull
  public final AudioItemView audioItemView;

  private ListitemAudioBinding(@NonNull AudioItemView rootView,
      @NonNull AudioItemView audioItemView) {
    this.rootView = rootView;
    this.audioItemView = audioItemView;
  }

  @NonNull
  public static ListitemAudioBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root class throws ClassCastException.
    AudioItemView audioItemView = (AudioItemView) rootView;

    return new ListitemAudioBinding((AudioItemView) rootView, audioItemView);
  }
}
