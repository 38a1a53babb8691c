/*
 * Builds a padded, transparent-background row whose only state is the label held in the inflated
 * binding's text view. The label comes from the text attribute at construction, and the text
 * property and setText both read or write that view directly.
 */
package com.talrevan.keakrcomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanDrillDownButtonBinding
import com.talrevan.keakrcomponents.tools.px

class TalrevanDrillDownButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the layout is inflated and attached to this view before init calls
     * setText.
     */
    private val binding = TalrevanDrillDownButtonBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Padding of 4, converted to pixels
        val padding = 4.px

        // Apply deemed padding to each side of the button (in pixels)
        setPadding(padding, padding, padding, padding)

        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanDrillDownButton, 0, 0).run {
            try {
                // Get the text
                val text = getString(R.styleable.TalrevanDrillDownButton_text) ?: ""

                // A missing attribute becomes an empty label rather than null.
                setText(text)
            } finally {
                recycle()
            }
        }

        // Transparent rectangle background
        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    var text: String
        get() = binding.drillDownTextView.text.toString()
        /**
         * The JVM name is changed because a property setter named setText would clash with the
         * setText(String) function below.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.drillDownTextView.text = text
    }
}
