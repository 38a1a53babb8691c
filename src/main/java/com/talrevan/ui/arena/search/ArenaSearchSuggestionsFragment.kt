/*
 * Builds a search screen with two lists, past search texts and suggested user profiles, both
 * loaded through the injected ArenaSearchSuggestionsPresenter. onViewCreated injects and attaches
 * the presenter, wires both adapters, the search bar and the clear-history title, then requests
 * the histories and the first suggested page, each bound to the fragment lifecycle with
 * bindToLifecycle(). The presenter answers through the MvpView callbacks, and user-row listeners
 * log follow actions or ask for a full reload. Searches, whether typed or picked from history, go
 * through performSearch, which saves the text and pushes the results page onto the parent
 * ParentFragment.
 */
package com.talrevan.ui.arena.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.databinding.FragmentSearchSuggestionBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.arena.search.history.SearchHistoryClickListener
import com.talrevan.ui.arena.search.history.SearchHistoryListAdapter
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.friends.UserListAdapter
import com.talrevan.ui.friends.UserListItemViewHolder
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * The search page of the arena: the last searches and suggested users; a search opens
 * [ArenaSearchResultsFragment].
 */
class ArenaSearchSuggestionsFragment : RxFragment(), ArenaSearchSuggestionsMvpView, SearchHistoryClickListener,
    UserListItemViewHolder.UserItemListener, UserListItemViewHolder.ProfileClickListener {

    companion object {
        @JvmField
        val TAG: String = ArenaSearchSuggestionsFragment::class.java.simpleName

        fun newInstance(): ArenaSearchSuggestionsFragment = ArenaSearchSuggestionsFragment()
    }

    /**
     * The binding is valid only between onCreateView and onDestroyView; the getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentSearchSuggestionBinding? = null
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var mPresenter: ArenaSearchSuggestionsPresenter? = null

    private var mHistoryAdapter: SearchHistoryListAdapter? = null
    private var mUserAdapter: UserListAdapter? = null
    /**
     * Kept as a field so reloadUserList can reset its paging state; onDestroyView sets it to null.
     */
    private var mLoadMoreListener: EndlessParentScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchSuggestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        mHistoryAdapter = SearchHistoryListAdapter(this)
        binding.searchHistoryRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.searchHistoryRecyclerView.adapter = mHistoryAdapter

        val layoutManager = LinearLayoutManager(activity)
        binding.suggestedUserRecyclerView.layoutManager = layoutManager
        mUserAdapter = UserListAdapter(this, this, "list_search_suggested")
        binding.suggestedUserRecyclerView.adapter = mUserAdapter
        // Paging follows the outer NestedScrollView's scroll changes, attached below, rather than
        // a RecyclerView scroll listener; page and totalItemsCount are unused, so the presenter
        // keeps track of its own page.
        mLoadMoreListener = object : EndlessParentScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.loadMoreSuggestedUsers(bindToLifecycle())
            }
        }
        binding.searchSuggestionsNestedScrollView.setOnScrollChangeListener(mLoadMoreListener as EndlessParentScrollListener)

        binding.sectionTitle.showDrillDown(true)
        // The drill-down on the section title clears the history: the click is logged first, then
        // the presenter is asked to clear the stored searches.
        binding.sectionTitle.setDrillDownClickListener {
            mPresenter?.logLastSearchedCleared()
            mPresenter?.clearSearchHistories()
        }

        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })
        // The bar's text icon cancels the search: it logs the cancel, hides the keyboard and
        // navigates back.
        binding.searchBar.setOnTextIconClickedListener {
            mPresenter?.logSearchCancelClicked()
            DeviceUtils.hideSoftKeyboard(activity)
            activity?.onBackPressed()
        }

        // Order of the first load: the histories, then three skeleton rows, then the suggested
        // users; the skeleton stays until displaySuggestedUserList sets real data or showLoadError
        // removes it.
        mPresenter?.loadSearchHistories(bindToLifecycle())
        mUserAdapter?.setSkeletonItemCount(3)
        mPresenter?.loadSuggestedUsers(bindToLifecycle())
    }

    override fun onDestroyView() {
        // Adapters are detached, the presenter is released and the paging listener is dropped
        // before the binding is cleared, because these steps still need the binding.
        binding.suggestedUserRecyclerView.adapter = null
        binding.searchHistoryRecyclerView.adapter = null
        mPresenter?.detachView()
        mLoadMoreListener = null
        _binding = null
        super.onDestroyView()
    }

    private fun performSearch(searchText: String) {
        // Blank or whitespace-only text, e.g. "  ", returns here, so nothing is logged, saved or
        // opened.
        if (searchText.isBlank()) return
        DeviceUtils.hideSoftKeyboard(activity)
        mPresenter?.logSearchInput(searchText)
        // The text is saved even when the parent is not a ParentFragment and no results page opens
        // below.
        mPresenter?.saveToSearchHistory(searchText)
        (parentFragment as? ParentFragment)?.addChildFragment(ArenaSearchResultsFragment.newInstance(searchText), ArenaSearchResultsFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun onSearchHistoryClick(searchText: String) {
        // Logs the history pick, then runs the same flow as a typed search, so the chosen text is
        // also saved to history again.
        mPresenter?.logLastSearchedClicked(searchText)
        performSearch(searchText)
    }

    override fun displaySearchHistories(searchHistories: List<String>) {
        // Shows the header, the clearing title and the list together, and hideSearchHistories
        // hides all three, so the clear control appears only when there is history to show.
        binding.searchSuggestionLastSearched.visibility = View.VISIBLE
        binding.sectionTitle.visibility = View.VISIBLE
        binding.searchHistoryRecyclerView.visibility = View.VISIBLE
        mHistoryAdapter?.setData(searchHistories)
    }

    override fun hideSearchHistories() {
        // Emptying the adapter as well as hiding the views keeps stale entries from reappearing
        // when displaySearchHistories makes the list visible again.
        mHistoryAdapter?.setData(emptyList())
        binding.searchSuggestionLastSearched.visibility = View.GONE
        binding.sectionTitle.visibility = View.GONE
        binding.searchHistoryRecyclerView.visibility = View.GONE
    }

    override fun displaySuggestedUserList(users: List<IProfileBase>) {
        // The first page hides the skeleton title and replaces the rows; displayMoreUserList below
        // appends later pages instead.
        binding.suggestedUserSkeletonTitle.visibility = View.GONE
        mUserAdapter?.setData(users)
    }

    override fun displayMoreUserList(users: List<IProfileBase>) {
        mUserAdapter?.addData(users)
    }

    override fun addSuggestedUserLoadingItem() {
        mUserAdapter?.addLoadingItem()
    }

    override fun removeSuggestedUserLoadingItem() {
        mUserAdapter?.removeLoadingItem()
    }

    override fun showLoadError() {
        // A load error removes the skeleton title and rows without showing a message; a lost
        // connection is reported separately through showNoInternetError.
        binding.suggestedUserSkeletonTitle.visibility = View.GONE
        mUserAdapter?.setSkeletonItemCount(0)
    }

    override fun showNoInternetError() {
        SnackbarUtils.noInternetSnackbar(binding.suggestedUserRecyclerView)
    }

    // UserListItemViewHolder.UserItemListener

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    override fun onFollow(userId: String) {
        mPresenter?.logSearchSuggestedSubscribe(userId)
    }

    override fun onUnfollow(userId: String) {
        mPresenter?.logSearchSuggestedUnSubscribe(userId)
    }

    override fun refreshButNotReloadUserList() {
        // Redraws the rows from the adapter's current data without fetching anything new.
        mUserAdapter?.notifyDataSetChanged()
    }

    override fun reloadUserList() {
        // Resets paging and fetches the first page again, and the result arrives through
        // displaySuggestedUserList, which replaces the rows.
        mLoadMoreListener?.resetState()
        mPresenter?.loadSuggestedUsers(bindToLifecycle())
    }

    override fun showNoInternetSnackbar() {
        SnackbarUtils.noInternetSnackbar(binding.suggestedUserRecyclerView)
    }

    override fun onProfilePictureClicked(id: String) {
        // Every tap is logged, but a profile opens only when the id differs from the signed-in
        // user id in PrefsManager, so tapping one's own picture does nothing else.
        mPresenter?.logSearchSuggestedClick(id)
        if (id != PrefsManager.getTalrevanUserId()) {
            (parentFragment as? ParentFragment)?.addChildFragment(ProfileFragment.newInstance(id), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }
}
