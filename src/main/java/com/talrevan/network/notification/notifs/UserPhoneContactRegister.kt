/*
 * When a phone contact registers, userId fills both the notification tag and the profile deeplink,
 * and MainActivity is opened with single-top and clear-top flags.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class UserPhoneContactRegister : BasePushNotification() {

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        return userId
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://profile?id=$userId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
