/*
 * List row view with a primary icon, a primary text, an optional secondary icon and a secondary
 * text. These are set from XML attributes at construction and can be changed later through the
 * setters. Each constructor inflates the binding first and then calls init. init reads the
 * TalrevanSimpleItemView styleable, routes every value through the same public setters callers
 * use, then applies a transparent rectangle background.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSimpleItemviewBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanSimpleItemView : ConstraintLayout {

    private val binding: TalrevanSimpleItemviewBinding

    /**
     * Code-only construction: init(null) skips attribute reading and sets only the background, so
     * the layout's defaults remain.
     */
    constructor(context: Context) : super(context){
        binding = TalrevanSimpleItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TalrevanSimpleItemviewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        if(attrs != null) {
            val typedArray: TypedArray = getContext().theme
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.TalrevanSimpleItemView,
                            0, 0
                    )

            try {
                // -1 is the default when the attribute is absent, and both icon setters treat it
                // as "keep the current icon".
                setPrimaryIcon(typedArray.getResourceId(R.styleable.TalrevanSimpleItemView_primaryIcon, -1))
                setSecondaryIcon(typedArray.getResourceId(R.styleable.TalrevanSimpleItemView_secondaryIcon, -1))
                setText(typedArray.getString(R.styleable.TalrevanSimpleItemView_text))
                // The attribute is an ordinal into TextColor.values(). When absent it defaults to
                // 0, the first constant; a value of 2, for example, selects values()[2].
                setTextColor(TalrevanTextView.TextColor.values()[typedArray.getInt(R.styleable.TalrevanSimpleItemView_textColor,0)])
                // Defaults to true, so the secondary icon stays visible unless the XML sets the
                // flag to false.
                hasSecondaryIcon(typedArray.getBoolean(R.styleable.TalrevanSimpleItemView_hasSecondaryIcon, true))
            } finally {
                typedArray.recycle()
            }
        }

        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    fun setPrimaryIcon(iconImage: Int) {
        // -1 marks a missing resource id, so the icon keeps whatever the layout gave it.
        if (iconImage == -1) return
        binding.primaryIcon.setDefaultIcon(iconImage)
    }

    fun setSecondaryIcon(iconImage: Int) {
        if (iconImage == -1) return
        binding.secondaryIcon.setDefaultIcon(iconImage)
    }

    fun setText(text: String?) {
        binding.primaryTextView?.text = text
    }

    fun setTextColor(textColor: TalrevanTextView.TextColor) {
        binding.primaryTextView?.setTextColor(textColor)
    }

    fun hasSecondaryIcon(shouldHave: Boolean) {
        binding.secondaryIcon?.isVisible = shouldHave
    }

    fun setSecondaryText(text: String?) {
        binding.secondaryTextView?.text = text
    }

    /**
     * Only toggles visibility. Text set by setSecondaryText is kept while the view is hidden.
     */
    fun hasSecondaryText(shouldHave: Boolean) {
        binding.secondaryTextView?.isVisible = shouldHave
    }

}
