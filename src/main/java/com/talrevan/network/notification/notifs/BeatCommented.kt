/*
 * Handles a new-comment push on a beat: buildIntent points notificationDeeplink at that beat's
 * comment link with commentId and returns a MainActivity intent.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BeatCommented : BasePushNotification() {

    @Expose
    private var commentId: String? = null

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://comment/content/beat?contentId=$beatId&commentId=$commentId"

        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, removing activities above it,
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
