/*
 * Handles a quest push for keaks: questId is the tag and the id in the quest link, the same link
 * the beat quest pushes build.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakQuestCreated : BasePushNotification() {

    @Expose
    private var questId: String? = null

    override fun provideTag(): String? {
        return questId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://quest?id=$questId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
