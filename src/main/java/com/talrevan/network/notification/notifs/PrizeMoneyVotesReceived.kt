/*
 * Maps a prize-money-votes push to content by parsing contentId into a TalrevanResource, whose
 * type chooses a keak or battle deeplink; any other type defers to the base class intent.
 */
package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.models.TalrevanResource
import com.talrevan.ui.MainActivity

class PrizeMoneyVotesReceived : BasePushNotification() {

    @Expose
    private var contentId: String? = null

    override fun provideTag(): String? {
        return contentId
    }

    override fun buildIntent(context: Context): Intent {
        var deeplink: String?
        val talrevanResource = TalrevanResource(contentId!!)
        when (talrevanResource.type) {
            "keaks" -> deeplink = "talrevan://content/keak?id=${talrevanResource.id}"
            "battles" -> deeplink = "talrevan://content/battle?id=${talrevanResource.id}"
            else -> return super.buildIntent(context)!!
        }
        notificationDeeplink = deeplink!!
        val intent = Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        return intent
    }
}
