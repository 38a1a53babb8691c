/*
 * Shows ongoing battle videos in a grid with swipe-to-refresh, endless scrolling and a button that
 * opens the studio for a new battle. Loading and paging are driven by OngoingBattlePresenter,
 * which is injected and attached in onViewCreated and calls back through the OngoingBattleMvpView
 * methods to fill the VideoPreviewAdapter. A scroll listener asks the presenter for more videos
 * near the list end, and a refresh resets that listener before reloading from scratch. The view
 * binding exists only between onCreateView and onDestroyView, where the presenter is detached and
 * the binding released.
 */
package com.talrevan.ui.arena.ongoingbattles

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentOngoingBattleBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class OngoingBattleFragment : RxFragment(), OngoingBattleMvpView, SwipeRefreshLayout.OnRefreshListener, OnContentClickListener,
                              VideoPreviewAdapter.VideoPreviewListener {

    companion object {
        val TAG: String = OngoingBattleFragment::class.java.simpleName

        fun newInstance(): OngoingBattleFragment {
            return OngoingBattleFragment()
        }
    }

    /**
     * Injections
     */
    @JvmField @Inject var mOngoingBattlePresenter: OngoingBattlePresenter? = null

    /**
     * Data attributes
     */
    private var adapter: VideoPreviewAdapter? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    /**
     * View binding
     */
    private var _binding: FragmentOngoingBattleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              bundle: Bundle?): View {
        _binding = FragmentOngoingBattleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as MainActivity?)!!.activityComponent().inject(this)
        // Must follow the injection above; before it the presenter field is null and every safe
        // call on it is skipped.
        mOngoingBattlePresenter?.attachView(this)
        TalrevanLog.addLog("Opened : ${OngoingBattleFragment::class.java.simpleName}")

        /* Init recycler view */
        adapter = VideoPreviewAdapter(this, this)
        binding.beatVideosRecyclerView.adapter = adapter
        ViewUtils.addItemDivider(activity, binding.beatVideosRecyclerView, R.drawable.divider_transparent_5dp)

        // The cast assumes the layout gives the RecyclerView a GridLayoutManager. The page and
        // count arguments are ignored because the presenter tracks paging itself.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.beatVideosRecyclerView.layoutManager as GridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mOngoingBattlePresenter?.loadMoreVideos()
            }
        }.apply {
            binding.beatVideosRecyclerView.addOnScrollListener(this)
        }

        /* Init swipe to refresh */
        binding.swipeToRefresh.setOnRefreshListener(this)

        adapter?.setupViewSpanSize(binding.beatVideosRecyclerView.layoutManager as GridLayoutManager, 3)

        // Called last, after the adapter and listeners exist, so the first results and skeleton
        // have a list to land in.
        mOngoingBattlePresenter?.loadVideos()

        /* Click listeners */
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        binding.createBattleBtn.setOnClickListener { onCreateBattleClick(it) }
    }

    override fun onDestroyView() {
        // Detaching the adapter first drops the RecyclerView's reference to an adapter that holds
        // this fragment as its listeners.
        binding.beatVideosRecyclerView.adapter = null
        mOngoingBattlePresenter?.detachView()
        super.onDestroyView()
        // Cleared after super so the binding stays usable for the steps above.
        _binding = null
    }

    /**
     * Actions
     */
    private fun onCreateBattleClick(view: View) {
        ViewUtils.preventDoubleClick(view)
        mOngoingBattlePresenter?.logOpenStudio()
        NewStudioActivity.startBattle(context as Activity?, null)
        TalrevanLog.addLog("Clicked : start battle (${OngoingBattleFragment::class.java.simpleName})")
    }

    /**
     * MvpView
     */

    override fun displayVideos(videoItemList: List<IMediaItem>) {
        // Stops the spinner for both swipe-triggered and initial loads.
        binding.swipeToRefresh.isRefreshing = false
        // An empty result clears the list and shows the no-battle placeholder.
        if (videoItemList.isEmpty()) {
            binding.noBattleLayout.visibility = View.VISIBLE
            adapter?.setVideos(videoItemList)
        } else {
            binding.noBattleLayout.visibility = View.GONE
            adapter?.setVideos(videoItemList)
        }
    }

    /**
     * Appends a page after the current items, unlike displayVideos which replaces them.
     */
    override fun displayMoreVideos(videoItems: List<IMediaItem>) {
        adapter?.addVideos(videoItems)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // The count of 3 sets how many skeleton rows stand in while the first page loads.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Ends the refresh spinner and clears skeleton rows, leaving whatever videos were already
        // set.
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setSkeletonItemCount(0)
    }

    override fun internetError() {
        SnackbarBuilder(binding.swipeToRefresh)
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(0)
            .build().show()
    }

    /**
     * Does nothing when the parent fragment is not a ParentFragment.
     */
    override fun startContentDetails() {
        (parentFragment as? ParentFragment)
            ?.addChildFragment(
                ContentDetailFragment.newInstance(AnalyticsConstants.Origin.ARENA_BATTLES_PAGE),
                ContentDetailFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
    }

    /**
     * OnRefreshListener
     */

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Resetting the scroll listener lets it fire load-more again after the list is replaced
        // from the first page.
        loadMoreListener?.resetState()
        mOngoingBattlePresenter?.loadVideos()
    }

    /**
     * OnContentClickListener
     */

    override fun onContentClick(position: Int) {
        // Passes the adapter's current items, or null if there is no adapter, with the tapped
        // position.
        mOngoingBattlePresenter?.onPlayContent(adapter?.getItems(), position)
    }

    /**
     * VideoPreviewListener
     */

    override val videoPreviewStyle: Int get() = 0
}
