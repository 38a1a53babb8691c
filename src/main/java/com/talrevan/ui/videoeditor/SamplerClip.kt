/*
 * Pairs a clip URI with its duration. MediaUtils.GetDuration is tried first, and a result of -1
 * falls back to a temporary MediaPlayer. startTime and endTime are fixed at -1.
 */
package com.talrevan.ui.videoeditor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.talrevan.toolbox.MediaUtils

/**
 * uri: clip uri
 * videoDuration: duration
 */
class SamplerClip(context: Context?, val uri: Uri) {

  val startTime: Long = -1
  val endTime: Long = -1

  var videoDuration: Long = MediaUtils.GetDuration(uri).toLong()
  private set

  init {
    if (videoDuration == -1L) {
      // MediaPlayer.create returns null when the media can't be opened, which makes construction
      // fail; the player is released right after its duration is read.
      val mediaPlayer = MediaPlayer.create(context, uri) ?: throw IllegalArgumentException("can't get media duration from this uri")
      videoDuration = mediaPlayer.getDuration().toLong()
      mediaPlayer.release()
    }
  }
}
