/*
 * Lets the user pick a latency from 0 to 900 on a circular seek bar, with minus and plus buttons
 * stepping by one. Each progress change reported by the bar rewrites the label in whole
 * milliseconds and passes the same value to latencyListener.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.databinding.WidgetLatencyViewBinding
import me.tankery.lib.circularseekbar.CircularSeekBar

class TalrevanLatencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetLatencyViewBinding.inflate(LayoutInflater.from(context), this)

    var latencyListener: LatencyListener? = null

    init {
        binding.latencySeekBar.apply {
            max = 900f
            setOnSeekBarChangeListener(object : CircularSeekBar.OnCircularSeekBarChangeListener {
                override fun onProgressChanged(circularSeekBar: CircularSeekBar?, progress: Float, fromUser: Boolean) {
                    // Fractions are truncated: 450.7 shows as 450 ms and is reported as 450.
                    binding.latencyValue.text = String.format("%d ms", progress.toInt())
                    latencyListener?.onLatencyChanged(progress.toInt())
                }

                override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {}
                override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {}
            })
        }
        binding.latencyMinus.setOnClickListener {
            // Requiring at least 1 keeps the decremented value from going below 0.
            if (binding.latencySeekBar.progress >= 1f)
                binding.latencySeekBar.progress--
        }
        binding.latencyPlus.setOnClickListener {
            // Steps up only while below the 900 maximum set above.
            if (binding.latencySeekBar.progress < 900f)
                binding.latencySeekBar.progress++
        }
    }

    fun setCurrentLatency(latency: Int) {
        binding.latencyValue.text = String.format("%d ms", latency)
        binding.latencySeekBar.progress = latency.toFloat()
    }
}
