/*
 * Draws paragraph text running bottom-to-top. It measures with width and height swapped, then
 * rotates the canvas before drawing the text layout.
 */
package com.talrevan.keakrcomponents.textviews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.talrevan.keakrcomponents.R

class TalrevanParagraphVerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanParagraphTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped and the result swapped back, so the text lays out horizontally and
        // its length becomes the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas?) {
        if (layout == null) return

        paint.color = ContextCompat.getColor(context, R.color.white)
        textSize = 16f
        paint.drawableState = drawableState

        canvas?.save()
        // Moving the origin to the bottom edge and rotating -90 degrees makes the text's x axis
        // point up the view.
        canvas?.translate(0f, height.toFloat())
        canvas?.rotate(-90f)
        canvas?.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())

        canvas?.let { layout.draw(it) }
        canvas?.restore()
    }

}
