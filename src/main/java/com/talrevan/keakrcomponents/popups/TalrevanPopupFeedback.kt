/*
 * Shows a feedback popup with one icon and one line of heading text, on a fixed feedback
 * background with 20.getPx padding all round. Icon and text come from XML attributes at
 * construction and can be replaced later through the setters. Both icon setters hand their value
 * to the icon view's setDefaultIcon.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopFeedbackBinding
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanPopupFeedback
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding =
        TalrevanPopFeedbackBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.feedback_background)
        setPadding(20.getPx, 20.getPx, 20.getPx, 20.getPx)
        val attrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanPopupFeedback,
            0,
            0
        )

        // A missing icon attribute gives resource id 0 and missing text gives an empty string. The
        // finally block releases the TypedArray even if a setter throws.
        try {
            setIcon(attrs.getResourceId(R.styleable.TalrevanPopupFeedback_icon, 0))
            setText(attrs.getString(R.styleable.TalrevanPopupFeedback_content) ?: "")
        }
        finally {
            attrs.recycle()
        }
    }

    fun setText(text: String) {
        binding.headingPopupFeedback.text = text
    }

    fun setIcon(iconResId: Int) {
        binding.iconPopupFeedback.setDefaultIcon(iconResId)
    }

    fun setIcon(bitmap: Bitmap) {
        binding.iconPopupFeedback.setDefaultIcon(bitmap)
    }
}
