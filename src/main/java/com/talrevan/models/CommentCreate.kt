/*
 * Gson body for a new comment, carrying text, mentions, a video timestamp and, when it is a reply,
 * the parent's correlation ID.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class CommentCreate (
        @Expose
        var content: String? = null,
        @Expose
        var mentions: List<Mention>? = null,
        @Expose
        var videoTimestamp: Long? = null,
        @Expose
        var inReplyTo: InReplyTo? = null
) {
    data class InReplyTo(
            @Expose
            var correlationId: String? = null
    )
}
