/*
 * Shows a vertically paging list of media items and drives playback for whichever item is fully
 * visible. The initial list and position come from the shared content singleton and go to the
 * adapter, and the presenter is asked to load more as scrolling nears the end. When scrolling
 * settles, two subjects take over: a 350 ms debounced one attaches the shared player wrapper to
 * the newly visible item view and starts it, and another reports each new position once to
 * ViewMediaItemAction. One main player wrapper is moved between item views, and a second opponent
 * wrapper is created lazily for battle items. Injection and presenter attachment happen first in
 * onViewCreated, and onDestroyView tears players, listeners and the broadcast receiver down again.
 */
package com.talrevan.ui.contentdetail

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.FragmentContentDetailsBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.ContentSingleton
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
import com.talrevan.ui.MainActivity
import com.talrevan.ui.audio_item.AudioItemView
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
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
import com.talrevan.ui.tip.TipCurtain
import com.talrevan.ui.verification.PhoneVerificationActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.PullBackLayout
import com.talrevan.ui.widgets.feedcontentview.BaseItemView
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.LiveItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the presenter's MVP view, the puller's pull-back callback, the orientation listener for
 * rotatable keak items, the adapter's bind listener and the quest curtain listener, so all of
 * these call back into this one fragment.
 */
class ContentDetailFragment : RxFragment(), ContentDetailMvpView, PullBackLayout.Callback,
  RotatableKeakItemView.RotatableKeakItemViewListener, OnBindListener, QuestCurtainInteractionListener {

  private var _binding: FragmentContentDetailsBinding? = null
  /**
   * Throws IllegalStateException if read before onCreateView has assigned _binding.
   */
  private val binding get() = checkNotNull(_binding)

  /**
   * Handed to the main player wrapper for keak, replayed live and audio items, so the wrapper can
   * ask the list whether there is a next item and skip to it.
   */
  private lateinit var mPlayerServiceCallback: PlayerServiceCallback
  private lateinit var mLoadMoreListener: EndlessRecyclerViewScrollListener
  private lateinit var mLinearLayoutManager: LinearLayoutManager
  private lateinit var mStartCurrentVisibleFeedItemSubject: Subject<Boolean>
  private lateinit var mVideoViewBus: PublishSubject<Int>
  private lateinit var mAdapter: ContentDetailItemAdapter
  /**
   * Adapter position of the item that last settled as fully visible; -1 until the singleton
   * position is restored, and compared on every idle scroll to detect a page change.
   */
  private var currentPosition = -1
  /**
   * Set once by finish(); afterwards onPull no longer touches the background alpha and
   * onPullComplete does not finish a second time.
   */
  private var isFinishing = false
  /**
   * Passed by reference into the adapter at creation, so a change made through it is seen by both
   * the adapter and this fragment.
   */
  private val isFullscreen = MutableBoolean(false)
  /**
   * Stays null until the first battle item is shown, then the same instance is reused for every
   * later battle.
   */
  private var mOpponentKeakPlayerWrapper: KeakPlayerWrapper? = null
  /**
   * The single player for non-battle items and the creator's side of battles; each init* method
   * attaches it to the newly visible item view.
   */
  private lateinit var mKeakPlayerWrapper: KeakPlayerWrapper
  /**
   * Random per view creation; passed to the presenter's event filter and to the comments and
   * playlist fragments this screen opens.
   */
  private lateinit var mUUID: String
  private var bManager: LocalBroadcastManager? = null

  @Inject
  lateinit var mPresenter: ContentDetailPresenter

  @Inject
  lateinit var mTalrevanApp: TalrevanApp

  @Inject
  lateinit var mContentSingleton: ContentSingleton

  /**
   * Last position pushed through mVideoViewBus; the bus filter drops a repeat of it, and
   * setContentData resets it to -1 so the first position after new data always passes.
   */
  private var prevPos = -1

  /**
   * Registered as a field initializer so it exists before the fragment starts. When the result
   * arrives and askStudioPermissionForLive stored a keak id, this screen is popped with a back
   * press and the live stream activity is started with request code 11.
   */
  private val livePermissionLauncher = PermissionsUtils.registerStudioPermissionsRequest(this) {
    activity?.let {
      if (pendingKeakId != null) {
        it.onBackPressed()
        LiveStreamMainActivityGLES.startForResult(it, pendingKeakId!!, 11)
      }
    }
  }

  /**
   * Written by askStudioPermissionForLive just before the permission request and read by the
   * launcher callback above.
   */
  private var pendingKeakId: String? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentContentDetailsBinding.inflate(inflater, container, false).also { _binding = it }.root

  /**
   * Wires the list, players and subjects, then restores content from the singleton; the steps
   * below must stay in this order because the later ones use the earlier lateinit fields.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? BaseActivity)?.activityComponent()?.inject(this)

    // mPresenter is lateinit and only filled by the injection above; if the activity is not a
    // BaseActivity that injection is skipped and this line throws
    // UninitializedPropertyAccessException.
    mPresenter.attachView(this)

    mUUID = UUID.randomUUID().toString()

    // init adapter and content
    val origin = requireArguments().getString("origin", "")
    // Created once per view and sized to fill whichever item view it is attached to later.
    mKeakPlayerWrapper = KeakPlayerWrapper(activity)
    mKeakPlayerWrapper.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )

    // Delegates straight to the recycler view, so the player wrapper never needs to know about the
    // list or adapter.
    mPlayerServiceCallback = object : PlayerServiceCallback {
      override fun skipToNext() {
        binding.contentDetailsRecyclerView.skipToNext()
      }

      override fun hasNext(): Boolean {
        return binding.contentDetailsRecyclerView.hasNext()
      }
    }
    mKeakPlayerWrapper.initPlayer()

    mLinearLayoutManager = LinearLayoutManager(context)
    binding.contentDetailsRecyclerView.layoutManager = mLinearLayoutManager

    // Asks the presenter for the next page; the results come back through addContentData.
    mLoadMoreListener = object : EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Timber.d("onLoadMore: page: %d, totalItemsCount: %d", page, totalItemsCount)
        // Triggered only when new data needs to be appended to the list
        mPresenter.loadMore()
      }
    }

    // Adds the scroll listener to RecyclerView
    binding.contentDetailsRecyclerView.addOnScrollListener(mLoadMoreListener)

    // The origin argument defaults to an empty string when it is missing or null.
    mAdapter = ContentDetailItemAdapter(origin, isFullscreen, this)
    binding.contentDetailsRecyclerView.adapter = mAdapter

    // Flings settle on exactly one item, so when scrolling goes idle
    // findFirstCompletelyVisibleItemPosition yields the page the user landed on.
    val snapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(binding.contentDetailsRecyclerView)

    // Reports each distinct position once: if settling emits 5 and the following idle state emits
    // 5 again, the filter drops the second one. The view at that position may be null if it is not
    // laid out yet. Errors go to ViewMediaItemErrorLogger.
    mVideoViewBus = PublishSubject.create()
    mVideoViewBus.observeOn(AndroidSchedulers.mainThread())
      .filter { it != prevPos }
      .doOnNext { prevPos = it }
      .subscribe({ ViewMediaItemAction(mLinearLayoutManager.findViewByPosition(it)) }, ViewMediaItemErrorLogger::invoke)
    mStartCurrentVisibleFeedItemSubject = PublishSubject.create<Boolean>()
    // Debouncing collapses bursts into one start: a request at t=0 and another at t=100 ms lead to
    // a single start at about t=450 ms. The start is posted so it runs after the pending layout
    // pass.
    mStartCurrentVisibleFeedItemSubject.debounce(350, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        val rootView = initView()
        if (rootView != null && binding.contentDetailsRecyclerView != null) {
          binding.contentDetailsRecyclerView.post { startCurrentVisibleFeedItem(rootView) }
        }
      }, {})

    // Drives playback changes from scroll state instead of from binding, so the player moves only
    // once the user has landed on a page.
    binding.contentDetailsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      private var isSwipeDown = false
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // True when the last scroll step moved toward later items; read while settling to choose
        // which edge item to report.
        isSwipeDown = dy > 0
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
          // Only the idle state decides which item now owns playback.
          RecyclerView.SCROLL_STATE_IDLE -> {
            // take best visible item
            val lastCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()

            // view detached
            if (lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
              // No item is fully visible, for example while the view is detached, so nothing is
              // changed.
              return
            }
            // Only a real page change stops both players and schedules a new start; settling back
            // onto the same item leaves it playing.
            if (currentPosition != lastCompletelyVisibleItemPosition) {
              mKeakPlayerWrapper.stop()
              mOpponentKeakPlayerWrapper?.stop()
              mStartCurrentVisibleFeedItemSubject.onNext(true)
              mVideoViewBus.onNext(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
            }
            currentPosition = lastCompletelyVisibleItemPosition
            // Logs the neighbours of the new position: the next item's id as toKeakId and the
            // previous one's as fromKeakId, with an empty string where either lookup gives null.
            val mediaItemPre = mAdapter.getIMediaItem(currentPosition - 1)
            val mediaItemNext = mAdapter.getIMediaItem(currentPosition + 1)
            val toKeakId = mediaItemNext?.provideId() ?: ""
            val fromKeakId = mediaItemPre?.provideId() ?: ""
            mPresenter.logVideoSwitch(toKeakId, fromKeakId)
          }

          RecyclerView.SCROLL_STATE_DRAGGING -> {}
          // Reports the item being moved toward before motion stops: moving down from 4 to 5
          // reports the last visible position, 5; moving up reports the first visible one.
          RecyclerView.SCROLL_STATE_SETTLING -> mVideoViewBus.onNext(
            if (isSwipeDown) mLinearLayoutManager.findLastVisibleItemPosition() else mLinearLayoutManager.findFirstVisibleItemPosition()
          )

          else -> {}
        }
      }
    })
    binding.contentDetailsRecyclerView
      .addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        // Logging only; the position lookup runs only when at least one Timber tree is planted.
        override fun onChildViewAttachedToWindow(view: View) {
          if (Timber.treeCount > 0) {
            if (view is RotatableKeakItemView) {
              Timber.d("onChildViewAttachedToWindow: %s", view.getKeak().provideId())
            } else {
              Timber.d(
                "onChildViewAttachedToWindow: %s",
                mAdapter.getIMediaItem(mLinearLayoutManager.getPosition(view))?.provideId()
              )
            }
          }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
          if (Timber.treeCount > 0) {
            if (view is RotatableKeakItemView) {
              Timber.d("onChildViewDetachedFromWindow: %s", view.getKeak().provideId())
            } else {
              Timber.d(
                "onChildViewDetachedFromWindow: %s",
                mAdapter.getIMediaItem(mLinearLayoutManager.getPosition(view))?.provideId()
              )
            }
          }
        }
      })

    mPresenter.bindOrigin(origin)
    TalrevanLog.logPageOpen(ContentDetailFragment::class.java.simpleName)
    // Registered here and unregistered in onDestroyView; both actions end this screen.
    bManager = LocalBroadcastManager.getInstance(requireActivity())
    val filter = IntentFilter()
    filter.addAction("broadcast.on_user_blocked")
    filter.addAction("ContentActivity.action.close")
    bManager?.registerReceiver(mBReceiver, filter)

    val contentList = mContentSingleton.getContentList()

    // With no list in the singleton there is nothing to show, so the activity is replaced by the
    // main screen and the rest of the setup is skipped.
    if (contentList == null) {
      // close content detail if app is reopen
      activity?.let {
        it.finish()
        MainActivity.show(it)
      }
      return
    }
    setContentData(contentList)
    // Restores the page the user opened. Setting currentPosition to it means the first idle scroll
    // on that same page does not stop and restart the player.
    binding.contentDetailsRecyclerView.scrollToPosition(mContentSingleton.position)
    currentPosition = mContentSingleton.position
    // Opening on the last item produces no scrolling, so the load-more listener would never fire;
    // the next page is requested directly.
    if (mContentSingleton.isLastContentInList()) {
      Timber.d("isLastContentInList, loadMore")
      mPresenter.loadMore()
    }
  }

  /**
   * True for keak, audio and replayed live items, false for battles and ongoing live items; it
   * decides whether the player service is bound when the screen becomes visible and whether onStop
   * pauses through the presenter.
   */
  private var mEnableBackgroundPlay = true
  /**
   * Called with true from onStart, only when this fragment tops the back stack, and with false
   * from every onStop; it switches orientation listeners, playback, time-spent logging and the
   * player service together.
   */
  private fun onFragmentVisible(visible: Boolean) {
    Timber.d("onVisible: %s", visible)
    if (visible) {
      // Update current orientation event it did rotate
      val view = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
      if (view is RotatableKeakItemView) {
        view.initOnOrientationChangedListener()
      }
      mKeakPlayerWrapper.initOnOrientationChangedListener()
      if (view is BaseItemView) {
        view.updateRequestedOrientation()
      }

      mPresenter.pauseVideo(false)
      mPresenter.shouldPlayVideo()
      mPresenter.startLogTimeSpent()
      reloadCurrentItem()
      // The player service is bound only when the current item allows background playback; battles
      // and ongoing live items keep it unbound.
      if (mEnableBackgroundPlay) {
        mKeakPlayerWrapper.bindPlayerService()
      }
      mKeakPlayerWrapper.limitTrackSelection(false)
    } else {
      // The playing state is saved before anything is paused so the presenter can tell whether
      // playback should resume later.
      mPresenter.setWasPlaying(mKeakPlayerWrapper.isPlaying())
      val view = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
      if (view is RotatableKeakItemView) {
        view.disableOrientationListener()
      } else if (view is LiveItemView) {
        view.stopLiveUpdates()
      }
      mKeakPlayerWrapper.disableOrientationListener()
      mPresenter.shouldPauseVideo()
      mPresenter.finishLogTimeSpent()
    }
  }

  /**
   * A user-block broadcast closes the screen at once; the close action waits 500 ms on the main
   * thread first, and errors in that delay are ignored.
   */
  private val mBReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        "broadcast.on_user_blocked" -> {
          finish()
        }

        "ContentActivity.action.close" -> {
          Single.just(true)
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, {})
        }
      }
    }
  }

  /**
   * Each wrapper is stopped, unbound, released and then removed from its parent, so no player
   * stays inside an item view the list may still hold. The opponent is handled only if a battle
   * created it.
   */
  override fun onDestroyView() {
    mKeakPlayerWrapper.stop()
    mKeakPlayerWrapper.unbindPlayerService()
    mKeakPlayerWrapper.removePlayerServiceCallback()
    mKeakPlayerWrapper.disableOrientationListener()
    mKeakPlayerWrapper.clearCallbacks()
    mKeakPlayerWrapper.releasePlayer()
    (mKeakPlayerWrapper.parent as? ViewGroup)?.removeView(mKeakPlayerWrapper)
    mOpponentKeakPlayerWrapper?.let { opponent ->
      opponent.stop()
      opponent.unbindPlayerService()
      opponent.clearCallbacks()
      opponent.disableOrientationListener()
      opponent.releasePlayer()
      (opponent.parent as? ViewGroup)?.removeView(opponent)
    }
    binding.contentDetailsRecyclerView.clearOnScrollListeners()
    binding.contentDetailsRecyclerView.clearOnChildAttachStateChangeListeners()
    bManager?.unregisterReceiver(mBReceiver)
    // Completing the subject ends its debounced subscription chain.
    mStartCurrentVisibleFeedItemSubject.onComplete()
    // Detaches the adapter before the presenter lets go of this view.
    binding.contentDetailsRecyclerView.adapter = null
    mPresenter.detachView()
    super.onDestroyView()
  }

  /**
   * The isInitialized check skips the pop when injection never ran; otherwise this matches the
   * getContentList read in onViewCreated.
   */
  override fun onDestroy() {
    super.onDestroy()
    if (this::mContentSingleton.isInitialized) {
      mContentSingleton.popContentList()
    }
  }

  /**
   * Asks the fully visible item, if it is a BaseItemView, to reload its info; other views and an
   * empty position are ignored.
   */
  override fun reloadCurrentItem() {
    val itemView = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
    if (itemView is BaseItemView) {
      itemView.reLoadInfo()
    }
  }

  /**
   * Both wrappers lose their old callbacks before being reused. Pull-to-close is enabled only on
   * the first item and only outside emergency mode, then setup is chosen by item view type; any
   * other view type starts nothing.
   */
  private fun startCurrentVisibleFeedItem(rootView: View?) {
    mKeakPlayerWrapper.clearCallbacks()
    mOpponentKeakPlayerWrapper?.clearCallbacks()
    if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !mTalrevanApp.isEmergencyMode()) {
      binding.puller.setCallback(this)
    } else {
      binding.puller.clearCallback()
    }
    rootView?.let {
      when (it) {
        is KeakItemView -> initKeakItemView(it)
        is BattleItemView -> initBattleItemView(it)
        is LiveItemView -> initLiveItemView(it)
        is AudioItemView -> initAudioItemView(it)
        else -> {}
      }
    }
  }

  /**
   * Detaches and stops any battle opponent, then attaches the main wrapper, loads the keak, binds
   * the service and plays; background play is allowed.
   */
  private fun initKeakItemView(view: KeakItemView) {
    mEnableBackgroundPlay = true
    mOpponentKeakPlayerWrapper?.stop()
    (mOpponentKeakPlayerWrapper?.parent as? ViewGroup)?.removeAllViews()
    Timber.d("attachCallbacks")
    mKeakPlayerWrapper.setPlayerServiceCallback(mPlayerServiceCallback)
    view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
    mKeakPlayerWrapper.configurePlayer(view.getKeak())
    mKeakPlayerWrapper.bindPlayerService()
    playVideo()
    view.updateRequestedOrientation()
  }

  /**
   * Battles use both wrappers, so both are stopped and detached first. While the app is in the
   * background the battle is skipped; in the foreground the service is unbound and background play
   * turned off.
   */
  private fun initBattleItemView(view: BattleItemView) {
    mKeakPlayerWrapper.stop()
    (mKeakPlayerWrapper.parent as? ViewGroup)?.removeAllViews()
    mOpponentKeakPlayerWrapper?.stop()
    (mOpponentKeakPlayerWrapper?.parent as? ViewGroup)?.removeAllViews()
    if (mTalrevanApp.isAppBackground()) {
      Timber.e("TalrevanApp background, skip battle")
      binding.contentDetailsRecyclerView.skipToNext()
      return
    } else if (!mTalrevanApp.isAppBackground()) {
      Timber.e("TalrevanApp not background, init battle")
      mKeakPlayerWrapper.unbindPlayerService()
      mEnableBackgroundPlay = false
    }

    // checkNotNull throws IllegalStateException if the creator, the opponent or either profile is
    // missing; these ids are only logged.
    val creatorProfileId = checkNotNull(checkNotNull(view.getBattle().creator).profile).id
    Timber.d("DEBUG Battle Creator: %s", creatorProfileId)
    val opponentProfileId = checkNotNull(checkNotNull(view.getBattle().opponent).profile).id
    Timber.d("DEBUG Battle Opponent: %s", opponentProfileId)
    view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
    mKeakPlayerWrapper.configurePlayer(checkNotNull(view.getBattle().creator).keak)
    // The opponent wrapper is created and initialised once, on the first battle, then reused.
    if (mOpponentKeakPlayerWrapper == null) {
      mOpponentKeakPlayerWrapper = KeakPlayerWrapper(activity)
      checkNotNull(mOpponentKeakPlayerWrapper).layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      checkNotNull(mOpponentKeakPlayerWrapper).initPlayer()
    }
    view.attachOpponentPlayerWrapper(checkNotNull(mOpponentKeakPlayerWrapper))
    mOpponentKeakPlayerWrapper
      ?.configurePlayer(checkNotNull(view.getBattle().opponent).keak)
    // The opponent is loaded but paused, so only the creator's side plays; playVideo below also
    // pauses the opponent if it is playing.
    mOpponentKeakPlayerWrapper?.pause()

    playVideo()
    // Info is reloaded only when the battle has remaining time other than zero.
    if (view.getBattle().remainingTime != 0) {
      view.reLoadInfo()
    }
    view.updateRequestedOrientation()
  }

  /**
   * A replay is handled like a keak item. An ongoing live item is skipped while the app is in the
   * background; in the foreground it is attached but left paused, with the service unbound and
   * background play off.
   */
  private fun initLiveItemView(view: LiveItemView) {
    mOpponentKeakPlayerWrapper?.stop()
    (mOpponentKeakPlayerWrapper?.parent as? ViewGroup)?.removeAllViews()
    val keak = view.keak
    if (LiveStreamManager.isReplay(keak)) {
      mEnableBackgroundPlay = true
      mKeakPlayerWrapper.setPlayerServiceCallback(mPlayerServiceCallback)
      view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
      mKeakPlayerWrapper.configurePlayer(keak)
      mKeakPlayerWrapper.bindPlayerService()
      playVideo()
      view.reLoadInfo()
    } else {
      // check background
      if (mTalrevanApp.isAppBackground()) {
        binding.contentDetailsRecyclerView.skipToNext()
      } else {
        mKeakPlayerWrapper.unbindPlayerService()
        mEnableBackgroundPlay = false
        view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
        mKeakPlayerWrapper.configurePlayer(keak)
        pauseVideo()
        view.reLoadInfo()
      }
    }
    view.updateRequestedOrientation()
    // The landscape hint is shown only for landscape streams while the device is not in landscape,
    // and only when the fragment is added and its state not saved, since a commit after the state
    // is saved throws.
    if (checkNotNull(view.keak).isLandscape &&
      resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
      isAdded &&
      !isStateSaved
    ) {
      PopupFeedback.show(
        R.drawable.styleguide_icon_80_px_misc_rotate_default,
        getString(R.string.live_viewer_landscape_title),
        parentFragmentManager,
        null
      )
    }
  }

  /**
   * Same flow as keak items but loads the beat and enables the mask-user option on the view.
   */
  private fun initAudioItemView(view: AudioItemView) {
    mEnableBackgroundPlay = true
    view.enableMaskUserOption()
    mKeakPlayerWrapper.setPlayerServiceCallback(mPlayerServiceCallback)
    view.attachKeakPlayerWrapper(mKeakPlayerWrapper)
    mKeakPlayerWrapper.configurePlayer(view.getBeat())
    mKeakPlayerWrapper.bindPlayerService()
    playVideo()
    view.updateRequestedOrientation()
  }

  /**
   * Always reports success after asking the list to skip.
   */
  override fun skipToNextItem(): Boolean {
    binding.contentDetailsRecyclerView.skipToNext()
    return true
  }

  /**
   * The isPlaying check keeps an already playing main wrapper from being started again; the
   * opponent is always left paused.
   */
  override fun playVideo() {
    if (!mKeakPlayerWrapper.isPlaying()) {
      mKeakPlayerWrapper.play()
    }
    mOpponentKeakPlayerWrapper?.let { opponent ->
      if (opponent.isPlaying()) {
        opponent.pause()
      }
    }
  }

  /**
   * Pauses whichever of the two wrappers is playing.
   */
  override fun pauseVideo() {
    if (mKeakPlayerWrapper.isPlaying()) {
      mKeakPlayerWrapper.pause()
    }
    mOpponentKeakPlayerWrapper?.let { opponent ->
      if (opponent.isPlaying()) {
        opponent.pause()
      }
    }
  }

  override fun unBindPlayerService() {
    mKeakPlayerWrapper.unbindPlayerService()
  }

  /**
   * Returns the fully visible item only if it is a BaseItemView, registering this fragment for
   * rotation events on rotatable items and resetting battle views first. Null means nothing will
   * be started.
   */
  private fun initView(): View? {
    val rootView: View? = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
    if (rootView is BaseItemView) {
      if (rootView is RotatableKeakItemView) {
        rootView.addOnOrientationChangeListener(this)
      } else if (rootView is BattleItemView) {
        rootView.resetView()
      }
      return rootView
    }
    return null
  }

  /**
   * Replaces all data, clears prevPos so the first position is reported again, and posts both
   * events so they run after the adapter's layout.
   */
  fun setContentData(videoItems: List<IMediaItem>) {
    mAdapter.setData(videoItems)
    prevPos = -1
    binding.contentDetailsRecyclerView.post {
      mVideoViewBus.onNext(mLinearLayoutManager.findFirstVisibleItemPosition())
      // play video
      mStartCurrentVisibleFeedItemSubject.onNext(true)
    }
  }

  /**
   * Appends a loaded page without touching playback.
   */
  override fun addContentData(videoItems: List<IMediaItem>) {
    mAdapter.addData(videoItems)
  }

  // when pull keak
  override fun onPullStart() {
    // Stops the battle countdown from updating while the user drags to close; onPullCancel turns
    // it back on.
    val rootView: View? = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
    if (rootView is BattleItemView) {
      (rootView).enableUpdateRemainingTime(false)
    }
  }

  /**
   * The background fades with the pull: a progress of 0.25 gives alpha 0.75.
   */
  override fun onPull(progress: Float) {
    if (!isFinishing) {
      binding.contentDetailsBackground.alpha = 1 - progress
    }
  }

  override fun onPullCancel() {
    val rootView: View? = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
    if (rootView is BattleItemView) {
      (rootView).enableUpdateRemainingTime(true)
    }
  }

  /**
   * Finishes at most once and only while still attached to an activity.
   */
  override fun onPullComplete() {
    if (activity != null) {
      if (!isFinishing) {
        finish()
      }
    }
  }

  /**
   * Becomes visible only when this fragment tops its parent's back stack: with 3 entries, entry
   * 2's name is used as a tag and the found fragment is compared by identity. With an empty back
   * stack it never becomes visible here.
   */
  override fun onStart() {
    super.onStart()
    val backStackEntryCount = parentFragmentManager.backStackEntryCount
    if (backStackEntryCount > 0) {
      val backStackEntry = parentFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
      if (parentFragmentManager.findFragmentByTag(backStackEntry.name) === this) {
        onFragmentVisible(true)
      }
    }
  }

  /**
   * Items without background playback are paused through the presenter before the screen goes
   * hidden.
   */
  override fun onStop() {
    if (!mEnableBackgroundPlay) {
      mPresenter.pauseVideo(true)
    }
    onFragmentVisible(false)
    super.onStop()
  }

  /**
   * Only RESULT_OK is handled, and each code acts on the fully visible item, matching the code
   * used when launching: 6 after phone verification, 24 after a tip, 21 with comment text, 22 with
   * a new privacy status. Any other code is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        6 -> {
          val itemView = mLinearLayoutManager.findViewByPosition(
            mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
          )
          if (itemView is KeakItemView) {
            (itemView).votePrize()
          }
        }

        24 -> {
          if (data != null) {
            val itemViewTip = mLinearLayoutManager.findViewByPosition(
              mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
            )
            if (itemViewTip is BaseItemView) {
              // A missing amount reads as 0 and is skipped.
              val tipAmount = data.getIntExtra("extra_tipAmount", 0)
              if (tipAmount != 0) {
                itemViewTip.onTipSuccess(tipAmount)
              }
            }
          }
        }

        21 -> {
          if (data != null) {
            val itemViewLive = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
            if (itemViewLive is LiveItemView) {
              (itemViewLive).postComment(data.getStringExtra("extra_input_text"))
            }
          }
        }

        22 -> {
          if (data != null) {
            val itemView = mLinearLayoutManager.findViewByPosition(
              mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
            )
            if (itemView is KeakItemView) {
              (itemView).updateVideoPrivacyStatus(data.getStringExtra("extra_private_status"))
            } else if (itemView is LiveItemView) {
              (itemView).updateVideoPrivacyStatus(data.getStringExtra("extra_private_status"))
            }
          }
        }

        else -> {}
      }
    }
  }

  /**
   * The background is made transparent and the pull callback removed before the back press, so no
   * further pull events arrive while the screen closes.
   */
  fun finish() {
    isFinishing = true
    binding.contentDetailsBackground.alpha = 0f
    binding.puller.clearCallback()
    activity?.onBackPressed()
  }

  override fun onVerificationStart(popupTwoButton: PopupTwoButton) {
    popupTwoButton.setOnClickListener(object : PopupClickListener {
      override fun onPositiveClicked() {
        // Code 6 returns through onActivityResult, which then votes for the prize on the visible
        // keak item.
        startActivityForResult(
          PhoneVerificationActivity.intent(requireContext()),
          6
        )
      }
    })
    // Shown only when added and not yet state-saved, since committing after the state is saved
    // throws.
    if (isAdded && !isStateSaved) {
      popupTwoButton.show(parentFragmentManager, popupTwoButton.tag)
    }
  }

  override fun onBeatDetailOpen(beat: Beat, origin: String?) {
    // pauseVideo(true) is used when leaving for another screen, while comments and playlist use
    // false with an event filter.
    mPresenter.pauseVideo(true)
    (parentFragment as? ParentFragment)?.addChildFragment(
      BeatContentFragment.newInstance(beat, origin),
      "BeatContentFragment",
      TransitionHelper.TRANSITION_LEFT_RIGHT
    )
  }

  /**
   * The event filter gets this view's UUID, which is also handed to the comments fragment. Each
   * branch smart-casts content to its concrete type; any type other than Keak, Battle or Beat
   * opens nothing.
   */
  override fun onOpenComments(content: IMediaItem, commentId: String?, origin: String?, videoWasPlaying: Boolean) {
    mPresenter.setEventFilter(mUUID)
    mPresenter.pauseVideo(false)
    (parentFragment as? ParentFragment)?.let {
      if (content is Keak) {
        it.addChildFragment(
          CommentsFragment.newInstance(content, commentId, origin, mUUID, videoWasPlaying),
          "CommentsFragment",
          TransitionHelper.TRANSITION_TOP_BOTTOM
        )
      } else if (content is Battle) {
        it.addChildFragment(
          CommentsFragment.newInstance(content, commentId, origin, mUUID, videoWasPlaying),
          "CommentsFragment",
          TransitionHelper.TRANSITION_TOP_BOTTOM
        )
      } else if (content is Beat) {
        it.addChildFragment(
          CommentsFragment.newInstance(content, commentId, origin, mUUID, videoWasPlaying),
          "CommentsFragment",
          TransitionHelper.TRANSITION_TOP_BOTTOM
        )
      }
    }
  }

  override fun onOpenShare(keak: Keak, origin: String?) {
    mPresenter.pauseVideo(true)
    (parentFragment as? ParentFragment)?.addChildFragment(
      ShareVideoFragment.newInstance(keak, origin),
      "ShareVideoFragment",
      TransitionHelper.TRANSITION_TOP_BOTTOM
    )
  }

  override fun onOpenAddToPlaylist(
    contentType: String,
    contentId: String?,
    presetPlaylistTitle: String?,
    origin: String?,
    videoWasPlaying: Boolean
  ) {
    // Same pause and event-filter pairing as comments, with the UUID passed to the playlist
    // fragment.
    mPresenter.setEventFilter(mUUID)
    mPresenter.pauseVideo(false)
    (parentFragment as? ParentFragment)?.let {
      it.addChildFragment(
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
  }

  /**
   * Shown in the child fragment manager, so it belongs to this fragment rather than its parent.
   */
  override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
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

  /**
   * Unlike the safe casts used for other screens, this cast requires the parent to be a
   * ParentFragment and throws ClassCastException otherwise.
   */
  override fun onProfilePictureClicked(userId: String) {
    mPresenter.pauseVideo(true)
    parentFragment?.let {
      (it as ParentFragment).addChildFragment(
        ProfileFragment.newInstance(userId),
        ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT
      )
    }
  }

  override fun onPrizeMoneyClicked(prizeMoneyId: String) {
    mPresenter.pauseVideo(true)
    parentFragment?.let {
      (it as ParentFragment).addChildFragment(
        PrizeMoneyFragment.newInstanceById(prizeMoneyId),
        "prize_money_fragment", TransitionHelper.TRANSITION_LEFT_RIGHT
      )
    }
  }

  override fun openCommentInput(keakId: String?) {
    // The text comes back through onActivityResult with code 21 and is posted on the visible live
    // item.
    FloatingInputActivity.startForResult(this, 21)
  }

  override fun showDonationCurtain(
    targetId: String?,
    targetType: String?,
    contentType: String?,
    username: String?,
    userId: String?
  ) {
    // Falls back to the unknown key when no origin argument is stored; the tip result returns with
    // code 24.
    val origin = arguments?.getString("origin") ?: AnalyticsConstants.Key.UNKNOWN
    TipCurtain.display(
      this,
      24,
      username,
      userId,
      targetId,
      targetType,
      contentType,
      origin
    )
  }

  override fun onEditVideo(keak: Keak?) {
    // The privacy status is null when no keak is given; the result returns with code 22.
    EditVideoPrivacyActivity.startForResult(
      this, keak?.privacyStatus, true,
      22
    )
  }

  override fun onShowStats(mediaItem: IMediaItem) {
    mPresenter.pauseVideo(true)
    // Only keaks and beats have stats; other media items open nothing, although the video is
    // paused either way.
    if (mediaItem is Keak) {
      StatsActivity.start(this, "keaks", mediaItem.provideId())
    } else if (mediaItem is Beat) {
      StatsActivity.start(this, "beats", mediaItem.provideId())
    }
  }

  override fun showPopup(popup: BasePopup) {
    // Skipped silently when the fragment is detached or its state already saved.
    if (isAdded && !isStateSaved) {
      popup.show(parentFragmentManager, popup.tag)
    }
  }

  override fun onPromoteVideo(mediaItem: IMediaItem) {
    mPresenter.pauseVideo(true)
    val origin = arguments?.getString("origin") ?: AnalyticsConstants.Key.UNKNOWN
    // Started with code 23, which onActivityResult leaves to its default branch.
    PromoteContentActivity.startForResult(
      this,
      mediaItem,
      origin,
      23
    )
  }

  override fun internalShare(shareMessage: String) {
    (parentFragment as? ParentFragment)?.let {
      it.addChildFragment(
        FindChatFriendFragment.newInstance(shareMessage),
        FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM
      )
    }
  }

  override fun showQuestCurtain(preventAutoNext: Boolean) {
    val origin = arguments?.getString("origin") ?: AnalyticsConstants.Key.UNKNOWN
    // The same origin fallback as the tip and promote flows.
    QuestCurtain.display(this, preventAutoNext, origin)
  }

  override fun dismissQuestCurtain() {
    QuestCurtain.dismissIfPossible(this)
  }

  override fun askStudioPermissionForLive(keakId: String) {
    // The id is stored before asking so the launcher callback can start the live stream once
    // permission is granted.
    pendingKeakId = keakId
    PermissionsUtils.askStudioPermissions(livePermissionLauncher)
  }

  override fun getCurrentQuest(): Quest? {
    // Only keak and audio items carry a quest; any other view, or none, gives null.
    val rootView: View? = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition())
    if (rootView is KeakItemView) {
      return rootView.getCurrentQuest()
    } else if (rootView is AudioItemView) {
      return rootView.getCurrentQuest()
    }
    return null
  }

  override fun openQuestDetail(questId: String) {
    mPresenter.pauseVideo(true)
    val origin = arguments?.getString("origin") ?: AnalyticsConstants.Key.UNKNOWN
    QuestDetailActivity.start(this, questId, origin)
  }

  companion object {
    /**
     * Holds the origin argument, which onViewCreated reads with an empty-string default and the
     * other flows read with the unknown-key fallback.
     */
    val TAG: String = ContentDetailFragment::class.java.name

    fun newInstance(origin: String?) = ContentDetailFragment().also {
      val bundle = Bundle().apply {
        putString("origin", origin)
      }
      it.arguments = bundle
    }
  }
}
