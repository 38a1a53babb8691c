/*
 * Keeps the bound notification and turns it into view calls. bindNotification sets up the row for
 * follow-type notifications. Follow and unfollow requests go through UserManager; on success,
 * results are observed on the main thread, written back into the notification's followingState and
 * shown again. Failures are only logged. The view must be attached before bindNotification so its
 * callbacks reach it.
 */
package com.talrevan.ui.notification.avataraction

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Notif
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class NotificationAvatarActionVHPresenter @Inject constructor(private val analyticsManager: AnalyticsManager,
                                                              private val notificationManager: NotifManager,
                                                              private val userManager: UserManager
) : BasePresenter<NotificationAvatarActionVHMvp>() {

    /**
     * Later click handlers read this notification, and follow results are written into its
     * metaData, so the same Notif object keeps the updated state if it is bound again.
     */
    private var notification: Notif? = null

    fun bindNotification(notification: Notif) {
        this.notification = notification
        val metaData = notification.metaData
        if (metaData != null) {
            // Example: a "userFollowed" notification with no followingState starts as not
            // following and shows the subscribe icon, while a "userFollowedBack" one starts as
            // following and shows the check icon. Null metaData sets nothing up, and other types
            // only log.
            when(notification.notificationType) {
            "userFollowed", "facebookFriendRegistered", "phoneContactRegistered" -> {
                mvpView?.setOnItemClickGoProfileDetails(metaData.userId)
                // The default is stored in the metaData itself, so followOrUnFollow later reads
                // the same value.
                if (metaData.followingState == null) {
                    metaData.followingState = false
                }
                mvpView?.updateFollowViewState(metaData.followingState!!)
                mvpView?.setOnActionItemClickFollow(metaData.followingState!!)
            }
            "userFollowedBack" -> {
                mvpView?.setOnItemClickGoProfileDetails(metaData.userId)
                if (metaData.followingState == null) {
                    metaData.followingState = true
                }
                mvpView?.updateFollowViewState(metaData.followingState!!)
                mvpView?.setOnActionItemClickFollow(metaData.followingState!!)
            }
            else -> {
                TalrevanLog.addLog("Notification type not supported by NotificationVHAction")
            }
        }
        }
    }

    fun logNotificationClicked() {
        analyticsManager.logNotificationCenterNotifClicked(notification?.notificationType)
        // The success callback does nothing, and a failure is only logged.
        notificationManager.markNotificationAsRead(notification?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }
            ) {
                TalrevanLog.addLog(it)
            }
    }

    fun followOrUnFollow() {
        val notification = notification ?: return
        if (notification.metaData.followingState == true) {
            // An unfollow needs confirmation first. The first formatData entry is used as the
            // username, or an empty string when there is none.
            mvpView?.showConfirmUnFollow(notification.formatData?.getOrNull(0) ?: "")
        } else {
            startFollowing()
        }
    }

    private fun startFollowing() {
        analyticsManager.logNotificationCenterProfileSubscribe(notification?.metaData?.userId)
        userManager.startFollowing(notification?.metaData?.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // followingState changes only after the server call succeeds, so the icon
                    // shows the confirmed state.
                    notification?.metaData?.followingState = true
                    mvpView?.updateFollowViewState(notification?.metaData?.followingState!!)
        }) {
            TalrevanLog.addLog(it)
        }
    }

    /**
     * Called from the popup's positive button; it works like startFollowing but sets the state to
     * false.
     */
    fun stopFollowing() {
        analyticsManager.logNotificationCenterProfileUnsubscribe(notification?.metaData?.userId)
        userManager.stopFollowing(notification?.metaData?.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notification?.metaData?.followingState = false
                    mvpView?.updateFollowViewState(notification?.metaData?.followingState!!)
        }) {
            TalrevanLog.addLog(it)
        }
    }

}
