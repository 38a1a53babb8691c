/*
 * Secondary icon button whose restyle changes only the background and the text color. This
 * override applies no color filter and does not call super, so the icon keeps its drawable's own
 * colors. Both states use the same stroked background; only the text changes, from WHITE when
 * active to GREY_DARK when inactive.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargeIconNoFilterSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeIconSecondaryButton(context, attrs, defStyle) {

    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }

    }
}
