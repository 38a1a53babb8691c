/*
 * Presenter for a comments screen tied to one piece of content whose type is "battle", "keak" or
 * "beat". setContentId must run before any load, post or analytics call, because contentType picks
 * the CommentsManager endpoint and contentId and origin go into every request and event. Loaded
 * pages pass through CommentsHelper.findAndLoadCommentAppLink one comment at a time, then reach
 * the view on the main thread. One PaginationHandler is shared by loadComments, loadMore and
 * findComment: it goes into each request, and its continuationToken is read afterwards to decide
 * whether more pages exist. Posting shows a local comment at once, then updates it from the server
 * reply or marks it failed.
 */
package com.talrevan.ui.comments

import android.text.TextUtils

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.CommentsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Comment
import com.talrevan.models.CommentResponse
import com.talrevan.models.Mention
import com.talrevan.models.report.data.ReportComment
import com.talrevan.toolbox.CommentsHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.UnknownHostException
import java.util.UUID

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Every subscription goes into the compositeDisposable inherited from BasePresenter. Every view
 * call checks mvpView for null first, because results can arrive after the view has detached.
 */
class CommentsPresenter @Inject
constructor(private val mCommentsManager: CommentsManager,
            private val mAnalyticsManager: AnalyticsManager,
            private val cacheManager: CacheManager,
            internal val commentsHelper: CommentsHelper,
            private val mUserManager: UserManager) : BasePresenter<CommentsMvpView>() {
    private var contentId: String? = null
    // Only "battle", "keak" and "beat" are matched. Any other value, including null, makes loads
    // return a Maybe that never emits, makes posting just re-enable the send button, and maps
    // analytics events to the UNKNOWN key.
    var contentType: String? = null
        private set
    // The id that findComment searches for across pages.
    private var mCommentId: String? = null
    var origin: String? = null
        private set
    // Only findComment reads or appends to this list, and it grows with each page that findComment
    // fetches.
    private val commentList = ArrayList<Comment>()
    private val paginationHandler = PaginationHandler()

    fun setContentId(contentId: String?, contentType: String?, origin: String?) {
        this.contentId = contentId
        this.contentType = contentType
        this.origin = origin
    }

    fun setCommentId(commentId: String?) {
        this.mCommentId = commentId
    }

    // Requests newest-first ("desc") pages of LIMIT comments. For an unmatched type, Maybe.never()
    // means neither the success nor the error callback ever fires.
    private fun loadCommentsRequestObservable(): Maybe<List<Comment>> {
        if (contentType != null) {
            when (contentType) {
                "battle" -> return mCommentsManager.getBattleComments(contentId, paginationHandler, "desc", LIMIT)
                "keak" -> return mCommentsManager.getKeakComments(contentId, paginationHandler, "desc", LIMIT)
                "beat" -> return mCommentsManager.getBeatComments(contentId, paginationHandler, "desc", LIMIT)
            }
        }
        return Maybe.never()
    }

    fun loadComments() {
        // Clearing the token makes this request fetch the first page rather than continue from an
        // earlier one.
        paginationHandler.resetToken()
        if (mvpView != null) {
            mvpView!!.showSkeleton()
        }
        // concatMapMaybe keeps server order and processes one comment at a time. A comment whose
        // helper Maybe completes empty is left out of the list that toList collects.
        compositeDisposable.add(
                loadCommentsRequestObservable()
                        .flattenAsFlowable { comments -> comments }
                        .concatMapMaybe { commentsHelper.findAndLoadCommentAppLink(it) }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.isEmpty()) {
                                if (mvpView != null) mvpView!!.displayEmptyLayout()
                            } else {
                                if (mvpView != null) mvpView!!.displayCommentsList(it)
                                // The loading footer is added only if the handler still holds a
                                // token after this request, meaning another page is available.
                                if (paginationHandler.continuationToken != null) {
                                    if (mvpView != null) mvpView!!.addLoadingItem()
                                }
                            }
                        }) {
                            // The generic load error is always shown, and a DNS failure
                            // (UnknownHostException) also shows the no-internet message.
                            TalrevanLog.addLog(it)
                            if (mvpView != null) mvpView!!.showLoadError()
                            if (it is UnknownHostException) {
                                if (mvpView != null) mvpView!!.showNoInternetError()
                            }
                        })
    }

    fun loadMore() {
        // A null token means the last page was already fetched, so no request is made.
        if (paginationHandler.continuationToken == null) return
        compositeDisposable.add(loadCommentsRequestObservable()
                .flattenAsFlowable { comments -> comments }
                .concatMapMaybe { commentsHelper.findAndLoadCommentAppLink(it) }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike loadComments there is no empty check, so an empty page is passed to
                    // displayMoreComments as is.
                    if (mvpView != null) mvpView!!.displayMoreComments(it)
                    if (paginationHandler.continuationToken != null) {
                        if (mvpView != null) mvpView!!.addLoadingItem()
                    }
                }) {
                    TalrevanLog.addLog(it)
                    // On failure only the loading footer is removed, and comments already shown
                    // stay on screen.
                    if (mvpView != null) mvpView!!.removeLoadingItem()
                    if (it is UnknownHostException) {
                        if (mvpView != null) mvpView!!.showNoInternetError()
                    }
                })
    }

    fun postCommentWithMentions(comment: String?, mentionList: List<Mention>?) {

        // Builds a local comment so the view can show it before the server answers.
        val commentToPost = Comment()
        commentToPost.author = UserManager.getMyCachedProfile()
        commentToPost.content = comment
        if (mentionList != null && !mentionList.isEmpty()) {
            commentToPost.mentions = ArrayList(mentionList)
        }
        commentToPost.createdAt = DateTime().toString()
        commentToPost.sendInProgress = true
        commentToPost.sendFailed = false
        // A random UUID stands in as the id until postComment replaces it with the server's
        // commentId.
        commentToPost.id = UUID.randomUUID().toString()
        if (mvpView != null) {
            mvpView!!.commentPosted(commentToPost)
        }
        postComment(commentToPost)
    }

    // Retries with the same Comment object, flipping its flags back to in-progress so the view can
    // redraw it before the request.
    fun resendComment(comment: Comment) {
        comment.sendInProgress = true
        comment.sendFailed = false
        if (mvpView != null) {
            mvpView!!.updateComment(comment)
        }
        postComment(comment)
    }

    private fun postComment(comment: Comment) {
        // Stays null when contentType matches none of the three types, which leads to the else
        // branch below.
        var maybe: Maybe<CommentResponse>? = null
        if (contentType != null) {
            when (contentType) {
                "battle" -> maybe = mCommentsManager.commentBattle(contentId, comment)
                "keak" -> maybe = mCommentsManager.commentKeak(contentId, comment)
                "beat" -> maybe = mCommentsManager.commentBeat(contentId, comment)
            }
        }
        if (maybe != null) {
            compositeDisposable.add(
                    maybe.flatMap<Comment> { commentResponse ->
                        comment.id = commentResponse.commentId
                        comment.author = UserManager.getMyCachedProfile()
                        comment.createdAt = DateTime.now().toString()
                        commentsHelper.findAndLoadCommentAppLink(comment)
                    }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                it.sendInProgress = false
                                it.sendFailed = false
                                if (mvpView != null) mvpView!!.updateComment(it)
                            }) {
                                // The original comment is marked failed rather than removed, so
                                // resendComment can retry it.
                                TalrevanLog.addLog(it)
                                comment.sendInProgress = false
                                comment.sendFailed = true
                                if (mvpView != null) mvpView!!.updateComment(comment)
                            }
            )
        } else {
            // Nothing was sent, so the send button is turned back on.
            if (mvpView != null) mvpView!!.enableButton(true)
        }
    }

    fun setupCommentObserver(commentObservable: Observable<CharSequence>) {
        compositeDisposable.add(commentObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Timber.d("postComment setupCommentObserver ")
            // Each text change toggles the send button; empty or null text disables it.
            if (mvpView != null) mvpView!!.enableButton(!TextUtils.isEmpty(it))
        }) { throwable -> TalrevanLog.addLog(throwable) })
    }

    fun logVideoCommentPost(isVideo: Boolean, isAudio: Boolean) {
        // The content type maps to an AnalyticsConstants value, falling back to UNKNOWN; the same
        // mapping repeats in the other log methods.
        mAnalyticsManager.logVideoCommentPost(origin,
                when (contentType) {
                    "battle" -> AnalyticsConstants.ContentType.BATTLE
                    "keak" -> AnalyticsConstants.ContentType.KEAK
                    "beat" -> AnalyticsConstants.ContentType.BEAT
                    else -> AnalyticsConstants.Key.UNKNOWN
                },
                isVideo,
                isAudio,
                contentId)
    }

    fun logVideoCommentMentionClicked(targetUserId: String?) {
        mAnalyticsManager.logVideoCommentMentionClicked(origin,
                when (contentType) {
                    "battle" -> AnalyticsConstants.ContentType.BATTLE
                    "keak" -> AnalyticsConstants.ContentType.KEAK
                    "beat" -> AnalyticsConstants.ContentType.BEAT
                    else -> AnalyticsConstants.Key.UNKNOWN
                }, contentId, targetUserId)
    }

    fun logVideoCommentMention(targetUserId: String?) {
        mAnalyticsManager.logVideoCommentMention(origin,
                when (contentType) {
                    "battle" -> AnalyticsConstants.ContentType.BATTLE
                    "keak" -> AnalyticsConstants.ContentType.KEAK
                    "beat" -> AnalyticsConstants.ContentType.BEAT

                    else -> AnalyticsConstants.Key.UNKNOWN
                }, contentId, targetUserId)
    }

    // Fetches pages until the comment with mCommentId is found or pages run out. It does not reset
    // the token, so it continues from whatever page the handler points to. For example, with
    // 50-comment pages: page one has no match, so -1 is returned, commentList holds 50 and the
    // token is set, so the method recurses. Page two matches at index 3, so 3 + 50 = 53 is
    // returned, the list grows to 100, and the view scrolls to 53.
    fun findComment() {
        compositeDisposable.add(
                loadCommentsRequestObservable()
                        .flattenAsFlowable { comments -> comments }
                        .concatMapMaybe { commentsHelper.findAndLoadCommentAppLink(it) }
                        .toList()
                        .map {
                            val position = findCommentPosition(it)
                            if (position == -1) {
                                commentList.addAll(it)
                                position
                            } else {
                                // Position in the whole list, after the comments already loaded
                                val newPosition = if (commentList.isEmpty()) position else position + commentList.size
                                commentList.addAll(it)
                                newPosition
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            when {
                                (it != -1) -> {
                                    if (mvpView != null) mvpView!!.setDataAndScrollTo(commentList, it)
                                }
                                paginationHandler.continuationToken != null -> {
                                    // Each recursive call adds another subscription for the next
                                    // page.
                                    findComment()
                                }
                                else -> {
                                    // The target was not found in any page, so every accumulated
                                    // comment is shown without scrolling.
                                    if (mvpView != null) mvpView!!.displayCommentsList(commentList)
                                    if (paginationHandler.continuationToken != null) {
                                        if (mvpView != null) mvpView!!.addLoadingItem()
                                    }
                                }
                            }

                        }) {
                            // Errors are only logged, and the view is not updated.
                            TalrevanLog.addLog(it)


                        })
    }

    // Returns the first matching index. Because == compares possibly null values, a null
    // mCommentId matches only a comment whose id is also null.
    private fun findCommentPosition(list: List<Comment>): Int {
        for (index in 0 until list.size) {
            if (list[index].id == mCommentId) {
                return index
            }
        }
        return -1
    }

    // Toggles the like locally, adjusting liked and likeCount before the request. Request errors
    // are only logged, and the local values stay as changed.
    fun likeComment(comment: Comment) {
        if (comment.liked) {
            comment.liked = false
            comment.stats.likeCount--
            compositeDisposable.add(mCommentsManager.unlikeComment(comment).subscribe({}) { TalrevanLog.addLog(it) })
        } else {
            comment.liked = true
            comment.stats.likeCount++
            compositeDisposable.add(mCommentsManager.likeComment(comment).subscribe({}) { TalrevanLog.addLog(it) })
            // The analytics event is logged only when liking, not when unliking.
            mAnalyticsManager.logVideoCommentValid(contentId, origin,
                    when (contentType) {
                        "battle" -> AnalyticsConstants.ContentType.BATTLE
                        "keak" -> AnalyticsConstants.ContentType.KEAK
                        "beat" -> AnalyticsConstants.ContentType.BEAT
                        else -> AnalyticsConstants.Key.UNKNOWN
                    })
        }
        if (mvpView != null) {
            mvpView!!.updateComment(comment)
        }
    }

    fun deleteComment(comment: Comment) {

        // Logged before the delete request, with whether the author is the current user; a missing
        // author id is passed to isMe as an empty string.
        mAnalyticsManager.logVideoCommentDeleted(origin,
                when (contentType) {
                    "battle" -> AnalyticsConstants.ContentType.BATTLE
                    "keak" -> AnalyticsConstants.ContentType.KEAK
                    "beat" -> AnalyticsConstants.ContentType.BEAT
                    else -> AnalyticsConstants.Key.UNKNOWN
                }, contentId, UserManager.isMe(comment.author?.id ?: ""))
        compositeDisposable.add(
                mCommentsManager.deleteComment(comment.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The view removes the comment only after the server confirms; on
                            // failure it stays and the error is logged.
                            if (mvpView != null) mvpView!!.onCommentDeleted(comment.id)
                        }, { throwable ->
                    TalrevanLog.addLog(throwable)
                })
        )
    }

    fun reportComment(comment: Comment) {

        // Missing fields become empty strings, and a null contentType becomes the UNKNOWN
        // analytics key, so the report can always be built.
        val reportComment = ReportComment(
                commentId = comment.id ?: "",
                commentContent = comment.content ?: "",
                authorId = comment.author?.id ?: "",
                authorUsername = comment.author?.getUsername() ?: "",
                mediaId = contentId ?: "",
                contentType = contentType ?: AnalyticsConstants.Key.UNKNOWN
        )
        mAnalyticsManager.logContentReportClick(reportComment.analyticId, reportComment.analyticType)
        if (mvpView != null) mvpView!!.startReportComment(reportComment)
    }

    fun logVideoCommentHashTagClicked(clickedString: String) {
        mAnalyticsManager.logVideoCommentHashTagClicked(origin,
                when (contentType) {
                    "battle" -> AnalyticsConstants.ContentType.BATTLE
                    "keak" -> AnalyticsConstants.ContentType.KEAK
                    "beat" -> AnalyticsConstants.ContentType.BEAT
                    else -> AnalyticsConstants.Key.UNKNOWN
                }, contentId, clickedString)
    }

    fun blockComment(comment: Comment) {
        // Does nothing when the author or its id is null.
        comment.author?.id?.let { userId ->
            cacheManager.addOrUpdateUser(userId, CacheManager.State.BLOCKED)
            compositeDisposable.add(
                    mUserManager.blockUser(userId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ if (mvpView != null) mvpView!!.onCommentBlocked(userId) },
                                    {
                                        TalrevanLog.addLog(it)
                                        // onCommentBlocked runs on failure as well as success, so
                                        // the view reacts the same either way.
                                        if (mvpView != null) mvpView!!.onCommentBlocked(userId)
                                    }))
        }

    }

    companion object {
        /**
         * Page size for every comments request.
         */
        private val LIMIT = 50
    }
}
