package com.talrevan.ui.arena.arenabeats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.databinding.FragmentArenaBeatsBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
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
import java.util.Locale
import javax.inject.Inject

/**
 * Hosts this list and forwards view events to ArenaBeatListPresenter; playback is delegated to the
 * hosting activity through PlayerListener.
 */
class ArenaBeatListFragment : RxFragment(), BeatItemListener, ArenaBeatListMvpView, SwipeRefreshLayout.OnRefreshListener {

    private var mBeatsAdapter: BeatsAdapter? = null

    /**
     * Injected in onViewCreated; it stays null when the activity is not a BaseActivity, and every
     * presenter call below then does nothing.
     */
    @Inject
    @JvmField
    var mBeatsPresenter: ArenaBeatListPresenter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    private var playerListener : PlayerListener? = null

    //region View bindings

    private var _binding: FragmentArenaBeatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    //endregion

    //region Constructors

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PlayerListener, otherwise attaching fails at once
        // instead of on the first beat click.
        if(context !is PlayerListener){
            throw RuntimeException("Must implement " + PlayerListener::class.java.simpleName)
        }
        playerListener = context
    }

    companion object {
        val TAG = ArenaBeatListFragment::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            isBeatmaker: Boolean,
            beatCategoryId: String?,
            beatCategoryName: String?,
            beatQuery: BeatQuery? = null,
        ): ArenaBeatListFragment {
            val fragment = ArenaBeatListFragment()
            val args = Bundle()
            // The same id goes under the beatmaker key or the category key, never both, so
            // onViewCreated binds exactly one of the two modes.
            if (isBeatmaker) {
                args.putString("args_beatmaker", beatCategoryId)
            } else {
                args.putString("args_beat_category", beatCategoryId)
            }
            args.putString("args_beat_category_name", beatCategoryName)
            args.putParcelable("args_beat_query", beatQuery)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceBySlug(beatCategorySlug: String?, beatQuery: BeatQuery?): ArenaBeatListFragment {
            val fragment = ArenaBeatListFragment()
            val args = Bundle()
            args.putString("args_beat_category_slug", beatCategorySlug)
            args.putParcelable("args_beat_query", beatQuery)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceBestTracks(locale: Locale?): ArenaBeatListFragment {
            val fragment = ArenaBeatListFragment()
            val args = Bundle()
            args.putBoolean("args_is_best_track", true)
            args.putSerializable("args_locale", locale)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceLatestTracks(locale: Locale?): ArenaBeatListFragment {
            val fragment = ArenaBeatListFragment()
            val args = Bundle()
            args.putBoolean("args_is_latest_track", true)
            args.putSerializable("args_locale", locale)
            fragment.arguments = args
            return fragment
        }

    }
    //endregion

    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentArenaBeatsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mBeatsPresenter?.attachView(this)
        TalrevanLog.logPageOpen(ArenaBeatListFragment::class.java.simpleName)

        val layoutManager = LinearLayoutManager(context)
        binding.arenaBeatsRecyclerView.layoutManager = layoutManager

        mBeatsAdapter = BeatsAdapter(requireActivity(), ArrayList<Beat>(), this, AnalyticsConstants.Origin.ARENA_BEATS_PAGE)
        binding.arenaBeatsRecyclerView.adapter = mBeatsAdapter
        (binding.arenaBeatsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.swipeToRefresh.setOnRefreshListener(this)

        // Fires when scrolling nears the end of the list; the presenter tracks paging itself, so
        // page and totalItemsCount are not passed on.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mBeatsPresenter?.loadMoreResults()
            }
        }

        binding.arenaBeatsRecyclerView.addOnScrollListener(mLoadMoreListener!!)

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        binding.navigationBar.setRightIconClickListener { showSearchBar() }
        binding.navigationBar.showRightIcon(true)

        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })
        binding.searchBar.enableAutoSearch(true)
        binding.searchBar.setOnTextIconClickedListener {
            cancelSearch()
        }

        binding.beatFilterButton.setOnClickListener { onClickFilter() }
        binding.beatFilterButton.visibility = View.VISIBLE

        // The query and locale are bound first so that the mode bound next uses them. The branches
        // are checked in this order and only the first match applies; with no mode argument at
        // all, the list falls back to the "$latest" category.
        arguments?.let { args ->
            args.getParcelable<BeatQuery>("args_beat_query")?.let {
                mBeatsPresenter?.bindBeatQuery(it)
            }
            if (args.containsKey("args_locale")) {
                mBeatsPresenter?.setLocale(args.getSerializable("args_locale") as Locale)
            }
            // Best and latest track lists have a fixed content, so filtering and search are
            // hidden.
            if (args.getBoolean("args_is_best_track", false)) {
                binding.beatFilterButton.visibility = View.GONE
                binding.navigationBar.showRightIcon(false)
                mBeatsPresenter?.bindBestTracks()
            } else if (args.getBoolean("args_is_latest_track", false)) {
                binding.beatFilterButton.visibility = View.GONE
                binding.navigationBar.showRightIcon(false)
                mBeatsPresenter?.bindLatestTracks()
            } else if (args.containsKey("args_beat_category")) {
                mBeatsPresenter?.bindBeatCategory(
                    args.getString("args_beat_category"),
                    args.getString("args_beat_category_name")
                )
            } else if (args.containsKey("args_beatmaker")) {
                mBeatsPresenter?.bindBeatmaker(
                    args.getString("args_beatmaker"),
                    args.getString("args_beat_category_name")
                )
            } else if (args.containsKey("args_beat_category_slug")) {
                mBeatsPresenter?.bindBeatCategorySlug(args.getString("args_beat_category_slug"))
            } else {
                // The backslash escapes the dollar sign, so the id is the literal text "$latest",
                // not a string template.
                mBeatsPresenter?.bindBeatCategory("\$latest", null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView before being de-initialised, and the view
        // is detached from the presenter last so later results are not delivered to a destroyed
        // view.
        binding.arenaBeatsRecyclerView.adapter = null
        mBeatsAdapter?.deInit()
        mBeatsPresenter?.detachView()
        _binding = null
    }

    //endregion

    //region MvpView overrides

    override fun showTitle(title: Int) {
        binding.navigationBar.setTitle(title)
    }

    override fun showTitle(title: String) {
        binding.navigationBar.setTitle(title)
    }

    override fun deleteBeat(beatId: String) {
        mBeatsAdapter?.deleteBeat(beatId)
    }

    override fun updateBeat(beat: Beat) {
        mBeatsAdapter?.updateBeat(beat)
    }

    //region Swipe to refresh

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        reload()
    }

    //endregion

    //region Loading adapter

    private fun reload() {
        binding.listEmptyView.visibility = View.GONE
        mBeatsAdapter?.reset()
        mLoadMoreListener?.resetState()
        mBeatsPresenter?.loadResults()
    }

    override fun showBeats(beats: List<Beat>) {
        binding.listEmptyView.visibility = View.GONE
        binding.swipeToRefresh.isRefreshing = false
        mBeatsAdapter?.setBeats(beats)
        // The player context is read after the new list is set, so playback started from these
        // rows uses the current query.
        mBeatsPresenter?.let {
            mBeatsAdapter?.playerContext = it.getPlayerContext()
        }
    }

    override fun addBeats(beats: List<Beat>) {
        binding.swipeToRefresh.isRefreshing = false
        mBeatsAdapter?.addBeats(beats)
    }

    override fun addLoadingItem() {
        mBeatsAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mBeatsAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows while the first page loads; showLoadError removes them by
        // setting the count to 0.
        mBeatsAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mBeatsAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showEmptyListView() {
        binding.swipeToRefresh.isRefreshing = false
        binding.listEmptyView.visibility = View.VISIBLE
        mBeatsAdapter?.clear()
    }

    override fun showInternetError() {
        binding.noInternet.visibility = View.VISIBLE
    }

    //endregion

    //region Beat Item Listener

    override fun onBeatClicked(position: Int) {
        // The position must index adapter.items. The same list and index are handed to the player,
        // so playback can continue through the following beats.
        binding.arenaBeatsRecyclerView.smoothScrollToPosition(position)
        val adapter = mBeatsAdapter
        val presenter = mBeatsPresenter
        val listener = playerListener
        if(adapter != null && presenter != null && listener != null){
            // The last argument is true when no player was active before this click.
            presenter.logBeatPlay(context,adapter.items[position],!listener.isPlayerActive())
            listener.onStartPlayer(
                presenter.getPlayerContext(),
                adapter.items,
                position,
                presenter.getPlayerRequestInfo()
            )
        }
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    override fun onAddToPlaylist(beat: Beat) {
        (parentFragment as? ParentFragment)?.let {
            it.addChildFragment(
                    AddContentToPlaylistFragment.newInstance(
                        "beat",
                        beat.id,
                        beat.artist,
                        AnalyticsConstants.Origin.ARENA_BEATS_PAGE,
                        "",
                        false
                    ),
                    AddContentToPlaylistFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun goToBuyBeat(beat: Beat) {
        // requireActivity throws when the fragment is detached, hence the null check first.
        if (activity != null) {
            BuyBeatsActivity.startBuyBeatsActivity(requireActivity(), beat, AnalyticsConstants.Origin.ARENA_BEATS_PAGE)
        }
    }

    override fun internalShare(shareMessage: String) {
        (parentFragment as? ParentFragment)?.let {
            it.addChildFragment(
                    FindChatFriendFragment.newInstance(shareMessage),
                    FindChatFriendFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    override fun onValidClick(beat: Beat) {
        mBeatsPresenter?.logBeatValid(beat)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
    }

    override fun onOpenBeatContent(beat: Beat) {
        (parentFragment as? ParentFragment)?.let {
            it.addChildFragment(
                BeatContentFragment.newInstance(beat, AnalyticsConstants.Origin.ARENA_BEATS_PAGE),
                "BeatContentFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    //endregion

    //region Search bar

    private fun showSearchBar() {
        binding.searchBar.visibility = View.VISIBLE
    }

    private fun cancelSearch() {
        if (activity != null) {
            DeviceUtils.hideSoftKeyboard(activity)
        }
        // Clearing the text is skipped when it is already empty.
        if (!TextUtils.isEmpty(binding.searchBar.searchText)) {
            binding.searchBar.searchText = ""
        }
        binding.searchBar.visibility = View.GONE
    }

    private fun performSearch(searchText: String) {
        mBeatsPresenter?.setQuery(searchText)
        reload()
    }

    //endregion

    //region Filtering

    private fun onClickFilter() {
        mBeatsPresenter?.prepareAndLaunchFilter()
    }

    override fun openBeatFilters(initialFacets: Facets, currentFacets: Facets, beatQuery: BeatQuery) {
        // Request code 18 must match the code checked in onActivityResult.
        BeatFilterActivity.startForResult(this, initialFacets, currentFacets, beatQuery, AnalyticsConstants.Origin.ARENA_BEATS_PAGE, 18)
    }

    override fun enableFilterButton(isEnable: Boolean) {
        binding.beatFilterButton.setActive(isEnable)
        binding.beatFilterButton.setEnable(isEnable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an accepted filter result with data replaces the query and reloads; any other
        // result is passed to the superclass.
        if(requestCode == 18 && resultCode == Activity.RESULT_OK && data != null){
            val query = data.getParcelableExtra<BeatQuery>("query")
            mBeatsPresenter?.updateQuery(query)
            reload()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun resetFilterButtonCount() {
        binding.beatFilterButton.showNumberBadge(false)
    }

    override fun displayFiltersCount(count: Int) {
        binding.beatFilterButton.showNumberBadge(true)
        // For example, a count of 3 shows the badge with the text "3".
        binding.beatFilterButton.setNumberBadgeText(count.toString())
    }

    //endregion

    //endregion
}
