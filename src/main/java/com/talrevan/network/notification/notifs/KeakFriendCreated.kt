/*
 * Handles a push about a friend's new keak: it opens the keak content link for keakId and tags by
 * keakId, so repeats for one keak share a tag.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakFriendCreated : BasePushNotification() {

    @Expose
    private var keakId: String? = null

    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://content/keak?id=$keakId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
