/*
 * Turns a push-notification JSON object into an instance of the class that matches its
 * notificationType value, using Gson's deserializer hook. The single deserialize method works in
 * three steps. It first rewrites the object in place, replacing the string-encoded bodyArgs with
 * the parsed JSON array. It then picks a target class from a fixed table of type strings, and
 * finally hands the same modified element back to the Gson context to be bound to that class. A
 * type string that is absent or not in the table produces an UnsupportedNotification rather than
 * an error, and the companion holds the JSON key names the method reads.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.talrevan.network.notification.notifs.BattleCommentCreated
import com.talrevan.network.notification.notifs.BattleCommentLiked
import com.talrevan.network.notification.notifs.BattleCreated
import com.talrevan.network.notification.notifs.BattleDeclined
import com.talrevan.network.notification.notifs.BattleDraw
import com.talrevan.network.notification.notifs.BattleDrawFriend
import com.talrevan.network.notification.notifs.BattleFriendOrVotedLost
import com.talrevan.network.notification.notifs.BattleFriendOrVotedWon
import com.talrevan.network.notification.notifs.BattleFriendStarted
import com.talrevan.network.notification.notifs.BattleInvitation
import com.talrevan.network.notification.notifs.BattleLikedCreated
import com.talrevan.network.notification.notifs.BattleLost
import com.talrevan.network.notification.notifs.BattleLostForfeit
import com.talrevan.network.notification.notifs.BattleReminder
import com.talrevan.network.notification.notifs.BattleRemoved
import com.talrevan.network.notification.notifs.BattleResponded
import com.talrevan.network.notification.notifs.BattleResponseCreated
import com.talrevan.network.notification.notifs.BattleShared
import com.talrevan.network.notification.notifs.BattleVoteCreated
import com.talrevan.network.notification.notifs.BattleWon
import com.talrevan.network.notification.notifs.BattleWonForfeit
import com.talrevan.network.notification.notifs.BeatBoughtBeatmaker
import com.talrevan.network.notification.notifs.BeatBoughtBuyer
import com.talrevan.network.notification.notifs.BeatCommentLiked
import com.talrevan.network.notification.notifs.BeatCommented
import com.talrevan.network.notification.notifs.BeatLikeCreated
import com.talrevan.network.notification.notifs.BeatQuestCreated
import com.talrevan.network.notification.notifs.BeatQuestEnded
import com.talrevan.network.notification.notifs.BeatShared
import com.talrevan.network.notification.notifs.BeatSponsored
import com.talrevan.network.notification.notifs.BeatTipCreated
import com.talrevan.network.notification.notifs.BeatUsedInBattle
import com.talrevan.network.notification.notifs.BeatUsedInKeak
import com.talrevan.network.notification.notifs.ChatAudioNotification
import com.talrevan.network.notification.notifs.ChatImageNotification
import com.talrevan.network.notification.notifs.ChatTextNotification
import com.talrevan.network.notification.notifs.CommentRemoved
import com.talrevan.network.notification.notifs.DailyLoginQuestBroken
import com.talrevan.network.notification.notifs.DailyLoginQuestReminder
import com.talrevan.network.notification.notifs.DirectNotificationReceived
import com.talrevan.network.notification.notifs.KeakCommentLiked
import com.talrevan.network.notification.notifs.KeakCommented
import com.talrevan.network.notification.notifs.KeakCreated
import com.talrevan.network.notification.notifs.KeakFriendCreated
import com.talrevan.network.notification.notifs.KeakLiked
import com.talrevan.network.notification.notifs.KeakQuestCreated
import com.talrevan.network.notification.notifs.KeakQuestEnded
import com.talrevan.network.notification.notifs.KeakRemoved
import com.talrevan.network.notification.notifs.KeakShared
import com.talrevan.network.notification.notifs.KeakSponsored
import com.talrevan.network.notification.notifs.KeakTipCreated
import com.talrevan.network.notification.notifs.LivestreamStarted
import com.talrevan.network.notification.notifs.NewAlbumCreated
import com.talrevan.network.notification.notifs.NewBeatPublish
import com.talrevan.network.notification.notifs.NewSinglePublished
import com.talrevan.network.notification.notifs.PlaylistContentAdded
import com.talrevan.network.notification.notifs.PlaylistSubscribed
import com.talrevan.network.notification.notifs.PrizeMoneyVotesReceived
import com.talrevan.network.notification.notifs.PushedInArena
import com.talrevan.network.notification.notifs.QuestExpired
import com.talrevan.network.notification.notifs.QuestOptinExpired
import com.talrevan.network.notification.notifs.QuestRewardAvailable
import com.talrevan.network.notification.notifs.UnsupportedNotification
import com.talrevan.network.notification.notifs.UploadClip
import com.talrevan.network.notification.notifs.UploadFailedNotification
import com.talrevan.network.notification.notifs.UserBeatApproved
import com.talrevan.network.notification.notifs.UserBeatDeclined
import com.talrevan.network.notification.notifs.UserFacebookFriendsRegister
import com.talrevan.network.notification.notifs.UserFollowed
import com.talrevan.network.notification.notifs.UserFollowedBack
import com.talrevan.network.notification.notifs.UserMentioned
import com.talrevan.network.notification.notifs.UserPhoneContactRegister
import com.talrevan.network.notification.notifs.UserSingleApproved
import com.talrevan.network.notification.notifs.UserSingleDeclined
import com.talrevan.network.notification.notifs.UserTipCreated
import com.talrevan.network.notification.notifs.UserTopicMentioned
import com.talrevan.network.notification.notifs.ZendeskMessageReceived
import com.talrevan.network.notification.notifs.postonboarding.AddPlaylistContent
import com.talrevan.network.notification.notifs.postonboarding.BookmarkBeat
import com.talrevan.network.notification.notifs.postonboarding.BookmarkBestBeat
import com.talrevan.network.notification.notifs.postonboarding.FindPeople
import com.talrevan.network.notification.notifs.postonboarding.FollowUs
import com.talrevan.network.notification.notifs.postonboarding.GrowAudience
import com.talrevan.network.notification.notifs.postonboarding.InvitePeople
import com.talrevan.network.notification.notifs.postonboarding.PublishSocialMedia
import com.talrevan.network.notification.notifs.postonboarding.ShareProfile
import com.talrevan.network.notification.notifs.postonboarding.SubscribeOfficialPlaylist
import com.talrevan.network.notification.notifs.postonboarding.UpdateProfile
import com.talrevan.network.notification.notifs.postonboarding.UploadProject
import com.talrevan.network.notification.notifs.postonboarding.WelcomeDiscovr
import com.talrevan.network.notification.notifs.postonboarding.WonderingHow
import java.lang.reflect.Type

/**
 * Declared against Any because the concrete result class is only known after reading
 * notificationType; callers get back whichever class the table chose and must check or cast it.
 */
