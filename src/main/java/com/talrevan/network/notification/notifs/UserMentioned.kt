/*
 * Routes a comment-mention push: contentId is parsed into a TalrevanResource whose type picks a
 * keak or battle comment deeplink, with commentId appended as a query parameter.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.models.TalrevanResource
import com.talrevan.ui.MainActivity

class UserMentioned : BasePushNotification() {

    @Expose
    private var commentId: String? = null
    @Expose
    private var contentId: String? = null

    override fun provideTag(): String? {
        return contentId
    }

    override fun buildIntent(context: Context): Intent {
        // contentId is required; a null value throws NullPointerException.
        val talrevanResource = TalrevanResource(contentId!!)
        if (talrevanResource.type == "keaks") {
            notificationDeeplink = "talrevan://comment/content/keak?contentId=${talrevanResource.id}&commentId=${commentId}"
        } else if (talrevanResource.type == "battles") {
            notificationDeeplink = "talrevan://comment/content/battle?contentId=${talrevanResource.id}&commentId=${commentId}"
        }
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
