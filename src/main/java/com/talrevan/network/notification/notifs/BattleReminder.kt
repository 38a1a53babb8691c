/*
 * Battle reminder push whose tap starts BattlePendingActivity for battleId, as an invitation does.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.battlepending.BattlePendingActivity

class BattleReminder : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // Leaves notificationDeeplink as received, so build still attaches a payload deeplink as
        // intent data; only CLEAR_TOP is added.
        val intent = BattlePendingActivity.createIntent(context, battleId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }


}
