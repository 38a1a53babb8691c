/*
 * Draws daily progress as a horizontal row of equal-width step views, each showing an "on" or
 * "off" drawable. setProgress rebuilds the row at once, and animateUpdateProgress rebuilds it all
 * off and lights steps one per Timer tick on the main thread. flashingStep pulses one child's
 * background through a single looping colour animator. The timer and flashingIndex fields carry
 * this state between calls. Both rebuild methods cancel any running fill timer first.
 */
package com.talrevan.keakrcomponents.generic

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.tools.getPx
import java.util.Timer
import java.util.TimerTask

class TalrevanQuestDailyProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_transparent_5dp)
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /**
     * One child per step from 1 to max, lit when its number is at most value. For example, value 2
     * and max 5 gives two on and three off. A max of zero or less leaves the row empty.
     */
    fun setProgress(value: Int, max: Int) {
        // Stops a running fill animation so it cannot light steps in the new row.
        timer?.cancel()
        timer = null
        removeAllViews()
        (1..max).forEach { i ->
            addView(buildStep(i <= value))
        }
    }

    private fun buildStep(isActive: Boolean): View {
        return View(context).apply {
            // Zero width with weight 1 splits the row evenly among all steps.
            layoutParams = LayoutParams(0, getPx(8)).also { layoutParams ->
                layoutParams.weight = 1f
            }
            setBackgroundResource(
                if (isActive) R.drawable.quest_progress_daily_on else R.drawable.quest_progress_daily_off
            )
        }
    }

    /**
     * Goes from transparent to blue over one second, then reverses, and repeats forever.
     * flashingStep reuses it for whichever step is flashing.
     */
    private val colorAnimation = ValueAnimator.ofArgb(
        ContextCompat.getColor(context, R.color.transparent),
        ContextCompat.getColor(context, R.color.blue)
    ).apply {
        duration = 1000
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    /**
     * A value of -1 means no step is flashing. getChildAt returns null for -1 or any out-of-range
     * index, so the safe calls do nothing.
     */
    private var flashingIndex = -1

    fun flashingStep(step: Int) {
        // Drops the old listener and clears the old step's tint before switching, so only one step
        // pulses.
        colorAnimation.removeAllUpdateListeners()
        getChildAt(flashingIndex)?.background?.clearColorFilter()
        flashingIndex = step
        colorAnimation.addUpdateListener { animator ->
            getChildAt(step)?.background?.apply {
                val color = animator.animatedValue as Int
                // SRC_OVER draws the animated colour over the drawable, so the colour's alpha sets
                // how strong the tint is.
                val porterDuff  = PorterDuff.Mode.SRC_OVER
                setColorFilter(color,porterDuff)
            }
        }
        colorAnimation.start()
    }

    fun stopFlashingStep() {
        // Paused rather than cancelled. The next flashingStep call starts it again.
        colorAnimation.pause()
        colorAnimation.removeAllUpdateListeners()
        getChildAt(flashingIndex)?.background?.clearColorFilter()
        flashingIndex = -1
    }

    var timer: Timer? = null

    fun animateUpdateProgress(value: Int, max: Int)  {
        var index = 0
        timer?.cancel()
        timer = null
        removeAllViews()
        (1..max).forEach {
            addView(buildStep(false))
        }
        if(value == 0)
            return
        // The period is 1000 / max milliseconds, so a full row fills in about one second. For
        // example, max 4 gives 250 ms per step, and value 2 stops after two ticks. max must be at
        // most 1000, because Timer rejects a zero period.
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so view changes are posted to the
                    // main looper.
                    Handler(Looper.getMainLooper()).post {
                        // Posts can still arrive after the timer is cancelled or replaced.
                        // Checking identity stops them from lighting the new row.
                        if (timer !== this@apply) return@post
                        getChildAt(index)?.setBackgroundResource(
                            R.drawable.quest_progress_daily_on
                        )
                        index++
                        if (index >= value) {
                            timer?.cancel()
                            timer = null
                        }
                    }
                }
            }, 0, 1000 / max.toLong())
        }
    }
}
