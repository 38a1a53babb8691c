/*
 * Builds a streak label that shows text in one of two colour themes. init reads text and
 * colorTheme from XML, applies them through setText and updateTheme, then recycles the attributes.
 * Code can call the same two methods to change the label later.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLabelStreakBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * Uses the same two colour themes as TalrevanLargeLabelCoins. Top padding is getPx(6) and bottom
 * padding is getPx(5).
 */
class TalrevanLargeLabelStreak @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TalrevanLabelStreakBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(getPx(5), getPx(6), getPx(5), getPx(5))
        val attributeArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanLargeLabelStreak,
            0, 0
        )
        try {
            setText(attributeArray.getString(R.styleable.TalrevanLargeLabelStreak_text) ?: "")
            // Without the attribute the theme is 0, which gives white text on the dark background.
            updateTheme(attributeArray.getInteger(R.styleable.TalrevanLargeLabelStreak_colorTheme, 0))
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws.
            attributeArray.recycle()
        }
    }

    fun updateTheme(theme: Int) {
        // Values other than 0 and 1 fall through and leave the current colours and background in
        // place.
        when (theme) {
            0 -> {
                binding.labelText.setTextColor(TalrevanTextView.TextColor.WHITE)
                this.setBackgroundResource(R.drawable.label_black_dark_background)
            }
            1 -> {
                binding.labelText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                this.setBackgroundResource(R.drawable.label_whilte_background)
            }
        }
    }

    /**
     * Reads back from the text view, so it reflects text set either in XML or through setText.
     */
    var text: String
        get() = binding.labelText.text.toString()
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.labelText.text = text
    }
}
