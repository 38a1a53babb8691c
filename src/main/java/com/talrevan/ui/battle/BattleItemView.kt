/*
 * Renders one battle feed item: two competing videos, one for the creator and one for the
 * opponent, that share a container and take turns, with the hidden one shown as a small tile that
 * can be tapped to swap. bindContent stores the battle and origin in the injected presenter and
 * fills the overlays, then battleInfoLoaded and showState decide between vote mode and the score
 * label. The presenter answers through the BattleMvpView overrides. The host hands over the two
 * KeakPlayerWrapper instances, whose callbacks drive the intro animation and the switch to the
 * other video when one ends, while a 33 ms Rx interval copies playback progress to the shared
 * control bar. Window attach and detach pair up the presenter, its countdown and the release and
 * re-creation of the short force sound player.
 */
package com.talrevan.ui.battle

import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.WidgetBattleItemBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeTertiaryButton
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupHolder
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.popups.TalrevanPopupButtons
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Battle
import com.talrevan.models.BattleParticipation
import com.talrevan.models.ProfileBase
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.getPx
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.OnAnimationFinishedListener
import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * A BattleMvpView driven by an injected BattlePresenter, so the view's context has to be a
 * BaseActivity for injection in init to work.
 */
class BattleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItemView(context, attrs, defStyleAttr), BattleMvpView {

    /**
     * Inflated in the init block with attachToParent set to true, so the widget's views become
     * children of this layout before any listener is wired.
     */
    lateinit var binding: WidgetBattleItemBinding

    /**
     * The opponent's video. It stays null until attachOpponentPlayerWrapper runs, and is VISIBLE
     * only while it is the video on screen.
     */
    var opponentPlayerWrapper: KeakPlayerWrapper? = null

    /**
     * Short sound played by animateForce. It is lateinit and is assigned in init, then replaced by
     * ensureForcePlayer after a detach has released it.
     */
    private lateinit var forcePlayer: MediaPlayer
    /**
     * A released MediaPlayer cannot be used again, so this flag tells ensureForcePlayer to build a
     * new one.
     */
    private var forcePlayerReleased = false
    /**
     * The last volume chosen in bindContent, reapplied to a re-created player. It is null before
     * the first bind, so a player created earlier keeps its default volume.
     */
    private var forceVolume: Float? = null
    /**
     * The creator's video, attached through attachKeakPlayerWrapper. Code that finds it VISIBLE
     * treats the creator as the one currently shown.
     */
    private var keakPlayerWrapper: KeakPlayerWrapper? = null
    /**
     * When true, the next onVideoReady of the creator video starts the intro animation and then
     * clears the flag. bindContent and resetView set it back to true.
     */
    private var playAnimation: Boolean = false

    /**
     * Host callbacks for popups, comments, sign-in and navigation. Most actions use safe calls and
     * do nothing when it is null, and a few also log an exception.
     */
    private var mOnBindListener: com.talrevan.ui.widgets.feedcontentview.OnBindListener? = null

    /**
     * Gate for displayRemainingTime, toggled from outside through enableUpdateRemainingTime.
     */
    private var allowToUpdateRemainingTime: Boolean = false

    companion object {

    }

    @Inject
    lateinit var mPresenter: BattlePresenter

    @Inject
    lateinit var mTalrevanApp: TalrevanApp

    /**
     * Inflation must come before init(context), because init attaches listeners to the binding's
     * child views.
     */
    init {
        binding = WidgetBattleItemBinding.inflate(LayoutInflater.from(context), this, true)
        playAnimation = true
        allowToUpdateRemainingTime = true
        init(context)
    }


