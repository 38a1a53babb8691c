/*
 * Lets the user pick one of their albums, either to add a piece of content to it or to hand the
 * chosen album back to the caller. The injected presenter loads albums and pages through them, and
 * it drives the screen only through the view callbacks below. A tap on a list row and an album
 * returned by the create-album screen both go to onAlbumChosen. The extras sent to the presenter
 * in onCreate decide which of the two outcomes that choice triggers. The presenter is attached in
 * onCreate and detached in onDestroy, and albums are reloaded on every resume.
 */
package com.talrevan.ui.album.add_to_album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.FragmentAddToAlbumBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.injection.components.DaggerActivityComponent
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.Playlist
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import javax.inject.Inject

class AddTrackToAlbumActivity : AppCompatActivity(),
    AddTrackToAlbumMvpView,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {

        @JvmField
        val TAG: String = AddTrackToAlbumActivity::class.java.simpleName

        /**
         * Adds no extras, so a pick made from an activity opened this way is returned with
         * setResult instead of being added by the presenter.
         */
        fun newIntent(activity: Activity) = Intent(activity, AddTrackToAlbumActivity::class.java)

        /**
         * Both extras are put even when null, and Intent.putExtra still stores the key, so
         * hasExtra("contentId") is true for every launch made through start.
         */
        fun start(activity: Activity, contentId: String?, origin: String?) {
            val intent = Intent(activity, AddTrackToAlbumActivity::class.java).apply {
                putExtra("origin", origin)
                putExtra("contentId", contentId)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    private lateinit var binding: FragmentAddToAlbumBinding

    @JvmField
    @Inject
    var mPresenter: AddTrackToAlbumPresenter? = null
    private var mAdapter: PlaylistsAdapter? = null
    private var mLoadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = FragmentAddToAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to come before attachView, because until then mPresenter is null and each
        // mPresenter?. call is silently skipped.
        DaggerActivityComponent
            .builder()
            .applicationComponent((application as TalrevanApp).component)
            .build()
            .inject(this)

        mPresenter?.attachView(this)

        // A contentId extra puts the screen in add-to-album mode; onAlbumChosen checks the same
        // key again.
        if (intent != null && intent.hasExtra("contentId")) {
            mPresenter?.setContentId(intent?.getStringExtra("contentId"))
            mPresenter?.setOrigin(intent?.getStringExtra("origin"))
        }

        binding.navigationBar.setLeftIconClickListener {
            finish()
        }

        mAdapter = PlaylistsAdapter(ArrayList(), object : PlaylistListener {
            // ContextWrapper's own getUserId() keeps the activity from implementing the listener
            override fun onPlaylistClick(playlist: Playlist) = this@AddTrackToAlbumActivity.onPlaylistClick(playlist)
            override fun getUserId(): String? = getMyUserId()
            override val playlistStyle: String get() = getPlaylistStyle()
        })
        binding.albumRecyclerView.adapter = mAdapter
        // The cast relies on the RecyclerView already having a LinearLayoutManager from the
        // layout, and throws ClassCastException otherwise.
        val layoutManager = binding.albumRecyclerView.layoutManager as LinearLayoutManager
        mLoadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page and totalItemsCount arguments are ignored, so the presenter itself has to
            // track which page comes next.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter?.loadMore()
            }
        }
        binding.albumRecyclerView.addOnScrollListener(mLoadMoreListener!!)

        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.albumNew.setOnClickListener { v: View -> createAlbum(v) }

        TalrevanLog.logPageOpen(TAG)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from CreateAlbumActivity, so the list is
        // refetched each time; the load starts 500 ms later.
        binding.albumRecyclerView.postDelayed({ mPresenter?.loadAlbums() }, 500)
    }

    override fun onDestroy() {
        // Detaching the adapter before the presenter lets the RecyclerView release its adapter
        // while the activity is being destroyed.
        binding.albumRecyclerView.adapter = null
        mPresenter?.detachView()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Placing the exit animation here covers every way the screen closes: the back icon, the
        // popup dismissal and the returned result.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun displayAlbums(albums: List<Playlist>) {
        binding.swipeToRefresh.isRefreshing = false
        binding.albumEmpty.visibility = View.GONE
        mAdapter?.setData(albums)
    }

    override fun displayMoreAlbums(albums: List<Playlist>) {
        binding.albumEmpty.visibility = View.GONE
        mAdapter?.addData(albums)
    }

    override fun addLoadingItem() {
        mAdapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        mAdapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows until displayAlbums or showLoadError replaces them.
        mAdapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        mAdapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showLoader() {
        binding.contentLoadingProgressBar.show()
    }

    override fun hideLoader() {
        binding.contentLoadingProgressBar.hide()
    }

    override fun displayEmpty() {
        binding.swipeToRefresh.isRefreshing = false
        binding.albumEmpty.visibility = View.VISIBLE
        mAdapter?.clear()
    }

    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        // Resetting the endless-scroll state lets load-more fire again from the first page once
        // the list has been reloaded.
        mLoadMoreListener?.resetState()
        mPresenter?.loadAlbums()
    }

    override fun onContentAddedToAlbum() {
        // Showing a dialog fragment after the state is saved would throw, so the popup is skipped;
        // in that case the dismiss callback never runs and the activity stays open.
        if (!supportFragmentManager.isStateSaved) {
            PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.album_content_added),
                supportFragmentManager,
                object : PopupDismissListener {
                    // Every code here is executed when popup is closed
                    override fun onDismiss() {
                        finish()
                    }
                }
            )
        }
    }

    override fun onTrackAlreadyInAlbumError() {
        if (!this.isFinishing) {
            val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.album_error_already_in_album),
                getString(R.string.commun_ok)
            )
            // Same saved-state guard as in onContentAddedToAlbum; when it fails, the error is
            // simply not shown.
            if (!supportFragmentManager.isStateSaved) {
                popup.show(supportFragmentManager, popup.tag)
            }
        }
    }

    override fun toastError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. Only RESULT_OK with a Playlist under "album" is
     * acted on; cancelled or empty results are ignored.
     */
    private val createAlbumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val album = it.getParcelableExtra<Playlist>("album")
                    album?.let { a -> onAlbumChosen(a) }
                }
            }
        }

    /**
     * When an album is picked
     * @param album the picked album
     */
    private fun onAlbumChosen(album: Playlist) {
        // In add mode the loader shows until the presenter reports back through
        // onContentAddedToAlbum, onTrackAlreadyInAlbumError, toastError or hideLoader. Otherwise
        // the album is returned under the same "album" key that createAlbumLauncher reads.
        if (intent != null && intent.hasExtra("contentId")) {
            binding.contentLoadingProgressBar.show()
            mPresenter?.addContentToAlbum(album.id)
        } else {
            val data = Intent()
            data.putExtra("album", album)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Launch the Create Album modal
     */
    private fun createAlbum(view: View) {
        mPresenter?.logAlbumCreate()
        createAlbumLauncher.launch(CreateAlbumActivity.newIntent(this))
        // Applies the same slide-up enter animation as start to the create-album screen.
        overridePendingTransition(R.anim.enter_from_bottom, 0)
    }

    fun onPlaylistClick(playlist: Playlist) {
        onAlbumChosen(playlist)
    }

    /**
     * Read through the adapter's listener in onCreate rather than by the adapter itself.
     */
    fun getMyUserId(): String = PrefsManager.getTalrevanUserId()

    fun getPlaylistStyle(): String = "list_enter"

}
