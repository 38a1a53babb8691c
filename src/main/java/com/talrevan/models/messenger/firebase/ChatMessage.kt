/*
 * Holds one chat message for the Firebase Realtime Database. The kept public fields are written to
 * and read from the database. The @Exclude fields stay on the client and hold display state and
 * the message key.
 */
package com.talrevan.models.messenger.firebase

import androidx.annotation.Keep
import com.google.firebase.database.Exclude
import com.talrevan.models.messenger.Message

@Keep
class ChatMessage {
    /** Values that will be sent/get to/from database */
    @Keep
    @JvmField
    var message: String = ""

    @Keep
    @JvmField
    var senderUid: String? = null

    @Keep
    @JvmField
    var mediaUrl: String? = null

    @Keep
    @JvmField
    var timeStamp: Long = 0

    @Keep
    @JvmField
    var mediaDurationInMillis: Long = 0

    @Keep
    @JvmField
    var type: Message.MessageType? = null

    /** Values that will NOT be sent/get to/from database */
    @Exclude
    @JvmField
    var isSender: Boolean = false

    @Exclude
    @JvmField
    var isHeader: Boolean = false

    @Exclude
    @JvmField
    var isProcessing = false

    @Exclude
    @JvmField
    var messageId: String? = null

    /**
     * Firebase needs this empty constructor to build the object when it reads from the database.
     */
    constructor()
    /**
     * Creates a TEXT message and leaves mediaUrl null and mediaDurationInMillis at 0.
     */
    constructor(senderUid: String?, message: String, timeStamp: Long) {
        this.senderUid = senderUid
        this.message = message
        this.timeStamp = timeStamp
        this.type = Message.MessageType.TEXT
    }
}
