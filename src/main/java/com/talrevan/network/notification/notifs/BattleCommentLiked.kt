/*
 * Push for a like on a battle comment, sharing the tag and comment deeplink form of a new battle
 * comment.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.ui.MainActivity

class BattleCommentLiked : BasePushNotification() {

    @Expose
    private var battleId: String? = null

    @Expose
    private var commentId: String? = null

    /**
     * Uses battleId as tag, so commentId plays no part in the tag.
     */
    override fun provideTag(): String? {
        return battleId
    }

    override fun buildIntent(context: Context): Intent {
        // Points at the liked comment inside the battle's comment view.
        notificationDeeplink = "talrevan://comment/content/battle?contentId=$battleId&commentId=$commentId"
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return intent
    }


}
