/*
 * Lottie loader that splits one animation into three phases by progress range: a one-shot
 * beginning, a looping loading segment and a one-shot ending. Each play method sets range, repeat
 * count and phase label, then plays; the single animator listener reports the label current at end
 * time. The beginning phase starts at construction.
 */
package com.talrevan.keakrcomponents.animations

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talrevan.keakrcomponents.R

class OnboardingLoader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : LottieAnimationView(context, attrs, defStyleAttr) {

    interface OnboardingLoaderListener {
        fun onAnimationEnd(phase: String)
    }

    companion object {
        /**
         * Ranges: 0 to 0.177 is the beginning, 0.177 to 0.756 loops as loading, 0.756 to 1 is the
         * ending.
         */
        private const val PROGRESS_BEGINNING = 0.177f
        private const val PROGRESS_LOADING = 0.756f
        private const val ANIMATION_PHASE_BEGINNING = "anim_phase_beginning"
        private const val ANIMATION_PHASE_LOADING = "anim_phase_loading"
        private const val ANIMATION_PHASE_ENDING = "anim_phase_ending"
        private const val ANIMATION_PHASE_UNKNOWN = "anim_phase_unknown"
    }

    /**
     * Null until setLoaderListener, so any end reported before that is dropped.
     */
    private var listener: OnboardingLoaderListener? = null
    private var currentPhase = ANIMATION_PHASE_UNKNOWN

    init {
        setAnimation(R.raw.animation_loader_onboarding)
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                listener?.onAnimationEnd(currentPhase)
            }
        })
        playBeginningPhase()
    }

    fun setLoaderListener(l: OnboardingLoaderListener) {
        listener = l
    }

    fun playBeginningPhase() {
        setMinAndMaxProgress(0f, PROGRESS_BEGINNING)
        repeatCount = 0
        currentPhase = ANIMATION_PHASE_BEGINNING
        playAnimation()
    }

    fun playLoadingPhase() {
        setMinAndMaxProgress(PROGRESS_BEGINNING, PROGRESS_LOADING)
        // -1 repeats without end, so this phase never finishes by itself; playEndingPhase moves on
        // to the last segment.
        repeatCount = -1
        currentPhase = ANIMATION_PHASE_LOADING
        playAnimation()
    }

    fun playEndingPhase() {
        setMinAndMaxProgress(PROGRESS_LOADING, 1f)
        repeatCount = 0
        currentPhase = ANIMATION_PHASE_ENDING
        playAnimation()
    }
}
