/*
 * A tappable row that pairs a text label with a two-state check icon. The icon's state is the only
 * record of whether the row is checked. The label can come from the text XML attribute, and each
 * click flips the state. Disabling the row hides the icon and turns the text dark grey.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCheckboxSelectItemviewBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCheckboxSelectItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    private val binding = TalrevanCheckboxSelectItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setBackgroundResource(R.color.black_dark)
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.TalrevanCheckboxSelectItemView, 0, 0
            )
            // The typed array is recycled in finally, so it is released even if setText throws.
            try {
                setText(typedArray.getString(R.styleable.TalrevanCheckboxSelectItemView_text))
            } finally {
                typedArray.recycle()
            }
        }
        // Each click reads the current icon state and writes its opposite, so checked toggles on
        // and off with every tap.
        setOnClickListener {
            isChecked(!isChecked())
        }
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }

    /**
     * Checked maps to the DEFAULT icon state and unchecked to INACTIVE. isChecked() reads the same
     * mapping back, so any state other than DEFAULT counts as unchecked.
     */
    fun isChecked(checked: Boolean) {
        binding.checkBoxIconView.setState(
            if (checked) TalrevanIconTwoStateView.State
                .DEFAULT else TalrevanIconTwoStateView.State.INACTIVE
        )
    }

    fun isChecked(): Boolean {
        return binding.checkBoxIconView.currentState == TalrevanIconTwoStateView.State.DEFAULT
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.checkBoxIconView.visibility = VISIBLE
            binding.textView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.checkBoxIconView.visibility = GONE
            binding.textView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

    fun getOnCheckChangedListener(): OnCheckChangedListener? {
        return null
    }

    fun setOnCheckChangedListener(onCheckChangedListener: OnCheckChangedListener?) {}
}
