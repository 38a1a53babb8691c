/*
 * Stores one chat message as a Realm object keyed by messageId, with its text, type, media details
 * and display flags. Firebase ChatMessage data is copied in through loadFromFirebaseMessage, and
 * header builds a placeholder header entry for a conversation.
 */
package com.talrevan.models.messenger

import com.talrevan.models.Profile
import com.talrevan.models.messenger.firebase.ChatMessage
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Message : RealmObject {

    @PrimaryKey
    var messageId: String? = null

    var conversationId: String? = null

    var sender: Profile? = null

    var message: String? = null

    var timeStamp: Long = 0

    var type: String? = null

    var mediaUrl: String? = null

    var mediaDurationInMillis: Long = 0

    var isSender = false

    var isHeader = false

    var isProcessing = false


    enum class MessageType {
        TEXT, IMAGE, AUDIO, VIDEO
    }

    /**
     * valueOf throws on an unknown type string; assigning null leaves type unchanged.
     */
    var messageTypeObject: MessageType?
        get() =
            if (type != null) MessageType.valueOf(type!!) else null
        set(messageType) {
            if (messageType != null) type = messageType.toString()
        }

    /**
     * message starts non-null, so readers need no null check.
     */
    constructor() {
        this.message = ""
    }

    constructor(messageId: String?) {
        this.message = ""
        this.messageId = messageId
    }

    /**
     * Copies content, timing, type and flags only; messageId, conversationId and sender keep their
     * current values, and a null ChatMessage type clears type.
     */
    fun loadFromFirebaseMessage(chatMessage: ChatMessage) {
        message = chatMessage.message
        timeStamp = chatMessage.timeStamp
        type = chatMessage.type?.toString()
        mediaUrl = chatMessage.mediaUrl
        mediaDurationInMillis = chatMessage.mediaDurationInMillis
        isSender = chatMessage.isSender
        isHeader = chatMessage.isHeader
        isProcessing = chatMessage.isProcessing
    }

    companion object {
        @JvmStatic
        fun header(conversationId: String): Message {
            // The id depends only on the conversation, so "abc" always gives "header-abc", and
            // repeated calls yield the same primary key.
            val message = Message("header-$conversationId")
            message.isHeader = true
            message.conversationId = conversationId
            message.timeStamp = 0
            return message
        }
    }
}
