/*
 * Inflates the shared button layout into a ConstraintLayout and offers setters for its text, line
 * limit, enabled state and progress spinner. The constructor reads text, colorTheme and maxLines
 * from XML. Kotlin runs this class's initializers before those of its subclasses, so subclass init
 * blocks and overrides called from them already see these values.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLargeButtonBinding
import com.talrevan.keakrcomponents.tools.px

abstract class TalrevanLargeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: TalrevanLargeButtonBinding =
        TalrevanLargeButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Setting this only stores the value and does not restyle the button; subclasses read it the
     * next time they restyle. The JvmName keeps the generated setter from clashing with
     * setColorTheme(Int) on the JVM.
     */
    var colorTheme: Int = 0
        @JvmName("setColorThemeProperty") set

    fun setColorTheme(colorTheme: Int) {
        this.colorTheme = colorTheme
    }

    init {

        setPadding(20.px, 10.px, 20.px, 10.px)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanButton, 0, 0
        )
        try {
            // A missing text attribute becomes an empty string, and maxLines defaults to one line.
            val string = typedArray.getString(R.styleable.TalrevanButton_text) ?: ""
            setText(string)
            colorTheme = typedArray.getInteger(R.styleable.TalrevanButton_colorTheme, 0)
            val maxLines = typedArray.getInteger(R.styleable.TalrevanButton_maxLines, 1)
            setMaxLines(maxLines)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * This property has no backing field. It reads and writes the text view directly, so it shows
     * whatever the view currently holds.
     */
    var text: String
        get() = binding.buttonTextView.text.toString()
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.buttonTextView.text = text
    }

    /**
     * Both flags change together, so a disabled button neither takes clicks nor reports itself as
     * enabled.
     */
    fun setEnable(enable: Boolean) {
        isClickable = enable
        isEnabled = enable
    }

    fun setMaxLines(lines: Int) {
        binding.buttonTextView.maxLines = lines
    }

    /**
     * While in progress the text is INVISIBLE rather than GONE, so its space stays reserved in the
     * layout. When progress ends, the bar becomes GONE again.
     */
    open fun setProgress(inProgress: Boolean) {
        if (inProgress) {
            binding.buttonProgressBar.visibility = VISIBLE
            binding.buttonTextView.visibility = INVISIBLE
        } else {
            binding.buttonProgressBar.visibility = GONE
            binding.buttonTextView.visibility = VISIBLE
        }
    }

}
