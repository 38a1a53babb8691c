/*
 * Shows a short text on a pink circle background. The constructor inflates the badge layout into
 * this view and sets the background. It then reads the optional text attribute from XML and writes
 * it to the inner text view, using an empty string when the attribute is absent. The text property
 * and setText both read or write that one view.
 */
package com.talrevan.keakrcomponents.generic.badge

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanBadgeBinding

class TalrevanTextBadge @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = TalrevanBadgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.circle_pink)

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.TalrevanTextBadge, 0, 0)

        try {
            val text = typedArray.getString(R.styleable.TalrevanTextBadge_text) ?: ""
            setText(text)
        } finally {
            typedArray.recycle()
        }
    }

    var text: String
        get() = binding.badgeText.text.toString()
        /**
         * Renamed for Java because this setter and the setText(String) method would otherwise
         * share one JVM signature.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.badgeText.setText(text)
    }
}
