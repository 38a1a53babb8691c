/*
 * Lottie view that loops the intro singers animation without end and starts it each time the view
 * is attached to a window.
 */
package com.talrevan.keakrcomponents.animations

import android.animation.ValueAnimator.INFINITE
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talrevan.keakrcomponents.R

class IntroSingers @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        // Image layers in the animation are looked up under this assets folder.
        imageAssetsFolder = "lottie/intro_singers_images"
        repeatCount = INFINITE
        setAnimation(R.raw.animation_intro_singers)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAnimation()
    }
}
