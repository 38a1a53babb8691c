/*
 * Text-only button on a transparent background in both states. colorTheme picks the active text
 * color: 0 gives WHITE, and any other value, such as 1, gives BLACK_DARK. Inactive text is GREY
 * whatever the theme. colorTheme is read from XML before the first updateActive, but a later
 * setColorTheme only takes effect on the next setActive.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargeNoBackgroundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_transparent)
            if (colorTheme == 0) {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
            } else {
                binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            }
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_transparent)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY)
        }
    }
}
