/*
 * Handles a beat-published push: beatId is the tag and the id in the beat detail link, and the
 * returned intent targets MainActivity.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class NewBeatPublish : BasePushNotification() {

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
