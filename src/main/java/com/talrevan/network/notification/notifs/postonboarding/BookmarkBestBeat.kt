/*
 * Sets the inherited deep link to the studio/beat/catalog path, the same target as BookmarkBeat,
 * then returns a MainActivity intent flagged CLEAR_TOP and SINGLE_TOP so an existing instance is
 * reused.
 */
package com.talrevan.network.notification.notifs.postonboarding

import android.content.Context
import android.content.Intent
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.ui.MainActivity

class BookmarkBestBeat : BasePushNotification() {
  override fun buildIntent(context: Context): Intent {
    this.notificationDeeplink = "talrevan://studio/beat/catalog"
    return Intent(context, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
  }
}
