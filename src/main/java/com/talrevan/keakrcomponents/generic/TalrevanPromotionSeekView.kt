/*
 * Shows a seek bar with a text label that follows the thumb, mapping each bar position to min plus
 * position times stepSize. build sets the bar's range and the label's first value. It also
 * installs a listener that, on user drags only, reports the mapped value, rewrites the label and
 * moves the label over the thumb through updateValueTextPosition.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.WidgetPromotionSeekViewBinding

class TalrevanPromotionSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnSeekListener {
        fun onSeekChanged(progress: Int)
    }

    val binding = WidgetPromotionSeekViewBinding.inflate(LayoutInflater.from(context), this)

    fun build(min: Int, max: Int, stepSize: Int, listener: OnSeekListener?) {
        // The seek bar works in steps; its progress is the step index
        val range = (max - min) / stepSize
        // With min 10, max 50 and stepSize 5 the bar runs 0..8. The division truncates, so max 52
        // also gives 8 and tops out at 50, and a stepSize of 0 throws ArithmeticException.
        binding.promoSeekBar.max = range
        binding.promoSeekValueText.text = (binding.promoSeekBar.progress * stepSize + min).toString()
        binding.promoSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code neither notifies the listener nor updates or moves the
                // label.
                if (fromUser) {
                    val value = min + progress * stepSize
                    listener?.onSeekChanged(value)
                    binding.promoSeekValueText.text = value.toString()
                    updateValueTextPosition()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    // Centers the value text above the seek bar thumb
    internal fun updateValueTextPosition() {
        val seekViewWidth = binding.promoSeekBar.thumb.bounds.centerX().toFloat()
        val textViewWidth = binding.promoSeekValueText.width
        // The thumb bounds are measured inside the bar's padding, hence adding paddingStart; thumb
        // center 120, label width 40 and padding 16 give translationX 96.
        val x = (seekViewWidth - (textViewWidth / 2f)) + binding.promoSeekBar.paddingStart
        binding.promoSeekValueText.translationX = x
    }
}
