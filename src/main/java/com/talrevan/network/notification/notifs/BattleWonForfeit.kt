/*
 * Forfeit-win push tagged by battleId; taps keep the base MainActivity.createOpenNotifsIntent
 * intent.
 */
package com.talrevan.network.notification.notifs

import com.google.gson.annotations.Expose

class BattleWonForfeit : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    override fun provideTag(): String? {
        return battleId
    }

}
