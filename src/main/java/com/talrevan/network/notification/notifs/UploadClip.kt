/*
 * Opens MainActivity with a fixed studio clip-upload deeplink; the push has no exposed fields, so
 * provideTag is inherited from the base class.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.ui.MainActivity

class UploadClip : BasePushNotification() {

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://studio/clip_upload"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
