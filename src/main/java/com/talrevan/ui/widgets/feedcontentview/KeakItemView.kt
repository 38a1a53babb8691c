/*
 * Shows one feed video card: it fills the overlays from a Keak model, runs a shared player
 * wrapper, and turns taps into presenter calls or requests to a weakly held OnBindListener. Data
 * flows one way: bindContent stores the origin and Keak in the injected KeakPresenter, then
 * keakInfosLoaded redraws author, privacy, prize, emergency, tip and quest state from it. Player
 * events arrive through KeakPlayerWrapper callbacks, and the presenter calls back through the
 * KeakMvpView overrides. Actions that need an account first record a pending action and show the
 * authentication menu. A short MediaPlayer sound is released on detach and rebuilt on attach or
 * bind.
 */
package com.talrevan.ui.widgets.feedcontentview

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.Toast

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.WidgetKeakItemBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Keak
import com.talrevan.models.Profile
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.keak.KeakMvpView
import com.talrevan.ui.keak.KeakPresenter
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper

import java.lang.ref.WeakReference
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Use this component when you want to display a keak
 */
open class KeakItemView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseItemView(context, set, defStyleAttr), KeakMvpView {

    /**
     * Injected in init unless the view is in edit mode, so layout previews never touch it. It
     * holds the current keak, origin and author that most methods read instead of keeping their
     * own copies.
     */
    @Inject
    lateinit var mPresenter: KeakPresenter

    /**
     * Injected with the presenter. It supplies the emergency-mode flag checked before actions and
     * the auto-next switch that action menus turn off while they are open.
     */
    @Inject
    lateinit var mTalrevanApp: TalrevanApp

    /**
     * Null until attachKeakPlayerWrapper runs, so the click and menu paths use safe calls. The
     * seek-bar and player callbacks use !! because they are only registered after it is set.
     */
    protected var mKeakPlayerWrapper: KeakPlayerWrapper? = null

    /**
     * Short sound played by animateForce. It is released in onDetachedFromWindow and rebuilt by
     * ensureForcePlayer, so its instance can change over the view's life.
     */
    protected lateinit var forcePlayer: MediaPlayer
    protected lateinit var binding: WidgetKeakItemBinding

    /**
     * Set to true right after forcePlayer.release(). ensureForcePlayer reads it to know that the
     * current instance can no longer be used and must be recreated.
     */
    private var forcePlayerReleased = false
    /**
     * Last volume chosen in bindContent, kept so a recreated player gets it again. It stays null
     * until the first bind, and then a rebuilt player keeps MediaPlayer's default volume.
     */
    private var forceVolume: Float? = null

    // The bind listener is held weakly
    private var listenerWeakReference: WeakReference<OnBindListener>? = null
    /**
     * Returns null when no listener was ever bound, when null was bound, or once the listener has
     * been garbage collected; every caller must handle that.
     */
    private val onBindListener: OnBindListener?
        get() = listenerWeakReference?.get()

