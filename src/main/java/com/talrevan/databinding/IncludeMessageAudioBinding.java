/*
 * Gives typed access to an audio-message layout: a LinearLayout root with four required children.
 * Only bind is offered, with no inflate, so the caller must already hold an inflated root, such as
 * one included inside a larger layout. bind finds each child by id in a fixed order and builds the
 * binding, or throws naming the first id it could not find.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.widgets.ChatAudioPlayerView;

public final class IncludeMessageAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listitemMessageAudioDownload;

  @NonNull
  public final LinearLayout listitemMessageAudioInfo;

  @NonNull
  public final ChatAudioPlayerView listitemMessageAudioPlayer;

  @NonNull
  public final TalrevanBodyTextView soundInfoDuration;

  private IncludeMessageAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listitemMessageAudioDownload,
      @NonNull LinearLayout listitemMessageAudioInfo,
      @NonNull ChatAudioPlayerView listitemMessageAudioPlayer,
      @NonNull TalrevanBodyTextView soundInfoDuration) {
    this.rootView = rootView;
    this.listitemMessageAudioDownload = listitemMessageAudioDownload;
    this.listitemMessageAudioInfo = listitemMessageAudioInfo;
    this.listitemMessageAudioPlayer = listitemMessageAudioPlayer;
    this.soundInfoDuration = soundInfoDuration;
  }

  @NonNull
  public static IncludeMessageAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view; with several
    // missing, the first in this order is reported.
    missingId: {
      id = R.id.listitem_message_audio_download;
      FrameLayout listitemMessageAudioDownload = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageAudioDownload == null) {
        break missingId;
      }

      id = R.id.listitem_message_audio_info;
      LinearLayout listitemMessageAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageAudioInfo == null) {
        break missingId;
      }

      id = R.id.listitem_message_audio_player;
      ChatAudioPlayerView listitemMessageAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageAudioPlayer == null) {
        break missingId;
      }

      id = R.id.sound_info_duration;
      TalrevanBodyTextView soundInfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (soundInfoDuration == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child was found; another root type
      // throws ClassCastException.
      return new IncludeMessageAudioBinding((LinearLayout) rootView, listitemMessageAudioDownload,
          listitemMessageAudioInfo, listitemMessageAudioPlayer, soundInfoDuration);
    }
    // id holds the missing view's resource id; its name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
