/*
 * Confirmation-dialog handler that calls maskUser on the LiveItemView's presenter, doing nothing
 * when the presenter is null.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener

internal class LiveItemViewMaskUserListener(private val liveItemView: LiveItemView) : PopupClickListener {

    override fun onPositiveClicked() {
        liveItemView.presenter?.maskUser()
    }

}
