/*
 * Chooses a notification row's click behaviour from its type and metadata, and records clicks.
 * bindNotification stores the notification, sets the no-navigation default, then may replace it
 * with one navigating setter. logNotificationClicked later reads that stored notification to send
 * analytics and mark it read.
 */
package com.talrevan.ui.notification.iconthumb

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.models.TalrevanResource
import com.talrevan.models.Notif
import com.talrevan.models.NotificationMetaData
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class NotificationTalrevanThumbVHPresenter @Inject constructor(private val analyticsManager: AnalyticsManager,
                                                            private val notificationManager: NotifManager) : BasePresenter<NotificationTalrevanThumbVHMvp>() {

    /**
     * Null until bindNotification runs; a click logged before that sends a null type and a null
     * id.
     */
    private var notification : Notif? = null;

    fun bindNotification(notification : Notif){
        this.notification = notification;
        val notificationMetaData = notification.metaData
        // Without metadata, or for an unsupported type, the click handler does not navigate.
        mvpView?.setOnItemClickGoNoWhere()
        // Each setter below replaces the default listener. For example, "keakCommentCreated" with
        // keakId "k1" calls setOnItemClickGoKeakDetails("k1"), and a missing keakId passes "". An
        // unknown type only logs and keeps the default.
        if (notificationMetaData != null) {
            when(notification.notificationType) {
                "keakShared", "beatUsedInKeak", "keakCreated", "keakLikeCreated" -> mvpView?.setOnItemClickGoKeakDetailsEnableReview(
                    notificationMetaData.keakId?: "")

                "keakCommentLikeCreated", "keakCommentCreated" -> mvpView?.setOnItemClickGoKeakDetails(
                    notificationMetaData.keakId?: "")
                "pushedInArena" -> generateViewsDependingOnTalrevanResource(notificationMetaData)
                "buyerBeatBought" -> mvpView?.setOnItemClickGoBeatPage(notificationMetaData.beatId)
                "keakQuestEnded" -> mvpView?.setOnItemClickGoQuestDetails(notificationMetaData.questId)
                else -> TalrevanLog.addLog("Notification Type not supported by NotificationTalrevanThumbVH")
            }
        }
    }
    fun logNotificationClicked() {
        analyticsManager.logNotificationCenterNotifClicked(notification?.notificationType)
        // The read update is not waited on: success does nothing, and an error is only logged on
        // the main thread.
        notificationManager.markNotificationAsRead(notification?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    TalrevanLog.addLog(it)
                })
    }


    // region HELPERS
    private fun generateViewsDependingOnTalrevanResource(notificationMetaData: NotificationMetaData) {
        // A missing contentId is passed as "", and the type and id that TalrevanResource builds
        // choose the branch.
        val talrevanResource = TalrevanResource(notificationMetaData.contentId ?: "")

        // "keaks" opens the keak without the rating prompt, "battles" opens the battle with it,
        // and any other type leaves the click without navigation.
        if (talrevanResource.type == "keaks") {
            mvpView?.setOnItemClickGoKeakDetails(talrevanResource.id ?: "")
        } else if(talrevanResource.type == "battles") {
            mvpView?.setOnItemClickGoBattleDetails(talrevanResource.id ?: "")
        } else {
            mvpView?.setOnItemClickGoNoWhere()
        }
    }
    // endregion
}
