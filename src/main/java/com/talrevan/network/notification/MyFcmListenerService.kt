/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and hands them to injected
 * collaborators. onCreate fills both fields from the app component; if the application is not a
 * TalrevanApp, injection is skipped and logged, the fields stay null, and the later ?. calls do
 * nothing. onMessageReceived discards messages while no user id is stored, folds a notification
 * payload into the data map, then passes the map to notifsFactory.
 */
package com.talrevan.network.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.toolbox.logging.TalrevanLog
import javax.inject.Inject
import timber.log.Timber

class MyFcmListenerService : FirebaseMessagingService() {

    @Inject
    @JvmField
    var notifsFactory: NotifsFactory? = null

    @Inject
    @JvmField
    var authenticationManager: AuthenticationManager? = null

    override fun onCreate() {
        super.onCreate()

        // Injection must run here, before any message or token callback reads the fields.
        try {
            (application as TalrevanApp).component.inject(this)
        } catch (cce: ClassCastException) {
            if (application != null)
                TalrevanLog.addLog(Exception("ClassCastException: ${application!!::class.java.name}"))
            else
                TalrevanLog.addLog(Exception("getApplication() is null"))
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("from: %s, to: %s", message.from, message.to)
        Timber.d("id: %s, type: %s", message.messageId, message.messageType)
        Timber.d("data: %s", message.data)
        Timber.d("Current userId :%s", PrefsManager.getTalrevanUserId())

        Timber.d("Received Push Notification")
        Timber.d("Push notification title : %s", message.notification?.title ?: "")
        Timber.d("Push notification body : %s", message.notification?.body ?: "")
        Timber.d("Push notification icon : %s", message.notification?.icon ?: "")

        // Messages that arrive while no user id is stored are logged above but never shown.
        if(PrefsManager.getTalrevanUserId().isEmpty()) return

        if(message.notification != null) {
            // Example: title "Hi" and body "Yo" add notificationType directNotificationReceived
            // and bodyArgs ["Hi","Yo"] as a JSON string; a missing title or body becomes an empty
            // string.
            message.data.put("notificationType", "directNotificationReceived")
            val bodyArgs = JsonArray()
            bodyArgs.add(message.notification?.title ?: "")
            bodyArgs.add(message.notification?.body ?: "")
            message.data.put("bodyArgs", bodyArgs.toString())
        }
        // A data-only message with an empty map reaches no factory.
        if (message.data.isNotEmpty()) {
            notifsFactory?.notify(message.data)
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The new token is sent only while an access token is stored.
        if (PrefsManager.hasTalrevanAccessToken()) {
            authenticationManager?.updateAccount(s)
        }
    }
}
