/*
 * Shows paged playlist or album search results for a query taken from its arguments, with a
 * presenter in an MVP pairing. When the view is created, the fragment injects the presenter,
 * attaches itself as the view, sets the album flag and query, and loads the first page. Scrolling
 * the outer nested scroll view asks for more pages. The presenter then calls back the display,
 * skeleton, loading, empty and error methods. Tapping a playlist logs it and asks the parent
 * results fragment to push a playlist content screen.
 */
package com.talrevan.ui.arena.search.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchPlaylistBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.Playlist
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class ArenaSearchPlaylistFragment : RxFragment(), ArenaSearchPlaylistMvpView, PlaylistListener,
        SearchFragmentListener {
    private var _binding: FragmentSearchPlaylistBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var mPresenter: ArenaSearchPlaylistPresenter? = null

    private var mAdapter: PlaylistsAdapter? = null
    private var mLoadMoreListener: EndlessParentScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSearchPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = ArenaSearchPlaylistFragment::class.java.simpleName
        TalrevanLog.logPageOpen(name)

        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        // The album flag reaches the presenter before the query and the first load, so the first
        // request already uses it; only the section title differs in the else branch.
        if (arguments?.getBoolean(ARG_IS_ALBUM, false) == true) {
            mPresenter?.setIsAlbum(true)
            binding.playlistSectionTitle.setSectionTitle(getString(R.string.search_tab_albums))
        } else {
            binding.playlistSectionTitle.setSectionTitle(getString(R.string.search_tab_playlists))
        }
        // A missing query argument becomes an empty string.
        mPresenter?.setQuery(arguments?.getString(ARG_QUERY) ?: "")

        // The adapter starts empty and fills when the presenter calls displayPlaylists.
        mAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.searchPlaylistRecyclerView.adapter = mAdapter

        val layoutManager = binding.searchPlaylistRecyclerView.layoutManager
        // The listener takes the recycler view's layout manager but is attached to the nested
        // scroll view, which is what actually scrolls.
        mLoadMoreListener = object : EndlessParentScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // bindToLifecycle ties the paging request to this fragment's lifecycle.
                mPresenter?.loadMore(bindToLifecycle())
            }
        }

        binding.nestedScrollView.setOnScrollChangeListener(mLoadMoreListener)

        mPresenter?.loadResults(bindToLifecycle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still valid, before it is cleared below.
        binding.searchPlaylistRecyclerView.adapter = null
        mLoadMoreListener = null
        _binding = null
        mPresenter?.detachView()
        TalrevanLog.logPageClosed(ArenaSearchPlaylistFragment::class.java.simpleName)
    }

    /**
     * A new query resets the endless-scroll state, so paging starts again from the first page
     * instead of continuing the old query's count.
     */
    override fun search(query: String) {
        binding.playlistSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE

        mPresenter?.setQuery(query)
        mLoadMoreListener?.resetState()
        mPresenter?.loadResults(bindToLifecycle())
    }

    override fun displayPlaylists(playlists: List<Playlist>) {
        binding.playlistSection.visibility = View.VISIBLE
        binding.noResultMessage.visibility = View.GONE

        mAdapter?.setData(playlists)
    }

    override fun displayMorePlaylists(playlists: List<Playlist>) {
        mAdapter?.addData(playlists)
    }

    override fun showSkeleton() {
        // Three placeholder rows are shown while the first page loads.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showLoadError() {
        // A load error only removes the skeleton rows; no message is shown here.
        mAdapter?.setSkeletonItemCount(0)
    }

    override fun displayEmpty() {
        binding.playlistSection.visibility = View.GONE
        binding.noResultMessage.visibility = View.VISIBLE
        mAdapter?.clear()
    }

    override fun internetError() {
        SnackbarBuilder(binding.rootLayout).message(getString(R.string.snackbar_alert_nointernet)).duration(Snackbar.LENGTH_LONG).build().show()
    }

    override fun onPlaylistClick(playlist: Playlist) {
        // A playlist without an id is logged with an empty string.
        mPresenter?.logSearchPlaylistClicked(playlist.id ?: "")
        mPresenter?.logPlaylistOpened(playlist)

        val parentFragment = parentFragment
        // The content screen opens only when the parent is ArenaSearchResultsFragment; under any
        // other parent a tap is just logged.
        if (parentFragment is ArenaSearchResultsFragment) {
            parentFragment.addChildFragment(
                    PlaylistContentFragment.newInstance(playlist, AnalyticsConstants.Origin.SEARCH_PAGE),
                    PlaylistContentFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    /**
     * A fixed style value given to the playlist listener contract.
     */
    override val playlistStyle: String get() {
        return "list_enter"
    }

    /**
     * No user id applies to search results, so null is returned.
     */
    override fun getUserId(): String? {
        return null
    }

    companion object {
        private val TAG = ArenaSearchPlaylistFragment::class.java.simpleName

        private const val ARG_QUERY = "arg_query"
        private const val ARG_IS_ALBUM = "arg_is_album"

        fun newInstance(query: String, isAlbum: Boolean = false): ArenaSearchPlaylistFragment {
            val args = Bundle()
            // The query is stored with putSerializable but read back with getString, which still
            // returns it because it is a String.
            args.putSerializable(ARG_QUERY, query)
            args.putBoolean(ARG_IS_ALBUM, isAlbum)
            val fragment = ArenaSearchPlaylistFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
