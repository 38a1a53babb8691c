/*
 * Turns a beat comment-like push into navigation: buildIntent stores a comment link built from
 * beatId and commentId in the inherited notificationDeeplink, then returns an intent for
 * MainActivity.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BeatCommentLiked : BasePushNotification() {

    @Expose
    private var commentId: String? = null

    @Expose
    private var beatId: String? = null

    override fun provideTag(): String? {
        return beatId
    }

    override fun buildIntent(context: Context): Intent? {
        // A missing id prints as the word null, e.g. beatId b1 with no commentId gives
        // contentId=b1&commentId=null.
        notificationDeeplink = "talrevan://comment/content/beat?contentId=$beatId&commentId=$commentId"

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

}
