/*
 * Builds an icon-and-text chip like the other small icon label, with a different rounded
 * background and default text colour. It also adds a text property that reads back the label's
 * current content. Construction inflates the binding, sets the padding and background, and then
 * applies the XML attributes through the public setters.
 */
package com.talrevan.keakrcomponents.generic.label.small

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSmallIconOpaqueLabelViewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

class TalrevanSmallIconOpaqueLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TalrevanSmallIconOpaqueLabelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(5.px, 0.px, 5.px, 0.px)
        setBackgroundResource(R.drawable.rectangle_rounded_black_light_10dp)
        // Reads the TalrevanSmallIconLabel styleable, so both icon labels share the same XML
        // attributes.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanSmallIconLabel, 0, 0)
        try {
            setIcon(attributes.getResourceId(R.styleable.TalrevanSmallIconLabel_icon, -1))
            setText(attributes.getString(R.styleable.TalrevanSmallIconLabel_text) ?: "")
            // When no textColor is given, this falls back to enum index 1, while the other icon
            // label uses index 3.
            setTextColor(TalrevanTextView.TextColor.values()[attributes.getInt(R.styleable.TalrevanSmallIconLabel_textColor, 1)])
        }finally {
            attributes.recycle()
        }
    }

    /**
     * The getter returns the label's current text through toString, which includes text that was
     * set from a resource id.
     */
    var text: String?
        get() = binding.label.text.toString()
        /**
         * The property setter and setText(String?) would both compile to setText(String), so the
         * JvmName keeps their JVM signatures apart.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(text: String?) {
        binding.label.text = text
    }

    fun setText(@StringRes textResId: Int) {
        binding.label.setText(textResId)
    }

    fun setIcon(icon: Bitmap?) {
        binding.iconView.setDefaultIcon(icon)
    }
    fun setIcon(@DrawableRes iconDrawableResId: Int) {
        // -1 marks a missing icon attribute, and returning here leaves whatever icon the view
        // already shows.
        if (iconDrawableResId == -1) return
        binding.iconView.setDefaultIcon(iconDrawableResId)
    }

    fun setTextColor(color: TalrevanTextView.TextColor) {
        binding.label.setTextColor(color)
    }
}
