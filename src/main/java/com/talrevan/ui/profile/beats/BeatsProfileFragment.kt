/*
 * Shows one user's beats, or their tracks, as a paged, pull-to-refresh list and acts as the view
 * side of BeatsProfilePresenter. onViewCreated injects and attaches the presenter, hands it the
 * user id and the track flag from the arguments, builds the adapter and scroll listener, then asks
 * for the first load; results come back through the view methods such as displayBeats and
 * displayMoreBeats. Pull-to-refresh and an accepted filter result both go through reload, which
 * clears list and paging state before refreshing. The host activity must implement PlayerListener,
 * and the binding is usable only between onCreateView and onDestroyView.
 */
package com.talrevan.ui.profile.beats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBeatsProfileBinding
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.beatfilter.BeatFilterActivity
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.studio.beat.BeatItemListener
import com.talrevan.ui.studio.beat.BeatsAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class BeatsProfileFragment : RxFragment(), BeatsProfileMvpView, BeatItemListener,
  SwipeRefreshLayout.OnRefreshListener {

  companion object {
    val TAG: String = BeatsProfileFragment::class.java.simpleName

    /**
     * Argument keys; USER_ID is required for the fragment to load anything, while IS_TRACK
     * defaults to false when absent.
     */
    private const val USER_ID = "user_id"
    private const val IS_TRACK = "is_track"

    /**
     * Leaves IS_TRACK unset, so the fragment shows beats with the filter button visible.
     */
    fun newInstance(userId: String?): BeatsProfileFragment {
      val args = Bundle()
      args.putString(USER_ID, userId)

      val fragment = BeatsProfileFragment()
      fragment.arguments = args
      return fragment
    }

    /**
     * isTrack must be non-null; the !! throws NullPointerException otherwise.
     */
    fun newInstance(userId: String?, isTrack: Boolean?): BeatsProfileFragment {
      val args = Bundle()
      args.putString(USER_ID, userId)
      args.putBoolean(IS_TRACK, isTrack!!)

      val fragment = BeatsProfileFragment()
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Set in onAttach; it is used to start playback and to ask whether the player is already active.
   */
  private var playerListener: PlayerListener? = null

  private var _binding: FragmentBeatsProfileBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView has cleared _binding.
   */
  private val binding: FragmentBeatsProfileBinding
    get() = _binding!!

  /**
   * Filled by injection in onViewCreated, and only when the host is a BaseActivity. It stays null
   * otherwise, which is why every use goes through a safe call.
   */
  @Inject
  @JvmField
  var mBeatsProfilePresenter: BeatsProfilePresenter? = null

  private var mBeatsProfileAdapter: BeatsAdapter? = null
  private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentBeatsProfileBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Injection must run before attachView and before any presenter call below, or the presenter
    // would still be null here.
    val activity = activity as? BaseActivity
    activity?.activityComponent()?.inject(this)

    mBeatsProfilePresenter?.attachView(this)

    TalrevanLog.logPageOpen(BeatsProfileFragment::class.java.simpleName)

    // A missing user id returns from onViewCreated before any listener, adapter or load is set up.
    // The same happens when the presenter is null, because the safe call inside let then yields
    // null.
    arguments?.apply {
      getString(USER_ID)?.let {
        mBeatsProfilePresenter?.setUserId(it)
      } ?: return

      // The title is picked after setUserId has run, from four strings: mine or another user's,
      // tracks or beats.
      val isTrack = getBoolean(IS_TRACK)
      if (isTrack) {
        binding.beatFilterButton.visibility = View.GONE
        binding.navigationBar.setTitle(
          if (mBeatsProfilePresenter?.isMe() == true) R.string.profile_label_my_last_tracks else R.string.profile_label_last_tracks
        )
        mBeatsProfilePresenter?.setIsTrack(true)
      } else {
        binding.beatFilterButton.visibility = View.VISIBLE
        binding.navigationBar.setTitle(
          if (mBeatsProfilePresenter?.isMe() == true) R.string.profile_label_my_last_beats else R.string.profile_label_last_beats
        )
      }
    }

    binding.navigationBar.setLeftIconClickListener {
      this@BeatsProfileFragment.activity?.onBackPressed()
    }

    binding.beatFilterButton.setOnClickListener {
      onClickFilter()
    }

    // Runs before getOrigin is read for the adapter; the adapter gets an empty origin if the
    // presenter is missing.
    mBeatsProfilePresenter?.generateOrigin()

    val layoutManager = LinearLayoutManager(context)
    with(binding.beatsProfileRecyclerView) {
      this.layoutManager = layoutManager
      mBeatsProfileAdapter =
        BeatsAdapter(
          requireActivity(),
          arrayListOf(),
          this@BeatsProfileFragment,
          mBeatsProfilePresenter?.getOrigin() ?: ""
        )
      adapter = mBeatsProfileAdapter
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    binding.swipeToRefresh.setOnRefreshListener(this@BeatsProfileFragment)

    // Only the fact that another page is needed matters here; page and totalItemsCount are ignored
    // because the presenter tracks its own paging.
    mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        mBeatsProfilePresenter?.loadMoreProfileBeats()
      }
    }

    binding.beatsProfileRecyclerView.addOnScrollListener(mLoadMoreListener as EndlessRecyclerViewScrollListener)

    mBeatsProfilePresenter?.loadBeatsProfile()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Fails fast: a host that is not a PlayerListener throws at attach time instead of failing
    // later when a beat is played.
    if (context is PlayerListener) {
      playerListener = context
    } else {
      throw RuntimeException("Must implement ${PlayerListener::class.java.simpleName}")
    }
  }

  /**
   * The adapter is detached from the RecyclerView before deInit and the presenter is detached
   * before the binding is cleared, so no callback reaches a destroyed view.
   */
  override fun onDestroyView() {
    TalrevanLog.logPageClosed(BeatsProfileFragment::class.java.simpleName)

    binding.beatsProfileRecyclerView.adapter = null
    mBeatsProfileAdapter?.deInit()

    mBeatsProfilePresenter?.detachView()
    super.onDestroyView()
    _binding = null
  }

  override fun onRefresh() {
    // The spinner is set here and is turned off again by displayBeats or displayMoreBeats.
    binding.swipeToRefresh.isRefreshing = true
    reload()
  }

  /**
   * Clearing both the adapter and the scroll listener state lets the next load start again from
   * the first page.
   */
  private fun reload() {
    mBeatsProfileAdapter?.reset()

    mLoadMoreListener?.resetState()
    mBeatsProfilePresenter?.refreshBeatsProfile()
  }

  // view mvp
  override fun internetError() {
  }

  /**
   * Replaces the whole list and refreshes the adapter's player context from the presenter.
   */
  override fun displayBeats(beats: List<Beat>) {
    binding.swipeToRefresh.isRefreshing = false

    mBeatsProfileAdapter?.setBeats(beats)
    mBeatsProfileAdapter?.playerContext = mBeatsProfilePresenter?.getBeatPlayerContext() ?: ""
  }

  /**
   * A null id throws here.
   */
  override fun deleteBeat(beatId: String?) {
    mBeatsProfileAdapter?.deleteBeat(beatId!!)
  }

  override fun updateBeat(beat: Beat?) {
    mBeatsProfileAdapter?.updateBeat(beat!!)
  }

  /**
   * Appends the next page to the existing list.
   */
  override fun displayMoreBeats(beats: List<Beat>) {
    binding.swipeToRefresh.isRefreshing = false

    mBeatsProfileAdapter?.addBeats(beats)
  }

  override fun addLoadingItem() {
    mBeatsProfileAdapter?.addLoadingItem()
  }

  override fun removeLoadingItem() {
    mBeatsProfileAdapter?.removeLoadingItem()
  }

  override fun showSkeleton() {
    // Three placeholder rows are shown while loading; showLoadError sets the count back to 0 to
    // remove them.
    mBeatsProfileAdapter?.setSkeletonItemCount(3)
  }

  override fun showLoadError() {
    mBeatsProfileAdapter?.setSkeletonItemCount(0)
  }

  override fun showEmptyListView(display: Boolean) {
    binding.listEmptyView.visibility = if (display) View.VISIBLE else View.GONE
  }

  /**
   * A null entry at the position is skipped. Otherwise the click is logged, the play is logged
   * with a flag that is true when no player is active, and the whole adapter list starts playing
   * from that position.
   */
  override fun onBeatClicked(position: Int) {
    binding.beatsProfileRecyclerView.smoothScrollToPosition(position)
    mBeatsProfileAdapter?.items?.let {
      it[position]?.let { beat ->
        mBeatsProfilePresenter?.let { presenter ->
          presenter.logProfilePageBeatsOpen(beat)

          // Log play
          presenter.logBeatPlay(context, beat, playerListener?.isPlayerActive() != true)

          playerListener?.onStartPlayer(
            presenter.getBeatPlayerContext(),
            mBeatsProfileAdapter?.items!!,
            position,
            presenter.getPlayerRequestInfo()
          )
        }
      }
    }
  }

  override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
    AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
  }

  /**
   * The parent is cast with as, so a parent that is not a ParentFragment throws, while a null
   * parent does nothing.
   */
  override fun onAddToPlaylist(beat: Beat) {
    (parentFragment as ParentFragment?)?.addChildFragment(
      AddContentToPlaylistFragment.newInstance(
        "beat",
        beat.id,
        beat.artist,
        mBeatsProfilePresenter?.getOrigin(),
        "",
        false
      ),
      AddContentToPlaylistFragment.TAG,
      TransitionHelper.TRANSITION_TOP_BOTTOM
    )
  }

  override fun onAddToAlbum(track: Beat) {
    activity?.let {
      AddTrackToAlbumActivity.start(it, track.id, mBeatsProfilePresenter?.getOrigin())
    }
  }

  override fun internalShare(shareMessage: String) {
    (parentFragment as ParentFragment?)?.addChildFragment(
      FindChatFriendFragment.newInstance(shareMessage),
      FindChatFriendFragment.TAG,
      TransitionHelper.TRANSITION_TOP_BOTTOM
    )
  }

  override fun goToBuyBeat(beat: Beat) {
    activity?.let {
      BuyBeatsActivity.startBuyBeatsActivity(it, beat, mBeatsProfilePresenter?.getOrigin() ?: "")
    }
  }

  override fun onValidClick(beat: Beat) {
    mBeatsProfilePresenter?.logBeatValid(beat)
  }

  /**
   * When viewing your own profile, the beat's ownerId is set to the profile's user id before the
   * content screen opens.
   */
  override fun onOpenBeatContent(beat: Beat) {
    if (mBeatsProfilePresenter?.isMe() == true) {
      beat.ownerId = mBeatsProfilePresenter?.getUserId()
    }

    (parentFragment as ParentFragment?)?.addChildFragment(
      BeatContentFragment.newInstance(beat, mBeatsProfilePresenter?.getOrigin() ?: ""),
      "BeatContentFragment",
      TransitionHelper.TRANSITION_LEFT_RIGHT
    )
  }

  private fun onClickFilter() {
    mBeatsProfilePresenter?.prepareAndLaunchFilter()
  }

  override fun openBeatFilters(
    facets: Facets?,
    secondaryFacets: Facets?,
    beatQuery: BeatQuery?
  ) {
    // Nothing opens unless both facet sets are present; beatQuery must then be non-null or the !!
    // throws.
    if (facets != null && secondaryFacets != null) {
      // 18 is the request code of the filter screen, handled in onActivityResult
      BeatFilterActivity.startForResult(
        this@BeatsProfileFragment, facets, secondaryFacets, beatQuery!!,
        mBeatsProfilePresenter?.getOrigin() ?: "",
        18
      )
    }
  }

  override fun enableFilterButton(enable: Boolean) {
    binding.beatFilterButton.setActive(enable)
    binding.beatFilterButton.setEnable(enable)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a successful result for request code 18 that carries data is handled; the returned
    // query replaces the presenter's query and the list reloads from the first page.
    if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
      val beatQuery = data.getParcelableExtra<BeatQuery>("query")
      mBeatsProfilePresenter?.updateQuery(beatQuery)
      reload()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun resetFilterButtonCount() {
    binding.beatFilterButton.showNumberBadge(false)
  }

  /**
   * For example, a count of 3 shows the badge with the text 3.
   */
  override fun displayFiltersCount(count: Int) {
    binding.beatFilterButton.showNumberBadge(true)
    binding.beatFilterButton.setNumberBadgeText(count.toString())
  }

  override fun showPopup(popup: BasePopup) {
    // Showing a dialog after the state is saved would throw IllegalStateException, so in that case
    // the popup is dropped.
    if (isAdded && !isStateSaved) {
      popup.show(parentFragmentManager, popup.tag)
    }
  }
}
