/*
 * Styles a bold extra-small text view once, at construction, as a live badge: white text on a
 * rounded red background.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.util.AttributeSet

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallBoldTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanLargeLiveLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanXSmallBoldTextView(context, attrs, defStyleAttr) {

    init {
        // Padding runs left, top, right, bottom, so the bottom gets getPx(6) against getPx(7) on
        // top.
        this.setPadding(getPx(10), getPx(7), getPx(10), getPx(6))
        this.setTextColor(TalrevanTextView.TextColor.WHITE)
        this.setBackgroundResource(R.drawable.rectangle_rounded_red_45dp)
    }
}
