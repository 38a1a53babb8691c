/*
 * Binds one search-result beat into a minified cell and routes taps on its text, price button and
 * more menu to an ArenaSearchBeatItemListener. bind must run before any tap handler, because the
 * handlers read the lateinit beat. For an anonymous account, a menu action first records its
 * action name on PendingActionEventBus. It then subscribes to that bus and asks the listener to
 * show authentication. When the bus emits for the same beat, the matching action resumes. unbind
 * drops the listener and disposes the subscription, so a recycled holder does not resume an old
 * action.
 */
package com.talrevan.ui.arena.search.beat

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified.BeatDataMinified
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu.ActionMenuItemListener
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ArenaSearchBeatItemViewHolder(private val binding: ListitemBeatMinifiedBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Nullable so unbind can clear it; every callback calls it with a safe call, so taps after
     * unbind do nothing.
     */
    private var listener: ArenaSearchBeatItemListener? = null
    /**
     * Set only by bind; reading it before the first bind throws.
     */
    private lateinit var beat: Beat
    private var isPlaying = false
    /**
     * Non-null only while waiting for a pending action event; cleared by the first event or by
     * unbind.
     */
    private var pendingActionBusSubscription: Disposable? = null

    fun bind(beat: Beat, listener: ArenaSearchBeatItemListener, isPlaying: Boolean) {
        this.listener = listener
        this.beat = beat
        this.isPlaying = isPlaying

        // Badge rule: status "Valid" gives VALID, and "Pending" gives PENDING only when isMine is
        // true. Any other case gives no badge, so another user's Pending beat shows none.
        binding.beatCellMinified.load(
                BeatDataMinified(
                        beat.title ?: "",
                        beat.artist ?: "",
                        beat.coverUrl,
                        if (beat.certificationStatus?.status == "Valid") TalrevanCellBeatDefault.CertificationStatus.VALID else
                            if (beat.certificationStatus?.status == "Pending" && beat.isMine) TalrevanCellBeatDefault.CertificationStatus.PENDING else null)
        )

        // The tag records whether the price button can buy the beat. It is reset to false on every
        // bind so a recycled cell does not keep the previous beat's value, and onPriceClick reads
        // it.
        binding.beatCellMinified.setTag(false)
        // Owned or free beats skip the price button handling entirely.
        if (!beat.owned && !beat.freebeat) {
            if (beat.exclusiveVersionSold) {
                binding.beatCellMinified.setPriceButtonText(itemView.context.getString(R.string.beat_price_button_sold_out))
                binding.beatCellMinified.setPriceButtonActive(false)
                binding.beatCellMinified.setTag(false)
            } else {
                // If sellable or lowestPrice() is null, the button text and active state are left
                // untouched and the tag stays false.
                beat.sellable?.lowestPrice()?.let {
                    binding.beatCellMinified.setPriceButtonText(it)
                    binding.beatCellMinified.setPriceButtonActive(true)
                    binding.beatCellMinified.setTag(true)
                }
            }
        }

        if (isPlaying) {
            binding.beatCellMinified.play()
        } else {
            binding.beatCellMinified.pause()
        }

        // Listeners are reassigned on every bind, and the lambdas read the beat field at click
        // time, so they act on the latest bound beat.
        binding.beatCellMinified.setOnTextLayoutClickListener { onBeatClick() }
        binding.beatCellMinified.setOnMoreClickListener { onClickMore() }
        binding.beatCellMinified.setOnPriceClickListener { onPriceClick() }
    }

    fun unbind() {
        listener = null
        pendingActionBusSubscription?.dispose()
        pendingActionBusSubscription = null
    }

    private fun onBeatClick() {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current
        // adapter position.
        listener?.onBeatClicked(beat, bindingAdapterPosition)
    }

    private fun onClickMore() {
        val menu = ActionMenu()

        // && binds tighter than ||, so the item shows for (free and keakable) or owned beats, and
        // never for singles.
        if ((beat.freebeat && beat.keakable || beat.owned) && !beat.single)
            menu.addItem(itemView.context.getString(R.string.beat_page_menu_choose_beat),
                    R.drawable.styleguide_icon_24_px_action_audio_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenuItemListener {
                        override fun onItemClick() {
                            // Anonymous users authenticate first; the bus handler later resumes
                            // the choice under the same action name.
                            if (PrefsManager.hasAnonymousAccount()) {
                                PendingActionEventBus.updatePendingAction("action_keak_beat")
                                subscribeToPendingActionBus()
                                listener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.SEARCH_RESULT_MORE_KEAK_IT, null, beat.id)
                            } else {
                                continueChooseBeat()
                            }
                        }
                    })
        menu.addItem(itemView.context.getString(R.string.common_add_to_playlist),
                R.drawable.styleguide_icon_24_px_action_playlistadd_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenuItemListener {
                    override fun onItemClick() {
                        if (PrefsManager.hasAnonymousAccount()) {
                            PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
                            subscribeToPendingActionBus()
                            listener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.SEARCH_RESULT_MORE_ADD_TO_PLAYLIST, null, beat.id)
                        } else {
                            continueAddToPlaylist()
                        }
                    }
                })

        // Copied into a local val so the menu lambda captures a non-null id; with no beat maker,
        // the profile item is left out.
        val safeUserId = beat.beatMaker?.id
        if (safeUserId != null) {
            menu.addItem(itemView.context.getString(R.string.common_see_profile),
                    R.drawable.styleguide_icon_24_px_nav_profile_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenuItemListener {
                        override fun onItemClick() {
                            listener?.onSeeProfile(safeUserId)
                        }
                    })
        }

        menu.addItem(if (beat.single) itemView.context.getString(R.string.player_more_track_info) else itemView.context.getString(R.string.player_more_beat_info),
                R.drawable.styleguide_icon_24_px_misc_info_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenuItemListener {
                    override fun onItemClick() {
                        listener?.onOpenBeatContent(beat)
                    }
                })

        menu.show(itemView.context)
    }

    private fun continueAddToPlaylist() {
        // A null id or artist is passed as an empty string.
        listener?.onAddToPlaylist("beat", beat.id ?: "", beat.artist ?: "")
    }

    private fun continueChooseBeat() {
        listener?.onBeatChosen(beat)
    }

    fun subscribeToPendingActionBus() {

        // The null check keeps at most one subscription, so repeated menu taps don't stack
        // handlers. It lasts until the next event or unbind.
        pendingBeatId = beat.id
        if (pendingActionBusSubscription == null) {
            val observable = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            pendingActionBusSubscription = observable.subscribe(
                    {
                        // The subscription disposes itself on the first event, whatever its value,
                        // so the handler runs at most once per subscription.
                        pendingActionBusSubscription?.dispose()
                        pendingActionBusSubscription = null
                        // pendingBeatId is in the companion object and shared by every holder, so
                        // only the holder whose beat was most recently marked pending acts. The
                        // others return without acting.
                        if (pendingBeatId != beat.id) return@subscribe
                        pendingBeatId = null
                        // An event naming any other action is ignored after the pending id has
                        // been cleared.
                        when (it) {
                            "action_add_content_to_playlist" -> {
                                continueAddToPlaylist()
                            }
                            "action_keak_beat" -> {
                                continueChooseBeat()
                            }
                        }
                    },
                    { t ->
                        TalrevanLog.addLog(t)
                    })
        }
    }

    private fun onPriceClick() {
        // True only when bind showed a lowest price, so sold-out and unpriced beats ignore the
        // tap.
        if (binding.beatCellMinified.getTag() as Boolean) {
            listener?.goToBuyBeat(beat)
        }
    }

    private companion object {
        /**
         * Shared by all holders. It is set in subscribeToPendingActionBus and cleared when a
         * matching event is handled.
         */
        private var pendingBeatId: String? = null
    }

}
