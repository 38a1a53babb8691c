/*
 * Tags a single-declined push by beatId and inherits the base class intent.
 */
package com.talrevan.network.notification.notifs

import com.google.gson.annotations.Expose

class UserSingleDeclined : BasePushNotification() {

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }
}
