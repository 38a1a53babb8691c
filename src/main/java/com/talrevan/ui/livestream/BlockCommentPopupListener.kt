package com.talrevan.ui.livestream

import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.models.Comment

/**
 * Blocks the comment once the popup is confirmed.
 */
class BlockCommentPopupListener(private val activity: LiveStreamMainActivityGLES, private val comment: Comment) :
    PopupClickListener {

    /**
     * When the activity's presenter is null, confirming does nothing.
     */
    override fun onPositiveClicked() {
        activity.presenter?.blockComment(comment)
    }
}
