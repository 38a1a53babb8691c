/*
 * Beat purchase push keyed by beatId; a tap opens the beat's studio detail page through a
 * MainActivity deeplink.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BeatBoughtBuyer : BasePushNotification() {

    @Expose
    private var beatId: String? = null

    /**
     * Tagged by beatId instead of notificationId.
     */
    override fun provideTag(): String? {
        return beatId
    }

    override fun buildIntent(context: Context): Intent {
        // Set before build reads it, replacing any payload deeplink.
        notificationDeeplink = "talrevan://studio/beat/detail?id=$beatId"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }
}
