/*
 * Handles a comment-like push on a keak: buildIntent stores the keak comment link built from
 * keakId and commentId in notificationDeeplink and returns a MainActivity intent.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class KeakCommentLiked : BasePushNotification() {

    @Expose
    private var commentId: String? = null

    @Expose
    private var keakId: String? = null

    /**
     * Tagged by keakId, not commentId, so likes on several comments of one keak share a tag.
     */
    override fun provideTag(): String? {
        return keakId
    }

    override fun buildIntent(context: Context): Intent? {
        notificationDeeplink = "talrevan://comment/content/keak?contentId=$keakId&commentId=$commentId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
