/*
 * Shows the tertiary label's text turned a quarter turn so it reads bottom to top. Measuring lays
 * the text out against the height limit and reports the result with its sides swapped, and drawing
 * paints that same text layout onto a rotated canvas.
 */
package com.talrevan.keakrcomponents.generic.label.large

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R

class TalrevanLargeTertiaryVerticalLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanLargeTertiaryLabel(context, attrs, defStyleAttr) {

    // The text is drawn rotated by 90 degrees, so width and height are swapped
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // For example, text laid out 120 wide by 30 tall is reported as 30 wide by 120 tall.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas?) {
        val layout = layout ?: return
        val color = ContextCompat.getColor(context, R.color.white)
        paint.color = color
        textSize = 16f
        paint.drawableState = drawableState
        canvas?.save()
        canvas?.translate(0f, height.toFloat())
        // Once the origin sits at the bottom-left corner, turning by -90 makes the text run
        // upward, and the padding shift then applies inside the turned frame.
        canvas?.rotate(-90f)
        canvas?.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        canvas?.let { layout.draw(it) }
        canvas?.restore()
    }
}
