/*
 * Push for a declined battle; like a created battle, a tap goes to the notification center.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BattleDeclined : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    /**
     * Tagged by battleId instead of notificationId.
     */
    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // The deeplink is fixed; battleId plays no part in it.
        notificationDeeplink = "talrevan://notification_center"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }

}
