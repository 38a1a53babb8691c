package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.models.Topic

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal class LoadMoreLinkResolver(private val safeTopic: Topic, private val presenter: LiveChatPresenter) : Function1<Comment, MaybeSource<out Comment>> {
    override fun invoke(comment: Comment): MaybeSource<out Comment> {
        // Comments skip link loading only if the topic disables links and the author isn't
        // isTalrevan; a null author counts as not isTalrevan.
        return if (safeTopic.linkDisabled == true && comment.author?.isTalrevan != true) {
            Maybe.just(comment)
        } else {
            presenter.commentsHelper.findAndLoadCommentAppLink(comment)
        }
    }
}
