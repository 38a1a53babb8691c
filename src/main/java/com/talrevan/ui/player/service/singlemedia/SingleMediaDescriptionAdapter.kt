/*
 * Feeds the player notification with the current item's title, artist, artwork and tap intent.
 * Artwork is loaded with Glide on a new thread, cached by media id and delivered later through the
 * callback, and null is returned meanwhile. A bundled default cover is used when no artwork URI or
 * id exists or when loading fails. The context is held weakly, so loads and the intent are skipped
 * once it is gone.
 */
package com.talrevan.ui.player.service.singlemedia

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.talrevan.app.R
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.getPx
import com.talrevan.ui.MainActivity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import timber.log.Timber

class SingleMediaDescriptionAdapter(context: Context) : PlayerNotificationManager.MediaDescriptionAdapter {
    private val weakContext = WeakReference(context)
    /**
     * Square edge used both for decoding the default cover and for Glide loads; since the default
     * cover is decoded at construction, changing this later affects only new loads.
     */
    var size = getPx(128)
    /**
     * Written by the loading thread's subscriber and read in getCurrentLargeIcon, so every access
     * is synchronized on the map.
     */
    private val cachedIconMap = HashMap<String, Bitmap>()
    private val defaultIcon : Bitmap? = GraphicUtils.decodeSampledBitmapFromResource(context.resources, R.drawable.styleguide_cover_square_no_beat, size, size)

    /**
     * Falls back to an empty string when there is no item or title.
     */
    override fun getCurrentContentTitle(player: Player): String = player.currentMediaItem
            ?.mediaMetadata
            ?.title
            ?.toString() ?: ""

    override fun getCurrentContentText(player: Player): String? = player.currentMediaItem
            ?.mediaMetadata
            ?.artist
            ?.toString()

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback) : Bitmap? {
        player.currentMediaItem?.mediaMetadata?.artworkUri?.let { uri ->
            player.currentMediaItem?.mediaId?.let {uuid ->
                val cached = synchronized(cachedIconMap) { cachedIconMap[uuid] }
                // A recycled bitmap counts as a miss and is loaded again.
                if (cached != null && !cached.isRecycled)
                    return cached
                // The artwork is loaded in the background and delivered through the callback
                weakContext.get()?.let { context ->
                    Single.just(uri)
                            .subscribeOn(Schedulers.newThread())
                            .map { uri ->
                                Glide.with(context)
                                        .asBitmap()
                                        .load(uri)
                                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .centerCrop())
                                        .submit(size, size)
                                        .get()
                            }.subscribe({ bitmap ->
                                synchronized(cachedIconMap) { cachedIconMap[uuid] = bitmap }
                                callback.onBitmap(bitmap)
                            }, {
                                Timber.e(it)
                                // On failure the default cover, if it decoded, is sent instead.
                                defaultIcon?.let { callback.onBitmap(it) }
                            })
                }
                // Null tells the notification to wait for callback.onBitmap.
                return null
            } ?: return defaultIcon
        }
        return defaultIcon
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        weakContext.get()?.let { context ->
            val intent = Intent(context, MainActivity::class.java)
            val uuid = player.currentMediaItem?.mediaId ?: ""
            intent.putExtra("MainActivity.extra.open_from_player_keak", uuid)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT makes each call overwrite the extras of one
            // shared PendingIntent.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }
}
