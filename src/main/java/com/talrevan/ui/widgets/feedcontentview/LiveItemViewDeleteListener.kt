/*
 * Confirmation-dialog handler that calls delete on the LiveItemView's presenter, doing nothing
 * when the presenter is null.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener

internal class LiveItemViewDeleteListener(private val liveItemView: LiveItemView) : PopupClickListener {

    override fun onPositiveClicked() {
        liveItemView.presenter?.delete()
    }

}
