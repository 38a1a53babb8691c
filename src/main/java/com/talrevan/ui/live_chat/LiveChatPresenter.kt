/*
 * Runs a live chat screen for one topic. It loads the topic by id or slug, keeps polling for new
 * comments, deletions and reactions, pages back through older comments, posts and resends the
 * user's comments, and batches reaction taps into delayed API calls. A successful topic load sets
 * `topic` and calls startLoadComments, which owns one repeating poll held in
 * liveCommentsDisposable. The cursors latestCommentId, latestDeleteCommentId and timestamp carry
 * over from one poll to the next. The first poll seeds the paginationHandler continuation token
 * that loadMore and loadMoreAndFind read. Most one-shot requests go into compositeDisposable from
 * BasePresenter, while the poll, the pending-action bus subscription and the reaction throttle
 * live in their own fields; results reach the view on the main thread through null-safe mvpView
 * calls.
 */
package com.talrevan.ui.live_chat

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.Patterns
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.CommentsManager
import com.talrevan.datamanagers.TalrevanDeepLinkFactory
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.SocialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Comment
import com.talrevan.models.CommentReactions
import com.talrevan.models.DeletedComment
import com.talrevan.models.Mention
import com.talrevan.models.Reaction
import com.talrevan.models.Topic
import com.talrevan.models.TopicCommentResponse
import com.talrevan.models.report.data.ReportComment
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.CommentsHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Built by injection. The context must be the TalrevanApp application instance, because the poll's
 * error path casts it to that type.
 */
