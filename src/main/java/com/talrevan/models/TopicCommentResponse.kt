package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * One poll of a topic's live chat: the new comments, the comments deleted since afterDeletedId
 * (newest first) and the current reactions of the comments that have some.
 */
data class TopicCommentResponse(
        @Expose val comments: PaginatedResults<Comment>? = null,
        @Expose val deletedComments: PaginatedResults<DeletedComment>? = null,
        @Expose val latestReactions: ArrayList<CommentReactions>? = null
)
