/*
 * Shows a scrollable list of performer profiles for the locale passed in its arguments, with the
 * work done by an injected presenter. Injection, view attachment and the first load happen in
 * onViewCreated, and onDestroyView undoes them. Scrolling near the end asks the presenter for
 * more, and a swipe-to-refresh resets the scroll listener and reloads. Adapter callbacks log
 * analytics and then open a profile or post follow and unfollow events.
 */
package com.talrevan.ui.arena.performers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentArenaPerformersBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Profile
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.discover.DiscoverItemAdapter
import com.talrevan.ui.arena.discover.DiscoverItemListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PerformersFragment : RxFragment(), PerformersMvpView, SwipeRefreshLayout.OnRefreshListener, DiscoverItemListener {

    /**
     * This is set in onViewCreated only when the host activity is a BaseActivity. Otherwise it
     * stays unset, and the first access throws.
     */
    @Inject
    lateinit var presenter: PerformersPresenter

    private var _binding: FragmentArenaPerformersBinding? = null
    /**
     * The binding is valid only from onCreateView until onDestroyView sets it to null. Reading it
     * outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var adapter: DiscoverItemAdapter? = null
    /**
     * This is kept as a field so onRefresh can reset its state.
     */
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    companion object {
        val TAG: String = PerformersFragment::class.java.simpleName
        private const val KEY_LOCALE: String = "locale"

        /**
         * The locale is stored as a Serializable under KEY_LOCALE and read back in onViewCreated.
         */
        fun newInstance(locale: Locale): PerformersFragment {
            return PerformersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_LOCALE, locale)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentArenaPerformersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // do dependency injection
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        presenter.attachView(this)

        // If the arguments or the key are missing, the safe cast passes null to the presenter.
        presenter.setLocale(arguments?.getSerializable(KEY_LOCALE) as Locale?)

        val linearLayoutManager = LinearLayoutManager(activity)

        binding.performersRecyclerView.layoutManager = linearLayoutManager
        adapter = DiscoverItemAdapter(this)
        binding.performersRecyclerView.adapter = adapter

        loadMoreListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            // The page and count are ignored, because the presenter tracks paging itself.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.loadMorePerformers()
            }
        }

        binding.performersRecyclerView.addOnScrollListener(loadMoreListener!!)
        binding.swipeToRefresh.setOnRefreshListener(this)

        // This is the first load. It starts after the adapter is set, so showSkeleton has an
        // adapter to fill.
        presenter.loadPerformers()

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        TalrevanLog.logPageOpen(PerformersFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        // The adapter and presenter are released while the binding is still set, because the
        // binding getter throws once _binding is null.
        binding.performersRecyclerView.adapter = null
        presenter.detachView()
        _binding = null

        super.onDestroyView()
    }

    override fun displayUserList(profiles: List<Profile>) {
        // Both display methods stop the refresh spinner. setData replaces the list, while addData
        // appends to it.
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setData(profiles)
    }

    override fun displayMoreUserList(profiles: List<Profile>) {
        binding.swipeToRefresh.isRefreshing = false
        adapter?.addData(profiles)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows are shown while the first page loads. showLoadError sets the
        // count back to 0.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        adapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun internetError() {
        // The snackbar is anchored on the recycler view, so this needs a live binding.
        SnackbarBuilder(binding.performersRecyclerView)
                .message(getString(R.string.common_no_internet))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show()
    }

    override fun onRefresh() {
        // reset scroll listener and reload performers
        binding.swipeToRefresh.isRefreshing = true
        // The scroll listener is reset before reloading, so it starts again from the new first
        // page.
        loadMoreListener?.resetState()
        presenter.loadPerformers()
    }

    override fun onProfileClickListener(profileId: String?) {
        // Navigation happens only inside a ParentFragment and never for the current user's own
        // profile. Such taps do nothing.
        if (parentFragment is ParentFragment && !UserManager.isMe(profileId)) {
            presenter.logArenaPerformersPageProfile(profileId)
            val parent = parentFragment as? ParentFragment
            parent?.addChildFragment(ProfileFragment.newInstance(profileId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override fun refreshButNotReloadUserList() {
        adapter?.notifyDataSetChanged()
    }

    override fun onUnfollow(profileId: String?) {
        presenter.logArenaPerformersPageUnsubscribe(profileId)
        // After logging, unfollow posts 1 and follow posts 0 on ProfileEventBus.
        ProfileEventBus.sendEvent(1)
    }

    override fun onFollow(profileId: String?) {
        presenter.logArenaPerformersPageSubscribe(profileId)
        ProfileEventBus.sendEvent(0)
    }

    override fun showPopup(popup: BasePopup) {
        // When the fragment is detached or its state is already saved, the popup is dropped rather
        // than queued.
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun getDiscoverItemStyle(): String {
        return "list_enter"
    }
}
