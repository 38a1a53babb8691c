package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * One page of a topic's comments; comments.next is the token of the following page. Beside them,
 * the comments deleted since afterDeletedId (newest first) and the current reactions of comments, and the server time to send back with the next poll.
 */
class TopicCommentResponse {
    @Expose var comments: PaginatedResults<Comment>? = null
    @Expose var deletedComments: PaginatedResults<DeletedComment>? = null
    @Expose var latestReactions: List<CommentReactions>? = null
    @Expose var timestamp: String? = null
}
