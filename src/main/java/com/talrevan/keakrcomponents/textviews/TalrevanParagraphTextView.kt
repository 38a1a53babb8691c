/*
 * Sets the paragraph text size from R.dimen.paragraph, passed as pixels because getDimension
 * already returns pixels. It applies the sourcesanspro_regular font except in the layout editor,
 * where isInEditMode is true.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.talrevan.keakrcomponents.R

open class TalrevanParagraphTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanTextView(context, attrs, defStyleAttr) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.paragraph))

        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_regular)
        }
    }

}
