/*
 * Shows media items in a three-column grid with pull-to-refresh and endless scrolling, leaving all
 * loading to an injected ActiveLivesPresenter. onViewCreated injects the presenter, attaches this
 * view, passes the optional Locale from the arguments, wires the adapter and listeners, then asks
 * for the first page. Scrolling near the end calls loadMoreVideos, and a refresh resets paging
 * before reloading. The presenter answers through the view methods, which hand lists, loading rows
 * and skeleton rows to the adapter. After onDestroyView the binding is null, so any callback that
 * touches the binding would throw.
 */
package com.talrevan.ui.arena.activelives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentActiveLivesBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class ActiveLivesFragment : RxFragment(), ActiveLivesMvpView, SwipeRefreshLayout.OnRefreshListener,
    OnContentClickListener, VideoPreviewAdapter.VideoPreviewListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws a NullPointerException outside that window.
     */
    private var _binding: FragmentActiveLivesBinding? = null
    private val binding get() = _binding!!

    private var mAdapter: VideoPreviewAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    @JvmField
    @Inject
    var presenter: ActiveLivesPresenter? = null

    companion object {
        @JvmField
        val TAG: String = ActiveLivesFragment::class.java.simpleName

        /**
         * Stores the locale under the "locale" key that onViewCreated reads back; a null locale is
         * stored as null and then skipped, so setLocale is not called.
         */
        fun newInstance(locale: Locale?): ActiveLivesFragment {
            val fragment = ActiveLivesFragment()
            val bundle = Bundle()
            bundle.putSerializable("locale", locale)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActiveLivesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // Attaching before loadVideos below lets the presenter's first results reach this view.
        presenter?.attachView(this)
        (arguments?.getSerializable("locale") as Locale?)?.let { presenter?.setLocale(it) }

        mAdapter = VideoPreviewAdapter(this, this)
        val layoutManager = GridLayoutManager(activity, 3)
        binding.activeLivesRecyclerView.layoutManager = layoutManager
        binding.activeLivesRecyclerView.adapter = mAdapter
        // Uses the same span count of 3 as the GridLayoutManager above, so both numbers must
        // change together.
        mAdapter?.setupViewSpanSize(layoutManager, 3)

        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Ignores page and totalItemsCount; which page comes next is left to the presenter's
            // loadMoreVideos.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreVideos()
            }
        }
        binding.activeLivesRecyclerView.addOnScrollListener(mLoadMoreListener as EndlessRecyclerViewScrollListener)
        binding.swipeToRefresh.setOnRefreshListener(this)
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }

        presenter?.loadVideos()
        TalrevanLog.addLog("Opened : " + ActiveLivesFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the binding is dropped releases it from the RecyclerView
        // that is being destroyed.
        binding.activeLivesRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Replaces the whole list and ends the refresh spinner started by onRefresh; displayMoreVideos
     * below appends instead.
     */
    override fun displayVideos(keaks: List<IMediaItem>) {
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setVideos(keaks)
    }

    override fun displayMoreVideos(keaks: List<IMediaItem>) {
        mAdapter?.addVideos(keaks)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three skeleton placeholders until data arrives; showLoadError sets the count to 0
        // to remove them.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun internetError() {
        SnackbarBuilder(binding.swipeToRefresh).message(getString(R.string.snackbar_alert_nointernet)).duration(0).build().show()
    }

    override val videoPreviewStyle: Int get() = 0

    /**
     * resetState clears the scroll listener's paging state so load-more can fire again once the
     * list starts over from the first page.
     */
    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        mLoadMoreListener?.resetState()
        presenter?.loadVideos()
    }

    override fun onContentClick(position: Int) {
        // Passes the adapter's current items together with the tapped position, so the position
        // must index that same list.
        presenter?.onPlayContent(mAdapter?.getItems(), position)
    }

    /**
     * Opens the detail page only when the parent fragment is a ParentFragment; otherwise the call
     * does nothing.
     */
    override fun startContentDetails() {
        (parentFragment as? ParentFragment)?.addChildFragment(ContentDetailFragment.newInstance(AnalyticsConstants.Origin.ARENA_ACTIVE_LIVES_PAGE), ContentDetailFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }
}
