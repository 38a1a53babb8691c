/*
 * Shows a two-thumb range slider inside the filter layout inherited from TalrevanFilterView, with
 * a text label for each thumb value that moves along the track. build stores the range and text
 * pattern, sets both thumbs and attaches the thumb-change and tracking listeners, so it must run
 * before the slider reports values. While a thumb moves, its label text and horizontal offset are
 * refreshed, and when a drag ends the registered OnSliderValueChangedListener receives both
 * current values. Label offsets depend on sliderLength, which is measured only once the filter is
 * first expanded.
 */
package com.talrevan.keakrcomponents.generic.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.keakrcomponents.databinding.WidgetFilterSliderBinding
import io.apptik.widget.MultiSlider

class TalrevanSliderFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanFilterView(context, attrs, defStyleAttr) {

    data class SliderData(val currentLowerValue: Int,
                          val currentHigherValue: Int,
                          val min: Int,
                          val max: Int,
                          val textPattern: String? = null)

    interface OnSliderValueChangedListener {
        fun onStopTrackingTouch(lowerValue: Int, higherValue: Int)
    }

    /**
     * Inflated straight into the parent's filterLayout (attach = true), so the slider sits inside
     * the container the base class provides.
     */
    private val binding: WidgetFilterSliderBinding = WidgetFilterSliderBinding.inflate(LayoutInflater.from(context), parentBinding.filterLayout, true)
    /**
     * Usable track width in pixels; it stays 0 until expandFilter measures it, so before that both
     * labels keep a zero offset.
     */
    private var sliderLength = 0
    private var min = 0
    private var max = 0
    private var textPattern: String? = null

    private var listener: OnSliderValueChangedListener? = null

    fun build(sliderData: SliderData) {

        this.textPattern = sliderData.textPattern
        this.min = sliderData.min
        this.max = sliderData.max

        // The thumb value listener is attached only after the thumbs are set, so the labels are
        // filled here explicitly.
        updateMinText(sliderData.currentLowerValue)
        updateMaxText(sliderData.currentHigherValue)

        binding.multiSlider.min = sliderData.min
        binding.multiSlider.max = sliderData.max
        binding.multiSlider.getThumb(0).value = sliderData.currentLowerValue
        binding.multiSlider.getThumb(1).value = sliderData.currentHigherValue
        binding.multiSlider.setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
            if (thumbIndex == 0) {
                updateMinText(value)
                updateMinTextPosition(value)
            } else if (thumbIndex == 1) {
                updateMaxText(value)
                updateMaxTextPosition(value)
            }
        }
        binding.multiSlider.setOnTrackingChangeListener(object : MultiSlider.OnTrackingChangeListener {
            override fun onStartTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, thumbIndex: Int) { /*nothing*/ }
            override fun onStopTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, thumbIndex: Int) {
                // Reports both thumbs, whichever one was dragged; the stored min and max are used
                // only when the slider or a thumb is null.
                listener?.onStopTrackingTouch(multiSlider?.getThumb(0)?.value ?: min,
                    multiSlider?.getThumb(1)?.value ?: max)
            }
        })
        isEnabled = true
    }

    override fun expandFilter(expand: Boolean, needAnimation: Boolean) {
        super.expandFilter(expand, needAnimation)
        if (expand && binding.multiSlider.width <= 0) {
            //hack to init seekbar text when it is the first time filter is opened
            //seekbar view measured width is 0 (because it is collapsible)
            post {
                // Posting defers this until after layout, when the width is known; padding is
                // removed so the offset matches the track itself.
                sliderLength = binding.multiSlider.width - binding.multiSlider.paddingStart - binding.multiSlider.paddingEnd
                updateMinTextPosition(binding.multiSlider.getThumb(0).value)
                updateMaxTextPosition(binding.multiSlider.getThumb(1).value)
            }
        }
    }

    private fun updateMinText(lowerValue: Int) {
        binding.seekBarCurrentValueMin.text = textPattern?.run { String.format(this, lowerValue) } ?: run { "$lowerValue" }
    }

    private fun updateMaxText(higherValue: Int) {
        binding.seekBarCurrentValueMax.text = textPattern?.run { String.format(this, higherValue) } ?: run { "$higherValue" }
    }

    private fun updateMinTextPosition(lowerValue: Int) {
        // The offset from the left is the value's fraction of the range times the track length,
        // e.g. min 0, max 100, value 25 and sliderLength 400 give 100 px.
        binding.seekBarCurrentValueMin.translationX = ((lowerValue - binding.multiSlider.min).toFloat() / (binding.multiSlider.max - binding.multiSlider.min)) * sliderLength
    }

    private fun updateMaxTextPosition(higherValue: Int) {
        // A negative offset pulls the right label left by the unused fraction: with the same
        // range, value 75 gives -(1 - 0.75) * 400 = -100 px.
        binding.seekBarCurrentValueMax.translationX = -(1 - ((higherValue - binding.multiSlider.min).toFloat() / (binding.multiSlider.max - binding.multiSlider.min))) * sliderLength
    }

    fun getCurrentLowerValue() = binding.multiSlider.getThumb(0).value

    fun getCurrentHigherValue() = binding.multiSlider.getThumb(1).value

    fun setOnSliderValueChangedListener(listener: OnSliderValueChangedListener?) {
        this.listener = listener
    }
}
