package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * One page of a topic's comments; comments.next is the token of the following page.
 */
class TopicCommentResponse {
    @Expose var comments: PaginatedResults<Comment>? = null
}
