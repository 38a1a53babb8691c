package com.talrevan.ui.livestream

import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.models.Comment

/**
 * Reports the comment for another reason once the popup is confirmed.
 */
class ReportCommentPopupListener(
    private val activity: LiveStreamMainActivityGLES,
    private val comment: Comment
) : PopupClickListener {

    /**
     * Always reports under the "other reason" category. With a null presenter, confirming does
     * nothing.
     */
    override fun onPositiveClicked() {
        activity.presenter?.reportCommentAsOtherReason(comment)
    }
}
