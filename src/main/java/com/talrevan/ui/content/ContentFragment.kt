/*
 * Shows one piece of content full screen: a keak, a live stream or its replay, a rotatable keak,
 * or a battle. onViewCreated injects dependencies, attaches the fragment to ContentPresenter,
 * builds the shared KeakPlayerWrapper and calls bindContent, which picks a presenter call from the
 * argument Bundle. The loaded model then arrives through one of the ContentMvpView bind methods.
 * Each bind method adds an item view to contentLayout and wires it to the player. Navigation
 * callbacks set mPauseVideo before opening another screen, and onStart/onStop read it to decide
 * whether playback pauses. The companion factories build the Bundles that bindContent and the bind
 * methods read back.
 */
package com.talrevan.ui.content

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.ActivityContentBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.battle.BattleItemView
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.livestream.FloatingInputActivity
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.service.singlemedia.PlayerServiceCallback
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.prizemoney.PrizeMoneyFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.curtain.QuestCurtain
import com.talrevan.ui.quest.curtain.QuestCurtainInteractionListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.share.ShareVideoFragment
import com.talrevan.ui.stats.StatsActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.tip.TipCurtain
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.PullBackLayout
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.LiveItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the view for ContentPresenter and as the listener for its item views, the quest curtain
 * and the PullBackLayout, so each screen action comes back into one of these overrides.
 */
