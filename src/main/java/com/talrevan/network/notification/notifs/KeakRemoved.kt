/*
 * Handles a removed-keak push: keakId is used only as the tag, while the link is the fixed
 * contact-us address and ignores keakId.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakRemoved : BasePushNotification() {

    @Expose
    private var keakId: String? = null

    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://zendesk_contact_us"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
