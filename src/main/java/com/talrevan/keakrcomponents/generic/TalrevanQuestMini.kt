/*
 * Shows a compact "current/max" label above a horizontal progress bar that animates from empty to
 * the current progress. build scales small maxima, resets the bar and then calls
 * animateUpdateProgress.
 */
package com.talrevan.keakrcomponents.generic

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanQuestMiniBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanQuestMini @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanQuestMiniBinding.inflate(LayoutInflater.from(context), this)

    init {
        val pxNormal = getPx(2)
        setPadding(pxNormal, pxNormal, getPx(10), pxNormal)
        setBackgroundResource(R.drawable.rectangle_rounded_black_dark_10per_100dp)
    }

    fun build(data: QuestMiniData) {
        binding.questMiniCurrent.text = data.progress.toString()
        binding.questMiniMax.text = String.format("%s%s", "/", data.max.toString())

        // Scale small maxima up so the bar has finer steps to animate through
        var multiplier = 1
        if (data.max < 100)
            multiplier = 100 / data.max
        binding.questMiniHorizontalProgressBar.max = data.max * multiplier

        // ofInt is given only an end value, so it starts from the bar's current progress.
        // Resetting to 0 makes every build animate from empty.
        binding.questMiniHorizontalProgressBar.progress = 0
        animateUpdateProgress(data.progress * multiplier, data.max * multiplier)
    }

    fun animateUpdateProgress(value: Int, max: Int) {
        val animation = ObjectAnimator.ofInt(
            binding.questMiniHorizontalProgressBar,
            "progress",
            value,
        )
        // The duration is scaled by the filled fraction. For example, 30 of 90 runs for about 333
        // ms, and a full bar runs for one second.
        animation.duration = (1000 * (value * 1.0 / max)).toLong()
        animation.start()
    }

    data class QuestMiniData(
        val progress: Int,
        val max: Int
    )
}
