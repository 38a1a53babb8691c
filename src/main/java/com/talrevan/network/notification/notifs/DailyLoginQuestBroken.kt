/*
 * Sends the user to the quest dashboard link; it declares no fields and does not override
 * provideTag, so its tag is whatever BasePushNotification gives.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.ui.MainActivity

class DailyLoginQuestBroken : BasePushNotification() {

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://quest/dashboard"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
