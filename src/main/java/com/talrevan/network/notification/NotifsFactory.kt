package com.talrevan.network.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.talrevan.app.R
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.converters.PushNotificationConverter
import com.talrevan.network.notification.notifs.BasePushNotification
import com.talrevan.network.notification.notifs.ChatBaseNotification
import com.talrevan.network.notification.notifs.UserBeatApproved
import com.talrevan.network.notification.notifs.UserBeatDeclined
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.beatupload.BeatsEventBus
import javax.inject.Inject

/**
 * Turns push payloads into system notifications, choosing a channel by notification type. It also
 * holds the static text builders that give a notification its title and body from a type, a
 * resource key and a list of format arguments.
 */
class NotifsFactory @Inject constructor(
    private val context: Context,
    private val notifManager: NotifManager
) {
    /**
     * Looked up once at construction and reused for every channel creation and post.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Java callers read these as plain static fields. Channel IDs stay on the device once created,
     * so changing one leaves the old channel behind in system settings.
     */
    companion object {
        // Notification Channels
        @JvmField
        var CHANNEL_ID_MESSAGE = "notification_channel_message"
        @JvmField
        var CHANNEL_ID_TIP = "notification_channel_tip"
        @JvmField
        var CHANNEL_ID_LIVE = "notification_channel_live"
        @JvmField
        var CHANNEL_ID_DEFAULT = "notification_channel_default"

        /**
         * Neither the player channel nor the download channel is created in this class. Whoever
         * posts to them must create the channel first on API 26 and up.
         */
        val CHANNEL_ID_PLAYER = "notification_channel_player"

        val CHANNEL_ID_DOWNLOAD = "notification_channel_download"

        /**
         * Builds the notification body. A non-empty key is treated as a string resource name and
         * takes priority. Only when the key is null or empty is the type used to pick the text.
         */
        fun createNotificationMessage(
            context: Context,
            key: String?,
            type: String?,
            formatDataList: List<String>
        ): String {
            // isEmpty is true for both null and "", so the key!! below cannot see null.
            if (!TextUtils.isEmpty(key)) {
                // getIdentifier returns 0 when no string resource has that name.
                val resId = context.resources.getIdentifier(key!!, "string", context.packageName)

                var text = if (resId != 0) {
                    // Every entry in the list is passed as a format argument. Extra entries are
                    // ignored, but a resource with more placeholders than entries makes
                    // String.format throw.
                    context.getString(resId, *formatDataList.toTypedArray())
                } else {
                    // An unknown resource name falls back to the generic body and drops the
                    // arguments.
                    context.getString(R.string.notif_unknown_body)
                }

                return text
            } else {
                // In the type switch, the list's positions have a fixed meaning for each type.
                // Branches that check the size return "" when the list is short. Branches that
                // index without a check throw IndexOutOfBoundsException instead.
                return when (type) {
                    "updateProfile" -> {
                        // These types show the second entry as-is, with no resource template. They
                        // need at least two entries, since there is no size check.
                        formatDataList[1]
                    }
                    "welcomeDiscovr" -> {
                        formatDataList[1]
                    }
                    "findPeople" -> {
                        formatDataList[1]
                    }
                    "followUs" -> {
                        formatDataList[1]
                    }
                    "addPlaylistContent" -> {
                        formatDataList[1]
                    }
                    "bookmarkBeat" -> {
                        formatDataList[1]
                    }
                    "bookmarkBestBeat" -> {
                        formatDataList[1]
                    }
                    "subscribeOfficialPlaylist" -> {
                        formatDataList[1]
                    }
                    "invitePeople" -> {
                        formatDataList[1]
                    }
                    "uploadClip" -> {
                        formatDataList[1]
                    }
                    "uploadProject" -> {
                        formatDataList[1]
                    }
                    "shareProfile" -> {
                        formatDataList[1]
                    }
                    "publishSocialMedia" -> {
                        formatDataList[1]
                    }
                    "wonderingHow" -> {
                        formatDataList[1]
                    }
                    "growAudience" -> {
                        formatDataList[1]
                    }
                    "directNotificationReceived" -> {
                        // The second entry is the body and the first is the title (see
                        // createNotificationTitle). With fewer than two entries the body is "".
                        if (formatDataList.size >= 2) {
                            formatDataList[1]
                        } else {
                            ""
                        }
                    }
                    "chatTextMessageReceived" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.chatTextMessageReceived_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "chatImageMessageReceived" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.chatImageMessageReceived_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "chatVideoMessageReceived" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.chatVideoMessageReceived_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "chatAudioMessageReceived" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.chatAudioMessageReceived_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "zendeskMessageReceived" -> {
                        // These types take no arguments, so the list is not consulted.
                        context.getString(R.string.zendeskMessageReceived_Body)
                    }
                    "newSinglePublished" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.newSinglePublished_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "newAlbumCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.newAlbumCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "newBeatPublished" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.newBeatPublished_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "phoneContactRegistered" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.phoneContactRegistered_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "facebookFriendRegistered" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.facebookFriendRegistered_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "userFollowed" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userFollowed_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "userFollowedBack" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userFollowedBack_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleCreated" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleCreated_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "pushedInArena" -> {
                        context.getString(R.string.pushedInArena_Body)
                    }
                    "battleShared" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.battleShared_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "friendBattleStarted" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(
                                R.string.friendBattleStarted_Body, formatDataList[0], formatDataList[1]
                            )
                        } else {
                            ""
                        }
                    }
                    "battleRemoved" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleRemoved_Body)
                        } else {
                            ""
                        }
                    }
                    "battleResponseCreated" -> {
                        // A missing second entry is replaced by the literal "24". The first entry
                        // is read without a check, so an empty list throws.
                        val responseTime = if (formatDataList.size >= 2) {
                            formatDataList[1]
                        } else {
                            "24"
                        }
                        // Example: ["Name"] formats as ("Name", "24"), while ["Name", "12"]
                        // formats as ("Name", "12").
                        context.getString(R.string.battleResponseCreated_Body, formatDataList[0], responseTime)
                    }
                    "userTopicMentioned" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.userTopicMentioned_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "userMentioned" -> {
                        // Reads the first entry without a size check, so an empty list throws.
                        context.getString(R.string.userMentioned_Body, formatDataList[0])
                    }
                    "battleVoteCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.battleVoteCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "votedBattleDraw" -> {
                        // The resource name does not follow the "<type>_Body" pattern here. The
                        // same holds for keakUploadFailed and battleDeclined, so look these up by
                        // hand when renaming.
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.battleDrawFriend_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "friendOrVotedBattleWon" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.friendOrVotedBattleWon_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "friendOrVotedBattleLost" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.friendOrVotedBattleLost_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "battleWon" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleWon_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleLost" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleLost_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleDraw" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleDraw_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleWonForfeit" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleWonForfeit_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleLostForfeit" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleLostForfeit_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleCommentCreated" -> {
                        // These templates take three arguments, in list order.
                        if (formatDataList.size >= 3) {
                            context.getString(
                                R.string.battleCommentCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2]
                            )
                        } else {
                            ""
                        }
                    }
                    "battleCommentLikeCreated" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(
                                R.string.battleCommentLikeCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2]
                            )
                        } else {
                            ""
                        }
                    }
                    "battleLikeCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.battleLikeCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "beatSponsored" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.beatSponsored_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "beatUsedInBattle" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(
                                R.string.beatUsedInBattle_Body, formatDataList[0], formatDataList[1], formatDataList[2]
                            )
                        } else {
                            ""
                        }
                    }
                    "beatUsedInKeak" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.beatUsedInKeak_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "beatmakerBeatBought" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.beatmakerBeatBought_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "buyerBeatBought" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.buyerBeatBought_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "beatTipCreated" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(R.string.beatTipCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2])
                        } else {
                            ""
                        }
                    }
                    "userTipCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.userTipCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "keakTipCreated" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(R.string.keakTipCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2])
                        } else {
                            ""
                        }
                    }
                    "keakCommentCreated" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(R.string.keakCommentCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2])
                        } else {
                            ""
                        }
                    }
                    "keakCommentLikeCreated" -> {
                        if (formatDataList.size >= 3) {
                            context.getString(R.string.keakCommentLikeCreated_Body, formatDataList[0], formatDataList[1], formatDataList[2])
                        } else {
                            ""
                        }
                    }
                    "keakLikeCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.keakLikeCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "keakCreated" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.keakCreated_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "friendKeakCreated" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.friendKeakCreated_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "keakRemoved" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.keakRemoved_Body)
                        } else {
                            ""
                        }
                    }
                    "keakShared" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.keakShared_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "commentRemoved" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.commentRemoved_Body)
                        } else {
                            ""
                        }
                    }
                    "beatQuestEnded" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.beatQuestEnded_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "beatQuestCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.beatQuestCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "keakQuestEnded" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.keakQuestEnded_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "keakQuestCreated" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.keakQuestCreated_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "keakSponsored" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.keakSponsored_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "livestreamStarted" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.livestreamStarted_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "keakUploadFailed" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.notif_keak_error, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "userBeatDeclined" -> {
                        // The template depends on the argument count. One entry uses the
                        // single-argument text, and two or more use the v2 text with the first two
                        // entries.
                        if (formatDataList.size == 1) {
                            context.getString(R.string.userBeatDeclined_Body, formatDataList[0])
                        } else if (formatDataList.size >= 2) {
                            context.getString(R.string.userBeatDeclined_Body_v2, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "userInvitedToBattle" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userInvitedToBattle_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "userRespondedToBattle" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userRespondedToBattle_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleDeclined" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.battleInvitationDeclined2_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "userSingleApproved" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userSingleApproved_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "battleReminder" -> {
                        if (formatDataList.size >= 2) {
                            context.getString(R.string.battleReminder_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "userBeatApproved" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.userBeatApproved_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "questExpired" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.questExpired_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "questOptinExpired" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.questOptinExpired_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    "prizeMoneyVotesReceived" -> {
                        // At least three entries are required. The first must parse as an integer
                        // to choose the plural form, and the title is the last entry. Entries
                        // between them are ignored.
                        if (formatDataList.size >= 3) {
                            try {
                                val votesCount = formatDataList[0].toInt()
                                // Example: ["3", "x", "Prize"] picks the plural for 3 and formats
                                // with "3" and "Prize". Passing ["3", "a", "b", "Prize"] would
                                // still take "Prize".
                                val prizeTitle = formatDataList[formatDataList.size - 1]
                                // The count goes in as its original string, not the parsed Int.
                                // The Int only selects the quantity form.
                                context.resources.getQuantityString(
                                    R.plurals.prizeMoneyVotesReceived_Body, votesCount, formatDataList[0], prizeTitle
                                )
                            } catch (ex: Exception) {
                                // A non-numeric count, or any other formatting failure, is logged
                                // and produces an empty body instead of propagating.
                                TalrevanLog.addLog(ex)
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    "userSingleDeclined" -> {
                        if (formatDataList.size == 1) {
                            // With a single entry, the literal "Unknown" fills the second
                            // placeholder.
                            context.getString(R.string.userSingleDeclined_Body, formatDataList[0], "Unknown")
                        } else if (formatDataList.size >= 2) {
                            context.getString(R.string.userSingleDeclined_Body, formatDataList[0], formatDataList[1])
                        } else {
                            ""
                        }
                    }
                    "dailyLoginQuestReminder" -> {
                        if (formatDataList.isNotEmpty()) {
                            // toInt is outside any try here, so a non-numeric first entry throws
                            // NumberFormatException to the caller.
                            val questsCount = formatDataList[0].toInt()
                            context.resources.getQuantityString(
                                R.plurals.dailyLoginQuestReminder_Body, questsCount, formatDataList[0]
                            )
                        } else {
                            ""
                        }
                    }
                    "dailyLoginQuestBroken" -> {
                        context.getString(R.string.dailyLoginQuestBroken_Body)
                    }
                    "questRewardAvailable" -> {
                        if (formatDataList.isNotEmpty()) {
                            context.getString(R.string.questRewardAvailable_Body, formatDataList[0])
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // Types not listed above get the generic body, whatever the list holds.
                        context.getString(R.string.notif_unknown_body)
                    }
                }
            }
        }

        /**
         * @param key Notification type, may be null.
         * */
        fun createNotificationTitle(
            context: Context,
            key: String?,
            formatDataList: List<String>
        ): String {
            // Only these two types get a title and every other type gets "". TextUtils.equals
            // accepts a null key. A direct notification with an empty list also gets "".
            return if (TextUtils.equals(key, "directNotificationReceived") && formatDataList.isNotEmpty()) {
                formatDataList[0]
            } else if (TextUtils.equals(key, "dailyLoginQuestReminder")) {
                // The reminder title is fixed text and ignores the list.
                context.getString(R.string.dailyLoginQuestReminder_Title)
            } else ""
        }
    }

    /**
     * Entry point for a raw key/value push payload. The map is turned into a JSON tree and read
     * back as BasePushNotification. Because PushNotificationConverter is registered for that exact
     * type, it performs the read, and the instance checks below depend on the concrete type it
     * returns.
     */
    fun notify(map: Map<String, String>) {
        val gson = GsonBuilder()
            .registerTypeAdapter(BasePushNotification::class.java, PushNotificationConverter())
            .create()
        // A new Gson instance is built on every call.
        notify(gson.fromJson(gson.toJsonTree(map), BasePushNotification::class.java))
    }

    fun notify(notif: BasePushNotification) {
        // A notification without a type is dropped before any counter or flag is touched.
        if (TextUtils.isEmpty(notif.notificationType)) return

        // This check is made once against the type the converter produced and reused below.
        var isChat = notif is ChatBaseNotification

        //we reject notification if it comes from the currently opened chat.
        if (isChat) {
            // A chat message for the conversation currently open is not shown or counted. When no
            // conversation is open (null ID), nothing is suppressed.
            if (PrefsManager.getCurrentConversationId() != null && PrefsManager.getCurrentConversationId() == (notif as ChatBaseNotification).conversationId) {
                return
            }
        }

        if (isChat) {
            if (PrefsManager.getCurrentConversationId() != null && PrefsManager.getCurrentConversationId() == (notif as ChatBaseNotification).conversationId) {
                return
            } else {
                // The unread-message flag is set only for chat messages that get past the
                // open-conversation check.
                notifManager.setHasUnreadMessage(context, true)

            }
        }

        if (notif is UserBeatDeclined) {
            // The event is sent only when the beat ID is present. The !! relies on that check.
            if (notif.beatId != null)
                BeatsEventBus.sendEvent(
                    1,
                    notif.beatId!!
                )
        }

        if (notif is UserBeatApproved) {
            // This event carries no beat ID.
            BeatsEventBus.sendEvent(2)
        }

        //Increment notification count in store
        notifManager.incrementUnreadNotifCount(context)

        // The unread count has already been incremented for every notification that reaches this
        // point, chat types included, before the channel is chosen.
        when (notif.notificationType) {
            "chatTextMessageReceived",
            "chatImageMessageReceived",
            "chatVideoMessageReceived",
            "chatAudioMessageReceived",
            "agChatMessageReceived" -> {
                // Notification channels exist only from API 26 (O). Older versions post without
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID_MESSAGE,
                        "Message",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // Creating a channel whose ID already exists does not duplicate it, so this
                    // can run on every post. The importance given here applies only when the
                    // channel is first created on the device.
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                // Posting again with the same tag and ID replaces the notification already shown
                // rather than adding a second one.
                notificationManager.notify(notif.provideTag(), notif.provideNotifyId(), notif.build(context))
                // The early return keeps the message notification from being posted a second time
                // on the default channel below.
                return
            }
            "keakTipCreated",
            "userTipCreated",
            "beatTipCreated" -> {
                // Tip notifications get their own high-importance channel so users can control
                // them separately from messages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID_TIP,
                        "Tip",
                        NotificationManager.IMPORTANCE_HIGH
                    )

                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationManager.notify(notif.provideTag(), notif.provideNotifyId(), notif.build(context))
                // The return keeps the tip from also going through the default path.
                return
            }
            "livestreamStarted" -> {
                // Live-stream starts use a separate high-importance channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID_LIVE,
                        "Live",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationManager.notify(notif.provideTag(), notif.provideNotifyId(), notif.build(context))
                // The return keeps the live notification from also going through the default path.
                return
            }
        }

        // All other types share the default channel at IMPORTANCE_DEFAULT. At that level Android
        // plays sound but does not show the notification as a heads-up banner, unlike the
        // high-importance channels above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID_DEFAULT,
                "TALREVAN",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Tag and ID come from the notification itself, so the subclass decides which earlier
        // notification, if any, this one replaces.
        notificationManager.notify(notif.provideTag(), notif.provideNotifyId(), notif.build(context))
    }
}
