/*
 * Returns the same list unchanged, only typed as Iterable<DeletedComment>.
 */
package com.talrevan.ui.live_chat

import com.talrevan.models.DeletedComment

internal object TreatDeletedCommentsSelector : Function1<List<DeletedComment>, Iterable<DeletedComment>> {
    override fun invoke(it: List<DeletedComment>) = it
}
