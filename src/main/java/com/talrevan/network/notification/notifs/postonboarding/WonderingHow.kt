/*
 * Points the inherited deep link at the help_center path, then returns a MainActivity intent
 * flagged CLEAR_TOP and SINGLE_TOP so an existing instance is reused, not duplicated.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class WonderingHow : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://help_center"
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
