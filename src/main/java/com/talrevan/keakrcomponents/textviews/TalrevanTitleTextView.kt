/*
 * Title-sized variant: its init runs after the base constructor, so the title dimension, applied
 * in raw pixels, and sourcesanspro_bold replace the base size and font.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.talrevan.keakrcomponents.R

class TalrevanTitleTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TalrevanTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.title))
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_bold)
        }
    }
}
