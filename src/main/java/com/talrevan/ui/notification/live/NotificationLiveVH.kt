/*
 * Binds one live-notification row in the notification list. When the notification has metaData, it
 * sets an avatar click and a whole-cell click that log analytics, check connectivity and forward
 * to the list listener. It then always fills the item view and the new/old header. Injection runs
 * in init through the hosting activity's component, so the lateinit managers are ready before any
 * bind.
 */
package com.talrevan.ui.notification.live

import android.content.Context
import android.view.View
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.listitems.notification.TalrevanNotificationLiveItemView
import com.talrevan.models.Notif
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.notification.BaseNotificationItemViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import javax.inject.Inject

class NotificationLiveVH(itemView: View) : BaseNotificationItemViewHolder(itemView) {

    @Inject
    lateinit var notificationManager: NotifManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val context = itemView.context
    private val notificationItemView: TalrevanNotificationLiveItemView = itemView.findViewById(R.id.talrevanNotificationLiveItemView)

    /**
     * The item view's context must be a BaseActivity, or this cast throws when the holder is
     * created.
     */
    init {
        (context as BaseActivity).activityComponent().inject(this)
    }

    override fun bind(notification: Notif, isOld: Boolean, listener: BaseNotificationItemViewHolder.ItemListener?, mustShowAppRating: BaseNotificationItemViewHolder.MustShowAppRating?) {
        super.bind(notification, isOld, listener, mustShowAppRating)
        val metaData = notification.metaData

        // Both click handlers capture this non-null metaData. With no metaData, no handlers are
        // set here, but the row is still filled below.
        if (metaData != null) {
            notificationItemView.setOnAvatarClickListener {
                analyticsManager.logNotificationCenterProfileClicked(notification.notificationType)
                // Connectivity is checked when the user taps, not at bind time, so the result
                // reflects the current network state.
                if (DeviceUtils.hasInternetConnection(context)) {
                    // A missing userId is forwarded as an empty string rather than skipping the
                    // callback.
                    listener?.onOpenProfile(metaData.userId ?: "")
                } else {
                    displayInternetError()
                }
            }
            // Read-marking is started before the connectivity check, so it is attempted even
            // offline. Its failures are only logged and never shown to the user.
            notificationItemView.setOnClickListener {
                ViewUtils.preventDoubleClick(it)
                // Analytics
                analyticsManager.logNotificationCenterNotifClicked(notification.notificationType)
                // Mark notification as read
                notificationManager.markNotificationAsRead(notification.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {}) { throwable -> TalrevanLog.addLog(throwable) }
                // Open live on click of the whole cell
                if (DeviceUtils.hasInternetConnection(context)) {
                    // A missing keakId is forwarded as an empty string, as with the profile id.
                    listener?.onOpenLive(metaData.keakId ?: "")
                } else {
                    displayInternetError()
                }
            }
        }

        // The picture URL is null when metaData is null, and a null message is shown as an empty
        // string.
        notificationItemView.setData(TalrevanNotificationLiveItemView.TalrevanNotificationLiveItemViewData(
                metaData?.pictureUrl,
                message = notification.message ?: "",
                liveLabelText = context.getString(R.string.live_label_notification_in_live)))
        // Header isnew/isOld
        val headerTalrevanNotificationLiveItemView = itemView.findViewById<View>(R.id.headerTalrevanNotificationLiveItemView)
        // The header view must be a TalrevanSectionTitle, or the cast throws.
        displayNewOldLabel(headerTalrevanNotificationLiveItemView as TalrevanSectionTitle, isOld, notification.isNew)

    }

}
