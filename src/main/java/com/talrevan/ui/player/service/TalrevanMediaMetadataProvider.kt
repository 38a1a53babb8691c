/*
 * Builds session metadata for a MediaSessionConnector from the player and the media controller's
 * queue. An empty timeline returns a shared empty object. Otherwise the player supplies the ad
 * flag and duration. The queue item whose id matches the controller's active queue item id
 * supplies the description fields and the extras, which are copied under the constructor's prefix.
 * The result reflects whatever playback state and queue the controller holds at the moment
 * getMetadata is called.
 */
package com.talrevan.ui.player.service

import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class TalrevanMediaMetadataProvider(
    private val mediaController: MediaControllerCompat,
    metadataExtrasPrefix: String?
) : MediaSessionConnector.MediaMetadataProvider {

    /**
     * A null prefix is replaced here, because concatenating a nullable String in Kotlin would
     * otherwise put the text "null" in front of every copied extra key.
     */
    private val metadataExtrasPrefix: String = metadataExtrasPrefix ?: ""

    override fun getMetadata(player: Player): MediaMetadataCompat {
        // With nothing in the timeline, there is no duration and no queue lookup, and the same
        // prebuilt empty instance is returned each time.
        if (player.currentTimeline.isEmpty) {
            return METADATA_EMPTY
        }
        val builder = MediaMetadataCompat.Builder()

        if (player.isPlayingAd) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 1L)
        }

        // Dynamic windows and unknown durations both report -1, so a live stream gets -1 even when
        // the player reports a finite duration.
        val durationMs: Long =
            if (player.isCurrentWindowDynamic || player.duration == C.TIME_UNSET) -1L else player.duration
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)

        val activeQueueItemId: Long = mediaController.playbackState.activeQueueItemId
        // UNKNOWN_ID is an Int and is widened before the comparison; with no active item, only the
        // ad flag and duration are set.
        if (activeQueueItemId != MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()) {
            // A null queue skips the lookup entirely and leaves only the player-derived fields.
            mediaController.queue?.let { queue: List<MediaSessionCompat.QueueItem> ->
                for (i in queue.indices) {
                    val item = queue[i]
                    // This is a linear scan, and the break below means only the first item with a
                    // matching queueId is used.
                    if (item.queueId == activeQueueItemId) {
                        val description = item.description
                        // copy the active item's extras into the metadata under the configured prefix
                        description.extras?.let { bundle ->
                            for (key in bundle.keySet()) {
                                // String is tested before CharSequence because every String is
                                // also a CharSequence, so plain strings go through putString. Int
                                // is widened because the builder only offers putLong. Values of
                                // any unlisted type, such as Boolean or Double, are dropped.
                                when (val value = bundle[key]) {
                                    is String -> {
                                        builder.putString(metadataExtrasPrefix + key, value)
                                    }
                                    is CharSequence -> {
                                        builder.putText(metadataExtrasPrefix + key, value)
                                    }
                                    is Long -> {
                                        builder.putLong(metadataExtrasPrefix + key, value)
                                    }
                                    is Int -> {
                                        builder.putLong(metadataExtrasPrefix + key, value.toLong())
                                    }
                                    is Bitmap -> {
                                        builder.putBitmap(metadataExtrasPrefix + key, value)
                                    }
                                    is RatingCompat -> {
                                        builder.putRating(metadataExtrasPrefix + key, value)
                                    }
                                }
                            }
                        }
                        // This is written after the extras, so if a prefixed extra key equals a
                        // standard key, this value replaces it. The title fills both the title and
                        // the display title.
                        description.title?.toString()?.let { title ->
                            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                        }
                        // The subtitle is used as both the artist and the display subtitle.
                        description.subtitle?.toString()?.let { subtitle ->
                            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
                            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
                        }
                        description.description?.let { descriptionText: CharSequence ->
                            builder.putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                                descriptionText.toString()
                            )
                        }
                        description.iconBitmap?.let { iconBitmap: Bitmap ->
                            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, iconBitmap)
                        }
                        description.iconUri?.let { iconUri: Uri ->
                            builder.putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                iconUri.toString()
                            )
                        }
                        description.mediaId?.let { mediaId: String ->
                            builder.putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                mediaId
                            )
                        }
                        description.mediaUri?.let { mediaUri: Uri ->
                            builder.putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                                mediaUri.toString()
                            )
                        }
                        // The break stops the scan once the active item has been copied.
                        break
                    }
                }
            }
        }
        return builder.build()
    }

    companion object {
        /**
         * Built once and shared, so an empty timeline allocates nothing new.
         */
        private val METADATA_EMPTY: MediaMetadataCompat = MediaMetadataCompat.Builder().build()
    }
}