    /**
     * binding is assigned before init(context) runs, because init wires every click listener
     * through binding and would fail on the uninitialized lateinit otherwise.
     */
    init {
        binding = WidgetKeakItemBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    /**
     * Injects dependencies, creates the force sound and wires every child control to this view's
     * handlers. Listeners reach the presenter and player only when clicked, so nothing here needs
     * a bound keak yet.
     */
    private fun init(context: Context) {
        if (!isInEditMode) {
            (getContext() as BaseActivity).activityComponent().inject(this)
        }
        // MediaPlayer.create returns a player that is already prepared, so animateForce can call
        // seekTo and start without a prepare step.
        forcePlayer = MediaPlayer.create(getContext(), R.raw.force)
        // Play/pause toggle: it pauses only when a wrapper exists and reports playing. Otherwise
        // it takes the play branch, which updates the beat rotation, the button and the analytics
        // log even when no wrapper is attached.
        binding.defaultPlayer.setOnPlayClickListener {
            if (mKeakPlayerWrapper?.isPlaying == true) {
                mKeakPlayerWrapper!!.pause()
                binding.overlayKeakInfo.pauseBeatIconRotation()
                updatePlayerPlayOrPause(false)
                mPresenter.logVideoPauseVideo()
            } else {
                mKeakPlayerWrapper?.play()
                binding.overlayKeakInfo.startOrResumeBeatIconRotation()
                updatePlayerPlayOrPause(true)
                mPresenter.logVideoPlayVideo()
            }
        }
        binding.defaultPlayer.setOnForceClickListener { onClickValid() }
        binding.overlayVideoAction.setOnValidClickListener { onClickValid() }
        binding.overlayVideoAction.setOnCommentClickListener { onClickComment() }
        binding.overlayVideoAction.setOnShareClickListener { onClickShare() }
        binding.overlayVideoAction.setOnAddToPlaylistClickListener { onClickAddToPlaylist() }
        binding.overlayVideoAction.setOnMoreClickListener { moreAction() }
        binding.overlayVideoAction.setOnVoteClickListener { votePrize() }
        binding.overlayVideoAction.setVoteButtonText(context.getString(R.string.prize_video_perform_vote))
        binding.overlayKeakInfo.setOnClickAvatarListener { openAuthorProfile() }
        binding.keakPrivacyStatusLabel.setOnClickListener {
            editVideo()
        }
        binding.overlayVideoGift.setOnClickListener {
            tipVideo()
        }
        // Each donation animation hides itself when it ends. displayLargeDonationAnimation and
        // displayMiniDonationAnimation only make it visible and start it.
        binding.donationAnimationLarge.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding.donationAnimationLarge.visibility = View.GONE
            }
        })
        binding.donationAnimationMini.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding.donationAnimationMini.visibility = View.GONE
            }
        })
        // Tapping the mini quest widget passes true as forceManualDisplay, while the
        // presenter-driven path in showQuestCurtainDismissible passes false.
        binding.keakCurrentQuestMini.setOnClickListener {
            showCurrentQuestCurtain(true)
        }
    }

    /**
     * Hit-tests the raw screen coordinates of each event against the player layout's on-screen
     * rectangle. Inside it, the view asks its ancestors not to intercept this gesture, so a
     * scrolling parent does not steal drags on the seek bar. Bounds are strict, so a touch exactly
     * on an edge does not count. It always returns false, so this view never takes events from its
     * own children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val r = Rect()
        Timber.d("Dispatch MotionEvent KeakItemView")
        binding.playerLayout.getGlobalVisibleRect(r)
        if (ev.rawY > r.top && ev.rawY < r.bottom && ev.rawX > r.left && ev.rawX < r.right) {
            Timber.d("Dispatch MotionEvent mPlayerLayout")
            requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    /**
     * Edit mode returns before any injected field is used. The sound is rebuilt first in case an
     * earlier detach released it. The presenter is then attached, and the action and player
     * layouts are synced to the current full-screen flag.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        ensureForcePlayer()
        mPresenter.attachView(this)
        updateFullScreen()
    }

    /**
     * Pauses the beat rotation and any force sound still playing, then releases the force sound
     * player, so nothing keeps running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        // The call to super runs first, then the beat rotation stops and the presenter detaches,
        // so no presenter callback can redraw this view after it leaves the window.
        super.onDetachedFromWindow()
        binding.overlayKeakInfo.pauseBeatIconRotation()
        mPresenter.detachView()
        if (forcePlayer.isPlaying) {
            forcePlayer.pause()
        }
        // Release runs even when the sound was not playing. The flag set next is what makes the
        // following attach or bind build a new player instead of using this released one.
        forcePlayer.release()
        forcePlayerReleased = true
    }

    /**
     * Does nothing while the current player is still usable. After a release it creates a fresh
     * player, clears the flag and reapplies the stored volume; for example, after binding a keak
     * with a beat, the new player gets 0.09f on both channels.
     */
    private fun ensureForcePlayer() {
        if (forcePlayerReleased) {
            forcePlayer = MediaPlayer.create(context, R.raw.force)
            forcePlayerReleased = false
            forceVolume?.let { forcePlayer.setVolume(it, it) }
        }
    }

    /**
     * The base version ignores info and always hides the smartfeedTest view. Subclasses can
     * override it to show debug data.
     */
    open fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        // Override if needed
        binding.smartfeedTest.visibility = View.GONE
    }

    /**
     * Uses the small picture when it is non-null and non-empty, and otherwise falls back to
     * pictureUrl. author.profile must be non-null, or the !! throws.
     */
    private fun displayAuthor(author: Profile) {
        binding.overlayKeakInfo.setAvatarUrl(
            if (!TextUtils.isEmpty(author.smallPictureUrl)) {
                author.smallPictureUrl
            } else {
                author.pictureUrl
            }
        )
        // display username
        binding.overlayKeakInfo.setKeakAuthorUsername(author.profile!!.username)
        binding.overlayKeakInfo.setBadges(author.allBadges())

        // The follow button appears only for another user whose id and relationships are known and
        // whom the presenter says the current user is not following. Every other case shows the
        // followed text with the button hidden.
        if (author.id != null && author.relationships != null &&
            !mPresenter.isFollowing(author.id!!) && !UserManager.isMe(author.id)
        ) {
            updateFollowButtonTextAsUnFollowed()
            showFollowButton(true)
        } else {
            updateFollowButtonTextAsFollowed()
            showFollowButton(false)
        }
    }

    /**
     * On the two street origins only the view count is shown. Elsewhere the text is the relative
     * creation time, a middle dot, then the count. getQuantityString picks the plural form from
     * nbViews, so 1 and 5 can use different wording for the same string resource.
     */
    private fun displayDateAndViews(createdAt: String?, nbViews: Int) {
        if (AnalyticsConstants.Origin.STREET == mPresenter.origin ||
            AnalyticsConstants.Origin.STREET_DETAIL == mPresenter.origin
        ) {
            binding.overlayKeakInfo.setDateAndViews(
                resources.getQuantityString(R.plurals.count_views, nbViews, nbViews)
            )
        } else {
            binding.overlayKeakInfo.setDateAndViews(
                java.lang.String.format(
                    "%s · %s",
                    FormatUtils.formatRelativeTimeSpan(context, createdAt),
                    resources.getQuantityString(R.plurals.count_views, nbViews, nbViews)
                )
            )
        }
    }

    /**
     * Reads the presenter's current keak, so it reflects whatever bindContent or a presenter
     * update stored last.
     */
    fun getKeak(): Keak {
        return mPresenter.keak
    }

    /**
     * Rebinds this view to a keak, which may be a recycled view that showed another keak before.
     * The origin is stored before the keak because the close-button choice, the bottom spacing and
     * later origin checks all read mPresenter.origin. keak.title and keak.stats must be non-null,
     * or the !! throws.
     */
    fun bindContent(
        keak: Keak,
        isPlaying: MutableBoolean?,
        origin: String?,
        listener: OnBindListener?
    ) {
        super.bindContent(isPlaying)
        // A WeakReference is created even for a null listener, so onBindListener then returns null
        // and every listener call becomes a no-op.
        listenerWeakReference = WeakReference(listener)

        mPresenter.origin = origin
        mPresenter.keak = keak
        binding.overlayKeakInfo.setVideoName(keak.title!!)
        // Only the STREET origin hides the close button. Every other origin shows it and makes the
        // left icon behave like the back key of the hosting Activity, if the context is one.
        if (mPresenter.origin == AnalyticsConstants.Origin.STREET) {
            showNavigationCloseButton(false)
        } else {
            showNavigationCloseButton(true)
            binding.shadowNavigationBar.setLeftIconClickListener {
                val activity = context as? Activity
                activity?.onBackPressed()
            }
        }
        // Generate bottom spacing
        ViewUtils.generateBottomSpacing(
            context,
            binding.bottomSpace,
            mPresenter.origin == AnalyticsConstants.Origin.STREET
        )
        // The player may have been released by a detach, so it is rebuilt before its volume is
        // set. The volume is 0.02f when the keak has neither a beat nor a custom beat, and 0.09f
        // when it has either.
        ensureForcePlayer()
        val volume = if (keak.beat == null && keak.customBeat == null) 0.02f else 0.09f
        forceVolume = volume
        forcePlayer.setVolume(
            volume,
            volume
        )
        // Clearing the drawable before the asynchronous load keeps a recycled view from briefly
        // showing the previous keak's thumbnail.
        binding.keakThumbnail.setImageDrawable(null)
        ThumbnailUtils.loadThumbnail(keak.thumbnailUrl, binding.keakThumbnail, null, context)
        binding.keakThumbnail.visibility = View.VISIBLE
        // A custom beat takes precedence over a catalog beat. With neither, the beat row is
        // hidden.
        val customBeat = keak.customBeat
        if (keak.beat == null && customBeat == null) {
            binding.overlayKeakInfo.showBeatInfoLayout(false)
        } else if (customBeat != null) {
            binding.overlayKeakInfo.showBeatInfoLayout(true)
            val artist = customBeat.artist
            val title = customBeat.title
            // Label rules: with neither artist nor title, the unknown-beat string is shown. With
            // both, the artist-and-title format is used. With only one, the single-value format
            // gets the title when it is non-empty and the artist otherwise; for example, artist
            // "A" and title null gives the single format filled with "A".
            if (artist == null && title == null) {
                binding.overlayKeakInfo.setBeatName(context.getString(R.string.localbeat_unknown))
            } else {
                if (title != null && artist != null) {
                    binding.overlayKeakInfo.setBeatName(
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.localbeat_artist_title),
                            artist,
                            title
                        )
                    )
                } else {
                    binding.overlayKeakInfo.setBeatName(
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.localbeat_artist),
                            if (!TextUtils.isEmpty(title)) title else artist
                        )
                    )
                }
            }
        } else {
            // In this branch only keak.beat is set. Its artist and title go straight into the
            // two-value format, whether or not either is null.
            binding.overlayKeakInfo.showBeatInfoLayout(true)
            binding.overlayKeakInfo.setBeatName(
                String.format(
                    Locale.getDefault(),
                    context.getString(R.string.localbeat_artist_title),
                    keak.beat!!.artist,
                    keak.beat!!.title
                )
            )
        }

        // keakInfosLoaded must run before updateTopNavigationVisibility, because that check reads
        // the keakPrizeInfo visibility which keakInfosLoaded sets. The navigation tag it also
        // needs was stored by showNavigationCloseButton above.
        keakInfosLoaded(keak)
        updateTopNavigationVisibility()
        displayDateAndViews(keak.createdAt, keak.stats!!.viewCount)

        // Runs last so a recycled view matches the current full-screen flag without animation.
        updateFullScreen()
    }

    /**
     * Whichever of this method and keakInfosLoaded runs last decides keakInfo's visibility when
     * the keak has a prize, because keakInfosLoaded hides keakInfo in that case. The top bar is
     * rechecked at the end because keakInfo's visibility feeds that rule.
     */
    fun bindLastPublisher(lastPublisher: Publisher?) {
        // Only shares produce a label. A share by the Talrevan account shows nothing, and a share by
        // the current user is not clickable.
        if (lastPublisher != null && lastPublisher.isShare) {
            if (UserManager.isTalrevan(lastPublisher.id)) {
                binding.keakInfo.visibility = View.GONE
            } else if (UserManager.isMe(lastPublisher.id)) {
                binding.keakInfo.visibility = View.VISIBLE
                binding.keakInfo.text = context.getString(R.string.keak_shared_by_you)
            } else {
                binding.keakInfo.visibility = View.VISIBLE
                // The username gets an @ prefix inside the localized shared-by string. A tap reads
                // the listener when it happens, so a listener collected in the meantime makes the
                // tap do nothing.
                binding.keakInfo.text = context.getString(R.string.keak_shared_by, "@" + lastPublisher.username)
                binding.keakInfo.setOnClickListener {
                    val listener = onBindListener
                    listener?.onProfilePictureClicked(lastPublisher.id!!)
                    TalrevanLog.addLog("Clicked : open last publisher profile (" + this::class.java.simpleName + ")")
                }
            }
        } else {
            binding.keakInfo.visibility = View.GONE
        }
        updateTopNavigationVisibility()
    }

    /**
     * Swaps the action overlay for the player controls and logs the change. It does not touch
     * isFullScreen; onVideoClick flips that flag after calling it.
     */
    open fun openFullScreen() {
        binding.keakActionLayout.visibility = View.GONE
        binding.playerLayout.visibility = View.VISIBLE
        mPresenter.logVideoFullscreenOn()
    }

    /**
     * Brings the action overlay back with a 500 ms fade from fully transparent. setListener(null)
     * drops any listener left on the view's shared property animator, so no earlier end action
     * fires again.
     */
    override fun closeFullScreen() {
        binding.keakActionLayout.visibility = View.VISIBLE
        binding.playerLayout.visibility = View.GONE
        binding.keakActionLayout.alpha = 0f
        binding.keakActionLayout.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(null)
            .start()
        mPresenter.logVideoFullscreenOff()
    }

    /**
     * Asks the presenter to reload the keak's details. Redrawing is left to whatever the presenter
     * calls back.
     */
    override fun reLoadInfo() {
        mPresenter.loadKeakInfos()
    }

    /**
     * Resets shared widgets first: prize info hidden, date and views shown, result label hidden,
     * interactions on. A rebind then never keeps prize state from an earlier keak. The privacy,
     * prize and emergency blocks that follow each overwrite part of that state.
     */
    override fun keakInfosLoaded(keak: Keak) {
        if (keak.author != null) {
            displayAuthor(keak.author!!)
        } else {
            TalrevanLog.addLog(RuntimeException("keak no author: $keak"))
        }

        binding.keakPrizeInfo.visibility = View.GONE
        binding.overlayKeakInfo.showDateAndViews(true)

        binding.keakPrizeResultLabel.visibility = View.GONE
        showInteractionLayout(true)
        // Private keaks show a lock label and mark every action inactive, while keeping
        // add-to-playlist visible but inactive. Unlisted keaks keep actions active but hide
        // add-to-playlist. Comment, share and like counts are refreshed only in the public branch.
        if ("private" == keak.privacyStatus) {
            binding.keakPrivacyStatusLabel.visibility = View.VISIBLE
            binding.keakPrivacyStatusLabel.setIcon(R.drawable.styleguide_icon_24_px_misc_lock_default)
            binding.keakPrivacyStatusLabel.setText(R.string.video_privacy_status_private_title)
            binding.defaultPlayer.setForceInactive(true)
            binding.overlayVideoAction.setValidInactive(true)
            binding.overlayVideoAction.setCommentInactive(true)
            binding.overlayVideoAction.setShareInactive(true)
            binding.overlayVideoAction.showAddToPlaylist(true)
            binding.overlayVideoAction.setAddToPlaylistInactive(true)
        } else if ("unlisted" == keak.privacyStatus) {
            binding.keakPrivacyStatusLabel.visibility = View.VISIBLE
            binding.keakPrivacyStatusLabel.setIcon(R.drawable.styleguide_icon_24_px_action_hide_default)
            binding.keakPrivacyStatusLabel.setText(R.string.video_privacy_status_unlisted_title)
            binding.defaultPlayer.setForceInactive(false)
            binding.overlayVideoAction.setValidInactive(false)
            binding.overlayVideoAction.setCommentInactive(false)
            binding.overlayVideoAction.setShareInactive(false)
            binding.overlayVideoAction.showAddToPlaylist(false)
        } else {
            binding.keakPrivacyStatusLabel.visibility = View.GONE
            binding.defaultPlayer.setForceInactive(false)
            binding.overlayVideoAction.setValidInactive(false)
            binding.overlayVideoAction.setCommentInactive(false)
            binding.overlayVideoAction.setShareInactive(false)
            binding.overlayVideoAction.showAddToPlaylist(true)
            binding.overlayVideoAction.setAddToPlaylistInactive(false)
            binding.overlayVideoAction.setCommentNumberText(
                FormatUtils.getFormattedNumberOrEmptyIfZero(keak.stats!!.commentCount)
            )
            binding.overlayVideoAction.setShareNumberText(
                FormatUtils.getFormattedNumberOrEmptyIfZero(keak.stats!!.shareCount)
            )
            updateLikeUI(keak.liked, keak.stats!!.likeCount)

            // Prize handling only runs for keaks that are neither private nor unlisted. The prize
            // banner replaces keakInfo, and tapping it reports the prize id to the listener.
            val prize = keak.currentPrizeMoney
            if (prize != null) {
                binding.keakPrizeInfo.visibility = View.VISIBLE
                binding.keakInfo.visibility = View.GONE
                binding.keakPrizeInfo.text = prize.title
                binding.keakPrizeInfo.setOnClickListener {
                    onBindListener?.onPrizeMoneyClicked(prize.id!!)
                }
                // The prize's presentation video hides date and views and gets no result label.
                // Competing videos show a vote count from the presenter; for example, a count of 3
                // is rendered through the prize_video_vote_count plural.
                if (keak.id == prize.presentationKeakId) {
                    binding.overlayKeakInfo.showDateAndViews(false)
                } else {
                    binding.overlayKeakInfo.showDateAndViews(true)
                    val votes = resources.getQuantityString(
                        R.plurals.prize_video_vote_count,
                        mPresenter.prizeVideoVotedCount,
                        mPresenter.prizeVideoVotedCount
                    )
                    // Closed prize: winners get the icon label, and the jury-and-public or
                    // public-only wins append the vote text after " - ". A non-winner shows only
                    // the vote text, unless the prize is jury-only, in which case the label stays
                    // hidden.
                    if ("closed" == prize.status) {
                        showInteractionLayout(true)
                        if (prize.isWinnerKeak) {
                            binding.keakPrizeResultLabel.visibility = View.VISIBLE
                            binding.keakPrizeResultLabel.showIcon(true)
                            if (prize.juryWinner && prize.publicWinner) {
                                val txtWinner = context.getString(R.string.prize_winner_label_jury_and_public)
                                binding.keakPrizeResultLabel.text = String.format("%s - %s", txtWinner, votes)
                            } else if (prize.juryWinner) {
                                binding.keakPrizeResultLabel.text =
                                    context.getString(R.string.prize_winner_label_jury)
                            } else if (prize.publicWinner) {
                                val txtWinner = context.getString(R.string.prize_winner_label_public)
                                binding.keakPrizeResultLabel.text = String.format("%s - %s", txtWinner, votes)
                            }
                        } else {
                            if (mPresenter.isPrizeJuryOnly) {
                                binding.keakPrizeResultLabel.visibility = View.GONE
                            } else {
                                binding.keakPrizeResultLabel.visibility = View.VISIBLE
                                binding.keakPrizeResultLabel.showIcon(false)
                                binding.keakPrizeResultLabel.text = votes
                            }
                        }
                    } else {
                        // Open prize: jury-only prizes never show votes. Once the user has voted,
                        // the count shows and normal actions return. Before a vote,
                        // showInteractionLayout(false) switches the overlay to vote mode and hides
                        // the force button.
                        if (mPresenter.isPrizeJuryOnly) {
                            binding.keakPrizeResultLabel.visibility = View.GONE
                            showInteractionLayout(true)
                        } else if (mPresenter.isPrizeVideoVoted) {
                            binding.keakPrizeResultLabel.visibility = View.VISIBLE
                            binding.keakPrizeResultLabel.showIcon(false)
                            binding.keakPrizeResultLabel.text = votes
                            showInteractionLayout(true)
                        } else {
                            binding.keakPrizeResultLabel.visibility = View.GONE
                            showInteractionLayout(false)
                        }
                    }
                }
            }
        }

        // Emergency mode runs after the privacy and prize blocks, so it wins: every action becomes
        // inactive, the follow and close buttons are hidden, and the more button is disabled as
        // well.
        if (mTalrevanApp.isEmergencyMode) {
            showNavigationCloseButton(false)
            showFollowButton(false)
            binding.defaultPlayer.setForceInactive(true)
            binding.overlayVideoAction.setValidInactive(true)
            binding.overlayVideoAction.setCommentInactive(true)
            binding.overlayVideoAction.setShareInactive(true)
            binding.overlayVideoAction.showAddToPlaylist(true)
            binding.overlayVideoAction.setAddToPlaylistInactive(true)
            binding.overlayVideoAction.setMoreInactive(true)
        } else {
            // Outside emergency mode the close button is shown again for non-street origins, since
            // emergency handling in an earlier bind may have hidden it.
            if (AnalyticsConstants.Origin.STREET != mPresenter.origin) {
                showNavigationCloseButton(true)
            }
            binding.overlayVideoAction.setMoreInactive(false)
        }

        // Tipping is offered only when the author and the author's id are known and the author is
        // not the current user.
        if (keak.author != null && keak.author!!.id != null && !UserManager.isMe(keak.author!!.id!!)) {
            showTipButton(true)
        } else {
            showTipButton(false)
        }

        // Only the first entry of quests is shown. The presenter checks its cache for a delayed
        // curtain only when that quest is not completed and the keak belongs to someone else.
        if (keak.hasQuestOngoing()) {
            val currentQuest = keak.quests!![0]
            binding.keakCurrentQuestMini.visibility = View.VISIBLE
            val questData = TalrevanQuestMini.QuestMiniData(currentQuest.currentCount, currentQuest.targetCount)
            binding.keakCurrentQuestMini.build(questData)

            // delay showing the quest curtain if the quest is not completed and the video is not mine
            if (!currentQuest.isCompleted && !keak.isMine) {
                mPresenter.checkCacheToDelayShowQuestCurtain(currentQuest.id)
            }
        } else {
            binding.keakCurrentQuestMini.visibility = View.GONE
        }
    }

    /**
     * The overlay's valid button and the player's force button mirror the same liked state, so
     * both stay in step after a like or unlike.
     */
    override fun updateLikeUI(valid: Boolean, validNumber: Int) {
        binding.overlayVideoAction.setValidState(valid)
        binding.defaultPlayer.setForceState(valid)
        binding.overlayVideoAction.setValidNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(validNumber))
    }

    override fun updateShareNumber(shareNumber: Int) {
        binding.overlayVideoAction.setShareNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(shareNumber))
    }

    override fun showNoInternetError() {
        SnackbarUtils.noInternetSnackbar(this)
    }

    /**
     * A View can have only one parent, so the wrapper is detached from its previous container
     * before the addView at the end. That call removes every child of the old parent, not only the
     * wrapper. The wrapper is then bound to the presenter's view id, shown, and the play button is
     * set to playing.
     */
    open fun attachKeakPlayerWrapper(playerWrapper: KeakPlayerWrapper) {
        (playerWrapper.parent as? ViewGroup)?.removeAllViews()
        mKeakPlayerWrapper = playerWrapper
        mKeakPlayerWrapper!!.bindViewId(mPresenter.viewId)
        mKeakPlayerWrapper!!.visibility = View.VISIBLE
        updatePlayerPlayOrPause(true)
        binding.defaultPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress is treated as a fraction out of 1,000,000. With a 60,000 ms duration,
            // progress 500,000 gives a 30,000 ms label next to the total. The label's x is placed
            // over the thumb: progress times the track width between paddings, divided by max,
            // minus half the label width.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.progressTime.text = String.format(
                        "%s · %s",
                        FormatUtils.formatDurationMs((mKeakPlayerWrapper!!.duration * (progress / 1e6f)).toLong()),
                        FormatUtils.formatDurationMs(mKeakPlayerWrapper!!.duration)
                    )
                    val offset = progress *
                        (seekBar.width - 2 * seekBar.paddingStart) / seekBar.max -
                        binding.progressTime.width / 2
                    binding.progressTime.x =
                        seekBar.x + offset + seekBar.paddingStart
                }
            }

            // Dragging pauses playback and shows the time label. Release hides the label, seeks
            // and always resumes playing, even if the video was paused before the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mPresenter.logVideoSeekVideo()
                binding.progressTime.visibility = View.VISIBLE
                mKeakPlayerWrapper!!.pause()
                updatePlayerPlayOrPause(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.progressTime.visibility = View.INVISIBLE
                // The seek target uses the same million-step scale: progress 250,000 with an
                // 80,000 ms duration gives position 20,000.
                mKeakPlayerWrapper!!.position = seekBar.progress *
                    mKeakPlayerWrapper!!.duration / 1000000
                mKeakPlayerWrapper!!.play()
                updatePlayerPlayOrPause(true)
            }
        })
        mKeakPlayerWrapper!!.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            // When auto-next is on, the quest curtain is dismissed and the listener is asked to
            // move on. If auto-next is off, for example while an action menu is open, or no next
            // item is reported, the video rewinds to its default position instead.
            override fun onVideoEnded() {
                mPresenter.logVideoViewFull()
                binding.overlayKeakInfo.pauseBeatIconRotation()

                var hasNextItem = false
                if (mTalrevanApp.isEnableAutoNextVideo()) {
                    onBindListener?.dismissQuestCurtain()
                    hasNextItem = onBindListener?.skipToNextItem() ?: false
                }
                if (!hasNextItem) {
                    mKeakPlayerWrapper!!.seekToDefaultPosition()
                }
            }

            override fun onVideoError() {
                loadVideoError()
            }

            override fun onVideoReady() {
                hideThumbnail()
            }

            override fun onVideoPaused() {
                updatePlayerPlayOrPause(false)
                binding.overlayKeakInfo.pauseBeatIconRotation()
            }

            override fun onVideoBuffering() {
                binding.overlayKeakInfo.pauseBeatIconRotation()
                showProgressBar()
            }

            override fun onVideoResume() {
                updatePlayerPlayOrPause(true)
                binding.overlayKeakInfo.startOrResumeBeatIconRotation()
            }

            override fun onRenderedFirstFrame() {
                if (mKeakPlayerWrapper!!.isPlaying) {
                    binding.overlayKeakInfo.startOrResumeBeatIconRotation()
                }
            }

            // A tap on the video toggles full screen. isFullScreen is read before and flipped
            // after the open or close call, so the layout and the flag change together.
            override fun onVideoClick() {
                if (!isFullScreen.getValue()) {
                    openFullScreen()
                } else {
                    closeFullScreen()
                }
                isFullScreen.setValue(!isFullScreen.getValue())
            }
        })
        // The progress observer is started and the wrapper added only after all listeners and
        // callbacks are registered.
        mPresenter.setProgressObserver()
        binding.keakVideoContainer.addView(playerWrapper)
    }

    /**
     * Shows the vote spinner. onPrizeVoted and showPrizeVotedMessage both hide it again.
     */
    override fun showPrizeVoteLoading() {
        binding.overlayVideoAction.showVotingProgress(true)
    }

    /**
     * true shows the vote count and restores normal actions. false puts the overlay back into vote
     * mode with the result label hidden. Both cases stop the spinner.
     */
    override fun onPrizeVoted(voted: Boolean) {
        if (voted) {
            binding.keakPrizeResultLabel.visibility = View.VISIBLE
            binding.keakPrizeResultLabel.showIcon(false)
            binding.keakPrizeResultLabel.text = resources.getQuantityString(
                R.plurals.prize_video_vote_count,
                mPresenter.prizeVideoVotedCount,
                mPresenter.prizeVideoVotedCount
            )
            showInteractionLayout(true)
        } else {
            binding.keakPrizeResultLabel.visibility = View.GONE
            showInteractionLayout(false)
        }
        binding.overlayVideoAction.showVotingProgress(false)
    }

    /**
     * The voted state is applied only when the success popup is dismissed. If the listener is
     * gone, no popup appears and the label keeps its state, though the spinner still stops.
     */
    override fun showPrizeVotedMessage(votedForWhom: String) {
        binding.overlayVideoAction.showVotingProgress(false)
        onBindListener?.displaySuccessMessage(
            context.getString(R.string.prize_video_voted_for, votedForWhom),
            object : PopupDismissListener {
                override fun onDismiss() {
                    onPrizeVoted(true)
                }
            }
        )
    }

    /**
     * false hides the player's force button and switches the action overlay to vote mode. true
     * shows the force button and the default action set.
     */
    protected open fun showInteractionLayout(activateInteraction: Boolean) {
        binding.defaultPlayer.showForce(activateInteraction)
        if (activateInteraction) {
            binding.overlayVideoAction.showDefaultMode()
        } else {
            binding.overlayVideoAction.showVoteMode()
        }
    }

    protected open fun updatePlayerPlayOrPause(isPlaying: Boolean) {
        if (isPlaying) {
            binding.defaultPlayer.play()
        } else {
            binding.defaultPlayer.pause()
        }
    }

    /**
     * Does nothing when the keak has no current prize. The alert text includes the prize title.
     */
    override fun showVoteForClosedAlert() {
        mPresenter.keak.currentPrizeMoney?.let { prize ->
            val button = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                context.getString(R.string.alert_common_error),
                context.getString(R.string.prize_error_vote_for_closed_prize_text, prize.title),
                context.getString(R.string.prize_error_vote_for_closed_prize_positive_button)
            )
            onBindListener?.showPopup(button)
        }
    }

    /**
     * Hides the thumbnail and the loading indicator together once the player reports it is ready.
     * showThumbnail shows both again.
     */
    open fun hideThumbnail() {
        binding.keakThumbnail.visibility = View.INVISIBLE
        binding.keakLoading.visibility = View.INVISIBLE
    }

    override fun showThumbnail() {
        binding.keakThumbnail.visibility = View.VISIBLE
        binding.keakLoading.visibility = View.VISIBLE
    }

    /**
     * Shown on buffering. Only hideThumbnail and loadVideoError hide it.
     */
    fun showProgressBar() {
        binding.keakLoading.visibility = View.VISIBLE
    }

    override fun viewMediaItem() {
        mPresenter.viewKeak()
    }

    /**
     * Private videos route taps on their inactive actions here. The positive button opens the
     * editor through the listener, so the owner can change the privacy.
     */
    fun onInactiveActionClick() {
        val button = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            context.getString(R.string.video_privacy_alert_title),
            context.getString(R.string.video_privacy_alert_message),
            context.getString(R.string.video_privacy_alert_positive_button),
            context.getString(R.string.video_privacy_alert_negative_button)
        )
        button.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                editVideo()
            }
        })
        onBindListener?.showPopup(button)
    }

    private fun showEmergencyModeActionsAlert() {
        Toast.makeText(context, R.string.emergency_forbidden_action_title, Toast.LENGTH_SHORT).show()
    }

    /**
     * Every guarded click handler follows the same order: emergency mode first shows a toast and
     * stops, then a private keak opens the privacy popup, and only then does the action run.
     */
    fun onClickValid() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if ("private" == mPresenter.keak.privacyStatus) {
            onInactiveActionClick()
        } else {
            validKeak()
        }
    }

    fun onClickComment() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if ("private" == mPresenter.keak.privacyStatus) {
            onInactiveActionClick()
        } else {
            mPresenter.logVideoCommentDisplay()
            commentKeak()
        }
    }

    fun onClickShare() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if ("private" == mPresenter.keak.privacyStatus) {
            onInactiveActionClick()
        } else {
            shareKeak()
        }
    }

    fun onClickAddToPlaylist() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if ("private" == mPresenter.keak.privacyStatus) {
            onInactiveActionClick()
        } else {
            addToPlaylist()
        }
    }

    fun editVideo() {
        onBindListener?.onEditVideo(mPresenter.keak)
    }

    fun showStats() {
        onBindListener?.onShowStats(mPresenter.keak)
    }

    /**
     * An anonymous account records the pending like, subscribes the presenter to the
     * pending-action bus and opens the authentication menu. A signed-in user likes straight away.
     */
    fun validKeak() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        TalrevanLog.addLog("Clicked : valid (" + this::class.java.simpleName + ")")

        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            mPresenter.subscribeToPendingActionBus()
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_VALID,
                mPresenter.keak.id,
                null
            )
        } else {
            mPresenter.likeKeak()
        }
    }

    /**
     * A missing listener is logged and stops the method before any analytics. A keak without an
     * author stops after logging engagement, so nothing opens.
     */
    fun commentKeak() {
        if (onBindListener == null) {
            TalrevanLog.addLog(Exception("commentKeak mOnBindListener null"))
            return
        }
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        mPresenter.logContentEngaged()
        if (mPresenter.keak.author == null) {
            return
        }
        onBindListener?.onOpenComments(
            mPresenter.keak,
            null, mPresenter.origin,
            mKeakPlayerWrapper?.isPlaying ?: false
        )
        TalrevanLog.addLog("Clicked : comment (" + this::class.java.simpleName + ")")
    }

    /**
     * Opens comments at a given comment id, and commentId may be null. It skips the double-click
     * guard and the analytics of commentKeak.
     */
    fun showCommentKeak(commentId: String?) {
        if (onBindListener == null) {
            TalrevanLog.addLog(Exception("showCommentKeak mOnBindListener null"))
            return
        }
        onBindListener?.onOpenComments(mPresenter.keak, commentId, mPresenter.origin,
            mKeakPlayerWrapper?.isPlaying ?: false)
    }

    /**
     * Same anonymous-account flow as validKeak, except the presenter subscribes to the bus after
     * the authentication menu is requested rather than before.
     */
    fun shareKeak() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_SHARE,
                getKeak().id,
                null
            )
            mPresenter.subscribeToPendingActionBus()
        } else {
            continueShare()
        }
    }

    /**
     * Auto-next is turned off while the share menu is open and back on when it is dismissed, so a
     * video ending under the menu does not skip away. Sharing inside the app is offered only for
     * public keaks; external share, message and copy-link items are always present.
     */
    override fun continueShare() {
        mTalrevanApp.setEnableAutoNextVideo(false)
        val actionMenu = ActionMenu()
        // Sharing inside Talrevan is offered only for public keaks.
        if (mPresenter.keak.isPublic) {
            actionMenu.addItem(
                context.getString(R.string.share_on_talrevan_action_menu),
                R.drawable.styleguide_icon_24_px_action_send_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.logVideoShareConfirm()
                        mPresenter.instantShareKeak()
                        TalrevanLog.addLog("Clicked : share (" + this::class.java.simpleName + ")")
                    }
                }
            )
        }
        actionMenu.addItem(
            context.getString(R.string.share_ext_action_menu),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.logVideoExternalShareClicked()
                    // Without an ongoing quest, external sharing is left to the listener. With a
                    // quest, the presenter builds the share link instead.
                    if (!this@KeakItemView.getKeak().hasQuestOngoing()) {
                        onBindListener?.onOpenShare(mPresenter.keak, mPresenter.origin)
                    } else {
                        generateExternalShare()
                    }
                }
            }
        )
        actionMenu.addItem(
            context.getString(R.string.share_on_talrevan_message),
            R.drawable.styleguide_icon_24_px_nav_message_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.generateInternalShare()
                }
            }
        )
        actionMenu.addItem(
            context.getString(R.string.share_copy_link),
            R.drawable.styleguide_icon_24_px_social_link_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.shareCopyUrl()
                    Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                }
            }
        )
        actionMenu.show(context, object : ActionMenu.ActionMenuListener {
            override fun onDismiss() {
                mTalrevanApp.setEnableAutoNextVideo(true)
            }
        })
    }

    /**
     * Asks the presenter to build the external share link.
     */
    fun generateExternalShare() {
        mPresenter.generateExternalShareUri()
    }

    /**
     * The listener is checked first because the non-anonymous path ends in continueAddToPlaylist,
     * which needs it. Both engagement and playlist analytics are logged before the account check.
     */
    fun addToPlaylist() {
        if (onBindListener == null) {
            TalrevanLog.addLog(Exception("addToPlaylist mOnBindListener null"))
            return
        }
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        TalrevanLog.addLog("Clicked : add to playlist (" + this::class.java.simpleName + ")")

        mPresenter.logContentEngaged()
        mPresenter.logPlaylistContentClicked()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_PLAYLIST_ADD,
                mPresenter.keak.id,
                null
            )
            mPresenter.subscribeToPendingActionBus()
        } else {
            continueAddToPlaylist()
        }
    }

    /**
     * Sends the content type "keak", the keak id, the author's username and the playback state.
     * The author must be non-null, or the !! throws.
     */
    override fun continueAddToPlaylist() {
        onBindListener?.onOpenAddToPlaylist(
            "keak",
            mPresenter.keak.id,
            mPresenter.keak.author!!.username,
            mPresenter.origin,
            mKeakPlayerWrapper?.isPlaying ?: false
        )
    }

    /**
     * Opens the more menu after the same emergency and anonymous-account checks as the other
     * actions.
     */
    fun moreAction() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_more_button")
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_MORE,
                mPresenter.keak.id,
                null
            )
            mPresenter.subscribeToPendingActionBus()
        } else {
            continueMoreButton()
        }
    }

    /**
     * Does nothing when the presenter has no author, and in that case auto-next stays on. Menu
     * items are added in a fixed order, and each depends only on ownership, the
     * UserManager.isTalrevan check, author stats, relationships, battle acceptance, public status,
     * beat status and the presenter's mute check.
     */
    override fun continueMoreButton() {
        val author = mPresenter.author
        author?.let {
            mTalrevanApp.setEnableAutoNextVideo(false)
            val isMyVideo = UserManager.isMe(it.id)
            val isTalrevanVideo = UserManager.isTalrevan(it.id)
            val actionMenu = ActionMenu()
            // Promotion requires author stats and is not offered for Talrevan like-quest
            // participations.
            if (it.stats != null && !mPresenter.keak.isTalrevanLikeQuestParticipation) {
                actionMenu.addItem(
                    context.getString(
                        if (isMyVideo) {
                            R.string.promote_video_title
                        } else {
                            R.string.promote_other_video_title
                        }
                    ),
                    R.drawable.styleguide_icon_24_px_action_promote_default,
                    TalrevanTextView.TextColor.BRAND,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            promoteVideo()
                        }
                    }
                )
            }
            // Follow or unfollow appears only for other non-Talrevan users whose relationships are
            // known.
            if (!isMyVideo && !isTalrevanVideo && it.relationships != null) {
                // The menu offers unfollow or follow depending on the presenter's current
                // following state for this author.
                if (mPresenter.isFollowing(it.id!!)) {
                    actionMenu.addItem(
                        context.getString(R.string.common_unsubscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_unsubscribe_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                mPresenter.follow(false)
                            }
                        }
                    )
                } else {
                    actionMenu.addItem(
                        context.getString(R.string.common_subscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_subscribe_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                mPresenter.follow(true)
                            }
                        }
                    )
                }
            }
            if (!isMyVideo && !isTalrevanVideo && it.acceptsBattles()) {
                actionMenu.addItem(
                    context.getString(R.string.common_start_battle),
                    R.drawable.styleguide_icon_24_px_misc_battle_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            mPresenter.logVideoStartBattle()
                            mPresenter.logOpenStudio()
                            // The cast requires the view's context to be an Activity. It throws
                            // for any other context type.
                            NewStudioActivity.startBattle(context as Activity, it)
                            TalrevanLog.addLog("Clicked : launch battle (" + this::class.java.simpleName + ")")
                        }
                    }
                )
            }
            // Owners get an edit entry only for keaks that are not public.
            if (isMyVideo && !mPresenter.keak.isPublic) {
                actionMenu.addItem(
                    context.getString(R.string.video_action_edit),
                    R.drawable.styleguide_icon_24_px_misc_edit_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            editVideo()
                        }
                    }
                )
            }
            if (isMyVideo) {
                actionMenu.addItem(
                    context.getString(R.string.common_display_stats),
                    R.drawable.styleguide_icon_24_px_show_stats,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            showStats()
                        }
                    }
                )
            }
            // The beat entry needs a catalog beat whose status is exactly "enabled". Custom beats
            // never produce it.
            if (mPresenter.keak.beat != null && "enabled" == mPresenter.keak.beat!!.status) {
                actionMenu.addItem(
                    context.getString(R.string.common_see_beat),
                    R.drawable.styleguide_icon_24_px_misc_beat_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            mPresenter.logVideoBeatNavigation(mPresenter.keak.beat!!.id)
                            onBindListener?.onBeatDetailOpen(mPresenter.keak.beat!!, mPresenter.origin)
                        }
                    }
                )
            }
            if (!isMyVideo && !isTalrevanVideo) {
                actionMenu.addItem(
                    context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val dialog = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.dialog_confirm_block_title, it.username),
                                context.getString(R.string.dialog_confirm_block_description),
                                context.getString(R.string.dialog_confirm_block_actionpositive),
                                context.getString(R.string.dialog_confirm_block_actionnegative)
                            )
                            dialog.setOnClickListener(BlockUserPopupListener(this@KeakItemView))
                            onBindListener?.showPopup(dialog)
                        }
                    }
                )
            }
            if (mPresenter.canMuteUser()) {
                actionMenu.addItem(
                    context.getString(R.string.common_opt_out_user),
                    R.drawable.styleguide_icon_24_px_action_hide_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.alert_common_error),
                                context.getString(R.string.dialog_confirm_opt_out_description_singular),
                                context.getString(R.string.common_yes),
                                context.getString(R.string.common_cancel)
                            )
                            popup.setOnClickListener(OptOutPopupListener(this@KeakItemView))
                            onBindListener?.showPopup(popup)
                        }
                    }
                )
            }
            if (!isMyVideo && !isTalrevanVideo) {
                actionMenu.addItem(
                    context.getString(R.string.common_report_video),
                    R.drawable.styleguide_icon_24_px_action_report_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            // Playback, beat rotation and the play button are all paused before
                            // the report flow starts.
                            mKeakPlayerWrapper?.pause()
                            binding.overlayKeakInfo.pauseBeatIconRotation()
                            updatePlayerPlayOrPause(false)
                            mPresenter.report(context)
                        }
                    }
                )
            }
            if (isMyVideo) {
                actionMenu.addItem(
                    context.getString(R.string.common_delete),
                    R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            // A keak that won its prize cannot be deleted here: a one-button error
                            // popup replaces the confirmation, and the return ends this click
                            // handler.
                            if (mPresenter.keak.currentPrizeMoney != null &&
                                mPresenter.keak.currentPrizeMoney!!.isWinnerKeak
                            ) {
                                val dialog = PopupOneButton.newInstance(
                                    R.drawable.styleguide_illustration_problem,
                                    context.getString(R.string.alert_common_error),
                                    context.getString(R.string.keak_delete_prizemoney_winner),
                                    context.getString(R.string.commun_ok)
                                )
                                onBindListener?.showPopup(dialog)
                                return
                            }
                            val dialog = PopupTwoButton.newInstance(
                                R.drawable.styleguide_illustration_info,
                                context.getString(R.string.common_delete),
                                context.getString(R.string.confirm_keak_delete),
                                context.getString(R.string.common_yes),
                                context.getString(R.string.common_cancel)
                            )
                            dialog.setOnClickListener(DeleteKeakPopupListener(this@KeakItemView))
                            onBindListener?.showPopup(dialog)
                        }
                    }
                )
            }
            actionMenu.show(context, object : ActionMenu.ActionMenuListener {
                override fun onDismiss() {
                    mTalrevanApp.setEnableAutoNextVideo(true)
                }
            })
        }
    }

    /**
     * Called after content from a user is hidden. It shows the confirmation, then asks the
     * listener to reload the feed.
     */
    override fun reloadFeed() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.hide_user_content_feedback_text))
        onBindListener?.reload()
    }

    /**
     * Does nothing for the viewer's own profile or a null author. Otherwise it logs and passes the
     * author id to the listener.
     */
    fun openAuthorProfile() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        if (mPresenter.author != null && !UserManager.isMe(mPresenter.author!!.id)) {
            mPresenter.logVideoProfile(mPresenter.author!!.id)
            onBindListener?.onProfilePictureClicked(mPresenter.author!!.id!!)
            TalrevanLog.addLog("Clicked : open author profile (" + this::class.java.simpleName + ")")
        }
    }

    /**
     * Vote goes through the same pending-action and authentication flow when the account is
     * anonymous.
     */
    fun votePrize() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_vote_prize_video")
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.PRIZE_VOTE,
                mPresenter.keak.id,
                null
            )
            mPresenter.subscribeToPendingActionBus()
        } else {
            mPresenter.votePrize()
        }
    }

    /**
     * Only the loading indicator is hidden, so the thumbnail stays on screen after a playback
     * error.
     */
    fun loadVideoError() {
        binding.keakLoading.visibility = View.INVISIBLE
    }

    override fun forceClose() {
        onBindListener?.onBindError()
    }

    override fun displaySuccessMessage(message: String) {
        onBindListener?.displaySuccessMessage(message)
    }

    /**
     * Applies the full-screen flag instantly, with no fade. Alpha is set to match, so a later
     * closeFullScreen fade starts from 0.
     */
    fun updateFullScreen() {
        if (isFullScreen.getValue()) {
            binding.keakActionLayout.alpha = 0f
            binding.keakActionLayout.visibility = View.GONE
            binding.playerLayout.visibility = View.VISIBLE
        } else {
            binding.keakActionLayout.alpha = 1f
            binding.keakActionLayout.visibility = View.VISIBLE
            binding.playerLayout.visibility = View.GONE
        }
    }

    /**
     * The top bar stays visible if any of three things is true: the close button is on, the prize
     * banner shows, or the shared-by label shows. The cast requires the bar's tag to already hold
     * a Boolean, which showNavigationCloseButton stores.
     */
    private fun updateTopNavigationVisibility() {
        if (!(binding.shadowNavigationBar.tag as Boolean) &&
            binding.keakPrizeInfo.visibility != View.VISIBLE &&
            binding.keakInfo.visibility != View.VISIBLE) {
            binding.shadowNavigationBar.visibility = View.GONE
        } else {
            binding.shadowNavigationBar.visibility = View.VISIBLE
        }
    }

    /**
     * Besides the icon and its spacers, the chosen state is stored in the bar's tag for
     * updateTopNavigationVisibility to read.
     */
    private fun showNavigationCloseButton(visible: Boolean) {
        if (visible) {
            binding.topAligner.visibility = View.VISIBLE
            binding.leftAligner.visibility = View.VISIBLE
            binding.shadowNavigationBar.showLeftIcon(true)
            binding.shadowNavigationBar.tag = true
        } else {
            binding.topAligner.visibility = View.GONE
            binding.leftAligner.visibility = View.GONE
            binding.shadowNavigationBar.showLeftIcon(false)
            binding.shadowNavigationBar.tag = false
        }
    }

    /**
     * Updates the bar only while playing. The wrapper's progress is divided by 100, so 2,500
     * becomes 25.0f.
     */
    override fun updateProgress() {
        mKeakPlayerWrapper?.let {
            if (it.isPlaying) {
                binding.defaultPlayer.setProgress(it.progress / 100f)
            }
        }
    }

    override fun sharedSuccessFull() {
        onBindListener?.displaySuccessMessage(context.getString(R.string.share_successfull_action_menu))
    }

    override fun showPhoneVerification() {
        val dialog = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            context.getString(R.string.prize_page_dialog_title),
            context.getString(R.string.prize_page_dialog_content),
            context.getString(R.string.prize_page_dialog_positive_button_text),
            context.getString(R.string.prize_page_dialog_negative_button_text)
        )
        onBindListener?.onVerificationStart(dialog)
    }

    /**
     * Builds a plain-text send intent and opens the system chooser with an IntentSender, so
     * ExternalShareReceiver is notified about the target the user picks. FLAG_CANCEL_CURRENT
     * replaces any earlier pending intent with request code 0, so the quest type in the new intent
     * is used. FLAG_IMMUTABLE stops other apps from changing it.
     */
    override fun actionExternalShare(shareText: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        val intent = ExternalShareReceiver.createShareVideoReceiverIntent(context, mPresenter.keak.questType())
        val pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        context.startActivity(
            Intent.createChooser(
                sendIntent, context.getString(R.string.common_share),
                pi.intentSender
            )
        )
    }

    /**
     * Hands the prepared message to the listener for sharing inside the app.
     */
    override fun actionInternalShare(shareMessage: String) {
        onBindListener?.internalShare(shareMessage)
    }

    /**
     * The sound is rewound to 0 so quick repeated likes replay it from the start. Only visible
     * controls animate. The player wrapper shakes, the device vibrates, and the overlay image
     * grows in 100 ms after a 10 ms delay, then shrinks for 100 ms after a 700 ms pause and is
     * hidden, about 910 ms in all.
     */
    override fun animateForce() {
        forcePlayer.seekTo(0)
        forcePlayer.start()
        if (binding.overlayVideoAction.visibility == View.VISIBLE) {
            binding.overlayVideoAction.animateValid()
        }
        if (binding.defaultPlayer.visibility == View.VISIBLE) {
            binding.defaultPlayer.animateForce()
        }
        binding.imgForceAnim.visibility = View.VISIBLE
        val viewShaker = mKeakPlayerWrapper
        val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
        viewShaker?.startAnimation(shake)
        vibrate()
        binding.imgForceAnim.alpha = 0f
        binding.imgForceAnim.scaleX = 0f
        binding.imgForceAnim.scaleY = 0f
        binding.imgForceAnim.animate()
            .alpha(1f)
            .scaleX(1f)
            .setStartDelay(10)
            .scaleY(1f)
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                binding.imgForceAnim.animate()
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setStartDelay(700)
                    .setDuration(100)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction { binding.imgForceAnim.visibility = View.GONE }
                    .start()
            }
            .start()
    }

    /**
     * Vibrates for 150 ms when the device has a vibrator. API 26 and later use a one-shot
     * VibrationEffect at default amplitude; older versions call the deprecated vibrate(long).
     */
    protected fun vibrate() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        v?.let {
            if (it.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    it.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    it.vibrate(150)
                }
            }
        }
    }

    /**
     * Forwards to the presenter, which then decides canMuteUser for the more menu.
     */
    fun enableMaskUserOption() {
        mPresenter.enableMaskUserOption()
    }

    /**
     * Registered by updateFollowButtonTextAsUnFollowed. Anonymous users go through authentication
     * first, and others follow at once.
     */
    private fun subscribeToAuthor() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            mPresenter.subscribeToPendingActionBus()
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_SUBSCRIBE,
                mPresenter.keak.id,
                null
            )
        } else {
            mPresenter.follow(true)
        }
    }

    /**
     * Clearing the click listener leaves the followed label inert, so tapping it cannot follow
     * again.
     */
    override fun updateFollowButtonTextAsFollowed() {
        binding.overlayKeakInfo.setSubscribeClickListener(null)
        binding.overlayKeakInfo.setSubscribeText(context.getString(R.string.profile_relationship_followed))
        binding.overlayKeakInfo.setSubscribeTextState(true)
    }

    override fun updateFollowButtonTextAsUnFollowed() {
        binding.overlayKeakInfo.setSubscribeClickListener { subscribeToAuthor() }
        binding.overlayKeakInfo.setSubscribeText(context.getString(R.string.profile_action_follow))
        binding.overlayKeakInfo.setSubscribeTextState(false)
    }

    override fun showFollowButton(show: Boolean) {
        binding.overlayKeakInfo.showSubscribeText(show)
    }

    /**
     * privacyStatus must be non-null, or the !! throws before the presenter is called.
     */
    fun updateVideoPrivacyStatus(privacyStatus: String?) {
        mPresenter.updateVideoPrivacyStatus(privacyStatus!!)
    }

    /**
     * detail is shown as it is received in a short toast.
     */
    override fun onUpdateVideoFailed(detail: String?) {
        Toast.makeText(context, detail, Toast.LENGTH_SHORT).show()
    }

    private fun showTipButton(show: Boolean) {
        binding.overlayVideoGift.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Same pending-action flow as the other actions, with the presenter subscribing before the
     * authentication menu opens. Signed-in users go straight to the presenter's tip flow.
     */
    private fun tipVideo() {
        ViewUtils.preventDoubleClick(binding.overlayVideoGift)
        TalrevanLog.addLog("Clicked : tip (" + this::class.java.simpleName + ")")

        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_tip")
            mPresenter.subscribeToPendingActionBus()
            onBindListener?.showAuthenticationMenu(
                AnalyticsConstants.AuthenTrigger.KEAK_TIP,
                mPresenter.keak.id,
                null
            )
        } else {
            mPresenter.tip()
        }
    }

    /**
     * Passes "keaks" and the keak content type along with the recipient, so the listener can open
     * the donation curtain for this video.
     */
    override fun continueTip(contentId: String?, username: String?, userId: String) {
        onBindListener?.showDonationCurtain(
            contentId,
            "keaks",
            AnalyticsConstants.ContentType.KEAK,
            username,
            userId
        )
    }

    /**
     * A sponsored keak shows an already-in-promotion popup. Otherwise the click is logged and the
     * listener opens promotion for the keak.
     */
    private fun promoteVideo() {
        TalrevanLog.addLog("Clicked : promote (" + this::class.java.simpleName + ")")

        if (getKeak().sponsored) {
            val dialog = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info,
                context.getString(R.string.promote_content_error_already_in_promotion_title),
                context.getString(R.string.promote_content_error_already_in_promotion_message),
                context.getString(R.string.alert_common_confirm)
            )
            onBindListener?.showPopup(dialog)
        } else {
            mPresenter.logContentPromoteClicked()
            onBindListener?.onPromoteVideo(mPresenter.keak)
        }
    }

    /**
     * Locks the hosting Activity to portrait. It does nothing if the context is not an Activity.
     */
    override fun updateRequestedOrientation() {
        val activity = context as? Activity
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onTipSuccess(pictureNumber: Int) {
        mPresenter.onTipSuccess(pictureNumber)
    }

    /**
     * Updates the presenter's count and the label together, so later reads from the keak and the
     * screen agree.
     */
    override fun updateCommentCount(commentCount: Int) {
        mPresenter.updateCommentCount(commentCount)
        binding.overlayVideoAction.setCommentNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(commentCount))
    }

    /**
     * Donation animations are skipped in full screen. When played, the listener set in init hides
     * the view at the end.
     */
    override fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData) {
        if (!isFullScreen.getValue()) {
            binding.donationAnimationLarge.visibility = View.VISIBLE
            binding.donationAnimationLarge.playAnimation(animationData)
        }
    }

    override fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData) {
        if (!isFullScreen.getValue()) {
            binding.donationAnimationMini.visibility = View.VISIBLE
            binding.donationAnimationMini.playAnimation(animationData)
        }
    }

    override fun showQuestCurtainDismissible() {
        showCurrentQuestCurtain(false)
    }

    /**
     * The curtain request goes to the listener only while the keak has an ongoing quest.
     */
    private fun showCurrentQuestCurtain(forceManualDisplay: Boolean) {
        if (mPresenter.keak.hasQuestOngoing()) {
            onBindListener?.showQuestCurtain(forceManualDisplay)
        }
    }

    /**
     * Returns the first quest of an ongoing quest, or null. A quest with no user gets the
     * presenter's author filled in, so the Quest object itself is changed.
     */
    fun getCurrentQuest(): Quest? {
        return if (!mPresenter.keak.hasQuestOngoing()) {
            null
        } else {
            val quest = mPresenter.keak.quests!![0]
            if (quest.user == null) {
                quest.user = mPresenter.author
            }
            quest
        }
    }

    /**
     * Forwards the token to the presenter unchanged, and null is passed through. Subclasses may
     * override it.
     */
    open fun bindAffiliationToken(affiliationToken: String?) {
        mPresenter.bindAffiliationToken(affiliationToken)
    }

    /**
     * Popup listener for blocking the author
     */
    class BlockUserPopupListener(private val view: KeakItemView) : PopupClickListener {
        /**
         * A nested class, not inner, so it gets the view explicitly and keeps a strong reference
         * to it for as long as the popup keeps this listener.
         */
        override fun onPositiveClicked() {
            view.mPresenter.blockAuthor()
        }
    }

    /**
     * Popup listener for opting out of the author's content
     */
    class OptOutPopupListener(private val view: KeakItemView) : PopupClickListener {
        /**
         * The positive button asks the presenter to mask the author; reloadFeed is the view
         * callback shown for confirming hidden content.
         */
        override fun onPositiveClicked() {
            view.mPresenter.maskUser()
        }
    }

    /**
     * Popup listener for deleting the keak
     */
    class DeleteKeakPopupListener(private val view: KeakItemView) : PopupClickListener {
        /**
         * Only the positive button acts. It asks the presenter to delete the currently bound keak.
         */
        override fun onPositiveClicked() {
            view.mPresenter.delete()
        }
    }
}
