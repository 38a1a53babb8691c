/*
 * Draws a divider after each visible RecyclerView child and reserves matching space for it, below
 * items in a vertical list or to the right of items in a horizontal one. The constructor loads the
 * drawable first and then checks the orientation. The drawable is either a given resource or, when
 * the id is -1, the theme's listDivider. getItemOffsets reserves the divider's intrinsic size, and
 * onDraw paints into that gap through drawVertical or drawHorizontal.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The type Divider item decoration.
 */
class DividerItemDecoration : RecyclerView.ItemDecoration {
    /**
     * Dereferenced with !! when drawing and measuring, so a null context that leaves it null makes
     * those calls throw.
     */
    private var mDivider: Drawable? = null
    private var mOrientation: Int = 0


    constructor(context: Context?, orientation: Int, dividerId: Int) : super() {
        setDivider(context, dividerId)
        setOrientation(orientation)
    }

    private fun setDivider(context: Context?, id: Int) {
        if (id == -1) {
            // ATTRS holds only listDivider, so index 0 reads it; the typed array is recycled right
            // after.
            val a: TypedArray? = context?.obtainStyledAttributes(ATTRS)
            mDivider = a?.getDrawable(0)
            a?.recycle()
        } else {
            mDivider = context?.let { ContextCompat.getDrawable(it, id) }
        }
    }

    /**
     * Sets orientation.
     *
     * @param orientation the orientation
     */
    fun setOrientation(orientation: Int) {
        // Throws IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        require(!(orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL)) { "invalid orientation" }
        mOrientation = orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }

    }

    /**
     * Draw vertical.
     *
     * @param canvas the canvas
     * @param parent the parent
     */
    fun drawVertical(canvas: Canvas?, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = (parent.width - parent.paddingRight)

        val childCount = parent.childCount
        // Every attached child gets a divider, including the last one.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Example: child bottom 200, bottom margin 8 and divider height 2 give a divider from
            // 208 to 210, spanning the padded width.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight

            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas!!)
        }
    }

    /**
     * Draw horizontal.
     *
     * @param canvas the canvas
     * @param parent the parent
     */
    fun drawHorizontal(canvas: Canvas?, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = (parent.height - parent.paddingBottom)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = (left
                    + mDivider!!.intrinsicWidth)

            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas!!)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mOrientation == RecyclerView.VERTICAL) {
            // Kotlin's indexed set calls Rect.set(left, top, right, bottom), so only the bottom
            // offset gets the divider height.
            outRect[0, 0, 0] = mDivider!!.intrinsicHeight
        } else {
            // Likewise only the right offset gets the divider width, matching drawHorizontal.
            outRect[0, 0, mDivider!!.intrinsicWidth] = 0
        }
    }

    companion object {

        private val ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
    }
}
