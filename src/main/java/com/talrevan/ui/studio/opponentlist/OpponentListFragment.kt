/*
 * Shows the studio's opponent list, with recent and suggested profiles, a search bar and endless
 * paging, and lets the user open a profile or pick an opponent for a battle. onViewCreated injects
 * and attaches OpponentListPresenter, wires the views, then asks the presenter to load results.
 * The presenter answers through the OpponentListMvpView methods, and the fragment forwards each of
 * them to OpponentAdapter. Scrolling near the end calls loadMoreResults, and search text goes to
 * onSearch. Several view callbacks return early when the binding is null, because onDestroyView
 * clears it while the presenter may still deliver results.
 */
package com.talrevan.ui.studio.opponentlist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentStudioOpponentListBinding
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.models.Profile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ITalrevanFragment
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.studio.base.StudioBaseFragment
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import javax.inject.Inject

class OpponentListFragment : StudioBaseFragment(), ITalrevanFragment, OpponentListMvpView, OpponentAdapter.OpponentAdapterListener {

    companion object {
        @JvmField
        val TAG = OpponentListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): OpponentListFragment {
            return OpponentListFragment()
        }
    }

    @Inject
    lateinit var mOpponentListPresenter: OpponentListPresenter

    private var mOpponentAdapter: OpponentAdapter? = null
    /**
     * This getter throws once _binding is null, so it is only valid between onCreateView and
     * onDestroyView; callbacks that can arrive later check _binding first.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentStudioOpponentListBinding? = null
    /**
     * Created in onViewCreated and registered on the list; it triggers the presenter's next page
     * when scrolling nears the end.
     */
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    /* -------------------- [TALREVAN FRAGMENT LIFECYCLE] -------------------- */
    // ----------------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStudioOpponentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must happen before the lateinit presenter is read, and bindPresenter and
        // attachView must come before any presenter call so that its results have a view to reach.
        getStudioActivity().getStudioComponent().inject(this)
        bindPresenter(mOpponentListPresenter)
        mOpponentListPresenter.attachView(this)
        // When the presenter reports invalid media processing, setup stops here: no listeners, no
        // adapter and no initial load, so the inflated layout is left as it is.
        if (!mOpponentListPresenter.checkMediaProcessingValid()) return

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        binding.navigationBar.setRightIconClickListener {
            showSearchBar()
        }
        binding.searchBar.setOnPerformSearchListener(object : TalrevanSearchBarActive.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                performSearch(searchText)
            }
        })
        binding.searchBar.enableAutoSearch(true)

        // The text icon cancels the search, which hides the keyboard, clears any text and hides
        // the bar.
        binding.searchBar.setOnTextIconClickedListener(View.OnClickListener { cancelSearch() })

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.opponentList.layoutManager = layoutManager

        mOpponentAdapter = OpponentAdapter(context, this@OpponentListFragment)
        binding.opponentList.adapter = mOpponentAdapter
        (binding.opponentList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.opponentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideSoftKeyboard(activity)
                }
            }
        })

        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page and totalItemsCount arguments are ignored because loadMoreResults takes no
            // arguments.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mOpponentListPresenter.loadMoreResults()
            }
        }
        binding.opponentList.addOnScrollListener(mLoadMoreListener!!)

        // The first load starts only after the adapter and listeners exist, so delivered results
        // have somewhere to go.
        mOpponentListPresenter.loadResults()

        TalrevanLog.logPageOpen(OpponentListFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release it before the binding is dropped;
        // mOpponentAdapter itself is kept.
        binding.opponentList.adapter = null
        _binding = null
        super.onDestroyView()

        TalrevanLog.logPageClosed(OpponentListFragment::class.java.simpleName)
    }

    // ----------------------------------------------------------------------------------------------------------------------
    /* -------------------- [/TALREVAN FRAGMENT LIFECYCLE] -------------------- */

    override fun closeStudio() {
        activity?.finish()
    }

    override fun showProgressBar(visible: Boolean) {
        // The presenter can call this after the view is gone; returning early avoids the binding
        // getter's exception.
        if (_binding == null) return
        if (visible) {
            binding.loadOpponentlistProgressbar.show()
        } else {
            binding.loadOpponentlistProgressbar.hide()
        }
    }

    override fun showInternetError() {
        if (_binding == null) return
        SnackbarBuilder(binding.opponentList)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show()
    }

    /**
     * Suggestion mode replaces the adapter's contents with both lists, and the list is shown in
     * place of the skeleton placeholder.
     */
    override fun showOpponents(recentProfiles: List<Profile>, suggestedProfiles: List<Profile>) {
        if (_binding == null) return
        binding.opponentList.visibility = View.VISIBLE
        binding.skeletonLayout.visibility = View.GONE
        mOpponentAdapter?.setSuggestionMode(true)
        mOpponentAdapter?.setOpponents(recentProfiles, suggestedProfiles)
    }

    /**
     * These adapter-only calls skip the _binding check because they touch only mOpponentAdapter,
     * which outlives onDestroyView.
     */
    override fun addOpponents(suggestedProfiles: List<Profile>) {
        mOpponentAdapter?.addOpponents(suggestedProfiles)
    }

    override fun addSuggestedLoadingItem() {
        mOpponentAdapter?.addSuggestedLoadingItem()
    }

    override fun removeSuggestedLoadingItem() {
        mOpponentAdapter?.removeSuggestedLoadingItem()
    }

    override fun showEmptyListText(visible: Boolean) {
        if (_binding == null) return
        binding.opponentEmpty.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Search mode is set first, and then the results replace the adapter's contents;
     * showMoreSearchResults appends to them instead.
     */
    override fun showSearchResults(profiles: List<Profile>) {
        mOpponentAdapter?.setSuggestionMode(false)
        mOpponentAdapter?.setSearchResults(profiles)
    }

    override fun showMoreSearchResults(profiles: List<Profile>) {
        mOpponentAdapter?.addSearchResults(profiles)
    }

    override fun addSearchLoadingItem() {
        mOpponentAdapter?.addSearchLoadingItem()
    }

    override fun removeSearchLoadingItem() {
        mOpponentAdapter?.removeSearchLoadingItem()
    }

    override val transitionType: Int get() {
        return 1
    }

    override fun onStopFragment() {
        // nop
    }

    override fun onResumeFragment() {
        // nop
    }

    override fun onDestroyFragment() {
        // nop
    }

    /**
     * The tap is ignored while the fragment has no context.
     */
    override fun onOpponentAvatarClick(opponent: Profile) {
        context?.let {
            ProfileActivity.show(opponent.id, it)
        }
    }

    /**
     * The opponent is handed to the presenter before the catalog fragment is added on top; if the
     * studio fragment manager is null, no new screen opens.
     */
    override fun onBattleClicked(opponent: Profile) {
        mOpponentListPresenter.bindOpponent(opponent)
        DeviceUtils.hideSoftKeyboard(activity)
        getStudioFragmentManager()?.addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG)
    }

    private fun showSearchBar() {
        binding.searchBar.visibility = View.VISIBLE
    }

    private fun cancelSearch() {
        activity?.let {
            DeviceUtils.hideSoftKeyboard(it)
        }
        // Any typed text is cleared before the bar is hidden, so reopening it starts empty.
        if (!TextUtils.isEmpty(binding.searchBar.searchText)) {
            binding.searchBar.setSearchText("")
        }
        binding.searchBar.visibility = View.GONE
    }

    /**
     * Every search from the bar, whether typed or automatic, is routed to the presenter's
     * onSearch.
     */
    private fun performSearch(searchText: String) {
        mOpponentListPresenter.onSearch(searchText)
    }

}
