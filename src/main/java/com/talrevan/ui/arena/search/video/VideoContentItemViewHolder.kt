/*
 * Base holder for video search rows. It remembers which content the row shows and turns row taps
 * and the "more" menu into listener calls. Subclasses call bind first, then set the type, id,
 * author and preset title. For an anonymous account, "add to playlist" records a pending action,
 * listens on PendingActionEventBus and asks the listener to show sign-in. When the matching key
 * arrives, the add goes ahead. Rebinding drops any such wait, so a recycled row does not act for
 * its old item.
 */
package com.talrevan.ui.arena.search.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Profile
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class VideoContentItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * The type and id are both needed by taps and by adding to a playlist. If either is null,
     * those actions do nothing.
     */
    protected var mContentType: String? = null
    protected var mContentId: String? = null
    protected var mContentAuthorProfile: Profile? = null
    protected var mPresetNewPlaylistTitle = ""
    private var mListener: ArenaSearchVideoItemListener? = null
    /**
     * Not null only while an add-to-playlist is waiting for sign-in to finish.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    open fun bind(iMediaItem: IMediaItem, listener: ArenaSearchVideoItemListener) {
        mContentAuthorProfile = null
        mPresetNewPlaylistTitle = ""
        mListener = listener
        // Ties any pending wait to the item bound at that time, so a recycled row cannot add its
        // previous content.
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        // The listener reads the fields when the tap happens, so it always uses the latest bind.
        itemView.setOnClickListener {
            onContentClicked()
        }
    }

    protected fun onClickMore() {
        // The menu is rebuilt on each tap, so its items match the author bound at that moment.
        val actionMenu = ActionMenu()
        actionMenu.addItem(itemView.context.getString(R.string.common_add_to_playlist), R.drawable.styleguide_icon_24_px_action_playlistadd_default,
                TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                if(PrefsManager.hasAnonymousAccount()) {
                    // This key must match the string that subscribeToPendingActionBus compares
                    // against.
                    PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
                    subscribeToPendingActionBus()
                    mListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.SEARCH_RESULT_MORE_ADD_TO_PLAYLIST)
                } else {
                    continueAddToPlaylist()
                }
            }
        })
        // "See profile" appears only when there is an author who is not the signed-in user.
        if(mContentAuthorProfile != null && mContentAuthorProfile?.id != PrefsManager.getTalrevanUserId()) {
            actionMenu.addItem(itemView.resources.getString(R.string.common_see_profile), R.drawable.styleguide_icon_24_px_nav_profile_default,
                    TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mContentAuthorProfile?.let { authorProfile ->
                        authorProfile.id?.let { profileId ->
                            mListener?.onSeeProfile(profileId)
                        }
                    }
                }
            })
        }
        actionMenu.show(itemView.context)
    }

    private fun onContentClicked() {
        mContentType?.let { contentType ->
            mContentId?.let { contentId ->
                mListener?.onContentClick(contentType, contentId)
            }
        }
    }

    private fun continueAddToPlaylist() {
        mContentType?.let { contentType ->
            mContentId?.let { contentId ->
                mListener?.onAddToPlaylist(contentType, contentId, mPresetNewPlaylistTitle)
            }
        }
    }

    fun subscribeToPendingActionBus() {
        if(mPendingActionBusSubscription == null) {     // Prevent subscribing twice
            // Events are observed on the main thread, so continueAddToPlaylist runs there. Errors
            // go to TalrevanLog.addLog and end the stream.
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ pendingActionKey ->
                                    if(pendingActionKey == "action_add_content_to_playlist") {
                                        // Disposed before going on, so one sign-in adds exactly
                                        // once, and reset to null so a later tap can subscribe
                                        // again. Other keys are ignored and the wait goes on.
                                        mPendingActionBusSubscription?.dispose()
                                        mPendingActionBusSubscription = null
                                        continueAddToPlaylist()
                                    }
                                }, TalrevanLog::addLog)
        }
    }
}
