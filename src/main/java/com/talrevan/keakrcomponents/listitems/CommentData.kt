/*
 * Holds one comment's avatar URL, author, text, like count and creation time.
 */
package com.talrevan.keakrcomponents.listitems

import androidx.annotation.Keep

@Keep
data class CommentData(
    val avatarUrl: String,
    val author: String,
    val content: String,
    val nbLikes: Int,
    val createdAt: String
)
