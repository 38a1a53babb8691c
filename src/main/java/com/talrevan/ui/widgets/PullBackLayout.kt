/*
 * Lets the child be dragged straight down with a ViewDragHelper and reports the drag to a weakly
 * held Callback. Dragging works only after setCallback creates the helper; clearCallback drops it,
 * which turns touch interception and handling off. A release below a fifth of the height completes
 * the pull; otherwise it cancels, and the child settles back to its resting top, driven frame by
 * frame through computeScroll.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.talrevan.app.R
import java.lang.ref.WeakReference

class PullBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    interface Callback {
        fun onPull(progress: Float)
        fun onPullCancel()
        fun onPullComplete()
        fun onPullStart()
    }

    private val minimumFlingVelocity: Int
    private var dragger: ViewDragHelper? = null
    /**
     * Held weakly so the layout does not keep the callback alive; once it is collected,
     * notifications are skipped.
     */
    private var callbackWeakReference: WeakReference<Callback>? = null

    fun setCallback(callback: Callback) {
        dragger = ViewDragHelper.create(this, 0.125f, ViewDragCallback())
        callbackWeakReference = WeakReference(callback)
    }

    fun clearCallback() {
        dragger = null
        callbackWeakReference?.clear()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragger != null && dragger!!.shouldInterceptTouchEvent(ev)
    }

    /**
     * Returning true claims the gesture so later move and up events reach the helper.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragger == null) {
            return false
        }
        dragger?.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        // While settling is unfinished, another frame is requested so this runs again.
        if (dragger != null && dragger!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private inner class ViewDragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Tops above the resting top are clamped to it, so the child cannot be dragged above its start.
            val restingTop = if (fitsSystemWindows) resources.getDimensionPixelSize(R.dimen.status_bar_space_height) else 0
            return Math.max(restingTop, top)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return 0
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // The vertical range is the full height, so the child can travel down the whole
            // layout.
            return height
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return 0
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            callbackWeakReference?.get()?.onPullStart()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (fitsSystemWindows)
                // Progress is the offset below the resting top over the height: height 2000 and
                // top 500 with no status bar give 0.25.
                callbackWeakReference?.get()?.onPull((top - resources.getDimensionPixelSize(R.dimen.status_bar_space_height)).toFloat() / height)
            else
                callbackWeakReference?.get()?.onPull(top.toFloat() / height)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Integer fifth: height 2000 gives 400, so a top of 401 completes and 400 cancels;
            // release velocity is not considered.
            val threshold = height / 5
            if (releasedChild.top > threshold) {
                callbackWeakReference?.get()?.onPullComplete()
            } else {
                callbackWeakReference?.get()?.onPullCancel()
                if (fitsSystemWindows)
                    dragger?.settleCapturedViewAt(0, resources.getDimensionPixelSize(R.dimen.status_bar_space_height))
                else
                    dragger?.settleCapturedViewAt(0, 0)
                invalidate()
            }
        }
    }

    init {
        minimumFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }
}
