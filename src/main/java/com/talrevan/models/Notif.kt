/*
 * Holds one notification as parsed by Gson, with nested metadata and a type string that lint
 * checks against the constants in the companion object. Fields take their values from JSON keys of
 * the same name, except read, new and type, which map onto isRead, isNew and notificationType.
 * Callers match notificationType against the companion constants, which carry the exact strings
 * the server sends. Ids such as the battle id are reached through metaData, which starts as an
 * empty NotificationMetaData so reads work even when the JSON omits it.
 */
package com.talrevan.models

import androidx.annotation.StringDef
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Notif {

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(KEAK_SHARED,
            BATTLE_SHARED,
            KEAK_LIKE_CREATED, BATTLE_LIKE_CREATED, BATTLE_RESPONSE_CREATED,
            KEAK_COMMENT_CREATED, BATTLE_COMMENT_CREATED,
            USER_FOLLOWED, USER_BEAT_APPROVED, USER_BEAT_DECLINED, INVITE_PEOPLE,
            USER_SINGLE_APPROVED, USER_SINGLE_DECLINED, USER_FOLLOWED_BACK,
            FIND_PEOPLE, BATTLE_REMINDER, NEW_BEAT_PUBLISH,
            BATTLE_INVITATION, BATTLE_RESPONDED, BATTLE_WON, BATTLE_LOST,
            BATTLE_FRIEND_OR_VOTED_WON, BATTLE_FRIEND_OR_VOTED_LOST,
            USER_MENTIONED, USER_TOPIC_MENTIONED, PRIZE_MONEY_VOTES_RECEIVED, SUBSCRIBE_OFFICIAL_PLAYLIST,
            GROW_AUDIENCE, PUBLISH_SOCIAL_MEDIA,
            KEAK_FRIEND_CREATED, BATTLE_FRIEND_STARTED,BEAT_BOUGHT_BEATMAKER,BEAT_BOUGHT_BUYER,
            KEAK_TIP_CREATED,
            NEW_SINGLE_PUBLISHED, UPLOAD_CLIP, UPLOAD_PROJECT, WELCOME_DISCOVR,
            WONDERING_HOW, NEW_ALBUM_CREATED, BEAT_QUEST_CREATED, BEAT_QUEST_ENDED,
            KEAK_QUEST_CREATED, KEAK_QUEST_ENDED, QUEST_EXPIRED, QUEST_OPTIN_EXPIRED,
            UPDATE_PROFILE,BEAT_TIP_CREATED,KEAK_UPLOAD_FAILED, KEAK_COMMENT_LIKE_CREATED,
            BATTLE_COMMENT_LIKE_CREATED, BEAT_USED_IN_BATTLE_NOTIFICATION, BEAT_USED_IN_KEAK_NOTIFICATION,
            BATTLE_DRAW_VOTED, PUSHED_IN_ARENA, AGG_KEAK_SHARED, AGG_BATTLE_SHARED, AGG_BEAT_SHARED, AGG_KEAK_LIKE_CREATED,
            AGG_BATTLE_LIKE_CREATED, AGG_BEAT_LIKE_CREATED, AGG_KEAK_COMMENT_CREATED, AGG_BATTLE_COMMENT_CREATED, AGG_BEAT_COMMENT_CREATED,
            AGG_KEAK_COMMENT_LIKE_CREATED, AGG_BATTLE_COMMENT_LIKE_CREATED, AGG_USER_FOLLOWED, AGG_BATTLE_VOTE_CREATED,
            AGG_BEAT_USED_IN_KEAK, AGG_BEAT_USED_IN_BATTLE, BOOKMARK_BEAT, BOOKMARK_BEST_BEAT, SHARE_PROFILE, AGG_PLAYLIST_SUBSCRIBED, ADD_PLAYLIST_CONTENT,
            AGG_PLAYLIST_CONTENT_ADDED, AGG_PRIZE_MONEY_VOTES_RECEIVED,
            BATTLE_VOTE_CREATED,BATTLE_WON_FORFEIT, BATTLE_LOST_FORFEIT, BATTLE_DRAW, BATTLE_DECLINED,
            BATTLE_CREATED, BATTLE_REMOVED, KEAK_CREATED, KEAK_REMOVED, KEAK_SPONSORED, BEAT_SPONSORED, LIVESTREAM_STARTED,
            ZENDESK_MESSAGE_RECEIVED, CHAT_TEXT_MESSAGE_RECEIVED, CHAT_AUDIO_MESSAGE_RECEIVED, CHAT_IMAGE_MESSAGE_RECEIVED,
            CHAT_VIDEO_MESSAGE_RECEIVED, AGG_CHAT_MESSAGE_RECEIVED, DIRECT_NOTIFICATION_RECEIVED, USER_FACEBOOK_FRIEND_REGISTER,
            USER_PHONE_CONTACT_REGISTER, DAILY_LOGIN_QUEST_BROKEN, DAILY_LOGIN_QUEST_REMINDER, QUEST_REWARD_AVAILABLE,
            COMMENT_REMOVED, BATTLE_DRAW_VOTED, BATTLE_WON_FORFEIT, BATTLE_LOST_FORFEIT, USER_BEAT_DECLINED, USER_BEAT_APPROVED,
            USER_SINGLE_DECLINED, USER_SINGLE_APPROVED, BATTLE_FRIEND_STARTED, BATTLE_FRIEND_OR_VOTED_LOST,
            BATTLE_FRIEND_OR_VOTED_WON)
    annotation class NotificationType

    @Expose public var id: String? = null
    @Expose public var title: String? = null
    @Expose public var message: String? = null
    @Expose public var formatData: List<String>? = null

    /**
     * Starts as an empty object rather than null, so battleId below can read through it when the
     * JSON has no metaData key; Gson keeps this initializer because the class has a no-arg
     * constructor.
     */
    @Expose public var metaData: NotificationMetaData = NotificationMetaData()

    @Expose public var createdAt: String? = null
    /**
     * Kotlin names carry the is prefix while the JSON keys stay read and new.
     */
    @Expose @SerializedName("read") public var isRead: Boolean = false
    @Expose @SerializedName("new") public var isNew: Boolean = false
    // this api returns notification::notificationType as $type
    @NotificationType
    @Expose @SerializedName("type") public var notificationType: String? = null
    /**
     * Plain Int, so a missing notifId reads as 0, not null, and cannot be told apart from a real
     * 0.
     */
    @Expose public var notifId: Int = 0
    @Expose public var notifTag: String? = null

    /**
     * Each constant is the exact wire string, which often differs from its Kotlin name:
     * BATTLE_INVITATION is "userInvitedToBattle" and KEAK_FRIEND_CREATED is "friendKeakCreated",
     * so compare notificationType against the constant, never against a string built from the
     * name.
     */
    companion object {
        const val KEAK_SHARED = "keakShared"
        const val BATTLE_SHARED = "battleShared"

        const val KEAK_LIKE_CREATED = "keakLikeCreated"
        const val BATTLE_LIKE_CREATED = "battleLikeCreated"
        const val BATTLE_RESPONSE_CREATED = "battleResponseCreated"

        const val KEAK_COMMENT_CREATED = "keakCommentCreated"
        const val BATTLE_COMMENT_CREATED = "battleCommentCreated"

        const val USER_FOLLOWED = "userFollowed"
        const val USER_FOLLOWED_BACK = "userFollowedBack"

        const val USER_MENTIONED = "userMentioned"
        const val USER_TOPIC_MENTIONED = "userTopicMentioned"

        const val USER_BEAT_APPROVED = "userBeatApproved"
        const val USER_BEAT_DECLINED = "userBeatDeclined"

        const val USER_SINGLE_APPROVED = "userSingleApproved"
        const val USER_SINGLE_DECLINED = "userSingleDeclined"

        const val BATTLE_INVITATION = "userInvitedToBattle"
        const val BATTLE_RESPONDED = "userRespondedToBattle"

        const val INVITE_PEOPLE = "invitePeople"
        const val FIND_PEOPLE = "findPeople"
        const val FOLLOW_US = "followUs"

        const val GROUP_ACTIVITIES = "activities"
        const val GROUP_INVITATIONS = "invitations"

        /**
         * Each chat media kind has its own type string, while the aggregated
         * AGG_CHAT_MESSAGE_RECEIVED further down names no media kind.
         */
        const val BATTLE_REMINDER = "battleReminder"
        const val CHAT_TEXT_MESSAGE_RECEIVED = "chatTextMessageReceived"
        const val CHAT_AUDIO_MESSAGE_RECEIVED = "chatAudioMessageReceived"
        const val CHAT_IMAGE_MESSAGE_RECEIVED = "chatImageMessageReceived"
        const val CHAT_VIDEO_MESSAGE_RECEIVED = "chatVideoMessageReceived"


        /**
         * Win and loss outcomes come in plain, forfeit and friend-or-voted variants, each with its
         * own string; the friend-or-voted pair puts the qualifier first, as in
         * "friendOrVotedBattleWon".
         */
        const val BATTLE_WON = "battleWon"
        const val BATTLE_WON_FORFEIT = "battleWonForfeit"
        const val BATTLE_LOST_FORFEIT = "battleLostForfeit"
        const val BATTLE_DRAW = "battleDraw"
        const val BATTLE_LOST = "battleLost"
        const val BATTLE_FRIEND_OR_VOTED_WON = "friendOrVotedBattleWon"
        const val BATTLE_FRIEND_OR_VOTED_LOST = "friendOrVotedBattleLost"

        const val NEW_BEAT_PUBLISH = "newBeatPublished"
        const val NEW_SINGLE_PUBLISHED = "newSinglePublished"
        const val NEW_ALBUM_CREATED = "newAlbumCreated"

        const val PRIZE_MONEY_VOTES_RECEIVED = "prizeMoneyVotesReceived"
        const val SUBSCRIBE_OFFICIAL_PLAYLIST = "subscribeOfficialPlaylist"

        const val GROW_AUDIENCE = "growAudience"
        const val PUBLISH_SOCIAL_MEDIA = "publishSocialMedia"

        const val USER_TIP_CREATED = "userTipCreated"
        const val KEAK_TIP_CREATED = "keakTipCreated"
        const val BEAT_TIP_CREATED = "beatTipCreated"

        const val KEAK_FRIEND_CREATED = "friendKeakCreated"
        const val BATTLE_FRIEND_STARTED = "friendBattleStarted"


        /**
         * The beat-bought pair splits by recipient role, and the role leads the string:
         * "beatmakerBeatBought" versus "buyerBeatBought".
         */
        const val BEAT_BOUGHT_BEATMAKER = "beatmakerBeatBought"
        const val BEAT_BOUGHT_BUYER = "buyerBeatBought"

        const val UPLOAD_CLIP = "uploadClip"
        const val UPLOAD_PROJECT = "uploadProject"
        const val WELCOME_DISCOVR = "welcomeDiscovr"
        const val WONDERING_HOW = "wonderingHow"

        const val QUEST_REWARD_AVAILABLE = "questRewardAvailable"
        const val BEAT_QUEST_CREATED = "beatQuestCreated"
        const val BEAT_QUEST_ENDED = "beatQuestEnded"
        const val KEAK_QUEST_CREATED = "keakQuestCreated"
        const val KEAK_QUEST_ENDED = "keakQuestEnded"
        const val QUEST_EXPIRED = "questExpired"
        const val QUEST_OPTIN_EXPIRED = "questOptinExpired"
        const val UPDATE_PROFILE = "updateProfile"
        const val KEAK_UPLOAD_FAILED = "keakUploadFailed"
        const val KEAK_COMMENT_LIKE_CREATED = "keakCommentLikeCreated"
        const val BATTLE_COMMENT_LIKE_CREATED = "battleCommentLikeCreated"
        /**
         * The _NOTIFICATION suffix exists only in the Kotlin names; the strings are
         * "beatUsedInBattle" and "beatUsedInKeak". BATTLE_DRAW_VOTED likewise reorders its words
         * to "votedBattleDraw".
         */
        const val BEAT_USED_IN_BATTLE_NOTIFICATION = "beatUsedInBattle"
        const val BEAT_USED_IN_KEAK_NOTIFICATION = "beatUsedInKeak"
        const val BATTLE_DRAW_VOTED = "votedBattleDraw"
        const val PUSHED_IN_ARENA = "pushedInArena"

        /**
         * Aggregated variants use the prefix AGG_ in Kotlin but "ag" on the wire, so
         * AGG_KEAK_SHARED is "agKeakShared", not "aggKeakShared".
         */
        const val AGG_KEAK_SHARED = "agKeakShared"
        const val AGG_BATTLE_SHARED = "agBattleShared"
        const val AGG_BEAT_SHARED = "agBeatShared"

        const val AGG_KEAK_LIKE_CREATED = "agKeakLikeCreated"
        const val AGG_BATTLE_LIKE_CREATED = "agBattleLikeCreated"
        const val AGG_BEAT_LIKE_CREATED = "agBeatLikeCreated"

        const val AGG_KEAK_COMMENT_CREATED = "agKeakCommentCreated"
        const val AGG_BATTLE_COMMENT_CREATED = "agBattleCommentCreated"
        const val AGG_BEAT_COMMENT_CREATED = "agBeatCommentCreated"

        const val AGG_KEAK_COMMENT_LIKE_CREATED = "agKeakCommentLikeCreated"
        const val AGG_BATTLE_COMMENT_LIKE_CREATED = "agBattleCommentLikeCreated"
        const val AGG_BEAT_COMMENT_LIKE_CREATED = "agBeatCommentLikeCreated"
        const val AGG_BEAT_USED_IN_KEAK = "agBeatUsedInKeak"
        const val AGG_BEAT_USED_IN_BATTLE = "agBeatUsedInBattle"
        const val AGG_USER_FOLLOWED = "agUserFollowed"
        const val AGG_BATTLE_VOTE_CREATED = "agBattleVoteCreated"
        const val LIVESTREAM_STARTED = "livestreamStarted"
        const val BEAT_SPONSORED = "beatSponsored"
        const val KEAK_SPONSORED = "keakSponsored"
        const val KEAK_CREATED = "keakCreated"
        const val KEAK_REMOVED = "keakRemoved"
        const val BATTLE_DECLINED = "battleDeclined"
        const val BATTLE_REMOVED = "battleRemoved"
        const val BATTLE_CREATED = "battleCreated"
        const val BATTLE_VOTE_CREATED = "battleVoteCreated"
        /**
         * The aggregated string prepends "ag" to the single one, so PRIZE_MONEY_VOTES_RECEIVED
         * becomes "agPrizeMoneyVotesReceived".
         */
        const val AGG_PRIZE_MONEY_VOTES_RECEIVED = "agPrizeMoneyVotesReceived"
        const val AGG_PLAYLIST_CONTENT_ADDED = "agPlaylistContentAdded"
        const val AGG_PLAYLIST_SUBSCRIBED = "agPlaylistSubscribed"
        const val ADD_PLAYLIST_CONTENT = "addPlaylistContent"
        const val SHARE_PROFILE = "shareProfile"
        const val BOOKMARK_BEAT = "bookmarkBeat"
        const val BOOKMARK_BEST_BEAT = "bookmarkBestBeat"
        const val ZENDESK_MESSAGE_RECEIVED = "zendeskMessageReceived"
        const val AGG_CHAT_MESSAGE_RECEIVED = "agChatMessageReceived"
        const val DIRECT_NOTIFICATION_RECEIVED = "directNotificationReceived"
        /**
         * Constant names end in REGISTER, but the wire strings end in Registered, e.g.
         * "phoneContactRegistered".
         */
        const val USER_FACEBOOK_FRIEND_REGISTER = "facebookFriendRegistered"
        const val USER_PHONE_CONTACT_REGISTER = "phoneContactRegistered"
        const val DAILY_LOGIN_QUEST_BROKEN = "dailyLoginQuestBroken"
        const val DAILY_LOGIN_QUEST_REMINDER = "dailyLoginQuestReminder"
        const val COMMENT_REMOVED = "commentRemoved"
    }

    /**
     * Computed on each access from metaData and has no backing field, so Gson neither reads nor
     * writes it; it is null whenever the metadata carries no battle id.
     */
    public val battleId: String?
        get() = metaData.battleId
}
