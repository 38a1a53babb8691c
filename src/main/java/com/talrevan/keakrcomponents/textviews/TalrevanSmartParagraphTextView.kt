/*
 * Smart text view at the paragraph dimension and the regular font; this init runs after
 * TalrevanSmartTextView has read its attributes and replaces the size and typeface set further up
 * the chain.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.talrevan.keakrcomponents.R

/**
 * paragraph
 * regular
 */
class TalrevanSmartParagraphTextView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TalrevanSmartTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.paragraph))
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context,
                R.font.sourcesanspro_regular)
        }
    }
}
