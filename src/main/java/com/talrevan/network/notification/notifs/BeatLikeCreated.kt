/*
 * Handles a beat-like push by pointing notificationDeeplink at the beat detail link for beatId;
 * the link is kept only in that inherited field, so it is set once buildIntent has run.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BeatLikeCreated : BasePushNotification() {

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://studio/beat/detail?id=$beatId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
