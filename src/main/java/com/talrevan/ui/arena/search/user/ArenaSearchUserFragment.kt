/*
 * Shows user search results in a RecyclerView and forwards follow, unfollow and profile taps to
 * ArenaSearchUserPresenter. onViewCreated injects and attaches the presenter, sets the query from
 * the fragment arguments, builds the adapter and starts the first load. Further pages are
 * requested by an endless scroll listener on the enclosing NestedScrollView. The presenter calls
 * back through the view methods to show skeleton rows, a loading row, results or the empty
 * message. search and reloadUserList reset the scroll listener and load again from the first page,
 * and onDestroyView detaches the adapter and the presenter.
 */
package com.talrevan.ui.arena.search.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchUserBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.friends.UserListAdapter
import com.talrevan.ui.friends.UserListItemViewHolder
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaSearchUserFragment : RxFragment(), ArenaSearchUsersMvpView,
    UserListItemViewHolder.UserItemListener,
    UserListItemViewHolder.ProfileClickListener,
    SearchFragmentListener
{
    private var _binding: FragmentSearchUserBinding? = null
    // Throws while _binding is null, so it is only usable after onCreateView has set it.
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var mPresenter: ArenaSearchUserPresenter? = null
    private var mLoadMoreListener: EndlessParentScrollListener? = null
    private var mAdapter: UserListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        TalrevanLog.logPageOpen(TAG)
        (context as BaseActivity?)!!.activityComponent().inject(this)
        mPresenter?.attachView(this)
        // A missing query argument falls back to an empty string.
        mPresenter?.setQuery(arguments?.getString(ARG_QUERY) ?: "")
        mAdapter = UserListAdapter(
            this,
            this,
            "list_search"
        )
        binding.userSectionRecyclerView?.adapter = mAdapter
        val linearLayoutManager = binding.userSectionRecyclerView.layoutManager
        // Scroll events come from the NestedScrollView set below, so the listener is attached
        // there rather than to the RecyclerView; it is given the list's layout manager.
        mLoadMoreListener = object : EndlessParentScrollListener(linearLayoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int
            ) {
                if (mPresenter != null) {
                    mPresenter!!.loadMoreResults(
                        bindToLifecycle()
                    )
                }
            }
        }
        binding.nestedScrollView.setOnScrollChangeListener(mLoadMoreListener)
        if (mPresenter != null) {
            mPresenter!!.loadResults(
                bindToLifecycle()
            )
        }
    }

    override fun search(query: String) {
        // Undoes displayEmpty's hiding of the list section before the new query runs.
        binding.userSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE
        mPresenter?.setQuery(query)
        // The scroll listener is reset so load-more can fire again for the new result list.
        mLoadMoreListener?.resetState()
        if (mPresenter != null) {
            mPresenter!!.loadResults(
                bindToLifecycle()
            )
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before the view is torn down.
        binding.userSectionRecyclerView.adapter = null
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun onFollow(userId: String) {
        mPresenter?.logSearchUserSubscribed(userId)
        ProfileEventBus.sendEvent(0)
    }

    override fun onUnfollow(userId: String) {
        mPresenter?.logSearchUserUnsubscribed(userId)
        ProfileEventBus.sendEvent(1)
    }

    override fun refreshButNotReloadUserList() {
        // Redraws the rows from the adapter's current data without making a new request.
        mAdapter?.notifyDataSetChanged()
    }

    override fun reloadUserList() {
        mLoadMoreListener?.resetState()
        if (mPresenter != null) {
            mPresenter!!.loadResults(
                bindToLifecycle()
            )
        }
    }

    override fun showNoInternetSnackbar() {
        SnackbarBuilder(binding.rootLayout)
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(0)
            .build()
            .show()
    }

    override fun displayUserList(profileArrayList: List<IProfileBase>) {
        binding.userSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE
        // A new first page replaces the whole list, so the scroll listener's state is reset as
        // well.
        mLoadMoreListener?.resetState()
        mAdapter?.setData(profileArrayList)
    }

    override fun displayMoreUserList(profileArrayList: List<IProfileBase>) {
        mAdapter?.addData(profileArrayList)
    }

    override fun displayEmpty() {
        binding.userSection.visibility = View.GONE
        binding.noResultMessage.visibility = View.VISIBLE
        // Clearing the adapter keeps stale rows from showing when search makes the section visible
        // again.
        mAdapter?.clear()
    }

    override fun showNoInternetError() {
        SnackbarBuilder(binding.rootLayout)
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(0)
            .build()
            .show()
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows stand in while the first page loads; showLoadError sets the count
        // back to zero.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun onProfilePictureClicked(userId: String) {
        DeviceUtils.hideSoftKeyboard(activity)
        mPresenter?.logSearchUserClicked(userId)
        // The click is logged first, so a tap on the current user's own entry is still recorded.
        if (userId == PrefsManager.getTalrevanUserId()) {
            // User has clicked on his/her own profile in search results. Do nothing.
            return
        }
        val parentFragment = parentFragment
        // The profile opens only when this fragment sits inside ArenaSearchResultsFragment, which
        // adds it as a child; under any other parent the tap is ignored.
        if (parentFragment is ArenaSearchResultsFragment) {
            val fragment = ProfileFragment.newInstance(userId)
            parentFragment.addChildFragment(fragment, ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    companion object {
        private val TAG = ArenaSearchUserFragment::class.java.simpleName
        private const val ARG_QUERY = "arg_query"
        fun newInstance(query: String): ArenaSearchUserFragment {
            val bundle = Bundle()
            // Stored with putSerializable but read back with getString in onViewCreated, which
            // works because the value is a String.
            bundle.putSerializable(ARG_QUERY, query)
            val fragment = ArenaSearchUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