class PushNotificationConverter : JsonDeserializer<Any> {

    /**
     * Declares JsonParseException per Gson's contract. Other bad input, such as a non-object root,
     * a malformed bodyArgs string or a notificationType that is not a string primitive, surfaces
     * as the runtime exceptions raised by Gson's accessors and parser.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type,
                             jsonDeserializationContext: JsonDeserializationContext): Any {
        // asJsonObject requires the top-level element to be a JSON object; an array or primitive
        // throws IllegalStateException before any mapping happens.
        val jsonObject = jsonElement.asJsonObject

        // bodyArgs arrives as a JSON array encoded in a string
        if (jsonObject.has(BODY_ARGS)) {
            // Reads the value as a string to be parsed, so "bodyArgs": "[\"Ann\",\"3\"]" becomes
            // the array ["Ann","3"].
            val bodyJson = jsonObject.get(BODY_ARGS).asString
            // add overwrites the existing bodyArgs entry on the same JsonObject that is later
            // passed to the context, so the target class binds bodyArgs from a real array instead
            // of a string. A string that is not valid JSON, or valid JSON that is not an array,
            // throws here.
            jsonObject.add(BODY_ARGS, JsonParser().parse(bodyJson).asJsonArray)
        }

        // When the key is absent, the value matches none of the branches below, so the element is
        // deserialized as UnsupportedNotification.
        val notificationType = if (jsonObject.has(NOTIFICATION_TYPE)) {
            jsonObject.get(NOTIFICATION_TYPE).asString
        } else ""

        // Matching is exact and case-sensitive on the raw string, and when takes the first
        // matching branch. Several keys share one class, typically a plain key and its ag-prefixed
        // twin: "keakShared" and "agKeakShared" both give KeakShared. Some keys exist only in ag
        // form, such as "agBeatLikeCreated". Key and class names do not always line up
        // ("userInvitedToBattle" gives BattleInvitation, "votedBattleDraw" gives
        // BattleDrawFriend), so a new type needs its exact payload string added here.
        val clz =  when (notificationType) {
            "bookmarkBestBeat" -> BookmarkBestBeat::class.java
            "followUs" -> FollowUs::class.java
            "addPlaylistContent" -> AddPlaylistContent::class.java
            "welcomeDiscovr" -> WelcomeDiscovr::class.java
            "findPeople" -> FindPeople::class.java
            "invitePeople" -> InvitePeople::class.java
            "publishSocialMedia" -> PublishSocialMedia::class.java
            "growAudience" -> GrowAudience::class.java
            "shareProfile" -> ShareProfile::class.java
            "uploadProject" -> UploadProject::class.java
            "wonderingHow" -> WonderingHow::class.java
            "updateProfile" -> UpdateProfile::class.java
            "subscribeOfficialPlaylist" -> SubscribeOfficialPlaylist::class.java
            "bookmarkBeat" -> BookmarkBeat::class.java

            "dailyLoginQuestReminder" -> DailyLoginQuestReminder::class.java
            "beatQuestCreated" -> BeatQuestCreated::class.java
            "beatQuestEnded" -> BeatQuestEnded::class.java
            "userInvitedToBattle" -> BattleInvitation::class.java
            "battleShared", "agBattleShared" -> BattleShared::class.java
            "agBeatShared" -> BeatShared::class.java
            "pushedInArena" -> PushedInArena::class.java
            "beatUsedInKeak", "agBeatUsedInKeak" -> BeatUsedInKeak::class.java
            "newBeatPublished" -> NewBeatPublish::class.java
            "newSinglePublished" -> NewSinglePublished::class.java
            "beatSponsored" -> BeatSponsored::class.java
            "userRespondedToBattle" -> BattleResponded::class.java
            "beatUsedInBattle", "agBeatUsedInBattle" -> BeatUsedInBattle::class.java
            "beatmakerBeatBought" -> BeatBoughtBeatmaker::class.java
            "buyerBeatBought" -> BeatBoughtBuyer::class.java
            "keakCreated" -> KeakCreated::class.java
            "keakShared", "agKeakShared" -> KeakShared::class.java
            "battleCreated" -> BattleCreated::class.java
            "battleResponseCreated" -> BattleResponseCreated::class.java
            "battleReminder" -> BattleReminder::class.java
            "votedBattleDraw" -> BattleDrawFriend::class.java
            "battleLost" -> BattleLost::class.java
            "battleWon" -> BattleWon::class.java
            "battleDraw" -> BattleDraw::class.java
            "battleDeclined" -> BattleDeclined::class.java
            "battleRemoved" -> BattleRemoved::class.java
            "battleVoteCreated", "agBattleVoteCreated" -> BattleVoteCreated::class.java
            "battleCommentCreated", "agBattleCommentCreated" -> BattleCommentCreated::class.java
            "battleLikeCreated", "agBattleLikeCreated" -> {
                // The plain and ag-prefixed like events both produce BattleLikedCreated, so the
                // caller cannot tell them apart from the class alone.
                BattleLikedCreated::class.java
            }
            "battleCommentLikeCreated", "agBattleCommentLikeCreated" -> BattleCommentLiked::class.java
            "friendKeakCreated" -> KeakFriendCreated::class.java
            "keakSponsored" -> KeakSponsored::class.java
            "zendeskMessageReceived" -> ZendeskMessageReceived::class.java
            "userTipCreated" -> UserTipCreated::class.java
            "beatTipCreated" -> BeatTipCreated::class.java
            "keakTipCreated" -> KeakTipCreated::class.java
            "keakLikeCreated", "agKeakLikeCreated" -> KeakLiked::class.java
            "keakCommentLikeCreated", "agKeakCommentLikeCreated" -> KeakCommentLiked::class.java
            "agBeatLikeCreated" -> BeatLikeCreated::class.java
            "agBeatCommentLikeCreated" -> {
                // Only the ag-prefixed form is mapped for beat comment likes; a plain
                // "beatCommentLikeCreated" falls through to UnsupportedNotification.
                BeatCommentLiked::class.java
            }
            "agPlaylistSubscribed" -> PlaylistSubscribed::class.java
            "agPlaylistContentAdded" -> PlaylistContentAdded::class.java
            "livestreamStarted" -> LivestreamStarted::class.java
            "userFollowed" -> UserFollowed::class.java
            "userFollowedBack" -> UserFollowedBack::class.java
            "userBeatApproved" -> UserBeatApproved::class.java
            "userSingleApproved" -> UserSingleApproved::class.java
            "userBeatDeclined" -> UserBeatDeclined::class.java
            "userSingleDeclined" -> UserSingleDeclined::class.java
            "agBeatCommentCreated" -> BeatCommented::class.java
            "chatTextMessageReceived", "agChatMessageReceived" -> ChatTextNotification::class.java
            "chatAudioMessageReceived" -> ChatAudioNotification::class.java
            "chatVideoMessageReceived", "chatImageMessageReceived" -> ChatImageNotification::class.java
            "keakRemoved" -> KeakRemoved::class.java
            "keakCommentCreated", "agKeakCommentCreated" -> KeakCommented::class.java
            "questRewardAvailable" -> QuestRewardAvailable::class.java
            "keakQuestCreated" -> KeakQuestCreated::class.java
            "keakQuestEnded" -> KeakQuestEnded::class.java
            "questExpired" -> QuestExpired::class.java
            "keakUploadFailed" -> UploadFailedNotification::class.java
            "uploadClip" -> UploadClip::class.java
            "userMentioned" -> UserMentioned::class.java
            "userTopicMentioned" -> UserTopicMentioned::class.java
            "prizeMoneyVotesReceived", "agPrizeMoneyVotesReceived" -> PrizeMoneyVotesReceived::class.java
            "friendOrVotedBattleWon" -> BattleFriendOrVotedWon::class.java
            "friendOrVotedBattleLost" -> BattleFriendOrVotedLost::class.java
            "commentRemoved" -> CommentRemoved::class.java
            "newAlbumCreated" -> NewAlbumCreated::class.java
            "facebookFriendRegistered" -> {
                // The key is the singular "facebookFriendRegistered" while the class name is
                // plural; only the exact key string matters for matching.
                UserFacebookFriendsRegister::class.java
            }
            "phoneContactRegistered" -> UserPhoneContactRegister::class.java
            "friendBattleStarted" -> BattleFriendStarted::class.java
            "battleWonForfeit" -> BattleWonForfeit::class.java
            "battleLostForfeit" -> BattleLostForfeit::class.java
            "questOptinExpired" -> QuestOptinExpired::class.java
            "dailyLoginQuestBroken" -> DailyLoginQuestBroken::class.java
            "directNotificationReceived" -> {
                // Any value not listed up to here, including a listed name in different letter
                // case, reaches the else branch below.
                DirectNotificationReceived::class.java
            }
            else -> UnsupportedNotification::class.java
        }

        // Delegates binding to Gson with the chosen concrete class rather than the incoming type,
        // so that class's own fields and adapters apply. The element passed is the one mutated
        // above, with bodyArgs already an array.
        return jsonDeserializationContext.deserialize(jsonElement, clz)
    }

    companion object {
        /**
         * Key whose string value selects the target class in deserialize.
         */
        const val NOTIFICATION_TYPE = "notificationType"
        private const val DEEPLINK = "deeplink"
        /**
         * Key whose value arrives as a string holding a JSON array and is replaced by the parsed
         * array before binding.
         */
        const val BODY_ARGS = "bodyArgs"
    }
}