class LiveChatPresenter @Inject constructor(
        private val context: Context,
        private val commentsManager: CommentsManager,
        internal val commentsHelper: CommentsHelper,
        private val socialManager: SocialManager,
        private val analyticsManager: AnalyticsManager,
        private val cacheManager: CacheManager,
        private val userManager: UserManager
) : BasePresenter<LiveChatMvpView>() {

    // For pagination
    private val paginationHandler = PaginationHandler()
    /**
     * Server timestamp from the last poll response, sent back with the next poll. It is null until
     * the first poll succeeds and is overwritten by every later response.
     */
    private var timestamp: String? = null

    // Live
    private var liveCommentsDisposable: Disposable? = null
    /**
     * Assigned only when a topic load succeeds. Until then, the methods guarded by topic?.let
     * (polling, paging, posting, reactions) do nothing.
     */
    var topic: Topic? = null
    /**
     * correlationId of the newest comment seen so far, sent as afterId on each poll. While it is
     * null, the next poll is treated as the first one and seeds the pagination token.
     */
    private var latestCommentId: String? = null
    /**
     * id of the newest deleted-comment record seen, sent as afterDeletedId so each poll asks only
     * for deletions after it.
     */
    private var latestDeleteCommentId: String? = null

    // In reply
    var inReplyTo: Comment? = null

    // Action bus subscription
    private var pendingActionBusSubscription: Disposable? = null

    // Reactions
    private var reactionsPendingCreation = HashMap<String, ArrayList<Reaction>>()
    /**
     * Reactions queued per comment id, waiting to be sent by the throttle. onReactionTap keeps a
     * reaction out of both maps at once: an opposite tap cancels the pending entry instead of
     * queuing the other action.
     */
    private var reactionsPendingDeletion = HashMap<String, ArrayList<Reaction>>()
    /**
     * The single pending 3000 ms flush timer. Each reaction tap disposes it and starts a new one.
     */
    private var reactionPostThrottle: Disposable? = null

    // Analytics
    var origin: String? = null

    // Has sent comment
    private var hasSentComment = false

    companion object {

        /**
         * Normal wait between polls, in milliseconds.
         */
        const val LIVE_COMMENTS_REPEAT_IN_MILLI_SEC = 5000L
        /**
         * Shorter wait used when the last poll returned a full page of comments or deletions, so a
         * backlog is drained in quick steps.
         */
        const val LIVE_COMMENTS_REPEAT_AFTER_FULL_PAGE_IN_MILLI_SEC = 1000L
        /**
         * Page size for both the live poll and backward paging. It is also the threshold that
         * selects the shorter poll wait.
         */
        const val PAGE_SIZE = 25

        /**
         * Largest number of older pages loadMoreAndFind fetches in one search before it gives up
         * and resets its counter.
         */
        const val NUM_RETRIES = 3L

    }

    /**
     * Consumed by the first poll emission after it is set: the view is asked to highlight that
     * comment once, then the field is cleared.
     */
    var pendingHighlightCommentId: String? = null
    /**
     * Pages fetched so far in the current loadMoreAndFind search. It is reset to 0 only when
     * NUM_RETRIES is reached.
     */
    var retryForLoadMoreAndFind: Int = 0

    //////////////////////////////////////////////////////////////
    //////////////////// CONNECTION TO TOPIC //////////////////////
    //////////////////////////////////////////////////////////////

    fun loadTopicById(topicId: String?) {
        // A null id does nothing and reports nothing. A failed lookup is only logged, so topic
        // stays as it was and no poll starts.
        topicId?.let {
            compositeDisposable.add(
                    socialManager.getTopicById(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ topic ->
                                this.topic = topic
                                // topic must be assigned before logTopicOpen and
                                // startLoadComments, since both read the field rather than a
                                // parameter.
                                logTopicOpen()
                                mvpView?.updateTopicInfo(topic)
                                // startLoadComments disposes any running poll first, so loading
                                // another topic replaces the previous loop instead of running two.
                                startLoadComments()
                            }, { TalrevanLog.addLog(it) })
            )
        }
    }

    /**
     * Same flow as loadTopicById, but the topic is looked up by its slug.
     */
    fun loadTopicBySlug(slug: String?) {
        slug?.let {
            compositeDisposable.add(
                    socialManager.getTopicBySlug(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ topic ->
                                this.topic = topic
                                logTopicOpen()
                                mvpView?.updateTopicInfo(topic)
                                startLoadComments()
                            }, { TalrevanLog.addLog(it) })
            )
        }
    }

    //////////////////////////////////////////////////////////////
    /////////////////// TOPIC COMMENTS LOADING ///////////////////
    //////////////////////////////////////////////////////////////

    /**
     * This is the method you want to use to add some features to the
     * comment request, such as the size of requested comments, the direction
     * of the loading, the ids filter, etc.
     */
    private fun loadMoreCommentsRequestObservable(topicId: String): Maybe<TopicCommentResponse> {
        // Fetches one page of 25 comments, newest first by createdAt, with no afterId or timestamp
        // cursors. Unlike the live poll, it passes the shared paginationHandler instead of null,
        // which ties each request to the continuationToken that loadMore and loadMoreAndFind
        // check.
        return commentsManager.getTopicComments(
                topicId = topicId,
                createdAfter = null,
                afterId = null,
                afterDeletedId = null,
                timestamp = null,
                take = PAGE_SIZE,
                sortBy = "createdAt",
                order = "desc",
                handler = paginationHandler
        )
    }

    fun loadMore() {
        // The token is null both before the first poll has seeded it and once no older page
        // remains. In either case nothing is requested.
        if (paginationHandler.continuationToken == null) return
        topic?.let { topic ->

            compositeDisposable.add(loadMoreCommentsRequestObservable(topic.id!!)
                    .flattenAsFlowable { LoadMoreCommentsSelector(it) ?: emptyList() }
                    .concatMapMaybe { LoadMoreLinkResolver(topic, this)(it) }
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ comments ->
                        mvpView?.addOldComments(comments)
                        // The loading row is added back only if another older page exists. On
                        // error it is removed, so the list is not left with a spinner that never
                        // resolves.
                        paginationHandler.continuationToken?.let {
                            mvpView?.addLoadingItem()
                        }
                    }, { e ->
                        mvpView?.removeLoadingItem()
                        TalrevanLog.addLog(e)
                    }))
        }
    }

    /**
     * Builds one self-repeating chain: fetch, update cursors, dispatch deletions and reactions,
     * then pick, filter and resolve comments into a list for the view. Retries are decided by
     * StartLoadCommentsRetryDelay, and the next round waits for repeatTime. Once the user has sent
     * a comment, polled comments whose author is marked as the user are dropped, since the view
     * already holds the locally added copy.
     */
    fun startLoadComments() {
        liveCommentsDisposable?.dispose()
        // A shared mutable cell is read by the repeatWhen delay and written in doOnSuccess, so
        // each response can change the wait before the next poll without rebuilding the chain.
        val repeatTime = Ref.LongRef().apply { element = LIVE_COMMENTS_REPEAT_IN_MILLI_SEC }
        topic?.let { topic ->
            liveCommentsDisposable?.dispose()
            // Wrapping the request in Maybe.just(true).flatMap makes its arguments evaluate on
            // every resubscription. Each repeat therefore sends the current latestCommentId,
            // latestDeleteCommentId and timestamp, not the values from when the chain was built.
            liveCommentsDisposable = Maybe.just(true)
                    .flatMap {
                        commentsManager.getTopicComments(
                                topicId = topic.id!!,
                                createdAfter = null,
                                afterId = latestCommentId,
                                afterDeletedId = latestDeleteCommentId,
                                timestamp = timestamp,
                                take = PAGE_SIZE,
                                sortBy = "createdAt",
                                order = "desc",
                                handler = null
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // first time only, update the pagination token from the newest comments request
                        if (latestCommentId == null) {
                            // On the first poll, the response's next token becomes the pagination
                            // token, so backward paging starts just below the newest page. If the
                            // topic has no comments, latestCommentId stays null and this step runs
                            // again on every poll.
                            paginationHandler.continuationToken = it.comments?.next

                            paginationHandler.continuationToken?.let {
                                mvpView?.addLoadingItem()
                            }
                        }
                        if (it.comments?.items?.isNotEmpty() == true) {
                            // Items come in descending createdAt order, so first() is the newest.
                            // An empty page leaves the previous cursor in place.
                            latestCommentId = it.comments?.items?.first()?.correlationId
                        }
                        if (it.deletedComments?.items?.isNotEmpty() == true) {
                            latestDeleteCommentId = it.deletedComments?.items?.first()?.id
                        }
                        timestamp = it.timestamp
                        // Deletions and moderation are handled in their own subscription, apart
                        // from the comment list emitted below.
                        treatDeletedComments(it.deletedComments?.items ?: arrayListOf())

                        // For example, 25 comments make the next poll wait 1000 ms, and so do 25
                        // deletions. A response with 24 comments and 3 deletions waits 5000 ms.
                        if (it.comments?.items?.size == PAGE_SIZE || it.deletedComments?.items?.size == PAGE_SIZE) {
                            repeatTime.element = LIVE_COMMENTS_REPEAT_AFTER_FULL_PAGE_IN_MILLI_SEC
                        } else {
                            repeatTime.element = LIVE_COMMENTS_REPEAT_IN_MILLI_SEC
                        }

                        // Reaction updates from this response also go out through their own
                        // subscription, not through the emitted comment list.
                        treatLatestReactions(it.latestReactions ?: arrayListOf())
                    }
                    .doOnError {
                        TalrevanLog.addLog(it)
                        // This cast assumes the injected context is the TalrevanApp application. In
                        // emergency heavy mode a failed poll ends the loop. Otherwise retryWhen
                        // below decides whether to try again.
                        if ((context as TalrevanApp).isEmergencyHeavyMode) {
                            liveCommentsDisposable?.dispose()
                        }
                    }
                    .flattenAsFlowable { StartLoadCommentsSelector(it) ?: emptyList() }
                    .filter { comment -> !hasSentComment || comment.author?.isMe != true }
                    .concatMapMaybe { StartLoadCommentsLinkResolver(topic, this)(it) }
                    .toList()
                    .retryWhen { StartLoadCommentsRetryDelay(it) }
                    .repeatWhen { StartLoadCommentsNextRequestDelay(repeatTime)(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ comments ->
                        mvpView?.addComments(
                                comments = comments
                        )

                        // The highlight is attempted after the polled comments are added, so the
                        // target can already be in the list. The id is cleared whether or not the
                        // view finds it.
                        if (!pendingHighlightCommentId.isNullOrBlank()) {
                            mvpView?.tryToHighlightComment(pendingHighlightCommentId!!)
                            pendingHighlightCommentId = null
                        }

                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Only the poll is disposed. The cursors are kept, so a later startLoadComments resumes from
     * the last ids and timestamp seen.
     */
    fun stopLoadComments() {
        liveCommentsDisposable?.dispose()
    }

    /**
     * The bus subscription is nulled, not just disposed, so subscribeToPendingActionBus's null
     * check lets it subscribe again after the view reattaches.
     */
    override fun detachView() {
        pendingActionBusSubscription?.dispose()
        pendingActionBusSubscription = null
        liveCommentsDisposable?.dispose()
        super.detachView()
    }

    //////////////////////////////////////////////////////////////
    /////////////////// TOPIC REACTIONS LOADING //////////////////
    //////////////////////////////////////////////////////////////

    private fun treatDeletedComments(deletedComments: List<DeletedComment>) {

        // Each record passes through TreatDeletedCommentsSelector and then a per-item
        // TreatDeletedCommentsDelay before reaching the view. isDeleted wins over isModerated, and
        // records with neither flag cause no view call.
        compositeDisposable.add(
                Maybe.just(deletedComments)
                        .flattenAsFlowable { TreatDeletedCommentsSelector(it) }
                        .concatMap { TreatDeletedCommentsDelay(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ deletedComment ->
                            if (deletedComment.isDeleted == true) {
                                mvpView?.onCommentDeleted(deletedComment.correlationId)

                            } else if (deletedComment.isModerated == true) {
                                mvpView?.markCommentModerated(commentId = deletedComment.correlationId
                                        ?: "")
                            }

                        }, { TalrevanLog.addLog(it) })
        )
    }

    private fun treatLatestReactions(latestReactions: List<CommentReactions>) {
        // Each group emitted by the selector and delay steps is handed to the view as one
        // updateReactions call, on the main thread.
        compositeDisposable.add(
                Maybe.just(latestReactions)
                        .flattenAsFlowable { TreatLatestReactionsSelector(it) }
                        .concatMap { TreatLatestReactionsDelay(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ reactions ->
                            mvpView?.updateReactions(reactions = reactions)
                        }, { TalrevanLog.addLog(it) })
        )
    }

    //////////////////////////////////////////////////////////////
    //////////////////////// COMMENT POSTING /////////////////////
    //////////////////////////////////////////////////////////////

    fun setupCommentObserver(commentObservable: Observable<CharSequence>) {
        compositeDisposable.add(
                commentObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // TextUtils.isEmpty treats both null and "" as empty, so the send
                            // button is enabled only while there is at least one character.
                            mvpView?.enableButton(!TextUtils.isEmpty(it))
                        }, { TalrevanLog.addLog(it) })
        )
    }

    fun postCommentWithMentions(content: String?, mentions: List<com.talrevan.models.Mention>?) {

        // Link checks run only for a loaded topic whose linkDisabled is true. With no topic
        // loaded, the comment goes through unchecked, although postComment then sends nothing.
        if (topic != null && topic!!.linkDisabled == true) {
            // Promo beat
            val musicLinkRegex = Pattern.compile(TalrevanDeepLinkFactory.PATTERN_BEAT)
            val musicLinkMatcher = musicLinkRegex.matcher(SpannableString(content))
            // The beat-link pattern is tested first, so text that matches both checks gets the
            // beat alert and returns before the URL test.
            if (musicLinkMatcher.find()) {
                mvpView?.alertDisabledLinkPromoBeat()
                return
            }
            // Promo Video
            val matcherVideoUrl = Patterns.WEB_URL.matcher(SpannableString(content))
            // Any web URL found by Patterns.WEB_URL blocks the post, not only video links.
            if (matcherVideoUrl.find()) {
                mvpView?.alertDisabledLinkPromoVideo()
                return
            }
        }

        val newComment = Comment()
        // The local copy is authored by the cached profile, so the view can render it before any
        // server reply.
        newComment.author = UserManager.getMyCachedProfile()
        newComment.content = content
        if (mentions?.isNotEmpty() == true) {
            // Copies the caller's list so later changes to it do not affect the comment. A null or
            // empty list leaves mentions unset.
            newComment.mentions = ArrayList(mentions)
        }

        // Association with parent comment
        inReplyTo?.let { parent ->
            newComment.inReplyTo = parent
            // inReplyTo is not cleared here, so later posts keep replying to the same parent until
            // the field is reset from outside.
            newComment.inReplyToCorrelationId = parent.correlationId
        }

        // Adds item pending to list
        newComment.sendInProgress = true
        newComment.sendFailed = false
        // A fresh random id lets the view track this pending item. The comment has no
        // correlationId until the server's response is handled.
        newComment.id = UUID.randomUUID().toString()

        mvpView?.commentPosted(newComment)
        // Set after commentPosted. From the next poll on, the user's own comments are filtered out
        // of polled results.
        hasSentComment = true
        // Sends comment
        postComment(newComment)
    }

    /**
     * Reuses the same Comment object, id included, so the view updates the existing row instead of
     * adding a new one.
     */
    fun resendComment(comment: Comment) {
        // Updates status to pending
        comment.sendInProgress = true
        comment.sendFailed = false
        mvpView?.updateComment(comment = comment)
        // Sends comment
        postComment(comment)
    }

    /**
     * The server reply first goes through PostCommentResponseHandler, and the comment it yields is
     * marked finished. Errors go to PostCommentErrorHandler with the original local comment.
     */
    private fun postComment(comment: Comment) {
        topic?.let { topic ->
            compositeDisposable.add(commentsManager.commentTopic(topic.id, comment)
                    .flatMap { PostCommentResponseHandler(comment, topic, this)(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ postedComment ->
                        postedComment.sendInProgress = false
                        postedComment.sendFailed = false

                        mvpView?.updateComment(comment = postedComment)

                    }, { PostCommentErrorHandler(comment, this)(it) }))
        }
    }

    //////////////////////////////////////////////////////////////
    ///////////////////// COMMENT UPDATE/DELETE //////////////////
    //////////////////////////////////////////////////////////////

    fun deleteComment(comment: Comment) {
        // The analytics event is logged only when the topic id is known, but the delete request
        // below is sent either way, keyed by correlationId.
        topic?.id?.let { topicId ->
            analyticsManager.logVideoCommentDeleted(
                    origin = AnalyticsConstants.Origin.TOPIC,
                    contentType = AnalyticsConstants.ContentType.TOPIC,
                    videoId = topicId,
                    myComment = UserManager.isMe(comment.author?.id ?: "")
            )
        }

        compositeDisposable.add(
                commentsManager.deleteComment(comment.correlationId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The row is removed only after the server confirms. On failure it
                            // stays, and any API error message is toasted.
                            mvpView?.onCommentDeleted(comment.correlationId)

                        }, { e ->
                            TalrevanLog.addLog(e)

                            (e as? TalrevanApiHelper.RXHttpException)?.talrevanApiError?.message?.let { message ->
                                mvpView?.toastError(message)
                            }
                        })
        )
    }

    /**
     * Nothing is sent here. The method builds the report payload, logs the report click, and lets
     * the view start the report flow.
     */
    fun reportComment(comment: Comment) {
        val reportComment: ReportComment = ReportComment(comment.id ?: "",
                comment.content ?: "",
                comment.author?.id ?: "",
                comment.author?.username ?: "",
                topic?.id ?: "",
                AnalyticsConstants.ContentType.TOPIC)

        analyticsManager.logContentReportClick(
                reportComment.analyticId,
                reportComment.analyticType
        )
        mvpView?.startReportComment(reportComment)
    }

    /**
     * The author is marked BLOCKED in the cache before the request. The view gets
     * onCommentBlocked, with the author id, both on success and on failure.
     */
    fun blockComment(comment: Comment) {
        comment.author?.id?.let { commentAuthorId ->

            // Mark as blocked, then block
            cacheManager.addOrUpdateUser(commentAuthorId, CacheManager.State.BLOCKED)

            compositeDisposable.add(
                    userManager.blockUser(commentAuthorId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                mvpView?.onCommentBlocked(commentId = commentAuthorId)

                            }, { e ->
                                TalrevanLog.addLog(e)
                                mvpView?.onCommentBlocked(commentId = commentAuthorId)
                            })
            )
        }
    }

    //////////////////////////////////////////////////////////////
    ///////////////////////// PENDING ACTION /////////////////////
    //////////////////////////////////////////////////////////////

    fun subscribeToPendingActionBus() {
        // The null check prevents a second subscription while one is active. Only the
        // "action_share_content" event triggers a view call.
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ action ->
                        if (action == "action_share_content") {
                            mvpView?.continueShare()
                        }

                    }, TalrevanLog::addLog)
        }
    }

    //////////////////////////////////////////////////////////////
    ////////////////////////// SHARE ACTIONS /////////////////////
    //////////////////////////////////////////////////////////////

    /**
     * Generate url of a topic, and share it to external apps.
     */
    fun generateExternalShareTopic() {
        // The click is logged before the slug check, so it is recorded even when no link can be
        // built.
        analyticsManager.logTopicExternalShareClicked()

        topic?.slug?.let { topicSlug ->
            mvpView?.externalShare(ShareUtils.buildShareTopicLink(topicSlug))
        }
    }

    /**
     * Pass the url of a topic to the view for an internal share.
     */
    fun generateInternalShareTopic() {
        // The view receives the topic link followed by one space.
        topic?.slug?.let { topicSlug ->
            mvpView?.internalShare("${ShareUtils.buildShareTopicLink(topicSlug)} ")
        }
    }

    /**
     * Copy the url of the current topic to user's clipboard.
     */
    fun shareCopyUrl() {
        // The destination click is logged even when there is no slug to copy.
        analyticsManager.logTopicExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK)

        topic?.slug?.let { topicSlug ->
            DeviceUtils.copyToClipboard(
                    context = context,
                    textToCopy = ShareUtils.buildShareTopicLink(topicSlug)
            )
        }
        mvpView?.toastUrlCopied()
    }

    //////////////////////////////////////////////////////////////
    /////////////////////////// REACTIONS ///////////////////////
    //////////////////////////////////////////////////////////////

    fun onReactionTap(commentId: String, reaction: Reaction, isAdding: Boolean) {

        // Example: tapping add and then remove on the same reaction within the throttle window
        // first queues a creation, then cancels it, so nothing is sent for that reaction.
        if (isAdding) {
            // On cancel pending deletion
            if (reactionsPendingDeletion[commentId]?.contains(reaction) == true) {
                reactionsPendingDeletion[commentId]?.remove(reaction)

            } else if (reactionsPendingCreation[commentId]?.contains(reaction) != true) { // Add to creation, avoiding same reaction adding
                if (reactionsPendingCreation[commentId] != null) {
                    reactionsPendingCreation[commentId]?.add(reaction)

                } else {
                    reactionsPendingCreation[commentId] = arrayListOf(reaction)
                }
            }

        } else {
            // On cancel pending creation
            if (reactionsPendingCreation[commentId]?.contains(reaction) == true) {
                reactionsPendingCreation[commentId]?.remove(reaction)

            } else if (reactionsPendingDeletion[commentId]?.contains(reaction) != true) {
                // Add to deletion, avoiding same reaction deleting
                if (reactionsPendingDeletion[commentId] != null) {
                    reactionsPendingDeletion[commentId]?.add(reaction)

                } else {
                    reactionsPendingDeletion[commentId] = arrayListOf(reaction)
                }
            }
        }

        // Throttle to avoid multiple api calls on rapid taps
        reactionPostThrottle?.dispose()
        // Every tap restarts the 3000 ms timer, and queued changes are flushed only after 3 s
        // without taps. Taps at 0 s, 1 s and 2.5 s produce one flush at about 5.5 s.
        reactionPostThrottle = Maybe.just(true)
                .delay(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    for ((id, reactions: ArrayList<Reaction>) in reactionsPendingCreation) {
                        if (reactions.isNotEmpty()) {
                            // Sends a copy of the list, so clearing the map right after cannot
                            // change what the request holds. Lists emptied by cancellations are
                            // skipped.
                            postReactions(commentId = id, reactions = ArrayList(reactions))
                        }
                    }
                    // Both maps are emptied after sending whether or not the requests succeed, so
                    // failed reactions are not retried.
                    reactionsPendingCreation.clear()

                    for ((id, reactions: ArrayList<Reaction>) in reactionsPendingDeletion) {
                        if (reactions.isNotEmpty()) {
                            deleteReactions(commentId = id, reactions = ArrayList(reactions))
                        }
                    }
                    reactionsPendingDeletion.clear()

                }, TalrevanLog::addLog)
    }

    /**
     * Success is ignored and failures are only logged. The view's reaction state is not rolled
     * back.
     */
    private fun postReactions(commentId: String, reactions: List<Reaction>) {
        topic?.id?.let { topicId ->
            compositeDisposable.add(
                    commentsManager.createTopicCommentReactions(topicId, commentId, reactions)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                            }, { TalrevanLog.addLog(it) })
            )
        }
    }

    private fun deleteReactions(commentId: String, reactions: List<Reaction>) {
        topic?.id?.let { topicId ->
            compositeDisposable.add(
                    commentsManager.deleteTopicCommentReactions(topicId, commentId, reactions)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                            }, { TalrevanLog.addLog(it) })
            )
        }
    }

    //////////////////////////////////////////////////////////////
    ////////////////////////////// MISC //////////////////////////
    //////////////////////////////////////////////////////////////

    fun loadMoreAndFind(commentId: String) {
        // Each call fetches one older page, appends it and asks the view to highlight the target.
        // Example: with the counter at 0, 1 and 2 a page is fetched; at 3 the loader is hidden,
        // the counter returns to 0 and nothing is fetched.
        if (retryForLoadMoreAndFind >= NUM_RETRIES) {
            mvpView?.showLoading(false)
            retryForLoadMoreAndFind = 0
            return

        } else if (paginationHandler.continuationToken == null) {
            mvpView?.showLoading(false)
            return
        }

        mvpView?.showLoading(true)

        topic?.let { topic ->
            retryForLoadMoreAndFind += 1
            compositeDisposable.add(loadMoreCommentsRequestObservable(topic.id!!)
                    .flattenAsFlowable { LoadMoreAndFindCommentsSelector(it) ?: emptyList() }
                    .concatMapMaybe { LoadMoreAndFindLinkResolver(topic, this)(it) }
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ comments ->
                        mvpView?.addOldComments(comments)
                        paginationHandler.continuationToken?.let {
                            mvpView?.addLoadingItem()
                        }
                        // The highlight is attempted after every fetched page, and the view
                        // reports whether the comment was found there.
                        mvpView?.tryToHighlightComment(commentId)
                    }, { e ->
                        mvpView?.removeLoadingItem()
                        TalrevanLog.addLog(e)
                    }))

        }
    }

    /**
     * Reads the topic field, so it must run after topic is assigned. origin stays null unless a
     * caller has set it.
     */
    fun logTopicOpen() {
        analyticsManager.logTopicOpen(
                origin = origin,
                topicId = topic?.id
        )
    }

}
