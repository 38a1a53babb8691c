/*
 * Unlike its siblings, builds its intent from MainActivity.createOpenProfileIntent and sets no
 * notificationDeeplink, adding the same single-top and clear-top flags on top.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.ui.MainActivity

class UploadFailedNotification : BasePushNotification() {

    override fun buildIntent(context: Context): Intent {
        return MainActivity.createOpenProfileIntent(context).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
