package com.talrevan.models.messenger.firebase

import androidx.annotation.Keep
import com.google.firebase.database.Exclude

/**
 * A user's entry for one conversation in the database; the key of the entry is the conversation id.
 */
@Keep
class UserConversation {
    @Keep
    @JvmField
    var lastRead: Long = 0

    @Keep
    @JvmField
    var lastUpdated: Long = 0

    @Keep
    @JvmField
    var blocked: Boolean = false

    @Exclude
    @JvmField
    var conversationId: String? = null
}
