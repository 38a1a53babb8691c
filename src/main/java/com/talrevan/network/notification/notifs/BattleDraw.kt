/*
 * Push for a battle that ended in a draw; the tap opens that battle through a deeplink that
 * MainActivity receives.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BattleDraw : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    /**
     * Tagged by battleId instead of notificationId.
     */
    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // Set before build reads it, so it replaces any deeplink sent in the payload.
        notificationDeeplink = "talrevan://content/battle?id=$battleId"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }

}
