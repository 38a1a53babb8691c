/*
 * Open base shared by the chat push types: conversationId is both the tag and the id in the
 * conversation link, so pushes for one conversation share a tag.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

open class ChatBaseNotification : BasePushNotification() {

    /**
     * Public to read, private to set, and nothing in this class assigns it.
     */
    @Expose
    var conversationId: String? = null
        private set

    override fun provideTag(): String? {
        return conversationId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://messenger/conversation?id=$conversationId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
