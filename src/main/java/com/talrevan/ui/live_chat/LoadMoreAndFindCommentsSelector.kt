/*
 * Maps a TopicCommentResponse to its comment items, giving null when comments is null.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.Comment
import com.talrevan.models.TopicCommentResponse

internal object LoadMoreAndFindCommentsSelector : Function1<TopicCommentResponse, Iterable<Comment>?> {
    override fun invoke(it: TopicCommentResponse) = it.comments?.items
}
