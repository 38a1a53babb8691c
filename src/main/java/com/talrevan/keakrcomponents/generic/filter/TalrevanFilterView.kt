/*
 * Provides a collapsible filter section whose title row, while the view is enabled, toggles a
 * content area between shown and hidden, with a fade-in when a tap opens it. Subclasses inflate
 * their own controls into parentBinding.filterLayout and inherit this collapse behavior. The
 * isExpanded flag records the last open or closed choice, and setEnabled uses it to restore that
 * state when the view is re-enabled.
 */
package com.talrevan.keakrcomponents.generic.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetFilterViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

abstract class TalrevanFilterView : ConstraintLayout {

    val parentBinding = WidgetFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts true, and disabling hides the content without changing it.
     */
    private var isExpanded = true

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        val attributes: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanFilterView, 0, 0)

        try {
            // A missing title attribute yields an empty title.
            val title = attributes.getString(R.styleable.TalrevanFilterView_title) ?: ""
            setTitle(title)
        } finally {
            // Recycled in finally so the TypedArray is released even if setTitle throws.
            attributes.recycle()
        }

        parentBinding.titleLayout.setOnClickListener {
            if (isEnabled) toggleExpandable()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    //region Design
    fun setTitle(title: String) {
        parentBinding.filterTitle.text = title
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            // Reapplies the remembered state without animation; for example, a filter collapsed
            // before disabling stays collapsed after re-enabling.
            expandFilter(isExpanded, false)
            parentBinding.filterDropdown.visibility = View.VISIBLE
            parentBinding.filterTitle.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            parentBinding.filterLayout.visibility = View.GONE
            parentBinding.filterDropdown.visibility = View.GONE
            parentBinding.filterTitle.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }
    //endregion

    //region Logic
    private fun toggleExpandable() {
        expandFilter(!isExpanded, true)
    }

    open fun expandFilter(isExpanded: Boolean, animate: Boolean) {
        if (isExpanded) {
            parentBinding.filterDropdown.setImageResource(R.drawable.styleguide_icon_24_px_arrow_up_inactive)
            parentBinding.filterLayout.visibility = View.VISIBLE

            if (animate) {
                // Resetting to 0 makes the 300 ms fade start from transparent, even if the content
                // was already visible.
                parentBinding.filterLayout.alpha = 0f
                parentBinding.filterLayout.animate().alpha(1f).setDuration(300).start()
            } else {
                parentBinding.filterLayout.alpha = 1f
            }
        } else {
            parentBinding.filterDropdown.setImageResource(R.drawable.styleguide_icon_24_px_arrow_down_inactive)
            parentBinding.filterLayout.visibility = View.GONE
        }
        // Stored last, so the next toggleExpandable call flips the state just applied.
        this.isExpanded = isExpanded
    }
    //endregion
}
