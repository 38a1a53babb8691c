/*
 * Titled field with a length counter. A maxLength attribute, or a later showTextCount call, caps
 * the edit text and shows a "typed/max" label that a watcher refreshes on every change. The label
 * turns pink once the cap is reached.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TitledCounterFormField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitledFormField(context, attrs, defStyleAttr) {

    var size = 0

    /**
     * Runs after the TitledFormField constructor, so binding is already inflated; when there are
     * no attrs, no counter is shown.
     */
    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.TitleFormField, 0, 0).apply {
                try {
                    val maxSize = getInt(R.styleable.TitleFormField_maxLength, -1)
                    showTextCount(maxSize)
                } finally {
                    recycle()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTextCount(maxSize: Int) {
        // Values below 1, including the -1 default for a missing attribute, leave the field with
        // no counter and no filter.
        if (maxSize < 1) return

        this.size = maxSize
        binding.counterTextView.visibility = VISIBLE
        binding.counterTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        binding.counterTextView.text = "${binding.fieldEditText.text?.length ?: 0}/$maxSize"
        binding.fieldEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxSize))
        binding.fieldEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.counterTextView.text = "${s?.length ?: 0}/$maxSize"
                binding.counterTextView.setTextColor(
                    if ((s?.length ?: 0) >= maxSize)
                        TalrevanTextView.TextColor.PINK
                    else
                        TalrevanTextView.TextColor.GREY_DARK
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }
}
