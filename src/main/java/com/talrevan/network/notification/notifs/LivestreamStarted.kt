/*
 * Handles a livestream-start push: keakId is the tag and the id in the live content link, not in
 * the keak page link.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class LivestreamStarted : BasePushNotification() {

    @Expose
    private var keakId: String? = null

    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://content/live?id=$keakId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
