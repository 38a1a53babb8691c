/*
 * Confirmation-dialog handler that keeps the Comment chosen when the dialog was built and, on a
 * positive click, passes it to the LiveItemView presenter's deleteComment; a null presenter means
 * nothing happens.
 */
package com.talrevan.ui.widgets.feedcontentview

import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.models.Comment

internal class LiveItemViewDeleteCommentListener(private val liveItemView: LiveItemView,
                                                 private val comment: Comment) : PopupClickListener {

    override fun onPositiveClicked() {
        liveItemView.presenter?.deleteComment(comment)
    }

}
