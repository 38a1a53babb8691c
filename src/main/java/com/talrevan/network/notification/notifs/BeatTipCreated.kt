/*
 * Handles a beat tip push by linking to the messenger for userId with messageText from the
 * tip_received_prefilled_thanks_message string; the tag is userId.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.app.R
import com.talrevan.ui.MainActivity

class BeatTipCreated : BasePushNotification() {

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        return userId
    }

    override fun buildIntent(context: Context): Intent? {
        // getString resolves through the passed Context, so the text follows the app's current
        // locale when the intent is built.
        notificationDeeplink = "talrevan://messenger/user?id=$userId&messageText=${context.getString(R.string.tip_received_prefilled_thanks_message)}"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
