/*
 * Handles a new-comment push on a keak, linking to its comment screen with keakId as contentId and
 * commentId, and tagging by keakId.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakCommented : BasePushNotification() {

    @Expose
    private var commentId: String? = null

    @Expose
    private var keakId: String? = null

    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        // A missing commentId still yields a link, e.g. contentId=k1&commentId=null.
        notificationDeeplink = "talrevan://comment/content/keak?contentId=$keakId&commentId=$commentId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
