/*
 * A volume row whose icon and starting percentage come from XML attributes, with a seek bar and a
 * percent label kept in step. Progress changes rewrite the label and are passed to
 * onVolumeChangedListener.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.R
import com.talrevan.databinding.WidgetTalrevanVolumeBinding
import java.util.Locale

class TalrevanVolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetTalrevanVolumeBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanVolumeView, 0, 0)

        try {
            val volumeImage = attributes.getResourceId(R.styleable.TalrevanVolumeView_volume_image, 0)
            val currentVolume = attributes.getInteger(R.styleable.TalrevanVolumeView_volume, 0)

            binding.volumeImage.setImageResource(volumeImage)
            // The initial value is set before the change listener exists, so the label is written
            // here and no listener hears it.
            binding.volumeSeekBar.progress = currentVolume
            binding.volumePercentageText.text = String.format(Locale.getDefault(), "%d%%", currentVolume)
        } finally {
            // Recycling in finally returns the attribute array even if applying a value throws.
            attributes.recycle()
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 40 shows as 40%.
                binding.volumePercentageText.text = String.format(Locale.getDefault(), "%d%%", progress)
                onVolumeChangedListener?.onVolumeChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Initialized after the init block, which works because the seek-bar listener reads it only on
     * later changes.
     */
    var onVolumeChangedListener: OnVolumeChangedListener? = null

    fun setOnVolumeChangeListener(onVolumeChangedListener: OnVolumeChangedListener) {
        this.onVolumeChangedListener = onVolumeChangedListener
    }

    fun setCurrentVolumeInPercentage(volume: Int) {
        // A standard SeekBar reports a changed value to its listener with fromUser false, so the
        // label and listener update too.
        binding.volumeSeekBar.progress = volume
    }

    interface OnVolumeChangedListener {
        fun onVolumeChanged(volume: Int)
    }
}
