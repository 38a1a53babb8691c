/*
 * A global layout listener compares the height of the window's visible frame with the last height
 * applied and, on a change, sets the content child's height and asks for a new layout. The
 * activity must call onResume, onPause and onDestroy in step, so the listener is attached only
 * while resumed.
 */
package com.talrevan.toolbox

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Keeps an activity's content above the soft keyboard: while resumed, the content frame is sized
 * to the visible part of the window.
 */
class SoftInputAssist(activity: Activity?) {

    /**
     * Null when the activity or the content frame's child is missing; every method then does
     * nothing.
     */
    private var contentContainer: View? = activity?.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var observer: ViewTreeObserver? = null
    private val contentAreaOfWindowBounds = Rect()
    private var usableHeightPrevious = 0

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val container = contentContainer ?: return@OnGlobalLayoutListener
        container.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)
        val usableHeightNow = contentAreaOfWindowBounds.height()
        // Skips needless layouts: a keyboard opening shrinks the visible height, and only that
        // change triggers a resize.
        if (usableHeightNow != usableHeightPrevious) {
            container.layoutParams.height = usableHeightNow
            container.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    fun onResume() {
        val container = contentContainer ?: return
        // An observer dies when the view tree changes, and adding to a dead one throws, so a fresh
        // one is fetched.
        if (observer?.isAlive != true) observer = container.viewTreeObserver
        observer?.addOnGlobalLayoutListener(listener)
    }

    fun onPause() {
        if (observer?.isAlive == true) observer?.removeOnGlobalLayoutListener(listener)
    }

    fun onDestroy() {
        contentContainer = null
        observer = null
    }
}
