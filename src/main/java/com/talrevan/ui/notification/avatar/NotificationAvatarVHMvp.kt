/*
 * Declares the contract between a notification row's view and its presenter. One family of setters
 * binds taps on the avatar and another binds taps on the whole item, each receiving the
 * identifiers its target needs, plus a flag for an arrow. Only signatures are declared, so the
 * order of calls and what each tap does rest with the implementing class and its caller.
 */
package com.talrevan.ui.notification.avatar

import com.talrevan.ui.base.MvpView

interface NotificationAvatarVHMvp: MvpView {
    /**
     * Every id parameter in this contract is a nullable String, so implementations must decide how
     * a tap behaves when the id is null.
     */
    fun setOnClickAvatarGoUsersBeatLike(beatId: String?)

    /**
     * Unlike the other avatar setters, this one takes a second value, winnerId, alongside the id.
     */
    fun setOnClickAvatarGoBattleVotes(battleId: String?, winnerId: String?)

    fun setOnClickAvatarGoProfile(userId: String?)

    fun setOnClickAvatarGoCommentLikedUsers(commentId: String?)

    fun setOnClickAvatarGoBeatUsedByUsers(beatId: String?)

    fun setOnClickAvatarGoBattleLikedUsers(battleId: String?)

    fun setOnClickAvatarGoBattleCommentedUsers(battleId: String?)

    fun setOnClickAvatarGoBattleSharedUsers(battleId: String?)

    fun setOnClickAvatarGoPlaylistSubscribedByUsers(playlistId: String?)


    /**
     * Item-click setters start here; they bind the row as a whole rather than its avatar.
     */
    fun setOnItemClickGoQuestDetails(questId: String?)

    fun setOnItemClickGoBeatDetailsComment(beatId: String?)

    fun setOnItemClickGoBeatPageEnableReview(beatId: String?)

    fun setOnItemClickGoBeatPage(beatId: String?)

    fun setOnItemClickGoBattleDetailsEnableReview(battleId: String?)

    fun setOnItemClickGoBattleDetails(battleId: String?)

    fun setOnItemClickGoBattleDetailsComment(battleId: String?)

    /**
     * Owner and playlist ids are passed together, so callers must supply both for one binding.
     */
    fun setOnItemClickGoPlaylistContent(ownerId: String?, playlistId: String?)


    fun setOnItemClickGoMessengerUserWithMessage(userId: String?, message: String?)

    fun setOnItemClickGoToConversation(conversationId: String?)

    /**
     * This is the only setter with no parameters, so nothing identifies a target.
     */
    fun setOnItemClickGoNoWhere()

    fun setOnItemClickGoLiveChat(liveChatId: String?, commentId: String?)

    fun setOnItemClickGoBattlePending(notificationId: String?, battleId: String?)

    fun setOnClickConvertBattle(battleId: String?)

    /**
     * This is the only member taking a Boolean rather than identifiers.
     */
    fun setHasArrow(hasArrow: Boolean)


}
