/*
 * List row view that shows a primary text and a number badge. At construction it inflates its
 * layout, then init applies the text attribute from XML, if any, and sets a transparent rectangle
 * background. Callers change the label and the badge count later through setText and setBadgeText.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSimpleBadgeItemviewBinding

/**
 * Reads only the text attribute, from the same TalrevanSimpleItemView styleable used by
 * TalrevanSimpleItemView.
 */
class TalrevanSimpleBadgeItemView
 constructor(context : Context, attrs : AttributeSet?) : ConstraintLayout(context, attrs) {

    // Inflated in the property initializer, which runs before the init block, so init can already
    // write to the text views.
    private val binding: TalrevanSimpleBadgeItemviewBinding = TalrevanSimpleBadgeItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs : AttributeSet?) {
        if(attrs != null) {
            val typedArray: TypedArray = getContext().theme
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.TalrevanSimpleItemView,
                            0, 0
                    )

            try {
                setText(typedArray.getString(R.styleable.TalrevanSimpleItemView_text))
            } finally {
                // Recycled in finally so the TypedArray is released even if setText throws.
                typedArray.recycle()
            }
        }
        // Applied whether or not attrs is null.
        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    fun setBadgeText(text: String) {
        binding.numberBadge?.text = text
    }

    fun setText(text: String?) {
        binding.primaryTextView?.text = text
    }

}
