/*
 * Renders one beat in a scrolling feed and forwards the user's actions on it. The bind calls copy
 * a Beat's title, cover, author, counts, prize and quest state into the inflated widget binding,
 * and attachKeakPlayerWrapper adds a shared player and mirrors its playback in the play button,
 * seek bar and rotating thumbnail. An injected presenter holds the current beat, origin, author
 * and vote state. The view calls the presenter for actions and logging, and the presenter calls
 * back through the AudioItemMvpView overrides. bindContent must set origin and beat on the
 * presenter before anything reads them. Attach and detach hook the presenter and create or release
 * a short sound player.
 */
package com.talrevan.ui.audio_item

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
import com.talrevan.databinding.WidgetAudioItemBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.Profile
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

import javax.inject.Inject

import timber.log.Timber

/**
 * One feed item for a beat. It implements AudioItemMvpView, so the presenter drives it through the
 * override methods, while the host screen drives it through bindContent, bindLastPublisher and
 * attachKeakPlayerWrapper.
 */
class AudioItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseItemView(context, attrs, defStyle), AudioItemMvpView {

    /**
     * Filled by the activity component in init. In edit mode injection is skipped, so this stays
     * uninitialised, and the code paths that reach it return early in that mode.
     */
    @Inject
    lateinit var mPresenter: AudioItemPresenter
    /**
     * Plays the short R.raw.force sound in animateForce. A released MediaPlayer cannot be started
     * again, so onDetachedFromWindow sets forcePlayerReleased and ensureForcePlayer builds a new
     * player before the next use.
     */
    private lateinit var forcePlayer: MediaPlayer
    private var forcePlayerReleased = false

    @Inject
    lateinit var mTalrevanApp: TalrevanApp

    /**
     * Host callbacks, replaced on every bindContent. They are null until the first bind, so every
     * use below is guarded by a null check or a safe call.
     */
    private var mOnBindListener: OnBindListener? = null
    /**
     * Stays null until attachKeakPlayerWrapper runs. The play button, comment and playlist paths
     * check it before asking whether playback is on.
     */
    private var mKeakPlayerWrapper: KeakPlayerWrapper? = null

    private val binding: WidgetAudioItemBinding

