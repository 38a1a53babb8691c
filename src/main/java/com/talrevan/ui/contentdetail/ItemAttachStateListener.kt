/*
 * Resets item views as RecyclerView detaches them. Rotatable Keak views stop listening for
 * orientation changes, and any BaseItemView goes back to its thumbnail.
 */
package com.talrevan.ui.contentdetail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView

class ItemAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {

    }

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view is RotatableKeakItemView) {
            view.removeOrientationChangeListener()
        }
        // These are separate checks, so a view that matches both gets both resets.
        if (view is BaseItemView) {
            view.showThumbnail()
        }
    }

}
