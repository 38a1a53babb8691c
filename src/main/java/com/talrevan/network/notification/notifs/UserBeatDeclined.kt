/*
 * Keys a beat-declined push by beatId and keeps the base class intent.
 */
package com.talrevan.network.notification.notifs

import com.google.gson.annotations.Expose

class UserBeatDeclined : BasePushNotification() {

    @Expose
    val beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }
}
