/*
 * Carries a chat notification payload that Gson serializes under the @SerializedName names. Every
 * field has @Expose, so Gson still writes all of them when it is set to skip unexposed fields.
 */
package com.talrevan.models.messenger.firebase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatMessageNotification {
    /**
     * Holds the allowed strings for the type field; nothing here checks that type matches one of
     * them.
     */
    interface Type {
        companion object {
            const val TEXT = "TEXT"
            const val IMAGE = "IMAGE"
            const val VIDEO = "VIDEO"
            const val AUDIO = "AUDIO"
        }
    }
    @Expose
    @SerializedName("userIds")
    var userIds: Array<String>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("conversationId")
    var conversationId: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    constructor()
    /**
     * Stores the given array itself as userIds.
     */
    constructor(userIds: Array<String>, message: String?, conversationId: String?, imageUrl: String?, type: String?) {
        this.userIds = userIds
        this.message = message
        this.conversationId = conversationId
        this.imageUrl = imageUrl
        this.type = type
    }
}
