/*
 * Builds an Android Notification from the @Expose fields of a push payload. Subclasses choose the
 * tap target by overriding buildIntent, often assigning notificationDeeplink there, and may
 * override provideTag. build calls buildIntent first, then adds the deeplink as intent data plus
 * id and type extras, wraps it all in a PendingIntent, picks a large icon, asks NotifsFactory for
 * the title and message, and maps the type to a channel and priority. When a picture or thumbnail
 * has to be fetched, build blocks on Glide, so it belongs off the main thread.
 */
package com.talrevan.network.notification.notifs

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.annotations.Expose
import com.talrevan.app.R
import com.talrevan.models.Profile
import com.talrevan.network.notification.NotifsFactory
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.getPx
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import java.util.concurrent.ExecutionException

abstract class BasePushNotification {

    /**
     * Drives the title, channel, priority and notify id, and travels as the notification_type
     * extra; the private setter leaves writes to this class or reflective deserialization.
     */
    @Expose
    var notificationType: String? = null
        private set

    @Expose
    var notificationId: String? = null
        private set

    /**
     * Publicly settable so buildIntent overrides can assign it; build parses it into the intent
     * data URI only when non-empty.
     */
    @Expose
    var notificationDeeplink: String? = null

    @Expose
    private var locoString: String? = null

    /**
     * Shared by the title and message lookups; starts as an empty list, not null.
     */
    @Expose
    private var bodyArgs: MutableList<String> = mutableListOf()

    @Expose
    private var thumbnailUrl: String? = null

    /**
     * Takes precedence over thumbnailUrl whenever non-empty, even if its download then fails.
     */
    @Expose
    private var pictureUrl: String? = null

    /**
     * CLEAR_TOP with SINGLE_TOP lets a running MainActivity on the stack receive the intent
     * instead of a new instance being stacked.
     */
    open fun buildIntent(context: Context): Intent? {
        val intent = MainActivity.createOpenNotifsIntent(context)
        intent.addFlags(
            (Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP))
        return intent
    }

    open fun provideTag(): String? {
        return notificationId
    }

    /**
     * The same for every notification of one type and 0 for a null type; two
     * chatTextMessageReceived pushes share an id and differ only by tag.
     */
    fun provideNotifyId(): Int {
        return notificationType?.hashCode() ?: 0
    }

    fun build(context: Context): Notification {
        // Overrides must not return null. The call comes before the deeplink check, so a deeplink
        // assigned inside an override is already set.
        val intent = buildIntent(context)!!

        if (!TextUtils.isEmpty(notificationDeeplink)) {
            intent.data = Uri.parse(notificationDeeplink)
        }

        if (!TextUtils.isEmpty(notificationId)) {
            intent.putExtra("notificationId", notificationId)
        }
        if (!TextUtils.isEmpty(notificationType)) {
            intent.putExtra("notification_type", notificationType)
        }

        // Unique action so each notification gets its own PendingIntent
        intent.action = System.currentTimeMillis().toString()
        // With request code 0 and FLAG_UPDATE_CURRENT, intents equal apart from extras would share
        // one PendingIntent and overwrite its extras.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent, (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )

        // A pictureUrl equal to Profile.DEFAULT_PICTURE_URL uses the bundled default_profile_small
        // drawable without a download; with neither URL the app logo is used; a failed fetch
        // leaves the icon null.
        val largeIcon: Bitmap? = if (!TextUtils.isEmpty(pictureUrl)) {
            if (Profile.DEFAULT_PICTURE_URL == pictureUrl) {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.default_profile_small)!!
                GraphicUtils.drawableToBitmap(drawable)
            } else {
                getBigIcon(context, pictureUrl)
            }
        } else if (!TextUtils.isEmpty(thumbnailUrl)) {
            getBigIcon(context, thumbnailUrl)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_styleguide_logo_m_talrevan)!!
            GraphicUtils.drawableToBitmap(drawable)
        }

        // Falls back to the generic notif_title string when the factory gives null or empty text.
        var resultTitle = NotifsFactory.createNotificationTitle(context, notificationType, bodyArgs)
        if (TextUtils.isEmpty(resultTitle)) {
            resultTitle = context.getString(R.string.notif_title)
        }
        val resultMessage =
            NotifsFactory.createNotificationMessage(context, locoString, notificationType, bodyArgs)

        var channelId = NotifsFactory.CHANNEL_ID_DEFAULT

        var priority = NotificationCompat.PRIORITY_DEFAULT
        // Five chat types go to the message channel, three tip types to the tip channel and
        // livestreamStarted to the live channel, all at PRIORITY_MAX; other or null types keep the
        // defaults.
        when (notificationType) {
            "chatTextMessageReceived" -> {
                channelId = NotifsFactory.CHANNEL_ID_MESSAGE
                priority = NotificationCompat.PRIORITY_MAX
            }
            "chatImageMessageReceived" -> {
                channelId = NotifsFactory.CHANNEL_ID_MESSAGE
                priority = NotificationCompat.PRIORITY_MAX
            }
            "chatVideoMessageReceived" -> {
                channelId = NotifsFactory.CHANNEL_ID_MESSAGE
                priority = NotificationCompat.PRIORITY_MAX
            }
            "chatAudioMessageReceived" -> {
                channelId = NotifsFactory.CHANNEL_ID_MESSAGE
                priority = NotificationCompat.PRIORITY_MAX
            }
            "agChatMessageReceived" -> {
                channelId = NotifsFactory.CHANNEL_ID_MESSAGE
                priority = NotificationCompat.PRIORITY_MAX
            }
            "userTipCreated" -> {
                channelId = NotifsFactory.CHANNEL_ID_TIP
                priority = NotificationCompat.PRIORITY_MAX
            }
            "keakTipCreated" -> {
                channelId = NotifsFactory.CHANNEL_ID_TIP
                priority = NotificationCompat.PRIORITY_MAX
            }
            "beatTipCreated" -> {
                channelId = NotifsFactory.CHANNEL_ID_TIP
                priority = NotificationCompat.PRIORITY_MAX
            }
            "livestreamStarted" -> {
                channelId = NotifsFactory.CHANNEL_ID_LIVE
                priority = NotificationCompat.PRIORITY_MAX
            }
        }

        // The message also fills BigTextStyle so long text can expand; auto-cancel removes the
        // notification once tapped.
        val notifBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(resultTitle)
            .setContentText(resultMessage)
            .setColor(ContextCompat.getColor(context, R.color.green))
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setPriority(priority)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(resultMessage)
            )

        return notifBuilder.build()
    }

    /**
     * Returns null for an empty URL or when the load is interrupted or fails; other exceptions
     * reach build.
     */
    private fun getBigIcon(context: Context, url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val sizeInPixels = getPx(64)
        bitmap = try {
            // get() waits for Glide to finish decoding, which Glide refuses on the main thread.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(sizeInPixels, sizeInPixels)
                .get()
        } catch (e: InterruptedException) {
            TalrevanLog.addLog(e)
            null
        } catch (e: ExecutionException) {
            TalrevanLog.addLog(e)
            null
        }
        return bitmap
    }

    companion object

}
