/*
 * Shows beat or track search results in a paged list and sends row actions to the player, profile,
 * studio, playlist, purchase and filter screens. In onViewCreated the presenter is injected and
 * attached, given track mode and the query from the arguments, and asked for the first page once
 * the adapter and the endless-scroll listener exist. The presenter answers through the display,
 * skeleton and loading-item callbacks, which forward to the adapter. A new search and an accepted
 * filter result both go through reload, which empties the list and restarts paging. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.talrevan.ui.arena.search.beat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchBeatBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.beatfilter.BeatFilterActivity
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.studio.NewStudioActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaSearchBeatFragment : RxFragment(), ArenaSearchBeatMvpView, ArenaSearchBeatItemListener, SearchFragmentListener {

  companion object {
    private val TAG = ArenaSearchBeatFragment::class.java.simpleName

    /**
     * Both arguments are read back in onViewCreated under the same keys; isTrack defaults to
     * false, which gives beats mode.
     */
    fun newInstance(query: String, isTrack: Boolean = false): ArenaSearchBeatFragment {
      val fragment = ArenaSearchBeatFragment()

      val args = Bundle()
      args.putString("arg_query", query)
      args.putBoolean("arg_is_track", isTrack)
      fragment.arguments = args

      return fragment
    }
  }

  /**
   * Injected in onViewCreated, so it is null before then; every use is null-safe for that reason.
   */
  @Inject @JvmField var mPresenter: ArenaSearchBeatPresenter? = null

  private var _binding: FragmentSearchBeatBinding? = null
  /**
   * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
   * that span.
   */
  private val binding get() = _binding!!

  private var playerListener: PlayerListener? = null
  private var mBeatsAdapter: ArenaSearchBeatsAdapter? = null
  private var mLoadMoreListener: EndlessParentScrollListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails at attach time if the host activity is not a PlayerListener, so onBeatClicked can rely
    // on it to start playback.
    if (context !is PlayerListener) {
      throw RuntimeException(
        "Must implement ${PlayerListener::class.java.simpleName}"
      )
    }
    playerListener = context
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSearchBeatBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    TalrevanLog.logPageOpen(ArenaSearchBeatFragment::class.java.simpleName)

    (activity as BaseActivity).activityComponent().inject(this)

    // Attached before any setter or load so that results from loadResults have a view to reach.
    mPresenter?.attachView(this)

    // A missing argument reads as false, giving beats mode; the presenter is told only in the
    // track case.
    val isTrack = arguments?.getBoolean("arg_is_track") == true
    if (isTrack) {
      mPresenter?.setIsTrack(true)
      binding.beatSectionTitle.setSectionTitle(getString(R.string.search_tab_tracks))
    } else {
      binding.beatSectionTitle.setSectionTitle(getString(R.string.search_tab_beats))
    }

    // Set the initial search query
    mPresenter?.setQuery(arguments?.getString("arg_query") ?: "")

    // Setup the adapter
    mBeatsAdapter = ArenaSearchBeatsAdapter(activity as Context, arrayListOf(), this)
    // Change animations are switched off below, so updateBeat refreshes a row in place without a
    // crossfade.
    binding.searchBeatRecyclerView.adapter = mBeatsAdapter
    (binding.searchBeatRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    val layoutManager = binding.searchBeatRecyclerView.layoutManager
    // Paging follows the NestedScrollView rather than the RecyclerView, using the list's layout
    // manager to count items; each load is bound to the fragment lifecycle through
    // bindToLifecycle.
    mLoadMoreListener = object : EndlessParentScrollListener(layoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        mPresenter?.loadMore(bindToLifecycle())
      }
    }

    binding.nestedScrollView.setOnScrollChangeListener(mLoadMoreListener)

    binding.beatFilterButton.setOnClickListener { mPresenter?.prepareAndLaunchFilter() }

    if (mPresenter != null) {
      mPresenter?.loadResults(bindToLifecycle())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The adapter is detached and the presenter released while the binding is still valid;
    // _binding is cleared last.
    binding.searchBeatRecyclerView.adapter = null
    mPresenter?.detachView()

    mBeatsAdapter?.deInit()
    _binding = null
  }

  /**
   * Entry point for a new query typed in the parent search screen.
   */
  override fun search(query: String) {
    mPresenter?.setQuery(query)
    reload()
  }

  /**
   * Hides the empty message, empties the adapter and resets the scroll listener's page state so
   * paging starts again from the new first page, then loads.
   */
  private fun reload() {
    binding.noResultMessage.visibility = View.GONE

    mBeatsAdapter?.reset()

    mLoadMoreListener?.resetState()

    if (mPresenter != null) {
      mPresenter?.loadResults(bindToLifecycle())
    }
  }

  /*
    Presenter attached data
  */

  override fun deleteBeat(beatId: String) {
    mBeatsAdapter?.deleteBeat(beatId)
  }

  override fun updateBeat(beat: Beat) {
    mBeatsAdapter?.updateBeat(beat)
  }

  override fun displayBeats(beats: List<Beat>) {
    binding.noResultMessage.visibility = View.GONE

    // Replaces the whole list; playerContext is refreshed with each new result set and is empty
    // when there is no presenter.
    mBeatsAdapter?.setBeats(beats as MutableList<Beat>)
    mBeatsAdapter?.playerContext = (mPresenter?.getPlayerContext() ?: "")
  }

  override fun displayMoreBeats(beats: List<Beat>) {
    mBeatsAdapter?.addBeats(beats)
  }

  /**
   * Shows the no-result message and clears the adapter, including any skeleton rows.
   */
  override fun displayEmpty() {
    binding.noResultMessage.visibility = View.VISIBLE
    mBeatsAdapter?.clear()
  }

  override fun addLoadingItem() {
    mBeatsAdapter?.addLoadingItem()
  }

  override fun removeLoadingItem() {
    mBeatsAdapter?.removeLoadingItem()
  }

  override fun showSkeleton() {
    // Three placeholder rows while the first page loads; showLoadError sets the count back to 0.
    mBeatsAdapter?.setSkeletonItemCount(3)
  }

  override fun showLoadError() {
    mBeatsAdapter?.setSkeletonItemCount(0)
  }

  override fun showInternetError() {
    SnackbarBuilder(binding.rootLayout)
      .message(getString(R.string.snackbar_alert_nointernet))
      .duration(Snackbar.LENGTH_LONG)
      .build()
      .show()
  }

  /*
    Item listener
  */

  override fun onBeatClicked(beat: Beat, position: Int) {
    // Scrolls the tapped row into view, logs the play and the click, then starts the player with
    // every current adapter item as the queue and the tapped position as the start index.
    binding.searchBeatRecyclerView.smoothScrollToPosition(position)

    val presenter = mPresenter
    if (presenter != null) {
      context?.let {
        // The last argument is true only when the listener exists and reports the player inactive;
        // a null listener gives false.
        presenter.logBeatPlay(it, beat, playerListener?.isPlayerActive() == false)
      }

      presenter.logSearchBeatClicked(beat)

      playerListener?.onStartPlayer(
        presenter.getPlayerContext(),
        mBeatsAdapter?.getItems()?.map { it as IPlayerMedia } ?: arrayListOf(),
        position,
        presenter.getPlayerRequestInfo()
      )
    }
  }

  /**
   * Your own profile goes through MainActivity's redirect, and any other profile is pushed onto
   * the parent search results fragment. Under any other host or parent, nothing happens.
   */
  override fun onSeeProfile(userId: String) {
    if (UserManager.isMe(userId)) {
      val activity = activity
      if (activity is MainActivity) {
        activity.redirectToMyProfile()
      }
    } else {
      val parent = parentFragment
      if (parent is ArenaSearchResultsFragment) {
        parent.addChildFragment(
          ProfileFragment.newInstance(userId),
          ProfileFragment.TAG,
          TransitionHelper.TRANSITION_LEFT_RIGHT
        )
      }
    }
  }

  override fun onBeatChosen(beat: Beat) {
    // Logged before the studio activity starts.
    mPresenter?.logOpenStudio()
    NewStudioActivity.startRecordWithBeatChosen(activity, beat)
  }

  override fun onOpenBeatContent(beat: Beat) {
    val parent = parentFragment
    if (parent is ArenaSearchResultsFragment) {
      parent.addChildFragment(
        BeatContentFragment.newInstance(beat, AnalyticsConstants.Origin.SEARCH_PAGE),
        "BeatContentFragment",
        TransitionHelper.TRANSITION_LEFT_RIGHT
      )
    }
  }

  /**
   * Opens in the parent with a top-to-bottom transition, unlike the left-right transition used for
   * profile and beat content.
   */
  override fun onAddToPlaylist(contentType: String, contentId: String, presetNewPlaylistTitle: String) {
    val parent = parentFragment
    if (parent is ArenaSearchResultsFragment) {
      parent.addChildFragment(
        AddContentToPlaylistFragment.newInstance(contentType, contentId, presetNewPlaylistTitle, AnalyticsConstants.Origin.SEARCH_PAGE, "", false),
        AddContentToPlaylistFragment.TAG,
        TransitionHelper.TRANSITION_TOP_BOTTOM
      )
    }
  }

  override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
    AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
  }

  override fun goToBuyBeat(beat: Beat) {
    // Skipped when the fragment is not attached to an activity.
    activity?.let {
      BuyBeatsActivity.startBuyBeatsActivity(it, beat, AnalyticsConstants.Origin.SEARCH_PAGE)
    }
  }

  override fun enableFilterButton(isEnabled: Boolean) {
    // GONE rather than INVISIBLE, so the hidden button takes no space.
    binding.beatFilterButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
  }

  override fun openBeatFilters(initialFacets: Facets, currentFacets: Facets, beatQuery: BeatQuery) {
    // Request code 18 must match the check in onActivityResult.
    BeatFilterActivity.startForResult(
      this,
      initialFacets,
      currentFacets,
      beatQuery,
      AnalyticsConstants.Origin.SEARCH_PAGE,
      18
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result whose Intent carries a BeatQuery under "query" updates the presenter and
    // reloads. A cancelled result or a missing extra keeps the current results.
    if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
      val beatQuery: BeatQuery? = data.getParcelableExtra("query")
      beatQuery?.let {
        mPresenter?.updateQuery(it)
        reload()
      }
    }
  }

  override fun resetFilterButtonCount() {
    binding.beatFilterButtonText.text = getString(R.string.filter_action_title)
  }

  override fun displayFiltersCount(appliedFilterCount: Int) {
    // With two filters applied, the label reads as the filter title followed by " (2)".
    binding.beatFilterButtonText.text = "${getString(R.string.filter_action_title)} ($appliedFilterCount)"
  }

}
