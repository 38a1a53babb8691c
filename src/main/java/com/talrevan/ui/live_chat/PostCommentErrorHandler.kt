/*
 * Handles a failed comment post by logging it, turning newComment from in progress to failed, and
 * refreshing it in the view.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog

internal class PostCommentErrorHandler(private val newComment: Comment, private val presenter: LiveChatPresenter) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        TalrevanLog.addLog(e)
        newComment.apply {
            sendInProgress = false
            sendFailed = true
        }
        presenter.mvpView?.updateComment(newComment)

        (e as? TalrevanApiHelper.RXHttpException)?.talrevanApiError?.message?.let {
            presenter.mvpView?.toastError(it)
        }
    }
}
