/*
 * Shows one user's contributors in a paged, pull-to-refresh list, ordered by coins or by date
 * according to the arguments set by the two factory methods. In onViewCreated the fragment injects
 * and attaches the presenter, passes it the user id and the ordering flag, picks the matching
 * adapter style, then starts the first load. Scrolling near the end asks the presenter for the
 * next page, and a swipe reloads from the start. The presenter answers through the view methods
 * below, which only touch the adapter, the refresh indicator and a snackbar. Tapping a row opens
 * that user's profile unless UserManager.isMe reports that id.
 */
package com.talrevan.ui.contributors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentContributorsBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.quest.Contributor
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileActivity
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Fragment with a recyclerview to display the contributors of a user. Can be embedded in a
 * [ParentFragment] or shown on its own.
 */

class ContributorsFragment : RxFragment(), ContributorsMvpView, SwipeRefreshLayout.OnRefreshListener, ContributorsAdapter.ProfileClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding:FragmentContributorsBinding? = null
    private val binding get() = _binding!!
    private var adapter:ContributorsAdapter? = null
    /**
     * Filled by injection in onViewCreated; it stays null if the host activity is not a
     * BaseActivity, and then every presenter call below is skipped by the safe calls.
     */
    @JvmField @Inject var presenter: ContributorsPresenter? = null
    private var loadMoreListener:EndlessRecyclerViewScrollListener? = null

    override fun onCreateView(
        inflater:LayoutInflater,
        container:ViewGroup?,
        savedInstanceState:Bundle?
    ):View? {
        _binding = FragmentContributorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view:View,
        savedInstanceState:Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.let {
            // Injection must come before attachView and the bind calls, or presenter is still null
            // at that point.
            it.activityComponent()?.inject(this)
        }
        presenter?.attachView(this)

        // Both bind calls must run before loadContributors at the end, because the presenter reads
        // the user id with a non-null assertion when it builds the request.
        arguments?.let {
            it.getString(DATA_ARG_USER_ID)?.let {
                presenter?.bindUserId(it)
            }
        }
        // depending on whether the Fragment was set to display contributors by date or coins, set
        // the proper style for the adapter items
        if (arguments?.getBoolean(DATA_ARG_IS_BY_DATE) == true) {
            presenter?.bindIsByDate(true)
            adapter = ContributorsAdapter(ContributorsAdapter.Style.VERTICAL_DATE, this)
        } else {
            presenter?.bindIsByDate(false)
            adapter = ContributorsAdapter(ContributorsAdapter.Style.VERTICAL_COINS, this)
        }

        binding.contributorsRecyclerView.adapter = adapter

        // The recycler view must already have a LinearLayoutManager when this runs; any other
        // manager, or none, makes this cast throw.
        val linearLayoutManager =
            (binding.contributorsRecyclerView.layoutManager as LinearLayoutManager)
        loadMoreListener =
            object:EndlessRecyclerViewScrollListener(linearLayoutManager) {
                // page and totalItemsCount are ignored; the presenter tracks paging itself and
                // returns early when there is no further page.
                override fun onLoadMore(page:Int, totalItemsCount:Int) {
                    presenter?.loadMoreContributors()
                }
            }
        binding.contributorsRecyclerView.addOnScrollListener(loadMoreListener!!)

        binding.swipeToRefresh.setOnRefreshListener(this)

        // Runs every time the view is created, so a recreated view loads again from page one.
        presenter?.loadContributors()
    }

    override fun onDestroyView() {
        // The adapter and presenter are released while binding is still valid, because binding
        // throws once _binding is set to null.
        binding.contributorsRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

// ----------------------------------------------------------------------------------------------------------------
// region presenter methods
// ----------------------------------------------------------------------------------------------------------------
    override fun displayContributors(contributors:List<Contributor>) {
        // Called for page one, both on the first load and after a swipe, so the spinner is stopped
        // here.
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setData(contributors)
    }

    override fun displayMoreContributors(contributors:List<Contributor>) {
        adapter?.addData(contributors)
    }

    /**
     * The presenter calls this after a page that leaves a continuation token, as a footer for the
     * next page.
     */
    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    /**
     * Three placeholder rows while the first page loads.
     */
    override fun showSkeleton() {
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Undoes showSkeleton by asking the adapter for zero placeholder rows, and stops the
        // spinner a failed refresh would leave running.
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setSkeletonItemCount(0)
    }
    // endregion presenter methods

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Restarts the scroll listener's paging state in step with the presenter, which resets its
        // own continuation token in loadContributors.
        loadMoreListener?.resetState()
        presenter?.loadContributors()
    }

    // ----------------------------------------------------------------------------------------------------------------
// region interface methods
// ----------------------------------------------------------------------------------------------------------------
    override fun internetError() {
        // Anchored to the swipe layout; the presenter sends this only when a request fails with
        // UnknownHostException.
        SnackbarBuilder(binding.swipeToRefresh).message(getString(R.string.snackbar_alert_nointernet))
            .duration(Snackbar.LENGTH_LONG)
            .build().show()
    }
    // endregion interface methods

    // ----------------------------------------------------------------------------------------------------------------
// region ContributorsAdapter.ProfileClickListener
// ----------------------------------------------------------------------------------------------------------------
    override fun onProfileClick(userId:String) {
        // Taps on an id for which UserManager.isMe is true do nothing.
        if (!UserManager.isMe(userId)) {
            // Inside a ParentFragment the profile is pushed as a child fragment with a left-right
            // transition; on its own the fragment opens ProfileActivity, which is skipped when
            // there is no context.
            if (parentFragment is ParentFragment) {
                (parentFragment as ParentFragment).addChildFragment(
                    ProfileFragment.newInstance(
                        userId
                    ), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            } else {
                context?.let {
                    ProfileActivity.show(userId, it)
                }
            }
        }
    }
    // endregion ContributorsAdapter.ProfileClickListener


    // ----------------------------------------------------------------------------------------------------------------
// region companion
// ----------------------------------------------------------------------------------------------------------------
    companion object {
        /**
         * Argument keys shared by the factories below and by onViewCreated.
         */
        private const val DATA_ARG_USER_ID = "arg_user_id"
        private const val DATA_ARG_IS_BY_DATE = "arg_is_by_date"

        /**
         * Coins-ordered list of the given user's top contributors.
         */
        fun topByUserId(userId:String):ContributorsFragment {
            val fragment = ContributorsFragment()
            fragment.arguments = Bundle().apply {
                putString(DATA_ARG_USER_ID, userId)
                putBoolean(DATA_ARG_IS_BY_DATE, false)
            }
            return fragment
        }

        /**
         * Date-ordered list of the given user's recent contributors.
         */
        fun recentByUserId(userId:String):ContributorsFragment {
            val fragment = ContributorsFragment()
            fragment.arguments = Bundle().apply {
                putString(DATA_ARG_USER_ID, userId)
                putBoolean(DATA_ARG_IS_BY_DATE, true)
            }
            return fragment
        }


    }
    // endregion companion
}
