/*
 * Opens the fixed zendesk deeplink in MainActivity for a push that carries no fields of its own.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.ui.MainActivity

class ZendeskMessageReceived : BasePushNotification() {

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://zendesk"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    /**
     * Returns null as the tag; the class has no exposed field to derive one from.
     */
    override fun provideTag(): String? {
        return null
    }
}
