/*
 * Handles an opt-in expiry push: questId serves as the tag and as the id in the quest deeplink,
 * then MainActivity is opened.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class QuestOptinExpired : BasePushNotification() {

    @Expose
    private var questId: String? = null

    override fun provideTag(): String? {
        return questId
    }

    override fun buildIntent(context: Context): Intent {
        // questId is inserted as is, so a null value yields id=null in the URI.
        notificationDeeplink = "talrevan://quest?id=$questId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
