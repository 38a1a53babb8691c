/*
 * Shows a paged grid of recent videos for the locale passed in its arguments, and acts as the view
 * of LastVideosPresenter. View setup injects and attaches the presenter, then wires the adapter, a
 * load-more scroll listener, pull-to-refresh and a local broadcast receiver before asking for the
 * first page. The presenter answers through the LastVideosMvpView callbacks, which update the
 * adapter, the skeletons, the loading row and the refresh spinner. onDestroyView removes the
 * receiver, the adapter and the presenter link before dropping the binding.
 */
package com.talrevan.ui.arena.lastvideos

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
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentLastVideoBinding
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

class LastVideosFragment : RxFragment(), LastVideosMvpView,
    SwipeRefreshLayout.OnRefreshListener, OnContentClickListener, VideoPreviewAdapter.VideoPreviewListener {

  private var _binding: FragmentLastVideoBinding? = null
  /**
   * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
   */
  private val binding: FragmentLastVideoBinding get() = _binding!!
  private var adapter: VideoPreviewAdapter? = null
  private lateinit var loadMoreListener: EndlessRecyclerViewScrollListener

  @JvmField
  @Inject
  var lastVideosPresenter: LastVideosPresenter? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentLastVideoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? MainActivity)?.activityComponent()?.inject(this)
    lastVideosPresenter?.attachView(this)
    // The locale comes from the bundle built by newInstance.
    lastVideosPresenter?.setLocale(arguments!!.getSerializable("locale") as Locale?)
    adapter = VideoPreviewAdapter(this, this)
    binding.lastVideosRecyclerView.adapter = adapter
    ViewUtils.addItemDivider(activity, binding.lastVideosRecyclerView, R.drawable.divider_transparent_5dp)
    // The RecyclerView's layout manager must be a GridLayoutManager, or this cast and the one for
    // the span setup fail.
    loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.lastVideosRecyclerView.layoutManager as GridLayoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        lastVideosPresenter?.loadMoreVideos()
      }
    }
    binding.lastVideosRecyclerView.addOnScrollListener(loadMoreListener)
    binding.swipeToRefresh.setOnRefreshListener(this)
    // Passes 3 as the span count to the adapter's span setup for this grid.
    adapter?.setupViewSpanSize(binding.lastVideosRecyclerView.layoutManager as GridLayoutManager, 3)
    lastVideosPresenter?.loadVideos()
    binding.navigationBar.setLeftIconClickListener { activity!!.onBackPressed() }
    val bReceiverFilter = IntentFilter()
    bReceiverFilter.addAction("FeedFragment.keak.deleted")
    // Registered here and unregistered in onDestroyView, so deletions are only observed while the
    // view exists.
    LocalBroadcastManager.getInstance(activity!!).registerReceiver(mBReceiver, bReceiverFilter)
    TalrevanLog.addLog("Opened : ${LastVideosFragment::class.java.simpleName}")
  }

  override fun onDestroyView() {
    // Unregistering first means a deletion broadcast no longer reaches this view's adapter once
    // teardown begins.
    val localBroadcastManager = activity?.let { LocalBroadcastManager.getInstance(it) }
    localBroadcastManager?.unregisterReceiver(mBReceiver)
    binding.lastVideosRecyclerView.adapter = null
    lastVideosPresenter?.detachView()
    _binding = null
    super.onDestroyView()
  }

  override val videoPreviewStyle: Int get() {
    return 0
  }

  override fun displayVideos(videoItemList: List<IMediaItem>) {
    binding.swipeToRefresh.setRefreshing(false)
    adapter?.setVideos(videoItemList)
  }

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
    // Three skeleton rows stand in while the first page loads; showLoadError sets the count back
    // to 0.
    adapter?.setSkeletonItemCount(3)
  }

  override fun showLoadError() {
    binding.swipeToRefresh.setRefreshing(false)
    adapter?.setSkeletonItemCount(0)
  }

  override fun onRefresh() {
    binding.swipeToRefresh.setRefreshing(true)
    // Resetting the scroll listener lets paging start again from the first page after the reload.
    loadMoreListener.resetState()
    lastVideosPresenter?.loadVideos()
  }

  override fun internetError() {
    SnackbarBuilder(binding.swipeToRefresh)
        .message(getString(R.string.snackbar_alert_nointernet))
        .duration(Snackbar.LENGTH_LONG)
        .build()
        .show()
  }

  override fun onContentClick(position: Int) {
    // Hands the presenter the adapter's whole list and the tapped index; the list is null if no
    // adapter exists.
    lastVideosPresenter?.onPlayContent(adapter?.getItems(), position)
  }

  override fun startContentDetails() {
    (parentFragment as? ParentFragment)?.addChildFragment(
        ContentDetailFragment.newInstance(AnalyticsConstants.Origin.ARENA_LAST_VIDEOS_PAGE),
        ContentDetailFragment.TAG,
        TransitionHelper.TRANSITION_TOP_BOTTOM
    )
  }

  /**
  Removes deleted Keaks from the last videos list
   */
  private val mBReceiver = object : BroadcastReceiver() {
    // Acts only on the deletion action, and only when the broadcast carries an item id, which is
    // passed to the adapter for removal.
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent?.action != null) {
        val action = intent.action
        if (action != null) {
          if (action == "FeedFragment.keak.deleted") {
            intent.getStringExtra("FeedFragment.extra.item_id")?.let {
              adapter?.removeItem(it)
            }
          }
        }
      }
    }
  }


  companion object {

    val TAG = LastVideosFragment::class.java.simpleName

    /**
     * Stores the locale as a Serializable under the same key that onViewCreated reads back.
     */
    fun newInstance(locale: Locale): LastVideosFragment {
      val lastVideosFragment = LastVideosFragment()
      val args = Bundle()
      args.putSerializable("locale", locale)
      lastVideosFragment.arguments = args
      return lastVideosFragment
    }
  }
}
