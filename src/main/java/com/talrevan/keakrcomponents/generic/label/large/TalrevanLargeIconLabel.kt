/*
 * Builds a secondary-styled label with text and up to three icons, configured from XML attributes
 * at construction and changeable afterwards. init reads icon, text and shrinkPadding from the
 * styleable, then fixes the text colour to white. setIcon and showIcon act only on the first icon
 * view. setIcons resets all three views and shows one per valid list entry.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLargeIconLabelViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanLargeIconLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TalrevanLargeIconLabelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.label_secondary_background)

        val attributeArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanLargeIconLabel,
            0, 0
        )
        // The finally block recycles the TypedArray even if a read throws, since the array must
        // not be used after recycle.
        try {
            // getResourceId returns -1 when the icon attribute is absent, and setIcon treats -1 as
            // no change.
            setIcon(attributeArray.getResourceId(R.styleable.TalrevanLargeIconLabel_icon, -1))
            setText(attributeArray.getString(R.styleable.TalrevanLargeIconLabel_text) ?: "")

            // shrinkPadding removes the top and bottom padding
            if (attributeArray.getBoolean(R.styleable.TalrevanLargeIconLabel_shrinkPadding, false))
                setPadding(getPx(5), getPx(0), getPx(5), getPx(0))
            else
                setPadding(getPx(5), getPx(3), getPx(5), getPx(3))
        } finally {
            attributeArray.recycle()
        }

        binding.label.setTextColor(TalrevanTextView.TextColor.WHITE)
    }

    /**
     * Reads back from the text view, so it also reflects text set through setText(Int).
     */
    var text: String
        get() = binding.label.text.toString()
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String) {
        binding.label.text = text
    }

    fun setText(textResource: Int) {
        binding.label.setText(textResource)
    }

    fun setIcon(bitmap: Bitmap?) {
        binding.iconView.setDefaultIcon(bitmap)
    }

    fun setIcon(resourceId: Int) {
        // -1 marks no icon, so the icon view keeps whatever it showed before.
        if (resourceId == -1)
            return

        binding.iconView.setDefaultIcon(resourceId)
    }

    fun showIcon(isShown: Boolean) {
        binding.iconView.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun setIcons(iconResources: List<Int>?) {
        // Hides all three first, so any slot without a valid entry stays hidden; for example,
        // listOf(a, -1) shows only the first icon. Entries past index 2 are ignored.
        binding.iconView.visibility = View.GONE
        binding.iconView2.visibility = View.GONE
        binding.iconView3.visibility = View.GONE
        if (iconResources.isNullOrEmpty()) return
        if (iconResources[0] != -1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setDefaultIcon(iconResources[0])
        }
        if (iconResources.size > 1 && iconResources[1] != -1) {
            binding.iconView2.visibility = View.VISIBLE
            binding.iconView2.setDefaultIcon(iconResources[1])
        }
        if (iconResources.size > 2 && iconResources[2] != -1) {
            binding.iconView3.visibility = View.VISIBLE
            binding.iconView3.setDefaultIcon(iconResources[2])
        }
    }
}
