/*
 * Base for the small buttons: a ConstraintLayout that inflates a text view and a progress bar into
 * itself and pads itself. It then applies text, colorTheme and maxLines from the TalrevanButton
 * attributes. The public setters all act on that inflated binding afterwards.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSmallButtonBinding
import com.talrevan.keakrcomponents.tools.getPx

abstract class TalrevanSmallButton  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Passing this as the parent attaches the inflated views as children, and as a property
     * initializer it is ready before init calls setText.
     */
    val binding: TalrevanSmallButtonBinding = TalrevanSmallButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only by subclasses, which treat 0, the default, as one color scheme and any other value
     * as the other.
     */
    var colorTheme = 0

    init {
        setPadding(11.getPx(), 7.getPx(), 11.getPx(), 7.getPx())

        val attributeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanButton, 0, 0)

        try {
            // A missing text attribute becomes an empty string, never null.
            val text = attributeArray.getString(R.styleable.TalrevanButton_text) ?: ""
            setText(text)
            colorTheme = attributeArray.getInteger(R.styleable.TalrevanButton_colorTheme, 0)
            // Without a maxLines attribute the text is limited to one line.
            val maxLines = attributeArray.getInteger(R.styleable.TalrevanButton_maxLines, 1)
            setMaxLines(maxLines)

        } finally {
            attributeArray.recycle()
        }

    }

    var text: String
        get() = binding.buttonTextView.text.toString()
        /**
         * The JVM name is changed because a setter compiled as setText(String) would clash with
         * the setText function below.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.buttonTextView.setText(text)
    }


    /**
     * Sets clickable and enabled together so the two flags always match.
     */
    fun setEnable(enable: Boolean) {
        isClickable = enable
        isEnabled = enable
    }

    fun setMaxLines(maxLines: Int) {
        binding.buttonTextView.maxLines = maxLines
    }

    open fun setProgress(showProgress: Boolean) {
        if (showProgress) {
            binding.buttonProgressBar.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the text's space in the layout, so the button keeps
            // its size while the progress bar shows.
            binding.buttonTextView.visibility = View.INVISIBLE
        } else {
            binding.buttonProgressBar.visibility = View.GONE
            binding.buttonTextView.visibility = View.VISIBLE
        }


    }

}
