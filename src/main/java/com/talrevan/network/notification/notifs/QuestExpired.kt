/*
 * Turns a quest-expired push into a quest deeplink built from questId, which also tags the
 * notification.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class QuestExpired : BasePushNotification() {

    @Expose
    private var questId: String? = null

    override fun provideTag(): String? {
        return questId
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://quest?id=$questId"
        return Intent(context, MainActivity::class.java).apply {
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the
            // activities above it closed and gets this intent through onNewIntent rather than
            // being recreated.
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
