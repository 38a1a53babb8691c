/*
 * Small button that keeps the same dark, black-light-stroked background in both states. Its text
 * is WHITE when active and GREY_DARK when inactive.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanSmallSecondaryButton  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallActivatableButton(context, attrs, defStyleAttr) {

    /**
     * Only the text color depends on currentActive, and colorTheme is not read.
     */
    override fun updateActive() {
        if (currentActive) {
            setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }
}
