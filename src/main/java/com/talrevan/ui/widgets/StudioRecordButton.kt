/*
 * A record button whose inner shape changes between a rounded shape at full size and a smaller
 * square with rounded corners. init sets the border and starts the inner view at a corner radius
 * of 100. startOnPlayAnimation shrinks the inner view to 60% and lowers its radius from 100 to 20
 * over 200 ms. startOnStopAnimation runs the reverse. Both the radius and the scale animators run
 * together on each call. All three places cast the inner view's background to GradientDrawable, so
 * any other drawable type throws.
 */
package com.talrevan.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.talrevan.app.R
import com.talrevan.databinding.WidgetStudioRecordButtonBinding

class StudioRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetStudioRecordButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.studio_record_border)

        val gradientDrawable = binding.innerRecordButton.background as GradientDrawable
        // Matches the end value of the stop animation, so the first play animation starts from the
        // resting shape.
        gradientDrawable.cornerRadius = 100f
    }

    fun startOnStopAnimation() {
        val gradientDrawable = binding.innerRecordButton.background as GradientDrawable
        // Each frame writes the animated radius straight into the inner view's background
        // drawable.
        ValueAnimator.ofFloat(20f, 100f).setDuration(200).apply {
            addUpdateListener {
                gradientDrawable.cornerRadius = it.animatedValue as Float
            }
        }.start()

        // Scales from 60% back to full size around the view's center, with both pivots at 0.5
        // relative to the view.
        val scaleAnimation =
            ScaleAnimation(
                0.6f,
                1f,
                0.6f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        // Keeps the final scale after the animation ends; without it, the view would jump back to
        // its unscaled size.
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 200

        binding.innerRecordButton.startAnimation(scaleAnimation)
    }

    fun startOnPlayAnimation() {
        val gradientDrawable = binding.innerRecordButton.background as GradientDrawable
        // The reverse of the stop animation: the radius goes from 100 to 20 over the same 200 ms.
        ValueAnimator.ofFloat(100f, 20f).setDuration(200).apply {
            addUpdateListener {
                gradientDrawable.cornerRadius = it.animatedValue as Float
            }
        }.start()

        val scaleAnimation =
            ScaleAnimation(
                1f,
                0.6f,
                1f,
                0.6f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        // Keeps the inner view at 60% after the animation, until startOnStopAnimation scales it
        // back.
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 200

        binding.innerRecordButton.startAnimation(scaleAnimation)
    }
}
