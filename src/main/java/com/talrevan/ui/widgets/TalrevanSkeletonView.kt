/*
 * An indeterminate horizontal progress bar painted with a scrolling gradient that appears only 200
 * ms after being made visible; hiding or detaching first cancels the pending show.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class TalrevanSkeletonView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    companion object {
    }

    // Shows the view only after a short delay
    internal val runnable = Runnable { super.setVisibility(View.VISIBLE) }

    init {
        indeterminateDrawable = ScrollingGradient(1f)
        clipToOutline = true
        isIndeterminate = true
    }

    /**
     * VISIBLE is deferred through the runnable, which calls the superclass setter so it does not
     * re-enter this delay.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            postDelayed(runnable, 200)
        else {
            removeCallbacks(runnable)
            super.setVisibility(visibility)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }
}
