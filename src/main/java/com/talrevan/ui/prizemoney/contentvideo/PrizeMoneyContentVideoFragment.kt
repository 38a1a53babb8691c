/*
 * Shows one prize's videos in a three-column grid. newInstance stores the prize id and sort key as
 * arguments. onViewCreated injects, attaches the presenter, binds those arguments, sets up the
 * grid and endless scrolling, and then asks for the first page. The presenter answers through the
 * view methods, and a tap hands the loaded list and the presenter's pagination state to
 * ContentSingleton before adding ContentDetailFragment to the parent fragment.
 */
package com.talrevan.ui.prizemoney.contentvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPrizemoneyContentVideoBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * One pager tab for one prize and sort key, listing the videos entered; a tap opens them in the
 * content detail player.
 */
class PrizeMoneyContentVideoFragment : RxFragment(), PrizeMoneyContentVideoMvpView, OnContentClickListener,
    VideoPreviewAdapter.VideoPreviewListener {
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentPrizemoneyContentVideoBinding? = null
    private val binding get() = _binding!!

    /**
     * Both fields are set by the inject call in onViewCreated and are null before it.
     */
    @JvmField
    @Inject
    var presenter: PrizeMoneyContentVideoPresenter? = null

    @JvmField
    @Inject
    var mContentSingleton: ContentSingleton? = null

    private var mAdapter: VideoPreviewAdapter? = null

    companion object {
        fun newInstance(prizeMoneyId: String?, sortBy: String?): PrizeMoneyContentVideoFragment {
            val args = Bundle()
            // These keys must match the ones read in onViewCreated.
            args.putString("args_sort_by", sortBy)
            args.putString("args_prize_money_id", prizeMoneyId)
            val fragment = PrizeMoneyContentVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPrizemoneyContentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // The view is attached before bind and loadContents, so the first page's result has a view
        // to reach.
        presenter?.attachView(this)
        arguments?.let { presenter?.bind(it.getString("args_prize_money_id"), it.getString("args_sort_by")) }

        mAdapter = VideoPreviewAdapter(this, this)
        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setupViewSpanSize(layoutManager, 3)
        ViewUtils.addItemDivider(activity, binding.recyclerView, R.drawable.divider_transparent_5dp)
        // Every onLoadMore goes to the presenter, which ignores it once no continuation token is
        // left.
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreContents()
            }
        })

        presenter?.loadContents()
    }

    override fun onDestroyView() {
        // The adapter and the presenter are released before the binding is dropped, so late
        // results go to a null view instead of a destroyed one.
        binding.recyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun showVideos(videos: List<IMediaItem>) {
        mAdapter?.setVideos(videos)
    }

    override fun addVideos(videos: List<IMediaItem>) {
        mAdapter?.addVideos(videos)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    /**
     * Load failures leave the list unchanged and show nothing, as on the beats tab.
     */
    override fun showError() {
    }

    override fun onContentClick(position: Int) {
        // A tap before the adapter exists does nothing.
        val items = mAdapter?.getItems() ?: return
        presenter?.let { presenter ->
            // The player pages on from this list with the same prize, sort order and continuation token.
            mContentSingleton?.init(items, presenter.paginationHandler, position, null, PrizeMoneyContentVideoPresenter.LIST_TYPE)
            mContentSingleton?.bindPrizeMoney(presenter.prizeMoneyId, presenter.sortBy)
        }
        (parentFragment as? ParentFragment)?.addChildFragment(
            ContentDetailFragment.newInstance(AnalyticsConstants.Origin.PRIZE),
            ContentDetailFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }

    override val videoPreviewStyle: Int
        get() = 0
}
