/*
 * Points the inherited deep link at a profile with a fixed numeric id rather than the current
 * user's, then returns a MainActivity intent flagged CLEAR_TOP and SINGLE_TOP to reuse an existing
 * instance.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class SubscribeOfficialPlaylist : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://profile?id=6707985743"
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
