/*
 * Shows a paged grid of featured playlists for one locale, or albums when the album flag is set,
 * while the presenter does the loading and reports back through the view interface. onViewCreated
 * injects and attaches the presenter, hands it the locale and album flag, builds the adapter and
 * the scroll listener, then starts the first load. onDestroyView detaches the presenter and drops
 * the binding. Pull-to-refresh and reload reset the listener's paging state before asking the
 * presenter for a fresh first page. Tapping a playlist logs it and pushes a content page onto the
 * parent fragment.
 */
package com.talrevan.ui.arena.arenaplaylists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPlaylistGridBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.Playlist
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class ArenaPlaylistFragment : RxFragment(), ArenaPlaylistsMvpView,
        SwipeRefreshLayout.OnRefreshListener, PlaylistListener {

    private var _binding: FragmentPlaylistGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var mPlaylistsPresenter: ArenaPlaylistsPresenter? = null

    private var mAdapter: PlaylistsAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlaylistGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to happen before attachView and every presenter call below; otherwise
        // mPlaylistsPresenter stays null and each safe call silently does nothing.
        val activity = activity as BaseActivity?
        activity!!.activityComponent().inject(this)

        mPlaylistsPresenter?.attachView(this)

        if (arguments != null) {
            // Both factory methods always store a Locale under this key; arguments without it make
            // the cast throw.
            mPlaylistsPresenter?.setLocale(arguments!!.getSerializable("locale") as Locale)

            // A missing flag defaults to false, so newInstance gives the latest-playlists page and
            // newInstanceAlbum gives the best-album page.
            val isAlbum = arguments!!.getBoolean("is_album", false)
            if (isAlbum) {
                mPlaylistsPresenter?.setIsAlbum(true)
                binding.navigationBar.setTitle(R.string.arena_tabs_best_album)
            } else {
                mPlaylistsPresenter?.setIsAlbum(false)
                binding.navigationBar.setTitle(R.string.arena_label_last_playlist)
            }
        }

        mAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.playlistsRecyclerView.setAdapter(mAdapter)
        ViewUtils.addItemDivider(activity, binding.playlistsRecyclerView, R.drawable.divider_transparent_10dp)

        // Requests the next page when the list is scrolled near its end
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(binding.playlistsRecyclerView.layoutManager as GridLayoutManager) {
            // The page number and item count are ignored; the presenter's continuation token
            // decides whether another page is requested.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPlaylistsPresenter?.loadMore()
            }
        }
        binding.playlistsRecyclerView.addOnScrollListener(mLoadMoreListener!!)

        binding.swipeToRefresh.setOnRefreshListener(this)

        mPlaylistsPresenter?.loadPlaylists()

        binding.navigationBar.setLeftIconClickListener { this@ArenaPlaylistFragment.activity?.onBackPressed() }

        TalrevanLog.logPageOpen(ArenaPlaylistFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter while the binding can still be reached, since _binding is nulled
        // below.
        binding.playlistsRecyclerView.adapter = null

        mPlaylistsPresenter?.detachView()

        _binding = null

        TalrevanLog.logPageClosed(ArenaPlaylistFragment::class.java.simpleName)
    }

    fun reload() {
        // Resetting first keeps the listener's paging state in step with the presenter, which
        // restarts from the first page.
        mLoadMoreListener?.resetState()
        mPlaylistsPresenter?.refreshPlaylists()
    }

    override fun displayPlaylists(playlists: List<Playlist>) {

        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.GONE

        mAdapter?.setData(playlists)
    }

    override fun displayMorePlaylists(playlists: List<Playlist>) {

        binding.playlistEmpty.visibility = View.GONE

        mAdapter?.addData(playlists)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Two placeholder rows stand in while the first page loads; showLoadError sets the count
        // back to zero.
        mAdapter?.setSkeletonItemCount(2)
    }

    override fun showLoadError() {
        binding.swipeToRefresh.isRefreshing = false
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun displayEmpty() {

        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.VISIBLE

        mAdapter?.clear()
    }

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        reload()
    }

    override fun internetError() {
        binding.swipeToRefresh.isRefreshing = false
        SnackbarBuilder(binding.snackbarLayout).message(getString(R.string.snackbar_alert_nointernet)).duration(Snackbar.LENGTH_LONG).build().show()
    }

    override fun onPlaylistClick(playlist: Playlist) {
        mPlaylistsPresenter?.logPlaylistOpened(playlist)

        val parent = parentFragment
        if (parent is ParentFragment) {
            // Only a ParentFragment host can push the content page; under any other parent the
            // click is logged but nothing opens.
            parent.addChildFragment(PlaylistContentFragment.newInstance(playlist, AnalyticsConstants.Origin.ARENA_PLAYLISTS_PAGE),
                    PlaylistContentFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    override val playlistStyle: String get() = "grid"

    override fun getUserId(): String? = null

    companion object {
        val TAG = ArenaPlaylistFragment::class.java.simpleName!!

        fun newInstance(locale: Locale): ArenaPlaylistFragment {
            val fragment = ArenaPlaylistFragment()

            val args = Bundle()
            args.putSerializable("locale", locale)
            fragment.arguments = args

            return fragment
        }

        /**
         * Same as newInstance, but also sets the album flag that onViewCreated reads.
         */
        fun newInstanceAlbum(locale: Locale): ArenaPlaylistFragment {
            val fragment = ArenaPlaylistFragment()

            val args = Bundle()
            args.putSerializable("locale", locale)
            args.putBoolean("is_album", true)
            fragment.arguments = args

            return fragment
        }
    }

}
