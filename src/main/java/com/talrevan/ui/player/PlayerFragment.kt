/*
 * Hosts the media player as a bottom sheet that slides between a compact bar and a full-screen
 * expanded view, cross-fading the two layouts as the sheet moves. Clicks on either layout go to
 * the injected PlayerPresenter, which calls back through the PlayerMvpView methods here
 * (loadBeatInfo, updatePlayingState, the progress setters, showActionMenu, the share and
 * navigation hooks) to update the views. The expanded layout holds a ViewPager of covers fed from
 * ListMediaHolder.mediaList, and each swipe reports the new index to the presenter and to the
 * adapter. Actions that need an account first check PrefsManager.hasAnonymousAccount; for
 * anonymous users they record a pending action and show the authentication menu instead.
 * Navigation to other screens collapses the sheet, then adds the target fragment 300 ms later.
 */
package com.talrevan.ui.player

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPlayerBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.IProfileBase
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.curtain.QuestCurtain
import com.talrevan.ui.quest.curtain.QuestCurtainInteractionListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import kotlin.math.min

import timber.log.Timber

/**
 * Acts as the presenter's view, receives quest curtain callbacks, and answers CoverAdapter's
 * questions about which cover is current.
 */
class PlayerFragment : ParentFragment(), PlayerMvpView, QuestCurtainInteractionListener,
        CoverAdapter.CoverAdapterListener {

    companion object {
        @JvmField
        val TAG: String = PlayerFragment::class.java.simpleName
        /**
         * Takes no arguments; the fragment gets its content from the presenter and ListMediaHolder
         * once its view exists.
         */
        fun newInstance(): PlayerFragment {
            return PlayerFragment()
        }
    }

    interface TransitionStartListener {
        fun onTransitionStart()
    }

    /**
     * Set in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException; it is used only to ask the host to close the player.
     */
    private lateinit var playerListener: PlayerListener
    /**
     * Assigned in onViewCreated; collapsePlayer, expandPlayerDetail and isExpanded read it, so
     * they must not run before the view is created.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Kept as a field so that updateViewPager can remove and re-add this same instance around a
     * data reload.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // ViewPager also calls this when currentItem is set in code and the page changes, as
        // loadBeatInfo and onClickCurrentCoverItem do. The presenter gets the new index first,
        // then the adapter redraws its selection.
        override fun onPageSelected(position: Int) {
            Timber.d("onPageSelected: $position")
            playerPresenter.mediaPositionChanged(position)
            coverAdapter?.updateSelection(position)
        }

        // The play button fades out over 200 ms once a drag starts and back in over 100 ms when
        // the pager settles to idle; the SETTLING state leaves the alpha where it is.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                binding.layoutPlayerExpanded.beatPlayButtonBeatPlayer.animate()
                        ?.alpha(1f)?.setDuration(100)?.start()
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                binding.layoutPlayerExpanded.beatPlayButtonBeatPlayer.animate()
                        ?.alpha(0f)?.setDuration(200)?.start()
            }
        }
    }

    /**
     * Injected in onViewCreated rather than onAttach, so no presenter call may happen before the
     * view is created.
     */
    @Inject
    lateinit var playerPresenter: PlayerPresenter

    private var _binding: FragmentPlayerBinding? = null
    /**
     * Non-null from onCreateView onward; reading it while _binding is null throws a
     * NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Created in bindExpandedViews and cleared in onDestroyView; the safe calls on it do nothing
     * while it is null.
     */
    private var coverAdapter: CoverAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PlayerListener; any other host makes attachment fail
        // with a RuntimeException.
        if (context is PlayerListener) {
            playerListener = context
        } else {
            throw RuntimeException("Must implement " + PlayerListener::class.java.simpleName)
        }
    }

    /**
     * Progress uses the same millisecond scale as the max set in loadBeatInfo. For example, a 180
     * s track has max 180000, so a progress of 90000 fills half the bar.
     */
    override fun showCollapsedPlayerProgress(progress: Int) {
        binding.layoutPlayerCollapsed.progressBar.progress = progress
    }

    /**
     * The text arrives already formatted by the presenter; this method only displays it.
     */
    override fun showPlayerProgressTime(formattedProgressText: String) {
        binding.layoutPlayerExpanded.beatTimeProgressBeatPlayer.text = formattedProgressText
    }

    /**
     * Uses the same millisecond scale as the collapsed bar, because loadBeatInfo sets the seek bar
     * max to duration × 1000.
     */
    override fun showExpandedPlayerProgress(progress: Int) {
        binding.layoutPlayerExpanded.beatSeekBarBeatPlayer.progress = progress
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this@PlayerFragment)
        // Must follow the injection just above, since playerPresenter is lateinit and is only
        // filled there.
        playerPresenter.attachView(this)

        // BottomSheetBehavior.from needs sceneRoot to be a child of a CoordinatorLayout that
        // carries a BottomSheetBehavior; otherwise the library throws IllegalArgumentException.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sceneRoot)
        // Being hideable lets a downward drag past the collapsed height reach STATE_HIDDEN, which
        // the callback below treats as closing the player.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.skipCollapsed = false
        // An offset of 0 lets the expanded sheet reach the very top of its parent.
        bottomSheetBehavior.expandedOffset = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Starting visibilities match the collapsed state, because onSlide only runs once the
        // sheet actually moves.
        binding.layoutPlayerCollapsed.root.visibility = View.VISIBLE
        binding.layoutPlayerExpanded.root.visibility = View.INVISIBLE

        // Listeners are bound before the sheet callback is registered, so both layouts respond to
        // taps from the first frame.
        bindCollapsedViews()
        bindExpandedViews()

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully expanded state counts; the dragging, settling, collapsed and
                // hidden states all set the flag to false.
                playerPresenter.isExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                // Reaching the hidden state by dragging follows the same path as the collapsed
                // close button: log, then ask the host to close.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    playerPresenter.logPlayerMinimisedClose()
                    playerListener.onClosePlayer()
                }
            }

            // slideOffset is 0 when collapsed and 1 when expanded. Each layout reaches full
            // opacity within 0.3 of its own end. For example, at offset 0.85 the collapsed bar has
            // alpha (1 − 0.85) / 0.3 = 0.5, and at 0.15 the expanded view has alpha 0.15 / 0.3 =
            // 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.layoutPlayerCollapsed.root.apply {
                    alpha = min((1 - slideOffset) / 0.3f, 1f)
                    // The bar becomes invisible only at a fully expanded offset of 1.
                    visibility = if (slideOffset < 1f) View.VISIBLE else View.INVISIBLE
                }
                binding.layoutPlayerExpanded.root.apply {
                    alpha = min(slideOffset / 0.3f, 1f)
                    // At offset 0 or below, which includes sliding toward hidden, the expanded
                    // view is invisible, so its alpha value there is never seen.
                    visibility = if (slideOffset > 0f) View.VISIBLE else View.INVISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removing the adapter and dropping the field comes after super and before detaching the
        // presenter from this view.
        binding.layoutPlayerExpanded.viewpagerBeatPlayer.adapter = null
        coverAdapter = null
        playerPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so both subscriptions are requested each time the fragment becomes
        // started again.
        playerPresenter.listenOnService()
        playerPresenter.subscribeToBeatBus()
    }

    private fun bindCollapsedViews() {
        with(binding.layoutPlayerCollapsed) {

            // Play/pause and next are passed straight to the presenter, which reports the result
            // back through updatePlayingState and loadBeatInfo.
            playPauseButton.setOnClickListener {
                playerPresenter.togglePlayState()
            }

            nextButton.setOnClickListener {
                playerPresenter.playNextMedia()
            }

            closeButton.setOnClickListener {
                playerPresenter.logPlayerMinimisedClose()
                playerListener.onClosePlayer()
            }

            // Tapping anywhere else on the bar expands the sheet and logs the expansion.
            playerLayout.setOnClickListener {
                expandPlayerDetail()
            }
        }
    }

    private fun bindExpandedViews() {
        with(binding.layoutPlayerExpanded) {

            // The left icon collapses the sheet. The right icon asks the presenter to build the
            // menu, which comes back through showActionMenu.
            navigationBarBeatPlayer.setLeftIconClickListener {
                playerPresenter.logPlayerExpandedCollapse()
                collapsePlayer()
            }

            navigationBarBeatPlayer.setRightIconClickListener {
                playerPresenter.buildActionMenu()
            }

            beatPlayButtonBeatPlayer.setOnClickListener {
                playerPresenter.togglePlayState()
            }

            // Validate, keak-it and share pass their own analytics trigger, which is forwarded to
            // the authentication menu when the user is anonymous.
            validButtonBeatPlayer.setOnClickListener {
                onValidateMedia(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_VALID)
            }

            keakBeatButtonBeatPlayer.setOnClickListener {
                onChooseBeat(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_KEAK_IT)
            }

            beatPriceButtonBeatPlayer.setOnClickListener {
                onPriceClick()
            }

            beatSeekBarBeatPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so the label follows both user drags and the progress the
                // presenter pushes during playback.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.let {
                        beatTimeProgressBeatPlayer.text = FormatUtils.formatDurationMs(it.progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // The flag is raised for the whole drag; the new position is sent to the
                    // presenter only on release, through seekToPosition.
                    playerPresenter.isSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    playerPresenter.isSeeking = false
                    playerPresenter.seekToPosition(seekBar)
                }
            })

            // The presenter may answer with continueAddToPlaylist or an authentication request,
            // depending on the account.
            addToPlaylistButtonBeatPlayer.setOnClickListener {
                playerPresenter.logPlayerExpandedAddToPlaylist()
                playerPresenter.addToPlaylist(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_ADD_TO_PLAYLIST)
            }

            shareButtonBeatPlayer.setOnClickListener {
                onShareMedia(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_SHARE)
            }

            commentButtonBeatPlayer.setOnClickListener {
                playerPresenter.openComments()
            }

            // Tapping the artist name lets the presenter resolve the profile id, which comes back
            // through redirectToProfile.
            mediaArtistTextView.setOnClickListener {
                playerPresenter.redirectToProfile()
            }

            //QuestMini
            currentQuestMiniBeatPlayer.setOnClickListener {
                onClickCurrentQuest()
            }

            //cover view pager
            coverAdapter = CoverAdapter(this@PlayerFragment)
            viewpagerBeatPlayer.adapter = coverAdapter
            viewpagerBeatPlayer.clipChildren = false
            viewpagerBeatPlayer.offscreenPageLimit = 2
            val paddingPixels = resources.getDimensionPixelOffset(R.dimen.player_pager_padding)
            viewpagerBeatPlayer.setPadding(paddingPixels, 0, paddingPixels, 0)
            val pageMarginPx = -resources.getDimensionPixelOffset(R.dimen.player_pager_margin)
            viewpagerBeatPlayer.pageMargin = pageMarginPx
            viewpagerBeatPlayer.clipToPadding = false
            // The data is loaded before the page listener is attached, the same order that
            // updateViewPager keeps when it reloads.
            coverAdapter?.setData(ListMediaHolder.mediaList)
            viewpagerBeatPlayer.addOnPageChangeListener(onPageChangeListener)
        }
    }

    /**
     * Passes through the quest held by the presenter.
     */
    override fun getCurrentQuest(): Quest? = playerPresenter.getCurrentQuest()

    override fun openQuestDetail(questId: String) {
        QuestDetailActivity.start(this, questId, AnalyticsConstants.Origin.PLAYER_EXPANDED)
    }

    /**
     * Builds a plain-text chooser whose IntentSender broadcasts to ExternalShareReceiver once the
     * user picks a target, carrying shareId in the receiver intent.
     */
    override fun actionExternalShare(shareText: String, shareId: String?) {
        //Build intent
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, shareText)

        //Build receiver
        val pendingIntent: PendingIntent
        val shareReceiverIntent = ExternalShareReceiver.createShareBeatReceiverIntent(activity, shareId)

        //Create pending Intent
        pendingIntent = PendingIntent.getBroadcast(activity, 0, shareReceiverIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        //start activity
        startActivity(Intent.createChooser(share, getString(R.string.common_share), pendingIntent.intentSender))
    }

    /**
     * Opens the quest curtain with this fragment as its interaction listener and the
     * expanded-player origin.
     */
    private fun onClickCurrentQuest() {
        QuestCurtain.display(this, false, AnalyticsConstants.Origin.PLAYER_EXPANDED)
    }

    /**
     * An anonymous user first gets a pending "action_like_content" action, a subscription to the
     * pending-action bus and the authentication menu; a signed-in user validates at once.
     * onChooseBeat and onShareMedia follow the same pattern with their own action keys.
     */
    private fun onValidateMedia(trigger: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_like_content")
            playerPresenter.subscribeToPendingActionBus()
            playerPresenter.showAuthenticationMenu(trigger)
        } else {
            playerPresenter.validateMedia()
        }
    }

    /**
     * Does nothing unless the host is MainActivity. Otherwise it starts collapsing the sheet and
     * adds the profile to the current parent fragment 300 ms later.
     */
    override fun redirectToProfile(profileId: String) {
        activity?.let {
            if (it is MainActivity) {
                collapsePlayer()
                Handler(Looper.getMainLooper()).postDelayed({
                    it.currentParentFragment.addChildFragment(
                            ProfileFragment.newInstance(profileId),
                            ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
                }, 300)
            }
        }
    }

    /**
     * Same collapse-then-add-after-300-ms pattern as redirectToProfile, using a literal tag and
     * the expanded-player origin.
     */
    fun redirectToBeatPage(beatId: String) {
        activity?.let {
            if (it is MainActivity) {
                collapsePlayer()
                Handler(Looper.getMainLooper()).postDelayed({
                    it.currentParentFragment.addChildFragment(
                            BeatContentFragment.newInstance(beatId, AnalyticsConstants.Origin.PLAYER_EXPANDED),
                            "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
                }, 300)
            }
        }
    }

    /**
     * The player is handed to the presenter before progress listening starts.
     */
    fun initPlayerView(player: ExoPlayer) {
        playerPresenter.setExoPlayer(player)
        playerPresenter.listenOnPlayerProgress()
    }

    /**
     * Reports sceneRoot as this fragment's layout id to ParentFragment.
     */
    override val fragmentLayoutId: Int get() {
        return R.id.sceneRoot
    }

    /**
     * While playing, the bar shows the pause icon and the expanded button shows INACTIVE; while
     * paused, the play icon and DEFAULT. The cover adapter is told the same state.
     */
    override fun updatePlayingState(playing: Boolean) {
        coverAdapter?.updatePlaying(playing)
        if (playing) {
            binding.layoutPlayerCollapsed.playPauseButton.setImageResource(R.drawable.icon_player_pause)
            binding.layoutPlayerExpanded.beatPlayButtonBeatPlayer.setState(TalrevanIconTwoStateView.State.INACTIVE)
        } else {
            binding.layoutPlayerCollapsed.playPauseButton.setImageResource(R.drawable.icon_player_play)
            binding.layoutPlayerExpanded.beatPlayButtonBeatPlayer.setState(TalrevanIconTwoStateView.State.DEFAULT)
        }
    }

    override fun collapsePlayer() {
        // The state change fires the sheet callback, which resets presenter.isExpanded to false.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun expandPlayerDetail() {
        // The expansion is logged on every call, even when the sheet is already expanded.
        playerPresenter.logPlayerExpand()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Paints a top-to-bottom gradient from the beat's dominant colour to the app background
     * colour, then fades it from alpha 0.7 to 1 over 300 ms. If the view or the gradientBackground
     * child is missing, nothing happens.
     */
    private fun updateBackgroundGradient(context: Context, dominantColor: Int) {
        val gradientBackground = view?.findViewById<View>(R.id.gradientBackground)

        //gradient from dom color to background color
        val baseColor = ContextCompat.getColor(context, R.color.background_app)
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                dominantColor,
                baseColor
        ))
        gradientBackground?.apply {
            alpha = 0.7f
            background = gradient
            animate().alpha(1f).setDuration(300).start()
        }
    }

    /*
    ACTION MENU
     */
    override fun showActionMenu(beat: Beat) {
        // Items appear in the order they are added: up to three conditional ones, then six that
        // are always present. For example, an owned, non-single, sellable beat whose exclusive
        // version is unsold gets promote and choose, skips purchase, and ends with 8 items.
        val actionMenu = ActionMenu()

        //promote beat
        if (beat.sellable != null && !beat.exclusiveVersionSold) {
            val title = getString(if (beat.isMine) R.string.promote_beat_title else R.string.promote_other_beat_title)
            val icon = R.drawable.styleguide_icon_24_px_action_promote_default
            val color = TalrevanTextView.TextColor.BRAND
            actionMenu.addItem(title, icon, color, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    promoteBeat(beat)
                }
            })
        }

        //choose beat, not for singles
        if ((beat.freebeat && beat.keakable) || beat.owned) {
            if (!beat.single) {
                val chooseTitle = getString(R.string.beat_page_menu_choose_beat)
                actionMenu.addItem(chooseTitle, R.drawable.styleguide_icon_24_px_action_audio_default,
                        TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        onChooseBeat(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_MORE_KEAK_IT)
                    }
                })
            }
        }

        //purchase
        if (beat.sellable != null && !beat.owned && !beat.exclusiveVersionSold) {
            val purchaseTitle = getString(R.string.buy_beats_choose_licence_action_purchase)
            actionMenu.addItem(purchaseTitle, R.drawable.styleguide_icon_24_px_action_cart_default,
                    TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    onPriceClick()
                }
            })
        }

        //valid content
        val validTitle = getString(if (beat.provideIsLiked()) R.string.player_more_invalid else R.string.player_more_valid)
        val icon = if (beat.provideIsLiked()) R.drawable.styleguide_icon_24_px_action_force_bgplayer_check
        else R.drawable.styleguide_icon_24_px_action_force_bgplayer_default
        actionMenu.addItem(validTitle, icon,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                onValidateMedia(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_MORE_VALID)
            }
        })

        //comments
        val liveCommentTitle = getString(R.string.live_comment)
        actionMenu.addItem(liveCommentTitle, R.drawable.styleguide_icon_24_px_nav_message_default,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                playerPresenter.openComments()
            }
        })

        //share
        val shareTitle = getString(R.string.player_more_share_beat)
        actionMenu.addItem(shareTitle, R.drawable.styleguide_icon_24_px_action_share_default,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                onShareMedia(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_MORE_SHARE)
            }
        })

        //add to playlist
        val playlistTitle = getString(R.string.common_add_to_playlist)
        actionMenu.addItem(playlistTitle, R.drawable.styleguide_icon_24_px_action_playlistadd_default,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                playerPresenter.addToPlaylist(AnalyticsConstants.AuthenTrigger.BEAT_EXPANDED_PLAYER_MORE_ADD_TO_PLAYLIST)
            }
        })

        //go to profile
        val profileTitle = getString(R.string.beat_page_menu_show_profile, beat.artistProfile?.username ?: "")
        actionMenu.addItem(profileTitle, R.drawable.styleguide_icon_24_px_nav_profile_default,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                // Redirects only when the profile id is non-null and non-empty.
                beat.artistProfile?.id?.let { profileId ->
                    if (profileId.isNotEmpty()) {
                        redirectToProfile(profileId)
                    }
                }
            }
        })

        //Redirect to beat page
        val infoTitle = getString(if (beat.single) R.string.player_more_track_info else R.string.player_more_beat_info)
        actionMenu.addItem(infoTitle, R.drawable.styleguide_icon_24_px_misc_info_default,
                TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                // The beat page opens only for a non-empty id.
                if (beat.provideId().isNotEmpty()) {
                    redirectToBeatPage(beat.provideId())
                }
            }
        })

        //show
        if (isAdded) {
            actionMenu.show(parentFragmentManager)
        }
    }

    private fun onChooseBeat(trigger: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_keak_beat")
            playerPresenter.subscribeToPendingActionBus()
            playerPresenter.showAuthenticationMenu(trigger)
        } else {
            // The presenter resolves the current beat and calls startRecording(beat) below.
            playerPresenter.startRecording()
        }
    }

    private fun onShareMedia(trigger: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            playerPresenter.subscribeToPendingActionBus()
            playerPresenter.showAuthenticationMenu(trigger)
        } else {
            continueShareMedia()
        }
    }

    /*
    SHARE
     */
    override fun openComments(beat: Beat) {
        // The fragment is built before the host is checked; if the host is not MainActivity, the
        // sheet stays as it is and nothing is added.
        val fragment = CommentsFragment.newInstance(
                beat, null, AnalyticsConstants.Origin.PLAYER_EXPANDED, null, false)
        val mainActivity = activity as? MainActivity
        mainActivity?.let {
            collapsePlayer()
            Handler(Looper.getMainLooper()).postDelayed({
                it.currentParentFragment.addChildFragment(fragment,
                        "CommentsFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
            }, 300)
        }
    }

    /**
     * Needs a context and offers four share targets: in-app post, external apps, a message, or
     * copying a link. Each item only calls the presenter. Unlike showActionMenu, this menu is
     * shown through the context.
     */
    override fun continueShareMedia() {
        context?.let {
            val actionMenu = ActionMenu()

            //Talrevan
            val shareOnTalrevanTitle = getString(R.string.share_on_talrevan_action_menu)
            actionMenu.addItem(shareOnTalrevanTitle, R.drawable.styleguide_icon_24_px_action_send_default,
                    TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    playerPresenter.logAudioShareConfirm()
                    playerPresenter.instantShareBeat()
                }
            })

            //External
            val shareExtTitle = it.getString(R.string.share_ext_action_menu)
            actionMenu.addItem(shareExtTitle, R.drawable.styleguide_icon_24_px_action_share_default,
                    TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    playerPresenter.externalShareBeat()
                }
            })

            //in Message
            val shareMessageTitle = getString(R.string.share_on_talrevan_message)
            actionMenu.addItem(shareMessageTitle, R.drawable.styleguide_icon_24_px_nav_message_default,
                    TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    playerPresenter.onInternalShareBeat()
                }
            })

            //copy link
            val copyLink = it.getString(R.string.share_copy_link)
            actionMenu.addItem(copyLink, R.drawable.styleguide_icon_24_px_social_link_default,
                    TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    playerPresenter.shareCopyUrl()
                }
            })

            actionMenu.show(it)
        }
    }

    override fun onBackPressed(): Boolean {

        // Only child fragments that are RxFragment instances count as open content.
        val fragments = childFragmentManager.fragments
        val rxFragments: MutableList<RxFragment> = ArrayList()
        for (fragment in fragments) {
            if (fragment is RxFragment) {
                rxFragments.add(fragment)
            }
        }
        // With no such child, the presenter handles back and the press is always consumed;
        // otherwise ParentFragment decides, so an open child screen is handled first.
        return if (rxFragments.isEmpty()) {
            playerPresenter.handleBackPressed()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun closePlayer() {
        playerListener.onClosePlayer()
    }

    /**
     * Needs MainActivity as the host. It collapses the sheet, then after 300 ms opens the friend
     * picker with the prepared share message.
     */
    override fun internalShare(shareMessage: String) {
        activity?.let {
            if (it is MainActivity) {
                collapsePlayer()
                Handler(Looper.getMainLooper()).postDelayed({
                    it.currentParentFragment.addChildFragment(
                            FindChatFriendFragment.newInstance(shareMessage),
                            FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
                }, 300)
            }
        }
    }

    /*
    PLAYLIST
     */
    override fun continueAddToPlaylist(beat: Beat) {
        // Added as a child of this fragment rather than of the activity's parent fragment. It
        // passes type "beat", a prefilled title, the expanded-player origin and a new random UUID
        // string on every call.
        addChildFragment(AddContentToPlaylistFragment.newInstance("beat",
                beat.id,
                resources.getString(R.string.playlist_prefilled_title_beats),
                AnalyticsConstants.Origin.PLAYER_EXPANDED,
                UUID.randomUUID().toString(),
                false),
                AddContentToPlaylistFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    /*
    START REC
     */
    override fun startRecording(beat: Beat) {
        // Sends service event 1 and collapses the sheet, then 300 ms later opens the studio with
        // this beat already chosen.
        PlayerEventBus.sendServiceEvent(1)
        collapsePlayer()
        Handler().postDelayed({ NewStudioActivity.startRecordWithBeatChosen(activity, beat) }, 300)
    }

    /*
    LOAD INFO
     */
    override fun loadBeatInfo(media: IPlayerMedia) {

        //Icon status updated in presenter's
        with(binding.layoutPlayerCollapsed) {
            mediaTitleTextView.text = media.provideTitle()
            mediaArtistTextView.text = media.artistProfile?.username
            progressBar.max = media.provideDuration() * 1000
        }

        with(binding.layoutPlayerExpanded) {
            mediaTitleTextView.text = media.provideTitle()
            mediaArtistTextView.text = media.artistProfile?.username
            // An artist without a profile gets an empty badge list.
            badgeViewBeatPlayer.loadBadges(media.artistProfile?.getResourceForBadges(IProfileBase.Badge.OFFICIAL) ?: ArrayList())
            beatTimeBeatPlayer.text = FormatUtils.formatDurationMs((media.provideDuration().toLong() * 1000))
            beatSeekBarBeatPlayer.max = (media.provideDuration()) * 1000
            // Moves the pager to this media's index in ListMediaHolder, which can trigger
            // onPageSelected when the index changes.
            viewpagerBeatPlayer.currentItem = ListMediaHolder.indexOfFirst(media.provideId())

            // Buttons, quests, the certificate icon and the gradient are touched only when the
            // media is a Beat.
            if (media is Beat) {
                //KEAKable
                if (media.single) {
                    keakBeatButtonBeatPlayer.visibility = View.GONE
                    beatPriceButtonBeatPlayer.visibility = View.GONE
                    beatSoldButtonBeatPlayer.visibility = View.GONE
                } else {
                    //purchase button
                    if (media.freebeat || media.owned) {
                        keakBeatButtonBeatPlayer.visibility = View.VISIBLE
                        keakBeatButtonBeatPlayer.setActive(media.keakable)
                        keakBeatButtonBeatPlayer.setEnable(media.keakable)
                        beatPriceButtonBeatPlayer.visibility = View.GONE
                        beatSoldButtonBeatPlayer.visibility = View.GONE
                    } else {
                        if (media.exclusiveVersionSold) {
                            keakBeatButtonBeatPlayer.visibility = View.GONE
                            beatPriceButtonBeatPlayer.visibility = View.GONE
                            beatSoldButtonBeatPlayer.visibility = View.VISIBLE
                        } else if (null != media.sellable) {
                            keakBeatButtonBeatPlayer.visibility = View.GONE
                            beatPriceButtonBeatPlayer.visibility = View.VISIBLE
                            beatSoldButtonBeatPlayer.visibility = View.GONE
                            // The price text changes only when lowestPrice returns a value;
                            // otherwise the earlier text stays.
                            media.sellable?.lowestPrice()?.let {
                                beatPriceButtonBeatPlayer.text = it
                            }
                        }
                    }
                }

                val questList = media.quests
                // Only the first quest is shown, with its current and target counts. A non-empty
                // list whose first entry is null neither shows nor hides the mini view.
                if (null != questList && questList.isNotEmpty()) {
                    questList[0]?.let {
                        showQuestMiniView(TalrevanQuestMini.QuestMiniData(it.currentCount, it.targetCount))
                    }
                } else {
                    hideQuestMiniView()
                }

                //Display certif icon
                with(beatProtectionIconView) {
                    // "Valid" shows a clickable icon that opens the certification dialog.
                    // "Pending" shows an inactive, non-clickable icon, but only on the user's own
                    // beats. Every other status, and a missing status, hides the icon and removes
                    // the click listener.
                    if (media.certificationStatus?.status == "Valid") {
                        visibility = View.VISIBLE
                        setState(TalrevanIconTwoStateView.State.DEFAULT)
                        setOnClickListener { onCertificationIconClick() }
                    } else if (media.certificationStatus?.status == "Pending" && media.isMine) {
                        visibility = View.VISIBLE
                        setState(TalrevanIconTwoStateView.State.INACTIVE)
                        setOnClickListener(null)
                    } else {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }
                }
            }
        }

        context?.let {
            if (media is Beat) {
                val domColor = media.dominantColor
                // Blank or missing colours skip the gradient; Color.parseColor reads strings such
                // as #RRGGBB.
                if (!domColor.isNullOrBlank()) {
                    updateBackgroundGradient(it, Color.parseColor(domColor))
                }
            }
        }

        // The presenter receives the like state and decides which valid icon to show.
        playerPresenter.updateValidIcon(media.provideIsLiked())
    }

    override fun showInvalidated() {
        binding.layoutPlayerExpanded.validButtonBeatPlayer.setIcon(R.drawable.styleguide_icon_30_px_nav_valid_filled_default)
    }

    override fun showValidated() {
        binding.layoutPlayerExpanded.validButtonBeatPlayer.setIcon(R.drawable.styleguide_icon_30_px_nav_valid_filled_active)
    }

    /**
     * The listener is detached while data is replaced, so page changes caused by setData are not
     * reported to the presenter as user selections.
     */
    override fun updateViewPager() {
        binding.layoutPlayerExpanded.viewpagerBeatPlayer.removeOnPageChangeListener(onPageChangeListener)
        coverAdapter?.setData(ListMediaHolder.mediaList)
        binding.layoutPlayerExpanded.viewpagerBeatPlayer.addOnPageChangeListener(onPageChangeListener)
    }

    /*
    OTHER
     */
    val isExpanded: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    override fun showAuthenticationMenu(trigger: String, beat: Beat) {
        // Shown in this fragment's child manager and passed the trigger and the beat id.
        AuthenticationMenu.display(childFragmentManager, trigger, null, beat.id)
    }

    override fun isCurrentCoverItem(position: Int): Boolean {
        // CoverAdapter uses this to tell whether a tapped cover is the current page.
        return binding.layoutPlayerExpanded.viewpagerBeatPlayer.currentItem == position
    }

    override fun onClickCurrentCoverItem(position: Int) {
        // Selecting a cover this way goes through onPageSelected like a swipe.
        binding.layoutPlayerExpanded.viewpagerBeatPlayer.currentItem = position
    }

    /**
     * Collapses first, then 300 ms later asks the presenter for the buy page; goToBuyBeat(beat)
     * below receives the beat and opens it.
     */
    private fun onPriceClick() {
        //Redirect to BUY page
        collapsePlayer()
        Handler().postDelayed({ playerPresenter.goToBuyBeat() }, 300)
    }

    override fun goToBuyBeat(beat: Beat) {
        activity?.let {
            BuyBeatsActivity.startBuyBeatsActivity(it, beat, AnalyticsConstants.Origin.PLAYER_EXPANDED)
        }
    }

    /**
     * An already sponsored beat only gets an information dialog; any other beat is logged and
     * opens the promotion screen for a result with request code RESULT_FIRST_USER.
     */
    private fun promoteBeat(beat: Beat) {
        TalrevanLog.addLog("Clicked : promote (${PlayerFragment::class.java.simpleName})")
        if (beat.sponsored) {
            val title = getString(R.string.promote_content_error_already_in_promotion_title)
            val message = getString(R.string.promote_content_error_already_in_promotion_message)
            val confirmText = getString(R.string.alert_common_confirm)
            val dialog = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, confirmText)
            // Showing a dialog after state is saved makes the fragment manager throw
            // IllegalStateException, so the dialog is skipped when detached or already saved.
            if (isAdded && !isStateSaved) {
                dialog.show(parentFragmentManager, dialog.tag)
            }
        } else {
            playerPresenter.logContentPromoteClicked()
            PromoteContentActivity.startForResult(this, beat,
                    AnalyticsConstants.Origin.PLAYER_EXPANDED, Activity.RESULT_FIRST_USER)
        }
    }

    /**
     * The view is made visible before it is built with the current and target counts.
     */
    private fun showQuestMiniView(questMiniData: TalrevanQuestMini.QuestMiniData) {
        binding.layoutPlayerExpanded.currentQuestMiniBeatPlayer.visibility = View.VISIBLE
        binding.layoutPlayerExpanded.currentQuestMiniBeatPlayer.build(questMiniData)
    }

    private fun hideQuestMiniView() {
        binding.layoutPlayerExpanded.currentQuestMiniBeatPlayer.visibility = View.GONE
    }

    /**
     * The feedback popup appears only while the fragment is added and its state is not yet saved.
     */
    override fun sharedSuccessFull() {
        if (isAdded && !isStateSaved) {
            val message = getString(R.string.share_successfull_action_menu)
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, parentFragmentManager)
        }
    }

    /**
     * Logs the click, then shows a one-button information dialog about certification under the
     * same attached and unsaved-state check used elsewhere.
     */
    private fun onCertificationIconClick() {
        playerPresenter.logCertifInfoClicked()
        val title = getString(R.string.beat_blockchain_certif_alert_title)
        val message = getString(R.string.beat_blockchain_certif_alert_text)
        val confirmText = getString(R.string.commun_ok)
        val dialog = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, confirmText)
        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }
}