class ContentFragment :
    RxFragment(), ContentMvpView, RotatableKeakItemView.RotatableKeakItemViewListener, OnBindListener,
    QuestCurtainInteractionListener, PullBackLayout.Callback {
    private var _binding: ActivityContentBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has set _binding.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Each item-view field stays null until the matching bind method runs, so calls through ?.
     * reach only the content type actually shown.
     */
    private var rotatableKeakItemView: RotatableKeakItemView? = null
    private var liveItemView: LiveItemView? = null

    /**
     * Filled by the activity component in onViewCreated. If the host activity is not a
     * BaseActivity it stays null, and every presenter call becomes a no-op.
     */
    @JvmField
    @Inject
    var mContentPresenter: ContentPresenter? = null
    private var mKeakItemView: KeakItemView? = null
    private var mBattleItemView: BattleItemView? = null
    /**
     * Created in onViewCreated before bindContent, because every bind method touches it;
     * bindRotatableKeak replaces it with a fresh instance.
     */
    private lateinit var mKeakPlayerWrapper: KeakPlayerWrapper
    /**
     * Second player, used only by battles for the opponent's video; it is created lazily in
     * bindBattle and set back to null in onDestroyView.
     */
    private var mOpponentPlayerWrapper: KeakPlayerWrapper? = null
    /**
     * The single MutableBoolean instance handed to whichever item view is bound, so the view and
     * the fragment share one fullscreen flag object.
     */
    private val isFullscreen: MutableBoolean = MutableBoolean(false)
    /**
     * New random value each time the view is created. It is passed to the comments and playlist
     * fragments and to setEventFilter, which ties their events to this screen instance.
     */
    private var mUUID: String? = null
    /**
     * When true at the moment the fragment is hidden, onFragmentVisible(false) pauses both players
     * and unbinds the player service; it is reset to false whenever the fragment becomes visible
     * again.
     */
    private var mPauseVideo = false
    /**
     * Recorded from the main player when the fragment is hidden, and read when it is shown to
     * decide whether to resume playback.
     */
    private var wasPlaying = false
    /**
     * Keak id kept across the permission request, because the launcher callback receives no id of
     * its own.
     */
    private var pendingKeakId: String? = null

    @JvmField
    @Inject
    var mTalrevanApp: TalrevanApp? = null

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // CheckResult is suppressed because the returned Disposable from subscribe is not kept.
        @SuppressLint("CheckResult")
        override fun onReceive(context: Context?, intent: Intent?) {
            // ACTION_CLOSE is the only action acted on; any other action, or a null intent, is
            // ignored.
            when (intent?.action) {
                ACTION_CLOSE -> {
                    // Close the screen after a short delay
                    Single.just(true)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ activity?.onBackPressed() }) { throwable ->
                            TalrevanLog.addLog(throwable)
                        }
                }
            }
        }
    }

    /**
     * Attached to the main player by each bind method except bindBattle; a video error only
     * reveals errorLayout.
     */
    private val keakCallback: KeakPlayerWrapper.KeakPlayerCallbacks = object : KeakPlayerWrapper.KeakPlayerCallbacks {

        override fun onVideoError() {
            binding.errorLayout.visibility = View.VISIBLE
        }
    }
    private val playerServiceCallback: PlayerServiceCallback = object : PlayerServiceCallback {
        // Always false: this screen holds a single item, so the player service has no next item to
        // move to.
        override fun hasNext(): Boolean {
            return false
        }
    }
    /**
     * Decides whether onFragmentVisible(true) rebinds the player service. Keaks, rotatable keaks
     * and replays set it true; battles and live streams that are not replays set it false, which
     * also makes onStop force a pause.
     */
    private var mEnableBackgroundPlay = true
    /**
     * Set once by onPullComplete, so later pull progress cannot change the background alpha and a
     * second completion cannot trigger a second back press.
     */
    private var isFinishing = false

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires. When PermissionsUtils invokes the callback with both an
     * activity and a pending keak id, this screen is popped first and then the live activity
     * starts with REQUEST_CODE_LIVE.
     */
    private val livePermissionLauncher: ActivityResultLauncher<Array<String>> =
        PermissionsUtils.registerStudioPermissionsRequest(this) {
            activity?.let { activity ->
                pendingKeakId?.let { keakId ->
                    activity.onBackPressed()
                    LiveStreamMainActivityGLES.startForResult(activity, keakId, REQUEST_CODE_LIVE)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = ActivityContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mContentPresenter?.attachView(this)
        mUUID = UUID.randomUUID().toString()
        // The player must exist before bindContent runs below, because the lateinit field is read
        // by every bind method.
        mKeakPlayerWrapper = KeakPlayerWrapper(context)
        mKeakPlayerWrapper.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mKeakPlayerWrapper.initPlayer()

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }

        // Retry simply reruns bindContent, which hides errorLayout again before asking the
        // presenter once more.
        binding.messageError.setOnActionClickListener { bindContent() }

        binding.livestreamCompletedButton.setOnClickListener { goToStudio() }

        binding.puller.setCallback(this)

        val intentFilter = IntentFilter().apply {
            addAction(ACTION_CLOSE)
        }
        // Paired with unregisterReceiver in onDestroyView, so the close broadcast is heard only
        // while this view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mBroadcastReceiver, intentFilter)

        // Called last so the binding, the player and the listeners are all ready before any bind
        // callback arrives.
        bindContent()
    }

    /**
     * Checks keys in a fixed priority: keak id, then slug, then battle id. A Bundle holding none
     * of them, or a null Bundle, leaves the screen empty. Origin may be null and is passed through
     * unchanged.
     */
    private fun bindContent() {
        binding.errorLayout.visibility = View.GONE
        arguments?.let { args ->
            when {
                args.containsKey(ARG_KEAK_ID) -> {
                    mContentPresenter?.bindKeak(args.getString(ARG_KEAK_ID), args.getString(ARG_ORIGIN))
                }
                args.containsKey(ARG_KEAK_SLUG) -> {
                    mContentPresenter?.bindKeakBySlug(args.getString(ARG_KEAK_SLUG), args.getString(ARG_ORIGIN))
                }
                args.containsKey(ARG_BATTLE_ID) -> mContentPresenter?.bindBattle(args.getString(ARG_BATTLE_ID), args.getString(ARG_ORIGIN))
            }
        }
    }

    override fun bindKeak(keak: Keak, origin: String?) {
        // A detached fragment has no context, so a late result is dropped instead of throwing from
        // requireContext.
        if (this.context == null) return
        mKeakItemView = KeakItemView(requireContext())
        // Adds a new view to contentLayout each time it is called; nothing here removes a
        // previously added one.
        binding.contentLayout.addView(mKeakItemView)
        mKeakItemView?.bindContent(keak, isFullscreen, origin, this)
        mKeakItemView?.enableMaskUserOption()
        val args = arguments
        // Only newInstanceKeak and newInstanceKeakBySlug store an affiliation token; the other
        // factories leave it null.
        if (args != null) {
            mKeakItemView?.bindAffiliationToken(args.getString(ARG_AFFILIATION_TOKEN))
        }

        mEnableBackgroundPlay = true
        // Wiring order: callbacks, then attach to the view, then viewMediaItem, then configure,
        // bind the service and play. Background play is enabled, so the service is bound here and
        // again on every onFragmentVisible(true).
        mKeakPlayerWrapper.addCallbacks(keakCallback)
        mKeakPlayerWrapper.setPlayerServiceCallback(playerServiceCallback)
        mKeakItemView?.attachKeakPlayerWrapper(mKeakPlayerWrapper)

        mKeakItemView?.viewMediaItem()

        mKeakPlayerWrapper.configurePlayer(keak)
        mKeakPlayerWrapper.bindPlayerService()
        mKeakPlayerWrapper.play()

        arguments?.run {
            // Opening the comment input takes precedence: if ARG_GO_TO_COMMENT is true, any
            // ARG_COMMENT_ID is ignored.
            if (getBoolean(ARG_GO_TO_COMMENT, false)) {
                mKeakItemView?.commentKeak()
            } else if (containsKey(ARG_COMMENT_ID)) {
                mKeakItemView?.showCommentKeak(getString(ARG_COMMENT_ID))
            }

            // The key's presence, not its value, triggers sharing. For example,
            // newInstanceKeakShare(id, null, origin) still stores the key, the value is null, and
            // generateExternalShare runs; a non-empty text goes straight to actionExternalShare.
            if (containsKey(ARG_SHARE_TEXT)) {
                getString(ARG_SHARE_TEXT).run {
                    if (isNullOrEmpty()) {
                        mKeakItemView?.generateExternalShare()
                    } else {
                        mKeakItemView?.actionExternalShare(requireNotNull(this))
                    }
                }
            }
        }

        mKeakItemView?.updateRequestedOrientation()
    }

    /**
     * Same pattern as bindKeak, but the player setup depends on whether the live keak is a replay
     * and whether the app is in the background.
     */
    override fun bindLive(keak: Keak, origin: String?) {
        if (this.context == null) return
        liveItemView = LiveItemView(requireContext())
        binding.contentLayout.addView(liveItemView)
        liveItemView?.bindContent(keak, isFullscreen, origin, this)
        val args = arguments
        if (args != null) {
            liveItemView?.bindAffiliationToken(args.getString(ARG_AFFILIATION_TOKEN))
        }

        val isReplay = LiveStreamManager.isReplay(liveItemView?.keak)

        // A replay behaves like an ordinary keak: background play on, the service bound, playback
        // started.
        if (isReplay) {
            mEnableBackgroundPlay = true
            liveItemView?.enableMaskUserOption()
            mKeakPlayerWrapper.addCallbacks(keakCallback)
            mKeakPlayerWrapper.setPlayerServiceCallback(playerServiceCallback)
            liveItemView?.attachKeakPlayerWrapper(mKeakPlayerWrapper)
            liveItemView?.viewMediaItem()
            mKeakPlayerWrapper.configurePlayer(liveItemView?.keak)
            mKeakPlayerWrapper.bindPlayerService()
            mKeakPlayerWrapper.play()
            liveItemView?.reLoadInfo()
        } else if (mTalrevanApp?.isAppBackground != true) {
            mKeakPlayerWrapper.unbindPlayerService()
            mEnableBackgroundPlay = false
            liveItemView?.enableMaskUserOption()
            mKeakPlayerWrapper.addCallbacks(keakCallback)
            liveItemView?.attachKeakPlayerWrapper(mKeakPlayerWrapper)
            liveItemView?.viewMediaItem()
            mKeakPlayerWrapper.configurePlayer(liveItemView?.keak)
            pauseVideo()
            liveItemView?.reLoadInfo()
        }

        // Unlike keaks, live content reads no comment arguments; only the share key is honoured,
        // with the same empty-means-generate rule.
        arguments?.run {
            if (containsKey(ARG_SHARE_TEXT)) {
                getString(ARG_SHARE_TEXT).run {
                    if (isNullOrEmpty()) {
                        liveItemView?.generateExternalShare()
                    } else {
                        liveItemView?.actionExternalShare(requireNotNull(this))
                    }
                }
            }
        }

        liveItemView?.updateRequestedOrientation()

        val isLandscape = liveItemView?.keak?.isLandscape == true
        // The rotate hint shows only for landscape content viewed in a non-landscape
        // configuration. The isAdded and isStateSaved checks avoid a fragment transaction after
        // state has been saved.
        if (isLandscape && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && isAdded && !isStateSaved) {
            val popupMessage = getString(R.string.live_viewer_landscape_title)
            PopupFeedback.show(
                R.drawable.styleguide_icon_80_px_misc_rotate_default,
                popupMessage,
                parentFragmentManager,
                null
            )
        }
    }

    /**
     * Differs from bindKeak in three ways: origin must be non-null (requireNotNull throws
     * otherwise), the fragment listens to the view's orientation changes, and the player is torn
     * down and rebuilt before use.
     */
    override fun bindRotatableKeak(keak: Keak, origin: String?) {
        if (this.context == null) return

        rotatableKeakItemView = RotatableKeakItemView(requireContext(), null)
        binding.contentLayout.addView(rotatableKeakItemView)
        rotatableKeakItemView?.bindView(keak, isFullscreen, requireNotNull(origin), this)
        val args = arguments
        if (args != null) {
            rotatableKeakItemView?.bindAffiliationToken(args.getString(ARG_AFFILIATION_TOKEN))
        }

        mEnableBackgroundPlay = true

        // Removed again in onDestroyView; without that the view would keep a reference to this
        // fragment.
        rotatableKeakItemView?.addOnOrientationChangeListener(this)

        // The wrapper built in onViewCreated is stopped, stripped of callbacks and released before
        // being replaced, so only one player instance stays alive.
        mKeakPlayerWrapper.stop()
        mKeakPlayerWrapper.clearCallbacks()
        mKeakPlayerWrapper.releasePlayer()
        mKeakPlayerWrapper = KeakPlayerWrapper(context)
        mKeakPlayerWrapper.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mKeakPlayerWrapper.initPlayer()

        mKeakPlayerWrapper.addCallbacks(keakCallback)
        mKeakPlayerWrapper.setPlayerServiceCallback(playerServiceCallback)
        rotatableKeakItemView?.attachKeakPlayerWrapper(mKeakPlayerWrapper)

        rotatableKeakItemView?.viewMediaItem()

        mKeakPlayerWrapper.configurePlayer(keak)
        mKeakPlayerWrapper.bindPlayerService()
        mKeakPlayerWrapper.play()

        arguments?.run {
            if (getBoolean(ARG_GO_TO_COMMENT, false)) {
                rotatableKeakItemView?.commentKeak()
            } else if (containsKey(ARG_COMMENT_ID)) {
                rotatableKeakItemView?.showCommentKeak(getString(ARG_COMMENT_ID))
            }

            if (containsKey(ARG_SHARE_TEXT)) {
                getString(ARG_SHARE_TEXT).run {
                    if (isNullOrEmpty()) {
                        rotatableKeakItemView?.generateExternalShare()
                    } else {
                        rotatableKeakItemView?.actionExternalShare(requireNotNull(this))
                    }
                }
            }
        }
    }

    /**
     * A battle uses two players: the creator's keak on mKeakPlayerWrapper, and the opponent's keak
     * on mOpponentPlayerWrapper. Background play is off, so onStop always pauses both.
     */
    override fun bindBattle(battle: Battle, origin: String?) {
        if (this.context == null) return
        mBattleItemView = BattleItemView(requireContext())
        binding.contentLayout.addView(mBattleItemView)
        mBattleItemView?.bindContent(battle, isFullscreen, origin, this)
        mBattleItemView?.enableMaskUserOption()

        mKeakPlayerWrapper.unbindPlayerService()
        mEnableBackgroundPlay = false

        mBattleItemView?.attachKeakPlayerWrapper(mKeakPlayerWrapper)
        mKeakPlayerWrapper.configurePlayer(mBattleItemView?.getBattle()?.creator?.keak)

        // Reuses an existing opponent player; one is built only on the first battle bind since the
        // last onDestroyView.
        if (mOpponentPlayerWrapper == null) {
            mOpponentPlayerWrapper = KeakPlayerWrapper(activity)
            mOpponentPlayerWrapper?.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            requireNotNull(mOpponentPlayerWrapper).initPlayer()
        }
        mBattleItemView?.attachOpponentPlayerWrapper(requireNotNull(mOpponentPlayerWrapper))
        mBattleItemView?.viewMediaItem()
        mOpponentPlayerWrapper?.configurePlayer(mBattleItemView?.getBattle()?.opponent?.keak)
        // Only the creator's video starts; the opponent player is configured but held paused.
        mOpponentPlayerWrapper?.pause()
        mKeakPlayerWrapper.play()

        // Info is reloaded unless remainingTime is exactly 0; a null remainingTime also differs
        // from 0 and so reloads.
        if (mBattleItemView?.getBattle()?.remainingTime != 0) {
            mBattleItemView?.reLoadInfo()
        }

        // Same comment precedence as keaks; battles have no share handling here.
        arguments?.run {
            if (getBoolean(ARG_GO_TO_COMMENT, false)) {
                mBattleItemView?.commentBattle()
            } else if (containsKey(ARG_COMMENT_ID)) {
                mBattleItemView?.showCommentBattle(getString(ARG_COMMENT_ID))
            }
        }

        mBattleItemView?.updateRequestedOrientation()
    }

    override fun onStart() {
        super.onStart()

        // Visibility handling runs only when this fragment is the top back stack entry. For
        // example, with 3 entries the entry at index 2 is read, and its name must equal the tag
        // this fragment was added under; an empty back stack skips it entirely.
        val backStackEntryCount = parentFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            val backStackEntry =
                parentFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            val topFragment =
                parentFragmentManager.findFragmentByTag(backStackEntry.name)
            if (topFragment == this) {
                onFragmentVisible(true)
            }
        }
    }

    override fun onStop() {
        // Content without background play (battles, non-replay live) is forced to pause when
        // stopped, whatever the last navigation set.
        if (!mEnableBackgroundPlay) {
            mPauseVideo = true
        }

        // Unlike onStart, the hidden path runs without checking the back stack position.
        onFragmentVisible(false)
        super.onStop()
    }

    override fun onDestroyView() {
        // Teardown order: orientation listener, then the broadcast receiver, then each player
        // (stop, clear callbacks, release, detach from its parent), then the presenter.
        rotatableKeakItemView?.removeOrientationChangeListener()

        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(mBroadcastReceiver)
        }

        mKeakPlayerWrapper.stop()
        mKeakPlayerWrapper.clearCallbacks()
        mKeakPlayerWrapper.releasePlayer()
        // The wrapper is removed from whichever ViewGroup holds it, so the same instance is not
        // left attached to a parent view.
        if (mKeakPlayerWrapper.parent is ViewGroup) {
            val viewGroup = mKeakPlayerWrapper.parent as ViewGroup
            viewGroup.removeView(mKeakPlayerWrapper)
        }

        mOpponentPlayerWrapper?.stop()
        mOpponentPlayerWrapper?.clearCallbacks()
        mOpponentPlayerWrapper?.releasePlayer()
        if (mOpponentPlayerWrapper?.parent is ViewGroup) {
            val viewGroup = mOpponentPlayerWrapper?.parent as ViewGroup
            viewGroup.removeView(mOpponentPlayerWrapper)
        }
        // Cleared so the next bindBattle builds a fresh opponent player for the new view.
        mOpponentPlayerWrapper = null
        mContentPresenter?.detachView()
        super.onDestroyView()
    }

    override fun showProgress(show: Boolean) {
        binding.contentProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled results and request codes not listed below
        // fall through silently.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_VERIFICATION -> mKeakItemView?.votePrize()
                REQUEST_CODE_TIP -> if (data != null) {
                    // A missing extra reads as 0 and is ignored. The amount goes to both the keak
                    // and live views, and whichever is null does nothing.
                    val amount = data.getIntExtra(EXTRA_TIP_AMOUNT, 0)
                    if (amount != 0) {
                        mKeakItemView?.onTipSuccess(amount)
                        liveItemView?.onTipSuccess(amount)
                    }
                }
                REQUEST_CODE_SEND_COMMENT -> if (data != null) {
                    liveItemView?.postComment(data.getStringExtra(EXTRA_INPUT_TEXT))
                }
                REQUEST_CODE_EDIT_VIDEO -> if (data != null) {
                    // The keak view wins when present; the live view receives the status only when
                    // no keak view exists.
                    if (mKeakItemView != null) {
                        mKeakItemView?.updateVideoPrivacyStatus(data.getStringExtra(EXTRA_PRIVATE_STATUS))
                    } else {
                        liveItemView?.updateVideoPrivacyStatus(data.getStringExtra(EXTRA_PRIVATE_STATUS))
                    }
                }
            }
        }
    }

    override fun playVideo() {
        // The main player's visibility picks the target; when it is not VISIBLE, only the opponent
        // player is asked to play.
        if (mKeakPlayerWrapper.visibility == View.VISIBLE) {
            mKeakPlayerWrapper.play()
        } else {
            mOpponentPlayerWrapper?.play()
        }
    }

    override fun pauseVideo() {
        // Pauses both players, because either one may be the one playing.
        mKeakPlayerWrapper.pause()
        mOpponentPlayerWrapper?.pause()
    }

    /**
     * Called with true from onStart, and with false from onStop. Both paths return early when
     * mTalrevanApp is null, i.e. when injection did not happen.
     */
    private fun onFragmentVisible(visible: Boolean) {
        Timber.d("visible: %s", visible)
        if (visible) {
            if (mTalrevanApp == null) return

            // Cleared on show, so each navigation sets the flag afresh before the next hide.
            mPauseVideo = false
            if (wasPlaying) {
                playVideo()
            }

            reloadCurrentItem()

            rotatableKeakItemView?.initOnOrientationChangedListener()
            mKeakPlayerWrapper.initOnOrientationChangedListener()

            // Only content flagged for background play rebinds the service; battles and live
            // streams stay unbound.
            if (mEnableBackgroundPlay) {
                mKeakPlayerWrapper.bindPlayerService()
            }

            mKeakPlayerWrapper.limitTrackSelection(false)

        } else {
            if (mTalrevanApp == null) return

            // Captured before any pause below; otherwise the pause would make every resume see
            // "not playing". Only the main player's state is recorded.
            wasPlaying = mKeakPlayerWrapper.isPlaying

            // Pausing and unbinding happen only for navigations that set mPauseVideo or content
            // without background play. Comments and playlist overlays keep the video running.
            if (mPauseVideo) {
                pauseVideo()
                mKeakPlayerWrapper.unbindPlayerService()
            }

            rotatableKeakItemView?.disableOrientationListener()
            mKeakPlayerWrapper.disableOrientationListener()
            liveItemView?.stopLiveUpdates()
        }
    }

    /**
     * Every item view is null-checked, so only the one actually bound reloads.
     */
    private fun reloadCurrentItem() {
        mKeakItemView?.reLoadInfo()
        mBattleItemView?.reLoadInfo()
        rotatableKeakItemView?.reLoadInfo()
        liveItemView?.reLoadInfo()
    }

    override fun onBindError() {
        binding.errorLayout.visibility = View.VISIBLE
        // The arguments null check comes first because requireArguments throws on null. Live
        // content shows the completed layout with the studio button; anything else shows the retry
        // message.
        if (arguments != null && requireArguments().getBoolean(ARG_IS_LIVE)) {
            binding.messageError.visibility = View.GONE
            binding.livestreamCompletedLayout.visibility = View.VISIBLE
        } else {
            binding.messageError.visibility = View.VISIBLE
            binding.livestreamCompletedLayout.visibility = View.GONE
        }
    }

    /**
     * A positive click opens phone verification; its RESULT_OK comes back as
     * REQUEST_CODE_VERIFICATION and triggers votePrize on the keak view.
     */
    override fun onVerificationStart(popupTwoButton: PopupTwoButton) {
        popupTwoButton.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                startActivityForResult(
                    PhoneVerificationActivity.intent(requireContext()),
                    REQUEST_CODE_VERIFICATION
                )
            }
        })

        // Shown only while the fragment is added and its state is not saved, like the other popups
        // here.
        if (isAdded && !isStateSaved) {
            popupTwoButton.show(parentFragmentManager, popupTwoButton.tag)
        }
    }

    override fun onBeatDetailOpen(beat: Beat, origin: String?) {
        // Setting the flag makes onStop pause and unbind the player while the beat screen covers
        // this one.
        mPauseVideo = true
        (parentFragment as? ParentFragment)?.addChildFragment(
            BeatContentFragment.newInstance(beat, origin ?: ""),
            ProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onOpenComments(content: IMediaItem, commentId: String?, origin: String?, videoWasPlaying: Boolean) {
        // The shared mUUID filters events, and mPauseVideo is false, so the video keeps playing
        // under the comments unless background play is off.
        mContentPresenter?.setEventFilter(mUUID)
        mPauseVideo = false
        // The smart casts pick the Keak or the Battle overload of newInstance; any other
        // IMediaItem opens nothing.
        if (content is Keak) {
            (parentFragment as? ParentFragment)?.addChildFragment(
                CommentsFragment.newInstance(content, commentId, origin, mUUID, videoWasPlaying),
                COMMENTS_FRAGMENT_TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        } else if (content is Battle) {
            (parentFragment as? ParentFragment)?.addChildFragment(
                CommentsFragment.newInstance(content, commentId, origin, mUUID, videoWasPlaying),
                COMMENTS_FRAGMENT_TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun onOpenShare(keak: Keak, origin: String?) {
        mPauseVideo = true
        (parentFragment as? ParentFragment)?.addChildFragment(
            ShareVideoFragment.newInstance(keak, origin ?: ""),
            SHARE_VIDEO_FRAGMENT_TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun onOpenAddToPlaylist(contentType: String, contentId: String?, presetPlaylistTitle: String?, origin: String?, videoWasPlaying: Boolean) {
        // Same handling as comments: the event filter is set and playback is left running under
        // the overlay.
        mContentPresenter?.setEventFilter(mUUID)
        mPauseVideo = false
        (parentFragment as? ParentFragment)?.addChildFragment(
            AddContentToPlaylistFragment.newInstance(
                contentType,
                contentId,
                presetPlaylistTitle,
                origin,
                mUUID,
                videoWasPlaying
            ),
            AddContentToPlaylistFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        // Uses childFragmentManager, so the menu belongs to this fragment rather than to its
        // parent.
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    override fun displaySuccessMessage(message: String, listener: PopupDismissListener?) {
        if (isAdded && !isStateSaved) {
            PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                message,
                parentFragmentManager,
                listener
            )
        }
    }

    override fun onProfilePictureClicked(userId: String) {
        // Profile and prize-money screens fully cover this one, so the video is paused when this
        // fragment stops.
        mPauseVideo = true
        (parentFragment as? ParentFragment)?.addChildFragment(
            ProfileFragment.newInstance(userId),
            ProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onPrizeMoneyClicked(prizeMoneyId: String) {
        mPauseVideo = true
        (parentFragment as? ParentFragment)?.addChildFragment(
            PrizeMoneyFragment.newInstanceById(prizeMoneyId),
            PRIZE_MONEY_FRAGMENT_TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun openCommentInput(keakId: String?) {
        // The typed text returns as REQUEST_CODE_SEND_COMMENT and is posted through the live view
        // only.
        FloatingInputActivity.startForResult(this, REQUEST_CODE_SEND_COMMENT)
    }

    override fun showDonationCurtain(targetId: String?, targetType: String?, contentType: String?, username: String?, userId: String?) {
        // A missing origin becomes an empty string. The tip amount returns through
        // REQUEST_CODE_TIP.
        val origin = arguments?.getString(ARG_ORIGIN).orEmpty()
        TipCurtain.display(this, REQUEST_CODE_TIP, username, userId, targetId, targetType, contentType, origin)
    }

    override fun onEditVideo(keak: Keak?) {
        // The new privacy status returns as EXTRA_PRIVATE_STATUS under REQUEST_CODE_EDIT_VIDEO.
        EditVideoPrivacyActivity.startForResult(
            this,
            keak?.privacyStatus,
            true,
            REQUEST_CODE_EDIT_VIDEO
        )
    }

    override fun onShowStats(mediaItem: IMediaItem) {
        // Pauses through the presenter before leaving. Keaks and beats map to the "keaks" and
        // "beats" stats kinds; any other media item opens nothing.
        mContentPresenter?.pauseVideo()
        if (mediaItem is Keak) {
            StatsActivity.start(this, "keaks", mediaItem.provideId())
        } else if (mediaItem is Beat) {
            StatsActivity.start(this, "beats", mediaItem.provideId())
        }
    }

    override fun showPopup(popup: BasePopup) {
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    private fun goToStudio() {
        // Reached from the button in the live-completed layout that onBindError shows.
        if (activity != null) {
            NewStudioActivity.startFreestyle(activity)
        }
    }

    override fun onPromoteVideo(mediaItem: IMediaItem) {
        mPauseVideo = true
        // Falls back to AnalyticsConstants.Key.UNKNOWN when no origin argument exists, unlike the
        // quest and tip paths, which use an empty string.
        val origin: String =
            arguments?.getString(ARG_ORIGIN) ?: AnalyticsConstants.Key.UNKNOWN
        PromoteContentActivity.startForResult(this, mediaItem, origin, REQUEST_CODE_PROMOTE)
    }

    override fun internalShare(shareMessage: String) {
        (parentFragment as? ParentFragment)?.addChildFragment(
            FindChatFriendFragment.newInstance(shareMessage),
            FindChatFriendFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun showQuestCurtain(preventAutoNext: Boolean) {
        val origin: String = arguments?.getString(ARG_ORIGIN) ?: ""
        QuestCurtain.display(this, preventAutoNext, origin)
    }

    override fun dismissQuestCurtain() {
        QuestCurtain.dismissIfPossible(this)
    }

    override fun askStudioPermissionForLive(keakId: String) {
        // Stored first because the launcher callback reads pendingKeakId to know which live stream
        // to start.
        pendingKeakId = keakId
        PermissionsUtils.askStudioPermissions(livePermissionLauncher)
    }

    override fun getCurrentQuest(): Quest? {
        // The keak view is asked first, then the rotatable view; null when neither is bound.
        return if (mKeakItemView != null) mKeakItemView?.getCurrentQuest() else rotatableKeakItemView?.getCurrentQuest()
    }

    override fun openQuestDetail(questId: String) {
        // The quest detail activity covers this screen, so the video pauses on stop.
        mPauseVideo = true
        val origin = arguments?.getString(ARG_ORIGIN).orEmpty()
        QuestDetailActivity.start(this, questId, origin)
    }

    /*
    Puller code section
     */
    override fun onPullStart() {
        // The battle countdown stops while the user drags, and onPullCancel restarts it.
        mBattleItemView?.enableUpdateRemainingTime(false)
    }

    override fun onPull(progress: Float) {
        if (!isFinishing) {
            // The background fades with the drag: progress 0 gives alpha 1, progress 0.4 gives
            // alpha 0.6, and progress 1 gives alpha 0.
            binding.contentBackground.alpha = 1.0f - progress
        }
    }

    override fun onPullCancel() {
        mBattleItemView?.enableUpdateRemainingTime(true)
    }

    override fun onPullComplete() {
        // Runs at most once. The callback is cleared and isFinishing is set before going back, so
        // repeated completions are ignored.
        if (activity != null && !isFinishing) {
            isFinishing = true
            binding.contentBackground.alpha = 0.0f
            binding.puller.clearCallback()
            activity?.onBackPressed()
        }
    }

    companion object {
        @JvmField
        val TAG: String = ContentFragment::class.java.simpleName

        /**
         * Private action string; only a broadcast built with this exact value closes the screen.
         */
        private const val ACTION_CLOSE = "ContentActivity.action.close"

        private const val ARG_KEAK_ID = "ARG_KEAK_ID"
        private const val ARG_KEAK_SLUG = "ARG_KEAK_SLUG"
        private const val ARG_BATTLE_ID = "ARG_BATTLE_ID"
        private const val ARG_ORIGIN = "ARG_ORIGIN"
        private const val ARG_AFFILIATION_TOKEN = "ARG_AFFILIATION_TOKEN"
        private const val ARG_GO_TO_COMMENT = "ARG_GO_TO_COMMENT"
        private const val ARG_COMMENT_ID = "ARG_COMMENT_ID"
        private const val ARG_SHARE_TEXT = "ARG_SHARE_TEXT"
        private const val ARG_IS_LIVE = "ARG_IS_LIVE"

        /**
         * Each code is distinct so onActivityResult can route results. LIVE and PROMOTE are passed
         * when starting activities but have no branch there.
         */
        private const val REQUEST_CODE_VERIFICATION = 6
        private const val REQUEST_CODE_LIVE = 11
        private const val REQUEST_CODE_SEND_COMMENT = 21
        private const val REQUEST_CODE_EDIT_VIDEO = 22
        private const val REQUEST_CODE_PROMOTE = 23
        private const val REQUEST_CODE_TIP = 24

        private const val EXTRA_TIP_AMOUNT = "extra_tipAmount"
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_PRIVATE_STATUS = "extra_private_status"

        private const val COMMENTS_FRAGMENT_TAG = "CommentsFragment"
        private const val SHARE_VIDEO_FRAGMENT_TAG = "ShareVideoFragment"
        private const val PRIZE_MONEY_FRAGMENT_TAG = "prize_money_fragment"

        /**
         * Delegates with a null uuid, so no affiliation token is stored.
         */
        fun newInstanceKeak(aKeakId: String?, origin: String?): ContentFragment {
            return newInstanceKeak(aKeakId, null, origin)
        }

        /**
         * The uuid parameter is stored as the affiliation token, which the bind methods forward to
         * the item view.
         */
        fun newInstanceKeak(aKeakId: String?, uuid: String?, origin: String?): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_ID, aKeakId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_AFFILIATION_TOKEN, uuid)
            contentFragment.arguments = arguments
            return contentFragment
        }

        fun newInstanceKeakBySlug(aKeakSlug: String?, uuid: String?, origin: String?): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_SLUG, aKeakSlug)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_AFFILIATION_TOKEN, uuid)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Sets ARG_GO_TO_COMMENT, so bindKeak opens the comment input right after playback starts.
         */
        fun newInstanceKeakComments(
            aKeakId: String?,
            origin: String?
        ): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_ID, aKeakId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putBoolean(ARG_GO_TO_COMMENT, true)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Stores a comment id so the bound view scrolls to or opens that comment, provided
         * ARG_GO_TO_COMMENT is absent.
         */
        fun newInstanceKeakComment(
            keakId: String?,
            commentId: String?,
            origin: String?
        ): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_ID, keakId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_COMMENT_ID, commentId)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Always stores ARG_SHARE_TEXT, even when aShareData is null, which makes the bind method
         * generate a share instead.
         */
        fun newInstanceKeakShare(
            aKeakId: String?,
            aShareData: String?,
            origin: String?
        ): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_ID, aKeakId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_SHARE_TEXT, aShareData)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Uses ARG_BATTLE_ID, the lowest-priority key in bindContent; it has effect only because
         * the battle factories never set a keak id or slug.
         */
        fun newInstanceBattle(aBattleId: String?, origin: String?): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BATTLE_ID, aBattleId)
            arguments.putString(ARG_ORIGIN, origin)
            contentFragment.arguments = arguments
            return contentFragment
        }

        fun newInstanceBattleComments(
            aBattleId: String?,
            origin: String?
        ): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BATTLE_ID, aBattleId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putBoolean(ARG_GO_TO_COMMENT, true)
            contentFragment.arguments = arguments
            return contentFragment
        }

        fun newInstanceBattleComment(
            battleId: String?,
            commentId: String?,
            origin: String?
        ): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_BATTLE_ID, battleId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putString(ARG_COMMENT_ID, commentId)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Loaded through the same keak-id path as ordinary keaks. ARG_IS_LIVE only changes which
         * layout onBindError shows when loading fails.
         */
        fun newInstanceLive(aKeakId: String?, origin: String?): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_ID, aKeakId)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putBoolean(ARG_IS_LIVE, true)
            contentFragment.arguments = arguments
            return contentFragment
        }

        /**
         * Slug variant of newInstanceLive; since no keak id is stored, bindContent takes the slug
         * branch.
         */
        fun newInstanceLiveBySlug(aKeakSlug: String?, origin: String?): ContentFragment {
            val contentFragment = ContentFragment()
            val arguments = Bundle()
            arguments.putString(ARG_KEAK_SLUG, aKeakSlug)
            arguments.putString(ARG_ORIGIN, origin)
            arguments.putBoolean(ARG_IS_LIVE, true)
            contentFragment.arguments = arguments
            return contentFragment
        }
    }
}
