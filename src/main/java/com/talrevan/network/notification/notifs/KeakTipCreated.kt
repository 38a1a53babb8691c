/*
 * Handles a tip on a keak by linking to the messenger for userId with messageText from the
 * tip_received_prefilled_thanks_message string; keakId feeds only the tag.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.app.R
import com.talrevan.ui.MainActivity

class KeakTipCreated : BasePushNotification() {

    @Expose
    private var keakId: String? = null

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        // Joins the ids with an underscore, e.g. k1 and u2 give k1_u2; a null part prints as null.
        return "${keakId}_$userId"
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://messenger/user?id=$userId&messageText=${context.getString(R.string.tip_received_prefilled_thanks_message)}"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
