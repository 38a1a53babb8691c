/*
 * Shows a large rectangle thumbnail with an overlay on top, filled from one KeakThumbnail.
 * loadThumbnail sends the image to the rectangle and the username, title and streaming count to
 * the overlay; the other methods forward single visibility flags or label text to the overlay. The
 * layout height is checked once the view is attached.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetKeakThumbnailBinding

class TalrevanKeakThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = WidgetKeakThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Deferred with post so layoutParams has been assigned; any height other than WRAP_CONTENT
        // throws.
        post {
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${TalrevanKeakThumbnail::class.java.name} height must be wrap_content")
            }
        }
        setBackgroundResource(R.drawable.thumbnail_black_background)
        // Clips children to the outline of the background drawable set above, so the content
        // follows its shape.
        clipToOutline = true
    }

    /**
     * Can be called again to rebind the view to a new item; the image and all three overlay fields
     * are overwritten each time.
     */
    fun loadThumbnail(thumbnail: KeakThumbnail) {
        binding.rectangleThumbnailBig.loadThumbnail(thumbnail = thumbnail)
        binding.talrevanKeakOverlay.setKeakOverlayUserName(userName = thumbnail.username)
        binding.talrevanKeakOverlay.setTalrevanOverlayTitle(title = thumbnail.title)
        binding.talrevanKeakOverlay.setStreamingCountText(streamCount = thumbnail.streamingCount)
    }

    fun showUsername(isVisible: Boolean) {
        binding.talrevanKeakOverlay.showKeakOverlayUserName(isVisible)
    }

    fun showTitle(isVisible: Boolean) {
        binding.talrevanKeakOverlay.showKeakOverlayTitle(isVisible)
    }

    fun showStreamingCount(isVisible: Boolean) {
        binding.talrevanKeakOverlay.showStreamingCount(isVisible)
    }

    fun isPrizeWinner(isVisible: Boolean) {
        binding.talrevanKeakOverlay.isPrizeWinner(isVisible)
    }

    fun isTalrevanPresentationVideo(isVisible: Boolean) {
        binding.talrevanKeakOverlay.isTalrevanPresentationVideo(isVisible)
    }

    fun isPrivate(isVisible: Boolean) {
        binding.talrevanKeakOverlay.isPrivate(isVisible)
    }

    fun isUnlisted(isVisible: Boolean) {
        binding.talrevanKeakOverlay.isUnlisted(isVisible)
    }

    fun isPromotion(isVisible: Boolean) {
        binding.talrevanKeakOverlay.isPromotion(isVisible)
    }

    fun setPromotionLabelText(text: String?) {
        binding.talrevanKeakOverlay.setPromoteLabelText(text)
    }

    /**
     * Resets only the overlay; the rectangle image stays until the next loadThumbnail.
     */
    fun reset() {
        binding.talrevanKeakOverlay.reset()
    }
}
