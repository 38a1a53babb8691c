/*
 * Shows the user's sponsorable videos in a three-span grid and passes the chosen one to the host
 * activity for promotion. The fragment is the passive view for PromoteChooseVideoPresenter.
 * onViewCreated injects and attaches the presenter, wires the adapter and an endless-scroll
 * listener, then requests the first page. The presenter calls back through the
 * PromoteChooseVideoMvpView methods to fill, extend or empty the adapter. Scrolling near the end
 * requests more items, and tapping one logs the selection and forwards it to the activity's
 * PromoteFragmentListener.
 */
package com.talrevan.ui.promote.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPromoteChooseVideoBinding
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.promote.PromoteFragmentListener
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class PromoteChooseVideoFragment :
    RxFragment(),
    PromoteChooseVideoMvpView,
    OnContentClickListener,
    VideoPreviewAdapter.VideoPreviewListener {
    /**
     * Host activity, cast in onAttach; it receives the picked item in onContentClick.
     */
    private var listener: PromoteFragmentListener? = null
    private var adapter: VideoPreviewAdapter? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null
    @JvmField
    @Inject
    var presenter: PromoteChooseVideoPresenter? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentPromoteChooseVideoBinding? = null
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement PromoteFragmentListener fails here, so the fragment
            // never runs with a missing navigation target.
            listener = context as PromoteFragmentListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PromoteFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromoteChooseVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        // The fragment is passed for both callback parameters because it implements
        // OnContentClickListener and VideoPreviewAdapter.VideoPreviewListener.
        adapter = VideoPreviewAdapter(this, this)
        binding.videoRecyclerView.adapter = adapter
        ViewUtils.addItemDivider(activity, binding.videoRecyclerView, R.drawable.divider_transparent_5dp)
        // The layout must declare a GridLayoutManager; any other manager type throws
        // ClassCastException here and again at the span-size setup.
        val layoutManager: GridLayoutManager =
            binding.videoRecyclerView.layoutManager as GridLayoutManager
        loadMoreListener =
            object : EndlessRecyclerViewScrollListener(layoutManager) {
                // Page numbers are ignored because the presenter tracks its own continuation token
                // and returns early once none remains.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    presenter?.loadMoreVideos()
                }
            }
        binding.videoRecyclerView.addOnScrollListener(loadMoreListener!!)
        adapter?.setupViewSpanSize(binding.videoRecyclerView.layoutManager as GridLayoutManager, 3)
        presenter?.loadVideos() // Load all Videos
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still valid; _binding is cleared last so these
        // accesses do not throw.
        binding.videoRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayVideos(videos: List<IMediaItem>) {
        binding.noVideoText.visibility = View.GONE
        adapter?.setVideos(videos)
    }

    override fun displayMoreVideos(videos: List<IMediaItem>) {
        adapter?.addVideos(videos)
    }

    override fun displayEmpty() {
        binding.noVideoText.visibility = View.VISIBLE
        adapter?.clear()
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows stand in until the first page arrives.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Clearing the placeholders is the only visible response to a failed first load.
        adapter?.setSkeletonItemCount(0)
    }

    /**
     * Fixed values that the adapter reads through VideoPreviewListener.
     */
    override val videoPreviewStyle = 0

    override val isFromMyProfile = true

    override fun onContentClick(position: Int) {
        // If the adapter or the item is null, both steps are skipped; otherwise the selection is
        // logged before navigating.
        adapter?.getItems()?.get(position)?.let { item ->
            presenter?.logWamPromoteSelection(item.provideId())
            listener?.goToPromotePage(item)
        }
    }

    companion object {
        private val TAG = PromoteChooseVideoFragment::class.java.simpleName
        fun newInstance(): PromoteChooseVideoFragment {
            return PromoteChooseVideoFragment()
        }
    }
}
