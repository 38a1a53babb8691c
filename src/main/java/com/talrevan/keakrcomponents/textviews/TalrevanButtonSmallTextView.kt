/*
 * A button-label text view with its size taken from R.dimen.button_small in pixels and the
 * montserrat_bold font outside the layout editor. isAllCaps changes only how the text is
 * displayed; the stored text stays as set.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.talrevan.keakrcomponents.R

class TalrevanButtonSmallTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanTextView(context, attrs, defStyleAttr) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.button_small))

        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        }

        isAllCaps = true
    }

}
