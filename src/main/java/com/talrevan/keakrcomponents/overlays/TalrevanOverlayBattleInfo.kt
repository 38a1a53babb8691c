/*
 * Shows a battle's details over a video from an inflated layout: the author's avatar, username and
 * badges, both participants' names, an optional beat row with a spinning icon, and a
 * date-and-views line. Each setter writes straight to its view. The beat icon's spin comes from
 * one animator that is created lazily and then paused or resumed by the two rotation methods.
 */
package com.talrevan.keakrcomponents.overlays

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayBattleInfoBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanOverlayBattleInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanOverlayBattleInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until the first startOrResumeBeatIconRotation call, then kept so that later calls reuse
     * the same animator.
     */
    private var beatIconRotate: ObjectAnimator? = null

    init {
        setPadding(20.px, 20.px, 20.px, 20.px)
        binding.usernameTextView.showShadowLayer()
        binding.battleUsername1.showShadowLayer()
        binding.battleUsername2.showShadowLayer()
        binding.beatNameTextView.showShadowLayer()
        binding.dateAndViewsTextView.showShadowLayer()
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

    fun setParticipantsName(username1: String, username2: String) {
        binding.battleUsername1.text = username1.trim()
        binding.battleUsername2.text = username2.trim()
    }

    fun showBeatInfoLayout(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden beat row takes up no space in the layout.
        binding.beatLayout.visibility = if (visible) VISIBLE else GONE
    }

    fun setBeatName(beatName: String) {
        binding.beatNameTextView.text = beatName.trim()
    }

    fun showDateAndViews(visible: Boolean) {
        binding.dateAndViewsTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setDateAndViews(dateAndViews: String) {
        // Unlike the name setters, this text is shown exactly as given, without trimming.
        binding.dateAndViewsTextView.text = dateAndViews
    }

    fun startOrResumeBeatIconRotation() {
        // A paused animator resumes from its current angle. An existing animator that is not
        // paused gets start(), which runs it again from 0 degrees.
        beatIconRotate?.let {
            if (it.isPaused) {
                it.resume()
            } else {
                it.start()
            }
        } ?: run {
            // On the first call this makes one full turn, from 0 to 360 degrees, every 2000 ms at
            // constant speed, repeating until it is paused.
            beatIconRotate = ObjectAnimator.ofFloat(binding.beatIcon, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    fun pauseBeatIconRotation() {
        // Does nothing before the first start, because the animator is still null.
        beatIconRotate?.pause()
    }

}
