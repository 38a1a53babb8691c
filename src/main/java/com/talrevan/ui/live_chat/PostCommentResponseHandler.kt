/*
 * Runs once the server answers a posted comment: it fills in newComment from the response and the
 * cached profile, then resolves its app link unless the topic disables links.
 */
package com.talrevan.ui.live_chat

import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Comment
import com.talrevan.models.CommentResponse
import com.talrevan.models.Topic

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import org.joda.time.DateTime

internal class PostCommentResponseHandler(private val newComment: Comment, private val safeTopic: Topic, private val presenter: LiveChatPresenter) : Function1<CommentResponse, MaybeSource<out Comment>> {
    override fun invoke(commentResponse: CommentResponse): MaybeSource<out Comment> {
        // Update a few things in newComment
        newComment.apply {
            // When commentId is null, correlationId becomes the id as well.
            id = commentResponse.commentId ?: commentResponse.correlationId
            correlationId = commentResponse.correlationId
            author = UserManager.getMyCachedProfile()
            // The timestamp comes from the device clock at response time, in Joda's ISO format.
            createdAt = DateTime.now().toString()
        }

        // Because author was just set to the cached profile, this checks the current user's
        // isTalrevan.
        return if (safeTopic.linkDisabled == true && newComment.author?.isTalrevan != true) {
            Maybe.just(newComment)
        } else {
            presenter.commentsHelper.findAndLoadCommentAppLink(newComment)
        }
    }
}
