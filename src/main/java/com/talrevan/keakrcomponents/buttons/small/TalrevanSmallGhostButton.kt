/*
 * Ghost-style small button with a transparent background, a white stroke when active and a
 * grey-dark stroke when inactive.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanSmallGhostButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallActivatableButton(context, attrs, defStyleAttr) {

    override fun updateActive() {
        if (currentActive) {
            setBackgroundResource(R.drawable.background_rectangle_transparent_white_stroke)
            // colorTheme 0 gives WHITE text and any other value gives BLACK_DARK. The inactive
            // branch ignores colorTheme and always uses GREY_DARK.
            if (colorTheme == 0) {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
            } else {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            }
        } else {
            setBackgroundResource(R.drawable.background_rectangle_transparent_grey_dark_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }
}
