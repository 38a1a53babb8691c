/*
 * Models one comment with its author, mentions, stats and optional parent, plus local send state
 * and applink fields. toCommentCreateObject derives a CommentCreate from the content, mentions,
 * video timestamp and reply correlation id.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class Comment {
    @Expose var id: String? = null
    @Expose var type: String? = null
    @Expose var content: String? = null
    @Expose var correlationId: String? = null
    @Expose var isModerated: Boolean = false
    @Expose var mentions: List<Mention>? = null
    @Expose var author: Profile? = null
    @Expose var videoTimestamp: Long? = null
    @Expose var createdAt: String? = null
    @Expose var liked: Boolean = false
    @Expose var stats: CommentStats = CommentStats()
    @Expose var inReplyTo: Comment? = null
    @Expose var targetContentId: String? = null
    @Expose var isDeleted: Boolean = false
    var inReplyToCorrelationId: String? = null
    var sendFailed: Boolean = false
    var sendInProgress: Boolean = false
    var updatedAt: String? = null
        private set
    var applinkId: String? = null
    var applinkText1: String? = null
    var applinkText2: String? = null
    var applinkText3: String? = null
    var applinkThumbnailUrl1: String? = null
    var applinkThumbnailUrl2: String? = null
    var applinkType: String? = null

    fun toCommentCreateObject(): CommentCreate {
        return CommentCreate(
            content,
            mentions,
            videoTimestamp,
            inReplyToCorrelationId?.let {
                CommentCreate.InReplyTo(it)
            },
        )
    }

    companion object {
        const val TYPE_TIPPING = "keakrcoin.tip"
    }
}
