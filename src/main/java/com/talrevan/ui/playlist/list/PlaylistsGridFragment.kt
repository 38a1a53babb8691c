/*
 * Shows one user's playlists, or albums when the album flag is set, in a grid with pull-to-refresh
 * and paging on scroll, all driven by an injected presenter. In onViewCreated the fragment
 * attaches itself to the presenter, passes it the arguments and starts the first load. The
 * presenter then answers through the PlaylistsMvpView callbacks, which update the adapter, the
 * refresh spinner and the empty view. For the user's own list, a plus icon either opens a name
 * popup that creates a playlist or launches an activity whose returned album is inserted. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.talrevan.ui.playlist.list

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPlaylistGridBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupCreate
import com.talrevan.models.Playlist
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class PlaylistsGridFragment : RxFragment(), PlaylistsMvpView,
        SwipeRefreshLayout.OnRefreshListener, PlaylistListener {

    private var _binding: FragmentPlaylistGridBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that reaches this
     * fragment outside that window will crash.
     */
    private val binding get() = _binding!!
    /**
     * Filled in onViewCreated only when the host is a BaseActivity; otherwise it stays null and
     * every presenter call below quietly does nothing.
     */
    @JvmField
    @Inject
    var mPlaylistsPresenter: PlaylistsPresenter? = null

    /**
     * Registered in a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. Any result other than RESULT_OK, or one without an "album" Playlist
     * extra, is ignored.
     */
    private val createAlbumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val createdAlbum = (result.data?.getParcelableExtra("album") as Playlist?)
            createdAlbum?.let { onAlbumCreated(it) }
        }
    }

    private var mAdapter: PlaylistsAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPlaylistGridBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        // Must follow the injection line above and come before the setters and loadPlaylists,
        // because the presenter reports back through this view.
        mPlaylistsPresenter?.attachView(this)

        // With no arguments, none of the setters run and no title is set. The title uses the "my"
        // string variant only when the presenter reports isMyList as true.
        arguments?.let {
            mPlaylistsPresenter?.setUserId(requireArguments().getString("userId"))
            mPlaylistsPresenter?.setPlaylistType(requireArguments().getString("args_playlist_type"))

            if (requireArguments().getBoolean("args_is_album", false)) {
                mPlaylistsPresenter?.setIsAlbum(true)
                binding.navigationBar.setTitle(
                        if (mPlaylistsPresenter?.isMyList == true) R.string.profile_label_my_last_project
                        else R.string.profile_label_last_project
                )
            } else {
                mPlaylistsPresenter?.setIsAlbum(false)
                binding.navigationBar.setTitle(
                        if (mPlaylistsPresenter?.isMyList == true) R.string.profile_label_my_last_playlist
                        else R.string.profile_label_last_playlist
                )
            }
        }

        mPlaylistsPresenter?.generateProfileOrigin()

        // Starts empty; rows arrive later through displayPlaylists or displayMorePlaylists.
        mAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.playlistsRecyclerView.adapter = mAdapter

        ViewUtils.addItemDivider(activity, binding.playlistsRecyclerView, R.drawable.divider_transparent_10dp)

        // Scroll Listener
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(binding.playlistsRecyclerView.layoutManager as GridLayoutManager) {
            // The cast above assumes the layout gives the RecyclerView a GridLayoutManager, or it
            // throws ClassCastException. The page and count are ignored, because the presenter
            // decides what to load next.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPlaylistsPresenter?.loadMore()
            }
        }

        binding.playlistsRecyclerView.addOnScrollListener(mLoadMoreListener!!)
        binding.swipeToRefresh.setOnRefreshListener(this)

        // Set before loadPlaylists so the span setup is in place before skeletons or rows are
        // added.
        mAdapter?.setupViewSpanSize(binding.playlistsRecyclerView.layoutManager as GridLayoutManager, 2)
        mPlaylistsPresenter?.loadPlaylists()

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }

        // The plus icon is offered only on the user's own list. The album flag is read from the
        // arguments again, so it defaults to false when the fragment was built without it.
        if (mPlaylistsPresenter?.isMyList == true) {
            binding.navigationBar.setRightIcon(R.drawable.styleguide_icon_24_px_action_plus)
            if (requireArguments().getBoolean("args_is_album", false)) {
                binding.navigationBar.setRightIconClickListener { createAlbum() }
            } else {
                binding.navigationBar.setRightIconClickListener { createPlaylist() }
            }
        }

        mPlaylistsPresenter?.subscribeToProfileBus()
        TalrevanLog.addLog("Opened : ${PlaylistsGridFragment::class.java.simpleName}")
    }

    override fun onDestroyView() {
        // The adapter and presenter are released before _binding is cleared; a presenter callback
        // that arrives after this point would throw through binding.
        binding.playlistsRecyclerView.adapter = null
        mPlaylistsPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    fun reload() {
        // Clears the endless listener's paging state so that loading more starts over after a
        // refresh. Throws if called before onViewCreated has created the listener.
        mLoadMoreListener!!.resetState()
        mPlaylistsPresenter?.refreshPlaylists()
    }

    fun removePlaylistFromList(playlistId: String?) {
        mAdapter?.removeItem(playlistId)
    }

    /**
     * Replaces the whole list and stops the pull-to-refresh spinner.
     */
    override fun displayPlaylists(playlists: List<Playlist>) {
        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.GONE
        mAdapter?.setData(playlists)
    }

    /**
     * Appends a page and leaves the refresh spinner alone.
     */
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
        // Two skeleton placeholders are shown while the first page loads.
        mAdapter?.setSkeletonItemCount(2)
    }

    override fun showLoadError() {
        // Removes the skeletons and stops the spinner, leaving whatever rows were already shown.
        mAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    /**
     * Read from the fragment arguments rather than the presenter; returns null when the fragment
     * has no arguments.
     */
    override fun getUserId(): String? = if (arguments != null) requireArguments().getString("userId") else null

    /**
     * Shows the empty view and removes every row.
     */
    override fun displayEmpty() {
        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.VISIBLE
        mAdapter?.clear()
    }

    /**
     * Turns the spinner on here as well, since reload is also reachable without a swipe.
     */
    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        reload()
    }

    override fun internetError() {
        SnackbarBuilder(binding.snackbarLayout)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show()
    }

    /**
     * The new playlist is inserted locally, without reloading the list.
     */
    override fun onPlaylistCreated(playlist: Playlist) {
        SnackbarBuilder(binding.snackbarLayout)
                .message(getString(R.string.playlist_create_succeed))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show()
        mAdapter?.insertOrdinaryPlaylist(playlist)
    }

    private fun createPlaylist() {
        mPlaylistsPresenter?.logPlaylistCreate()

        val popup = PopupCreate.newInstance(
                R.drawable.styleguide_illustration_playlist,
                getString(R.string.playlist_create_title),
                "",
                getString(R.string.playlist_create_message),
                getString(R.string.playlist_create_placeHolder),
                getString(R.string.commun_ok),
                getString(R.string.common_cancel),
                null
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked(formFieldText: String): Boolean {
                // Empty text shows an error and returns false; only a non-empty name reaches the
                // presenter. Whitespace-only text passes this check.
                if (TextUtils.isEmpty(formFieldText)) {
                    popup.showFormError(getString(R.string.playlist_create_errorEmpty))
                    return false
                } else {
                    mPlaylistsPresenter?.createPlaylist(formFieldText)
                    return true
                }
            }
        }
        )
        // Showing a dialog after onSaveInstanceState would throw IllegalStateException, so in that
        // case the popup is silently skipped.
        if (isAdded && !isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    private fun createAlbum() {
        activity?.let {
            // The transition is overridden after launch so that the bottom-entry animation applies
            // to the opening activity.
            createAlbumLauncher.launch(CreateAlbumActivity.newIntent(it))
            it.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    private fun onAlbumCreated(playlist: Playlist) {
        SnackbarBuilder(binding.snackbarLayout)
                .message(getString(R.string.album_create_succeed))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show()
        mAdapter?.insertOrdinaryPlaylist(playlist)
    }

    override val playlistStyle: String get() = "grid"

    /**
     * Logs the open, then pushes the content screen onto the parent. Nothing opens if the parent
     * fragment is not a ParentFragment.
     */
    override fun onPlaylistClick(playlist: Playlist) {
        mPlaylistsPresenter?.logPlaylistOpened(playlist)
        (parentFragment as? ParentFragment)?.addChildFragment(
                PlaylistContentFragment.newInstance(playlist),
                PlaylistContentFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    companion object {

        @JvmField
        val TAG: String = PlaylistsGridFragment::class.java.simpleName

        /**
         * Omits the album flag, so the fragment always runs in playlist mode.
         */
        fun newInstance(userId: String?, playlistType: String?): PlaylistsGridFragment =
                PlaylistsGridFragment().apply {
                    arguments = Bundle().apply {
                        putString("userId", userId)
                        putString("args_playlist_type", playlistType)
                    }
                }

        fun newInstance(userId: String?, playlistType: String?, isAlbum: Boolean?): PlaylistsGridFragment =
                PlaylistsGridFragment().apply {
                    arguments = Bundle().apply {
                        putString("userId", userId)
                        putString("args_playlist_type", playlistType)
                        // A null isAlbum is stored as false.
                        putBoolean("args_is_album", (isAlbum ?: false))
                    }
                }
    }
}
