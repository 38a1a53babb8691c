/*
 * Fixes the text at the subtitle dimension and the bold font, overriding what the TalrevanTextView
 * constructor set.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.talrevan.keakrcomponents.R

/**
 * subtitle
 * bold
 */
class TalrevanSubtitleTextView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0
) :
    TalrevanTextView(context, attrs, defStyleAttr) {
    init {
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.subtitle))
        // Edit mode skips only the font load, so the size still applies in the layout editor.
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_bold)
    }
}
