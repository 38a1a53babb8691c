/*
 * Handles a quest-reward push: questId only serves as the notification tag, while the intent
 * always opens the quest dashboard deeplink in MainActivity.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class QuestRewardAvailable : BasePushNotification() {

    @Expose
    private var questId: String? = null

    override fun provideTag(): String? {
        return questId
    }

    override fun buildIntent(context: Context): Intent {
        // The deeplink carries no quest id, so every reward notification leads to the same screen
        // whatever questId holds.
        notificationDeeplink = "talrevan://quest/dashboard"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
