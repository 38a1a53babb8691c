/*
 * Decorates a content card with a handle, a title, a stream count, one status icon and a promotion
 * label, each toggled by its own setter. The four status setters share a single icon view and the
 * top shadow, so whichever is called last decides both the icon image and whether it shows. reset
 * restores default visibility before a view is bound again. It leaves texts, the status icon image
 * and the promotion background unchanged.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanKeakOverlayBinding

class TalrevanKeakOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TalrevanKeakOverlayBinding =
        TalrevanKeakOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(android.R.color.transparent)
    }

    fun setKeakOverlayUserName(userName: String?) {
        if (userName.isNullOrEmpty()) {
            binding.usernameTextViewKeakOverlay.text = ""
        } else {
            binding.usernameTextViewKeakOverlay.text = String.format("%s%s", "@", userName)
        }
    }

    fun setTalrevanOverlayTitle(title: String?) {
        // Trims surrounding whitespace; a null title clears the text.
        binding.titleTextViewKeakOverlay.text = title?.trim()
    }

    /**
     * The icon image is swapped even when false is passed. A false call after another status
     * setter therefore hides that setter's icon too, so call the setter that should show last.
     */
    fun isPrizeWinner(isPrizeWinner: Boolean) {
        binding.iconImageViewKeakOverlay.setImageResource(R.drawable.styleguide_icon_20_px_misc_crown)
        binding.iconImageViewKeakOverlay.visibility =
            if (isPrizeWinner) View.VISIBLE else View.GONE
        // The shadow follows the icon visibility in every status setter, so the two always change
        // together.
        binding.topShadow.visibility = if (!isPrizeWinner) View.GONE else View.VISIBLE
    }

    fun isTalrevanPresentationVideo(isTalrevanPresentationVideo: Boolean) {
        binding.iconImageViewKeakOverlay.setImageResource(R.drawable.ic_styleguide_icon_20_px_misc_logo)
        binding.iconImageViewKeakOverlay.visibility =
            if (isTalrevanPresentationVideo) View.VISIBLE else View.GONE
        binding.topShadow.visibility = if (!isTalrevanPresentationVideo) View.GONE else View.VISIBLE
    }

    fun isPrivate(isPrivate: Boolean) {
        binding.iconImageViewKeakOverlay.setImageResource(R.drawable.styleguide_icon_24_px_misc_lock_default)
        binding.iconImageViewKeakOverlay.visibility = if (isPrivate) View.VISIBLE else View.GONE
        binding.topShadow.visibility = if (!isPrivate) View.GONE else View.VISIBLE
    }

    fun isUnlisted(isUnlisted: Boolean) {
        binding.iconImageViewKeakOverlay.setImageResource(R.drawable.styleguide_icon_24_px_action_hide_default)
        binding.iconImageViewKeakOverlay.visibility = if (isUnlisted) View.VISIBLE else View.GONE
        binding.topShadow.visibility = if (!isUnlisted) View.GONE else View.VISIBLE
    }

    fun showKeakOverlayUserName(visibility: Boolean) {
        binding.usernameTextViewKeakOverlay.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun showKeakOverlayTitle(visibility: Boolean) {
        binding.titleTextViewKeakOverlay.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setStreamingCountText(streamCount: String?) {
        // An empty count hides both the count and its icon, but a non-empty one does not show them
        // again. Call showStreamingCount(true) or reset to bring them back.
        if (streamCount.isNullOrEmpty()) {
            showStreamingCount(false)
            binding.streamCountTextViewKeakOverlay.text = ""
        } else {
            binding.streamCountTextViewKeakOverlay.text = streamCount
        }
    }

    fun showStreamingCount(visibility: Boolean) {
        binding.streamCountTextViewKeakOverlay.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.streamIconKeakOverlay.visibility = if (!visibility) View.GONE else View.VISIBLE
    }

    fun setPromoteLabelText(labelText: String?) {
        binding.promoteLabelKeakOverlay.text = labelText
    }

    /**
     * Also replaces the whole view background: true gives the green stroked frame, and false
     * returns to transparent.
     */
    fun isPromotion(isPromotion: Boolean) {
        binding.promoteLabelKeakOverlay.visibility =
            if (isPromotion) View.VISIBLE else View.GONE
        setBackgroundResource(if (isPromotion) R.drawable.rectangle_rounded_transparent_green_stroke else android.R.color.transparent)
    }

    fun reset() {
        binding.usernameTextViewKeakOverlay.visibility = View.VISIBLE
        binding.titleTextViewKeakOverlay.visibility = View.VISIBLE
        binding.iconImageViewKeakOverlay.visibility = View.GONE
        binding.promoteLabelKeakOverlay.visibility = View.GONE
        binding.topShadow.visibility = View.GONE
        // Shows the count and its icon again, undoing a hide from setStreamingCountText.
        showStreamingCount(true)
    }
}
