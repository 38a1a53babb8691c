/*
 * Builds the inherited deep link from the profile path plus the user id stored in PrefsManager,
 * then returns a MainActivity intent whose CLEAR_TOP and SINGLE_TOP flags reuse an existing
 * instance.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class PublishSocialMedia : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://profile?id=" + PrefsManager.getTalrevanUserId()
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
