/*
 * Shows a vertical list of profiles for the locale passed to newInstance, with the loading and
 * paging logic in an injected DiscoverPresenter. onViewCreated injects and attaches the presenter,
 * wires the adapter, scroll listener and swipe-to-refresh, then asks for the first page. The
 * presenter reports back through the DiscoverMvpView methods, which forward to
 * DiscoverItemAdapter. View callbacks use binding, which exists only between onCreateView and
 * onDestroyView. The presenter is detached in onDestroyView, and callbacks arriving after that
 * would throw through binding's !!.
 */
package com.talrevan.ui.arena.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentArenaDiscoverBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Profile
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class DiscoverFragment : RxFragment(), DiscoverMvpView, SwipeRefreshLayout.OnRefreshListener, DiscoverItemListener {

    private var _binding: FragmentArenaDiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var adapter: DiscoverItemAdapter? = null
    /**
     * Kept as a field so onRefresh can reset it before reloading.
     */
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Stays null until the inject call in onViewCreated, which is why every use goes through ?.
     */
    @Inject
    @JvmField
    var discoverPresenter: DiscoverPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentArenaDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection
        (activity as BaseActivity).activityComponent().inject(this)
        // Runs right after injection and before any load call, so the presenter has a view to
        // report to; the cast above throws if the host activity is not a BaseActivity.
        discoverPresenter?.attachView(this)
        // Reads the key written by newInstance; without arguments the presenter receives a null
        // locale.
        discoverPresenter?.setLocale(arguments?.getSerializable("locale") as Locale?)

        // Adapter and layout manager
        val layoutManager = LinearLayoutManager(activity)
        binding.discoverRecyclerView.layoutManager = layoutManager
        adapter = DiscoverItemAdapter(this)
        binding.discoverRecyclerView.adapter = adapter
        loadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // page and totalItemsCount are ignored; the presenter decides what the next page is.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                discoverPresenter?.loadMoreDiscoverUsers()
            }
        }
        binding.discoverRecyclerView.addOnScrollListener(loadMoreListener!!)

        // SwipeToRefresh
        binding.swipeToRefresh.setOnRefreshListener(this)

        // Start loading data
        discoverPresenter?.loadDiscoverUsers()

        // Top bar
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        TalrevanLog.addLog("Opened : " + DiscoverFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        // Clears the adapter while binding is still valid; _binding is nulled only afterwards.
        binding.discoverRecyclerView.adapter = null
        discoverPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayUserList(profiles: List<Profile>) {
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setData(profiles)
    }

    override fun displayMoreUserList(profiles: List<Profile>) {
        binding.swipeToRefresh.isRefreshing = false
        // addData also drops the loading row that addLoadingItem put in place.
        adapter?.addData(profiles)
    }
    
    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // The adapter's override clears the profile list as well, so only the three skeleton rows
        // remain.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Zero skeletons plus the cleared profile list leave the list empty after a failed load.
        adapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun internetError() {
        SnackbarBuilder(binding.discoverRecyclerView)
                .message(getString(R.string.common_no_internet))
                .duration(0)
                .build()
                .show()
    }

    override fun onRefresh() {
        // The spinner is shown explicitly and turned off again by displayUserList or
        // showLoadError.
        binding.swipeToRefresh.isRefreshing = true
        // Resetting before the reload keeps the scroll listener in step with the fresh first page.
        loadMoreListener?.resetState()
        discoverPresenter?.loadDiscoverUsers()
    }

    override fun onProfileClickListener(profileId: String?) {
        // Taps do nothing when the host is not a ParentFragment or the profile is the signed-in
        // user's own.
        if (parentFragment !is ParentFragment || UserManager.isMe(profileId)) return

        discoverPresenter?.logArenaTopUserPageProfile(profileId)
        (parentFragment as? ParentFragment)?.addChildFragment(
                ProfileFragment.newInstance(profileId),
                ProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun refreshButNotReloadUserList() {
        // Rebinds the rows already held without changing the data.
        adapter?.notifyDataSetChanged()
    }

    override fun onUnfollow(profileId: String?) {
        discoverPresenter?.logArenaTopUserPageUnsubscribed(profileId)
        // The presenter logs the event first; follow and unfollow then send different codes on
        // ProfileEventBus.
        ProfileEventBus.sendEvent(1)
    }

    override fun onFollow(profileId: String?) {
        discoverPresenter?.logArenaTopUserPageSubscribed(profileId)
        ProfileEventBus.sendEvent(0)
    }

    override fun showPopup(popup: BasePopup) {
        // When the fragment is detached or its state is already saved, the popup is dropped, not
        // queued.
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun getDiscoverItemStyle(): String {
        // Makes the adapter build vertical list rows and the default skeleton rows.
        return "list_enter"
    }

    companion object {
        val TAG: String = DiscoverFragment::class.java.simpleName

        /**
         * Stores the locale under the key that onViewCreated reads back.
         */
        fun newInstance(locale: Locale): DiscoverFragment {
            return DiscoverFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("locale", locale)
                }
            }
        }
    }
}
