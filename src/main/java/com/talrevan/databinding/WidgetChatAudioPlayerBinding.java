/*
 * Holds typed references to the views of a chat audio player whose root is a LinearLayout. bind
 * looks up each required child by resource id and creates an instance only when every one is
 * found, so no field is ever null; otherwise it throws, naming the first id that was absent.
 * Instances come only from bind, which takes a root that has already been inflated.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class WidgetChatAudioPlayerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TalrevanSmallTextView talrevanPlayerDuration;

  @NonNull
  public final ProgressBar talrevanPlayerLoadingSpinner;

  @NonNull
  public final ProgressBar talrevanPlayerProgressbar;

  @NonNull
  public final SeekBar talrevanPlayerSeekbar;

  @NonNull
  public final ImageView talrevanPlayerStartStop;

  @NonNull
  public final RelativeLayout layoutPlayerBar;

  /**
   * Private constructor; bind is its only caller, and calls it only after confirming that each
   * view exists.
   */
  private WidgetChatAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TalrevanSmallTextView talrevanPlayerDuration,
      @NonNull ProgressBar talrevanPlayerLoadingSpinner,
      @NonNull ProgressBar talrevanPlayerProgressbar, @NonNull SeekBar talrevanPlayerSeekbar,
      @NonNull ImageView talrevanPlayerStartStop, @NonNull RelativeLayout layoutPlayerBar) {
    this.rootView = rootView;
    this.talrevanPlayerDuration = talrevanPlayerDuration;
    this.talrevanPlayerLoadingSpinner = talrevanPlayerLoadingSpinner;
    this.talrevanPlayerProgressbar = talrevanPlayerProgressbar;
    this.talrevanPlayerSeekbar = talrevanPlayerSeekbar;
    this.talrevanPlayerStartStop = talrevanPlayerStartStop;
    this.layoutPlayerBar = layoutPlayerBar;
  }

  @NonNull
  public static WidgetChatAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first one to return null ends the block with id still
      // set to it, which is the id the error below names.
      id = R.id.talrevanPlayer_duration;
      TalrevanSmallTextView talrevanPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPlayerDuration == null) {
        break missingId;
      }

      id = R.id.talrevanPlayer_loadingSpinner;
      ProgressBar talrevanPlayerLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPlayerLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.talrevanPlayer_progressbar;
      ProgressBar talrevanPlayerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPlayerProgressbar == null) {
        break missingId;
      }

      id = R.id.talrevanPlayer_seekbar;
      SeekBar talrevanPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.talrevanPlayer_startStop;
      ImageView talrevanPlayerStartStop = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPlayerStartStop == null) {
        break missingId;
      }

      // layout_player_bar is checked last, so it is named in the error only when all five player
      // views before it were found.
      id = R.id.layout_player_bar;
      RelativeLayout layoutPlayerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new WidgetChatAudioPlayerBinding((LinearLayout) rootView, talrevanPlayerDuration,
          talrevanPlayerLoadingSpinner, talrevanPlayerProgressbar, talrevanPlayerSeekbar, talrevanPlayerStartStop,
          layoutPlayerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
