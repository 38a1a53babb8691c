/*
 * Acts as the FeedPresenter's view: loadFeed and loadMore go out, and setFeedData, addFeedData,
 * onFeedLoaded and the error calls come back. Each time the list settles on a new fully visible
 * position, both players stop and the position goes into two subjects. One subject is debounced
 * and hands the shared player to that item and starts it; the other is filtered and records a view
 * once. Page hooks pause, resume and time the tab, and item actions open child screens whose
 * results reach the visible item through onActivityResult.
 */
package com.talrevan.ui.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.FragmentFeedBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.FeedItem
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.audio_item.AudioItemView
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.BaseMainPagerFragment
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.battle.BattleItemView
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.livestream.FloatingInputActivity
import com.talrevan.ui.main.OnReadyCallback
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.prizemoney.PrizeMoneyFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.curtain.QuestCurtain
import com.talrevan.ui.share.ShareVideoFragment
import com.talrevan.ui.stats.StatsActivity
import com.talrevan.ui.tip.TipCurtain
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.LiveItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The Street tab: a vertical pager of feed items (smart feed or best of), one shared player moved
 * into the item that is fully visible, which plays while the tab is shown.
 */
class FeedFragment : BaseMainPagerFragment(), FeedMvpView, OnBindListener,
    RotatableKeakItemView.RotatableKeakItemViewListener {

    private var _binding: FragmentFeedBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; code that can run after
     * teardown, such as the posted start of the current item, checks _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Filled by the activity component's inject call in onViewCreated, so nothing may reach the
     * presenter before that.
     */
    @Inject
    lateinit var mPresenter: FeedPresenter

    @Inject
    lateinit var mTalrevanApp: TalrevanApp

    override val fragmentLayoutId: Int
        get() = R.id.fragment_container

    /**
     * Null when the host activity does not implement OnReadyCallback, in which case the first load
     * reports readiness to nobody.
     */
    private var onReadyCallback: OnReadyCallback? = null
    /**
     * One player per view lifecycle: built in onViewCreated with no parent, moved into whichever
     * item view startCurrentVisibleItem picks, and released in onDestroyView.
     */
    private lateinit var mKeakPlayerWrapper: KeakPlayerWrapper
    /**
     * Second player used only by battle items; created on the first battle, stopped and detached
     * but kept for other items, and set to null in onDestroyView.
     */
    private var mOpponentKeakPlayerWrapper: KeakPlayerWrapper? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: FeedItemAdapter
    private lateinit var mLoadMoreListener: EndlessRecyclerViewScrollListener
    /**
     * Each emission asks for the fully visible item to be started; bursts are collapsed by the
     * debounce set up in onViewCreated.
     */
    private var mStartCurrentItem = PublishSubject.create<Boolean>()
    private var mVideoViewBus = PublishSubject.create<Int>()
    private val isFullscreen = MutableBoolean(false)
    /**
     * Random per fragment instance; the same value goes to the presenter's setEventFilter and to
     * the comments or playlist child fragment opened from here.
     */
    private val mUUID = UUID.randomUUID().toString()
    /**
     * -1 until a position is known; setFeedData sets 0 and the idle scroll listener sets each
     * newly settled position.
     */
    private var currentPosition = -1
    /**
     * Last position let through the view-count filter: 3 then 3 counts once, while 3, 4, 3 counts
     * three times.
     */
    private var prevPos = -1
    /**
     * Zero means no time is being measured; a second pause in a row therefore logs nothing.
     */
    private var startTimeSpent = 0L

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onReadyCallback = activity as? OnReadyCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFeedBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // Attached before the loadFeed call at the end of this method, so presenter callbacks have
        // a view to reach.
        mPresenter.attachView(this)
        bindParent(view)
        // Fresh subjects each time the view is created, since onDestroyView completes the old ones
        // and a completed PublishSubject drops any later onNext.
        mStartCurrentItem = PublishSubject.create<Boolean>()
        mVideoViewBus = PublishSubject.create<Int>()

        mKeakPlayerWrapper = KeakPlayerWrapper(activity)
        mKeakPlayerWrapper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mKeakPlayerWrapper.initPlayer()

        mLayoutManager = LinearLayoutManager(context)
        binding.feedRecyclerView.layoutManager = mLayoutManager
        mAdapter = FeedItemAdapter(isFullscreen, this, AnalyticsConstants.Origin.STREET)
        binding.feedRecyclerView.adapter = mAdapter
        // Snapping settles one item per page, so after a swipe one item is completely visible for
        // findFirstCompletelyVisibleItemPosition to report.
        PagerSnapHelper().attachToRecyclerView(binding.feedRecyclerView)
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter.loadMore()
            }
        }
        binding.feedRecyclerView.addOnScrollListener(mLoadMoreListener)
        binding.feedRecyclerView.addOnChildAttachStateChangeListener(FeedChildAttachStateListener())
        binding.feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION means no item is fully in view, as with an empty list; the same
                // position means the swipe came back to the current item and nothing changes.
                if (position == RecyclerView.NO_POSITION || position == currentPosition) return
                // The previous item stops before the new one starts.
                mKeakPlayerWrapper.stop()
                mOpponentKeakPlayerWrapper?.stop()
                // Logs the media id of the item being left and of the one reached, read before
                // currentPosition moves on.
                mPresenter.logVideoSwitch(
                    mAdapter.getFeedItem(currentPosition)?.mediaItem?.provideId(),
                    mAdapter.getFeedItem(position)?.mediaItem?.provideId()
                )
                currentPosition = position
                // Debounced by 350 ms: swiping through 3 items 100 ms apart starts only the last,
                // 350 ms after it settles.
                mStartCurrentItem.onNext(true)
                // Counts a view of this position; the filter on the bus drops it if the same
                // position was counted just before.
                mVideoViewBus.onNext(position)
            }
        })

        // Each position is counted as viewed once in a row.
        mVideoViewBus.observeOn(AndroidSchedulers.mainThread())
            .filter { it != prevPos }
            .doOnNext { prevPos = it }
            .subscribe({ position ->
                mLayoutManager.findViewByPosition(position).takeIf(FeedViewNotNullCheck)
                    ?.let { (it as? BaseItemView)?.viewMediaItem() }
            }, ViewMediaItemErrorLogger::invoke)
        // Several start requests close together start only the last one.
        mStartCurrentItem.debounce(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _binding?.feedRecyclerView?.post { startCurrentVisibleItem() } }, StartCurrentItemErrorLogger::invoke)

        binding.swipeToRefresh.setOnRefreshListener { reloadFeed() }
        binding.feedSwitchSmartFeed.setOnClickListener { mPresenter.switchToSmartFeed() }
        binding.feedSwitchBestOf.setOnClickListener { mPresenter.switchToBestOf() }
        binding.tooltipClickArea.setOnClickListener { hideTooltipFeedSwitch() }
        binding.tooltipFeedSwitchTab.setOnClickListener { hideTooltipFeedSwitch() }

        mPresenter.loadFeed()
    }

    /**
     * Shared by pull to refresh, the error view's action button and reload: back to the top,
     * paging state reset, first page requested again.
     */
    fun reloadFeed() {
        binding.feedRecyclerView.scrollToPosition(0)
        mLoadMoreListener.resetState()
        mPresenter.loadFeed()
    }

    override fun reload() {
        reloadFeed()
    }

    //region page visibility

    override fun onResumeFragment() {
        startTimeSpent = SystemClock.elapsedRealtime()
        mKeakPlayerWrapper.initOnOrientationChangedListener()
        (currentItemView() as? RotatableKeakItemView)?.initOnOrientationChangedListener()
        playVideo()
        reloadCurrentItem()
    }

    override fun onPauseFragment() {
        pauseVideo()
        mKeakPlayerWrapper.disableOrientationListener()
        (currentItemView() as? RotatableKeakItemView)?.disableOrientationListener()
        (currentItemView() as? LiveItemView)?.stopLiveUpdates()
        if (startTimeSpent != 0L) {
            // Whole seconds, truncated: resumed at 10000 ms and paused at 75500 ms logs 65.
            mPresenter.logStreetTimeSpentStop(((SystemClock.elapsedRealtime() - startTimeSpent) / 1000).toInt())
            startTimeSpent = 0L
        }
    }

    override fun onPageSelected() {
        // Acts only while resumed and with no child fragment present; with a child fragment on
        // top, selecting the page neither plays nor starts the time measure.
        if (isResumed && childFragmentManager.fragments.isEmpty()) onResumeFragment()
    }

    override fun onPageUnselected() {
        if (isResumed && childFragmentManager.fragments.isEmpty()) onPauseFragment()
    }

    //endregion

    //region FeedMvpView

    override fun onFeedLoaded() {
        binding.swipeToRefresh.isRefreshing = false
        // Only the first completed load while isLoaded is false sends onReady(0); refreshes and
        // later pages do not.
        if (!isLoaded) {
            isLoaded = true
            onReadyCallback?.onReady(0)
        }
    }

    override fun setFeedData(items: List<FeedItem>?) {
        binding.feedMessageError.visibility = View.GONE
        mKeakPlayerWrapper.stop()
        mAdapter.setData(items ?: emptyList())
        // New data starts at the top; with an empty list the posted emissions find no view at 0
        // and nothing starts.
        currentPosition = 0
        // Reset so the first item of the new data is counted even if position 0 was the last one
        // counted.
        prevPos = -1
        // Posted so both subjects fire after the RecyclerView has had a chance to lay out the new
        // items.
        binding.feedRecyclerView.post {
            mVideoViewBus.onNext(0)
            mStartCurrentItem.onNext(true)
        }
    }

    override fun addFeedData(items: List<FeedItem>?) {
        mAdapter.addData(items ?: emptyList())
    }

    override fun showProgress(show: Boolean) {
        // Hidden while the pull-to-refresh spinner runs, so show true during a pull refresh still
        // hides it and one indicator shows at a time.
        binding.feedProgressBar.visibility = if (show && !binding.swipeToRefresh.isRefreshing) View.VISIBLE else View.GONE
    }

    override fun showFeedErrorView() {
        binding.feedMessageError.visibility = View.VISIBLE
        binding.feedMessageError.setTitle(getString(R.string.error_generic_load_error_title))
        binding.feedMessageError.setContent(getString(R.string.error_generic_load_error_content))
        binding.feedMessageError.showActionButton(true)
        binding.feedMessageError.setActionButtonText(getString(R.string.notifs_error_reloadButton))
        binding.feedMessageError.setOnActionClickListener { reloadFeed() }
    }

    /**
     * Used on resume and by startCurrentVisibleItem; only the main player is started, so the
     * opponent player in a battle stays paused.
     */
    override fun playVideo() {
        if (!mKeakPlayerWrapper.isPlaying()) mKeakPlayerWrapper.play()
    }

    override fun pauseVideo() {
        if (mKeakPlayerWrapper.isPlaying()) mKeakPlayerWrapper.pause()
        mOpponentKeakPlayerWrapper?.let { if (it.isPlaying()) it.pause() }
    }

    override fun showFeedSwitch(isAuthenticated: Boolean) {
        binding.feedSwitchLayout.visibility = if (isAuthenticated) View.VISIBLE else View.GONE
    }

    override fun updateSwitchSmartFeed() {
        binding.feedSwitchSmartFeed.alpha = 1f
        binding.feedSwitchBestOf.alpha = 0.5f
    }

    override fun updateSwitchBestOf() {
        binding.feedSwitchSmartFeed.alpha = 0.5f
        binding.feedSwitchBestOf.alpha = 1f
    }

    override fun showTooltipFeedSwitch() {
        binding.tooltipFeedSwitchTab.visibility = View.VISIBLE
        binding.tooltipClickArea.visibility = View.VISIBLE
    }

    private fun hideTooltipFeedSwitch() {
        binding.tooltipFeedSwitchTab.visibility = View.GONE
        binding.tooltipClickArea.visibility = View.GONE
    }

    override fun updateCommentCount(commentCount: Int) {
        (currentItemView() as? BaseItemView)?.updateCommentCount(commentCount)
    }

    //endregion

    //region player in the visible item

    private fun currentItemView(): View? =
        mLayoutManager.findViewByPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition())

    private fun reloadCurrentItem() {
        (currentItemView() as? BaseItemView)?.reLoadInfo()
    }

    /**
     * Runs posted after the debounce: hands the main player, and for battles also the opponent
     * player, to the fully visible item, configures them with its content and plays when the tab
     * is showing.
     */
    private fun startCurrentVisibleItem() {
        // The posted call can land after onDestroyView nulled the binding; it then does nothing.
        if (_binding == null) return
        // Callbacks left by the previous item are removed before the players are given to a new
        // one.
        mKeakPlayerWrapper.clearCallbacks()
        mOpponentKeakPlayerWrapper?.clearCallbacks()
        // With no completely visible item, for example mid-snap or with an empty list, the players
        // are not handed to any view.
        val view = currentItemView() ?: return
        if (view is RotatableKeakItemView) view.addOnOrientationChangeListener(this)
        when (view) {
            is KeakItemView -> {
                // Single-player items free the opponent player, which stops and leaves any battle
                // view it was in.
                releaseOpponent()
                view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
                mKeakPlayerWrapper.configurePlayer(view.getKeak())
            }
            is KeakExtractItemView -> {
                releaseOpponent()
                view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
                mKeakPlayerWrapper.configurePlayer(view.keak)
            }
            is LiveItemView -> {
                releaseOpponent()
                view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
                mKeakPlayerWrapper.configurePlayer(view.keak)
                view.reLoadInfo()
            }
            is AudioItemView -> {
                releaseOpponent()
                view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
                mKeakPlayerWrapper.configurePlayer(view.getBeat())
            }
            is BattleItemView -> {
                // Battles reset their view and take both players: the creator's content in the
                // main player, the opponent's in the second.
                view.resetView()
                view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
                mKeakPlayerWrapper.configurePlayer(view.getBattle().creator?.keak)
                if (mOpponentKeakPlayerWrapper == null) {
                    mOpponentKeakPlayerWrapper = KeakPlayerWrapper(activity).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        initPlayer()
                    }
                }
                view.attachOpponentPlayerWrapper(mOpponentKeakPlayerWrapper!!)
                mOpponentKeakPlayerWrapper!!.configurePlayer(view.getBattle().opponent?.keak)
                // Configured but paused, so only the creator's content plays at first.
                mOpponentKeakPlayerWrapper!!.pause()
            }
            else -> return
        }
        // Plays only while the Street tab is the one shown.
        if (isResumed && childFragmentManager.fragments.isEmpty()) playVideo()
        (view as? BaseItemView)?.updateRequestedOrientation()
    }

    private fun releaseOpponent() {
        // Stopped and removed from its parent, but the instance is kept for the next battle.
        mOpponentKeakPlayerWrapper?.stop()
        (mOpponentKeakPlayerWrapper?.parent as? ViewGroup)?.removeView(mOpponentKeakPlayerWrapper)
    }

    override fun skipToNextItem(): Boolean {
        binding.feedRecyclerView.skipToNext()
        return true
    }

    override fun onOrientationChange(shouldDisableToolbar: Boolean) {
        binding.feedSwitchLayout.visibility = if (shouldDisableToolbar) View.GONE else View.VISIBLE
        showFullscreen(shouldDisableToolbar)
    }

    //endregion

    //region OnBindListener: screens opened from a feed item

    override fun onOpenShare(keak: Keak, origin: String?) {
        addChildFragment(ShareVideoFragment.newInstance(keak, origin), "ShareVideoFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun internalShare(shareText: String) {
        addChildFragment(FindChatFriendFragment.newInstance(shareText), FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onEditVideo(keak: Keak?) {
        // Request code 22: an OK result sets the new privacy status on the visible keak or live
        // item.
        EditVideoPrivacyActivity.startForResult(this, keak?.privacyStatus, true, 22)
    }

    override fun onOpenAddToPlaylist(contentType: String, contentId: String?, presetPlaylistTitle: String?, origin: String?, videoWasPlaying: Boolean) {
        // Event filter set to this fragment's id before the child that receives the same id is
        // opened.
        mPresenter.setEventFilter(mUUID)
        addChildFragment(
            AddContentToPlaylistFragment.newInstance(contentType, contentId, presetPlaylistTitle, origin, mUUID, videoWasPlaying),
            AddContentToPlaylistFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override fun onPromoteVideo(content: IMediaItem) {
        PromoteContentActivity.startForResult(this, content, AnalyticsConstants.Origin.STREET, 23)
    }

    override fun onShowStats(content: IMediaItem) {
        if (content is Keak) StatsActivity.start(this, "keaks", content.provideId())
        else if (content is Beat) StatsActivity.start(this, "beats", content.provideId())
    }

    override fun onPrizeMoneyClicked(prizeMoneyId: String) {
        addChildFragment(PrizeMoneyFragment.newInstanceById(prizeMoneyId), "prize_money_fragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onProfilePictureClicked(userId: String) {
        addChildFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun displaySuccessMessage(message: String, dismissListener: PopupDismissListener?) {
        // The feedback popup shows only while the fragment is added and its state not yet saved;
        // otherwise the message is dropped.
        if (isAdded && !isStateSaved) {
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, parentFragmentManager, dismissListener)
        }
    }

    override fun dismissQuestCurtain() {
        QuestCurtain.dismissIfPossible(this)
    }

    override fun onOpenComments(item: IMediaItem, commentId: String?, origin: String?, videoWasPlaying: Boolean) {
        // Same event filter as for playlists; each content type reaches its own newInstance
        // overload, and other types open nothing.
        mPresenter.setEventFilter(mUUID)
        when (item) {
            is Keak -> addChildFragment(CommentsFragment.newInstance(item, commentId, origin, mUUID, videoWasPlaying), "CommentsFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
            is Battle -> addChildFragment(CommentsFragment.newInstance(item, commentId, origin, mUUID, videoWasPlaying), "CommentsFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
            is Beat -> addChildFragment(CommentsFragment.newInstance(item, commentId, origin, mUUID, videoWasPlaying), "CommentsFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
        }
    }

    override fun onBindError() {
        showFeedErrorView()
    }

    override fun onVerificationStart(popup: PopupTwoButton) {
        // Confirming the popup starts phone verification with request code 6; an OK result makes
        // the visible keak item vote for its prize.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                startActivityForResult(PhoneVerificationActivity.intent(requireContext()), 6)
            }
        })
        showPopup(popup)
    }

    override fun showPopup(popup: BasePopup) {
        if (isAdded && !isStateSaved) popup.show(parentFragmentManager, popup.tag)
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    override fun openCommentInput(keakId: String?) {
        // Request code 21: the text typed in the floating input comes back as a comment on the
        // visible live item.
        FloatingInputActivity.startForResult(this, 21)
    }

    override fun onBeatDetailOpen(mBeat: Beat, source: String?) {
        addChildFragment(BeatContentFragment.newInstance(mBeat, source), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun openContentDetail(keak: Keak) {
        addChildFragment(ContentFragment.newInstanceKeak(keak.id, AnalyticsConstants.Origin.STREET_DETAIL), "ContentFragment", TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun showDonationCurtain(targetId: String?, targetType: String?, contentType: String?, username: String?, userId: String?) {
        // Request code 24: a non-zero tip amount in the result goes to the visible item's
        // onTipSuccess.
        TipCurtain.display(this, 24, username, userId, targetId, targetType, contentType, AnalyticsConstants.Origin.STREET)
    }

    override fun showQuestCurtain(preventAutoNext: Boolean) {
        QuestCurtain.display(this, preventAutoNext, AnalyticsConstants.Origin.STREET)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Results apply to whatever item is fully visible now, which can differ from the item that
        // opened the screen if the list moved.
        val itemView = currentItemView()
        when (requestCode) {
            6 -> (itemView as? KeakItemView)?.votePrize()
            21 -> (itemView as? LiveItemView)?.postComment(data?.getStringExtra("extra_input_text"))
            22 -> when (itemView) {
                is KeakItemView -> itemView.updateVideoPrivacyStatus(data?.getStringExtra("extra_private_status"))
                is LiveItemView -> itemView.updateVideoPrivacyStatus(data?.getStringExtra("extra_private_status"))
            }
            // The amount defaults to 0 when missing and 0 is dropped: a result with 50 calls
            // onTipSuccess(50), one without the extra calls nothing.
            24 -> data?.getIntExtra("extra_tipAmount", 0)?.takeIf { it != 0 }?.let { (itemView as? BaseItemView)?.onTipSuccess(it) }
        }
    }

    //endregion

    override fun onDestroyView() {
        // Teardown order: the main player stops, leaves its service and listeners, is released and
        // detached; then the opponent; then the subjects, list hooks and presenter.
        mKeakPlayerWrapper.stop()
        mKeakPlayerWrapper.unbindPlayerService()
        mKeakPlayerWrapper.removePlayerServiceCallback()
        mKeakPlayerWrapper.disableOrientationListener()
        mKeakPlayerWrapper.clearCallbacks()
        mKeakPlayerWrapper.releasePlayer()
        (mKeakPlayerWrapper.parent as? ViewGroup)?.removeView(mKeakPlayerWrapper)
        mOpponentKeakPlayerWrapper?.let {
            it.clearCallbacks()
            it.releasePlayer()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        // Cleared so a later view starts without an opponent and creates one on the next battle.
        mOpponentKeakPlayerWrapper = null
        mStartCurrentItem.onComplete()
        mVideoViewBus.onComplete()
        binding.feedRecyclerView.clearOnScrollListeners()
        binding.feedRecyclerView.clearOnChildAttachStateChangeListeners()
        binding.feedRecyclerView.adapter = null
        mPresenter.detachView()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): FeedFragment = FeedFragment()
    }
}
