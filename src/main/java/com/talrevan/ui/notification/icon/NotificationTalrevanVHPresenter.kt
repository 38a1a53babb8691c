/*
 * Presenter for one notification row. bindNotification stores the notification and, from its type
 * string, tells the attached view where a tap should go and whether to show an arrow.
 * logNotificationClicked reads that stored notification to log analytics and mark it read, so it
 * relies on bindNotification having run first. Every view call goes through mvpView?, so nothing
 * happens while no view is attached.
 */
package com.talrevan.ui.notification.icon

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.models.TalrevanResource
import com.talrevan.models.Notif
import com.talrevan.models.NotificationMetaData
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class NotificationTalrevanVHPresenter @Inject constructor(
        private val analyticsManager: AnalyticsManager,
        private val notificationManager: NotifManager
) : BasePresenter<NotificationTalrevanVHMvp>() {

    /**
     * Last bound notification; null until bindNotification runs, and then read only by
     * logNotificationClicked.
     */
    private var notification: Notif? = null

    fun bindNotification(notification: Notif) {
        this.notification = notification
        // The arrow is shown by default before any branch runs. Only the declined branch and the
        // blank-deeplink branch turn it off.
        mvpView?.setHasArrow(true)
        // With no metaData the method returns here, so the arrow stays shown and the view keeps
        // whatever click target it already had.
        val metaData = notification.metaData ?: return
        when (notification.notificationType) {
            "beatQuestEnded", "questExpired", "questOptinExpired" -> mvpView?.setOnItemClickGoQuestDetails(metaData.questId)
            "questRewardAvailable" ->mvpView?.setOnItemClickGoQuestDashboard()

            // Reward
            "agPrizeMoneyVotesReceived", "prizeMoneyVotesReceived" -> generateViewsDependingOnTalrevanResource(metaData)

            // Studio Card upload
            "uploadClip" -> mvpView?.setOnItemClickGoStudioUploadClipCard()
            "subscribeOfficialPlaylist", "uploadProject" -> mvpView?.setOnItemClickGoStudioCollectionCard()

            // Engagement Card
            "bookmarkBeat", "bookmarkBestBeat" -> mvpView?.setOnItemClickGoBeatCatalog()
            "addPlaylistContent", "shareProfile", "publishSocialMedia" -> mvpView?.setOnItemClickGoMyProfile()

            // Network Card
            "invitePeople", "growAudience" -> mvpView?.setOnItemClickGoEnlargeNetwork()
            "followUs" -> mvpView?.setOnItemClickGoSettings()
            "findPeople" -> mvpView?.setOnItemClickGoArenaEnlargeNetwork()

            // Help
            "welcomeDiscovr" -> mvpView?.setOnItemClickGoArenaHome()
            "wonderingHow" -> mvpView?.setOnItemClickGoHelpCenter()
            "zendeskMessageReceived" -> mvpView?.setOnItemClickGoZendesk()
            // No arrow
            "userBeatDeclined", "userSingleDeclined" -> {
                // Declined uploads have no destination, so the tap does nothing and the arrow is
                // hidden below.
                mvpView?.setOnItemClickGoNoWhere()
                mvpView?.setHasArrow(false)
            }
            // Keak Notification
            "userBeatApproved" -> mvpView?.setOnItemClickGoBeatPage(metaData.beatId ?: "")
            "userSingleApproved" -> mvpView?.setOnItemClickGoBeatPage(metaData.beatId ?: "")
            "keakUploadFailed" -> mvpView?.setOnItemClickGoPendingVideos()
            "keakRemoved" -> mvpView?.setOnItemClickGoZendeskActivity()

            // Updates Icon
            "commentRemoved", "battleRemoved" -> mvpView?.setOnItemClickGoZendeskActivity()
            "updateProfile" -> mvpView?.setOnItemClickGoEditProfile()

            // Battle
            "battleResponseCreated", "battleLikeCreated", "battleShared", "beatUsedInBattle" ->
                mvpView?.setOnItemClickGoBattleDetailsEnableReview(metaData.battleId ?: "")

            // Broken Streaks
            "dailyLoginQuestBroken", "dailyLoginQuestReminder" -> mvpView?.setOnItemClickGoQuestDashboard()
            "battleCommentCreated" -> mvpView?.setOnItemClickGoBattleDetails(metaData.battleId ?: "")
            "battleVoteCreated", "battleCommentLikeCreated" ->
                mvpView?.setOnItemClickGoBattleDetails(metaData.battleId ?: "")
            "directNotificationReceived" -> {
                // Send to deep link when available
                val deepLink = metaData.notificationDeeplink
                // The deeplink must be non-null and contain a non-whitespace character; for
                // example "  " falls through to the no-destination, no-arrow branch.
                if (deepLink != null && deepLink.isNotBlank()) {
                    mvpView?.setOnItemClickGoDeeplink(deepLink)
                } else {
                    mvpView?.setOnItemClickGoNoWhere()
                    mvpView?.setHasArrow(false)
                }
            }
            else -> {
                // Any type not listed above is logged and routed to the Play Store.
                TalrevanLog.addLog("Notification Type not supported by NotificationTalrevanVH")
                // Send to Playstore
                mvpView?.setOnItemClickGoPlayStore()
                // This repeats the default set at the top of the method, so unknown types keep the
                // arrow.
                mvpView?.setHasArrow(true)
            }
        }
    }

    fun logNotificationClicked() {
        // If no notification was bound, a null type and a null id are passed on.
        analyticsManager.logNotificationCenterNotifClicked(notification?.notificationType)
        notificationManager.markNotificationAsRead(notification?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    // Failures are only logged, and the success handler is empty. The returned
                    // subscription is not kept, so it is never disposed here.
                    TalrevanLog.addLog(it)
                })
    }

    /**
     * Used for prize-vote notifications. The content id is wrapped in TalrevanResource, and its
     * type picks keak or battle details. Any other type goes nowhere, but the arrow stays shown.
     */
    private fun generateViewsDependingOnTalrevanResource(data: NotificationMetaData) {
        // A null contentId is turned into an empty string before it is wrapped.
        val talrevanResource = TalrevanResource(data.contentId ?: "")
        // A null resource id is passed on as an empty string.
        when (talrevanResource.type) {
            "keaks" -> mvpView?.setOnItemClickGoKeakDetails(talrevanResource.id ?: "")
            "battles" -> mvpView?.setOnItemClickGoBattleDetails(talrevanResource.id ?: "")
            else -> mvpView?.setOnItemClickGoNoWhere()
        }
    }
}
