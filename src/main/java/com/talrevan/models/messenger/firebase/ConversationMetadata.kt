/*
 * Summarizes a conversation's latest state for the Firebase database: the last sender, the last
 * message's text and type, and the time of the last update.
 */
package com.talrevan.models.messenger.firebase

import androidx.annotation.Keep
import com.talrevan.models.messenger.Message

@Keep
class ConversationMetadata {
    @Keep
    var avatarUrl: String? = null

    @Keep
    @JvmField
    var lastSenderUid: String? = null

    @Keep
    @JvmField
    var lastMessage: String? = null

    @Keep
    @JvmField
    var lastMessageType: Message.MessageType? = null

    @Keep
    @JvmField
    var lastUpdate: Long = 0

    constructor()
    constructor(
        avatarUrl: String?,
        lastSenderUid: String?,
        lastMessage: String?,
        lastMessageType: Message.MessageType?,
        lastUpdate: Long
    ) {
        this.avatarUrl = avatarUrl
        this.lastSenderUid = lastSenderUid
        this.lastMessage = lastMessage
        this.lastMessageType = lastMessageType
        this.lastUpdate = lastUpdate
    }
}
