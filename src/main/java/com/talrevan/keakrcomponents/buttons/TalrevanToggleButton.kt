/*
 * Wraps a switch and an optional label. Attributes set the label text and whether it is shown. The
 * checked state and change listener pass straight through to the switch, so the switch's own state
 * is the only source for isChecked.
 */
package com.talrevan.keakrcomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanToggleButtonBinding

class TalrevanToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanToggleButtonBinding.inflate(LayoutInflater.from(context), this)

    init {

        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanToggleButton, 0, 0).run {
            try {
                // Text & visibility of it
                setText(getString(R.styleable.TalrevanToggleButton_text) ?: "")
                // Defaults to false, so the label stays hidden unless the attribute is set to
                // true.
                withText(getBoolean(R.styleable.TalrevanToggleButton_withText, false))
            } finally {
                recycle()
            }
        }
    }

    fun setText(text: String) {
        binding.switchTextView.text = text
    }

    fun withText(withText: Boolean) {
        // GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
        binding.switchTextView.visibility = if (withText) View.VISIBLE else View.GONE
    }

    var isChecked: Boolean
        get() = binding.switchToggle.isChecked
        set(isChecked) {
            binding.switchToggle.isChecked = isChecked
        }

    /**
     * Replaces any earlier listener, and the listener also fires when isChecked is changed in
     * code, not only on taps.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        binding.switchToggle.setOnCheckedChangeListener(onCheckedChangeListener)
    }
}
