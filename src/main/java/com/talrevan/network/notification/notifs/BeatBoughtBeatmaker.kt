/*
 * Beat purchase push keyed by buyerUserId; a tap opens that buyer's profile through a MainActivity
 * deeplink.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BeatBoughtBeatmaker : BasePushNotification() {

    @Expose
    private var buyerUserId: String? = null

    /**
     * Tagged by the buyer's id, not by notificationId.
     */
    override fun provideTag(): String? {
        return buyerUserId
    }

    override fun buildIntent(context: Context): Intent {
        // Overwrites any payload deeplink before build parses it.
        notificationDeeplink = "talrevan://profile?id=$buyerUserId"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }
}
