/*
 * Lists the user's playlists so the content named in the arguments can be added to one, or so a
 * new playlist can be created. The fragment is the view half of a presenter pair. onViewCreated
 * injects and attaches the presenter and hands it the content id, type and origin. The presenter
 * then calls back through the view methods to fill, extend or empty the list, or to report the
 * result of an add. Loading starts 500 ms after every resume, on swipe-to-refresh, and page by
 * page from the scroll listener. Around start and pause it sends events 1 and 0 on
 * ContentDetailEventBus for the originating instance.
 */
package com.talrevan.ui.playlist.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPlaylistListBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupCreate
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.Playlist
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ContentDetailEventBus
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class AddContentToPlaylistFragment : RxFragment(), AddContentToPlaylistMvpView, SwipeRefreshLayout.OnRefreshListener,
    PlaylistListener {

    private var _binding: FragmentPlaylistListBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var mAdapter: PlaylistsAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Read with an empty-string default, so it becomes "" when the argument is absent or null, and
     * is then given to PopupCreate as the preset field text.
     */
    private var mPresetNewPlaylistTitle: String? = null
    private var mOriginInstanceId: String? = null

    /**
     * Stays false until the first onResume. So the first onStart, and any pause before a resume,
     * send no bus event.
     */
    private var mCanControlVideoPlaying = false
    private var mVideoWasPlaying = false

    @JvmField
    @Inject
    var mPresenter: AddContentToPlaylistPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlaylistListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mPresenter?.attachView(this)

        arguments?.let { args ->
            mPresetNewPlaylistTitle = args.getString(ARG_PRESET_NEW_PLAYLIST_TITLE, "")
            mOriginInstanceId = args.getString(ORIGIN_INSTANCE_ID)
            mVideoWasPlaying = args.getBoolean(VIDEO_WAS_PLAYING, false)

            // The presenter gets content id, type and origin here, before any load or add request
            // reaches it.
            mPresenter?.setContentId(args.getString(CONTENT_ID))
            mPresenter?.setContentType(args.getString(CONTENT_TYPE))
            mPresenter?.setOrigin(args.getString(ARG_ORIGIN))
        }

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }

        mAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.playlistsRecyclerView.adapter = mAdapter

        mLoadMoreListener = object :
            EndlessRecyclerViewScrollListener(binding.playlistsRecyclerView.layoutManager as LinearLayoutManager) {
            // Each page request from scrolling asks the presenter for the next batch, bound to
            // this fragment's lifecycle.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // When a new page is requested from RecyclerView do call service.
                mPresenter?.loadMore(
                    bindToLifecycle()
                )
            }
        }
        binding.playlistsRecyclerView.addOnScrollListener(mLoadMoreListener!!)

        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.playlistNew.setOnClickListener { view ->
            this.createPlaylist(
                view
            )
        }

        // Record in Talrevan Logs every time the screen is opened
        TalrevanLog.addLog("Opened : " + AddContentToPlaylistFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // Event 1 is sent only on a restart after the first resume, and only when the caller said
        // the video was playing.
        if (mCanControlVideoPlaying && mVideoWasPlaying) {
            // Callers that pass videoWasPlaying true must also pass an originInstanceId, or this
            // !! throws.
            ContentDetailEventBus.sendEvent(
                1,
                mOriginInstanceId!!
            )
        }
    }

    override fun onResume() {
        super.onResume()

        mCanControlVideoPlaying = true
        // The playlist is reloaded on every resume, including returns from other screens, with the
        // request made 500 ms after the resume.
        binding.playlistsRecyclerView.postDelayed({
            mPresenter?.loadPlaylists(
                bindToLifecycle()
            )
        }, 500)
    }

    override fun onPause() {
        super.onPause()

        // No event is sent when the fragment is being removed. After the first onResume, every
        // other pause (such as another screen covering this one) sends event 0 for the originating
        // instance, when one was given.
        if (!this.isRemoving && mCanControlVideoPlaying && mOriginInstanceId != null) {
            ContentDetailEventBus.sendEvent(
                0, mOriginInstanceId!!
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release its views. mAdapter itself is kept.
        binding.playlistsRecyclerView.adapter = null

        // After this, the presenter no longer calls back into a view whose binding is gone.
        mPresenter?.detachView()
    }

    override fun displayPlaylists(playlists: List<Playlist>) {
        // A full result ends any swipe refresh and hides the empty state before replacing the
        // adapter data.
        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.GONE
        mAdapter?.setData(playlists)
    }

    /**
     * Appends a page without touching the refresh indicator.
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
        // Three placeholder rows fill the list until data or an error arrives.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // An error drops the placeholder rows and stops any refresh spinner.
        mAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun hideLoader() {
        binding.contentLoadingProgressBar.hide()
    }

    override fun displayEmpty() {
        binding.swipeToRefresh.isRefreshing = false
        binding.playlistEmpty.visibility = View.VISIBLE
        // The list is cleared so no stale rows show beside the empty state.
        mAdapter?.clear()
    }

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Clears the scroll listener's paging state so that paging restarts with the reloaded
        // first page.
        mLoadMoreListener!!.resetState()
        mPresenter?.loadPlaylists(
            bindToLifecycle()
        )
    }

    override fun onContentAddedToPlaylist() {
        // Hides the progress bar shown in onPlaylistChosen.
        binding.contentLoadingProgressBar.hide()

        // When the fragment is detached or its state is saved, only the progress bar is hidden and
        // no feedback is shown.
        if (!isAdded || isStateSaved) return

        PopupFeedback.show(
            R.drawable.styleguide_icon_40_px_misc_l_feedback,
            getString(R.string.playlist_content_added),
            parentFragmentManager, object : PopupDismissListener{
                // Dismissing the feedback closes this screen through back navigation, unless state
                // was saved in the meantime.
                override fun onDismiss() {
                    if (!isStateSaved) {
                        activity?.onBackPressed()
                    }
                }

            }
        )
    }

    override fun onInternetError() {
        binding.contentLoadingProgressBar.hide()
        SnackbarBuilder(
            binding.root
        )
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(0)
            .build()
            .show()
    }

    override fun onContentAlreadyInPlaylistError() {
        binding.contentLoadingProgressBar.hide()
        // Hides the progress bar from onPlaylistChosen, then shows the error dialog only while the
        // activity is alive and its fragment manager has not saved state.
        if (activity == null || requireActivity().isFinishing) return

        PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_problem,
            getString(R.string.alert_common_error),
            getString(R.string.playlist_error_already_in_playlist),
            getString(R.string.commun_ok)
        ).also {
            if (!parentFragmentManager.isStateSaved) {
                it.show(
                    parentFragmentManager,
                    it.tag
                )
            }
        }
    }

    /**
     * The progress bar stays visible until the presenter reaches onContentAddedToPlaylist,
     * onInternetError, onContentAlreadyInPlaylistError or hideLoader, each of which hides it.
     */
    override fun onPlaylistChosen(playlist: Playlist) {
        binding.contentLoadingProgressBar.show()

        mPresenter?.addContentToPlaylist(
            playlist.id, bindToLifecycle()
        )
    }

    fun createPlaylist(view: View) {
        // The double-click guard and the creation log run before the host checks, so they happen
        // even when no dialog ends up shown.
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logPlaylistCreate()

        val host = activity ?: return
        if (host.isFinishing) return

        val createPlaylistDialog = PopupCreate.newInstance(
            R.drawable.styleguide_illustration_playlist,
            getString(R.string.playlist_create_title),
            "",
            getString(R.string.playlist_create_message),
            getString(R.string.playlist_create_placeHolder),
            getString(R.string.commun_ok),
            getString(R.string.common_cancel),
            mPresetNewPlaylistTitle
        )
        createPlaylistDialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked(formFieldText: String): Boolean {
                // Empty text shows an inline error and returns false. Any non-empty text, even
                // whitespace, goes to the presenter and returns true.
                if (TextUtils.isEmpty(formFieldText)) {
                    val error = getString(R.string.playlist_create_errorEmpty)
                    createPlaylistDialog.showFormError(error)
                    return false
                }
                mPresenter?.createPlaylist(formFieldText)
                return true
            }
        })

        // Checked after the dialog and listener are built. When state is saved, the dialog is
        // dropped without showing.
        if (!isAdded || isStateSaved) return
        createPlaylistDialog.show(
            parentFragmentManager,
            createPlaylistDialog.tag
        )
    }

    override fun onPlaylistClick(playlist: Playlist) {
        // Tapping a row takes the same path as choosing it from the presenter.
        onPlaylistChosen(playlist)
    }

    override fun getUserId(): String {
        return PrefsManager.getTalrevanUserId()
    }

    override val playlistStyle: String get() {
        return "list_enter"
    }

    companion object {

        @JvmField
        val TAG: String = AddContentToPlaylistFragment::class.java.simpleName

        private val ARG_PRESET_NEW_PLAYLIST_TITLE = "args_preset_new_playlist_title"
        private val ARG_ORIGIN = "args_origin"
        private val CONTENT_TYPE = "contentType"
        private val CONTENT_ID = "contentId"
        private val ORIGIN_INSTANCE_ID = "origin_instance_id"
        private const val VIDEO_WAS_PLAYING = "video_was_playing"

        /**
         * All six values go into the arguments Bundle, and null strings are stored as null.
         * onViewCreated reads them back by the same keys.
         */
        @JvmStatic
        fun newInstance(
            contentType: String?,
            contentId: String?,
            presetNewPlaylistTitle: String?,
            origin: String?,
            originInstanceId: String?,
            videoWasPlaying: Boolean
        ): AddContentToPlaylistFragment {
            val args = Bundle()
            args.putString(ARG_PRESET_NEW_PLAYLIST_TITLE, presetNewPlaylistTitle)
            args.putString(ARG_ORIGIN, origin)
            args.putString(CONTENT_TYPE, contentType)
            args.putString(CONTENT_ID, contentId)
            args.putString(ORIGIN_INSTANCE_ID, originInstanceId)
            args.putBoolean(VIDEO_WAS_PLAYING, videoWasPlaying)

            val fragment = AddContentToPlaylistFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
