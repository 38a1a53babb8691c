/*
 * Gson model that pairs a comment ID with a correlation ID; either may be null.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class CommentResponse (
        @Expose
        val commentId: String? = null,
        @Expose
        val correlationId: String? = null
)
