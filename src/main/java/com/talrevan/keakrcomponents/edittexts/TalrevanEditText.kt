/*
 * Text input with the library's default look, applied at construction: body-size text, regular
 * font, white text on a transparent background, a dark grey hint and no padding.
 */
package com.talrevan.keakrcomponents.edittexts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.emoji.widget.EmojiAppCompatEditText
import com.talrevan.keakrcomponents.R

open class TalrevanEditText(
    context: Context,
    attrs: AttributeSet?
) : EmojiAppCompatEditText(context, attrs) {
    init {
        init()
    }

    internal fun init() {
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.body))
        if (!isInEditMode)
            typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_regular)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundResource(android.R.color.transparent)
        setHintTextColor(ContextCompat.getColor(context, R.color.grey_dark))
        setPadding(0, 0, 0, 0)
    }
}
