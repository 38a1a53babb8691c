/*
 * Link button whose active text color is PINK instead of the base WHITE.
 */
package com.talrevan.keakrcomponents.buttons.link

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLinkSecondaryButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanLinkButton(context, attrs, defStyleAttr) {

    /**
     * Runs from the base init with the isActive attribute, and inactive text stays GREY_DARK as in
     * the base.
     */
    override fun setActive(active: Boolean) {
        if (active) {
            setTextColor(TalrevanTextView.TextColor.PINK)
        } else {
            setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }
}
