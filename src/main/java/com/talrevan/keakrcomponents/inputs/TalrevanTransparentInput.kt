/*
 * An input field on a rounded background with padding, taking its initial text from XML. Its text
 * can be read or written through a property or a method, and the enabled state picks one of two
 * background drawables.
 */
package com.talrevan.keakrcomponents.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTransparentInputBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanTransparentInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        TalrevanTransparentInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanTransparentInput, 0, 0).apply {
            try {
                setText(getString(R.styleable.TalrevanTransparentInput_text))
            } finally {
                recycle()
            }
        }

        setBackgroundResource(R.drawable.rectangle_rounded_black_dark_30per_15dp)

        setPadding(5.getPx(), 5.getPx(), 5.getPx(), 5.getPx())
    }

    /**
     * The property and setText(CharSequence?) would both compile to the same JVM setter, so the
     * setter gets another JVM name.
     */
    var text: CharSequence?
        get() = binding.inputText.text
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: CharSequence?) {
        binding.inputText.setText(text)
    }

    /**
     * Only this view's background changes; the inner input field keeps its own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            setBackgroundResource(R.drawable.rectangle_rounded_black_dark_30per_15dp)
        } else {
            setBackgroundResource(R.drawable.rectangle_rounded_grey_dark_15dp)
        }
    }
}
