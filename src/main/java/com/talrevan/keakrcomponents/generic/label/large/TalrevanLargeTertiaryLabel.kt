package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

/**
 * Open so TalrevanLargeTertiaryVerticalLabel inherits this padding, white text and background; this
 * init runs before any subclass init, which can override it.
 */
open class TalrevanLargeTertiaryLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanParagraphTextView(
        context,
        attrs,
        defStyleAttr
    ) {
    init {
        setPadding(10.px, 4.px, 10.px, 4.px)
        setTextColor(TalrevanTextView.TextColor.WHITE)
        setBackgroundResource(R.drawable.label_black_dark_10_background)
    }
}
