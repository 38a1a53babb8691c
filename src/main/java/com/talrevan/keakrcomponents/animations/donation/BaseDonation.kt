/*
 * A ConstraintLayout base that plays a donation alert as one Lottie animation split into three
 * progress ranges: beginning, text and ending. playAnimation clears the view with reset, sets the
 * texts, loads the resource and split points for the chosen style, then starts the beginning
 * range. Subclasses supply the Lottie view and the text-layout show and hide steps. They must
 * register animationListener on that view, because the end of each range is what starts the next
 * one. currentPhase is the shared state that tells the listener which range has just finished.
 */
package com.talrevan.keakrcomponents.animations.donation

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.talrevan.keakrcomponents.R

abstract class BaseDonation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    interface DonationAnimationListener {
        fun onAnimationEnd()
    }

    enum class Style {
        STYLE_MINI_1,
        STYLE_MINI_2,
        STYLE_LARGE_1,
        STYLE_LARGE_2
    }

    data class AnimationData(
        val usernameText: String?,
        val contentText: String?,
        val style: Style
    )

    companion object {
        private const val PHASE_BEGINNING = "phase_beginning"
        private const val PHASE_TEXT = "phase_text"
        private const val PHASE_ENDING = "phase_ending"
        private const val PHASE_UNKNOWN = "phase_unknown"
    }

    /**
     * When this is null, the end of the sequence and any cancellation go unreported.
     */
    private var listener: DonationAnimationListener? = null

    /**
     * Each play method sets this before calling playAnimation, so onAnimationEnd sees the range
     * that has just run. While it is still PHASE_UNKNOWN, an end event matches no branch and does
     * nothing.
     */
    private var currentPhase = PHASE_UNKNOWN
    /**
     * These are fractions of the whole animation, from 0 to 1, and textProgress must stay below
     * endingProgress. The initial values match the mini styles, and playAnimation overwrites them
     * for every style.
     */
    private var textProgress = 0.37f
    private var endingProgress = 0.667f

    fun setListener(listener: DonationAnimationListener?) {
        this.listener = listener
    }

    abstract fun provideLottieAnimationView(): LottieAnimationView

    /**
     * For example, STYLE_LARGE_1 gives a beginning of 0–0.186, a text range of 0.186–0.714 and an
     * ending of 0.714–1.
     */
    fun playAnimation(animationData: AnimationData) {
        // reset runs before setTexts because reset blanks both text views, so calling it
        // afterwards would erase the new texts.
        reset()
        setTexts(animationData.usernameText, animationData.contentText)
        when (animationData.style) {
            Style.STYLE_MINI_1 -> {
                provideLottieAnimationView().setAnimation(R.raw.animation_donation_mini_1)
                textProgress = 0.37f
                endingProgress = 0.667f
            }
            Style.STYLE_MINI_2 -> {
                provideLottieAnimationView().setAnimation(R.raw.animation_donation_mini_2)
                textProgress = 0.37f
                endingProgress = 0.667f
            }
            Style.STYLE_LARGE_1 -> {
                provideLottieAnimationView().setAnimation(R.raw.animation_donation_large_1)
                textProgress = 0.186f
                endingProgress = 0.714f
            }
            Style.STYLE_LARGE_2 -> {
                provideLottieAnimationView().setAnimation(R.raw.animation_donation_large_2)
                textProgress = 0.186f
                endingProgress = 0.714f
            }
        }
        playBeginningPhase()
    }

    abstract fun reset()
    abstract fun setTexts(usernameText: String?, contentText: String?)
    abstract fun showTextLayout()
    abstract fun hideTextLayout()

    private fun playBeginningPhase() {
        // The min and max progress bound playback, so playAnimation runs only from 0 up to the
        // text split point.
        provideLottieAnimationView().setMinAndMaxProgress(0f, textProgress)
        currentPhase = PHASE_BEGINNING
        provideLottieAnimationView().playAnimation()
    }

    private fun playTextPhase() {
        // The text overlay is shown as this middle range starts, so it stays on screen only during
        // that range.
        provideLottieAnimationView().setMinAndMaxProgress(textProgress, endingProgress)
        currentPhase = PHASE_TEXT
        provideLottieAnimationView().playAnimation()
        showTextLayout()
    }

    private fun playEndingPhase() {
        provideLottieAnimationView().setMinAndMaxProgress(endingProgress, 1f)
        currentPhase = PHASE_ENDING
        provideLottieAnimationView().playAnimation()
        hideTextLayout()
    }

    // Chains the phases: beginning -> text -> ending, then notifies the listener.
    val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        // A cancelled run is reported to the listener as an ending.
        override fun onAnimationCancel(animation: Animator) {
            listener?.onAnimationEnd()
        }

        override fun onAnimationEnd(animation: Animator) {
            when (currentPhase) {
                PHASE_BEGINNING -> playTextPhase()
                PHASE_TEXT -> playEndingPhase()
                PHASE_ENDING -> listener?.onAnimationEnd()
            }
        }
    }

}
