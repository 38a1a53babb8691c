/*
 * Vertical action bar over a video that switches among three modes by toggling child visibilities.
 * Vote mode shows only the vote controls, default mode shows the valid, comment, share and
 * playlist actions with their counts, and valid mode keeps just the valid action plus an optional
 * more button. The remaining methods fill count labels, set icon states and attach click
 * listeners. The mode methods only change visibility, so counts and states carry over across mode
 * switches.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayVideoActionDefaultBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanOverlayVideoAction @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanOverlayVideoActionDefaultBinding =
        TalrevanOverlayVideoActionDefaultBinding.inflate(LayoutInflater.from(context), this)

    fun showVoteMode() {
        // Vote mode hides the actions with INVISIBLE rather than GONE, so the layout keeps their
        // room; the spinner starts GONE until showVotingProgress(true), and overlayVideoMore is
        // left as it was.
        binding.overlayVideoVoteLayout.visibility = View.VISIBLE
        binding.overlayVideoVoteText.visibility = View.VISIBLE
        binding.overlayVideoVote.visibility = View.VISIBLE
        binding.overlayVideoVoteProgress.visibility = View.GONE
        binding.overlayVideoValid.visibility = View.INVISIBLE
        binding.overlayVideoValidNumber.visibility = View.INVISIBLE
        binding.overlayVideoComment.visibility = View.INVISIBLE
        binding.overlayVideoCommentNumber.visibility = View.INVISIBLE
        binding.overlayVideoShare.visibility = View.INVISIBLE
        binding.overlayVideoShareNumber.visibility = View.INVISIBLE
        binding.overlayVideoAddToPlaylist.visibility = View.INVISIBLE
    }

    fun showDefaultMode() {
        // This leaves overlayVideoVote, overlayVideoVoteProgress and overlayVideoMore unchanged,
        // so their visibility comes from the XML or from an earlier call.
        binding.overlayVideoVoteLayout.visibility = View.GONE
        binding.overlayVideoVoteText.visibility = View.GONE
        binding.overlayVideoValid.visibility = View.VISIBLE
        binding.overlayVideoValidNumber.visibility = View.VISIBLE
        binding.overlayVideoComment.visibility = View.VISIBLE
        binding.overlayVideoCommentNumber.visibility = View.VISIBLE
        binding.overlayVideoShare.visibility = View.VISIBLE
        binding.overlayVideoShareNumber.visibility = View.VISIBLE
        binding.overlayVideoAddToPlaylist.visibility = View.VISIBLE
    }

    fun showValidMode(showMore: Boolean) {
        binding.overlayVideoVoteLayout.visibility = View.GONE
        binding.overlayVideoVoteText.visibility = View.GONE
        binding.overlayVideoValid.visibility = View.VISIBLE
        binding.overlayVideoValidNumber.visibility = View.VISIBLE
        // Unlike in vote mode, the hidden actions here are GONE and free their space.
        binding.overlayVideoComment.visibility = View.GONE
        binding.overlayVideoCommentNumber.visibility = View.GONE
        binding.overlayVideoShare.visibility = View.GONE
        binding.overlayVideoShareNumber.visibility = View.GONE
        binding.overlayVideoAddToPlaylist.visibility = View.GONE
        if (showMore) binding.overlayVideoMore.visibility = View.VISIBLE else
            binding.overlayVideoMore.visibility = View.GONE
    }

    fun setValidState(active: Boolean) {
        // This writes the same state as setValidInactive, so whichever runs last wins, and false
        // resets to DEFAULT even after INACTIVE.
        binding.overlayVideoValid.state = if (active) TalrevanIconThreeStateView.State.ACTIVE else TalrevanIconThreeStateView.State.DEFAULT
    }

    fun setValidNumberText(text: String) {
        // Blank text such as "" or "  " clears the background (resource 0), so an empty count
        // shows no pill.
        binding.overlayVideoValidNumber.setBackgroundResource(if (text.isBlank()) 0 else R.drawable.action_text_background)
        binding.overlayVideoValidNumber.text = text
    }

    fun setOnValidClickListener(listener: View.OnClickListener) {
        binding.overlayVideoValid.setOnClickListener(listener)
    }

    fun setCommentNumberText(text: String) {
        // This uses the same blank rule as the valid count.
        binding.overlayVideoCommentNumber.setBackgroundResource(if (text.isBlank()) 0 else R.drawable.action_text_background)
        binding.overlayVideoCommentNumber.text = text
    }

    fun setOnCommentClickListener(listener: View.OnClickListener) {
        binding.overlayVideoComment.setOnClickListener(listener)
    }

    fun setShareNumberText(text: String) {
        binding.overlayVideoShareNumber.setBackgroundResource(if (text.isBlank()) 0 else R.drawable.action_text_background)
        binding.overlayVideoShareNumber.text = text
    }

    fun setOnShareClickListener(listener: View.OnClickListener) {
        binding.overlayVideoShare.setOnClickListener(listener)
    }

    fun setOnAddToPlaylistClickListener(listener: View.OnClickListener) {
        binding.overlayVideoAddToPlaylist.setOnClickListener(listener)
    }

    fun setOnMoreClickListener(listener: View.OnClickListener) {
        binding.overlayVideoMore.setOnClickListener(listener)
    }


    /**
     * Single vote button
     */

    fun setVoteButtonText(text: String) {
        // The text goes to the label overlayVideoVoteText while clicks go to overlayVideoVote, so
        // the two are set separately.
        binding.overlayVideoVoteText.text = text
    }

    fun setOnVoteClickListener(listener: View.OnClickListener) {
        binding.overlayVideoVote.setOnClickListener(listener)
    }

    fun showVotingProgress(processing: Boolean) {
        // While processing, the button is INVISIBLE so it keeps its space; afterwards the spinner
        // is set to GONE.
        binding.overlayVideoVote.visibility = if (processing) View.INVISIBLE else View.VISIBLE
        binding.overlayVideoVoteProgress.visibility = if (processing) View.VISIBLE else View.GONE
    }

    fun animateValid() {

        // Rotation is reset so each run starts upright; the icon then takes 100 ms to reach 1.25
        // scale and 5 degrees and another 100 ms to return, 200 ms in all.
        binding.overlayVideoValid.rotation = 0.0f
        binding.overlayVideoValid.animate().scaleX(1.25f).scaleY(1.25f).rotation(5.0f).setDuration(100).setInterpolator(AccelerateInterpolator()).withEndAction {
            binding.overlayVideoValid.animate().scaleX(1.0f).scaleY(1.0f).rotation(0.0f).setDuration(100).setInterpolator(DecelerateInterpolator()).start()
        }.start()
    }

    fun setValidInactive(inactive: Boolean) {
        binding.overlayVideoValid.state = if (inactive) TalrevanIconThreeStateView.State.INACTIVE else TalrevanIconThreeStateView.State.DEFAULT
        // The number label greys out along with the icon, and re-enabling restores WHITE.
        binding.overlayVideoValidNumber.setTextColor(if (inactive) TalrevanTextView.TextColor.GREY_DARK else TalrevanTextView.TextColor.WHITE)
    }

    fun setCommentInactive(inactive: Boolean) {
        binding.overlayVideoComment.state = if (inactive) TalrevanIconThreeStateView.State.INACTIVE else TalrevanIconThreeStateView.State.DEFAULT
        binding.overlayVideoCommentNumber.setTextColor(if (inactive) TalrevanTextView.TextColor.GREY_DARK else TalrevanTextView.TextColor.WHITE)
    }

    fun setShareInactive(inactive: Boolean) {
        binding.overlayVideoShare.state = if (inactive) TalrevanIconThreeStateView.State.INACTIVE else TalrevanIconThreeStateView.State.DEFAULT
        binding.overlayVideoShareNumber.setTextColor(if (inactive) TalrevanTextView.TextColor.GREY_DARK else TalrevanTextView.TextColor.WHITE)
    }

    fun setAddToPlaylistInactive(inactive: Boolean) {
        // This action has no count label, so only the icon state changes.
        binding.overlayVideoAddToPlaylist.state = if (inactive) TalrevanIconThreeStateView.State.INACTIVE else TalrevanIconThreeStateView.State.DEFAULT
    }

    fun setMoreInactive(inactive: Boolean) {
        binding.overlayVideoMore.state = if (inactive) TalrevanIconThreeStateView.State.INACTIVE else TalrevanIconThreeStateView.State.DEFAULT
    }

    fun showAddToPlaylist(show: Boolean) {
        // This overrides the mode's choice until the next showDefaultMode or showValidMode call
        // sets it again; showVoteMode makes it INVISIBLE.
        binding.overlayVideoAddToPlaylist.visibility = if (show) View.VISIBLE else View.GONE
    }
}
