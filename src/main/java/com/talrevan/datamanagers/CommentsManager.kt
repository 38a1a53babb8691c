/*
 * Wraps the comment endpoints of TalrevanService for keaks, battles, beats and topics, and sends
 * every request through TalrevanApiHelper.call, which returns a Maybe. List reads build a
 * CommentQueryParams and turn it into a query map. The caller's PaginationHandler is shared state:
 * each page call reads its continuationToken before the request and overwrites it with the
 * response's next token on success. The next page therefore depends on the previous one having
 * succeeded. Writes return either the server's CommentResponse or a Completable that drops the
 * result.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Comment
import com.talrevan.models.CommentResponse
import com.talrevan.models.IProfileBase
import com.talrevan.models.Reaction
import com.talrevan.models.ReactionsRequest
import com.talrevan.models.TopicCommentResponse
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject

class CommentsManager @Inject
constructor(private val mTalrevanService: TalrevanService, private val mTalrevanApiHelper: TalrevanApiHelper) {

    // Every filter is optional, and a null field is simply left out of the query.
    class CommentQueryParams(
        var createdAfter: String? = null,
        var fromTimestamp: String? = null,
        var afterId: String? = null,
        var afterDeletedId: String? = null,
        var timestamp: String? = null,
        var order: String? = null,
        var sortBy: String? = null,
        var from: String? = null,
        var take: Int? = null
    ) {

        /**
         * Builds a fresh map with only the non-null fields, each under its own property name, and
         * sends take as decimal text. For example, order "desc" and take 20 with everything else
         * null gives {order=desc, take=20}. An all-null instance gives an empty map.
         */
        fun toMapQuery() = HashMap<String, String>().apply {
            createdAfter?.let { put("createdAfter", it) }
            fromTimestamp?.let { put("fromTimestamp", it) }
            afterId?.let { put("afterId", it) }
            afterDeletedId?.let { put("afterDeletedId", it) }
            timestamp?.let { put("timestamp", it) }
            order?.let { put("order", it) }
            sortBy?.let { put("sortBy", it) }
            from?.let { put("from", it) }
            take?.let { put("take", it.toString()) }
        }
    }

    // The leading positional null fills createdAfter. On success the response's next token
    // replaces the handler's token, and only the items list is emitted.
    fun getKeakComments(id: String?, paginationHandler: PaginationHandler, order: String?, take: Int): Maybe<List<Comment>> {
        val params = CommentQueryParams(null,
            from = paginationHandler.continuationToken,
            order = order,
            sortBy = null,
            take = take
        )
        // The first argument selects the target kind. The battle and beat readers make the same
        // call with "battles" and "beats".
        return mTalrevanApiHelper.call(mTalrevanService.getTargetComments("keaks", id, params.toMapQuery()))
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map {
                it.items
            }
    }


    // Same paging flow as the keak reader, aimed at the "battles" target.
    fun getBattleComments(
        id: String?,
        paginationHandler: PaginationHandler,
        order: String?,
        take: Int
    ): Maybe<List<Comment>> {
        val params = CommentQueryParams(null,
            from = paginationHandler.continuationToken,
            order = order,
            sortBy = null,
            take = take
        )
        return mTalrevanApiHelper.call(
            mTalrevanService.getTargetComments(
                "battles",
                id,
                params.toMapQuery()
            )
        )
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map { it.items }
    }

    // Same paging flow again, aimed at the "beats" target.
    fun getBeatComments(id: String?, paginationHandler: PaginationHandler, order: String?, take: Int): Maybe<List<Comment>> {
        val params = CommentQueryParams(null,
            from = paginationHandler.continuationToken,
            order = order,
            sortBy = null,
            take = take
        )
        return mTalrevanApiHelper.call(mTalrevanService.getTargetComments("beats", id, params.toMapQuery()))
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map {
                it.items
            }
    }

    fun deleteComment(commentId: String?): Completable {
        // Completable.fromMaybe completes on either a value or an empty result and discards the
        // value, so subscribers only see whether the call failed.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.deleteComment(commentId)))
    }

    fun likeComment(comment: Comment): Completable {
        // Only the comment's id is sent; the Comment object itself is not changed here.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.likeComment(comment.id)))
    }

    fun unlikeComment(comment: Comment): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.unlikeComment(comment.id)))
    }

    // Fetches one page of likes and advances the token. It then flattens the items, maps each to
    // its author cast to IProfileBase, and collects them in order. Because toList always emits, an
    // empty call result becomes an empty list rather than an empty Maybe.
    fun getLikers(commentId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(mTalrevanService.getCommentsLikes(commentId, paginationHandler.continuationToken))
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map { it.items }.flattenAsObservable { it }
            .map { it.author as IProfileBase }
            .toList()
            .toMaybe()
    }

    // This overload adds createdAfter and fromTimestamp (passed positionally), afterId and sortBy.
    // Paging works as in the other readers.
    fun getKeakComments(keakId: String, createdAfter: String?, fromTimestamp: String?, afterId: String?, sortBy: String?, paginationHandler: PaginationHandler, order: String?, take: Int): Maybe<List<Comment>> {
        val params = CommentQueryParams(createdAfter, fromTimestamp,
            afterId = afterId,
            from = paginationHandler.continuationToken,
            order = order,
            sortBy = sortBy,
            take = take
        )
        return mTalrevanApiHelper.call(mTalrevanService.getTargetComments("keaks", keakId, params.toMapQuery()))
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map {
                it.items
            }
    }

    // Converts the comment with toCommentCreateObject before posting it to the keak target, and
    // returns the server's response unchanged.
    fun commentKeak(keakId: String?, newComment: Comment): Maybe<CommentResponse> {
        return mTalrevanApiHelper.call(mTalrevanService.commentTarget("keaks", keakId, newComment.toCommentCreateObject()))
    }

    fun commentBattle(battleId: String?, comment: Comment): Maybe<CommentResponse> {
        return mTalrevanApiHelper.call(mTalrevanService.commentTarget("battles", battleId, comment.toCommentCreateObject()))
    }

    fun commentBeat(beatId: String?, newComment: Comment): Maybe<CommentResponse> {
        return mTalrevanApiHelper.call(mTalrevanService.commentTarget("beats", beatId, newComment.toCommentCreateObject()))
    }

    // Uses the same create call as the keak, battle and beat writers, with the "topics" target.
    fun commentTopic(topicId: String?, newComment: Comment): Maybe<CommentResponse> {
        return mTalrevanApiHelper.call(mTalrevanService.commentTarget("topics", topicId, newComment.toCommentCreateObject()))
    }

    fun getTopicComments(
            topicId: String,
            createdAfter: String?,
            afterId: String?,
            afterDeletedId: String?,
            timestamp: String?,
            sortBy: String?,
            order: String?,
            take: Int,
            handler: PaginationHandler?
    ): Maybe<TopicCommentResponse> {
        // Unlike the other readers, this one uses the topic-specific endpoint and accepts a
        // nullable handler. When the handler is null, no from key is sent and no token is stored.
        val params = CommentQueryParams(createdAfter, afterId = afterId, afterDeletedId = afterDeletedId, timestamp = timestamp, order = order, sortBy = sortBy, take = take, from = handler?.continuationToken)
        // The next token is read from the nested comments object, so a response without comments
        // sets the handler's token to null.
        return mTalrevanApiHelper.call(mTalrevanService.getTopicComments(topicId, params.toMapQuery()))
                .doOnSuccess { handler?.continuationToken = it.comments?.next }
    }

    // Wraps the reactions in a ReactionsRequest and drops the reply with ignoreElement. Deletion
    // mirrors this through deleteReactions.
    fun createTopicCommentReactions(topicId: String, commentId: String, reactions: List<Reaction>): Completable {
        return mTalrevanApiHelper.call(mTalrevanService.createReactions("topics", topicId, commentId, ReactionsRequest(reactions)))
                .ignoreElement()
    }

    fun deleteTopicCommentReactions(topicId: String, commentId: String, reactions: List<Reaction>): Completable {
        return mTalrevanApiHelper.call(mTalrevanService.deleteReactions("topics", topicId, commentId, ReactionsRequest(reactions)))
                .ignoreElement()
    }

    companion object
}
