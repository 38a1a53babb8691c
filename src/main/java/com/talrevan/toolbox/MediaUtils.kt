/*
 * Turns MediaPlayer error codes into readable names and reads integer metadata from a media file,
 * falling back to a default on any failure.
 */
package com.talrevan.toolbox

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri

object MediaUtils {
    @JvmStatic
    fun getMediaPlayerStringExtras(extra: Int): String = when (extra) {
        MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "MediaPlayer.MEDIA_ERROR_UNSUPPORTED"
        MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "MediaPlayer.MEDIA_ERROR_TIMED_OUT"
        MediaPlayer.MEDIA_ERROR_MALFORMED -> "MediaPlayer.MEDIA_ERROR_MALFORMED"
        MediaPlayer.MEDIA_ERROR_IO -> "MediaPlayer.MEDIA_ERROR_IO"
        else -> String.format("%s ERROR_UNKNOWN", extra)
    }

    @JvmStatic
    fun getMediaPlayerStringError(what: Int): String = when (what) {
        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "MediaPlayer.MEDIA_ERROR_SERVER_DIED"
        MediaPlayer.MEDIA_ERROR_UNKNOWN -> "MediaPlayer.MEDIA_ERROR_UNKNOWN"
        else -> String.format("%s ERROR_UNKNOWN", what)
    }

    /**
     * Duration in milliseconds, or -1 when it cannot be read.
     */
    fun GetDuration(uri: Uri): Int {
        return GetMediaMetadataRetrieverPropertyInteger(uri, MediaMetadataRetriever.METADATA_KEY_DURATION, -1)
    }

    fun GetMediaMetadataRetrieverPropertyInteger(uri: Uri, property: Int, defaultValue: Int): Int {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            mediaMetadataRetriever.setDataSource(uri.path)
            val value = mediaMetadataRetriever.extractMetadata(property) ?: return defaultValue
            value.toInt()
        } catch (e: Exception) {
            defaultValue
        } finally {
            // A failing release is swallowed so the computed result is still returned.
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
