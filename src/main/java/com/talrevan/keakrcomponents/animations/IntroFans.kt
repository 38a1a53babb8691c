/*
 * Lottie view that loops the intro fans animation without end and starts it each time the view is
 * attached to a window.
 */
package com.talrevan.keakrcomponents.animations

import android.animation.ValueAnimator.INFINITE
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talrevan.keakrcomponents.R

class IntroFans @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        repeatCount = INFINITE
        setAnimation(R.raw.animation_intro_fans)
    }

    override fun onAttachedToWindow() {
        // super runs first, so play begins once attachment is done.
        super.onAttachedToWindow()
        playAnimation()
    }
}
