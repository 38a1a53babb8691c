package com.talrevan.network.notification.notifs

import android.content.Context
import android.content.Intent
import com.google.gson.annotations.Expose
import com.talrevan.models.TalrevanResource
import com.talrevan.ui.MainActivity

class PushedInArena : BasePushNotification() {

    @Expose
    private var contentId: String? = null

    override fun provideTag(): String? {
        return contentId
    }

    override fun buildIntent(context: Context): Intent {
        // A null contentId throws NullPointerException when the TalrevanResource is built below.
        var deeplink: String?
        val talrevanResource = TalrevanResource(contentId!!)
        // Unknown resource types leave notificationDeeplink unset and fall back to the base class
        // intent.
        when (talrevanResource.type) {
            "keaks" -> deeplink = "talrevan://content/keak?id=${talrevanResource.id}"
            "battles" -> deeplink = "talrevan://content/battle?id=${talrevanResource.id}"
            else -> return super.buildIntent(context)!!
        }
        notificationDeeplink = deeplink
        // SINGLE_TOP plus CLEAR_TOP hands this intent to a running MainActivity.
        val intent = Intent(context, MainActivity::class.java).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        return intent
    }
}
