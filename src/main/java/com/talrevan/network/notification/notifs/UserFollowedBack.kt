/*
 * Same routing as a follow push but for a follow-back: the profile deeplink and the tag both come
 * from userId, and MainActivity is the target.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class UserFollowedBack : BasePushNotification() {

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        return userId
    }

    override fun buildIntent(context: Context): Intent {
        // Only the deeplink varies between these profile pushes; the intent itself carries no
        // extras.
        notificationDeeplink = "talrevan://profile?id=$userId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
