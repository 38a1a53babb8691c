/*
 * Sets the inherited deep link to the current user's profile using PrefsManager's stored user id,
 * then returns a MainActivity intent flagged CLEAR_TOP and SINGLE_TOP so an existing instance is
 * reused.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class ShareProfile : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://profile?id=" + PrefsManager.getTalrevanUserId()
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
