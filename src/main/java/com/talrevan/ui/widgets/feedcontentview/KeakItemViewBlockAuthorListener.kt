/*
 * Confirmation-dialog handler: a positive click tells the KeakItemView's presenter to block the
 * author.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener

internal class KeakItemViewBlockAuthorListener internal constructor(private val keakItemView: KeakItemView) : PopupClickListener {

    override fun onPositiveClicked() {
        keakItemView.mPresenter.blockAuthor()
    }

}
