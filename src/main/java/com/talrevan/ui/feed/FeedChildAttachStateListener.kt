/*
 * When a feed row leaves the window, a RotatableKeakItemView drops its orientation-change listener
 * and any BaseItemView goes back to showing its thumbnail, while attaching does nothing. The two
 * checks are independent, so a view of both types gets both.
 */
package com.talrevan.ui.feed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView

class FeedChildAttachStateListener internal constructor() :
    RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view is RotatableKeakItemView) {
            view.removeOrientationChangeListener()
        }

        if (view is BaseItemView) {
            view.showThumbnail()
        }
    }
}