    /**
     * Attaching the presenter before bindCounter lets the restarted countdown reach this view. The
     * force player is rebuilt first, in case an earlier detach released it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureForcePlayer()
        mPresenter.attachView(this)
        // Set on every attach, since onDetachedFromWindow clears it.
        binding.battleAnimationView.setOnAnimationFinishedListener(object : OnAnimationFinishedListener {
            override fun onAnimationFinished() {
                binding.battleLayout.visibility = View.VISIBLE
                binding.battleAnimationView.visibility = View.GONE
                // Once the intro finishes, the player controls are shown only in fullscreen, the
                // same as in onCancelAnimation.
                binding.playerLayout.visibility = if (isFullScreen.value) View.VISIBLE else View.GONE
                binding.battleAnimationView.visibility = View.GONE

            }
        })
        // Restarts the countdown that onDetachedFromWindow cancels.
        mPresenter.bindCounter()
        updateFullScreen()
    }

    /**
     * Undoes what attach and the wrapper attach methods set up, so that a recycled view does not
     * keep the progress poll, the sound player or its player callbacks running.
     */
    override fun onDetachedFromWindow() {
        // Stops the progress poll created in attachKeakPlayerWrapper, so that it no longer reads
        // the wrappers or writes to the bar.
        subscriptionInterval?.dispose()
        if (forcePlayer.isPlaying) {
            forcePlayer.pause()
        }
        // After release, forcePlayerReleased makes ensureForcePlayer build a fresh player on the
        // next attach or bind.
        forcePlayer.release()
        forcePlayerReleased = true
        binding.battleAnimationView.setOnAnimationFinishedListener(null)
        keakPlayerWrapper?.unbindPlayerService()
        keakPlayerWrapper?.clearCallbacks()
        opponentPlayerWrapper?.clearCallbacks()

        cancelPendingInputEvents()
        binding.overlayBattleInfo.pauseBeatIconRotation()
        mPresenter.cancelCounter()
        // The presenter is detached only after its counter has been cancelled, so no countdown
        // tick reaches a view that has been detached.
        mPresenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Rebuilds the sound player only after a release. For example, after a detach and a bind with
     * a beat, the new player gets the stored volume of 0.09.
     */
    private fun ensureForcePlayer() {
        if (forcePlayerReleased) {
            forcePlayer = MediaPlayer.create(context, R.raw.force)
            forcePlayerReleased = false
            forceVolume?.let { forcePlayer.setVolume(it, it) }
        }
    }

    /**
     * Injection casts the context to BaseActivity, so creating this view with any other context
     * throws a ClassCastException.
     */
    private fun init(context: Context) {
        (this.context as BaseActivity).activityComponent().inject(this)

        if (!isInEditMode) {
            (this.context as BaseActivity).activityComponent().inject(this)
        }
        // Play/pause acts on whichever wrapper is VISIBLE, checking the creator first. When
        // neither wrapper is attached and visible, the tap does nothing.
        binding.defaultPlayer.setOnPlayClickListener {
            val keakPlayerWrapper = this.keakPlayerWrapper
            if (keakPlayerWrapper != null && keakPlayerWrapper.visibility == View.VISIBLE) {
                if (keakPlayerWrapper.isPlaying()) {
                    mPresenter.logVideoPauseVideo()
                    keakPlayerWrapper.pause()
                    binding.overlayBattleInfo.pauseBeatIconRotation()
                    binding.defaultPlayer.pause()
                } else {
                    mPresenter.logVideoPlayVideo()
                    keakPlayerWrapper.play()
                    binding.overlayBattleInfo.startOrResumeBeatIconRotation()
                    binding.defaultPlayer.play()
                }
            } else {
                val opponentPlayerWrapper = this.opponentPlayerWrapper
                if (opponentPlayerWrapper != null && opponentPlayerWrapper.visibility == View.VISIBLE) {
                    if (opponentPlayerWrapper.isPlaying()) {
                        mPresenter.logVideoPauseVideo()
                        opponentPlayerWrapper.pause()
                        binding.overlayBattleInfo.pauseBeatIconRotation()
                        binding.defaultPlayer.pause()
                    } else {
                        mPresenter.logVideoPlayVideo()
                        opponentPlayerWrapper.play()
                        binding.overlayBattleInfo.startOrResumeBeatIconRotation()
                        binding.defaultPlayer.play()
                    }
                }
            }
        }
        // forcePlayer is lateinit and is created here, and again by ensureForcePlayer once
        // onDetachedFromWindow released it. onDetachedFromWindow and animateForce depend on this
        // having run in construction.
        forcePlayer = MediaPlayer.create(this.context, R.raw.force)

        // The force button on the player bar likes the battle through the same path as the valid
        // button in the action overlay.
        binding.defaultPlayer.setOnForceClickListener {
            validBattle()

        }

        binding.overlayVideoAction.setOnValidClickListener { validBattle() }
        binding.overlayVideoAction.setOnCommentClickListener {
            mPresenter.logVideoCommentDisplay()
            commentBattle()
        }
        binding.overlayVideoAction.setOnShareClickListener { shareBattle() }
        binding.overlayVideoAction.setOnAddToPlaylistClickListener {
            addToPlaylist()
        }
        binding.overlayVideoAction.setOnMoreClickListener {
            moreAction()
        }

        binding.overlayVideoAction.setOnVoteClickListener {
            voteBattle()
        }

        // In vote mode the overlay's vote button shows this fixed label.
        binding.overlayVideoAction.setVoteButtonText(context.getString(R.string.battle_perform_vote))

        binding.overlayBattleInfo.setOnClickAvatarListener {
            onUserClick()
        }

        // A tap on the intro animation skips it and shows the battle layout straight away.
        binding.battleAnimationView.setOnClickListener {
            onCancelAnimation()
        }

        // A tap on the small tile swaps which participant's video is playing.
        binding.battleSecondaryThumbnail.setOnClickListener {
            onSwitchClick()
        }

    }


    /**
     * Hides the debug view whatever info is passed in, including null.
     */
    fun bindDebugInfo(smartFeedDebugInfo: SmartFeedDebugInfo?) {
        binding.smartfeedTest.visibility = View.GONE
    }

    /**
     * The presenter's battle and origin are set first, because updateFullScreen, battleInfoLoaded
     * and the bind helpers all read mPresenter.battle. A battle without a creator, opponent,
     * profiles or stats throws on the !! accesses.
     */
    fun bindContent(battle: Battle, isViewCurrent: MutableBoolean?, origin: String?, onBindListener: com.talrevan.ui.widgets.feedcontentview.OnBindListener?) {
        super.bindContent(isViewCurrent)
        mOnBindListener = onBindListener
        playAnimation = true
        mPresenter.origin = origin
        mPresenter.battle = battle
        updateFullScreen()
        // The street origin hides the top and left aligners and the back icon. Every other origin
        // shows them and wires the icon to go back.
        if (mPresenter.origin == AnalyticsConstants.Origin.STREET) {
            binding.topAligner.visibility = View.GONE
            binding.leftAligner.visibility = View.GONE
            binding.shadowNavigationBar.showLeftIcon(false)
        } else {
            binding.topAligner.visibility = View.VISIBLE
            binding.leftAligner.visibility = View.VISIBLE
            binding.shadowNavigationBar.showLeftIcon(true)
            binding.shadowNavigationBar.setLeftIconClickListener {
                // Going back is only possible when the context is an Activity. Otherwise the icon
                // tap is ignored.
                if (context is Activity) {
                    // navigate back
                    (context as Activity).onBackPressed()
                }
            }
        }

        // The player may have been released by a detach that happened before this bind, and
        // setVolume on a released player is not allowed.
        ensureForcePlayer()
        // A battle with no beat plays the force sound at 0.02, and one with a beat plays it at
        // 0.09. The value is stored so that a re-created player gets the same level.
        val volume = if (battle.beat == null) 0.02f else 0.09f
        forceVolume = volume
        forcePlayer.setVolume(volume, volume)
        val creatorName = battle.creator!!.profile!!.username
        val opponentName = battle.opponent!!.profile!!.username

        binding.overlayBattleInfo.setParticipantsName(creatorName, opponentName)
        if (AnalyticsConstants.Origin.STREET == mPresenter.origin) {
            // The street origin shows only the pluralised view count. Other origins prefix it with
            // the relative creation time, as in "<relative time> · <n views>".
            binding.overlayBattleInfo.setDateAndViews(context.resources.getQuantityString(R.plurals.count_views, battle.stats!!.viewCount, battle.stats!!.viewCount))
        } else {
            binding.overlayBattleInfo.setDateAndViews(String.format("%s · %s", FormatUtils.formatRelativeTimeSpan(context, battle.createdAt), context.resources.getQuantityString(R.plurals.count_views, battle.stats!!.viewCount, battle.stats!!.viewCount)))
        }
        if (battle.beat == null) {
            binding.overlayBattleInfo.showBeatInfoLayout(false)
        } else {
            binding.overlayBattleInfo.showBeatInfoLayout(true)
            binding.overlayBattleInfo.setBeatName(String.format(Locale.getDefault(), context.getString(R.string.localbeat_artist_title), battle.beat!!.artist, battle.beat!!.title))
        }
        // Starts the countdown for the newly bound battle. The presenter fills battleTime through
        // displayRemainingTime, displayClosed or displayDraw.
        mPresenter.bindCounter()
        battleInfoLoaded(mPresenter.battle)
        bindPrimary(mPresenter.battle.creator)
        bindSecondary(mPresenter.battle.opponent)
        // Top spacing depends on the street origin and on whether the account is a signed-in one.
        // Bottom spacing depends only on the origin.
        ViewUtils.generateFeedTopSpacing(context, binding.topSpace, origin == AnalyticsConstants.Origin.STREET,
                !PrefsManager.hasAnonymousAccount())
        ViewUtils.generateBottomSpacing(context, binding.bottomSpace, origin == AnalyticsConstants.Origin.STREET)

        // A missing listener is recorded as an exception, but binding still completes.
        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception(
                    "bindContent mOnBindListener null"))
        }
    }

    /**
     * Called from bindContent and also by the presenter after reLoadInfo fetches fresh data. Zero
     * counts are shown as empty text.
     */
    override fun battleInfoLoaded(battle: Battle) {
        //Set comment count and number
        binding.overlayVideoAction.setCommentNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(battle.stats!!.commentCount))
        //Set share count and number
        binding.overlayVideoAction.setShareNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(battle.stats!!.shareCount))


        updateLikeUI(battle.liked, battle.stats!!.likeCount)

        updateVoteText(battle)

        showState(battle)
    }

    /**
     * Starts each call from default mode with the force button shown, then adjusts by state. In
     * "live" and not yet voted, it shows vote mode, hides force and hides the score. In "live"
     * after voting, or in "draw", it shows the score with no icon. In "closed", it marks the
     * creator's side as winner or loser. Any other or null state leaves the score label's
     * visibility as it was.
     */
    private fun showState(battle: Battle?) {
        binding.overlayVideoAction.showDefaultMode()
        binding.defaultPlayer.showForce(true)
        battle?.state?.let {
            when (it) {
                "live" ->
                    if (!battle.isVotedByMe()) {
                        binding.overlayVideoAction.showVoteMode()
                        binding.defaultPlayer.showForce(false)
                        binding.battleScoreLabel.visibility = View.GONE
                    } else {
                        binding.battleScoreLabel.visibility = View.VISIBLE
                        binding.battleScoreLabel.showIcon(false, false)
                    }
                "closed" -> {
                    binding.battleScoreLabel.visibility = View.VISIBLE
                    binding.battleScoreLabel.showIcon(battle.creator!!.isWinner, !battle.creator!!.isWinner)
                }
                "draw" -> {
                    binding.battleScoreLabel.visibility = View.VISIBLE
                    binding.battleScoreLabel.showIcon(false, false)
                }
            }
        }
    }

    /**
     * The large primary thumbnail uses the creator's full-size image and sits under the creator's
     * video until hideThumbnail runs.
     */
    private fun bindPrimary(creator: BattleParticipation?) {
        ThumbnailUtils.loadThumbnail(creator!!.keak!!.thumbnailUrl, binding.battlePrimaryThumbnail, null, context)
        binding.battleAnimationView.setCreator(creator.profile!!)

        loadCurrentParticipantInfo(creator.profile)
    }

    /**
     * Uses the small picture when it is present and falls back to the full picture when it is null
     * or empty. Badges and username are filled from the same profile.
     */
    private fun loadCurrentParticipantInfo(profile: ProfileBase?) {
        binding.overlayBattleInfo.setAvatarUrl(if (TextUtils.isEmpty(profile!!.smallPictureUrl)) profile.pictureUrl else profile.smallPictureUrl)

        binding.overlayBattleInfo.setKeakAuthorUsername(profile.username)

        binding.overlayBattleInfo.setBadges(profile.allBadges())
    }

    /**
     * The tile prefers the small thumbnail and falls back to the full one when the small URL is
     * null or empty.
     */
    private fun bindSecondary(opponent: BattleParticipation?) {
        var thumbnailUrl: String?
        thumbnailUrl = if (TextUtils.isEmpty(opponent!!.keak!!.smallThumbnailUrl)) {
            opponent.keak!!.thumbnailUrl
        } else {
            opponent.keak!!.smallThumbnailUrl
        }
        setSecondaryThumbnail(thumbnailUrl)
        binding.battleAnimationView.setOpponent(opponent.profile!!)
    }

    private fun setSecondaryThumbnail(thumbnailUrl: String?) {
        Glide.with(context).load(thumbnailUrl).into(binding.battleSecondaryThumbnail)
    }

    /**
     * Shrinks the tile to half its current laid-out size over 300 ms. For example, a 100x130 dp
     * tile becomes 50x65 dp.
     */
    fun openFullScreen() {
        binding.infoLayout.visibility = View.GONE
        binding.battleActionLayout.visibility = View.GONE
        binding.playerLayout.visibility = View.VISIBLE
        mPresenter.logVideoFullscreenOn()
        animateSecondaryThumbnail(binding.battleSecondaryLayout.width / 2, binding.battleSecondaryLayout.getHeight() / 2, 300)
    }

    /**
     * Restores the tile to 100x130 dp and fades the action row in from transparent over 500 ms.
     */
    override fun closeFullScreen() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.battleActionLayout.visibility = View.VISIBLE
        binding.playerLayout.visibility = View.GONE
        binding.battleActionLayout.alpha = 0f
        binding.battleActionLayout.animate().alpha(1f).setDuration(500).setListener(null).start()
        mPresenter.logVideoFullscreenOff()
        animateSecondaryThumbnail(getPx(100), getPx(130), 300)
    }

    /**
     * Applies the fullscreen flag straight away with no animation, for use on bind and attach. The
     * pivot is at the tile's top-right corner, so any scaling keeps that corner fixed.
     */
    fun updateFullScreen() {
        val view: View = binding.battleSecondaryLayout
        view.pivotX = view.measuredWidth.toFloat()
        binding.battleSecondaryLayout.pivotY = 0f

        // Fullscreen uses half of the 100x130 dp tile, the same size openFullScreen animates to.
        if (isFullScreen.value) {
            binding.infoLayout.visibility = View.GONE
            binding.battleActionLayout.alpha = 0f
            binding.battleActionLayout.visibility = View.GONE
            binding.playerLayout.visibility = View.VISIBLE
            setSecondaryThumbnailWH(getPx(100) / 2, getPx(130) / 2)

        } else {
            binding.infoLayout.visibility = View.VISIBLE
            binding.battleActionLayout.alpha = 1f
            binding.battleActionLayout.visibility = View.VISIBLE
            binding.playerLayout.visibility = View.GONE
            setSecondaryThumbnailWH(getPx(100), getPx(130))
        }
    }

    /**
     * Width and height run as two separate animators on the same LayoutParams object. Each update
     * requests a new layout, so both dimensions change together over the duration.
     */
    private fun animateSecondaryThumbnail(toWidth: Int, toHeight: Int, duration: Long) {
        val layoutParams = binding.battleSecondaryLayout.layoutParams as ConstraintLayout.LayoutParams
        val widthValueAnimator = ValueAnimator.ofInt(layoutParams.width, toWidth)
        widthValueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.width = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        widthValueAnimator.duration = duration
        widthValueAnimator.start()
        val heightValueAnimator = ValueAnimator.ofInt(layoutParams.height, toHeight)
        heightValueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        heightValueAnimator.duration = duration
        heightValueAnimator.start()
    }

    private fun setSecondaryThumbnailWH(width: Int, height: Int) {
        val params = binding.battleSecondaryLayout.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        params.height = height
        binding.battleSecondaryLayout.requestLayout()
    }

    /**
     * The wrapper starts GONE and is only revealed in onVideoReady. The bar's play/pause icon
     * copies the wrapper's current state, so a wrapper that is already playing shows as playing.
     */
    fun attachKeakPlayerWrapper(wrapper: KeakPlayerWrapper) {
        this.keakPlayerWrapper = wrapper
        if (wrapper.isPlaying()) {
            binding.defaultPlayer.play()
        } else {
            binding.defaultPlayer.pause()
        }
        Timber.d("attachKeakPlayerWrapper")
        this.keakPlayerWrapper!!.visibility = View.GONE
        this.keakPlayerWrapper!!.bindViewId(mPresenter.viewId)
        // The seek bar drives the creator's video until animateSwitch rebinds it to whichever
        // wrapper becomes visible.
        setupSeekBar(this.keakPlayerWrapper!!)
        this.keakPlayerWrapper!!.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            // The first decoded frame lets the intro animation continue, and the beat icon spins
            // only if playback has really started.
            override fun onRenderedFirstFrame() {
                binding.battleAnimationView.continueAnimation()
                if (keakPlayerWrapper!!.isPlaying()) {
                    binding.overlayBattleInfo.startOrResumeBeatIconRotation()
                }
            }

            // The creator video takes over the screen on readiness only while the opponent is not
            // playing. This keeps a late ready event from covering the opponent.
            override fun onVideoReady() {
                if (opponentPlayerWrapper == null || !opponentPlayerWrapper!!.isPlaying()) {
                    keakPlayerWrapper!!.post { hideThumbnail() }

                    Timber.d("attachKeakPlayerWrapper Ready")
                    keakPlayerWrapper!!.visibility = View.VISIBLE
                    binding.battleLoading.visibility = View.INVISIBLE

                    // The intro animation runs once per bind or reset. Clearing the flag stops it
                    // from replaying on later ready events.
                    if (playAnimation) {
                        startBattleAnimation()
                        playAnimation = false
                    }
                }
            }

            override fun onVideoPaused() {
                binding.defaultPlayer.pause()
                binding.overlayBattleInfo.pauseBeatIconRotation()
            }

            override fun onVideoResume() {
                binding.defaultPlayer.play()
                binding.overlayBattleInfo.startOrResumeBeatIconRotation()
            }

            // The open and close methods run before the shared flag is flipped. animateSwitch
            // reads the new value afterwards to size the tile.
            override fun onVideoClick() {
                if (isFullScreen.value) {
                    closeFullScreen()
                } else {
                    openFullScreen()
                }
                isFullScreen.value = !isFullScreen.value
            }

            // When the creator's video ends while either video still reports playing, it is
            // rewound and paused and the view switches to the opponent.
            override fun onVideoEnded() {
                mPresenter.logVideoViewFull()
                binding.overlayBattleInfo.pauseBeatIconRotation()
                if (keakPlayerWrapper!!.isPlaying() || opponentPlayerWrapper != null && opponentPlayerWrapper!!.isPlaying()) {
                    keakPlayerWrapper!!.seekToDefaultPosition()
                    keakPlayerWrapper!!.pause()
                    switchVideos()
                }
            }
        })
        // Polls about 30 times a second on the main thread and passes progress divided by 100 to
        // the bar. For example, 5000 becomes 50f. Ticks are dropped when the main thread falls
        // behind, and errors are ignored.
        subscriptionInterval = Flowable.interval(0, 33, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    if (keakPlayerWrapper!!.isPlaying()) {
                        binding.defaultPlayer.setProgress(keakPlayerWrapper!!.progress / 100f)
                    } else if (opponentPlayerWrapper != null && opponentPlayerWrapper!!.isPlaying()) {
                        binding.defaultPlayer.setProgress(opponentPlayerWrapper!!.progress / 100f)
                    }
                }, { })
        // A View can only have one parent, so the wrapper is taken out of its old container first.
        // Otherwise addView would throw an IllegalStateException.
        this.keakPlayerWrapper!!.parent?.let {
            (it as? ViewGroup)?.removeView(this.keakPlayerWrapper)
        }
        binding.battleVideoContainer.addView(this.keakPlayerWrapper)
    }

    /**
     * Asks the presenter to fetch the battle again, and the result comes back through
     * battleInfoLoaded.
     */
    override fun reLoadInfo() {
        mPresenter.loadBattleInfo()
    }

    /**
     * Holds the progress poll so that onDetachedFromWindow can dispose it.
     */
    private var subscriptionInterval: Disposable? = null

    private fun startBattleAnimation() {
        binding.battleAnimationView.visibility = View.VISIBLE
        binding.battleAnimationView.startAnimation()
    }

    /**
     * Does the same thing as the intro's finish listener, and also stops the animation that is
     * running.
     */
    fun onCancelAnimation() {
        binding.battleAnimationView.cancelAnimation()
        binding.battleAnimationView.visibility = View.GONE
        binding.battleLayout.visibility = View.VISIBLE
        binding.playerLayout.visibility = if (isFullScreen.value) View.VISIBLE else View.GONE
    }

    /**
     * The opponent starts hidden and gets no seek bar here. animateSwitch binds the bar to it when
     * it becomes the visible video.
     */
    fun attachOpponentPlayerWrapper(wrapper: KeakPlayerWrapper) {
        this.opponentPlayerWrapper = wrapper
        this.opponentPlayerWrapper!!.visibility = View.GONE
        this.opponentPlayerWrapper!!.bindViewId(mPresenter.viewId)
        this.opponentPlayerWrapper!!.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            override fun onVideoPaused() {

                binding.defaultPlayer.pause()
                binding.overlayBattleInfo.pauseBeatIconRotation()
            }

            override fun onVideoResume() {
                binding.defaultPlayer.play()
                binding.overlayBattleInfo.startOrResumeBeatIconRotation()
            }

            override fun onVideoClick() {
                if (isFullScreen.value) {
                    closeFullScreen()
                } else {
                    openFullScreen()
                }
                isFullScreen.value = !isFullScreen.value
            }

            // Buffering pauses only the beat icon spin. onVideoResume starts it again.
            override fun onVideoBuffering() {
                binding.overlayBattleInfo.pauseBeatIconRotation()
            }

            // When the opponent's video ends, a closed or drawn battle asks the host to skip to
            // the next item if auto-next is enabled. A live battle, or a host that refuses the
            // skip, switches back to the creator instead.
            override fun onVideoEnded() {
                mPresenter.logVideoViewFull()
                binding.overlayBattleInfo.pauseBeatIconRotation()
                if (keakPlayerWrapper != null && keakPlayerWrapper!!.isPlaying() || opponentPlayerWrapper!!.isPlaying()) {
                    opponentPlayerWrapper!!.seekToDefaultPosition()
                    opponentPlayerWrapper!!.pause()

                    var isAutoNext = false
                    if ((getBattle().isClosed() || getBattle().isDraw()) && mTalrevanApp.isEnableAutoNextVideo && mOnBindListener != null) {
                        isAutoNext = mOnBindListener?.skipToNextItem() ?: false
                    }
                    if (!isAutoNext) {
                        switchVideos()
                    }

                }
            }
        })
        this.opponentPlayerWrapper!!.parent?.let {
            (it as? ViewGroup)?.removeView(this.opponentPlayerWrapper)
        }
        binding.battleVideoContainer.addView(this.opponentPlayerWrapper)
    }

    /**
     * Binds the bar to one wrapper: touching the bar pauses it, and letting go seeks to the bar's
     * position and plays. It is called again on each switch so that the bar follows the visible
     * video.
     */
    private fun setupSeekBar(keakPlayerWrapper: KeakPlayerWrapper) {
        binding.defaultPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                keakPlayerWrapper.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                keakPlayerWrapper.seekTo(seekBar.progress)
                keakPlayerWrapper.play()
                binding.defaultPlayer.play()
            }
        })
    }


    /**
     * Called after the creator video is ready, so that the still image no longer covers it.
     */
    fun hideThumbnail() {
        binding.battlePrimaryThumbnail.visibility = View.GONE
    }

    /**
     * Pauses both videos before swapping. animateSwitch then starts the newly shown one after its
     * delay.
     */
    fun onSwitchClick() {
        keakPlayerWrapper?.pause()
        opponentPlayerWrapper?.pause()
        switchVideos()
        binding.defaultPlayer.pause()
    }

    /**
     * An anonymous account gets the sign-in menu with a pending action of "action_nothing". Other
     * accounts get a popup whose two buttons each vote for one side and then close it.
     */
    fun voteBattle() {

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_nothing")
            mOnBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BATTLE_VOTE, mPresenter.battle.id, null)
        } else {
            val popupHolder = PopupHolder.newInstance()

            val keakPopupButtons = TalrevanPopupButtons(context)
            keakPopupButtons.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            keakPopupButtons.setIcon(R.drawable.styleguide_illustration_valid)
            keakPopupButtons.setTitle(context.getString(R.string.battle_perform_vote))
            keakPopupButtons.setNoContent()

            val creatorBtn = TalrevanLargeTertiaryButton(context)
            creatorBtn.setText(mPresenter.battle.creator!!.profile!!.username)
            creatorBtn.setOnClickListener {
                mPresenter.voteForCreator()
                mPresenter.logVideoBattleVote()
                popupHolder.dismiss()
            }

            val opponentBtn = TalrevanLargeTertiaryButton(context)
            opponentBtn.setText(mPresenter.battle.opponent!!.profile!!.username)
            opponentBtn.setOnClickListener {
                mPresenter.voteForOpponent()
                mPresenter.logVideoBattleVote()
                popupHolder.dismiss()
            }

            keakPopupButtons.addButtons(
                    creatorBtn,
                    opponentBtn
            )

            // The theme index 0 is passed to the button container as it stands.
            keakPopupButtons.updateTheme(0)
            // the vote buttons are the popup content
            popupHolder.setPopupContentListener(object : PopupHolder.PopupContentListener {
                override fun provideContentView(): View {
                    return keakPopupButtons
                }
            })

            // Shown through the host, so nothing appears when mOnBindListener is null.
            popupHolder.isCancelable = true
            // notify the container
            mOnBindListener?.showPopup(popupHolder)
        }


    }

    override fun viewMediaItem() {
        mPresenter.viewBattle()
    }

    /**
     * While disabled by enableUpdateRemainingTime(false), countdown ticks are ignored and the last
     * text stays on screen.
     */
    override fun displayRemainingTime(remainingTime: Long) {
        if (allowToUpdateRemainingTime) {
            binding.battleTime.text = FormatUtils.battleTimeLeft(context, remainingTime)
        }
    }

    /**
     * The name in the message follows creator.voted. The score and state are refreshed only once
     * the message is dismissed.
     */
    override fun onVoteSuccess(battle: Battle) {
        binding.overlayVideoAction.showDefaultMode()
        mOnBindListener?.displaySuccessMessage(
                context.getString(
                        R.string.battle_voted_for, if (battle.creator!!.voted) battle.creator!!.profile!!.username else battle.opponent!!.profile!!.username
                ),
                object : PopupDismissListener {
                    override fun onDismiss() {
                        updateVoteText(battle)
                        showState(battle)
                    }
                })
    }

    /**
     * Builds the score line in the form "<creator> <creator votes> - <opponent votes> <opponent>",
     * for example "A 3 - 5 B".
     */
    private fun updateVoteText(battle: Battle) {
        binding.battleScoreLabel.setText(String.format(Locale.getDefault(), "%s %d - %d %s", battle.creator!!.profile!!.username, battle.creator!!.voteCount, battle.opponent!!.voteCount, battle.opponent!!.profile!!.username))

    }

    /**
     * Returns the overlay to vote mode so that the user can try again.
     */
    override fun onVoteFailed() {
        binding.overlayVideoAction.showVoteMode()
    }

    /**
     * Without a listener it logs and stops before the double-click guard or analytics run. The
     * last argument tells the comments screen whether the opponent's video was playing.
     */
    fun commentBattle() {

        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception(
                "commentBattle mOnBindListener null"))
            return
        }
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        mPresenter.logContentEngaged()
        mOnBindListener?.onOpenComments(mPresenter.battle, null, mPresenter.origin, opponentPlayerWrapper != null && opponentPlayerWrapper!!.isPlaying())
        TalrevanLog.addLog("Clicked : comment (" + BattleItemView::class.java.simpleName + ")")
    }

    fun showCommentBattle(commentId: String?) {
        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception(
                    "showCommentBattle mOnBindListener null"))
            return
        }
        mOnBindListener?.onOpenComments(mPresenter.battle, commentId, mPresenter.origin, opponentPlayerWrapper != null && opponentPlayerWrapper!!.isPlaying())
    }

    /**
     * Shares the battle, asking anonymous users to sign in first
     */
    fun shareBattle() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        mPresenter.logContentEngaged()

        // Anonymous users are sent to sign in with a pending share action. The presenter listens
        // on the pending action bus so that it can continue the share after sign-in.
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")

            mOnBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_SHARE, mPresenter.battle.id, null)

            mPresenter.subscribeToPendingActionBus()
        } else {
            continueShare()
        }
    }

    /**
     * Auto-next stays off while the menu is open, so that a video ending behind the menu does not
     * move the feed. The dismiss callback turns it back on.
     */
    override fun continueShare() {
        // Disable auto-next while the menu is open
        mTalrevanApp.isEnableAutoNextVideo = false

        val shareActionMenu = ActionMenu()
        shareActionMenu.addItem(context.getString(R.string.share_on_talrevan_action_menu),
                R.drawable.styleguide_icon_24_px_action_send_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.logVideoShareConfirm()
                        mPresenter.instantShareBattle()
                    }
                })

        shareActionMenu.addItem(context.getString(R.string.share_ext_action_menu),
                R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.logVideoExternalShareClicked()
                        generateExternalShare()
                    }
                })

        shareActionMenu.addItem(context.getString(R.string.share_on_talrevan_message),
                R.drawable.styleguide_icon_24_px_nav_message_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.generateInternalShare()
                    }
                })

        shareActionMenu.addItem(context.getString(R.string.share_copy_link),
                R.drawable.styleguide_icon_24_px_social_link_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        mPresenter.shareCopyUrl()
                        // The toast is shown straight after the presenter call, without waiting
                        // for any result.
                        Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                    }
                })

        shareActionMenu.show(context, object : ActionMenu.ActionMenuListener {
            override fun onDismiss() {
                // Re-enable auto-next
                mTalrevanApp.isEnableAutoNextVideo = true
            }
        })
    }

    /**
     * The presenter builds the share text and comes back through actionExternalShare.
     */
    fun generateExternalShare() {
        mPresenter.generateExternalShareUri()
    }

    /**
     * The like flow: anonymous users get the sign-in menu with a pending like, and others have the
     * presenter record the like, which shows up through updateLikeUI or animateForce.
     */
    private fun validBattle() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        mPresenter.logContentEngaged()

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")

            mOnBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_VALID, getBattle().id, null)

            mPresenter.subscribeToPendingActionBus()
        } else {
            mPresenter.validBattle()
        }
    }

    /**
     * Logs and stops when there is no listener. Otherwise the same sign-in gate applies as for
     * sharing and liking.
     */
    fun addToPlaylist() {
        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception(
                    "addToPlaylist mOnBindListener null"))
            return
        }
        ViewUtils.preventDoubleClick(binding.overlayVideoAction)
        TalrevanLog.addLog("Clicked : add to playlist (" + BattleItemView::class.java.simpleName + ")")
        mPresenter.logContentEngaged()
        mPresenter.logPlaylistContentClicked()

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")

            mOnBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_PLAYLIST_ADD, getBattle().id, null)

            mPresenter.subscribeToPendingActionBus()

        } else {
            continueAddToPlaylist()
        }
    }

    /**
     * The last argument is true when either video is playing, for the host to use.
     */
    override fun continueAddToPlaylist() {
        mOnBindListener?.onOpenAddToPlaylist(
                "battle",
                mPresenter.battle.id,
                resources.getString(R.string.playlist_prefilled_title_battle),
                mPresenter.origin,
                keakPlayerWrapper?.isPlaying() == true || opponentPlayerWrapper?.isPlaying() == true
        )
    }


    /**
     * Anonymous users must sign in first. Once signed in, the menu opens through
     * continueMoreButton.
     */
    fun moreAction() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_more_button")

            mOnBindListener?.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_MORE, getBattle().id, null)

            mPresenter.subscribeToPendingActionBus()

        } else {
            continueMoreButton()
        }
    }

    override fun continueMoreButton() {
        // Disable auto-next while the menu is open
        mTalrevanApp.isEnableAutoNextVideo = false

        val moreActionMenu = ActionMenu()

        val battle = mPresenter.battle

        // The beat entry appears only when the battle has a beat whose status is "enabled".
        battle.beat?.let { beat ->
            if ("enabled" == beat.status) {
                moreActionMenu.addItem(context.getString(R.string.common_see_beat),
                        R.drawable.styleguide_icon_24_px_misc_beat_default,
                        TalrevanTextView.TextColor.WHITE,
                        object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                mPresenter.logVideoBeatNavigation(beat.id)
                                if (mOnBindListener != null) {
                                    mOnBindListener?.onBeatDetailOpen(beat, mPresenter.origin)
                                }
                            }
                        })
            }
        }

        // The mute entry is offered only when the presenter allows it, and muting happens only
        // after the confirmation popup's positive button.
        if (mPresenter.canMuteUser()) {
            moreActionMenu.addItem(context.getString(R.string.common_opt_out_user),
                    R.drawable.styleguide_icon_24_px_action_hide_alert,
                    TalrevanTextView.TextColor.PINK,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            val popup: BasePopup = PopupTwoButton.newInstance(
                                    R.drawable.styleguide_illustration_info,
                                    context.getString(R.string.alert_common_error),
                                    context.getString(R.string.dialog_confirm_opt_out_description_singular),
                                    context.getString(R.string.common_yes),
                                    context.getString(R.string.common_cancel)
                            )

                            // confirming mutes the user
                            popup.setOnClickListener(object : BasePopup.OnClickListener {
                                override fun onPositiveClick() {
                                    mPresenter.maskUsers()
                                }

                                override fun onNegativeClick() {
                                }
                            })
                            mOnBindListener?.showPopup(popup)

                        }
                    })
        }

        // Reporting pauses both videos and the bar before the presenter takes over.
        moreActionMenu.addItem(context.getString(R.string.common_report_battle),
                R.drawable.styleguide_icon_24_px_action_report_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        keakPlayerWrapper?.pause()
                        opponentPlayerWrapper?.pause()
                        binding.defaultPlayer.pause()
                        mPresenter.report(context)
                    }
                })

        moreActionMenu.show(context, object : ActionMenu.ActionMenuListener {
            override fun onDismiss() {
                // Re-enable auto-next
                mTalrevanApp.isEnableAutoNextVideo = true
            }
        })
    }

    /**
     * Picks the creator when the creator video is visible, and the opponent otherwise, including
     * when no wrapper is attached yet.
     */
    fun onUserClick() {
        val participant = if (keakPlayerWrapper != null && keakPlayerWrapper!!.visibility == View.VISIBLE) mPresenter.battle.creator else mPresenter.battle.opponent
        val profile = participant!!.profile
        mPresenter.logVideoProfile(profile!!.id)
        mOnBindListener?.let { onBindListener ->
            onBindListener.onProfilePictureClicked(profile.id!!)
        }
    }

    override fun showThumbnail() {
        binding.battlePrimaryThumbnail.visibility = View.VISIBLE
        binding.battleSecondaryThumbnail.visibility = View.VISIBLE
    }

    /**
     * The overlay info is switched to the participant about to be shown. The tile then takes the
     * thumbnail of the one being hidden.
     */
    fun switchVideos() {
        val battle = mPresenter.battle
        if (keakPlayerWrapper != null && keakPlayerWrapper!!.visibility == View.VISIBLE) {
            loadCurrentParticipantInfo(battle.opponent!!.profile)
            animateSwitch(battle.creator!!.keak!!.thumbnailUrl, opponentPlayerWrapper, keakPlayerWrapper)
        } else if (opponentPlayerWrapper != null && opponentPlayerWrapper!!.visibility == View.VISIBLE) {
            loadCurrentParticipantInfo(battle.creator!!.profile)
            animateSwitch(battle.opponent!!.keak!!.thumbnailUrl, keakPlayerWrapper, opponentPlayerWrapper)
        }
    }

    /**
     * Grows the tile from its corner to cover the whole battle layout over 200 ms. At 250 ms the
     * two wrappers swap visibility, the tile goes transparent and gets its new thumbnail, and the
     * shown video plays. At 350 ms the tile returns to 20 dp margins at its normal or fullscreen
     * size and fades in over 266 ms. Clicks on the tile are off for the whole sequence.
     */
    private fun animateSwitch(secondaryThumbnailUrl: String?, keakPlayerWrapperShow: KeakPlayerWrapper?, keakPlayerWrapperHide: KeakPlayerWrapper?) {
        mPresenter.logVideoBattleSwitch()
        binding.battleSecondaryLayout.isClickable = false
        val layoutParams = binding.battleSecondaryLayout.layoutParams as ConstraintLayout.LayoutParams
        var valueAnimator = ValueAnimator.ofInt(layoutParams.marginEnd, 0)
        valueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.marginEnd = valueAnimator.animatedValue as Int
            layoutParams.rightMargin = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, 0)
        valueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.topMargin = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        valueAnimator.duration = 200
        valueAnimator.start()

        valueAnimator = ValueAnimator.ofInt(layoutParams.width, binding.battleLayout.width)
        valueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.width = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        valueAnimator.duration = 200
        valueAnimator.start()

        valueAnimator = ValueAnimator.ofInt(layoutParams.height, binding.battleLayout.height)
        valueAnimator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            binding.battleSecondaryLayout.requestLayout()
        }
        valueAnimator.duration = 200
        valueAnimator.start()

        // A Handler created with no argument uses the calling thread's looper, so these steps run
        // on the main thread that started the animation.
        Handler().postDelayed({
            keakPlayerWrapperShow?.visibility = View.VISIBLE
            keakPlayerWrapperHide?.visibility = View.GONE

            keakPlayerWrapperShow?.let {
                // The bar is rebound so that it seeks the video now shown and not the hidden one.
                setupSeekBar(it)
            }

            binding.battleSecondaryLayout.alpha = 0f
            binding.battleSecondaryLayout.post {
                setSecondaryThumbnail(secondaryThumbnailUrl)
            }
            keakPlayerWrapperShow?.play()

            Handler().postDelayed({
                binding.battleSecondaryLayout.isClickable = true
                layoutParams.marginEnd = getPx(20)
                layoutParams.rightMargin = getPx(20)
                layoutParams.topMargin = getPx(20)
                // This is 100x130 dp normally and 50x65 dp in fullscreen, matching
                // updateFullScreen.
                layoutParams.width = if (isFullScreen.value) getPx(100) / 2 else getPx(100)
                layoutParams.height = getPx(if (isFullScreen.value) 65 else 130)
                binding.battleSecondaryLayout.requestLayout()
                binding.battleSecondaryLayout.animate().alpha(1f).setDuration(266).start()
            }, 100)
        }, 250)
    }

    override fun sharedSuccessFull() {
        mOnBindListener?.displaySuccessMessage(context.getString(R.string.share_successfull_action_menu))
    }

    override fun displayClosed() {
        binding.battleTime.text = context.getString(R.string.battle_closed)
    }

    override fun displayDraw() {
        binding.battleTime.text = context.getString(R.string.battle_closed)
    }

    override fun updateShareNumber(shareCount: Int) {
        binding.overlayVideoAction.setShareNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(shareCount))
    }

    /**
     * Rewinds the sound so that repeated likes replay it from the start. The overlay icon scales
     * in over 100 ms after 10 ms, holds for 700 ms, then scales out over 100 ms and becomes GONE.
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
        if (keakPlayerWrapper != null) {
            // Only the creator's wrapper shakes. The opponent's wrapper is never animated here.
            keakPlayerWrapper!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        }
        vibrate()
        binding.imgForceAnim.alpha = 0f
        binding.imgForceAnim.scaleX = 0f
        binding.imgForceAnim.scaleY = 0f
        binding.imgForceAnim.animate().alpha(1f).scaleX(1f).setStartDelay(10).scaleY(1f).setDuration(100).setInterpolator(AccelerateInterpolator()).withEndAction {
            binding.imgForceAnim.animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(700).setDuration(100).setInterpolator(DecelerateInterpolator()).withEndAction { binding.imgForceAnim.visibility = View.GONE }.start()
        }.start()
    }

    /**
     * Keeps the overlay and the player bar showing the same liked state. A count of zero is shown
     * as empty text.
     */
    override fun updateLikeUI(liked: Boolean, likeCount: Int) {
        binding.overlayVideoAction.setValidState(liked)
        binding.defaultPlayer.setForceState(liked)
        binding.overlayVideoAction.setValidNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(likeCount))
    }

    /**
     * Shows a confirmation after masking a user and asks the host to reload the feed.
     */
    override fun reloadFeed() {
        mOnBindListener?.displaySuccessMessage(context.getString(R.string.hide_user_content_feedback_text))
        mOnBindListener?.reload()
    }

    override fun showNoInternetError() {

    }
    override fun onTipSuccess(amount: Int) {

    }

    /**
     * Vibrates for 150 ms. API 26 and above need a VibrationEffect, and older versions use the
     * deprecated duration overload.
     */
    private fun vibrate() {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.let { vibrator ->

            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(150)
                }
            }

        }
    }

    /**
     * Returns the item to its state before playback: primary thumbnail showing, tile thumbnail
     * reloaded, intro reset, battle layout hidden and intro armed again. It reads
     * mPresenter.battle, so it needs a bound battle.
     */
    fun resetView() {
        binding.battlePrimaryThumbnail.visibility = View.VISIBLE
        val thumbnailUrl: String?
        if (TextUtils.isEmpty(mPresenter.battle.opponent!!.keak!!.smallThumbnailUrl)) {
            thumbnailUrl = mPresenter.battle.opponent!!.keak!!.thumbnailUrl

        } else {
            thumbnailUrl = mPresenter.battle.opponent!!.keak!!.smallThumbnailUrl
        }
        setSecondaryThumbnail(thumbnailUrl)
        binding.battleAnimationView.resetAnimation()
        binding.battleLayout.visibility = View.INVISIBLE
        binding.playerLayout.visibility = View.GONE
        playAnimation = true
        Timber.d("View Reset")
    }

    fun getBattle(): Battle {
        return mPresenter.battle
    }

    fun enableMaskUserOption() {
        mPresenter.enableMaskUserOption()
    }


    fun enableUpdateRemainingTime(flag: Boolean) {
        allowToUpdateRemainingTime = flag
    }

    /**
     * Portrait is forced only when the context is an Activity.
     */
    override fun updateRequestedOrientation() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Updates the presenter's count as well as the label, so later reads of the battle stay in
     * step.
     */
    override fun updateCommentCount(commentCount: Int) {
        mPresenter.updateCommentCount(commentCount)
        binding.overlayVideoAction.setCommentNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(commentCount))
    }

    /**
     * The chooser gets an IntentSender so that the share receiver hears which target was picked.
     * FLAG_IMMUTABLE is required from API 31, and FLAG_CANCEL_CURRENT replaces any earlier pending
     * intent that uses the same request code 0.
     */
    override fun actionExternalShare(shareText: String) {
        val sharingIntent = Intent(android.content.Intent.ACTION_SEND)

        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText)

        val receiver = ExternalShareReceiver.createShareVideoReceiverIntent(context, null)

        val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                receiver,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        context.startActivity(Intent.createChooser(
                sharingIntent,
                context.getString(R.string.common_share),
                pendingIntent.intentSender
        ))
    }

    override fun actionInternalShare(shareMessage: String) {
        mOnBindListener?.internalShare(shareMessage)
    }

    /**
     * Puts the vote control into its progress state until onVoteSuccess or onVoteFailed resets it.
     */
    override fun showVoteLoading() {
        binding.overlayVideoAction.showVotingProgress(true)
    }

    override fun toastError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Built here but shown by the host, which starts verification. A null listener means nothing
     * appears.
     */
    override fun showPhoneVerification() {
        val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_valid,
                context.getString(R.string.battle_vote_need_verify_dialog_title),
                context.getString(R.string.battle_vote_need_verify_dialog_content),
                context.getString(R.string.battle_vote_need_verify_dialog_positive_button),
                context.getString(R.string.battle_vote_need_verify_dialog_negative_button)
        )

        mOnBindListener?.onVerificationStart(popup)
    }
}
