/*
 * Calls viewMediaItem on a view when it is a BaseItemView. Null and any other view are ignored.
 */
package com.talrevan.ui.contentdetail

import android.view.View

import com.talrevan.ui.widgets.feedcontentview.BaseItemView

internal object ViewMediaItemAction : (View?) -> Unit {
    override fun invoke(view: View?) {
        if (view is BaseItemView) {
            view.viewMediaItem()
        }
    }
}
