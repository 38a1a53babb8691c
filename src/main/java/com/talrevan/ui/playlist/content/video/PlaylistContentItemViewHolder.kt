/*
 * Base RecyclerView holder for playlist content rows. bind stores the element and the listener,
 * and subclasses then set the content id, type, author and preset title. The more button builds an
 * ActionMenu with add-to-playlist, see-profile, share and delete entries. For anonymous accounts,
 * add and share are deferred. A pending action goes to PendingActionEventBus, this holder
 * subscribes, and the authentication menu is shown. When the bus emits the matching action string,
 * the holder drops its subscription and continues the action. A companion field tracks the last
 * subscription made by any holder.
 */
package com.talrevan.ui.playlist.content.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.PlaylistElement
import com.talrevan.models.Profile
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class PlaylistContentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * This holder's bus subscription, or null when it is not waiting for authentication.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    /**
     * Kept so the share actions can read the media item at click time.
     */
    private var mPlaylistElement: PlaylistElement? = null
    /**
     * The element id passed to onDelete, which is separate from the media item's id.
     */
    private var mElementId: String? = null
    /**
     * The protected fields are written by subclasses after super.bind and read when menu items are
     * clicked.
     */
    protected var mContentId: String? = null
    protected var mContentType: String? = null
    protected var mContentAuthorProfile: Profile? = null
    protected var mPresetNewPlaylistTitle: String? = null
    /**
     * Set to null in unbind, so later clicks and bus events reach no listener and do nothing.
     */
    private var mListener: PlaylistContentItemListener? = null

    abstract fun hasShare(): Boolean

    /**
     * Subclasses must call this first, because reset() would otherwise overwrite the author and
     * title they set. Disposing before the new state is stored keeps a subscription from the
     * previous element from continuing on this one.
     */
    open fun bind(playlistElement: PlaylistElement, listener: PlaylistContentItemListener?) {
        reset()
        disposePendingActionSubscription()

        mListener = listener
        mElementId = playlistElement.id
        mPlaylistElement = playlistElement

        itemView.setOnClickListener { onContentClicked() }
    }

    /**
     * Only the author and preset title are cleared here, and the title becomes "" rather than
     * null. Content id and type are not touched.
     */
    private fun reset() {
        mContentAuthorProfile = null
        mPresetNewPlaylistTitle = ""
    }

    /**
     * Drops any pending subscription and the listener, so nothing acts on a row that is no longer
     * shown.
     */
    fun unbind() {
        reset()
        disposePendingActionSubscription()
        mListener = null
    }

    /**
     * Each call builds a new menu in this order: add-to-playlist always, see-profile when there is
     * an author who is not the current user, share when hasShare is true, and delete when
     * canDelete is true.
     */
    fun onClickMore() {
        val actionMenu = ActionMenu()
        actionMenu.addItem(
            itemView.resources.getString(R.string.common_add_to_playlist),
            R.drawable.styleguide_icon_24_px_action_playlistadd_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mListener?.logContentEngaged()
                    // The pending action is stored and the subscription made before the
                    // authentication menu is shown, so the flow can resume after sign-in.
                    if (PrefsManager.hasAnonymousAccount()){
                        PendingActionEventBus.updatePendingAction(
                            "action_add_content_to_playlist"
                        )
                        subscribeToPendingActionBus()
                        mListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_PLAYLIST_ADD)
                    } else {
                        continueAddToPlaylist()
                    }

                }
            }
        )
        mContentAuthorProfile?.let { profile ->
            val profileId = profile.id
            // Ids are compared as values, so the entry is hidden for the signed-in user's own
            // content.
            if (profileId != PrefsManager.getTalrevanUserId()) {
                actionMenu.addItem(
                    itemView.resources.getString(R.string.common_see_profile),
                    R.drawable.styleguide_icon_24_px_nav_profile_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            mListener?.onSeeProfile(profileId)
                        }
                    }
                )
            }
        }
        if (hasShare()) {
            actionMenu.addItem(
                itemView.context.getString(R.string.player_more_share_beat),
                R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        // The same deferral as add-to-playlist, but with the share action string
                        // and a different analytics trigger.
                        if (PrefsManager.hasAnonymousAccount()){
                            PendingActionEventBus.updatePendingAction(
                                "action_share_content"
                            )
                            subscribeToPendingActionBus()
                            mListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_SHARE)
                        } else {
                            continueShare()
                        }
                    }
                }
            )
        }

        // Delete option only when the listener allows it
        if (mListener?.canDelete() == true) {
            actionMenu.addItem(
                itemView.resources.getString(R.string.common_delete),
                R.drawable.styleguide_icon_24_px_action_trash_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mListener?.onDelete(mElementId)
                    }
                }
            )
        }
        actionMenu.show(itemView.context)
    }

    fun onContentClicked() {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound to
        // an adapter item.
        mListener?.onContentClick(adapterPosition)
    }

    fun continueAddToPlaylist() {
        // The type and id come from the subclass. The preset title is "" after reset if the
        // subclass did not set one.
        mListener?.onAddToPlaylist(
            mContentType,
            mContentId,
            mPresetNewPlaylistTitle
        )

    }

    fun continueShare() {
        // A second menu offers external share, in-app message and copy link. Each entry reads the
        // media item when tapped and does nothing if it is null.
        val actionMenu = ActionMenu()
        actionMenu.addItem(
            itemView.context.getString(R.string.share_ext_action_menu),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val mediaItem: IMediaItem? = mPlaylistElement?.mediaItem
                    mediaItem?.let { mListener?.externalShareMediaItem(it) }

                }
            }
        )
        actionMenu.addItem(
            itemView.context.getString(R.string.share_on_talrevan_message),
            R.drawable.styleguide_icon_24_px_nav_message_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val mediaItem: IMediaItem? = mPlaylistElement?.mediaItem
                    mediaItem?.let { mListener?.internalShareMediaItem(it) }
                }
            }
        )
        actionMenu.addItem(
            itemView.context.getString(R.string.share_copy_link),
            R.drawable.styleguide_icon_24_px_social_link_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val mediaItem: IMediaItem? = mPlaylistElement?.mediaItem
                    mediaItem?.let { mListener?.shareCopyMediaItemUrl(it) }
                }
            }
        )
        actionMenu.show(itemView.context)
    }

    fun subscribeToPendingActionBus(){
        // Only the most recently queued row keeps a subscription, so repeated anonymous taps don't
        // stack handlers. It ends after the first handled action, or on rebind or unbind.
        sPendingActionBusSubscription?.dispose()
        disposePendingActionSubscription()
        if (mPendingActionBusSubscription == null){
            // The subscription is made on the io scheduler and results arrive on the main thread,
            // so the continue methods can show menus and call the listener safely.
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ action ->
                    when (action) {
                        "action_add_content_to_playlist" -> {
                            // Disposing before continuing makes handling happen once. Action
                            // strings other than these two are ignored and keep the subscription
                            // alive.
                            disposePendingActionSubscription()
                            continueAddToPlaylist()
                        }
                        "action_share_content" -> {
                            disposePendingActionSubscription()
                            continueShare()
                        }
                    }
                }, { throwable -> TalrevanLog.addLog(throwable) })
            // This is recorded globally so the next holder that subscribes disposes this one
            // first.
            sPendingActionBusSubscription = mPendingActionBusSubscription
        }
    }

    private fun disposePendingActionSubscription() {
        mPendingActionBusSubscription?.dispose()
        // The identity check clears the shared field only when it holds this holder's
        // subscription. That way a stale holder does not drop another holder's live one.
        if (sPendingActionBusSubscription === mPendingActionBusSubscription) {
            sPendingActionBusSubscription = null
        }
        mPendingActionBusSubscription = null
    }

    /**
     * Shared by every instance of this class and its subclasses.
     */
    private companion object {
        private var sPendingActionBusSubscription: Disposable? = null
    }


}
