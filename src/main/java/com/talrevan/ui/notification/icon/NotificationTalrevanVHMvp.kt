package com.talrevan.ui.notification.icon

import com.talrevan.ui.base.MvpView

/**
 * View contract the presenter uses to choose the row's arrow and its click action. In
 * NotificationTalrevanVH each click setter replaces the previous one.
 */
interface NotificationTalrevanVHMvp : MvpView {

    fun setHasArrow(hasArrow: Boolean)

    fun setOnItemClickGoQuestDashboard()

    /**
     * questId is the only nullable target. In NotificationTalrevanVH a null value is logged instead
     * of opened.
     */
    fun setOnItemClickGoQuestDetails(questId: String?)

    fun setOnItemClickGoPlayStore()

    fun setOnItemClickGoStudioUploadClipCard()

    fun setOnItemClickGoEditProfile()

    fun setOnItemClickGoSettings()

    fun setOnItemClickGoHelpCenter()

    fun setOnItemClickGoArenaEnlargeNetwork()

    fun setOnItemClickGoStudioCollectionCard()

    fun setOnItemClickGoEnlargeNetwork()

    fun setOnItemClickGoBeatCatalog()

    fun setOnItemClickGoMyProfile()

    fun setOnItemClickGoArenaHome()

    fun setOnItemClickGoPendingVideos()

    fun setOnItemClickGoKeakDetails(keakId: String)

    fun setOnItemClickGoBeatPage(beatId: String)

    fun setOnItemClickGoBattleDetailsEnableReview(battleId: String)

    fun setOnItemClickGoBattleDetails(battleId: String)

    fun setOnItemClickGoZendesk()

    fun setOnItemClickGoNoWhere()

    fun setOnItemClickGoDeeplink(notificationDeeplink: String)

    fun setOnItemClickGoZendeskActivity()
}
