/*
 * Handles a playlist-update push by opening the playlist link with ownerId userId and id
 * playlistId; the tag joins both ids.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class PlaylistContentAdded : BasePushNotification() {

    @Expose
    private var playlistId: String? = null

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        // For example, userId u1 and playlistId p4 give u1_p4; if userId is missing the tag
        // becomes null_p4.
        return "${userId}_$playlistId"
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://playlist?ownerId=$userId&id=$playlistId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
