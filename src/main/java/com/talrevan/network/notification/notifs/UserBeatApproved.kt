/*
 * Turns a beat-approval push into the studio beat-detail deeplink for beatId, which also serves as
 * the notification tag, and opens MainActivity with single-top and clear-top flags.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class UserBeatApproved : BasePushNotification() {

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://studio/beat/detail?id=$beatId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
