/*
 * Pairs a switch with a paragraph text view whose text, color, visibility and initial checked
 * state all come from XML attributes at construction. Afterwards the setters, the text and
 * isChecked properties and the listener hook read or write the binding's views directly, so this
 * class keeps no state of its own.
 */
package com.talrevan.keakrcomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanToggleRightTextBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanToggleRightText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanToggleRightTextBinding.inflate(LayoutInflater.from(context), this)

    init {

        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanToggleRightText, 0, 0).run {
            try {
                // Text, color, visibility & checked state
                setText(getString(R.styleable.TalrevanToggleRightText_text) ?: "")
                // The textColor attribute is used as an index into TextColor.values(). The default
                // 0 picks the first constant, and a value outside the enum's range would throw
                // here.
                setTextColor(TalrevanTextView.TextColor.values()[getInt(R.styleable.TalrevanToggleRightText_textColor, 0)])
                withText(getBoolean(R.styleable.TalrevanToggleRightText_withText, false))
                // This runs before any listener can be attached, because
                // setOnCheckedChangeListener is only callable after construction, so the XML
                // checked state fires no callback.
                isChecked = getBoolean(R.styleable.TalrevanToggleRightText_isChecked, false)
            } finally {
                recycle()
            }
        }
    }

    var text: String
        get() = binding.paragraphToggleRightText.text.toString()
        /**
         * The JVM name is changed so this setter does not clash with the setText(String) function.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.paragraphToggleRightText.text = text
    }

    fun setTextColor(textColor: TalrevanTextView.TextColor) {
        binding.paragraphToggleRightText.setTextColor(textColor)
    }

    /**
     * Shows or hides the paragraph text; the switch stays visible either way.
     */
    fun withText(withText: Boolean) {
        binding.paragraphToggleRightText.visibility = if (withText) View.VISIBLE else View.GONE
    }

    /**
     * Reflects the switch, including user taps made since it was last set.
     */
    var isChecked: Boolean
        get() = binding.switchToggleRightText.isChecked
        set(isChecked) {
            binding.switchToggleRightText.isChecked = isChecked
        }

    /**
     * Replaces any earlier listener, and the listener also fires when isChecked changes in code.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        binding.switchToggleRightText.setOnCheckedChangeListener(onCheckedChangeListener)
    }
}
