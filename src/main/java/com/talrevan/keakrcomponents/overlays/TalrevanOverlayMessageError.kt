/*
 * Error overlay with an icon, a title, body text and an optional action button. It is filled from
 * XML attributes at inflation and can be changed later through its setters, each of which writes
 * straight to one bound view.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayMessageErrorBinding

class TalrevanOverlayMessageError @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanOverlayMessageErrorBinding =
        TalrevanOverlayMessageErrorBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // No default style attribute or resource is passed, so only values on the tag or in its
        // style reach these reads.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanOverlayMessageError, 0, 0)

        try {
            typedArray.apply {
                // Missing attributes fall back to the problem illustration, empty strings and a
                // hidden button, so a bare tag still renders.
                setIcon(getResourceId(R.styleable.TalrevanOverlayMessageError_icon, R.drawable.styleguide_illustration_problem))
                setTitle(getString(R.styleable.TalrevanOverlayMessageError_title) ?: "")
                setContent(getString(R.styleable.TalrevanOverlayMessageError_content) ?: "")
                setActionButtonText(getString(R.styleable.TalrevanOverlayMessageError_buttonText) ?: "")
                showActionButton(getBoolean(R.styleable.TalrevanOverlayMessageError_hasActionButton, false))
            }
        } finally{
            // Recycling in finally returns the TypedArray even when a setter throws.
            typedArray.recycle()
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.errorIcon.setImageResource(icon)
    }

    fun setTitle(title: String) {
        binding.errorTitle.text = title
    }

    fun setContent(content: String) {
        binding.errorBody.text = content
    }

    fun setActionButtonText(buttonText: String) {
        binding.errorActionButton.text = buttonText
    }

    fun showActionButton(show: Boolean) {
        binding.errorActionButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The button stays GONE unless hasActionButton is true, so a listener set here has nothing on
     * screen until showActionButton(true) is called.
     */
    fun setOnActionClickListener(listener: View.OnClickListener) {
        binding.errorActionButton.setOnClickListener(listener)
    }
}
