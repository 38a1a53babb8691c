/*
 * Points the inherited deep link at the studio/home path, then returns a MainActivity intent whose
 * CLEAR_TOP and SINGLE_TOP flags reuse an existing instance instead of stacking another one.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class UploadProject : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://studio/home"
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
