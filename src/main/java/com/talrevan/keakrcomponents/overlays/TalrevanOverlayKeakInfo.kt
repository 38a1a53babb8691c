/*
 * Shows a video's details over playback: the author's avatar, username and badges, the video name,
 * an optional beat row with a spinning icon, a date-and-views line, and a subscribe label with its
 * separator. The setters write directly to their views. The beat icon uses one lazily built
 * animator that the caller starts or resumes and pauses. normalMode and simplifiedMode switch the
 * avatar and video name on and off together, and init applies normalMode so both start visible.
 */
package com.talrevan.keakrcomponents.overlays

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayKeakInfoBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

class TalrevanOverlayKeakInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanOverlayKeakInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until startOrResumeBeatIconRotation first runs. After that the same animator is
     * resumed or restarted instead of being rebuilt.
     */
    private var beatIconRotate: ObjectAnimator? = null

    init {
        setPadding(20.px, 20.px, 20.px, 20.px)
        binding.usernameTextView.showShadowLayer()
        binding.videoNameTextView.showShadowLayer()
        binding.beatNameTextView.showShadowLayer()
        binding.dateAndViewsTextView.showShadowLayer()
        binding.subscribeSeparator.showShadowLayer()
        // Sets a known starting state, because simplifiedMode may later hide these views.
        normalMode()
    }

    fun setAvatarUrl(url: String?) {
        binding.avatarView.loadAvatar(Avatar(url))
    }

    fun setKeakAuthorUsername(username: String) {
        binding.usernameTextView.text = username.trim()
    }

    fun setOnClickAvatarListener(l: OnClickListener) {
        binding.avatarView.setOnClickListener(l)
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    fun setVideoName(videoName: String) {
        binding.videoNameTextView.text = videoName.trim()
    }

    fun showBeatInfoLayout(visible: Boolean) {
        binding.beatLayout.visibility = if (visible) VISIBLE else GONE
    }

    fun setBeatName(beatName: String) {
        binding.beatNameTextView.text = beatName.trim()
    }

    fun showDateAndViews(visible: Boolean) {
        // GONE removes the line from the layout, so the views constrained to it can move into its
        // space.
        binding.dateAndViewsTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setDateAndViews(dateAndViews: String) {
        binding.dateAndViewsTextView.text = dateAndViews
    }

    fun startOrResumeBeatIconRotation() {
        beatIconRotate?.let {
            if (it.isPaused) {
                it.resume()
            } else {
                // Reached when the animator exists but is not paused, for example after it has
                // ended. start() runs it again from 0 degrees.
                it.start()
            }
        } ?: run {
            // One turn, from 0 to 360 degrees, every 2000 ms with linear timing and infinite
            // repeats, so the spin looks continuous.
            beatIconRotate = ObjectAnimator.ofFloat(binding.beatIcon, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    fun pauseBeatIconRotation() {
        // Safe to call before any start: with no animator yet, the safe call does nothing.
        beatIconRotate?.pause()
    }

    fun setSubscribeText(text: String?) {
        // A null text clears the label instead of leaving the previous text in place.
        binding.subscribeTextView.text = text ?: ""
    }

    fun showSubscribeText(visible: Boolean) {
        // The separator and the label are always shown or hidden as a pair, so the separator never
        // stands alone.
        binding.subscribeSeparator.visibility = if (visible) VISIBLE else GONE
        binding.subscribeTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setSubscribeClickListener(listener: OnClickListener?) {
        binding.subscribeTextView.setOnClickListener(listener)
    }

    fun setSubscribeTextState(isSubscribed: Boolean) {
        // The subscribed state is shown only through colour: WHITE when subscribed, BRAND
        // otherwise. The text and the click listener are left unchanged.
        if (isSubscribed) {
            binding.subscribeTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.subscribeTextView.setTextColor(TalrevanTextView.TextColor.BRAND)
        }
    }

    fun normalMode() {
        binding.avatarView.visibility = VISIBLE
        binding.videoNameTextView.visibility = VISIBLE
    }

    fun simplifiedMode() {
        // Both views are GONE, so the layout gives up their space rather than leaving blanks.
        binding.avatarView.visibility = GONE
        binding.videoNameTextView.visibility = GONE
    }

}
