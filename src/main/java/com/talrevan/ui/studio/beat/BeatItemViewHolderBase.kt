/*
 * Abstract RecyclerView view holder that fills a beat cell supplied by a subclass and routes the
 * cell's buttons to listener callbacks, data-manager requests and analytics. bind() stores the
 * beat, listener, origin and play state, creates a new disposable container, then loads the cell,
 * wires its clicks and sets the play icon; unbind() drops the listener and disposes the
 * subscriptions. Like, add-to-playlist and share first check for an anonymous account; if one is
 * found they record a pending action string, subscribe to the pending-action bus and ask the
 * listener for authentication, and a later bus event resumes the matching continue step. Like
 * toggles update the cell at once and are reverted if the request fails.
 */
package com.talrevan.ui.studio.beat

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.BeatStats
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileEventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Subclasses only supply the cell through provideBeatCellDefault(); everything else in binding and
 * click handling is shared here.
 */
abstract class BeatItemViewHolderBase (itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var mBeatsDataManager: BeatsDataManager

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    /**
     * Holds the like, unlike and instant-share requests so unbind() can dispose them; while it is
     * null, the ?. calls add nothing.
     */
    private var compositeDisposable: CompositeDisposable? = null

    protected var mBeatItemListener: BeatItemListener? = null
        private set
    protected var mOrigin: String? = null
        private set

    /**
     * Set on every bind(); reading it before the first bind() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBeat: Beat

    protected var isPlaying: Boolean = false
        private set

    /**
     * At most one pending-action subscription exists per holder; unbind() nulls it so a later
     * anonymous action can subscribe again.
     */
    private var pendingActionBusSubscription: Disposable? = null

    /**
     * The cast throws ClassCastException unless the item view's context is a BaseActivity; the
     * injection fills the lateinit managers before any click handler uses them.
     */
    init {
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    /**
     * Fields are assigned before the context check, so even an early return leaves mBeat and the
     * listener set for later calls.
     */
    fun bind(beat: Beat, isPlaying: Boolean, mBeatItemListener: BeatItemListener?, origin: String) {
        this.mBeatItemListener = mBeatItemListener
        mBeat = beat
        this.isPlaying = isPlaying
        mOrigin = origin

        if (itemView.context == null) {
            return
        }

        // Must exist before the clicks are wired, because the like and share handlers add their
        // requests to it.
        compositeDisposable = CompositeDisposable()

        updateMetadata()

        //binding listener to update beat status
        bindBeatCellClicks()

        //update play button
        updatePlayButton(this.isPlaying)

    }


    abstract fun provideBeatCellDefault(): TalrevanCellBeatDefault

    /**
     * Exposes the swipe container of the subclass's cell, for example so an adapter can open or
     * close the swipe row.
     */
    fun provideSwipeLayout(): SwipeRevealLayout = provideBeatCellDefault().provideSwipeRevealLayout()

    private fun updateMetadata() {
        // Missing title, artist or stats fall back to "" and 0, so a beat with null stats shows 0
        // streams and 0 likes.
        provideBeatCellDefault().load(TalrevanCellBeatDefault.BeatData(
            title = mBeat.title ?: "",
            beatMakerName = mBeat.artist ?: "",
            streamNumber = FormatUtils.getFormattedNumericalValue((mBeat.stats?.listeningCount ?: 0).toLong()),
            genres = mBeat.genresList.filterNotNull(),
            isLiked = mBeat.liked,
            likeNumber = FormatUtils.getFormattedNumericalValue((mBeat.stats?.likeCount ?: 0).toLong()),
            thumbnailUrl = mBeat.coverUrl,
            notPublicText =  if (mBeat.isHidden) itemView.context.getString(R.string.beat_status_hidden) else null,
            certificationStatus = when {
                // A "Valid" status shows the badge on any beat, while "Pending" shows only on the
                // user's own beats; a pending beat of another user gets null and no badge.
                mBeat.certificationStatus?.status == "Valid" -> TalrevanCellBeatDefault.CertificationStatus.VALID
                mBeat.certificationStatus?.status == "Pending" && mBeat.isMine -> TalrevanCellBeatDefault.CertificationStatus.PENDING
                else -> null
            }
        ))

        // Single beats hide the info button and show add-to-album only when owned by the user; for
        // other beats only the info button is shown, and the add-to-album button keeps its earlier
        // state.
        if (mBeat.single) {
            provideBeatCellDefault().showInfoButton(false)
            if (mBeat.isMine) {
                provideBeatCellDefault().showAddToAlbumButton(true)
            } else {
                provideBeatCellDefault().showAddToAlbumButton(false)
            }
        } else {
            provideBeatCellDefault().showInfoButton(true)
        }

        // Hidden beats have no public link, so share and copy-link are both hidden.
        if (mBeat.isHidden) {
            provideBeatCellDefault().showShareButton(false)
            provideBeatCellDefault().showLinkButton(false)
        } else {
            provideBeatCellDefault().showShareButton(true)
            provideBeatCellDefault().showLinkButton(true)
        }

        // The tag is cleared first. Owned and free beats skip this block, so the price button keeps
        // whatever an earlier bind set. If lowestPrice() is null, the button does not change either.
        provideBeatCellDefault().tag = false
        if (!mBeat.owned && !mBeat.freebeat) {
            if (mBeat.exclusiveVersionSold) {
                val text = itemView.context.getString(R.string.beat_price_button_sold_out)
                provideBeatCellDefault().setPriceButtonText(text)
                provideBeatCellDefault().setPriceButtonActive(false)
                provideBeatCellDefault().tag = false
            }
            else {
                // A true tag is what onPriceClick() later reads to allow opening the purchase
                // page; a sold-out exclusive leaves it false.
                mBeat.sellable?.lowestPrice()?.let {
                    provideBeatCellDefault().setPriceButtonText(it)
                    provideBeatCellDefault().setPriceButtonActive(true)
                    provideBeatCellDefault().tag = true
                }
            }
        }

        // Resetting first keeps a recycled cell from showing an earlier beat's winner badge; the
        // flag is applied only when the prize money status is "closed".
        provideBeatCellDefault().isPrizeWinner(false)
        mBeat.currentPrizeMoney?.let {
            if (it.status == "closed") {
                provideBeatCellDefault().isPrizeWinner(it.isWinnerKeak)
            }
        }

        provideBeatCellDefault().setPromoteLabelText(itemView.context.getString(R.string.promote_label))
        provideBeatCellDefault().isPromotion(mBeat.sponsored)
    }

    /**
     * Refreshes only the like icon and counter, so a like toggle does not reload the whole cell.
     */
    private fun updateLikeStatus() {
        val cell = provideBeatCellDefault()

        cell.setIsLiked(mBeat.liked)
        cell.setBeatLikedCount(FormatUtils.getFormattedNumericalValue((mBeat.stats?.likeCount ?: 0).toLong()))
    }

    /**
     * Each cell callback forwards to a handler here; the handlers read mBeat and mBeatItemListener
     * at click time, so they act on the most recently bound beat.
     */
    private fun bindBeatCellClicks() {
        //provide listeners on the cell UI
        provideBeatCellDefault().apply {
            setOnLikeClickListener {
                onAddToOrRemoveFromFavouriteBeats()
            }

            setOnAddToPlaylistClickListener {
                onAddToPlaylist()
            }

            setOnShareClickListener {
                onShareBeat(it)
            }

            setOnLinkClickListener {
                onCopyUrl(it)
            }

            setOnInfoClickListener {
                onBeatDetailClick()
            }

            setOnBeatOverlayClickListener {
                onBeatPlayClick()
            }

            setOnTextLayoutClickListener {
                onBeatCellClick()
            }

            setOnPriceClickListener {
                onPriceClick()
            }

            setOnAddToAlbumClickListener {
                onAddToAlbum()
            }


        }
    }

    /**
     * Only switches the cell's icon state; starting or stopping playback is handled by
     * onBeatPlayClick().
     */
    protected fun updatePlayButton(isPlaying: Boolean) {
        if (isPlaying) {
            provideBeatCellDefault().play()
        } else {
            provideBeatCellDefault().pause()
        }
    }

    /**
     * The local flag flips first; starting asks the listener to play the item at the current
     * adapter position, while stopping sends event 1 on the player bus without involving the
     * listener.
     */
    open fun onBeatPlayClick() {
        isPlaying = !isPlaying
        updatePlayButton(isPlaying)
        if (isPlaying) {
            mBeatItemListener?.onBeatClicked(adapterPosition)
        }
        else {
            PlayerEventBus.sendServiceEvent(1)
        }
    }

    /**
     * By default a tap on the text area behaves like a tap on the play overlay; subclasses may
     * override this.
     */
    open fun onBeatCellClick() {
        onBeatPlayClick()
    }

    /**
     * Disposing the container cancels in-flight like and share requests, so their callbacks no
     * longer touch this holder after it is recycled.
     */
    open fun unbind() {
        mBeatItemListener = null
        pendingActionBusSubscription?.dispose()
        pendingActionBusSubscription = null
        compositeDisposable?.dispose()
    }

    /**
     * Analytics records the beat id, the origin passed to bind() and whether the beat is a single.
     */
    private fun onBeatDetailClick() {
        TalrevanLog.addLog("onClickBeatContent : (" + mBeat.id + ")")
        mBeatItemListener?.onOpenBeatContent(mBeat)
        mAnalyticsManager.logBeatNavigation(mBeat.id, mOrigin, mBeat.single)
    }

    /**
     * onValidClick is sent to the listener before the account check, so it fires even when
     * authentication is requested instead.
     */
    private fun onAddToOrRemoveFromFavouriteBeats() {
        TalrevanLog.addLog("onAddToOrRemoveFromFavouriteBeats : (" + mBeat.id + ")")
        mBeatItemListener?.onValidClick(mBeat)
        mAnalyticsManager.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            subscribeToPendingActionBus()
            mBeatItemListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_VALID, null, mBeat.id)
        } else {
            continueAddToOrRemoveFromFavouriteBeats()
        }
    }

    /**
     * The cell changes before the request completes. Example: a liked beat with 5 likes shows 4 at
     * once; if the unlike request fails, onBeatLiked() brings it back to 5. Success sends profile
     * event 6.
     */
    private fun continueAddToOrRemoveFromFavouriteBeats() {
        if (mBeat.liked) {
            onBeatUnLiked()
            compositeDisposable?.add(mBeatsDataManager.unlikeBeat(mBeat.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProfileEventBus.sendEvent(6)
                    }, {
                        TalrevanLog.addLog(it)
                        onBeatLiked()
                    })
            )
        } else {
            onBeatLiked()
            compositeDisposable?.add(mBeatsDataManager.likeBeat(mBeat.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProfileEventBus.sendEvent(6)
                    }, {
                        TalrevanLog.addLog(it)
                        onBeatUnLiked()
                    })
            )
        }
    }

    /**
     * With null stats a new stats object starts at 0; otherwise the count drops by one and is
     * clamped, so a count of 0 stays 0 instead of -1.
     */
    private fun onBeatUnLiked() {
        mBeat.assignLiked(false)
        if (mBeat.stats != null) {
            mBeat.stats!!.likeCount -= 1
        } else {
            mBeat.stats = BeatStats().apply {
                likeCount = 0
            }
        }
        if (mBeat.stats!!.likeCount < 0) {
            mBeat.stats!!.likeCount = 0
        }
        updateLikeStatus()
    }

    /**
     * With null stats the count starts at 1; otherwise it grows by one, and the clamp only matters
     * if the stored count was already negative.
     */
    private fun onBeatLiked() {
        mBeat.assignLiked(true)
        if (mBeat.stats != null) {
            mBeat.stats!!.likeCount += 1
        } else {
            mBeat.stats = BeatStats().apply {
                likeCount = 1
            }
        }
        if (mBeat.stats!!.likeCount < 0) {
            mBeat.stats!!.likeCount = 0
        }
        updateLikeStatus()
    }

    /**
     * Unlike like and share, the authentication trigger here is a literal string rather than an
     * AnalyticsConstants value.
     */
    private fun onAddToPlaylist() {
        TalrevanLog.addLog("onAddToPlaylist : (" + mBeat.id + ")")
        mAnalyticsManager.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
            subscribeToPendingActionBus()
            mBeatItemListener?.showAuthenticationMenu("beat.cell.addtoplaylist", null, mBeat.id)
        } else {
            continueAddToPlaylist()
        }
    }

    /**
     * No anonymous-account check is made here; the listener receives the beat directly.
     */
    private fun onAddToAlbum() {
        TalrevanLog.addLog("onAddToAlbum : (" + mBeat.id + ")")
        mAnalyticsManager.logContentEngaged()
        mAnalyticsManager.logAddBeatToPlaylistClicked(mBeat.id, mBeat.analyticsContentType, "album", mOrigin)
        mBeatItemListener?.onAddToAlbum(mBeat)
    }

    /**
     * Reached directly for signed-in users, or from the pending-action bus after authentication.
     */
    private fun continueAddToPlaylist() {
        mAnalyticsManager.logAddBeatToPlaylistClicked(mBeat.id, mBeat.analyticsContentType, "beats", mOrigin)
        mBeatItemListener?.onAddToPlaylist(mBeat)
    }


    /**
     * Blocks a second tap on the same view before the account check runs.
     */
    private fun onShareBeat(view: View) {
        ViewUtils.preventDoubleClick(view)
        mAnalyticsManager.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            subscribeToPendingActionBus()
            mBeatItemListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BEAT_CELL_SHARE, null, mBeat.id)
        } else {
            continueShareBeat()
        }
    }

    /**
     * Offers three share targets, each menu item calling one of the share methods below.
     */
    private fun continueShareBeat() {
        val actionMenu = ActionMenu()

        actionMenu.addItem(
                itemView.context.getString(R.string.share_on_talrevan_action_menu),
                R.drawable.styleguide_icon_24_px_action_send_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        instantShareBeat()
                    }
                })

        actionMenu.addItem(
                itemView.context.getString(R.string.share_ext_action_menu),
                R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener{
                    override fun onItemClick() {
                        externalShareBeat()
                    }
                })

        actionMenu.addItem(
                itemView.context.getString(R.string.share_on_talrevan_message),
                R.drawable.styleguide_icon_24_px_nav_message_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener{
                    override fun onItemClick() {
                        internalShareBeat()
                    }

                })

        actionMenu.show(itemView.context)
    }


    /**
     * If the context is null, only the engagement event is logged; nothing is copied and no toast
     * is shown.
     */
    private fun onCopyUrl(view: View) {
        ViewUtils.preventDoubleClick(view)
        mAnalyticsManager.logContentEngaged()
        itemView.context?.let { context ->
            mAnalyticsManager.logBeatExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK, mBeat.questType())
            DeviceUtils.copyToClipboard(context, ShareUtils.buildShareBeatLink(mBeat, mBeat.affiliationToken))
            Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * No local state is changed before the request, so a failure has nothing to revert.
     */
    private fun instantShareBeat() {
        mAnalyticsManager.logBeatExternalShareClicked(mOrigin, mBeat.analyticsContentType, mBeat.id, mBeat.questType())
        // On success the share count is incremented when mBeat.stats is set.
        compositeDisposable?.add(mBeatsDataManager.instantShareBeat(mBeat.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            // If stats is null, the success toast still shows but no count is
                            // stored.
                            mBeat.stats?.let { it.shareCount += 1 }
                            Toast.makeText(itemView.context, R.string.share_successfull_action_menu, Toast.LENGTH_SHORT).show()
                        },
                        {
                            // error code 10: the content was shared recently
                            if (it is TalrevanApiHelper.RXHttpException && it.talrevanApiError.code == 10) {
                                // Error code 10 is only noted at debug level; every error,
                                // including that one, is then added to the app log.
                                Timber.d("content recently shared")
                            }
                            TalrevanLog.addLog(it)
                        })
        )
    }

    private fun externalShareBeat() {
        mAnalyticsManager.logBeatExternalShareClicked(mOrigin, mBeat.analyticsContentType, mBeat.id, mBeat.questType())
        // The link text is the same one used by copy-link, built from the beat and its affiliation
        // token.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareUtils.buildShareBeatLink(mBeat, mBeat.affiliationToken))
        val receiver = ExternalShareReceiver.createShareBeatReceiverIntent(itemView.context, mBeat.questType())
        // The broadcast fires when the user picks a chooser target; FLAG_CANCEL_CURRENT replaces
        // any earlier pending intent with request code 0, and FLAG_IMMUTABLE satisfies newer
        // Android versions, which require a mutability flag.
        val pendingIntent = PendingIntent.getBroadcast(itemView.context, 0, receiver, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        itemView.context.startActivity(Intent.createChooser(shareIntent , itemView.context.getString(R.string.common_share), pendingIntent.intentSender))
    }

    /**
     * Prefill message text via internal messaging service.
     */
    private fun internalShareBeat() {
        // The trailing space lets the user type right after the link in the message.
        val shareContent = ShareUtils.buildShareBeatLink(mBeat, mBeat.affiliationToken) + " "
        mBeatItemListener?.internalShare(shareContent)
    }

    /**
     * Show in app purchase page.
     */
    private fun onPriceClick() {
        // A missing or non-Boolean tag counts as false, so the purchase page opens only after
        // updateMetadata() has set the tag to true.
        val refEnabled = provideBeatCellDefault().tag as? Boolean ?: false
        if (refEnabled) {
            mBeatItemListener?.goToBuyBeat(mBeat)
        }
    }

    /**
     * The subscription stays active after the first event, so later bus events with these strings
     * run the continue step again; unmatched strings are ignored and errors go to the log.
     */
    private fun subscribeToPendingActionBus() {
        if (pendingActionBusSubscription == null) {
            pendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            "action_like_content" -> continueAddToOrRemoveFromFavouriteBeats()
                            "action_add_content_to_playlist" -> continueAddToPlaylist()
                            "action_share_content" -> continueShareBeat()
                        }
                    }, TalrevanLog::addLog)
        }
    }

}
