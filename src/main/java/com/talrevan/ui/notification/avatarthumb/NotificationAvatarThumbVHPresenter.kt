/*
 * Presenter for a notification row with an avatar and a thumbnail. bindNotification stores the
 * notification and, by its type string, tells the view which screen the avatar, the whole item and
 * the thumbnail open. The three log methods read that stored notification, so before any bind they
 * pass a null type and id. Every view call goes through the nullable mvpView and is skipped when
 * no view is attached.
 */
package com.talrevan.ui.notification.avatarthumb

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.models.TalrevanResource
import com.talrevan.models.Notif
import com.talrevan.models.NotificationMetaData
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class NotificationAvatarThumbVHPresenter @Inject
constructor(private val context: Context,
            private val analyticsManager: AnalyticsManager,
            private val notificationManager: NotifManager) : BasePresenter<NotificationAvatarThumbVHMvp>() {

    // Replaced on every bind, even when metaData is null, so the log methods always report the
    // most recently bound notification.
    private var notification: Notif? = null

    fun bindNotification(notification: Notif) {
        this.notification = notification
        // Without metadata this call sets no click target at all.
        val metaData = notification.metaData ?: return
        when (notification.notificationType) {
            "keakTipCreated" -> {
                // For a tip, a tap on the item opens the messenger with a thanks message taken
                // from string resources, while the thumbnail opens the keak.
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoMessengerUserWithMessage(metaData.userId, context.getString(R.string.tip_received_prefilled_thanks_message))
                mvpView?.setOnThumbnailClickGoKeakDetails(metaData.keakId)
            }
            "agKeakShared" -> {
                // The avatar opens one profile only when exactly one picture URL is present. A
                // null list or, say, three URLs opens the list of sharing users instead. The same
                // rule is repeated for comments, comment likes and likes.
                if (metaData.pictureUrls != null && metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoKeakSharedUsers(metaData.keakId)
                }
                mvpView?.setOnItemClickGoKeakDetailsEnableReview(metaData.keakId)
            }
            "agKeakCommentCreated" -> {
                if (metaData.pictureUrls != null && metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoKeakCommentedUsers(metaData.keakId)

                }
                mvpView?.setOnItemClickGoKeakDetailsComment(metaData.keakId)
            }
            "userMentioned" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                generateCommentsViewsDependingOnTalrevanResource(metaData)
            }
            "keakQuestCreated" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoQuestDetails(metaData.questId)
            }
            "beatmakerBeatBought" -> {
                // This type uses buyerUserId rather than userId for both the avatar and the item
                // target.
                mvpView?.setOnClickAvatarGoProfile(metaData.buyerUserId)
                mvpView?.setOnItemClickGoProfileDetails(metaData.buyerUserId)
            }
            "agKeakCommentLikeCreated" -> {
                if (metaData.pictureUrls != null && metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    // Unlike the other grouped cases, this one is keyed by commentId, not keakId.
                    mvpView?.setOnClickAvatarGoCommentLikedUsers(metaData.commentId)
                }
                mvpView?.setOnItemClickGoKeakDetailsComment(metaData.keakId)
            }
            "agKeakLikeCreated" -> {
                if (metaData.pictureUrls != null && metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoKeakLikedUsers(metaData.keakId)
                }
                mvpView?.setOnItemClickGoKeakDetailsEnableReview(metaData.keakId)
            }
            "friendKeakCreated" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoKeakDetails(metaData.keakId)
            }
            "keakSponsored" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnThumbnailClickGoKeakDetails(metaData.keakId)
            }
            else -> TalrevanLog.addLog("Notification Type not supported by NotificationItemVH")
        }
    }

    // Logs the tap to analytics, then asks the notification manager to mark the bound notification
    // as read.
    fun logNotificationClicked() {
        analyticsManager.logNotificationCenterNotifClicked(
                notification?.notificationType)
        // Results are delivered on the main thread. Success is ignored, an error is only logged,
        // and the subscription is not kept.
        notificationManager
                .markNotificationAsRead(notification?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { throwable -> TalrevanLog.addLog(throwable) })
    }


    // Only analytics is logged here; unlike an item click, the notification is not marked as read.
    fun logNotificationProfileClicked() {
        analyticsManager.logNotificationCenterProfileClicked(
                notification?.notificationType)
    }

    fun logNotificationThumbnailClicked() {
        analyticsManager.logNotificationCenterThumbnailClicked(
                notification?.notificationType)
    }

    // Used only for mentions. contentId is parsed into a resource, and its type picks the keak,
    // battle or beat comment screen for the item click.
    private fun generateCommentsViewsDependingOnTalrevanResource(data: NotificationMetaData) {
        // A null contentId is turned into an empty string with orEmpty before parsing.
        val talrevanResource = TalrevanResource(data.contentId.orEmpty())
        when {
            "keaks" == talrevanResource.type -> mvpView?.setOnItemClickGoKeakCommentDetails(talrevanResource.id, data.commentId)
            "battles" == talrevanResource.type -> mvpView?.setOnItemClickGoBattleCommentDetails(talrevanResource.id, data.commentId)
            "beats" == talrevanResource.type -> mvpView?.setOnItemClickGoBeatCommentDetails(talrevanResource.id, data.commentId)
            else -> mvpView?.setOnItemClickGoNoWhere()
        }
    }
}
