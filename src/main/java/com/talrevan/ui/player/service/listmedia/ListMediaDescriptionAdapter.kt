/*
 * Feeds the player notification the current item's title, artist, large icon and tap intent, all
 * read from the player's current media item. Artwork is fetched by Glide on a new thread, cached
 * per media ID and handed back through the notification callback, with a bundled cover as
 * fallback. The context is held weakly, so icon loading and the tap intent are skipped once it has
 * been collected.
 */
package com.talrevan.ui.player.service.listmedia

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
import com.talrevan.toolbox.px
import com.talrevan.ui.MainActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.ref.WeakReference

class ListMediaDescriptionAdapter(context: Context) :
    PlayerNotificationManager.MediaDescriptionAdapter {
    private val weakContext: WeakReference<Context> = WeakReference(context)
    internal val size: Int = 128.px
    /**
     * Keyed by media ID. getCurrentLargeIcon reads it and the loader's subscribe callback writes
     * it from another thread, so every access is synchronized.
     */
    private val cachedIconMap: HashMap<String, Bitmap> = HashMap()
    /**
     * Decoded once, at the same size as loaded artwork. It may be null, and then the fallbacks
     * deliver nothing.
     */
    private val defaultIcon: Bitmap? = GraphicUtils.decodeSampledBitmapFromResource(
        context.resources,
        R.drawable.styleguide_cover_square_no_beat, size, size
    )

    override fun getCurrentContentTitle(player: Player): String =
        player.currentMediaItem?.mediaMetadata?.title?.toString() ?: ""

    override fun getCurrentContentText(player: Player): String? {
        return player.currentMediaItem?.mediaMetadata?.artist?.toString()
    }

    /**
     * Returns a bitmap at once when there is no artwork URI, no media ID, or a cached bitmap that
     * is not recycled. Otherwise it returns null and delivers the image later through the
     * callback.
     */
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        player.currentMediaItem?.mediaMetadata?.artworkUri?.let {
            val mediaId = player.currentMediaItem?.mediaId ?: return defaultIcon

            synchronized(cachedIconMap) { cachedIconMap[mediaId] }?.let { bitmap ->
                if (!bitmap.isRecycled) {
                    return bitmap //  use cached bitmap
                }
            }

            // Glide's get() blocks, so the load runs on a new thread. The subscribe callbacks run
            // there too, since no observeOn is set. If the context is gone, nothing loads and no
            // callback fires.
            weakContext.get()?.let { context ->
                Single.just(it)
                    .subscribeOn(Schedulers.newThread())
                    .map { uri ->
                        Glide.with(context)
                            .asBitmap()
                            .load(uri)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(
                                        DiskCacheStrategy.ALL
                                    )
                                    .centerCrop()
                            )
                            .submit(size, size)
                            .get()
                    }
                    .subscribe(
                        { bitmap ->
                            synchronized(cachedIconMap) { cachedIconMap[mediaId] = bitmap }
                            callback.onBitmap(bitmap)
                        },

                        { it ->
                            Timber.e(it)
                            // On failure the default icon is delivered, so the notification still
                            // gets an image.
                            defaultIcon?.let { bitmap -> callback.onBitmap(bitmap) }
                        })
            }

            return null  // The bitmap is delivered through the callback by the flow above.
        }

        return defaultIcon
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return weakContext.get()?.let { context ->
            val mediaId = player.currentMediaItem?.mediaId ?: ""
            val intent: Intent = Intent(context, MainActivity::class.java).apply {
                putExtra("MainActivity.extra.open_from_player_beat", mediaId)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the latest media ID.
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
