package com.talrevan.ui.livestream

import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.models.Comment

/**
 * Deletes the comment once the popup is confirmed.
 */
class DeleteCommentPopupListener(private val activity: LiveStreamMainActivityGLES, private val comment: Comment) :
        PopupClickListener {

    /**
     * Deletes the comment captured at construction. A null presenter makes this a no-op.
     */
    override fun onPositiveClicked() {
        activity.presenter?.deleteComment(comment)
    }
}
