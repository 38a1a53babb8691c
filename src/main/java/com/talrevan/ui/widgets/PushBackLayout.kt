/*
 * A frame layout that lets a child be dragged upward only and reports how far it has moved.
 * setCallback creates a ViewDragHelper only when a callback is given. Touch interception, touch
 * handling and the settle animation in computeScroll all go through that helper, and they do
 * nothing while it is null. The inner drag callback reports the start of a drag and its progress
 * as a fraction of the layout height. On release it reports completion or cancellation, and a
 * cancelled drag animates the child back to the top.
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

import kotlin.math.abs
import kotlin.math.min

class PushBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var callback: Callback? = null
    /**
     * Non-null only while a callback is set; every touch and scroll override checks it first.
     */
    private var dragger: ViewDragHelper? = null

    @Suppress("UNUSED")
    private val minimumFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    interface Callback {
        fun onPushStart()
        fun onPush(progress: Float)
        fun onPushComplete()
        fun onPushCancel()
    }

    fun setCallback(callback: Callback?) {
        // A new helper is built on each call, and a null callback turns dragging off. The
        // sensitivity of 1/8 makes the helper's touch slop eight times the normal slop before a
        // drag starts.
        dragger = if (callback != null) {
            ViewDragHelper.create(this, 1f / 8f, ViewDragCallback())
        } else {
            null
        }
        this.callback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        dragger?.let {
            if (it.shouldInterceptTouchEvent(ev)) {
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Whenever a helper exists, every event is consumed so that the rest of the gesture keeps
        // arriving here.
        var consumed = false
        dragger?.let {
            it.processTouchEvent(event)
            consumed = true
        }
        return consumed
    }

    override fun computeScroll() {
        dragger?.let {
            // While a settle from onViewReleased is running, each frame posts another one until
            // the child reaches its target.
            if (it.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    private inner class ViewDragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * A non-zero vertical range lets the helper detect vertical drags; horizontal movement is
         * locked by the zero range and the clamp below.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return height
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return 0
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            callback?.onPushStart()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The clamp keeps top at or below zero, so abs gives the upward distance: top -300 in
            // a 1200 px layout reports 0.25.
            callback?.onPush(abs(top).toFloat() / height)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return 0
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Downward positions are cut to 0, so the child can only move up from its resting
            // place.
            return min(0, top)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Integer division, so a 1000 px layout gives 200. A release at top -250 completes and
            // leaves the child where it is; a release at -150 cancels and slides it back to (0,
            // 0).
            val threshold = height / 5
            if (abs(releasedChild.top) > threshold) {
                callback?.onPushComplete()
            } else {
                callback?.onPushCancel()
                dragger?.settleCapturedViewAt(0, 0)
                // Starts the frame loop in computeScroll that drives the settle animation.
                invalidate()
            }
        }
    }

}
