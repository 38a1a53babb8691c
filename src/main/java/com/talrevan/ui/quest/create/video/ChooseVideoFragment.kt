/*
 * Lists video items in a grid, loads more as the user scrolls, and hands the tapped item to the
 * host activity through CreateQuestFragmentListener. onViewCreated injects and attaches the
 * presenter, sets up the adapter and scroll listener, then asks for the first page. From then on
 * the presenter drives the list through the ChooseVideoMvpView methods below. The binding exists
 * only between onCreateView and onDestroyView, and onDestroyView detaches the presenter before it
 * clears the binding.
 */
package com.talrevan.ui.quest.create.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentQuestChooseVideoBinding
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.quest.create.CreateQuestFragmentListener
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ChooseVideoFragment : RxFragment(), ChooseVideoMvpView, OnContentClickListener,
    VideoPreviewAdapter.VideoPreviewListener {

    companion object {
        val TAG: String = ChooseVideoFragment::class.java.simpleName

        fun newInstance(): ChooseVideoFragment {
            return ChooseVideoFragment()
        }
    }

    private var _binding: FragmentQuestChooseVideoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view callbacks must not run
     * outside that window.
     */
    private val binding get() = _binding!!

    private var listener: CreateQuestFragmentListener? = null

    @JvmField
    @Inject
    var presenter: ChooseVideoPresenter? = null

    private var adapter: VideoPreviewAdapter? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the listener; a failed cast is rethrown with a
            // message naming the context.
            listener = context as CreateQuestFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CreateQuestFragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentQuestChooseVideoBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        // The fragment is passed twice because it serves as both the click listener and the
        // VideoPreviewListener that supplies the two properties at the end.
        adapter = VideoPreviewAdapter(this, this)
        binding.videoRecyclerView.adapter = adapter

        ViewUtils.addItemDivider(activity, binding.videoRecyclerView, R.drawable.divider_transparent_5dp)

        // The layout must give the RecyclerView a GridLayoutManager, or this cast and the one for
        // setupViewSpanSize throw ClassCastException.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(
            binding.videoRecyclerView.layoutManager as GridLayoutManager
        ) {
            // The page and count arguments are ignored, because the presenter tracks its own
            // continuation token.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreVideos()
            }
        }
        loadMoreListener?.let {
            binding.videoRecyclerView.addOnScrollListener(it)
        }
        adapter?.setupViewSpanSize(binding.videoRecyclerView.layoutManager as GridLayoutManager, 3)

        presenter?.loadVideos()
    }

    override fun onDestroyView() {
        // Removing the adapter drops the RecyclerView's hold on an adapter that keeps this
        // fragment as its listener.
        binding.videoRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayVideos(videos: List<IMediaItem>) {
        // Hides the empty-state text in case an earlier displayEmpty showed it.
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
        // Shows three placeholder items while the first page loads.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Clearing the placeholders is the only visible sign of a failed load, because no error
        // message is shown.
        adapter?.setSkeletonItemCount(0)
    }

    override fun onContentClick(position: Int) {
        // Only an item found at the tapped position is passed to the host.
        adapter?.getItems()?.get(position)?.let {
            listener?.onContentChosen(it)
        }
    }

    /**
     * Fixed values that this screen reports to VideoPreviewAdapter.
     */
    override val videoPreviewStyle: Int
        get() = 0

    override val isFromMyProfile: Boolean
        get() = true
}
