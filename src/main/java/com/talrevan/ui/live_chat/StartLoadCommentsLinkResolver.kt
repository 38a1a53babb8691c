package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.models.Topic

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal class StartLoadCommentsLinkResolver(private val safeTopic: Topic, private val presenter: LiveChatPresenter) : Function1<Comment, MaybeSource<out Comment?>> {
    override fun invoke(comment: Comment): MaybeSource<out Comment?> {
        // Link loading is skipped only when linkDisabled is true and the author isn't isTalrevan.
        return if (safeTopic.linkDisabled == true && comment.author?.isTalrevan != true) {
            Maybe.just(comment)
        } else {
            presenter.commentsHelper.findAndLoadCommentAppLink(comment)
        }
    }
}
