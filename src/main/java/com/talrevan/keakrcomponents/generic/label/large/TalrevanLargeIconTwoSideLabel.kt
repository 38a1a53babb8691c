/*
 * Builds a secondary-styled label with text between a left and a right icon view, which setIcon
 * fills with the same image. init reads icon and text from XML, recycles the attributes and sets
 * white text. After construction, each setIcon overload updates both views in one call, and
 * showIcon toggles each side's visibility on its own.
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
import com.talrevan.keakrcomponents.databinding.TalrevanIconTwoSideLabelViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * Shows one icon on both sides of the text. Attributes come from the TalrevanLargeIconLabel
 * styleable, but only icon and text are read here, and the padding is fixed.
 */
class TalrevanLargeIconTwoSideLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TalrevanIconTwoSideLabelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(getPx(5), getPx(3), getPx(5), getPx(3))
        setBackgroundResource(R.drawable.label_secondary_background)

        val attributeArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanLargeIconLabel,
            0, 0
        )
        try {
            // A missing icon attribute gives -1, which setIcon skips, so both icon views stay as
            // inflated.
            setIcon(attributeArray.getResourceId(R.styleable.TalrevanLargeIconLabel_icon, -1))
            setText(attributeArray.getString(R.styleable.TalrevanLargeIconLabel_text) ?: "")

        } finally {
            attributeArray.recycle()
        }

        binding.label.setTextColor(TalrevanTextView.TextColor.WHITE)
    }

    fun setText(text: String) {
        binding.label.text = text
    }

    fun setText(textResource: Int) {
        binding.label.setText(textResource)
    }

    fun setIcon(bitmap: Bitmap?) {
        binding.iconView.setDefaultIcon(bitmap)
        binding.rightIconView.setDefaultIcon(bitmap)
    }

    fun setIcon(resourceId: Int) {
        // Returning before either view is touched keeps the left and right icons matching.
        if (resourceId == -1)
            return

        binding.iconView.setDefaultIcon(resourceId)
        binding.rightIconView.setDefaultIcon(resourceId)
    }

    /**
     * The two flags are independent; GONE frees the hidden icon's space in the layout, unlike
     * INVISIBLE.
     */
    fun showIcon(isLeftShown: Boolean, isRightShown: Boolean) {
        binding.iconView.visibility = if (isLeftShown) View.VISIBLE else View.GONE
        binding.rightIconView.visibility = if (isRightShown) View.VISIBLE else View.GONE
    }
}
