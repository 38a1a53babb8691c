package com.talrevan.ui.arena.catalog.beatmakers

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talrevan.app.R
import com.talrevan.databinding.FragmentStudioBeatmakersBinding
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.BeatCategory
import com.talrevan.models.Profile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersMvp
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.BeatmakerAdapter
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.OnBeatMakerClickListener
import javax.inject.Inject

/**
 * Beatmaker catalog screen: a tabbed pager by default, swapped for a paged search result list
 * while search is open. Acts as the view for BeatmakersPresenter and as the click listener of the
 * search adapter.
 */
class ArenaBeatmakersFragment : ParentFragment(), BeatmakersMvp, OnBeatMakerClickListener {

    private var _binding: FragmentStudioBeatmakersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var beatmakerPresenter: BeatmakersPresenter

    private var beatmakerSearchAdapter: BeatmakerAdapter? = null

    private var isSearchEnable: Boolean = false

    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    public override val fragmentLayoutId: Int get() {
        return R.id.rootView
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * [.onCreate] and [.onViewCreated].
     *
     *
     * It is recommended to **only** inflate the layout in this method and move
     * logic that operates on the returned View to [.onViewCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStudioBeatmakersBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)

        beatmakerPresenter.attachView(this)

        initNavigationBar()
        initViewPager()
        initSearchRecyclerView()
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        // Both adapters are detached before the presenter lets go of this view. The search adapter
        // holds this fragment as its click listener.
        binding.beatmakerSearchList.adapter = null
        binding.beatmakersPagePager.adapter = null
        beatmakerPresenter.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun showInternetError() {
        // do nothing
    }

    fun initViewPager() {
        binding.beatmakersPagePager.adapter = ArenaBeatmakersPagerAdapter(context, childFragmentManager)
        binding.beatmakersTabBar.setupWithViewPager(binding.beatmakersPagePager)
        // Posted so it runs after the tab bar is laid out: it selects the first tab and shows the
        // pager, hiding the search list.
        binding.beatmakersTabBar.post(
            Runnable {
                if (binding.beatmakersPagePager != null) {
                    binding.beatmakersPagePager.currentItem = 0
                    showPagerTabs(true)
                }
            }
        )
    }

    fun initNavigationBar() {
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        binding.navigationBar.setRightIconClickListener {
            // Opening search loads the initial results and swaps the pager and tabs for the search
            // list.
            isSearchEnable = true
            showSearchBar()
            beatmakerPresenter.loadResults()
            showPagerTabs(false)
        }
        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })
        // The text icon cancels search: it clears and hides the bar and restores the pager and
        // tabs.
        binding.searchBar.setOnTextIconClickedListener {
            isSearchEnable = false
            onCancelSearch()
            showPagerTabs(true)
        }
        binding.searchBar.enableAutoSearch(true)
    }

    private fun initSearchRecyclerView() {
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.beatmakerSearchList.layoutManager = manager
        // This fragment receives the adapter's beatmaker and avatar clicks.
        beatmakerSearchAdapter = BeatmakerAdapter(ArrayList(), 1, this)
        binding.beatmakerSearchList.adapter = beatmakerSearchAdapter
        // Change animations are turned off so in-place item updates redraw without a crossfade.
        if (binding.beatmakerSearchList.itemAnimator != null) {
            (binding.beatmakerSearchList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }

        binding.beatmakerSearchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The keyboard is hidden as soon as the user starts dragging the results.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    DeviceUtils.hideSoftKeyboard(activity)
            }
        })

        // Only the presenter asks for the next page; the page number and item count passed in are
        // not used.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                beatmakerPresenter.loadMoreResults()
            }
        }
        binding.beatmakerSearchList.addOnScrollListener(mLoadMoreListener!!)
    }

    /**
     * @param show true if show loading indicator.
     */
    override fun showProgressBar(show: Boolean) {
        // Posted so show or hide runs on the view's thread, whichever thread the presenter calls
        // from.
        binding.loadBeatmakersSearchProgressbar?.post(
            Runnable {
                binding.loadBeatmakersSearchProgressbar?.let {
                    if (show)
                        it.show()
                    else
                        it.hide()
                }
            }
        )

    }

    /**
     * Shows/Hides the Pager and Tabs
     *
     * @param show boolean, true to show the pager, false otherwise.
     */
    fun showPagerTabs(show: Boolean) {
        // The search list and the pager with its tabs are never visible together.
        binding.beatmakerSearchList.visibility = if (show) View.GONE else View.VISIBLE
        binding.beatmakersPagePager.visibility = if (show) View.VISIBLE else View.GONE
        binding.beatmakersTabBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows beatmakers search results.
     *
     * @param beatmakers         list of beatmakers search result
     */
    override fun showBeatmakersResults(beatmakers: List<Profile>?) {
        // Paging state restarts for each fresh result set, so load-more counts from the new list
        // rather than the previous query's.
        mLoadMoreListener?.resetState()
        if (!beatmakers.isNullOrEmpty()) {
            binding.beatmakerSearchList?.visibility = View.VISIBLE
            beatmakerSearchAdapter?.setBeatMakers(beatmakers)
        } else {
            // A null or empty result hides the list.
            binding.beatmakerSearchList?.visibility = View.GONE
        }
    }

    /**
     * Add search results to the previous beatmaker list.
     *
     * @param beatmakers list of beatmaker result
     */
    override fun addBeatmakersResults(beatmakers: List<Profile>?) {
        if (!beatmakers.isNullOrEmpty()) {
            binding.beatmakerSearchList?.visibility = View.VISIBLE
            beatmakerSearchAdapter?.addBeatMakers(beatmakers)
        }
    }

    /**
     * Add a loading item.
     */
    override fun addLoadingItem() {
        beatmakerSearchAdapter?.addLoadingItem()
    }

    /**
     * Remove the loading item.
     */
    override fun removeLoadingItem() {
        beatmakerSearchAdapter?.removeLoadingItem()
    }

    /**
     * Shows the Skeleton View.
     */
    override fun showSkeleton() {
        // Three placeholder rows stand in while results load; showLoadError sets the count back to
        // 0.
        beatmakerSearchAdapter?.setSkeletonItemCount(3)
    }

    /**
     * Shows an error while loading the beatmakers list and reset skeleton to 0.
     */
    override fun showLoadError() {
        beatmakerSearchAdapter?.setSkeletonItemCount(0)
    }

    /**
     * Shows the empty view if beat list is empty
     * @param isEmpty boolean true if beat list is empty
     */
    override fun showEmptyView(isEmpty: Boolean) {
        binding.emptySearchLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Requires the parent fragment to be a ParentFragment; the cast throws otherwise. The beat
     * list is pushed onto the parent, not this fragment.
     */
    override fun onBeatMakerClick(beatCategory: BeatCategory) {

        beatmakerPresenter.logStudioBeatmakerClick(beatCategory.name, beatCategory.id)
        (parentFragment as ParentFragment).addChildFragment(
            ArenaBeatListFragment.newInstance(true, beatCategory.id, beatCategory.name),
            StudioBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onPopularBeatmakerClick(beatmakerId: String, beatmakerName: String) {
        beatmakerPresenter.logStudioBeatmakerClick(beatmakerName, beatmakerId)
        (parentFragment as ParentFragment).addChildFragment(
            ArenaBeatListFragment.newInstance(true, beatmakerId, beatmakerName),
            StudioBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onBeatMakerAvatarClick(beatMaker: Profile) {
        (parentFragment as ParentFragment).addChildFragment(
            ProfileFragment.newInstance(beatMaker.id),
            ProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun closeStudio() {
        activity?.finish()
    }

    private fun showSearchBar() {
        binding.searchBar?.visibility = View.VISIBLE
    }


    private fun onCancelSearch() {
        activity?.let {
            DeviceUtils.hideSoftKeyboard(it)
        }
        // The text is only reset when something is there to clear.
        if (!TextUtils.isEmpty(binding.searchBar.searchText)) {
            binding.searchBar.searchText = ""
        }
        binding.searchBar?.visibility = View.GONE
    }

    private fun performSearch(searchText: String) {
        beatmakerPresenter.onSearch(searchText)
    }

    companion object {
        val TAG = ArenaBeatmakersFragment::class.java.simpleName
        fun newInstance(): ArenaBeatmakersFragment {
            return ArenaBeatmakersFragment().apply {
                // An empty Bundle ensures arguments is never null for this fragment.
                arguments = Bundle()
            }
        }
    }


}
