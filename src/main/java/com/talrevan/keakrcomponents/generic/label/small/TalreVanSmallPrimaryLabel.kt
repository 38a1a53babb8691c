/*
 * Gives the small text view a fixed primary-label look, set once at construction: dark text, a
 * green rectangle background and side padding, with one unit more padding below than above.
 */
package com.talrevan.keakrcomponents.generic.label.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

class TalreVanSmallPrimaryLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TalrevanSmallTextView(context, attrs, defStyleAttr) {
    init {
        setPadding(5.px, 2.px, 5.px, 3.px)
        setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        setBackgroundResource(R.drawable.background_rectangle_green)
    }
}
