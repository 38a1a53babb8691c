/*
 * Returns a comment list unchanged as an Iterable, so a stream of lists can be flattened.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.Comment

internal object CommentListFlattener : (List<Comment>) -> Iterable<Comment> {

    override fun invoke(it: List<Comment>) = it
}
