/*
 * Acts as the shared base for notification list rows. bind stores the row's action listener and
 * app-rating callback, and subclasses read them through protected getters whose setters are
 * private. displayNewOldLabel configures the section header that separates new notifications from
 * old ones, setting its visibility, text and top margin. ItemListener lists the navigation actions
 * that a row can ask its host to perform. MustShowAppRating is a separate one-method callback.
 */
package com.talrevan.ui.notification

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.keakrcomponents.tools.getPx
import com.talrevan.models.Notif

open class BaseNotificationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Until bind runs this is null, so any call made through ?. does nothing.
     */
    protected var listener: ItemListener? = null
        private set
    protected var mustShowAppRatingListener: MustShowAppRating? = null
        private set

    open fun bind(
        notification: Notif,
        isNew: Boolean,
        listener: ItemListener?,
        mustShowAppRatingListener: MustShowAppRating?
    ) {
        // Both callbacks are replaced on every bind, because a recycled holder can be bound to
        // another item whose host passes different listeners.
        this.listener = listener
        this.mustShowAppRatingListener = mustShowAppRatingListener
    }

    fun displayInternetError() {
        // If no listener has been bound, or null was passed to bind, no error is reported.
        this.listener?.onInternetError()
    }

    fun displayNewOldLabel(
        talrevanSectionTitle: TalrevanSectionTitle,
        canShowLabel: Boolean,
        isNew: Boolean
    ) {
        // When the label cannot be shown, the title is set to GONE so it takes no space in the
        // row.
        if (canShowLabel) {
            talrevanSectionTitle.visibility = View.VISIBLE
            talrevanSectionTitle.showDrillDown(false)
            val label =
                if (isNew) itemView.context.getString(R.string.notifications_label_new) else itemView.context.getString(
                    R.string.notifications_label_old
                )
            talrevanSectionTitle.setSectionTitle(label)
            // The cast requires the title's parent to be a ConstraintLayout; any other parent
            // makes as throw a ClassCastException.
            val layoutParams = talrevanSectionTitle.layoutParams as ConstraintLayout.LayoutParams
            // The new label passes 20 to getPx and the old label passes 30, so the old section
            // sits lower below the item above it.
            layoutParams.topMargin = if (isNew) getPx(20) else getPx(30)
            // The params are assigned back so the view requests a new layout with the changed
            // margin; editing the object alone does not trigger one.
            talrevanSectionTitle.layoutParams = layoutParams
        } else {
            talrevanSectionTitle.visibility = View.GONE
        }
    }

    /**
     * Does nothing here, so subclasses override it only when they hold something to release.
     */
    open fun unBind() {}

    /**
     * The id parameters differ in nullability: battle, keak, profile and live targets take
     * non-null ids, while the beat, conversation, comment and playlist variants accept null.
     */
    interface ItemListener {
        fun onOpenBattle(battleId: String)

        fun onOpenBattleComment(battleId: String, commentId: String?)

        fun onOpenBattleComments(battleId: String)

        fun onOpenBattleCommentedUsers(battleId: String)

        fun onOpenBattleLikedUsers(battleId: String)

        fun onOpenBattleVotes(battleId: String, participantId: String?)

        /**
         * Unlike the other battle callbacks, this one also receives the id of the notification
         * that triggered it.
         */
        fun onRedirectToBattle(battleId: String, notifId: String)

        fun onOpenBattleSharedUsers(battleId: String)

        fun onOpenKeak(keakId: String)

        fun onOpenKeakComment(keakId: String, commentId: String?)

        fun onOpenKeakComments(keakId: String)

        fun onOpenKeakCommentedUsers(keakId: String)

        fun onOpenKeakLikedUsers(keakId: String)

        fun onOpenKeakSharedUsers(keakId: String)

        fun onOpenMessengerUser(userId: String?, msgText: String?)

        fun onOpenProfile(userId: String)

        fun onOpenEditProfile()

        fun onOpenLive(liveId: String)

        fun onOpenLiveChat(topicId: String, commentId: String?)

        fun onOpenHelpCenterSectionBecomeATalrevan()

        fun onOpenConversation(conversationId: String?)

        fun onOpenCommentLikedUsers(commentId: String?)

        fun onOpenQuestDashboard()

        fun onOpenQuestDetail(questId: String)

        fun onOpenBeatDetail(beatId: String)

        fun onOpenBeatComments(beatId: String?)

        fun onOpenBeatComment(beatId: String?, commentId: String?)

        fun onOpenUsersBeatLike(beatId: String?)

        fun onOpenBeatUsedByUsers(beatId: String?)

        fun onOpenStudioRedirectCollectionCard()

        fun onOpenStudioRedirectUploadClipCard()

        fun onOpenBeatCatalog()

        fun onOpenPlaylistSubscribedByUsers(playlistId: String?)

        fun onOpenSettings()

        fun onOpenPlaylistContent(ownerId: String?, playlistId: String?, origin: String?)

        fun onDeeplinkClicked(link: String?)

        fun onRedirectToArenaHome()

        fun onRedirectToMyProfile()

        fun onRedirectToEnlargeNetwork()

        fun setOnItemClickGoArenaEnlargeNetwork()

        /**
         * This callback is the one displayInternetError invokes.
         */
        fun onInternetError()

        fun onRedirectToPendingVideos()
    }

    /**
     * Kept separate from ItemListener so a row can receive a rating hook with or without the
     * navigation listener.
     */
    interface MustShowAppRating {
        fun canShowAppRating()
    }
}
