package com.talrevan.ui.comments

import com.talrevan.models.Comment
import com.talrevan.models.report.data.ReportComment
import com.talrevan.ui.base.MvpView

/**
 * Comments View
 */
interface CommentsMvpView : MvpView {

    /**
     * Display loading screen
     */
    fun showSkeleton()

    /**
     * Display comments list
     *
     * @param comments comment list
     */
    fun displayCommentsList(comments: List<Comment>)

    /**
     * Display comments list and scroll to specific position
     *
     * @param comments comment list
     * @param position comment position list
     */
    fun setDataAndScrollTo(comments: List<Comment>?, position: Int)

    /**
     * Show load error
     */
    fun showLoadError()

    /**
     * Enable or disable comment button
     */
    fun enableButton(enable: Boolean)

    /**
     * Show empty layout if comments is empty
     */
    fun displayEmptyLayout()

    /**
     * Display the comment posted
     * @param comment comment informations
     */
    fun commentPosted(comment: Comment?)

    fun showNoInternetError()

    /**
     * Paired with removeLoadingItem. The adapter's add also removes the loading row before it
     * appends.
     */
    fun addLoadingItem()

    fun removeLoadingItem()

    /**
     * Unlike displayCommentsList, this takes the next page of comments.
     */
    fun displayMoreComments(comments: List<Comment>)

    fun startReportComment(reportComment: ReportComment?)

    fun updateComment(comment: Comment?)

    /**
     * The id may be null.
     */
    fun onCommentDeleted(commentId: String?)

    fun onCommentBlocked(commentId: String)
}
