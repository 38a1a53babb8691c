/*
 * Decorates a live-stream card with a handle, a title, a stream count, a live label and one status
 * icon, over a transparent background. setLiveLabelState maps the overlay's own State onto the
 * label's state, with NONE hiding the label. isPrivate and isUnlisted share one icon view and the
 * top shadow, so the last of them called decides what shows. reset restores default visibility
 * before a view is bound again but keeps all texts.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLiveOverlayBinding
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel

class TalrevanLiveOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TalrevanLiveOverlayBinding =
        TalrevanLiveOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(android.R.color.transparent)
    }

    fun setUserName(userName: String?) {
        if (userName.isNullOrEmpty()) {
            binding.usernameTextViewLiveOverlay.text = ""
        } else {
            binding.usernameTextViewLiveOverlay.text = String.format("%s%s", "@", userName)
        }
    }

    /**
     * Trims surrounding whitespace; a null title clears the text.
     */
    fun setTitle(title: String?) {
        binding.titleTextViewKeakOverlay.text = title?.trim()
    }

    fun setLiveLabelText(labelText: String?) {
        binding.liveLabelLiveOverlay.setText(labelText)
    }

    /**
     * Every state except NONE makes the label visible before switching its state, so a label
     * hidden by NONE comes back on the next live state.
     */
    fun setLiveLabelState(liveLabelState: State) {
        when (liveLabelState) {
            State.LIVE -> {
                binding.liveLabelLiveOverlay.visibility = View.VISIBLE
                binding.liveLabelLiveOverlay.setState(TalrevanSmallLiveLabel.State.LIVE)
            }
            State.LIVE_PLANNED ->{
                binding.liveLabelLiveOverlay.visibility = View.VISIBLE
                binding.liveLabelLiveOverlay.setState(TalrevanSmallLiveLabel.State.LIVE_PLANNED)
            }
            State.LIVE_FINISHED -> {
                binding.liveLabelLiveOverlay.visibility = View.VISIBLE
                binding.liveLabelLiveOverlay.setState(TalrevanSmallLiveLabel.State.LIVE_FINISHED)
            }

            State.NONE -> binding.liveLabelLiveOverlay.visibility = View.GONE
        }
    }

    fun setStreamingCountText(streamCount: String?) {
        // Empty input hides the count and its icon. A later non-empty count stays hidden until
        // showStreamingCount(true) or reset is called.
        if (streamCount.isNullOrEmpty()) {
            showStreamingCount(false)
            binding.streamCountTextViewLiveOverlay.text = ""
        } else {
            binding.streamCountTextViewLiveOverlay.text = streamCount
        }
    }

    fun showUsername(visibility: Boolean) {
        binding.usernameTextViewLiveOverlay.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun showStreamingCount(visibility: Boolean) {
        binding.streamCountTextViewLiveOverlay.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.streamIconLiveOverlay.visibility = if (!visibility) View.GONE else View.VISIBLE
    }

    /**
     * Shares the icon and the shadow with isUnlisted. A false call here hides an icon shown by
     * isUnlisted, so call the one that should show last.
     */
    fun isPrivate(isPrivate: Boolean) {
        binding.iconImageViewLiveOverlay.setImageResource(R.drawable.styleguide_icon_24_px_misc_lock_default)
        binding.iconImageViewLiveOverlay.visibility = if (isPrivate) View.VISIBLE else View.GONE
        binding.topShadow.visibility = if (!isPrivate) View.GONE else View.VISIBLE
    }

    fun isUnlisted(isUnlisted: Boolean) {
        binding.iconImageViewLiveOverlay.setImageResource(R.drawable.styleguide_icon_24_px_action_hide_default)
        binding.iconImageViewLiveOverlay.visibility = if (isUnlisted) View.VISIBLE else View.GONE
        binding.topShadow.visibility = if (!isUnlisted) View.GONE else View.VISIBLE
    }

    fun reset() {
        binding.usernameTextViewLiveOverlay.visibility = View.VISIBLE
        binding.titleTextViewKeakOverlay.visibility = View.VISIBLE
        binding.iconImageViewLiveOverlay.visibility = View.GONE
        binding.topShadow.visibility = View.GONE
        // Hides the live label, so callers must set a live state again after reset.
        setLiveLabelState(State.NONE)
        showStreamingCount(true)
    }

    /**
     * Each value except NONE has a matching TalrevanSmallLiveLabel.State, and NONE only hides the
     * label.
     */
    enum class State {
        LIVE, LIVE_FINISHED, LIVE_PLANNED, NONE
    }
}
