/*
 * Routes a topic-comment mention: contentId is parsed into a TalrevanResource, and only when its
 * type is topics is a topic deeplink with commentId set before MainActivity is opened.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.models.TalrevanResource
import com.talrevan.ui.MainActivity

class UserTopicMentioned : BasePushNotification() {

    @Expose
    private var commentId: String? = null
    @Expose
    private var contentId: String? = null

    override fun provideTag(): String? {
        return contentId
    }

    override fun buildIntent(context: Context): Intent {
        // contentId must be present; null throws NullPointerException.
        val talrevanResource = TalrevanResource(contentId!!)
        if (talrevanResource.type == "topics") {
            notificationDeeplink = "talrevan://topic?id=${talrevanResource.id}&commentId=${commentId}"
        }
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
