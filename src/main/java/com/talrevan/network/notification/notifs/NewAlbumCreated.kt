/*
 * Handles a new-album push by opening the playlist link with ownerId userId and id albumId; the
 * tag combines both ids.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class NewAlbumCreated : BasePushNotification() {

    @Expose
    private var albumId: String? = null

    @Expose
    private var userId: String? = null

    override fun provideTag(): String? {
        // For example, userId u1 and albumId a9 give the tag u1_a9, so albums from different
        // owners never collide even when their ids match.
        return "${userId}_$albumId"
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://playlist?ownerId=$userId&id=$albumId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
