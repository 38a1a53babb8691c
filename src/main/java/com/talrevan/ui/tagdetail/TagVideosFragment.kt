/*
 * Shows a grid of video previews for one hashtag and sort key, and hands all loading to
 * TagVideosPresenter, which reports back through the TagVideosMvpView methods. newInstance puts
 * the hashtag and sort key in the arguments. onViewCreated injects and attaches the presenter,
 * wires the adapter, the endless-scroll listener and pull-to-refresh, and then requests the first
 * page. Scrolling near the end requests another page, refresh starts over, and a tap passes the
 * adapter's items to the presenter, which calls back to open the detail screen in the parent
 * fragment. The host context must implement OnInternetErrorListener, which receives network
 * failures.
 */
package com.talrevan.ui.tagdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talrevan.app.R
import com.talrevan.databinding.FragmentTagVideosBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.listeners.OnInternetErrorListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class TagVideosFragment : RxFragment(), TagVideosMvpView, SwipeRefreshLayout.OnRefreshListener, OnContentClickListener, VideoPreviewAdapter.VideoPreviewListener {

    private var _binding: FragmentTagVideosBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    
    private var mAdapter: VideoPreviewAdapter? = null
    @JvmField
    @Inject
    var mTagVideosPresenter: TagVideosPresenter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    private var mCallback: OnInternetErrorListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTagVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mTagVideosPresenter?.attachView(this)

        TalrevanLog.logPageOpen(TagVideosFragment::class.java.simpleName)

        mAdapter = VideoPreviewAdapter(this, this)
        binding.tagVideosRecyclerView.adapter = mAdapter
        // The cast only works if the layout gives the RecyclerView a GridLayoutManager; any other
        // manager throws here.
        val loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.tagVideosRecyclerView.layoutManager as GridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mTagVideosPresenter?.loadMoreVideos()
            }
        }
        // Kept in a field so onRefresh can reset its paging state.
        mLoadMoreListener = loadMoreListener
        binding.tagVideosRecyclerView.addOnScrollListener(loadMoreListener)
        mAdapter?.setupViewSpanSize(binding.tagVideosRecyclerView.layoutManager as GridLayoutManager, 3)
        binding.swipeToRefresh.setOnRefreshListener(this)
        ViewUtils.addItemDivider(activity, binding.tagVideosRecyclerView, R.drawable.divider_transparent_5dp)

        // Only a fragment built by newInstance has arguments; without them no request is made and
        // the grid stays empty.
        arguments?.let { args ->
            mTagVideosPresenter?.loadVideos(
                    args.getString(ARG_HASHTAG),
                    args.getString(ARG_SORT_BY))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here at attach time means internetError can later call mCallback without another
        // check.
        mCallback = try {
            context as OnInternetErrorListener
        } catch (e: ClassCastException) {
            TalrevanLog.addLog(e)
            throw ClassCastException("$context must implement OnInternetErrorListener")
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before _binding is cleared, because its result callbacks reach
        // binding through the methods below.
        binding.tagVideosRecyclerView.adapter = null
        mTagVideosPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun displayVideos(videoItems: List<IMediaItem>) {
        binding.tagVideosRecyclerView.visibility = View.VISIBLE
        // INVISIBLE keeps the empty-state text's layout space, unlike the GONE used for the list
        // in displayNoVideos.
        binding.noVideoText.visibility = View.INVISIBLE
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setVideos(videoItems)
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
        // Shows 3 placeholder rows while the first page loads; showLoadError sets the count back
        // to 0.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun internetError() {
        mCallback?.onInternetError()
    }

    override fun displayNoVideos() {
        binding.tagVideosRecyclerView.visibility = View.GONE
        binding.noVideoText.visibility = View.VISIBLE
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun onRefresh() {
        // The spinner is turned on here because the presenter's refresh path shows no skeleton.
        // displayVideos, displayNoVideos and showLoadError each turn it off again.
        binding.swipeToRefresh.isRefreshing = true
        // The scroll listener is reset before the presenter requests the first page again.
        mLoadMoreListener?.resetState()
        mTagVideosPresenter?.refreshVideos()
    }

    override fun onContentClick(position: Int) {
        // Sends the adapter's whole item list, with position as an index into it; if there is no
        // adapter, nothing happens.
        mAdapter?.getItems()?.let { mTagVideosPresenter?.onPlayContent(it, position) }
    }

    override fun startContentDetails() {
        (parentFragment as? ParentFragment)?.addChildFragment(
                ContentDetailFragment.newInstance(AnalyticsConstants.Origin.TAG_DETAILS),
                ContentDetailFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    /**
     * This screen always reports preview style 0.
     */
    override val videoPreviewStyle: Int get() {
        return 0
    }

    companion object {
        private const val ARG_HASHTAG = "args_hashtag"
        private const val ARG_SORT_BY = "args_sort_by"

        /**
         * Either value may be null; both reach the presenter's loadVideos unchanged.
         */
        fun newInstance(hashtag: String?, sortBy: String?): TagVideosFragment {
            val fragment = TagVideosFragment()
            val args = Bundle()
            args.putString(ARG_HASHTAG, hashtag)
            args.putString(ARG_SORT_BY, sortBy)
            fragment.arguments = args
            return fragment
        }
    }
}
