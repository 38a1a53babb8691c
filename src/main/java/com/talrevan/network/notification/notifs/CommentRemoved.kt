/*
 * Handles a removed-comment push: commentId is used only as the tag, and the link is a fixed
 * contact-us address that ignores every field.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class CommentRemoved : BasePushNotification() {

    @Expose
    private var commentId: String? = null

    override fun provideTag(): String? {
        return commentId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://zendesk_contact_us"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
