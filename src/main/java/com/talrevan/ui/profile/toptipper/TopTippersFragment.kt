/*
 * Shows the top tippers of the user whose id arrives in the fragment arguments, as a paged list
 * with pull-to-refresh and a back button. The fragment acts as the presenter's view: it forwards
 * load, refresh and scroll-to-end events to TopTippersPresenter and turns the presenter's
 * callbacks into adapter changes such as skeletons, new rows and a trailing loading row. Injection
 * and view attachment happen in onViewCreated and are undone in onDestroyView, and every use of
 * the binding must fall between those two calls. Row clicks open another user's profile inside the
 * hosting parent fragment.
 */
package com.talrevan.ui.profile.toptipper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentTopTippersBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.financial.Tipper
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class TopTippersFragment : RxFragment(), TopTippersMvpView, SwipeRefreshLayout.OnRefreshListener, TopTippersAdapter.ProfileClickListener {

    /**
     * Stays null when the activity is not a BaseActivity or has no component, so every call on it
     * is null-safe and then does nothing.
     */
    @JvmField
    @Inject
    var presenter: TopTippersPresenter? = null

    private var adapter: TopTippersAdapter? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    private var _binding: FragmentTopTippersBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopTippersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity is BaseActivity) {
            activity.activityComponent()?.let {
                it.inject(this)
            }
        }
        // Attached before any load starts, so the first callbacks reach this view.
        presenter?.attachView(this)

        TalrevanLog.addLog("Opened : " + TopTippersFragment::class.java.simpleName)

        arguments?.let {
            // The user id must be bound before generateOrigin, which reads it; without an id,
            // loadTopTippers below does nothing.
            val userId = it.getString(TopTippersFragment.ARG_USER_ID)
            if (userId != null) {
                presenter?.bindUserId(userId)
                presenter?.generateOrigin()
            }
        }

        adapter = TopTippersAdapter(this)
        binding.topTippersRecyclerView.adapter = adapter

        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager and
        // throws otherwise; page and count are ignored because the presenter keeps its own
        // continuation token.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.topTippersRecyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreTopTippers()
            }
        }
        binding.topTippersRecyclerView.addOnScrollListener(loadMoreListener!!)

        binding.swipeToRefresh.setOnRefreshListener(this)

        presenter?.loadTopTippers()

        binding.navigationBar.setLeftIconClickListener {
            this@TopTippersFragment.activity?.onBackPressed()
        }
    }

    /**
     * Adapter and presenter are released while the binding still exists; once _binding is cleared,
     * any access to binding throws.
     */
    override fun onDestroyView() {
        binding.topTippersRecyclerView.adapter = null
        presenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun displayTippers(tippers: List<Tipper>) {
        // Stops the pull-to-refresh spinner started in onRefresh.
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setData(tippers)
    }

    override fun displayMoreTippers(tippers: List<Tipper>) {
        adapter?.addData(tippers)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows; the adapter also clears the current data.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        // A skeleton count of 0 clears both skeletons and data, so a failed first load leaves an
        // empty list.
        adapter?.setSkeletonItemCount(0)
    }

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Resets the scroll listener so that reaching the end of the new list triggers paging
        // again.
        loadMoreListener?.resetState()
        presenter?.loadTopTippers()
    }

    override fun internetError() {
        SnackbarBuilder(binding.swipeToRefresh)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(0)
                .build().show()
    }

    override fun onProfileClick(userId: String) {
        val fragment = parentFragment
        // Nothing opens when the host is not a ParentFragment or the id belongs to the current
        // user.
        if (fragment is ParentFragment && !UserManager.isMe(userId)) {
            fragment.addChildFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }
    companion object {
        private const val ARG_USER_ID = "arg_user_id"

        /**
         * A null userId is stored as it is, and then no tippers are ever loaded.
         */
        fun newInstance(userId: String?): TopTippersFragment {
            val fragment = TopTippersFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
