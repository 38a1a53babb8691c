/*
 * Push for a removed battle; a tap follows the zendesk_contact_us deeplink instead of opening the
 * battle.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BattleRemoved : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    /**
     * Tagged by battleId instead of notificationId.
     */
    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // Fixed deeplink: battleId is used only for the tag.
        notificationDeeplink = "talrevan://zendesk_contact_us"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }

}
