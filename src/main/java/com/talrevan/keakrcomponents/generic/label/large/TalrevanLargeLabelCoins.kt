/*
 * Builds a coin-amount label: text next to a coin icon, with a dark or a light colour theme. init
 * reads text, the receivable flag and colorTheme from XML, then applies each through the same
 * public setters a caller can use later. XML and code configuration therefore go through one path.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLabelCoinsBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanLargeLabelCoins @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TalrevanLabelCoinsBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(getPx(5), getPx(1), getPx(5), getPx(1))
        val attributeArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanLargeLabelCoins,
            0, 0
        )
        try {
            setText(attributeArray.getString(R.styleable.TalrevanLargeLabelCoins_text) ?: "")
            // Defaults to false, which shows the default coins icon.
            setCoinsReceivable(attributeArray.getBoolean(R.styleable.TalrevanLargeLabelCoins_isReceivable, false))
            // colorTheme defaults to 0, which gives white text on the dark background.
            updateTheme(attributeArray.getInteger(R.styleable.TalrevanLargeLabelCoins_colorTheme, 0))
        } finally {
            attributeArray.recycle()
        }
    }

    fun updateTheme(theme: Int) {
        // Only 0 and 1 are handled; any other number leaves the text colour and the background as
        // they were.
        when (theme) {
            0 -> {
                binding.labelCoinsText.setTextColor(TalrevanTextView.TextColor.WHITE)
                this.setBackgroundResource(R.drawable.label_black_dark_background)
            }
            1 -> {
                binding.labelCoinsText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                this.setBackgroundResource(R.drawable.label_whilte_background)
            }
        }
    }

    fun setCoinsReceivable(isReceivable: Boolean) {
        // Picks the receive icon when true and the default coins icon when false; only the icon
        // changes, not the text.
        binding.labelCoinsIcon.setDefaultIcon(
            if (isReceivable) R.drawable.styleguide_icon_24_px_action_coins_receive
            else R.drawable.styleguide_icon_24_px_action_coins_default
        )
    }

    var text: String
        get() = binding.labelCoinsText.text.toString()
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.labelCoinsText.text = text
    }
}
