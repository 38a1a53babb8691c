/*
 * Draws a text-only link button. Construction reads the isActive flag from the
 * TalrevanActivatableButton attributes, which defaults to true, and hands it to setActive to pick
 * the text color. It then sets a transparent rectangle background. Subclasses change only the
 * active color by overriding setActive.
 */
package com.talrevan.keakrcomponents.buttons.link

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

open class TalrevanLinkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanParagraphTextView(context, attrs, defStyleAttr) {

    init {
        val attributeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanActivatableButton, 0, 0)

        try {
            // setActive runs from this base init, so any override runs before subclass properties
            // are initialized and may use only state from this class or its parents.
            val active = attributeArray.getBoolean(R.styleable.TalrevanActivatableButton_isActive, true)
            setActive(active)
        } finally {
            attributeArray.recycle()
        }
        setBackgroundResource(R.drawable.background_rectangle_transparent)
    }

    open fun setActive(active: Boolean) {
        if (active) {
            setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

}
