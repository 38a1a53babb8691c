/*
 * Runs the presenter's blockAuthor when the user confirms the popup's positive button.
 */
package com.talrevan.ui.audio_item

import com.talrevan.keakrcomponents.dialog.PopupClickListener

class BlockAuthorClickListener(private val audioItemView: AudioItemView) : PopupClickListener {
    override fun onPositiveClicked() {
        audioItemView.mPresenter.blockAuthor()
    }
}
