/*
 * Combines a split image view and a battle overlay on a black, outline-clipped background.
 * loadThumbnails hands the whole BattleThumbnail to the image view. It then wraps the two
 * usernames, which may be null, in a BattleOverlay for the overlay view. At construction a check
 * is queued that throws if the view's height is not wrap_content.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetBattleThumbnailBinding
import com.talrevan.keakrcomponents.overlays.TalrevanBattleOverlay

/**
 * Battle thumbnail: a split image with an overlay showing both usernames.
 * Height must be wrap_content.
 */
class TalrevanBattleThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate places the layout's views directly into this ConstraintLayout.
     */
    private val binding: WidgetBattleThumbnailBinding =
        WidgetBattleThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        /**
         * Setup layout
         */
        this.post {
            // Runs inside post, after the parent has given this view its layout params. A
            // match_parent or fixed dp height throws here and crashes on the main thread.
            val notWrapContent: Boolean = this.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
            if (notWrapContent) {
                throw RuntimeException("${TalrevanBattleThumbnail::class.java.name} height must be wrap_content")
            }
        }
        this.setBackgroundResource(R.drawable.thumbnail_black_background)
        // Clips drawing to the outline of the background drawable, so the children are cut to its
        // shape.
        this.clipToOutline = true
    }

    fun loadThumbnails(thumbnail: BattleThumbnail) {
        binding.rectangleThumbnailBig.loadThumbnails(thumbnail)

        binding.talrevanBattleOverlay.setOverlayNames(
            TalrevanBattleOverlay.BattleOverlay(
                thumbnail.usernameTop,
                thumbnail.usernameBottom
            )
        )
    }

}
