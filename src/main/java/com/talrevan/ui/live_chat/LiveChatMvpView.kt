/*
 * Declares the callbacks a live chat screen receives: adding new and older comments, managing a
 * loading row, posting, deleting, blocking, moderating and reacting to comments, sharing, and
 * error toasts.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.models.CommentReactions
import com.talrevan.models.Topic
import com.talrevan.models.report.data.ReportComment
import com.talrevan.ui.base.MvpView

interface LiveChatMvpView : MvpView {
    fun showLoading(showMore: Boolean)
    /**
     * This list is nullable while addOldComments takes a non-null list, so only this method has to
     * handle a missing batch.
     */
    fun addComments(comments: List<Comment>?)
    fun commentPosted(comment: Comment?)
    fun toastError(message: String?)
    fun toastUrlCopied()
    fun addOldComments(comments: List<Comment>)
    fun updateTopicInfo(topic: Topic)
    fun continueShare()
    fun internalShare(url: String?)
    fun externalShare(url: String?)
    fun enableButton(enabled: Boolean)
    fun alertDisabledLinkPromoVideo()
    fun alertDisabledLinkPromoBeat()
    fun startReportComment(report: ReportComment?)
    /**
     * The loading row is added and removed through two separate calls, so the implementation must
     * cope with a removal when no loading row is shown.
     */
    fun addLoadingItem()
    fun removeLoadingItem()
    /**
     * The comment id may be null here and in the later per-comment callbacks, so each lookup must
     * tolerate a missing id.
     */
    fun onCommentDeleted(commentId: String?)
    fun onCommentBlocked(commentId: String?)
    fun updateReactions(reactions: CommentReactions?)
    fun updateComment(comment: Comment)
    fun tryToHighlightComment(commentId: String?)
    fun markCommentModerated(commentId: String?)
}
