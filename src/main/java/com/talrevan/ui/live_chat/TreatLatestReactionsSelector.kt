/*
 * Returns the same list unchanged, only typed as Iterable<CommentReactions>.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.CommentReactions

internal object TreatLatestReactionsSelector : Function1<List<CommentReactions>, Iterable<CommentReactions>> {
    override fun invoke(it: List<CommentReactions>) = it
}
