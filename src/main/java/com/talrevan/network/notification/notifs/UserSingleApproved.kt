/*
 * An approved single is routed to the same studio beat-detail deeplink as an approved beat, using
 * beatId as both the tag and the deeplink id.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class UserSingleApproved : BasePushNotification() {

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        // Returns null when the push carried no beatId.
        return beatId
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://studio/beat/detail?id=$beatId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
