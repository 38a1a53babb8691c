/*
 * Uses the inherited notificationId as the tag and keeps any notificationDeeplink that is already
 * set, supplying a default link only when none is present.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talrevan.ui.MainActivity

class DirectNotificationReceived() : BasePushNotification() {

    override fun provideTag(): String? {
        return notificationId
    }

    override fun buildIntent(context: Context): Intent? {
        // TextUtils.isEmpty is true for both null and "", so only in those cases does the
        // notification center link replace the value.
        if (TextUtils.isEmpty(notificationDeeplink)) {
            notificationDeeplink = "talrevan://notification_center"
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
