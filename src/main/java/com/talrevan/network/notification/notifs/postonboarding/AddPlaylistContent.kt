/*
 * Sets the inherited deep link to the current user's profile, built from PrefsManager's stored
 * user id, then returns a MainActivity intent whose CLEAR_TOP and SINGLE_TOP flags reuse an
 * existing instance.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class AddPlaylistContent : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://profile?id=" + PrefsManager.getTalrevanUserId()
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
