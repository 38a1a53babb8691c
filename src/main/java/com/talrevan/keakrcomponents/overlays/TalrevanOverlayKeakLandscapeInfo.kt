/*
 * Shows a compact one-line info strip for landscape playback: a combined username and video-name
 * text, plus a beat name next to a spinning icon. The caller builds the combined text and passes
 * it in. The icon's rotation animator is created on the first start and reused after that.
 */
package com.talrevan.keakrcomponents.overlays

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayKeakLandscapeInfoBinding
import com.talrevan.keakrcomponents.tools.px

class TalrevanOverlayKeakLandscapeInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanOverlayKeakLandscapeInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until the rotation is first started. Pausing before then does nothing.
     */
    private var beatIconRotate: ObjectAnimator? = null

    init {
        setPadding(20.px, 20.px, 20.px, 20.px)
        binding.usernameVideoNameTextView.showShadowLayer()
        binding.beatNameTextView.showShadowLayer()
    }

    fun setUsernameVideoName(username: String) {
        binding.usernameVideoNameTextView.text = username.trim()
    }

    fun showBeatInfoLayout(visible: Boolean) {
        // The icon and the name are separate views, so both are toggled together. GONE frees their
        // space.
        binding.beatIcon.visibility = if (visible) VISIBLE else GONE
        binding.beatNameTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setBeatName(beatName: String) {
        binding.beatNameTextView.text = beatName.trim()
    }

    fun startOrResumeBeatIconRotation() {
        // Resumes from the current angle when paused. Otherwise start() begins again at 0 degrees.
        beatIconRotate?.let {
            if (it.isPaused) {
                it.resume()
            } else {
                it.start()
            }
        } ?: run {
            // One full turn every 2000 ms at constant speed, repeating forever.
            beatIconRotate = ObjectAnimator.ofFloat(binding.beatIcon, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    fun pauseBeatIconRotation() {
        beatIconRotate?.pause()
    }

}
