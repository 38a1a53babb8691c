/*
 * Answers a push with the intent from GooglePlayUtils.buildPlayStoreIntent rather than
 * MainActivity, setting no deeplink and keeping the base tag.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.talrevan.toolbox.GooglePlayUtils

class UnsupportedNotification : BasePushNotification() {

    override fun buildIntent(context: Context): Intent {
        return GooglePlayUtils.buildPlayStoreIntent(context)
    }
}
