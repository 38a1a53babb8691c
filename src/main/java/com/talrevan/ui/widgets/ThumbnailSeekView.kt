/*
 * A seek strip with five thumbnail slots and a sliding container that holds a video view. A touch
 * down or move centers the container on the finger and pins it to the strip's edges. The offset
 * becomes a fraction of the travel range, which seeks the video and goes to the listener. setup
 * loads the video and must be called before seeking has any video to move. removeSeekPlayer
 * detaches the video view, so later touches only move the container and report the fraction.
 * displayThumbnail fills slots 0 to 4 with color-filtered bitmaps.
 */
package com.talrevan.ui.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.app.R
import com.talrevan.databinding.WidgetThumbnailSeekViewBinding
import com.yqritc.scalablevideoview.ScalableType

import java.util.ArrayList

import jp.wasabeef.glide.transformations.ColorFilterTransformation

import timber.log.Timber

class ThumbnailSeekView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = WidgetThumbnailSeekViewBinding.inflate(LayoutInflater.from(context), this)
    var seekListener: SeekListener? = null
    /**
     * The last touch x, so repeated events at the same x are skipped.
     */
    private var eventX = 0f

    private var seekPlayerRemoved = false
    /**
     * The list order matches the index passed to displayThumbnail.
     */
    private val thumbnailImageViews = ArrayList<ImageView>()

    fun setup(path: String?, seekListener: SeekListener?) {
        this.seekListener = seekListener
        // With a null path, only the listener is stored and no video is loaded.
        path?.let {
            binding.seekVideoView.setDataSource(it)
            binding.seekVideoView.setScalableType(ScalableType.CENTER_CROP)
            // Reports MEDIA_INFO_VIDEO_NOT_PLAYING to the listener, and returns false so the event
            // is not marked as handled.
            binding.seekVideoView.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING) {
                    seekListener?.onVideoSeekError(what)
                }
                false
            }
            // Once the video is prepared, it seeks to the start so the first frame is shown.
            binding.seekVideoView.prepareAsync {
                binding.seekVideoView.seekTo(0)
            }
        }
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        binding.thumbnailsContainer.clipToOutline = true

        thumbnailImageViews.add(binding.thumbnail0)
        thumbnailImageViews.add(binding.thumbnail1)
        thumbnailImageViews.add(binding.thumbnail2)
        thumbnailImageViews.add(binding.thumbnail3)
        thumbnailImageViews.add(binding.thumbnail4)
    }

    fun removeSeekPlayer() {
        // Resets the container to the start along with the stored x.
        eventX = 0f
        binding.seekContainer.translationX = 0f
        seekPlayerRemoved = true
        // After this the flag stops seeking, because the video view is no longer in the container.
        binding.seekContainer.removeView(binding.seekVideoView)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        when (event.action) {
            // Up and cancel events are not handled and return false.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            -> {
                // An event at an unchanged x returns false and does no work.
                if (event.x != eventX) {
                    eventX = event.x
                    handleTouchEvent()
                    handled = true
                }
            }
        }
        return handled
    }

    private fun handleTouchEvent() {
        val containerWidth = binding.seekContainer.width

        // Centers the container on the finger: a touch at x 300 with a 100 px container gives an
        // offset of 250.
        var offset = eventX - containerWidth.div(2)
        // The travel range: a 500 px strip and a 100 px container give 400, so an offset of 250
        // maps to 0.625.
        val total = binding.thumbnailsContainer.width - containerWidth

        // Past the right edge, the container is pinned so its right side meets the strip's right
        // side; past the left edge, it is pinned at paddingStart.
        if (containerWidth + offset > binding.thumbnailsContainer.right) {
            // can't go further
            offset = (binding.thumbnailsContainer.right - containerWidth).toFloat()
        } else if (offset < binding.thumbnailsContainer.left) {
            // can't go further
            offset = paddingStart.toFloat()
        }

        val percentage = offset / total

        binding.seekContainer.translationX = offset

        if (!seekPlayerRemoved) {
            // The duration is scaled by the fraction: a 10000 ms video at 0.625 seeks to 6250 ms.
            val toSeek = (binding.seekVideoView.duration * percentage).toInt()
            binding.seekVideoView.seekToPreciseIfPossible(toSeek)
        }

        seekListener?.onVideoSeek(percentage)
    }

    fun displayThumbnail(
        index: Int,
        bitmap: Bitmap,
    ) {
        try {
            // Loads only when the context is an Activity that is not destroyed; otherwise the slot
            // is left as it is.
            if (context is Activity && !(context as Activity).isDestroyed) {
                Glide.with(context as Activity)
                    .load(bitmap)
                    .apply(
                        RequestOptions()
                            .transform(ColorFilterTransformation(ContextCompat.getColor(this.context, R.color.bluefilter)))
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbnailImageViews[index])
            }
        } catch (e: IndexOutOfBoundsException) {
            // An index outside 0 to 4 is caught here and logged, and nothing is displayed.
            Timber.e(e)
        }
    }

    interface SeekListener {
        fun onVideoSeek(percentage: Float)
        fun onVideoSeekError(error: Int)
    }
}
