/*
 * Stores one conversation as a Realm object keyed by conversationId, tracking the last message,
 * its sender and type, update and read times, blocked and online flags, and a Profile.
 */
package com.talrevan.models.messenger

import com.talrevan.models.Profile
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Conversation : RealmObject {

    @PrimaryKey
    var conversationId: String? = null

    var blocked: Boolean = false

    var lastUpdated: Long = 0

    var lastRead: Long = 0

    var lastSenderUid: String? = null

    var lastMessage: String? = null

    var lastMessageType: String? = null
    /**
     * The getter maps the stored string through valueOf, which throws for a name outside
     * MessageType; setting null leaves the previous value.
     */
    open var lastMessageTypeObject: Message.MessageType?
        get() =
            if (lastMessageType != null) Message.MessageType.valueOf(lastMessageType!!)
            else null
        set(lastMessageType) {
            if (lastMessageType != null) this.lastMessageType = lastMessageType.toString()
        }

    var online: Boolean = false

    var profile: Profile? = null

    constructor()
    constructor(conversationId: String?) {
        this.conversationId = conversationId
    }

    /**
     * With both times at 0, a new conversation counts as read.
     */
    val isRead: Boolean
        get() = lastRead >= lastUpdated

    companion object {
        const val TABLE_NAME = "Conversation"
    }
}
