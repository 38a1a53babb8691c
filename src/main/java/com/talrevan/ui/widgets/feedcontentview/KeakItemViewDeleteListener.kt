/*
 * Confirmation-dialog handler: a positive click tells the KeakItemView's presenter to delete the
 * item.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener

internal class KeakItemViewDeleteListener internal constructor(private val keakItemView: KeakItemView) : PopupClickListener {

    override fun onPositiveClicked() {
        keakItemView.mPresenter.delete()
    }

}
