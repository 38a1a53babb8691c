/*
 * Filled small button with a green background and BLACK_DARK text when active, and a black-light
 * background with GREY_DARK text when inactive.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanSmallPrimaryButton  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallActivatableButton(context, attrs, defStyleAttr) {


    /**
     * colorTheme is never read here, so only currentActive chooses the branch.
     */
    override fun updateActive() {
        if (currentActive) {
            setBackgroundResource(R.drawable.background_rectangle_green)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        } else {
            setBackgroundResource(R.drawable.background_rectangle_black_light)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

}
