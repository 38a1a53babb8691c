/*
 * Button-bar button with a rounded green fill and BLACK_DARK text when active, and a dark stroked
 * shape with WHITE text when inactive.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanButtonBarButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallActivatableButton(context, attrs, defStyleAttr) {

    /**
     * Reads only currentActive, which setActive stores before calling here, and ignores
     * colorTheme.
     */
    override fun updateActive() {
        if (currentActive) {
            setBackgroundResource(R.drawable.rectangle_rounded_green)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        } else {
            setBackgroundResource(R.drawable.rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        }
    }

}
