/*
 * Handles a new-follower push: userId tags the notification and sets the profile deeplink, and the
 * returned intent targets MainActivity.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class UserFollowed : BasePushNotification() {

    @Expose
    private var userId: String? = null

    /**
     * Tagging by userId means two pushes about the same follower share one tag.
     */
    override fun provideTag(): String? {
        return userId
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://profile?id=$userId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
