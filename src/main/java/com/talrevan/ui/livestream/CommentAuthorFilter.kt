/*
 * Accepts a comment only when its author id equals commentAuthorId; comments with no author never
 * match.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.Comment

internal class CommentAuthorFilter(private val commentAuthorId: String) : (Comment) -> Boolean {

    override fun invoke(it: Comment) = commentAuthorId == it.author?.id
}
