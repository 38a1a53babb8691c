/*
 * Shows a large rectangle thumbnail under a live overlay, plus a pending text view of its own.
 * loadThumbnail sends the image to the rectangle and the username, title, label text and streaming
 * count to the overlay; the remaining methods forward single settings to the overlay or control
 * the pending text. The layout height is checked once the view is attached.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetLiveThumbnailBinding
import com.talrevan.keakrcomponents.overlays.TalrevanLiveOverlay

class TalrevanLiveThumbnail  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = WidgetLiveThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        post {
            // Runs after attachment; any height other than WRAP_CONTENT throws.
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${TalrevanLiveThumbnail::class.java.name} height must be wrap_content")
            }
        }

        setBackgroundResource(R.drawable.thumbnail_black_background)
        // Clips children to the background drawable's outline.
        this.clipToOutline = true
    }

    fun loadThumbnail(thumbnail: LiveThumbnail) {
        binding.rectangleThumbnailBig.loadThumbnail(thumbnail = thumbnail)
        binding.talrevanLiveOverlay.setUserName(userName = thumbnail.username)
        binding.talrevanLiveOverlay.setTitle(title = thumbnail.title )
        binding.talrevanLiveOverlay.setLiveLabelText(labelText = thumbnail.liveLabelText)
        binding.talrevanLiveOverlay.setStreamingCountText(streamCount = thumbnail.streamingCount)
    }

    /**
     * Label state and label text are set separately; loadThumbnail sets only the text.
     */
    fun setLiveLabelState(state: TalrevanLiveOverlay.State) {
        binding.talrevanLiveOverlay.setLiveLabelState(liveLabelState = state)
    }

    fun setLiveLabelText(text: String?) {
        binding.talrevanLiveOverlay.setLiveLabelText(labelText = text)
    }

    fun showUsername(isVisible: Boolean) {
        binding.talrevanLiveOverlay.showUsername(visibility = isVisible)
    }

    fun showStreamingCount(isVisible: Boolean) {
        binding.talrevanLiveOverlay.showStreamingCount(visibility = isVisible)
    }

    fun isPrivate(isVisible: Boolean) {
        binding.talrevanLiveOverlay.isPrivate(isPrivate = isVisible)
    }

    fun isUnlisted(isVisible: Boolean) {
        binding.talrevanLiveOverlay.isUnlisted(isUnlisted = isVisible)
    }

    /**
     * The pending text lives in this widget's own layout, not in the overlay, so an overlay reset
     * does not touch it.
     */
    fun setLivePendingText(pendingText: String) {
        binding.livePendingText.text = pendingText
    }

    fun showLivePendingText(isVisible: Boolean) {
        binding.livePendingText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Resets the overlay and hides the pending text, but keeps its string and the loaded image.
     */
    fun reset() {
        binding.talrevanLiveOverlay.reset()
        showLivePendingText(false)
    }
}