    init {
        // Inflates with attachToParent true, so the layout's views become children of this view.
        // This must run before init(context), because init wires listeners on these bound views.
        binding = WidgetAudioItemBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    private fun init(context: Context) {
        // In the layout editor the context is not a BaseActivity, so injection is skipped there.
        // Everywhere else the context is cast to BaseActivity and must be one.
        if (!isInEditMode) {
            (getContext() as BaseActivity).activityComponent().inject(this)
        }
        // The sound's volume is not set here. bindContent and ensureForcePlayer both lower it to
        // 0.09 on each channel.
        forcePlayer = MediaPlayer.create(getContext(), R.raw.force)


        // The play button acts as a toggle. If a wrapper is attached and playing, it pauses;
        // otherwise it starts the wrapper if there is one. The rotation, the button icon and the
        // analytics call are updated in both cases, even when no wrapper is attached yet.
        binding.defaultPlayer.setOnPlayClickListener {
            if (mKeakPlayerWrapper != null && mKeakPlayerWrapper!!.isPlaying) {
                mKeakPlayerWrapper!!.pause()
                binding.audioRoundThumbnail.pauseRotation()
                updatePlayerPlayOrPause(false)
                mPresenter.logVideoPauseVideo()
            } else {
                if (mKeakPlayerWrapper != null) {
                    mKeakPlayerWrapper!!.play()
                }
                binding.audioRoundThumbnail.startOrResumeRotation()
                updatePlayerPlayOrPause(true)
                mPresenter.logVideoPlayVideo()
            }
        }
        // The player's force button and the overlay's valid button both go through onClickValid,
        // so both respect the emergency-mode block before validBeat runs.
        binding.defaultPlayer.setOnForceClickListener { onClickValid() }

        binding.overlayAudioAction.setOnValidClickListener { onClickValid() }
        binding.overlayAudioAction.setOnCommentClickListener { onClickComment() }
        binding.overlayAudioAction.setOnShareClickListener { onClickShare() }
        binding.overlayAudioAction.setOnAddToPlaylistClickListener { onClickAddToPlaylist() }
        binding.overlayAudioAction.setOnMoreClickListener { moreAction() }
        binding.overlayAudioAction.setOnVoteClickListener { votePrize() }
        // The vote label is set once here, because it does not depend on the bound beat.
        binding.overlayAudioAction.setVoteButtonText(context.getString(R.string.prize_video_perform_vote))

        binding.overlayAudioInfo.setOnClickAvatarListener { openAuthorProfile() }
        binding.overlayVideoGift.setOnClickListener { tipVideo() }

        // The animation views are made visible by displayLargeDonationAnimation and
        // displayMiniDonationAnimation. Each hides itself again when its animation ends, so it
        // does not block touches underneath.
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

        // A tap on the quest badge opens the curtain as a user action. The presenter-driven
        // showQuestCurtainDismissible opens the same curtain with false.
        binding.audioCurrentQuestMini.setOnClickListener { showCurrentQuestCurtain(true) }
    }

    /*
     * Stops parents from intercepting touches that land on the player layout
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // The touch is compared in raw screen coordinates against the player's global visible
        // rectangle. The comparisons are strict, so a touch exactly on an edge does not count. The
        // method always returns false, so this view itself never steals the gesture; the only
        // effect is the disallow request sent up to the ancestors.
        val rect = Rect()
        Timber.d("Dispatch MotionEvent KeakItemView")
        binding.playerLayout.getGlobalVisibleRect(rect)
        if (ev.rawY > rect.top && ev.rawY < rect.bottom && ev.rawX > rect.left && ev.rawX < rect.right) {
            Timber.d("Dispatch MotionEvent mPlayerLayout")
            requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    /**
     * Skipped in edit mode because the presenter is not injected there. The force sound is rebuilt
     * first in case a previous detach released it, and the action and player layouts are then
     * synced to the inherited isFullScreen flag without animation.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }

        ensureForcePlayer()
        mPresenter.attachView(this)
        updateFullScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            mPresenter.detachView()
        }
        // The sound is paused and released; ensureForcePlayer creates it again when the view is
        // reattached or bound.
        if (forcePlayer.isPlaying) {
            // The player is stopped before release so the sound does not cut off mid-play.
            // forcePlayerReleased then makes the next ensureForcePlayer create a fresh instance.
            forcePlayer.pause()
        }
        forcePlayer.release()
        forcePlayerReleased = true
        // Rotation is paused so a detached item does not keep animating.
        binding.audioRoundThumbnail.pauseRotation()
    }

    /**
     * Does nothing unless the player was released, so onAttachedToWindow and bindContent can both
     * call it without creating a second player.
     */
    private fun ensureForcePlayer() {
        if (forcePlayerReleased) {
            forcePlayer = MediaPlayer.create(context, R.raw.force)
            forcePlayerReleased = false
            forcePlayer.setVolume(0.09f, 0.09f)
        }
    }

    fun bindDebugInfo(smartFeedDebugInfo: SmartFeedDebugInfo?) {
        binding.smartfeedTest.visibility = View.GONE
    }

    /**
     * The avatar uses smallPictureUrl when it is neither null nor empty, as TextUtils.isEmpty
     * treats both as empty; otherwise it uses pictureUrl. author.profile must be non-null for the
     * username.
     */
    private fun displayAuthor(author: Profile) {
        // Asset
        binding.overlayAudioInfo.setAvatarUrl(if (!TextUtils.isEmpty(author.smallPictureUrl))
            author.smallPictureUrl
        else
            author.pictureUrl)

        // Description
        binding.overlayAudioInfo.setKeakAuthorUsername(author.profile!!.username)
        binding.overlayAudioInfo.setBadges(author.allBadges())

        // Author
        if (author.id != null && author.relationships != null && !mPresenter.isFollowing(author.id!!)
                && !UserManager.isMe(author.id)
        ) {
            // The follow button is offered only when the author has an id and relationship data,
            // the presenter reports that the author is not followed, and the author is not the
            // current user. For one's own beat, or an author already followed, it is marked as
            // followed and hidden.
            updateFollowButtonTextAsUnFollowed()
            showFollowButton(true)
        } else {
            updateFollowButtonTextAsFollowed()
            showFollowButton(false)
        }
    }

    /**
     * getQuantityString uses listeningCount twice: once to pick the plural form and once to fill
     * it into the text. Street origins show only that count. Other origins put the relative
     * creation time in front, joined by " · ".
     */
    private fun displayDateAndViews(createdAt: String?, listeningCount: Int) {
        if (AnalyticsConstants.Origin.STREET == mPresenter.origin || AnalyticsConstants.Origin.STREET_DETAIL == mPresenter.origin) {
            binding.overlayAudioInfo.setDateAndViews(
                context.resources.getQuantityString(
                    R.plurals.beat_streams,
                    listeningCount,
                    listeningCount
                )
            )
        } else {
            binding.overlayAudioInfo.setDateAndViews(
                String.format(
                    "%s · %s", FormatUtils.formatRelativeTimeSpan(context, createdAt),
                    context.resources.getQuantityString(R.plurals.beat_streams, listeningCount, listeningCount)
                )
            )
        }
    }

    fun getBeat(): Beat? {
        return mPresenter.beat
    }

    /**
     * Order matters here. The listener, origin and beat go onto the presenter first, because
     * beatInfoLoaded and displayDateAndViews read mPresenter.origin and mPresenter.beat.
     * beat.title and beat.stats must be non-null.
     */
    fun bindContent(
        beat: Beat, progressVisibility: MutableBoolean?, origin: String,
        listener: OnBindListener?
    ) {
        super.bindContent(progressVisibility)
        mOnBindListener = listener
        mPresenter.origin = origin
        mPresenter.beat = beat

        binding.overlayAudioInfo.setVideoName(beat.title!!)
        // On the street feed no close button is shown. Elsewhere, the left icon acts as back on
        // the hosting Activity; if the context is not an Activity, the tap does nothing.
        if (mPresenter.origin == AnalyticsConstants.Origin.STREET) {
            showNavigationCloseButton(false)
        } else {
            showNavigationCloseButton(true)
            binding.shadowNavigationBar.setLeftIconClickListener {
                val activity = context as? Activity
                activity?.onBackPressed()
            }
        }

        // Top spacing depends on whether this is the street feed and whether the account is a
        // full, non-anonymous one. Bottom spacing depends only on the street flag.
        ViewUtils.generateFeedTopSpacing(
            context, binding.topSpace, origin == AnalyticsConstants.Origin.STREET,
            !PrefsManager.hasAnonymousAccount()
        )
        ViewUtils.generateBottomSpacing(context, binding.bottomSpace, origin == AnalyticsConstants.Origin.STREET)

        // The player is rebuilt if a detach released it, and the volume is lowered again on each
        // bind.
        ensureForcePlayer()
        forcePlayer.setVolume(0.09f, 0.09f)

        binding.audioRoundThumbnail.loadThumbnail(beat.coverUrl)

        // A "Valid" certification shows the active icon, and tapping it shows an info popup
        // through the host. A "Pending" one is shown inactive, and only on the user's own beat.
        // Every other status hides the icon. The two non-valid branches clear the click listener,
        // so a popup handler from an earlier bind cannot fire.
        if (beat.certificationStatus?.status == "Valid") {
            binding.beatProtectionIconView.visibility = View.VISIBLE
            binding.beatProtectionIconView.state = TalrevanIconTwoStateView.State.DEFAULT
            binding.beatProtectionIconView.setOnClickListener {
                mPresenter.logCertifInfoClicked()
                val title = context.getString(R.string.beat_blockchain_certif_alert_title)
                val text = context.getString(R.string.beat_blockchain_certif_alert_text)
                val ok = context.getString(R.string.commun_ok)
                val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, text, ok)
                if (mOnBindListener != null) {
                    mOnBindListener!!.showPopup(popup)
                }
            }

        } else if (beat.certificationStatus?.status == "Pending" && beat.isMine) {
            binding.beatProtectionIconView.visibility = View.VISIBLE
            binding.beatProtectionIconView.state = TalrevanIconTwoStateView.State.INACTIVE
            binding.beatProtectionIconView.setOnClickListener(null)
        } else {
            binding.beatProtectionIconView.visibility = View.GONE
            binding.beatProtectionIconView.setOnClickListener(null)
        }

        binding.overlayAudioInfo.showBeatInfoLayout(false)

        // The author, counts, prize and quest state are filled from the beat now, rather than
        // waiting for the presenter's reLoadInfo path.
        beatInfoLoaded(beat)

        // This runs after showNavigationCloseButton has set the bar's tag and after beatInfoLoaded
        // has settled the prize banner, because both feed the visibility decision.
        updateTopNavigationVisibility()

        displayDateAndViews(beat.createdAt, beat.stats!!.listeningCount)

        updateFullScreen()
    }

    fun bindLastPublisher(lastPublisher: Publisher?) {
        if (lastPublisher != null && lastPublisher.isShare) {
            if (UserManager.isTalrevan(lastPublisher.id)) {
                binding.audioInfo.visibility = View.GONE
            } else if (UserManager.isMe(lastPublisher.id)) {
                binding.audioInfo.visibility = View.VISIBLE
                binding.audioInfo.text = context.getString(R.string.keak_shared_by_you)
            } else {
                binding.audioInfo.visibility = View.VISIBLE
                binding.audioInfo.text = context.getString(R.string.keak_shared_by, "@" + lastPublisher.username)
                binding.audioInfo.setOnClickListener {
                    if (mOnBindListener != null) {
                        mOnBindListener!!.onProfilePictureClicked(lastPublisher.id!!)
                    }
                    TalrevanLog.addLog(
                        "Clicked : open last publisher profile (" +
                                javaClass.simpleName + ")"
                    )
                }
            }
        } else {
            binding.audioInfo.visibility = View.GONE
        }
        // audioInfo's visibility is one input to the top bar's visibility, so the bar is
        // recomputed after every change here.
        updateTopNavigationVisibility()
    }

    /**
     * Swaps the actions for the player controls without animation. The caller, onVideoClick, flips
     * isFullScreen after this returns.
     */
    fun openFullScreen() {
        binding.audioActionLayout.visibility = View.GONE
        binding.playerLayout.visibility = View.VISIBLE
        mPresenter.logVideoFullscreenOn()
    }

