/*
 * Carries the ids and media links attached to one notification, filled by Gson from the metaData
 * object and read through Notif. Every field is nullable and stays null when its key is absent.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class NotificationMetaData {
    // Notification Meta Data
    @Expose public var notificationType: String? = null

    @Expose public var beatId: String? = null
    @Expose public var keakId: String? = null
    @Expose public var battleId: String? = null
    @Expose public var ownerId: String? = null
    @Expose public var senderId: String? = null
    @Expose public var userId: String? = null
    @Expose public var buyerUserId: String? = null
    @Expose public var opponentUserId: String? = null
    @Expose public var commentId: String? = null
    @Expose public var thumbnailUrl: String? = null
    @Expose public var pictureUrl: String? = null
    @Expose public var pictureUrls: List<String>? = null
    @Expose public var conversationId: String? = null
    @Expose public var albumId: String? = null
    @Expose public var locoString: String? = null
    @Expose public var contentId: String? = null
    @Expose public var playlistId: String? = null
    @Expose public var respondUntil: String? = null
    @Expose public var prizeMoneyId: String? = null
    @Expose public var questId: String? = null
    public var followingState: Boolean? = null
    @Expose public var notificationDeeplink: String? = null
}
