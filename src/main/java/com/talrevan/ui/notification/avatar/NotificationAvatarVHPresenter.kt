/*
 * Configures one notification row: bindNotification stores the Notif and, from its type string,
 * tells the attached view what tapping the avatar and tapping the row should do, using IDs from
 * the notification's metadata. The log methods later read that stored notification to report taps
 * to analytics, and a row tap also marks it read through NotifManager. bindNotification must run
 * before the log methods, or they send a null type and id. Every view call goes through the
 * nullable mvpView, so binding with no view attached only stores the notification.
 */
package com.talrevan.ui.notification.avatar

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.TalrevanResource
import com.talrevan.models.Notif
import com.talrevan.models.NotificationMetaData
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class NotificationAvatarVHPresenter @Inject constructor(private val analyticsManager: AnalyticsManager,
                                                        private val notificationManager: NotifManager,
                                                        private val context: Context) : BasePresenter<NotificationAvatarVHMvp>() {
    /**
     * Replaced on each bind and read by the log methods; it stays null until the first bind.
     */
    private var notification: Notif? = null

    fun bindNotification(notification: Notif) {
        this.notification = notification
        // The arrow is switched on before the metadata check, so a notification with null metaData
        // returns on the next line with the arrow shown and no click targets set by this call.
        mvpView?.setHasArrow(true)
        val metaData = notification.metaData ?: return
        // For aggregated ("ag") notifications, a single picture means a single user: the avatar opens that profile
        when (notification.notificationType) {
            "battleCreated", "battleLostForfeit" -> {
                // These types give the row no destination, so the arrow set to true at the top is
                // turned off again; that call has to come after the earlier true.
                mvpView?.setOnClickAvatarGoProfile(metaData.opponentUserId)
                mvpView?.setOnItemClickGoNoWhere()
                mvpView?.setHasArrow(false)
            }
            "userInvitedToBattle", "battleReminder" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.opponentUserId)
                // The !! throws if the notification has no id; this is the only branch that
                // dereferences the id here.
                mvpView?.setOnItemClickGoBattlePending(notification.id!!, metaData.battleId)
            }
            "userRespondedToBattle", "battleDraw", "battleLost" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.opponentUserId)
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId)
            }
            "battleWon" -> {
                // battleWon sets only the row action and no avatar target.
                mvpView?.setOnItemClickGoBattleDetailsEnableReview(metaData.battleId)
            }
            "battleDeclined", "battleWonForfeit" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.opponentUserId)
                // Here the row gets no navigation setter; only the convert-battle handler is set.
                mvpView?.setOnClickConvertBattle(metaData.battleId)
            }
            "userTopicMentioned" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                // Where the row goes depends on the type parsed from contentId, handled by the
                // helper at the end.
                generateCommentsViewsDependingOnTalrevanResource(metaData)
            }
            "beatSponsored", "newBeatPublished", "newSinglePublished" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoBeatPage(metaData.beatId)
            }
            "chatAudioMessageReceived", "chatImageMessageReceived", "chatVideoMessageReceived", "chatTextMessageReceived", "agChatMessageReceived" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoToConversation(metaData.conversationId)
            }
            "userTipCreated", "beatTipCreated" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                // The pre-filled thanks text comes from string resources, which is the only use of
                // the injected Context.
                mvpView?.setOnItemClickGoMessengerUserWithMessage(metaData.userId, context.getString(R.string.tip_received_prefilled_thanks_message))
            }
            "votedBattleDraw", "friendOrVotedBattleLost", "friendOrVotedBattleWon", "friendBattleStarted" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId)
            }
            "beatQuestCreated" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                mvpView?.setOnItemClickGoQuestDetails(metaData.questId)
            }
            "newAlbumCreated" -> {
                mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                // The album is opened through the playlist screen, with userId as owner and
                // albumId in the playlist slot.
                mvpView?.setOnItemClickGoPlaylistContent(metaData.userId, metaData.albumId)
            }
            "agPlaylistContentAdded" -> {
                // No avatar target is set for this type, whatever the number of pictures.
                mvpView?.setOnItemClickGoPlaylistContent(metaData.userId, metaData.playlistId)
            }
            "agBeatShared" -> {
                // Comparing a null list's size with 1 gives false, so a null pictureUrls, or a
                // count such as 0 or 3, leaves the avatar without a target in this branch.
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                }
                mvpView?.setOnItemClickGoBeatPage(metaData.beatId)
            }
            "agBeatLikeCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    // With, for example, 3 pictures, the avatar opens the list of users who liked
                    // the beat instead of one profile.
                    mvpView?.setOnClickAvatarGoUsersBeatLike(metaData.beatId)
                }
                mvpView?.setOnItemClickGoBeatPage(metaData.beatId)
            }
            "agBeatUsedInKeak", "agBeatUsedInBattle" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoBeatUsedByUsers(metaData.beatId)
                }
                // The beat page is opened through its EnableReview variant, unlike the plain
                // beat-page setter used for likes and shares.
                mvpView?.setOnItemClickGoBeatPageEnableReview(metaData.beatId)
            }
            "agBeatCommentCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                }
                mvpView?.setOnItemClickGoBeatDetailsComment(metaData.beatId)
            }
            "agBeatCommentLikeCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    // Comment likes route the avatar by commentId while the row still opens the
                    // beat's comments by beatId.
                    mvpView?.setOnClickAvatarGoCommentLikedUsers(metaData.commentId)
                }
                mvpView?.setOnItemClickGoBeatDetailsComment(metaData.beatId)
            }
            "agBattleCommentCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoBattleCommentedUsers(metaData.battleId)
                }
                mvpView?.setOnItemClickGoBattleDetailsComment(metaData.battleId)
            }
            "agBattleCommentLikeCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoCommentLikedUsers(metaData.commentId)
                }
                mvpView?.setOnItemClickGoBattleDetailsComment(metaData.battleId)
            }
            "agBattleLikeCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoBattleLikedUsers(metaData.battleId)
                }
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId)
            }
            "agBattleVoteCreated" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoBattleLikedUsers(metaData.battleId)
                }
                // A second avatar setter runs after the conditional one and passes the current
                // user's id from PrefsManager; the result depends on how the view handles both
                // calls.
                mvpView?.setOnClickAvatarGoBattleVotes(metaData.battleId, PrefsManager.getTalrevanUserId())
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId)
            }
            "agBattleShared" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoBattleSharedUsers(metaData.battleId)
                }
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId)
            }
            "agPlaylistSubscribed" -> {
                if (metaData.pictureUrls?.size == 1) {
                    mvpView?.setOnClickAvatarGoProfile(metaData.userId)
                } else {
                    mvpView?.setOnClickAvatarGoPlaylistSubscribedByUsers(metaData.playlistId)
                }
                mvpView?.setOnItemClickGoPlaylistContent(metaData.userId, metaData.playlistId)
            }

            else -> {
                // Unknown types are logged, the arrow is hidden and no click targets are set.
                TalrevanLog.addLog("Notification type not supported by NotificationItemVH")
                mvpView?.setHasArrow(false)
            }
        }
    }

    /**
     * Reports the stored type, then asks NotifManager to mark the stored id as read; both may be
     * null if nothing was bound.
     */
    fun logNotificationClicked() {
        analyticsManager.logNotificationCenterNotifClicked(notification?.notificationType)

        // The result is observed on the main thread, and a failure is only written to the log;
        // success does nothing further here.
        val completable = notificationManager.markNotificationAsRead(notification?.id)
                .observeOn(AndroidSchedulers.mainThread())
        completable.subscribe({}, { throwable -> TalrevanLog.addLog(throwable) })
    }

    fun logNotificationProfileClicked() {
        // Reports only the stored type; no read marking happens for avatar taps.
        analyticsManager.logNotificationCenterProfileClicked(notification?.notificationType)
    }

    fun logNotificationCenterConvertVideoClicked() {
        analyticsManager.logNotificationCenterConvertVideoClicked()
    }

    private fun generateCommentsViewsDependingOnTalrevanResource(data: NotificationMetaData) {
        // A null contentId is passed as an empty string, so TalrevanResource is always built from
        // a non-null value.
        val resource = TalrevanResource(data.contentId ?: "")

        // Only a resource of type "topics" opens live chat, with the parsed resource id and the
        // metadata's commentId; any other type leaves the row without a destination while the
        // arrow set at the top stays shown.
        when {
            "topics" == resource.type -> mvpView?.setOnItemClickGoLiveChat(resource.id, data.commentId)
            else -> mvpView?.setOnItemClickGoNoWhere()
        }
    }
}
