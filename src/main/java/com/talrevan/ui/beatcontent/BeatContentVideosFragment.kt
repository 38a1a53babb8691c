/*
 * Shows one sort order of a beat's videos in a grid and leaves loading to the injected presenter,
 * which drives the screen through the BeatContentVideosMvpView callbacks. onViewCreated injects,
 * attaches the presenter, wires the adapter and endless-scroll listener, requests the first page
 * using the arguments set by newInstance, and registers a local broadcast receiver. onDestroyView
 * undoes the adapter, the receiver and the presenter attachment. A refresh resets the scroll
 * listener before reloading, and clicks go both to the parent's listener and to the presenter.
 */
package com.talrevan.ui.beatcontent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBeatContentVideosBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class BeatContentVideosFragment : RxFragment(), BeatContentVideosMvpView, SwipeRefreshLayout.OnRefreshListener,
    OnContentClickListener, VideoPreviewAdapter.VideoPreviewListener {

    @JvmField
    @Inject
    var mBeatContentVideosPresenter: BeatContentVideosPresenter? = null

    private var _binding: FragmentBeatContentVideosBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has inflated the layout.
     */
    private val binding get() = checkNotNull(_binding)

    private var mAdapter: VideoPreviewAdapter? = null
    private var mListener: OnContentClickListener? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBeatContentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)

        // Attached before loadVideos so the presenter's callbacks for the first load reach this
        // view.
        mBeatContentVideosPresenter?.attachView(this)

        mAdapter = VideoPreviewAdapter(this, this)
        binding.beatVideosRecyclerView.adapter = mAdapter

        val layoutManager = binding.beatVideosRecyclerView.layoutManager

        // The cast requires the layout to declare a GridLayoutManager, otherwise it throws
        // ClassCastException; onLoadMore ignores page and count and simply asks the presenter for
        // more.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager as GridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mBeatContentVideosPresenter?.loadMoreVideos()
            }
        }
        binding.beatVideosRecyclerView.addOnScrollListener(checkNotNull(mLoadMoreListener))

        mAdapter?.setupViewSpanSize(binding.beatVideosRecyclerView.layoutManager as GridLayoutManager, 3)
        ViewUtils.addItemDivider(activity, binding.beatVideosRecyclerView, R.drawable.divider_transparent_5dp)

        // Both values can be null if the fragment was created without newInstance.
        mBeatContentVideosPresenter?.loadVideos(
            arguments?.getString(ARG_BEAT_ID),
            arguments?.getString(ARG_SORT_BY)
        )

        val intentFilter = IntentFilter()
        // Must match the action checked in mBReceiver and the one the feed broadcasts, or
        // deletions are never received.
        intentFilter.addAction("FeedFragment.keak.deleted")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mBReceiver,
            intentFilter
        )

        TalrevanLog.logPageOpen(BeatContentVideosFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only set when the parent implements the interface; without it clicks still reach the
        // presenter but not the parent.
        if (parentFragment is OnContentClickListener) {
            mListener = parentFragment as OnContentClickListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter so the RecyclerView no longer references it once the view is gone.
        binding.beatVideosRecyclerView.adapter = null

        // requireContext throws when the fragment is detached, so unregistering only runs while an
        // activity is present.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
                mBReceiver
            )
        }

        // Pairs with attachView in onViewCreated; a recreated view attaches again.
        mBeatContentVideosPresenter?.detachView()
    }

    override fun displayVideos(videoItems: List<IMediaItem>) {
        mAdapter?.setVideos(videoItems)
        // An empty list leaves the message as it is; showEmpty is what makes it visible.
        if (videoItems.isNotEmpty()) {
            binding.emptyListMessage.visibility = View.GONE
        }
    }

    override fun displayMoreVideos(moreVideos: List<IMediaItem>) {
        mAdapter?.addVideos(moreVideos)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder items show while the first load runs; showLoadError and showEmpty set
        // the count back to 0.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun showEmpty() {
        mAdapter?.setSkeletonItemCount(0)
        binding.emptyListMessage.visibility = View.VISIBLE
    }

    override fun internetError() {
        SnackbarBuilder(binding.beatVideosRecyclerView)
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(BaseTransientBottomBar.LENGTH_LONG)
            .build()
            .show()
    }

    override fun onRefresh() {
        // Resetting first lets endless paging start over from the refreshed list instead of
        // continuing the old page count.
        mLoadMoreListener?.resetState()
        mBeatContentVideosPresenter?.refreshVideos()
    }

    override fun onContentClick(position: Int) {
        mListener?.onContentClick(position)
        // Passes the adapter's current list, so position indexes the same items the user sees.
        mAdapter?.getItems()?.let { mBeatContentVideosPresenter?.onPlayContent(it, position) }
    }

    override val videoPreviewStyle: Int
        get() = 0

    // Removes a deleted keak from the list when the feed broadcasts its deletion
    private val mBReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "FeedFragment.keak.deleted") {

                val keakId = intent.getStringExtra("FeedFragment.extra.item_id")
                // checkNotNull throws IllegalStateException if the broadcast carries no item id
                // extra.
                mAdapter?.removeItem(checkNotNull(keakId))
            }
        }
    }

    override fun startContentDetails() {
        val parentFragment = getParentFragment()
        // Only a ParentFragment parent can host the detail screen; with any other parent nothing
        // opens.
        if (parentFragment is ParentFragment) {
            val parent = parentFragment as ParentFragment
            parent.addChildFragment(
                ContentDetailFragment.newInstance(AnalyticsConstants.Origin.BEAT_DETAILS),
                ContentDetailFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    companion object {
        private const val ARG_BEAT_ID = "args_beat_id"
        private const val ARG_SORT_BY = "args_sort_by"

        /**
         * Storing the values in arguments keeps them across fragment recreation; onViewCreated
         * reads them back for the first load.
         */
        fun newInstance(beatId: String?, sortBy: String?): BeatContentVideosFragment {
            val fragment = BeatContentVideosFragment()
            val args = Bundle()
            args.putString(ARG_BEAT_ID, beatId)
            args.putString(ARG_SORT_BY, sortBy)
            fragment.arguments = args
            return fragment
        }
    }
}