    override fun closeFullScreen() {
        binding.audioActionLayout.visibility = View.VISIBLE
        binding.playerLayout.visibility = View.GONE

        binding.audioActionLayout.alpha = 0f
        // The action layout fades in from transparent over 500 ms. setListener(null) drops any
        // listener left on this view's shared animator by an earlier animation.
        binding.audioActionLayout.animate().alpha(1f).setDuration(500).setListener(null).start()
        mPresenter.logVideoFullscreenOff()
    }

    override fun reLoadInfo() {
        mPresenter.loadBeatInfo()
    }

    /**
     * Every optional element is first reset to its default: prize banner hidden, date shown,
     * result label hidden and actions active. The prize, emergency, tip and quest rules then
     * change only what applies, so state from a previously bound beat does not leak through.
     */
    override fun beatInfoLoaded(beat: Beat?) {
        beat!!
        if (beat.beatMaker != null) {
            displayAuthor(beat.beatMaker!!)
        } else {
            TalrevanLog.addLog(RuntimeException("beat no author: $beat"))
        }

        // Background Visibility
        binding.audioPrizeInfo.visibility = View.GONE
        binding.overlayAudioInfo.showDateAndViews(true)
        binding.audioPrizeResultLabel.visibility = View.GONE

        showInteractionLayout(true)
        binding.defaultPlayer.setForceInactive(false)
        binding.overlayAudioAction.setValidInactive(false)
        binding.overlayAudioAction.setCommentInactive(false)
        binding.overlayAudioAction.setShareInactive(false)
        binding.overlayAudioAction.showAddToPlaylist(true)
        binding.overlayAudioAction.setAddToPlaylistInactive(false)

        // Value
        binding.overlayAudioAction.setCommentNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(beat.stats!!.commentCount))
        binding.overlayAudioAction.setShareNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(beat.stats!!.shareCount))
        // The liked flag and like count go through updateLikeUI, so the overlay button and the
        // player's force button are set together.
        updateLikeUI(beat.liked, beat.stats!!.likeCount)

        // A beat in a prize shows the prize banner in place of the "shared by" line, and tapping
        // the banner opens that prize through the host.
        val prizeMoney = beat.currentPrizeMoney
        if (prizeMoney != null) {

            binding.audioPrizeInfo.visibility = View.VISIBLE
            binding.audioInfo.visibility = View.GONE
            binding.audioPrizeInfo.text = prizeMoney.title
            binding.audioPrizeInfo.setOnClickListener {
                if (mOnBindListener != null) {
                    mOnBindListener!!.onPrizeMoneyClicked(prizeMoney.id!!)
                }
            }

            // The prize's own presentation beat shows no date, no view count and no result label.
            // Only competing entries get the vote logic below.
            if (beat.id == beat.currentPrizeMoney!!.presentationKeakId) {
                binding.overlayAudioInfo.showDateAndViews(false)
            } else {
                binding.overlayAudioInfo.showDateAndViews(true)
                val votedCount = context.resources.getQuantityString(
                    R.plurals.prize_video_vote_count, mPresenter.prizeVideoVotedCount,
                    mPresenter.prizeVideoVotedCount
                )
                // For a closed prize, actions stay in normal mode. Winners get an icon label: jury
                // and public, "jury text - vote count"; jury only, the jury text alone; public
                // only, "public text - vote count". Losing entries show just the vote count,
                // unless the prize is jury-only, in which case nothing is shown.
                if ("closed" == prizeMoney.status) {
                    showInteractionLayout(true)

                    if (prizeMoney.isWinnerKeak) {
                        binding.audioPrizeResultLabel.visibility = View.VISIBLE
                        binding.audioPrizeResultLabel.showIcon(true)

                        if (prizeMoney.juryWinner && prizeMoney.publicWinner) {
                            val prizeMoneyLabelJuryWinner = context.getString(R.string.prize_winner_label_jury_and_public)
                            binding.audioPrizeResultLabel.text = String.format("%s - %s", prizeMoneyLabelJuryWinner, votedCount)
                        } else if (prizeMoney.juryWinner) {
                            binding.audioPrizeResultLabel.text = context.getString(R.string.prize_winner_label_jury)
                        } else if (prizeMoney.publicWinner) {
                            val prizeMoneyLabelJuryWinner = context.getString(R.string.prize_winner_label_public)
                            binding.audioPrizeResultLabel.text = String.format("%s - %s", prizeMoneyLabelJuryWinner, votedCount)
                        }
                    } else {
                        if (mPresenter.isPrizeJuryOnly) {
                            binding.audioPrizeResultLabel.visibility = View.GONE
                        } else {
                            binding.audioPrizeResultLabel.visibility = View.VISIBLE
                            binding.audioPrizeResultLabel.showIcon(false)
                            binding.audioPrizeResultLabel.text = votedCount
                        }
                    }
                } else if (mPresenter.isPrizeJuryOnly) {
                    // For an open prize with jury-only judging, there is no public vote, so the
                    // count stays hidden and the normal actions are shown.
                    binding.audioPrizeResultLabel.visibility = View.GONE
                    showInteractionLayout(true)
                } else if (mPresenter.isPrizeVideoVoted) {
                    // For an open prize the user has already voted on, the count is shown and the
                    // actions return to normal mode.
                    binding.audioPrizeResultLabel.visibility = View.VISIBLE
                    binding.audioPrizeResultLabel.showIcon(false)
                    binding.audioPrizeResultLabel.text = votedCount
                    showInteractionLayout(true)
                } else {
                    // For an open prize without a vote, the label is hidden and
                    // showInteractionLayout(false) swaps the overlay into vote mode and hides the
                    // force button. Example: not jury-only and isPrizeVideoVoted false leads here.
                    binding.audioPrizeResultLabel.visibility = View.GONE
                    showInteractionLayout(false)
                }
            }
        }

        // Emergency mode greys out every action and hides the close and follow buttons. The
        // add-to-playlist button stays visible but inactive. Outside emergency mode, the close
        // button comes back everywhere except the street feed.
        if (mTalrevanApp.isEmergencyMode) {
            showNavigationCloseButton(false)
            showFollowButton(false)
            binding.defaultPlayer.setForceInactive(true)
            binding.overlayAudioAction.setValidInactive(true)
            binding.overlayAudioAction.setCommentInactive(true)
            binding.overlayAudioAction.setShareInactive(true)
            binding.overlayAudioAction.showAddToPlaylist(true)
            binding.overlayAudioAction.setAddToPlaylistInactive(true)
            binding.overlayAudioAction.setMoreInactive(true)
        } else {
            if (AnalyticsConstants.Origin.STREET != mPresenter.origin) {
                showNavigationCloseButton(true)
            }
            binding.overlayAudioAction.setMoreInactive(false)
        }

        // A tip is offered only when the beat has an author with an id and that author is not the
        // current user.
        if (beat.beatMaker != null && beat.beatMaker!!.id != null && !beat.beatMaker!!.isMe) {
            showTipButton(true)
        } else {
            showTipButton(false)
        }
        // Only the first quest is used. Its current and target counts feed the small progress
        // badge.
        val beatQuestEnabled = beat.quests != null && !beat.quests!!.isEmpty()
        if (beatQuestEnabled) {
            val currentQuest = beat.quests!![0]!!
            binding.audioCurrentQuestMini.visibility = View.VISIBLE
            binding.audioCurrentQuestMini.build(
                TalrevanQuestMini.QuestMiniData(
                    currentQuest.currentCount,
                    currentQuest.targetCount
                )
            )

            // The presenter decides about the automatic curtain only for a quest that is
            // unfinished and on someone else's beat. showQuestCurtainDismissible is the view entry
            // that opens it without a tap.
            if (!currentQuest.isCompleted && !beat.isMine) {
                mPresenter.checkCacheToDelayShowQuestCurtain(currentQuest.id)
            }
        } else {
            binding.audioCurrentQuestMini.visibility = View.GONE
        }
    }

    /**
     * The overlay valid button and the player's force button both take the liked state, so the two
     * controls stay in sync whichever one was tapped.
     */
    override fun updateLikeUI(isValid: Boolean, likeCount: Int) {
        binding.overlayAudioAction.setValidState(isValid)
        binding.defaultPlayer.setForceState(isValid)
        binding.overlayAudioAction.setValidNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(likeCount))
    }

    override fun updateShareNumber(shares: Int) {
        binding.overlayAudioAction.setShareNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(shares))
    }

    override fun showNoInternetError() {
        SnackbarUtils.noInternetSnackbar(this)
    }

    fun attachKeakPlayerWrapper(keakPlayerWrapper: KeakPlayerWrapper) {
        // The wrapper can come from another item's container. removeAllViews empties that whole
        // previous parent, not just the wrapper, before it is reused here.
        if (keakPlayerWrapper.parent != null) {
            (keakPlayerWrapper.parent as ViewGroup).removeAllViews()
        }
        mKeakPlayerWrapper = keakPlayerWrapper
        mKeakPlayerWrapper!!.bindViewId(mPresenter.viewId)
        mKeakPlayerWrapper!!.visibility = View.VISIBLE
        // The button is set to its playing look as soon as the wrapper is attached; player
        // callbacks correct it later.
        updatePlayerPlayOrPause(true)
        // The time conversions below treat seek progress as parts per 1,000,000 of the duration.
        binding.defaultPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // While dragging, the label shows position and total. Example: progress 250000
                    // on a 200000 ms track gives 250000 / 1000000f * 200000 = 50000 ms.
                    binding.progressTime.text = String.format(
                        "%s · %s",
                        FormatUtils.formatDurationMs((progress / 1000000f * mKeakPlayerWrapper!!.duration).toLong()),
                        FormatUtils.formatDurationMs(mKeakPlayerWrapper!!.duration)
                    )
                    // The label's centre follows the thumb along the track, which is the width
                    // minus the start padding counted on both sides. Example: width 1000,
                    // paddingStart 20, max 1000000, progress 500000 and label width 80 give 500000
                    // * 960 / 1000000 - 40 = 440, so x = seekBar.x + 460.
                    val correction =
                        progress * (seekBar.width - seekBar.paddingStart * 2) / seekBar.max - binding.progressTime.width / 2
                    binding.progressTime.x = seekBar.x + correction + seekBar.paddingStart
                }
            }

            // Playback pauses during the drag so the progress observer does not move the thumb
            // under the finger; updateProgress only writes while the wrapper is playing.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mPresenter.logVideoSeekVideo()
                binding.progressTime.visibility = View.VISIBLE
                mKeakPlayerWrapper!!.pause()
                updatePlayerPlayOrPause(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.progressTime.visibility = View.INVISIBLE
                // Progress is converted to Long before multiplying so the product cannot overflow
                // Int. Example: progress 500000 on a 180000 ms track gives 90000 ms. Playback
                // resumes from there.
                mKeakPlayerWrapper!!.setPosition(seekBar.progress.toLong() * mKeakPlayerWrapper!!.duration / 1000000)
                mKeakPlayerWrapper!!.play()
                updatePlayerPlayOrPause(true)
            }
        })
        mKeakPlayerWrapper!!.addCallbacks(object : KeakPlayerWrapper.KeakPlayerCallbacks {
            // When auto-next is on, the curtain is dismissed and the host is asked to skip. If
            // auto-next is off, no listener is set, or the host declines, the wrapper seeks back
            // to its default position instead. continueShare and continueMoreButton turn auto-next
            // off while their menus are open, so a track ending during a menu goes back to the
            // default position.
            override fun onVideoEnded() {
                mPresenter.logVideoViewFull()
                binding.audioRoundThumbnail.pauseRotation()
                val feedSkip: Boolean
                if (mTalrevanApp.isEnableAutoNextVideo) {
                    mOnBindListener?.dismissQuestCurtain()

                    feedSkip = mOnBindListener?.skipToNextItem() ?: false
                } else {
                    feedSkip = false
                }

                if (!feedSkip) {
                    mKeakPlayerWrapper!!.seekToDefaultPosition()
                }
            }

            override fun onVideoError() {
                loadVideoError()
            }

            // The loading indicator is hidden once the media is ready. The rotation then follows
            // the wrapper's real playing state rather than the button's last look.
            override fun onVideoReady() {
                hideThumbnail()
                if (mKeakPlayerWrapper!!.isPlaying) {
                    binding.audioRoundThumbnail.startOrResumeRotation()
                } else {
                    binding.audioRoundThumbnail.pauseRotation()
                }
            }

            override fun onVideoPaused() {
                updatePlayerPlayOrPause(false)
                binding.audioRoundThumbnail.pauseRotation()
            }

            // Buffering reuses the same audioLoading view as the thumbnail, showing it as a
            // spinner while rotation is paused.
            override fun onVideoBuffering() {
                binding.audioRoundThumbnail.pauseRotation()
                showProgressBar()
            }

            override fun onVideoResume() {
                updatePlayerPlayOrPause(true)
                binding.audioRoundThumbnail.startOrResumeRotation()
            }

            // A tap on the video toggles between the action overlay and the player controls. The
            // shared flag is flipped after the layout change, so each branch reads the state from
            // before the tap.
            override fun onVideoClick() {
                if (!isFullScreen.value) {
                    openFullScreen()
                } else {
                    closeFullScreen()
                }
                isFullScreen.value = !isFullScreen.value
            }

            override fun onRenderedFirstFrame() {}
        })

        // The presenter's observer drives updateProgress. The wrapper is added to this item's
        // container only after all listeners and callbacks are in place.
        mPresenter.setProgressObserver()
        binding.keakVideoContainer.addView(keakPlayerWrapper)
    }

    override fun showPrizeVoteLoading() {
        binding.overlayAudioAction.showVotingProgress(true)
    }

    /**
     * Mirrors the open-prize branches of beatInfoLoaded. A vote shows the count and normal
     * actions; no vote hides the label and puts the overlay in vote mode. The voting spinner is
     * cleared in both cases.
     */
    override fun onPrizeVoted(voted: Boolean) {
        if (voted) {
            binding.audioPrizeResultLabel.visibility = View.VISIBLE
            binding.audioPrizeResultLabel.showIcon(false)
            val votedCount = context.resources.getQuantityString(
                R.plurals.prize_video_vote_count, mPresenter.prizeVideoVotedCount,
                mPresenter.prizeVideoVotedCount
            )
            binding.audioPrizeResultLabel.text = votedCount
            showInteractionLayout(true)
        } else {
            binding.audioPrizeResultLabel.visibility = View.GONE
            showInteractionLayout(false)
        }
        binding.overlayAudioAction.showVotingProgress(false)
    }

    override fun showPrizeVotedMessage(votedFor: String?) {
        binding.overlayAudioAction.showVotingProgress(false)
        // onPrizeVoted(true) runs only when the success popup is dismissed, so the count label
        // appears after the message closes. With no listener, only the spinner is cleared.
        if (mOnBindListener != null) {
            mOnBindListener!!.displaySuccessMessage(context.getString(R.string.prize_video_voted_for, votedFor),
                    object : PopupDismissListener {
                        override fun onDismiss() {
                            onPrizeVoted(true)
                        }
                    })
        }
    }

    /**
     * true shows the force button and the normal action set. false hides the force button and
     * switches the overlay to the vote button.
     */
    protected fun showInteractionLayout(isVisible: Boolean) {
        binding.defaultPlayer.showForce(isVisible)
        if (isVisible) {
            binding.overlayAudioAction.showDefaultMode()
        } else {
            binding.overlayAudioAction.showVoteMode()
        }
    }

    protected fun updatePlayerPlayOrPause(isPlaying: Boolean) {
        if (isPlaying) {
            binding.defaultPlayer.play()
        } else {
            binding.defaultPlayer.pause()
        }
    }

    /**
     * Shown only when a beat with a current prize is bound, because the message includes the prize
     * title.
     */
    override fun showVoteForClosedAlert() {
        if (getBeat() != null && getBeat()!!.currentPrizeMoney != null) {
            val title = context.getString(R.string.alert_common_error)
            val content =
                context.getString(
                    R.string.prize_error_vote_for_closed_prize_text,
                    getBeat()!!.currentPrizeMoney!!.title
                )
            val ok = context.getString(R.string.prize_error_vote_for_closed_prize_positive_button)
            val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem, title, content, ok)
            if (mOnBindListener != null) {
                mOnBindListener!!.showPopup(popup)
            }
        }
    }

    fun hideThumbnail() {
        // INVISIBLE rather than GONE keeps the loading view's space in the layout. loadVideoError
        // hides it the same way.
        binding.audioLoading.visibility = View.INVISIBLE
    }

    override fun showThumbnail() {
        binding.audioLoading.visibility = View.VISIBLE
    }

    fun showProgressBar() {
        binding.audioLoading.visibility = View.VISIBLE
    }

    override fun viewMediaItem() {
        mPresenter.viewBeat()
    }

    private fun showEmergencyModeActionsAlert() {
        Toast.makeText(context, R.string.emergency_forbidden_action_title, Toast.LENGTH_SHORT).show()
    }

    /**
     * onClickValid, onClickComment, onClickShare and onClickAddToPlaylist each end with a toast in
     * emergency mode and never reach their action.
     */
    fun onClickValid() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }

        validBeat()
    }

    fun onClickComment() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }
        mPresenter.logVideoCommentDisplay()
        commentKeak()
    }

    fun onClickShare() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }

        shareKeak()
    }

    fun onClickAddToPlaylist() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }

        addToPlaylist()
    }

    fun showStats() {
        if (mOnBindListener != null) {
            mOnBindListener!!.onShowStats(getBeat()!!)
        }
    }

    /**
     * A double tap on the overlay is blocked first. Anonymous users get a pending "like" action, a
     * bus subscription so the presenter can resume after sign-in, and the auth menu with the beat
     * id as its third argument. Signed-in users like immediately.
     */
    fun validBeat() {
        ViewUtils.preventDoubleClick(binding.overlayAudioAction)
        TalrevanLog.addLog("Clicked : valid (" + javaClass.simpleName + ")")
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            mPresenter.subscribeToPendingActionBus()
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.BEAT_VALID, null,
                    getBeat()!!.id
                )
            }
        } else mPresenter.likeBeat()
    }

    /**
     * A missing listener is logged and the method stops, because the comments screen is opened
     * through the host. It also stops quietly when the presenter has no author. The host is told
     * whether playback was on at the moment of opening.
     */
    fun commentKeak() {
        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception("commentKeak mOnBindListener null"))
            return
        }

        ViewUtils.preventDoubleClick(binding.overlayAudioAction)
        mPresenter.logContentEngaged()
        if (mPresenter.author == null) return
        if (mOnBindListener != null) {
            mOnBindListener!!.onOpenComments(
                getBeat()!!,
                null,
                mPresenter.origin,
                mKeakPlayerWrapper != null && mKeakPlayerWrapper!!.isPlaying
            )
        }
        TalrevanLog.addLog("Clicked : comment (" + javaClass.simpleName + ")")
    }

    /**
     * Like validBeat, but the beat id goes in the auth menu's second argument, and the bus
     * subscription happens after the menu is requested.
     */
    fun shareKeak() {
        ViewUtils.preventDoubleClick(binding.overlayAudioAction)
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.KEAK_SHARE,
                    getBeat()!!.id, null
                )
            }
            mPresenter.subscribeToPendingActionBus()
        } else continueShare()
    }

    override fun continueShare() {
        // Auto-next is off while the share menu is open, so the item cannot skip away under it.
        // The menu's onDismiss restores it.
        mTalrevanApp.isEnableAutoNextVideo = false

        val menuItems = ActionMenu()
        menuItems.addItem(
            context.getString(R.string.share_on_talrevan_action_menu),
            R.drawable.styleguide_icon_24_px_action_send_default, TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    mPresenter.logAudioShareConfirm()

                    mPresenter.instantShareBeat()
                    TalrevanLog.addLog("Clicked : share (" + javaClass.simpleName + ")")
                }
            }
        )

        // The external share only asks the presenter for a link. The chooser itself is built in
        // actionExternalShare.
        menuItems.addItem(
            context.getString(R.string.share_ext_action_menu),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE
        ) {
            mPresenter.logVideoExternalShareClicked()
            generateExternalShare()
        }

        menuItems.addItem(
            context.getString(R.string.share_on_talrevan_message),
            R.drawable.styleguide_icon_24_px_nav_message_default,
            TalrevanTextView.TextColor.WHITE
        ) {
            mPresenter.generateInternalShare()
        }

        menuItems.addItem(
            context.getString(R.string.share_copy_link),
            R.drawable.styleguide_icon_24_px_social_link_default,
            TalrevanTextView.TextColor.WHITE
        ) {
            mPresenter.shareCopyUrl()
            Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT)
                .show()
        }

        menuItems.show(context, object : ActionMenu.ActionMenuListener {
            override fun onDismiss() {
                mTalrevanApp.isEnableAutoNextVideo = true
            }
        })
    }

    fun generateExternalShare() {
        mPresenter.generateExternalShareUri()
    }

    /**
     * Same pattern as commentKeak: a missing listener is logged and ends the call, because the
     * playlist screen is opened through the host. Only signed-in users reach continueAddToPlaylist
     * directly.
     */
    fun addToPlaylist() {
        if (mOnBindListener == null) {
            TalrevanLog.addLog(Exception("addToPlaylist mOnBindListener null"))
            return
        }

        ViewUtils.preventDoubleClick(binding.overlayAudioAction)
        TalrevanLog.addLog("Clicked : add to playlist (" + javaClass.simpleName + ")")

        mPresenter.logContentEngaged()
        mPresenter.logPlaylistContentClicked()

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_add_content_to_playlist")

            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.KEAK_PLAYLIST_ADD,
                    mPresenter.beat!!.id, null
                )
            }
            mPresenter.subscribeToPendingActionBus()
        } else continueAddToPlaylist()
    }

    override fun continueAddToPlaylist() {
        if (mOnBindListener != null) {
            // The item is typed as "beat". Both the presenter's beat and its author must be set by
            // now.
            mOnBindListener!!.onOpenAddToPlaylist(
                "beat",
                mPresenter.beat!!.id,
                mPresenter.author!!.username,
                mPresenter.origin,
                mKeakPlayerWrapper != null && mKeakPlayerWrapper!!.isPlaying
            )
        }
    }

    fun moreAction() {

        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_more_button")
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.KEAK_MORE,
                    mPresenter.beat!!.id, null
                )
            }
            mPresenter.subscribeToPendingActionBus()
        } else continueMoreButton()
    }

    /**
     * These small listener classes hold the view and forward the positive button to one presenter
     * call each. All of them return true from onNegativeClicked.
     */
    private class BlockUserClickListener(private val view: AudioItemView) : PopupClickListener {

        override fun onPositiveClicked() {
            view.mPresenter.blockAuthor()
        }

        override fun onNegativeClicked() = true
    }

    private class OptOutUserClickListener(private val view: AudioItemView) : PopupClickListener {

        override fun onPositiveClicked() {
            view.mPresenter.maskUser()
        }

        override fun onNegativeClicked() = true
    }

    private class DeleteBeatClickListener(private val view: AudioItemView) : PopupClickListener {

        override fun onPositiveClicked() {
            view.mPresenter.delete()
        }

        override fun onNegativeClicked() = true
    }

    /**
     * Builds the menu only when both a beat and an author are known. Example: on one's own enabled
     * beat the menu offers promote (when the author has stats), stats, info and delete. On another
     * user's beat it can offer promote, follow or unfollow, battle, info, block, mute and report,
     * each under the conditions below. For the platform account, only promote, info and mute can
     * appear.
     */
    override fun continueMoreButton() {
        val author = mPresenter.author
        if (mPresenter.beat != null && author != null) {
            // Auto-next stays off while the menu is open and is restored in onDismiss at the end
            // of this method.
            mTalrevanApp.isEnableAutoNextVideo = false

            val isMe = UserManager.isMe(author.id)
            val isTalrevan = UserManager.isTalrevan(author.id)
            val menuItems = ActionMenu()
            if (author.stats != null) {
                menuItems.addItem(
                    context.getString(
                        if (isMe)
                            R.string.promote_video_title
                        else
                            R.string.promote_other_video_title
                    ),
                    R.drawable.styleguide_icon_24_px_action_promote_default,
                    TalrevanTextView.TextColor.BRAND
                ) { promoteBeat() }

            }

            // Follow and unfollow need relationship data. The label and the action follow the
            // presenter's current isFollowing answer.
            if (!isMe && !isTalrevan && author.relationships != null) {
                if (mPresenter.isFollowing(author.id!!)) {
                    menuItems.addItem(
                        context.getString(R.string.common_unsubscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_unsubscribe_default, TalrevanTextView.TextColor.WHITE
                    ) { mPresenter.follow(false) }
                } else {
                    menuItems.addItem(
                        context.getString(R.string.common_subscribe_to_this_user),
                        R.drawable.styleguide_icon_24_px_action_subscribe_default, TalrevanTextView.TextColor.WHITE
                    ) { mPresenter.follow(true) }
                }
            }

            if (!isMe && !isTalrevan && author.acceptsBattles()) {
                menuItems.addItem(
                    context.getString(R.string.common_start_battle),
                    R.drawable.styleguide_icon_24_px_misc_battle_default, TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            mPresenter.logVideoStartBattle()
                            mPresenter.logOpenStudio()
                            // The battle action casts the context to Activity to start the studio
                            // against this author.
                            NewStudioActivity.startBattle(context as Activity, author)
                            TalrevanLog.addLog("Clicked : launch battle (" + javaClass.simpleName + ")")
                        }
                    }
                )
            }

            if (isMe) {
                menuItems.addItem(
                    context.getString(R.string.common_display_stats),
                    R.drawable.styleguide_icon_24_px_show_stats, TalrevanTextView.TextColor.WHITE
                ) { showStats() }
            }

            // Info is offered only for a beat with status "enabled". The label depends on whether
            // the beat is a single.
            if (mPresenter.beat != null && "enabled" == mPresenter.beat!!.status) {
                menuItems.addItem(
                    context.getString(
                        if (mPresenter.beat!!.single) {
                            R.string.player_more_track_info
                        } else {
                            R.string.player_more_beat_info
                        }
                    ),
                    R.drawable.styleguide_icon_24_px_misc_info_default, TalrevanTextView.TextColor.WHITE
                ) {
                    mPresenter.logVideoBeatNavigation(mPresenter.beat!!.id)
                    if (mOnBindListener != null) {
                        mOnBindListener!!.onBeatDetailOpen(mPresenter.beat!!, mPresenter.origin)
                    }
                }
            }

            if (!isMe && !isTalrevan) {
                menuItems.addItem(
                    context.getString(R.string.profile_action_menu_block_user),
                    R.drawable.styleguide_icon_24_px_action_block_alert, TalrevanTextView.TextColor.PINK
                ) {
                    val popup = PopupTwoButton.newInstance(
                        R.drawable.styleguide_illustration_info,
                        context.getString(R.string.dialog_confirm_block_title, author.username),
                        context.getString(R.string.dialog_confirm_block_description),
                        context.getString(R.string.dialog_confirm_block_actionpositive),
                        context.getString(R.string.dialog_confirm_block_actionnegative)
                    )
                    // Blocking runs only after confirmation, through BlockUserClickListener and
                    // the presenter.
                    popup.setOnClickListener(BlockUserClickListener(this))
                    if (mOnBindListener != null) {
                        mOnBindListener!!.showPopup(popup)
                    }
                }
            }

            // Hide Their Feed.
            if (mPresenter.canMuteUser()) {
                // Whether muting is offered is decided by the presenter; enableMaskUserOption is
                // the view entry that changes it.
                menuItems.addItem(
                    context.getString(R.string.common_opt_out_user),
                    R.drawable.styleguide_icon_24_px_action_hide_alert, TalrevanTextView.TextColor.PINK
                ) {
                    val popup = PopupTwoButton.newInstance(
                        R.drawable.styleguide_illustration_info,
                        context.getString(R.string.alert_common_error),
                        context.getString(
                            R.string.dialog_confirm_opt_out_description_singular
                        ),
                        context.getString(R.string.common_yes),
                        context.getString(R.string.common_cancel)
                    )
                    popup.setOnClickListener(OptOutUserClickListener(this))
                    if (mOnBindListener != null) {
                        mOnBindListener!!.showPopup(popup)
                    }
                }
            }

            if (!isMe && !isTalrevan) {
                menuItems.addItem(
                    context.getString(R.string.common_report_video),
                    R.drawable.styleguide_icon_24_px_action_report_alert, TalrevanTextView.TextColor.PINK
                ) {
                    // Playback, rotation and the button are all paused before the report flow
                    // starts.
                    if (mKeakPlayerWrapper != null) {
                        mKeakPlayerWrapper!!.pause()
                    }
                    binding.audioRoundThumbnail.pauseRotation()
                    updatePlayerPlayOrPause(false)
                    mPresenter.report(context)
                }
            }

            if (isMe) {
                menuItems.addItem(
                    context.getString(R.string.common_delete), R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK
                ) {
                    val currentPrizeMoney = mPresenter.beat!!.currentPrizeMoney
                    // A beat that won its prize cannot be deleted. An error popup replaces the
                    // confirmation, and only the confirmation's positive button reaches
                    // presenter.delete.
                    if (currentPrizeMoney != null && currentPrizeMoney.isWinnerKeak) {
                        val title = context.getString(R.string.alert_common_error)
                        val content = context.getString(R.string.keak_delete_prizemoney_winner)
                        val ok = context.getString(R.string.commun_ok)
                        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem, title, content, ok)
                        if (mOnBindListener != null) {
                            mOnBindListener!!.showPopup(popup)
                        }
                    } else {
                        val popup = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            context.getString(R.string.common_delete),
                            context.getString(R.string.confirm_keak_delete),
                            context.getString(R.string.common_yes),
                            context.getString(R.string.common_cancel)
                        )
                        popup.setOnClickListener(DeleteBeatClickListener(this))

                        if (mOnBindListener != null) {
                            mOnBindListener!!.showPopup(popup)
                        }
                    }
                }
            }
            menuItems.show(context, object : ActionMenu.ActionMenuListener {
                override fun onDismiss() {
                    mTalrevanApp.isEnableAutoNextVideo = true
                }
            })
        }
    }

    /**
     * The hide feedback message is shown first, then the host reloads the feed.
     */
    override fun reloadFeed() {
        if (mOnBindListener != null) {
            mOnBindListener!!.displaySuccessMessage(context.getString(R.string.hide_user_content_feedback_text))
        }
        if (mOnBindListener != null) {
            mOnBindListener!!.reload()
        }
    }

    /**
     * Blocked in emergency mode. Tapping one's own avatar does nothing, and another author's
     * profile opens through the host.
     */
    fun openAuthorProfile() {
        if (mTalrevanApp.isEmergencyMode) {
            showEmergencyModeActionsAlert()
            return
        }

        if (mPresenter.author != null && !UserManager.isMe(mPresenter.author!!.id)) {
            mPresenter.logVideoProfile(mPresenter.author!!.id)
            if (mOnBindListener != null) {
                mOnBindListener!!.onProfilePictureClicked(mPresenter.author!!.id!!)
            }
            TalrevanLog.addLog(
                "Clicked : open author profile (" +
                        javaClass.simpleName + ")"
            )
        }
    }

    /**
     * Same sign-in gate as the other actions. Signed-in users vote through the presenter, which
     * reports back through showPrizeVoteLoading, onPrizeVoted or showPrizeVotedMessage.
     */
    fun votePrize() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_vote_prize_video")
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.PRIZE_VOTE,
                    mPresenter.beat!!.id,
                    null
                )
            }
            mPresenter.subscribeToPendingActionBus()
        } else mPresenter.votePrize()
    }

    fun loadVideoError() {
        binding.audioLoading.visibility = View.INVISIBLE
    }

    override fun forceClose() {
        if (mOnBindListener != null) {
            mOnBindListener!!.onBindError()
        }
    }

    override fun displaySuccessMessage(message: String?) {
        if (mOnBindListener != null) {
            mOnBindListener!!.displaySuccessMessage(message!!)
        }
    }

    /**
     * Applies the shared isFullScreen flag instantly and without animation, so a freshly attached
     * or rebound item matches the current mode.
     */
    fun updateFullScreen() {
        if (isFullScreen.value) {
            binding.audioActionLayout.alpha = 0f
            binding.audioActionLayout.visibility = View.GONE
            binding.playerLayout.visibility = View.VISIBLE
        } else {
            binding.audioActionLayout.alpha = 1f
            binding.audioActionLayout.visibility = View.VISIBLE
            binding.playerLayout.visibility = View.GONE
        }
    }

    fun updateTopNavigationVisibility() {
        // The bar's tag holds the close-button flag written by showNavigationCloseButton, which
        // bindContent calls before this. The bar stays visible when that flag, the prize banner or
        // the "shared by" line is on.
        val isTopNavigationVisible =
            (binding.shadowNavigationBar.tag as Boolean
                    || binding.audioPrizeInfo.visibility == View.VISIBLE
                    || binding.audioInfo.visibility == View.VISIBLE)

        binding.shadowNavigationBar.visibility = if (isTopNavigationVisible) View.VISIBLE else View.GONE
    }

    /**
     * The tag stores the choice so updateTopNavigationVisibility can read it later without
     * tracking a separate field.
     */
    private fun showNavigationCloseButton(showCloseButton: Boolean) {
        if (showCloseButton) {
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

    override fun updateProgress() {
        // Writes only while playing, so a paused or dragged seek bar is not overwritten. The
        // wrapper's progress is divided by 100; for example, 5000 becomes 50f.
        if (mKeakPlayerWrapper != null && mKeakPlayerWrapper!!.isPlaying) {
            binding.defaultPlayer.setProgress(mKeakPlayerWrapper!!.progress / 100f)
        }
    }

    override fun sharedSuccessFull() {
        if (mOnBindListener != null) {
            mOnBindListener!!.displaySuccessMessage(context.getString(R.string.share_successfull_action_menu))
        }
    }

    override fun showPhoneVerification() {
        val title = context.getString(R.string.prize_page_dialog_title)
        val content = context.getString(R.string.prize_page_dialog_content)
        val positiveText = context.getString(R.string.prize_page_dialog_positive_button_text)
        val negativeText = context.getString(R.string.prize_page_dialog_negative_button_text)

        val popup = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            title, content, positiveText, negativeText
        )
        if (mOnBindListener != null) {
            mOnBindListener!!.onVerificationStart(popup)
        }
    }

    /**
     * Sends the link as plain text through the system chooser. The chooser's IntentSender comes
     * from a broadcast PendingIntent aimed at ExternalShareReceiver and carrying the beat's quest
     * type, so the receiver hears which target was picked.
     */
    override fun actionExternalShare(originalURI: String?) {
        val externalShareIntent = Intent(Intent.ACTION_SEND)
        externalShareIntent.type = "text/plain"
        externalShareIntent.putExtra(Intent.EXTRA_TEXT, originalURI)
        val shareContext = context
        val shareReceiverIntent = ExternalShareReceiver.createShareVideoReceiverIntent(
            shareContext,
            mPresenter.beat!!.questType()
        )
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        // FLAG_IMMUTABLE stops the chooser from altering the broadcast intent.
        val pendingIntent = PendingIntent.getBroadcast(
            shareContext, 0, shareReceiverIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        shareContext.startActivity(
            Intent.createChooser(
                externalShareIntent, shareContext.getString(R.string.common_share),
                pendingIntent.intentSender
            )
        )
    }

    override fun actionInternalShare(originalURI: String?) {
        if (mOnBindListener != null) {
            mOnBindListener!!.internalShare(originalURI!!)
        }
    }

    /**
     * Rewinds and replays the force sound, so quick repeats restart it instead of being ignored.
     * Only the visible buttons animate, the wrapper shakes if one is attached, and the device
     * vibrates.
     */
    override fun animateForce() {
        forcePlayer.seekTo(0)
        forcePlayer.start()
        if (binding.overlayAudioAction.visibility == View.VISIBLE) {
            binding.overlayAudioAction.animateValid()
        }
        if (binding.defaultPlayer.visibility == View.VISIBLE) {
            binding.defaultPlayer.animateForce()
        }
        binding.imgForceAnim.visibility = View.VISIBLE
        val videoView = mKeakPlayerWrapper
        val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        videoView?.startAnimation(animation)

        vibrate()

        binding.imgForceAnim.alpha = 0f
        binding.imgForceAnim.scaleX = 0f
        binding.imgForceAnim.scaleY = 0f
        // The overlay icon grows from nothing to full size after a 10 ms delay over 100 ms. It
        // holds for 700 ms, shrinks over 100 ms, and is then set to GONE, about 910 ms in all.
        binding.imgForceAnim.animate().alpha(1f).scaleX(1f).setStartDelay(10).scaleY(1f).setDuration(100)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                binding.imgForceAnim.animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(700)
                    .setDuration(100)
                    .setInterpolator(DecelerateInterpolator()).withEndAction {
                        binding.imgForceAnim.visibility = View.GONE
                    }.start()

            }.start()
    }

    /**
     * Vibrates for 150 ms. From API 26 it uses a one-shot VibrationEffect at default amplitude;
     * earlier releases use the long-duration overload. Devices without a vibrator are skipped.
     */
    private fun vibrate() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (v != null && v.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(150)
            }
        }
    }

    fun enableMaskUserOption() {
        mPresenter.enableMaskUserOption()
    }

    /**
     * This is the follow button's click path, wired by updateFollowButtonTextAsUnFollowed.
     * Anonymous users get the sign-in flow with a pending subscribe action.
     */
    fun subscribeToAuthor() {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            mPresenter.subscribeToPendingActionBus()
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.KEAK_SUBSCRIBE,
                    mPresenter.beat!!.id, null
                )
            }
        } else mPresenter.follow(true)
    }

    override fun updateFollowButtonTextAsFollowed() {
        // Clearing the listener makes the followed label inert until it is switched back to the
        // unfollowed state.
        binding.overlayAudioInfo.setSubscribeClickListener(null)
        binding.overlayAudioInfo.setSubscribeText(context.getString(R.string.profile_relationship_followed))
        binding.overlayAudioInfo.setSubscribeTextState(true)
    }

    override fun updateFollowButtonTextAsUnFollowed() {
        binding.overlayAudioInfo.setSubscribeClickListener { subscribeToAuthor() }
        binding.overlayAudioInfo.setSubscribeText(context.getString(R.string.profile_action_follow))
        binding.overlayAudioInfo.setSubscribeTextState(false)
    }

    override fun showFollowButton(display: Boolean) {
        binding.overlayAudioInfo.showSubscribeText(display)
    }

    private fun showTipButton(visible: Boolean) {
        binding.overlayVideoGift.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Same gate as the other actions. Signed-in users go to presenter.tip, and continueTip then
     * opens the donation curtain through the host with the content type "beats".
     */
    private fun tipVideo() {
        ViewUtils.preventDoubleClick(binding.overlayVideoGift)

        TalrevanLog.addLog("Clicked : tip (" + javaClass.simpleName + ")")
        mPresenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_tip")
            mPresenter.subscribeToPendingActionBus()
            if (mOnBindListener != null) {
                mOnBindListener!!.showAuthenticationMenu(
                    AnalyticsConstants.AuthenTrigger.KEAK_TIP,
                    getBeat()!!.id, null
                )
            }
        } else mPresenter.tip()
    }

    override fun continueTip(contentId: String?, type: String?, achievementType: String?) {
        if (mOnBindListener != null) {
            mOnBindListener!!.showDonationCurtain(contentId, "beats", AnalyticsConstants.ContentType.BEAT, type, achievementType)
        }
    }

    /**
     * A beat that is already sponsored gets an info popup instead of a second promotion. Otherwise
     * the host opens the promotion flow with the presenter's beat.
     */
    private fun promoteBeat() {
        TalrevanLog.addLog("Clicked : promote (" + javaClass.simpleName + ")")
        if (getBeat()!!.sponsored) {
            val title = context.getString(R.string.promote_content_error_already_in_promotion_title)
            val message = context.getString(R.string.promote_content_error_already_in_promotion_message)
            val ok = context.getString(R.string.alert_common_confirm)
            val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, ok)
            if (mOnBindListener != null) {
                mOnBindListener!!.showPopup(popup)
            }
        } else {
            mPresenter.logContentPromoteClicked()
            if (mOnBindListener != null) {
                mOnBindListener!!.onPromoteVideo(mPresenter.beat!!)
            }
        }
    }

    /**
     * Casts the context to Activity and locks it to portrait.
     */
    override fun updateRequestedOrientation() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onTipSuccess(tipAmount: Int) {
        mPresenter.onTipSuccess(tipAmount)
    }

    /**
     * The presenter's count is updated as well as the label, so later reads see the new number.
     */
    override fun updateCommentCount(commentCount: Int) {
        mPresenter.updateCommentCount(commentCount)
        binding.overlayAudioAction.setCommentNumberText(FormatUtils.getFormattedNumberOrEmptyIfZero(commentCount))
    }

    override fun displayLargeDonationAnimation(data: BaseDonation.AnimationData?) {
        // Donation animations are skipped in fullscreen, where the action layout is hidden.
        if (!isFullScreen.value) {
            binding.donationAnimationLarge.visibility = View.VISIBLE
            binding.donationAnimationLarge.playAnimation(data!!)
        }
    }

    override fun displayMiniDonationAnimation(data: BaseDonation.AnimationData?) {
        if (!isFullScreen.value) {
            binding.donationAnimationMini.visibility = View.VISIBLE
            binding.donationAnimationMini.playAnimation(data!!)
        }
    }

    override fun showQuestCurtainDismissible() {
        showCurrentQuestCurtain(false)
    }

    private fun showCurrentQuestCurtain(fromUserAction: Boolean) {
        // Needs a listener and a beat whose quests list is non-null and non-empty.
        if (mOnBindListener != null && !getBeat()!!.quests!!.isEmpty()) {
            mOnBindListener?.showQuestCurtain(fromUserAction)
        }
    }

    /**
     * Returns the first quest, or null when there are none. A quest without a user gets the
     * presenter's author written into it, which changes the object held by the bound beat.
     */
    fun getCurrentQuest(): Quest? {
        val quests = getBeat()!!.quests
        return if (quests != null && !quests.isEmpty()) {
            quests[0]!!.also {
                if (it.user == null) {
                    it.user = mPresenter.author
                }
            }
        } else {
            null
        }
    }
}
