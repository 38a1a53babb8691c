/*
 * Per comment, either passes it through unchanged or hands it to the presenter's commentsHelper to
 * find and load its app link.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.models.Topic

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal class LoadMoreAndFindLinkResolver(private val safeTopic: Topic, private val presenter: LiveChatPresenter) : Function1<Comment, MaybeSource<out Comment?>> {
    override fun invoke(comment: Comment): MaybeSource<out Comment?> {
        // Link loading is skipped only when linkDisabled is true and the author isn't isTalrevan;
        // a null linkDisabled means links load.
        return if (safeTopic.linkDisabled == true && comment.author?.isTalrevan != true) {
            Maybe.just(comment)
        } else {
            presenter.commentsHelper.findAndLoadCommentAppLink(comment)
        }
    }
}
