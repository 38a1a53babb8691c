/*
 * Holds one live chat message for display; its reaction icons and reaction count may be null.
 */
package com.talrevan.keakrcomponents.listitems

data class LiveChatData (
    val avatarUrl: String,
    val author: String,
    val content: String,
    val createdAt: String,
    val reactionsIconResIds: List<Int>?,
    val reactionCountText: String?
)
