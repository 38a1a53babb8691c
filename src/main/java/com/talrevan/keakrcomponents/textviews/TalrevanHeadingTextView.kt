/*
 * A heading text view whose size comes from one of five dimension resources chosen through
 * HeadingSize. The size is set from XML via headingSize or later via setHeadingSize. The
 * montserrat_bold font is applied only outside the layout editor.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.talrevan.keakrcomponents.R

open class TalrevanHeadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanTextView(context, attrs, defStyleAttr) {

    init {

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanHeadingTextView, 0, 0)

        try {
            // The headingSize integer indexes HeadingSize by declaration order: 0 is H1 and also
            // the default, and 4 is H5. Any value outside 0..4 throws an index exception.
            setHeadingSize(HeadingSize.values()[arr.getInt(R.styleable.TalrevanHeadingTextView_headingSize, 0)])
        } finally {
            arr.recycle()
        }

        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        }

    }

    /**
     * Sets the size in pixels from getDimension, replacing the size set by init or by any earlier
     * call.
     */
    fun setHeadingSize(headingSize: HeadingSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(headingSize.dimenResource()))
    }

    enum class HeadingSize {
        H1 {
            override fun dimenResource(): Int = R.dimen.h1
        },
        H2 {
            override fun dimenResource(): Int = R.dimen.h2
        },
        H3 {
            override fun dimenResource(): Int = R.dimen.h3
        },
        H4 {
            override fun dimenResource(): Int = R.dimen.h4
        },
        H5 {
            override fun dimenResource(): Int = R.dimen.h5
        };

        abstract fun dimenResource(): Int
    }
}
