/*
 * Opens the fixed quest dashboard link; with no fields and no provideTag override, the tag comes
 * from BasePushNotification.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.ui.MainActivity

class DailyLoginQuestReminder : BasePushNotification() {

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://quest/dashboard"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
