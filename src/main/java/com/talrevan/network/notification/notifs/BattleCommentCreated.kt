/*
 * Push for a new comment on a battle; a tap opens MainActivity with a deeplink that names both the
 * battle and the comment.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

/**
 * Battle notifs
 */
class BattleCommentCreated : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    @Expose
    private var commentId: String? = null

    /**
     * Tagged by battle rather than by notificationId.
     */
    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // Assigned here because build reads notificationDeeplink only after this method returns.
        notificationDeeplink = "talrevan://comment/content/battle?contentId=$battleId&commentId=$commentId"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }


}
