package com.talrevan.ui.notification.avatar

import com.talrevan.ui.base.MvpView

/**
 * View contract for a notification row, driven through MvpView. Every target reaches the view only
 * as String arguments, so an implementation has nothing else to build its destination from, and
 * adding a target means adding a setter here.
 */
interface NotificationAvatarVHMvp: MvpView {
    fun setOnClickAvatarGoUsersBeatLike(beatId: String?)

    /**
     * Unlike the other avatar setters, this one takes a second value, destiny, alongside the id.
     */
    fun setOnClickAvatarGoBattleVotes(battleId: String?, destiny: String?)

    fun setOnClickAvatarGoProfile(userId: String?)

    fun setOnClickAvatarGoCommentLikedUsers(beatId: String?)

    fun setOnClickAvatarGoBeatUsedByUsers(beatId: String?)

    fun setOnClickAvatarGoBattleLikedUsers(battleId: String?)

    fun setOnClickAvatarGoBattleCommentedUsers(battleId: String?)

    fun setOnClickAvatarGoBattleSharedUsers(battleId: String?)

    fun setOnClickAvatarGoPlaylistSubscribedByUsers(playlistId: String?)


    fun setOnItemClickGoQuestDetails(questName: String?)

    fun setOnItemClickGoBeatDetailsComment(beatId: String?)

    fun setOnItemClickGoBeatPageEnableReview(beatName: String?)

    fun setOnItemClickGoBeatPage(beatName: String?)

    fun setOnItemClickGoBattleDetailsEnableReview(battleName: String?)

    fun setOnItemClickGoBattleDetails(battleName: String?)

    fun setOnItemClickGoBattleDetailsComment(battleName: String?)

    fun setOnItemClickGoPlaylistContent(playlistName: String?, extra: String?)


    fun setOnItemClickGoMessengerUserWithMessage(extra: String?, newMsg: String?)

    fun setOnItemClickGoToConversation(extra: String?)

    fun setOnItemClickGoNoWhere()

    fun setOnItemClickGoLiveChat(extra: String?, newMsg: String?)

    fun setOnItemClickGoBattlePending(text: String?, extra: String?)

    fun setOnClickConvertBattle(text: String?)

    fun setHasArrow(b: Boolean)


}
