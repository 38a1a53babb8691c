/*
 * Wraps a square thumbnail and a two-state play/pause icon. Image calls pass through to the square
 * thumbnail, either as a URL wrapped in a Thumbnail or as a ready Bitmap. showCoverPlayIcon, play
 * and pause act only on the icon. Like the battle thumbnail, it queues a check at construction
 * that throws unless the height is wrap_content.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.databinding.WidgetBeatThumbnailBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView

/**
 * Beat thumbnail with a play/pause icon. Height must be wrap_content.
 */
class TalrevanBeatThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetBeatThumbnailBinding =
        WidgetBeatThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        /**
         * Setup layout
         */
        this.post {
            // Runs after the layout params are set. Any height other than wrap_content throws on
            // the main thread.
            val notWrapContent: Boolean = this.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
            if (notWrapContent) {
                throw RuntimeException("${TalrevanBeatThumbnail::class.java.name} height must be wrap_content")
            }
        }
    }

    fun loadSmallThumbnail(smallUrl: String?) {
        // The possibly null URL is wrapped in a new Thumbnail on every call.
        binding.beatSquareThumbnail.loadSmallThumbnail(Thumbnail(smallUrl))
    }

    fun showCoverPlayIcon(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        val visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
        binding.beatThumbnailPlayPauseIcon.visibility = visibility
    }

    fun setThumbnail(bitmap: Bitmap) {
        binding.beatSquareThumbnail.setThumbnail(bitmap)
    }

    /**
     * pause sets the icon to DEFAULT and play sets it to INACTIVE. Any code that reads the icon's
     * state must follow this mapping.
     */
    fun pause() {
        binding.beatThumbnailPlayPauseIcon.setState(TalrevanIconTwoStateView.State.DEFAULT)
    }

    fun play() {
        binding.beatThumbnailPlayPauseIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
    }
}
