/*
 * Confirmation-dialog handler: a positive click tells the KeakItemView's presenter to mask the
 * user.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener

internal class KeakItemViewMaskUserListener(private val keakItemView: KeakItemView) : PopupClickListener {

    override fun onPositiveClicked() {
        keakItemView.mPresenter.maskUser()
    }

}
