/*
 * Handles a playlist-subscription push: the Gson-exposed userId and playlistId form both the
 * notification tag and a playlist deeplink, and buildIntent then opens MainActivity.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class PlaylistSubscribed : BasePushNotification() {

    @Expose
    private var userId: String? = null
    @Expose
    private var playlistId: String? = null

    override fun provideTag(): String? {
        // Joins both ids with an underscore, e.g. userId "u1" and playlistId "p9" give "u1_p9"; a
        // null id appears as the text "null".
        return "${userId}_$playlistId"
    }

    override fun buildIntent(context: Context): Intent {
        notificationDeeplink = "talrevan://playlist?ownerId=$userId&id=$playlistId"
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
