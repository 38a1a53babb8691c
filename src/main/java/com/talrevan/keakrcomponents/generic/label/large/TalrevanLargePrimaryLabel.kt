/*
 * Fixes a paragraph text view at construction to dark text on a green rectangle; the class has no
 * further setters of its own.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.util.AttributeSet

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanLargePrimaryLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanParagraphTextView(context, attrs, defStyleAttr) {

    init {
        // Vertical padding is getPx(4) on both sides and horizontal padding is getPx(10), the same
        // as the secondary label.
        this.setPadding(getPx(10), getPx(4), getPx(10), getPx(4))
        this.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        this.setBackgroundResource(R.drawable.background_rectangle_green)
    }
}
