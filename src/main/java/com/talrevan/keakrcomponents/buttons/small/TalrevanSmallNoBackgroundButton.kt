/*
 * Small button with a transparent background in both states, so only the text color shows whether
 * it is active.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanSmallNoBackgroundButton  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallActivatableButton(context, attrs, defStyleAttr) {

    override fun updateActive() {
        if (currentActive) {
            setBackgroundResource(R.drawable.background_rectangle_transparent)
            // colorTheme 0 gives WHITE text and any other value gives BLACK_DARK, while inactive
            // text is always GREY_DARK.
            if (colorTheme == 0) {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
            } else {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            }
        } else {
            setBackgroundResource(R.drawable.background_rectangle_transparent)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

}
