/*
 * Shows a grid of video previews that loads page by page through the injected presenter. The
 * presenter reports back through the TopVideosMvpView methods, which forward to the adapter. The
 * endless scroll listener requests further pages, and swipe-to-refresh resets it and reloads from
 * the start. A local broadcast removes deleted items while the view exists. The binding, receiver
 * and presenter view are tied to the span from onViewCreated to onDestroyView.
 */
package com.talrevan.ui.arena.topvideos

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
import com.talrevan.app.R
import com.talrevan.databinding.FragmentTopVideosBinding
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
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class TopVideosFragment: RxFragment(), TopVideosMvpView, SwipeRefreshLayout.OnRefreshListener,
    OnContentClickListener, VideoPreviewAdapter.VideoPreviewListener {

    private var _binding: FragmentTopVideosBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    private var mAdapter: VideoPreviewAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    @JvmField
    @Inject
    var mTopVideosPresenter: TopVideosPresenter? = null

    companion object {
        val TAG: String = TopVideosFragment::class.java.simpleName

        fun newInstance(locale: Locale?): TopVideosFragment {
            val fragment = TopVideosFragment()

            val bundle = Bundle()
            // The locale is read back under the same key in onViewCreated; a null locale is stored
            // and then passed on to the presenter as null.
            bundle.putSerializable("locale", locale)
            fragment.arguments = bundle

            return fragment
        }
    }


    // Broadcast to handle keak that has been deleted
    private val mBReceiver = object : BroadcastReceiver() {
        // Removes the adapter item whose id is in the extra; a broadcast without that extra
        // changes nothing.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null) {
                when (intent.action) {
                    "FeedFragment.keak.deleted" -> {
                        intent.getStringExtra("FeedFragment.extra.item_id")?.let {
                            mAdapter?.removeItem(it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTopVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)!!.activityComponent().inject(this)
        // The injection just above must run first, or the presenter stays null and every presenter
        // call in this class does nothing.
        mTopVideosPresenter?.attachView(this)
        mTopVideosPresenter?.setLocale(arguments!!.getSerializable("locale") as Locale?)

        mAdapter = VideoPreviewAdapter(this, this)
        binding.topVideosRecyclerView.adapter = mAdapter

        ViewUtils.addItemDivider(activity, binding.topVideosRecyclerView, R.drawable.divider_transparent_5dp)

        // Casting fails unless the recycler view's layout already has a GridLayoutManager;
        // loadMoreVideos returns at once when the presenter holds no continuation token.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener((binding.topVideosRecyclerView.layoutManager as GridLayoutManager)) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int
            ) {
                mTopVideosPresenter?.loadMoreVideos()
            }
        }
        binding.topVideosRecyclerView.addOnScrollListener(mLoadMoreListener as EndlessRecyclerViewScrollListener)

        binding.swipeToRefresh.setOnRefreshListener(this)

        mAdapter?.setupViewSpanSize((binding.topVideosRecyclerView.layoutManager as GridLayoutManager), 3)

        // The presenter first shows three skeleton rows, then replaces them through displayVideos
        // or clears them through showLoadError.
        mTopVideosPresenter?.loadVideos()

        binding.navigationBar.setLeftIconClickListener {
            activity!!.onBackPressed()
        }

        // Broadcast receiver setup to refresh content from keak deletion
        val intentFilter = IntentFilter()
        intentFilter.addAction("FeedFragment.keak.deleted")
        // Deletions are applied only while registered, from here until onDestroyView unregisters
        // the receiver.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mBReceiver, intentFilter)

        TalrevanLog.addLog("Opened : " + TopVideosFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mBReceiver)
        }

        // These steps must come before _binding is cleared, because the binding getter throws once
        // it is null.
        binding.topVideosRecyclerView.adapter = null
        mTopVideosPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayVideos(videoItemList: List<IMediaItem>) {
        // Stops the refresh spinner and replaces the whole list, skeleton rows included.
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setVideos(videoItemList)
    }

    override fun displayMoreVideos(videoItems: List<IMediaItem>) {
        // Appends a following page; the presenter calls this only after a token-based load
        // succeeds.
        mAdapter?.addVideos(videoItems)
    }

    override fun addLoadingItem() {
        // The presenter adds this row only when another page token exists, so the list ends
        // without it on the last page.
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        // Called when loading a further page fails, so the row does not stay stuck at the end.
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        // Clears the skeleton rows that showSkeleton set, leaving the list empty after a failed
        // first load.
        mAdapter?.setSkeletonItemCount(0)
    }

    override val videoPreviewStyle get() = 0

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true

        // Resetting lets the endless listener fire again for the replaced list instead of keeping
        // counts from the old one.
        mLoadMoreListener?.resetState()

        mTopVideosPresenter?.loadVideos()
    }

    override fun internetError() {
        SnackbarBuilder(binding.swipeToRefresh).message(getString(R.string.snackbar_alert_nointernet)).duration(0).build().show()
    }

    override fun onContentClick(position: Int) {
        // Passes the adapter's full list and the tapped position; the presenter stores them with
        // its pagination state and then calls startContentDetails.
        mTopVideosPresenter?.onPlayContent(mAdapter?.getItems(), position)
    }

    // This method will start content details handling the current logic for content detail source.
    override fun startContentDetails() {
        (parentFragment as? ParentFragment)?.addChildFragment(ContentDetailFragment.newInstance(AnalyticsConstants.Origin.ARENA_TOP_VIDEOS_PAGE), ContentDetailFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }
}
