/*
 * Handles a keak-share push by setting the keak content link for keakId and returning a single-top
 * MainActivity intent tagged by keakId.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakShared : BasePushNotification() {

    @Expose
    private var keakId: String? = null

    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://content/keak?id=$keakId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
