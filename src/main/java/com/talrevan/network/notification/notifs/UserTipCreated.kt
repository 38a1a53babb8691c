/*
 * For a tip, opens a messenger deeplink addressed to userId with a localized thanks text prefilled
 * as messageText; userId also serves as the notification tag.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.app.R
import com.talrevan.ui.MainActivity

class UserTipCreated : BasePushNotification() {

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        return userId
    }

    override fun buildIntent(context: Context): Intent {
        // Read from resources each time the intent is built, so the text follows the locale active
        // at that moment.
        val thanksMessage = context.getString(R.string.tip_received_prefilled_thanks_message)
        notificationDeeplink = "talrevan://messenger/user?id=${userId}&messageText=$thanksMessage"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
