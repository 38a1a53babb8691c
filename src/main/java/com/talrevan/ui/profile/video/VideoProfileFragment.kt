/*
 * Shows a user's videos in a grid driven by an injected presenter, with pull-to-refresh, endless
 * scrolling and a badge counting uploads that are still processing. onViewCreated injects and
 * attaches the presenter and hands it the user id from arguments. It then builds the adapter and
 * scroll listener, shows skeleton rows, and starts loading and bus subscriptions. The presenter
 * answers through the view callbacks, and most of them also stop the refresh spinner.
 * onDestroyView detaches the presenter and drops the binding.
 */
package com.talrevan.ui.profile.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentVideoProfileBinding
import com.talrevan.models.MediaProcessing
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class VideoProfileFragment : RxFragment(), VideoProfileMvp, SwipeRefreshLayout.OnRefreshListener, OnContentClickListener {
    @JvmField
    @Inject
    var mVideosProfilePresenter: VideoProfilePresenter? = null
    private var _binding: FragmentVideoProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so binding is only usable while
     * the view exists.
     */
    private val binding get() = _binding!!
    private var mAdapter: VideoProfileAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentVideoProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)!!.activityComponent().inject(this)

        // attachView runs after injection. If injection left the presenter null, every ?. call
        // below is skipped silently.
        mVideosProfilePresenter?.attachView(this)

        TalrevanLog.logPageOpen(VideoProfileFragment::class.java.simpleName)

        // Get UserId from bundle
        val args = arguments
        if (args != null) {
            // The key must match the one newInstance writes. A missing bundle or null value leaves
            // the presenter's userId as it was.
            val userId = args.getString("user_id_video_profile")
            if (userId != null) {
                mVideosProfilePresenter?.userId = userId
            }
        }

        // Called after userId is assigned, so any use of userId inside sees the value from
        // arguments.
        mVideosProfilePresenter?.generateOrigin()

        //Setup Items divider
        ViewUtils.addItemDivider(
            activity,
            binding.videoProfileRecyclerView,
            R.drawable.divider_transparent_5dp
        )

        mAdapter = VideoProfileAdapter(this)
        binding.videoProfileRecyclerView.adapter = mAdapter
        val layoutManager = binding.videoProfileRecyclerView.layoutManager

        // The cast throws if the RecyclerView's layout manager is not a GridLayoutManager.
        // onLoadMore ignores page and totalItemsCount and leaves paging to the presenter.
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager as GridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mVideosProfilePresenter?.loadMoreVideos()
            }
        }

        setupNavigationBar()

        // The listener was assigned just above, so !! does not throw here.
        binding.videoProfileRecyclerView.addOnScrollListener(mLoadMoreListener!!)

        mAdapter?.setupViewSpanSize((binding.videoProfileRecyclerView.layoutManager as GridLayoutManager?)!!, 3)

        binding.swipeToRefresh.setOnRefreshListener(this)

        // Placeholders are set before loadVideos so they show while the first request runs.
        // showLoadError and onNoOnlineVideo reset the skeleton count to 0.
        showSkeleton()

        // Load User Videos
        mVideosProfilePresenter?.loadVideos()

        // The empty message stays hidden until onNoOnlineVideo(true) shows it.
        binding.tvNoVideo.visibility = View.GONE

        mVideosProfilePresenter?.subscribeToProfileBus()
        mVideosProfilePresenter?.subscribeToMediaProcessingBus()

        binding.videoPendingBadgeItemView.setOnClickListener { view: View? ->
            showPendingVideo()
        }
    }

    private fun setupNavigationBar() {
        // Runs after userId has been set from arguments, so isMe is evaluated with that id.
        binding.navigationBar.setTitle(if (mVideosProfilePresenter?.isMe() == true) R.string.profile_label_my_last_content else R.string.profile_label_last_content)

        // Set back handler
        binding.navigationBar.setLeftIconClickListener { view: View? ->
            activity?.onBackPressed()
            // The safe cast yields null when the parent is not a ProfileFragment, and the refresh
            // is then skipped.
            val fragment = parentFragment as? ProfileFragment
            fragment?.refreshVideoContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips work while the fragment's view is hidden. Processing uploads are reloaded only
        // when the profile is the current user's own.
        if (isVisible) {
            if (mVideosProfilePresenter?.isMe() == true) {
                // Fetch uploading MediaProcessing items
                mVideosProfilePresenter?.loadUploadingMediaProcessing()

                // Update UI with pending video numbers after back to page
                mVideosProfilePresenter?.updateMediaProcessingNumber()
            }
        }
    }

    /**
     * The adapter is detached before _binding is nulled, because binding cannot be read
     * afterwards.
     */
    override fun onDestroyView() {
        // Cleanup Adapter
        binding.videoProfileRecyclerView.adapter = null

        mVideosProfilePresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayVideos(videoItemList: List<IMediaItem>) {
        // Cancel Refresh State
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setVideoItems(videoItemList)
    }

    override fun displayMoreVideos(videoItems: List<IMediaItem>) {
        // Cancel Refresh State
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.addVideoItems(videoItems)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    fun showSkeleton() {
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)

        // Cancel Refresh State
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun internetError() {}
    /**
     * Restarts loading from scratch. resetState clears the endless listener's paging state so
     * later scrolls load from the start again. The !! throws if this runs before onViewCreated.
     */
    override fun onRefresh() {
        // Start swipe refresh UI
        binding.swipeToRefresh.isRefreshing = true

        // Cleanup scroll listener state
        mLoadMoreListener!!.resetState()

        // switch on skeleton UI
        showSkeleton()

        mVideosProfilePresenter?.refreshAll()
    }

    override fun onContentClick(position: Int) {
        // Suppose MediaProcessing items as first
        val processingSize = mAdapter?.getMediaProcessingItems()?.size ?: 0
        // The adapter's positions are treated as processing items first and videos after. Clicks
        // on processing items are ignored. With 2 processing items, position 4 plays video index
        // 2.
        if (position < processingSize) return

        // Adjust the position index
        mVideosProfilePresenter?.onPlayContent(
            mAdapter?.getVideoItems() ?: ArrayList(),
            position - (mAdapter?.getMediaProcessingItems()?.size ?: 0)
        )
    }

    override fun startContentDetails(origin: String?) {
        // This cast throws if the parent exists but is not a ParentFragment. A null parent makes
        // the call do nothing.
        val parentFragment = parentFragment as ParentFragment?
        if (parentFragment != null) {
            val fragment = ContentDetailFragment.newInstance(origin)
            parentFragment.addChildFragment(
                fragment,
                ContentDetailFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }
    }

    fun showPendingVideo() {
        val parentFragment = parentFragment as ParentFragment?
        if (parentFragment != null) {
            val fragment = PendingVideoProfileFragment.newInstance(mVideosProfilePresenter?.userId)
            parentFragment.addChildFragment(
                fragment,
                PendingVideoProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    /**
     * Zero or negative counts hide the badge and reset its text to 0.
     */
    override fun showMediaProcessingVideosNumber(count: Int) {
        if (count > 0) {
            binding.videoPendingBadgeItemView.setBadgeText(count.toString())
            binding.videoPendingBadgeItemView.visibility = View.VISIBLE
        } else {
            binding.videoPendingBadgeItemView.setBadgeText("0")
            binding.videoPendingBadgeItemView.visibility = View.GONE
        }

        // Cancel Refresh State
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun displayUploadingVideo(mediaProcessings: List<MediaProcessing>) {
        mAdapter?.setMediaProcessingVideo(mediaProcessings)

        // Cancel Refresh State
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun onNoOnlineVideo(noOnlineVideo: Boolean) {
        mAdapter?.setSkeletonItemCount(0)

        // Update UI and show empty message
        binding.swipeToRefresh.isRefreshing = false
        // true shows the empty message and false hides it.
        binding.tvNoVideo.visibility = if (!noOnlineVideo) View.GONE else View.VISIBLE
    }

    companion object {
        val TAG = VideoProfileFragment::class.java.simpleName
        fun newInstance(userId: String?): VideoProfileFragment {
            val fragment = VideoProfileFragment()
            val args = Bundle()
            // A null userId is stored as is. onViewCreated then leaves the presenter's userId
            // unchanged.
            args.putString("user_id_video_profile", userId)
            fragment.arguments = args
            return fragment
        }
    }
}
