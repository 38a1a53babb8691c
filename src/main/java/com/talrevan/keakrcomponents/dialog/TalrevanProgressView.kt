/*
 * Custom ConstraintLayout with a description, a percentage text and an indeterminate progress bar.
 * During construction it reads XML attributes for the text, whether the progress widgets show, and
 * a color theme. It applies them through the same public methods callers use later. updateTheme
 * swaps the background, the text colors and the bar tint. onTalrevanProgress posts the percentage
 * text to the view's message queue.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanProgressViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanProgressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This gives XML inflation a two-argument constructor, since Kotlin default arguments alone
     * create no Java overloads.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is attached to this view. It is initialized before the init block below, since
     * initializers run in declaration order.
     */
    val binding = TalrevanProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Missing attributes fall back to null text, hidden progress widgets and theme 0.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanProgressView, 0, 0).apply {
            try {
                binding.descriptionTextView.text = getText(R.styleable.TalrevanProgressView_text)
                setProgressTextVisible(getBoolean(R.styleable.TalrevanProgressView_showProgress, false))
                updateTheme(getInteger(R.styleable.TalrevanProgressView_colorTheme, 0))
            } finally {
                // recycle sits in finally, so the TypedArray is returned even if applying a value
                // throws.
                recycle()
            }
        }
    }

    fun updateTheme(colorTheme: Int) {
        // Any value other than 0 or 1 leaves the current styling unchanged.
        when (colorTheme) {
            0 -> {
                binding.progressLayout.setBackgroundResource(R.drawable.popup_dark_background)
                binding.apply {
                    descriptionTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
                    progressTextView.setTextColor(TalrevanTextView.TextColor.WHITE)

                    // SRC_IN keeps the spinner's shape and paints it in the theme color.
                    progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                }
            }
            1 -> {
                binding.progressLayout.setBackgroundResource(R.drawable.popup_light_background)
                binding.apply {
                    descriptionTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                    progressTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)

                    progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.black_dark), PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    fun setText(text: String) {
        binding.descriptionTextView.text = text
    }

    fun setProgressTextVisible(visible: Boolean) {
        // The percentage text and the bar are always shown or hidden together.
        if (visible) {
            binding.progressTextView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressTextView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    fun onTalrevanProgress(progress: Int) {
        // Posting lets callers on a worker thread update the view safely, with the text set later
        // on the UI thread. For example, 42 becomes "42 %".
        binding.progressTextView.post { binding.progressTextView.text = "$progress %" }
    }
}
