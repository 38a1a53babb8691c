/*
 * Backs a RecyclerView list of notifications on top of TalrevanAdapter, which also supplies
 * skeleton rows and extra rows after the notifications. setData replaces the whole list and calls
 * setShowSkeletons(false). addData appends a page. removeItem, removeNotification and insertItem
 * change single rows and report each change with the matching notify call. getItemViewType turns
 * each notification's type string into one of six layout constants, or 0 when unknown.
 * onCreateDataViewHolder inflates the layout for that constant, and onBindDataViewHolder hands the
 * holder its item, a divider flag and both listeners.
 */
package com.talrevan.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.models.Notif
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.notification.avatar.NotificationAvatarVH
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH
import com.talrevan.ui.notification.icon.NotificationTalrevanVH
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH
import com.talrevan.ui.notification.live.NotificationLiveVH

class NotificationsAdapter(
    private var listener: BaseNotificationItemViewHolder.ItemListener?,
    private var mustShowAppRatingListener: BaseNotificationItemViewHolder.MustShowAppRating?
) : TalrevanAdapter<BaseNotificationItemViewHolder>() {

    /**
     * Adapter positions 0 until size map one-to-one onto this list, and any higher position
     * belongs to rows counted by the base class. Every mutation below must keep this list and the
     * notify calls in step.
     */
    private val notificationArrayList = ArrayList<Notif>()

    /**
     * The elements are copied into the adapter's own list, so the caller's list object is not
     * kept. notifyDataSetChanged rebinds every row because no finer change is known.
     */
    fun setData(notificationList: List<Notif>) {
        notificationArrayList.clear()
        notificationArrayList.addAll(notificationList)
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addData(notificationList: List<Notif>) {
        // removeLoadingItem runs before the size is read so that the new range starts right after
        // the current notifications. For example, with 20 notifications and 10 new ones, the call
        // is notifyItemRangeInserted(20, 10). An empty page inserts a range of 0.
        removeLoadingItem()
        val notificationCount = notificationArrayList.size
        notificationArrayList.addAll(notificationList)
        notifyItemRangeInserted(
            notificationCount,
            notificationArrayList.size - notificationCount
        )
    }

    fun removeItem(position: Int) {
        // A position outside the list, such as a base-class row, is ignored without notifying.
        if (position in 0 until notificationArrayList.size) {
            notificationArrayList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * The view type constants run from 1 to 6. getItemViewType returns 0 for unknown notification
     * types, and onCreateDataViewHolder routes 0 through its else branch.
     */
    companion object {
        const val ITEM_TYPE_AVATAR = 1
        const val ITEM_TYPE_AVATAR_ACTION = 2
        const val ITEM_TYPE_AVATAR_THUMB = 3
        const val ITEM_TYPE_ICON_TALREVAN = 4
        const val ITEM_TYPE_ICON_TALREVAN_THUMB = 5
        const val ITEM_TYPE_LIVE = 6
    }


    /**
     * Each branch inflates with attachToRoot set to false so that RecyclerView can attach the view
     * itself. Any viewType without a branch, including 0, gets the plain talrevan holder.
     */
    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseNotificationItemViewHolder {
        return when (viewType) {
            ITEM_TYPE_AVATAR -> NotificationAvatarVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_avatar, parent, false)
            )
            ITEM_TYPE_AVATAR_ACTION -> NotificationAvatarActionVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_avatar_action, parent, false)
            )
            ITEM_TYPE_AVATAR_THUMB -> NotificationAvatarThumbVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_avatar_thumbnail, parent, false)
            )
            ITEM_TYPE_ICON_TALREVAN -> NotificationTalrevanVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_talrevan, parent, false)
            )
            ITEM_TYPE_ICON_TALREVAN_THUMB -> NotificationTalrevanThumbVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_talrevan_thumbnail, parent, false)
            )
            ITEM_TYPE_LIVE -> NotificationLiveVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_notification_live, parent, false)
            )
            else -> {
                // Type 0 from getItemViewType, used for unknown or missing notification types,
                // falls back to the plain talrevan layout.
                NotificationTalrevanVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_notification_talrevan, parent, false)
                )
            }
        }
    }

    /**
     * Every skeleton row uses the same layout, whatever the viewType.
     */
    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_notification,
                parent, false
            )
        )
    }

    override fun onBindDataViewHolder(viewHolder: BaseNotificationItemViewHolder, position: Int) {
        // A divider marks the point where isNew changes between neighbours, and the first row
        // shows one only if it is new. For example, with isNew values [true, true, false], rows 0
        // and 2 show a divider and row 1 does not.
        val showDivider = if (position == 0) {
            notificationArrayList[position].isNew
        } else {
            notificationArrayList[position - 1].isNew != notificationArrayList[position].isNew
        }
        viewHolder.bind(
            notificationArrayList[position],
            showDivider,
            listener,
            mustShowAppRatingListener
        )
    }

    /**
     * unBind gives the holder a chance to undo what bind set before the view is reused for another
     * item.
     */
    override fun onDataViewRecycled(holder: BaseNotificationItemViewHolder) {
        holder.unBind()
    }

    override fun getItemCount(): Int {
        // Extra rows beyond the notifications, reported by TalrevanAdapter, are added after them.
        return notificationArrayList.size + super.getItemCount()
    }

    /**
     * The notifications are cleared before delegating, so getItemCount then reports only the rows
     * counted by the base class and no stale notifications sit in front of them.
     */
    override fun setSkeletonItemCount(count: Int) {
        notificationArrayList.clear()
        super.setSkeletonItemCount(count)
    }

    fun removeNotification(notifId: String) {
        // This is a linear scan by id. Only the first match is removed, and the break stops the
        // loop right after the removal has shifted the indices. When no id matches, nothing
        // changes.
        for (index in 0 until notificationArrayList.size) {
            if (notificationArrayList[index].id == notifId) {
                notificationArrayList.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
    }

    /**
     * Positions outside the notification list, including extra base-class rows, return null.
     */
    fun getItem(position: Int): Notif? {
        if (position in 0 until notificationArrayList.size) {
            return notificationArrayList[position]
        }
        return null
    }

    /**
     * There is no bounds check here. The position must lie in 0..size, or ArrayList throws
     * IndexOutOfBoundsException. Later rows shift down by one.
     */
    fun insertItem(position: Int, restoredNotif: Notif) {
        notificationArrayList.add(position, restoredNotif)
        notifyItemInserted(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Only rows backed by a notification are typed by notificationType. Later positions are
        // the extra rows counted by TalrevanAdapter, so their type comes from the base class.
        return if (notificationArrayList.size != 0 && position < notificationArrayList.size) {
            // Matching uses exact, case-sensitive string equality. A type string that is not
            // listed here falls to the else branch and yields 0.
            when (notificationArrayList[position].notificationType) {
                "chatAudioMessageReceived",
                "battleCreated",
                "votedBattleDraw",
                "agPlaylistContentAdded",
                "userInvitedToBattle",
                "chatImageMessageReceived",
                "beatQuestCreated",
                "userTopicMentioned",
                "chatVideoMessageReceived",
                "beatSponsored",
                "agBeatCommentLikeCreated",
                "agBattleVoteCreated",
                "agBeatUsedInBattle",
                "userTipCreated",
                "newBeatPublished",
                "friendOrVotedBattleLost",
                "battleWon",
                "chatTextMessageReceived",
                "agBattleCommentCreated",
                "battleWonForfeit",
                "agBattleLikeCreated",
                "beatTipCreated",
                "agBattleShared",
                "battleLostForfeit",
                "agPlaylistSubscribed",
                "userRespondedToBattle",
                "agBeatCommentCreated",
                "agChatMessageReceived",
                "agBeatShared",
                "agBeatUsedInKeak",
                "battleReminder",
                "friendOrVotedBattleWon",
                "agBattleCommentLikeCreated",
                "agBeatLikeCreated",
                "friendBattleStarted",
                "battleDraw",
                "battleLost",
                "battleDeclined",
                "newSinglePublished",
                "newAlbumCreated" -> ITEM_TYPE_AVATAR
                "userFollowed",
                "phoneContactRegistered",
                "facebookFriendRegistered",
                "userFollowedBack" -> ITEM_TYPE_AVATAR_ACTION
                "keakTipCreated",
                "agKeakShared",
                "agKeakCommentCreated",
                "userMentioned",
                "keakQuestCreated",
                "beatmakerBeatBought",
                "agKeakCommentLikeCreated",
                "friendKeakCreated",
                "agKeakLikeCreated",
                "keakSponsored" -> ITEM_TYPE_AVATAR_THUMB
                "battleShared",
                "directNotificationReceived",
                "beatQuestEnded",
                "userBeatApproved",
                "battleRemoved",
                "keakUploadFailed",
                "updateProfile",
                "questExpired",
                "dailyLoginQuestReminder",
                "subscribeOfficialPlaylist",
                "welcomeDiscovr",
                "addPlaylistContent",
                "zendeskMessageReceived",
                "battleVoteCreated",
                "battleCommentCreated",
                "bookmarkBestBeat",
                "shareProfile",
                "keakRemoved",
                "battleCommentLikeCreated",
                "uploadClip",
                "questRewardAvailable",
                "publishSocialMedia",
                "findPeople",
                "beatUsedInBattle",
                "battleResponseCreated",
                "prizeMoneyVotesReceived",
                "invitePeople",
                "battleLikeCreated",
                "userSingleDeclined",
                "followUs",
                "uploadProject",
                "userSingleApproved",
                "commentRemoved",
                "agPrizeMoneyVotesReceived",
                "wonderingHow",
                "dailyLoginQuestBroken",
                "userBeatDeclined",
                "questOptinExpired",
                "bookmarkBeat",
                "growAudience" -> ITEM_TYPE_ICON_TALREVAN
                "keakShared",
                "keakCommentLikeCreated",
                "beatUsedInKeak",
                "keakCreated",
                "pushedInArena",
                "buyerBeatBought",
                "keakCommentCreated",
                "keakQuestEnded",
                "keakLikeCreated" -> ITEM_TYPE_ICON_TALREVAN_THUMB
                "livestreamStarted" -> ITEM_TYPE_LIVE
                // Unknown or missing types
                else -> 0
            }
        } else {
            // This branch handles an empty notification list and any position at or beyond its
            // size.
            super.getItemViewType(position)
        }
    }
}
