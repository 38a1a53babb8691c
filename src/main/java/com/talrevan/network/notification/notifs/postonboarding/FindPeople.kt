/*
 * Points the inherited deep link at the arena/top_keakrz path, then returns a MainActivity intent
 * whose CLEAR_TOP and SINGLE_TOP flags bring an existing instance forward rather than adding one.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class FindPeople : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://arena/top_keakrz"
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
