/*
 * Binds one beat entry of a playlist to a minified beat cell and turns the cell's taps into calls
 * on a PlaylistContentItemListener. bindBeatItemView must run first, because it sets the beat, the
 * playlist element and the listener that every click handler reads. The more button builds an
 * action menu whose entries depend on the beat's state. For an anonymous account, add-to-playlist
 * and share are stored as pending actions on PendingActionEventBus and resumed by this holder's
 * bus subscription when that event arrives. unbind releases the subscription and the listener.
 */
package com.talrevan.ui.playlist.content.beat

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.PlaylistElement
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.playlist.content.video.PlaylistContentItemListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlaylistContentBeatItemViewHolder(private val binding: ListitemBeatMinifiedBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private lateinit var beat: Beat
    private var isPlaying: Boolean = false
    private var listener: PlaylistContentItemListener? = null
    /**
     * Created at most once per holder by subscribeToPendingActionBus and disposed in unbind.
     */
    private var pendingActionBusSubscription: Disposable? = null
    private lateinit var playlistElement: PlaylistElement

    fun bindBeatItemView(playlistElement: PlaylistElement, listener: PlaylistContentItemListener?, isPlaying: Boolean) {
        this.listener = listener
        this.playlistElement = playlistElement
        // Throws ClassCastException if the element's mediaItem is not a Beat, so only beat
        // elements may be bound here.
        this.beat = playlistElement.mediaItem as Beat
        this.isPlaying = isPlaying

        binding.beatCellMinified.load(
            TalrevanCellBeatMinified.BeatDataMinified(
            beat.title ?: "",
            beat.artist ?: "",
            beat.coverUrl,
            when {
                beat.certificationStatus?.status == "Valid" -> TalrevanCellBeatDefault.CertificationStatus.VALID
                // A Pending status shows a badge only to the beat's owner; any other status, or a
                // null one, shows no badge.
                beat.certificationStatus?.status == "Pending" -> if (beat.isMine) TalrevanCellBeatDefault.CertificationStatus.PENDING else null
                else -> null
            })
        )

        // The cell tag tells whether a click on the price button leads to a purchase
        if (!beat.owned) {
            // Only beats that are neither owned nor free reach the pricing branch; for the rest
            // this block leaves the price button and tag as they are.
            when {
                !beat.freebeat -> {
                    // A sold exclusive version blocks purchase: sold-out text, an inactive button
                    // and tag false.
                    if (beat.exclusiveVersionSold) {
                        binding.beatCellMinified.apply {
                            setPriceButtonText(itemView.context.getString(R.string.beat_price_button_sold_out))
                            setPriceButtonActive(false)
                            setTag(false)
                        }
                    } else {
                        // A price is shown only when both sellable and its lowest price are
                        // non-null; otherwise the button and tag are left unchanged.
                        beat.sellable?.let { sellable ->
                            sellable.lowestPrice()?.let {price ->
                                binding.beatCellMinified.apply {
                                    setPriceButtonText(price)
                                    setPriceButtonActive(true)
                                    setTag(true)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sets the cell's playback indicator to the state passed in by the caller.
        if (isPlaying) binding.beatCellMinified.play() else binding.beatCellMinified.pause()

        binding.beatCellMinified.apply {
            setOnClickListener { onBeatClick() }
            setOnMoreClickListener { onClickMore() }
            setOnPriceClickListener { onPriceClick() }
        }

        // Runs after the listeners above, so the empty click handler replaces onBeatClick and a
        // tap on a pending-review beat does nothing.
        if (beat.isPendingApproval) {
            binding.beatCellMinified.apply {
                setPendingReview(itemView.context.getString(R.string.beat_status_pending_review))
                setOnClickListener {  }
            }
        }
    }

    private fun onBeatClick() {
        // Passes the holder's current adapter position rather than the element, so the listener
        // looks the item up itself.
        listener?.onBeatClick(adapterPosition)
    }

    private fun onClickMore() {
        // Entries are added conditionally. For example, a pending-approval beat from another user
        // that has a beat maker shows only See profile, plus Delete when canDelete() is true.
        val actionMenu = ActionMenu()
        if (!beat.isPendingApproval) {
            actionMenu.addItem(
                    itemView.context.getString(R.string.common_add_to_playlist),
                    R.drawable.styleguide_icon_24_px_action_playlistadd_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            listener?.logContentEngaged()
                            // An anonymous account must sign in first: the action name is stored
                            // on the bus, this holder subscribes and the auth menu opens;
                            // continueAddToPlaylist runs when the bus later emits that same name.
                            if (PrefsManager.hasAnonymousAccount()) {
                                PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
                                subscribeToPendingActionBus()
                                listener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_PLAYLIST_ADD_TO_PLAYLIST)
                            } else {
                                continueAddToPlaylist()
                            }
                        }
                    })
        }
        if (beat.beatMaker != null) {
            if (!beat.isMine) {
                actionMenu.addItem(
                        itemView.context.getString(R.string.common_see_profile),
                        R.drawable.styleguide_icon_24_px_nav_profile_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {

                            // The expression body's ?: Unit keeps a Unit result when listener is
                            // null; a null beatMaker at tap time sends an empty id.
                            override fun onItemClick() = listener?.onSeeProfile(beat.beatMaker?.id ?: "") ?: Unit
                        })
            }
        }
        // Sharing is hidden for sold exclusives and for beats pending review.
        if (!beat.exclusiveVersionSold && !beat.isPendingApproval) {
            actionMenu.addItem(
                    itemView.context.getString(R.string.player_more_share_beat),
                    R.drawable.styleguide_icon_24_px_action_share_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {

                        override fun onItemClick() {
                            if (PrefsManager.hasAnonymousAccount()) {
                                // Same deferral as add-to-playlist, but the event resumes
                                // continueShare.
                                PendingActionEventBus.updatePendingAction("action_share_content")
                                subscribeToPendingActionBus()
                                listener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_SHARE)
                            } else {
                                continueShare()
                            }
                        }
                    })
        }
        if (listener?.canDelete() == true) {
            actionMenu.addItem(
                    itemView.context.getString(if (beat.single) R.string.album_menu_remove_track else R.string.playlist_beat_menu_delete),
                    R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            listener?.onDelete(playlistElement.id)
                        }
                    })
        }
        actionMenu.show(itemView.context)
    }

    fun unbind() {
        // Disposing stops pending continuations from running on a recycled holder; with listener
        // null, any later callback does nothing.
        pendingActionBusSubscription?.dispose()
        listener = null
    }

    private fun continueAddToPlaylist() {
        // The "beat" literal names the content type; a null artist is sent as an empty string.
        listener?.onAddToPlaylist("beat", beat.id, beat.artist ?: "")
    }

    fun continueShare() {
        // Opens a second menu with three share routes, each handing the whole Beat to the
        // listener.
        ActionMenu().apply {
            addItem(itemView.context.getString(R.string.share_ext_action_menu), R.drawable.styleguide_icon_24_px_action_share_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    listener?.externalShareMediaItem(beat)
                }
            })
            addItem(itemView.context.getString(R.string.share_on_talrevan_message), R.drawable.styleguide_icon_24_px_nav_message_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    listener?.internalShareMediaItem(beat)
                }
            })
            addItem(itemView.context.getString(R.string.share_copy_link), R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    listener?.shareCopyMediaItemUrl(beat)
                }
            })
            show(itemView.context)
        }
    }

    fun subscribeToPendingActionBus() {
        // The null check keeps repeated taps from stacking subscriptions, so one bus event runs
        // its continuation once.
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only the two action names set in onClickMore are handled; any other
                        // event is ignored.
                        when (it) {
                            "action_add_content_to_playlist" -> continueAddToPlaylist()
                            "action_share_content" -> continueShare()
                        }
                    }, {
                        // Errors are logged; after onError this subscription receives no further
                        // events.
                        TalrevanLog.addLog(it)
                    })
        }
    }

    private fun onPriceClick() {
        // The tag is true only when bindBeatItemView showed a price, so a sold-out button does
        // nothing on tap.
        if (binding.beatCellMinified.tag as Boolean) listener?.goToBuyBeat(beat)
    }
}
