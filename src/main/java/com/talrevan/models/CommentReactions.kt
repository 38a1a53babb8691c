/*
 * Groups a comment's reactions under its ID and correlation ID; the reactions list starts empty
 * and can be changed.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

import java.util.ArrayList

data class CommentReactions(
        @Expose var commentId: String,
        @Expose var correlationId: String,
        @Expose var reactions: ArrayList<Reaction> = arrayListOf())
