/*
 * Shows one playlist or album: a header with cover, gradient, title, counts, genres and a follow
 * button, above a paged list of its tracks or beats, with menus to edit, reorder, share, follow
 * and delete. The arguments decide how the playlist is fetched. The injected presenter loads it
 * and calls back through the view methods here: first the header setup, then the content adapter,
 * then element lists page by page as the outer scroll view nears its end. Results from the edit,
 * reorder, camera and gallery screens return through launchers held as fields and go to the
 * presenter. When its view is destroyed, the fragment tells its parent whether the playlist
 * changed while it was open.
 */
package com.talrevan.ui.playlist.content.video

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.common.primitives.Ints
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPlaylistContentsBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeSecondaryLabel
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistElement
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.getPx
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.content.PlaylistContentListener
import com.talrevan.ui.playlist.content.edit.EditPlaylistActivity
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.ExternalShareReceiver
import com.talrevan.ui.profile.ProfileFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the item listener of the content adapter. Row actions (play,
 * share, delete, add to playlist) arrive here and are mostly forwarded to the presenter or pushed
 * onto the parent fragment's child stack.
 */
class PlaylistContentFragment : RxFragment(), PlaylistContentMvpView, PlaylistContentItemListener {
    /**
     * Injected in onViewCreated, so it must not be touched before then. The launcher callbacks
     * below read it only when a result arrives, which is after the view exists.
     */
    @Inject
    lateinit var presenter: PlaylistContentPresenter

    /**
     * Set in onAttach from the hosting activity. onAttach throws unless the host implements
     * PlayerListener, so the null checks below only matter after the field is cleared by some
     * other path.
     */
    private var playerListener: PlayerListener? = null
    /**
     * Created in initPlaylistContent once the playlist is known. Until then every adapter?. call
     * in the view callbacks does nothing.
     */
    private var adapter: PlaylistContentAdapter? = null
    /**
     * Becomes true after an element is deleted, the playlist is edited, the user unsubscribes, or
     * a row is sent to "add to playlist". Its value is reported to the parent in onDestroyView so
     * the parent can decide whether to reload its own list.
     */
    private var mNeedToRefreshAfterQuit: Boolean = false

    /**
     * Watches the outer scroll view rather than the RecyclerView, because nested scrolling is
     * turned off on the list and the scroll view does the scrolling.
     */
    private var mNestedScrollViewLoadMoreListener: EndlessParentScrollListener? = null

    private var _binding: FragmentPlaylistContentsBinding? = null
    /**
     * Valid only between onCreateView and the end of onDestroyView. Any access outside that window
     * throws, which is why the asynchronous palette callback reads _binding directly instead.
     */
    private val binding get() = _binding!!

    /**
     * Activity result launchers have to be registered before the fragment is created, so all four
     * are initialised as fields. On RESULT_OK the edited playlist comes back under
     * "extra_playlist". A missing extra is ignored.
     */
    private val editPlaylistLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val playlist = it.data?.getParcelableExtra<Playlist>("extra_playlist")
            playlist?.let(presenter::updatePlaylist)
        }
    }

    /**
     * A successful reorder reloads the contents from the first page so the list matches the new
     * order.
     */
    private val modifyOrderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            loadContents()
        }
    }

    /**
     * Runs prepareTakePicture from the permission callback, the same call editCover makes when the
     * camera permission is already granted.
     */
    private val cameraPermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
        presenter.prepareTakePicture()
    }

    /**
     * For a camera capture the presenter gets null, while the gallery path below passes the
     * returned Intent.
     */
    private val takePhotoRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.uploadAndShowCover(null)
        }
    }

    private val choosePhotoRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.uploadAndShowCover(it.data)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater  , container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPlaylistContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. The component is injected and the presenter attached before any
     * presenter call, and the playlist lookup starts before the scroll and click listeners are
     * set. The presenter's callbacks (initPlaylistMetaData, initPlaylistContent) can then come in
     * later and find the binding ready.
     */
    override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter.attachView(this)

        TalrevanLog.addLog("Opened : ${PlaylistContentFragment::class.java.simpleName}")

        binding.navigationBar.reset()
        binding.navigationBar.setLeftIcon(R.drawable.styleguide_icon_24_px_arrow_left_default)
        binding.navigationBar.setLeftIconClickListener {
            requireActivity().onBackPressed()
        }

        // These three keys are set only by the companion factories. Any of them may be absent, so
        // each read can be null.
        val ownerId = arguments?.getString("owner_id")
        val playlistId = arguments?.getString("playlist_id")
        val slug = arguments?.getString("playlist_slug")

        // Lookup order: a "playlist" parcelable wins over "owner_id", which wins over a lone
        // "playlist_id", which wins over the slug. A parcelable with both owner id and id is
        // reloaded by owner and id, one with only an id is reloaded by id, and one with neither is
        // shown as passed.
        if (arguments?.containsKey("playlist") == true) {
            // If the parcelable itself is null, both ids are null and the last branch is taken,
            // where the !! on the next lines throws.
            val playlist = arguments?.getParcelable<Playlist>("playlist")

            val pOwnerId = playlist?.owner?.id
            val pId = playlist?.id
            if (pOwnerId != null && pId != null) {
                presenter.loadPlaylist(pOwnerId, pId)
            } else if (pId != null) {
                presenter.loadPlaylistById(pId)
            } else {
                presenter.setPlaylist(playlist)
                initPlaylistMetaData(playlist!!)
                initPlaylistContent(playlist)
            }
        } else if (arguments?.containsKey("owner_id") == true) {
            // Reached when "owner_id" exists but no playlist parcelable does. The playlist id is
            // passed even when null, and the presenter decides what to do with it.
            presenter.loadPlaylist(ownerId, playlistId)
        } else if (playlistId != null) {
            presenter.loadPlaylistById(playlistId)
        } else {
            // Last fallback. If no slug was supplied either, the presenter gets null.
            presenter.loadPlaylistBySlug(slug)
        }

        val layoutManager = binding.playlistContentRecyclerView.layoutManager
        // Each onLoadMore only asks the presenter for the next batch. The page and total count the
        // listener passes in are not used here.
        mNestedScrollViewLoadMoreListener = object : EndlessParentScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.loadMoreContents()
            }
        }
        binding.scrollView.setOnScrollChangeListener(mNestedScrollViewLoadMoreListener)

        binding.playlistStart.setOnClickListener {
            presenter.onStartPlaylist()
        }

        binding.playlistThumbnail.setOnClickListener {
            editCover()
        }

        binding.playlistAddContent.setOnClickListener {
            onClickAddContent()
        }

        // Subscribed last, once the view is attached and the listeners are in place.
        presenter.subscribeToProfileBus()
    }

    /**
     * Fails fast when the host activity cannot start playback, since beat rows hand their items to
     * that listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is PlayerListener) {
            playerListener = context
        } else {
            throw RuntimeException("Must implement ${PlayerListener::class.java.simpleName}")
        }
    }

    /**
     * Called by the presenter once the playlist is loaded, or directly from onViewCreated for a
     * playlist passed without ids. An origin passed in the arguments takes priority; otherwise the
     * presenter builds one.
     */
    override fun initPlaylistMetaData(playlist: Playlist) {
        if (arguments?.containsKey("origin") == true) {
            presenter.origin = requireArguments().getString("origin")
        } else {
            presenter.generateOrigin()
        }

        // Guava's saturatedCast clamps instead of overflowing. An element count of 3,000,000,000
        // becomes 2,147,483,647, and a negative value below Int.MIN_VALUE becomes Int.MIN_VALUE.
        // The clamped value picks the plural form, and the formatted value is what gets shown.
        val trackCount = Ints.saturatedCast(playlist.elementCount)
        val formattedTrackCount = FormatUtils.getFormattedNumericalValue(trackCount.toLong())

        // Virtual playlists of liked tracks and favorite beats
        if (playlist.id == "\$liked") {
            playlistLiked(playlist, trackCount, formattedTrackCount)
        }else if (playlist.id == "\$beats") {
            playlistBeat(playlist, trackCount, formattedTrackCount)
        } else {
            playlistDefault(playlist, trackCount, formattedTrackCount)
        }
    }

    /**
     * The liked-tracks playlist gets a fixed cover, the default gradient and a title that depends
     * on whose list it is. It has no description, follow button or right-hand navigation icons, so
     * the more and share menus cannot be opened.
     */
    private fun playlistLiked(playlist: Playlist, trackCount: Int, formattedTrackCount: String) {
        binding.playlistThumbnail.load(null, R.drawable.styleguide_cover_square_valid)
        loadDefaultGradientBackground()
        binding.playlistTitle.text = requireContext().getString(if(playlist.isMyPlayList()) R.string.playlist_my_likes_title else R.string.playlist_others_likes_title)
        binding.playlistDescription.visibility = View.GONE
        binding.playlistAuthorTitle.text = getString(if (playlist.album) R.string.album_author_title else R.string.playlist_author_title)
        binding.playlistAuthor.text = playlist.owner?.username
        val infoTxt = requireContext().resources.getQuantityString(R.plurals.playlist_track_count_v2, trackCount, formattedTrackCount)
        binding.playlistInfos.text = infoTxt
        binding.playlistSubscribe.visibility = View.GONE
    }

    /**
     * Same layout as the liked-tracks case, with the beat cover and the favourite-beats titles.
     */
    private fun playlistBeat(playlist: Playlist, trackCount: Int, formattedTrackCount: String) {
        binding.playlistThumbnail.load(null, R.drawable.styleguide_cover_square_beat)
        loadDefaultGradientBackground()
        binding.playlistTitle.text = requireContext().getString(if(playlist.isMyPlayList()) R.string.playlist_my_favorite_beats_title else R.string.playlist_others_favorite_beats_title)
        binding.playlistDescription.visibility = View.GONE
        binding.playlistAuthorTitle.text = getString(if (playlist.album) R.string.album_author_title else R.string.playlist_author_title)
        binding.playlistAuthor.text = playlist.owner?.username
        val infoTxt = requireContext().resources.getQuantityString(R.plurals.playlist_track_count_v2, trackCount, formattedTrackCount)
        binding.playlistInfos.text = infoTxt
        binding.playlistSubscribe.visibility = View.GONE
    }

    /**
     * Regular playlists and albums get the more and share icons. The cover comes asynchronously
     * through presenter.loadThumbnail, which leads to showThumbnailAndGradientBackground.
     */
    private fun playlistDefault(playlist: Playlist, trackCount: Int, formattedTrackCount: String) {
        binding.navigationBar.setRightIcon(R.drawable.styleguide_icon_24_px_nav_more_default)
        binding.navigationBar.setRightIconClickListener {
            onMoreActions()
        }
        binding.navigationBar.setRightSecondaryIcon(R.drawable.styleguide_icon_24_px_action_share_default)
        binding.navigationBar.setRightSecondaryIconClickListener {
            onClickShare(AnalyticsConstants.AuthenTrigger.PLAYLIST_SHARE)
        }

        // Moved off to the presenter. The header text below does not wait for the cover.
        presenter.loadThumbnail()

        binding.playlistTitle.text = playlist.title

        // Both null and whitespace-only descriptions hide the field. The visibility is set in both
        // branches because the same view may already have been shown for an earlier playlist.
        if(playlist.description.isNullOrBlank()){
            binding.playlistDescription.visibility = View.GONE
        } else {
            binding.playlistDescription.visibility = View.VISIBLE
            binding.playlistDescription.text = playlist.description
        }

        binding.playlistAuthorTitle.text = getString(if (playlist.album) R.string.album_author_title else R.string.playlist_author_title)
        binding.playlistAuthor.text = playlist.owner?.username

        playlist.stats?.let { stats ->
            val subscriberCount = stats.subscriberCount
            // The follower count appears only when it is above one. With 0 or 1 followers the line
            // falls back to the track count alone, exactly as it does when stats are missing.
            val formattedSubscriber = FormatUtils.getFormattedNumericalValue(subscriberCount.toLong())
            if(subscriberCount > 1){
                val infoTxt = requireContext().resources.getQuantityString(R.plurals.playlist_track_followers_count_v2, trackCount, formattedTrackCount, formattedSubscriber)
                binding.playlistInfos.text = infoTxt
            } else {
                val infoTxt = requireContext().resources.getQuantityString(R.plurals.playlist_track_count_v2, trackCount, formattedTrackCount)
                binding.playlistInfos.text = infoTxt
            }
        } ?: let {
            // Used when the playlist has no stats object at all.
            val infoTxt = requireContext().resources.getQuantityString(R.plurals.playlist_track_count_v2, trackCount, formattedTrackCount)
            binding.playlistInfos.text = infoTxt
        }

        // The follow button's first state comes from the loaded playlist. Later changes come
        // through onSubscribedPlaylist and onUnSubscribedPlaylist.
        if(presenter.getAllowSubscribe()) {
            binding.playlistSubscribe.visibility = View.VISIBLE
            updateSubscribedStatus(playlist.subscribed)
        } else {
            binding.playlistSubscribe.visibility = View.GONE
        }

        // Only the year of the release date is shown, and only for albums.
        if(presenter.isAlbum() && playlist.releaseDate != null) {
            binding.releaseDateDivider.visibility = View.VISIBLE
            binding.albumReleaseDate.visibility = View.VISIBLE
            binding.albumReleaseDate.text = playlist.releaseDate!!.year.toString()
        } else {
            binding.releaseDateDivider.visibility = View.GONE
            binding.albumReleaseDate.visibility = View.GONE
        }

        if (!playlist.isPublic) {
            binding.playlistNotPublicText.visibility = View.VISIBLE
        } else {
            binding.playlistNotPublicText.visibility = View.GONE
        }

        // A null list and an empty list both hide the genre row.
        if (playlist.genres.isNullOrEmpty()) {
            binding.genresLayout.visibility = View.GONE
        } else {
            playlist.genres?.let {
                binding.genresLayout.visibility = View.VISIBLE
                // Cleared first so a second call for the same view does not append duplicate
                // chips.
                binding.genresLayout.removeAllViews()
                binding.genresLayout.addView(createGenreView(it[0].name, binding.genresLayout))
                // A 10 dp spacer goes between neighbouring chips only, never before the first or
                // after the last. Three genres give five children: chip, spacer, chip, spacer,
                // chip.
                for (i in 1 until it.size) {
                    binding.genresLayout.addView(View(binding.genresLayout.context).apply {
                        layoutParams = LinearLayout.LayoutParams(10.getPx(), 0)
                    })
                    binding.genresLayout.addView(createGenreView(it[i].name, binding.genresLayout))
                }
            }
        }
    }

    /**
     * A new adapter is built for each call, typed by the playlist's type. The player context is
     * read from the presenter once, when the adapter is created.
     */
    override fun initPlaylistContent(playlist: Playlist) {
        adapter = PlaylistContentAdapter(this, playlist.type)
        adapter!!.playerContext = presenter.getPlayerContext()
        binding.playlistContentRecyclerView.adapter = adapter
        // Turned off so the list scrolls with the enclosing scroll view, which is what the
        // load-more listener observes.
        binding.playlistContentRecyclerView.isNestedScrollingEnabled = false
        // Posted so the first load starts after the adapter is attached to the RecyclerView.
        binding.playlistContentRecyclerView.post {
            loadContents()
        }
    }

    /**
     * The load-more listener is reset before every full reload so its paging state starts again
     * from the first page. The reorder launcher relies on this too.
     */
    private fun loadContents() {
        mNestedScrollViewLoadMoreListener?.resetState()
        presenter.loadContents()
    }

    /**
     * Teardown order: detach the adapter and release it, drop the scroll listener, detach the
     * presenter, notify the parent, and clear the binding last because every step before it still
     * reads the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.playlistContentRecyclerView.adapter = null
        adapter?.deInit()
        mNestedScrollViewLoadMoreListener = null
        // Here the field is already null, so this call clears the scroll view's listener.
        binding.scrollView.setOnScrollChangeListener(mNestedScrollViewLoadMoreListener)
        presenter.detachView()

        (parentFragment as? PlaylistContentListener)?.onQuitPlaylistContent(mNeedToRefreshAfterQuit)
        // After this point the binding getter throws, so late callbacks must go through _binding.
        _binding = null
    }

    /**
     * The cover view gets the whole URL list with a placeholder for playlists without tracks. Only
     * the first URL drives the gradient, and an empty list falls back to the default background.
     */
    override fun showThumbnailAndGradientBackground(thumbnailUrl: ArrayList<String>) {
        binding.playlistThumbnail.load(thumbnailUrl, R.drawable.styleguide_cover_square_no_track)

        if (thumbnailUrl.isNotEmpty()) {
            loadGradientBackground(thumbnailUrl[0])
        } else {
            loadDefaultGradientBackground()
        }
    }

    override fun onInternetError() {
        internetError()
    }

    /**
     * The enter animation is applied right after launching, so it only runs when the fragment has
     * an activity.
     */
    override fun showEditPlaylist(playlist: Playlist) {
        activity?.let {
            editPlaylistLauncher.launch(EditPlaylistActivity.intent(this, playlist))
            it.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    override fun startModifyOrder(playlist: Playlist) {
        activity?.let {
            modifyOrderLauncher.launch(PlaylistContentModifyOrderActivity.intent(this, playlist))
            it.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    /**
     * Builds the menu according to the user's rights. Edit appears only for the owner, reorder for
     * an owner's album, follow or unfollow when following is allowed, share always, and delete for
     * the owner. An owner's album that cannot be followed shows four items: edit, reorder, share,
     * delete.
     */
    private fun onMoreActions(){
        val actionMenu = ActionMenu()
        if(presenter.isMyPlayList()){
            actionMenu.addItem(resources.getString(R.string.playlist_action_edit), R.drawable.styleguide_icon_24_px_misc_edit_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter.onEditTitle()
                }
            })
        }

        if(presenter.isMyPlayList() && presenter.isAlbum()) {
            actionMenu.addItem(resources.getString(R.string.playlist_modify_content_order), R.drawable.styleguide_icon_24_px_action_drag_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter.onContentModifyOrder()
                }
            })
        }

        if(presenter.getAllowSubscribe()) {
            // The label and action follow the presenter's current subscription state, not the
            // state the header was built with.
            if(presenter.isSubscribed()){
                actionMenu.addItem(getString(R.string.playlist_action_unsubscribe_to_playlist), R.drawable.styleguide_icon_24_px_action_playlist_unsubscribe_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter.unsubscribePlaylist()
                    }
                })
            } else {
                actionMenu.addItem(getString(R.string.playlist_action_subscribe_to_playlist), R.drawable.styleguide_icon_24_px_action_playlist_subscribe_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        onClickSubscribeToPlaylist()
                    }
                })
            }
        }

        actionMenu.addItem(getString(R.string.player_more_share_beat), R.drawable.styleguide_icon_24_px_action_share_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                onClickShare(AnalyticsConstants.AuthenTrigger.PLAYLIST_MORE_SHARE)
            }
        })

        if(presenter.isMyPlayList()) {
            actionMenu.addItem(resources.getString(R.string.common_delete), R.drawable.styleguide_icon_24_px_action_trash_alert, TalrevanTextView.TextColor.PINK, object: ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val title = getString(R.string.common_delete)
                    val text = when {
                        presenter.isAlbum() -> getString(R.string.confirm_album_delete)
                        else -> getString(R.string.confirm_playlist_delete)
                    }
                    val yes = getString(R.string.common_yes)
                    val no = getString(R.string.common_cancel)

                    // The dialog asks for confirmation. Only the positive button deletes, through
                    // the presenter, and onPlaylistDeleted then reports the result.
                    val confirmationDialog = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title ,text, yes, no)
                    confirmationDialog.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            presenter.deletePlaylist()
                        }
                    })

                    // Showing a dialog after the fragment's state has been saved throws, so the
                    // confirmation is skipped in that case.
                    if (isAdded && !isStateSaved) {
                        confirmationDialog.show(parentFragmentManager, confirmationDialog.tag)
                    }
                }
            })
        }

        if (isAdded) {
            actionMenu.show(parentFragmentManager)
        }
    }

    /**
     * Anonymous accounts must sign in first. The share is stored as a pending action, the
     * presenter starts listening for it, and the authentication menu opens. Once signed in, the
     * presenter can resume through continueShare. The trigger string only tags where the request
     * came from.
     */
    private fun onClickShare(analyticsTrigger: String) {
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_share_content")
            presenter.subscribeToPendingActionBus()
            showAuthenticationMenu(analyticsTrigger)
        } else {
            continueShare()
        }
    }

    /**
     * Offers three ways to share the playlist: an external share sheet, an in-app message, or
     * copying the link. Each one is delegated to the presenter, which then calls externalShare,
     * internalShare or its own copy handling.
     */
    override fun continueShare() {
        val actionMenu = ActionMenu()
        actionMenu.addItem(getString(R.string.share_ext_action_menu), R.drawable.styleguide_icon_24_px_action_share_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.generateExternalSharePlaylist()
            }
        })

        actionMenu.addItem(getString(R.string.share_on_talrevan_message), R.drawable.styleguide_icon_24_px_nav_message_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.generateInternalSharePlaylist()
            }
        })

        actionMenu.addItem(getString(R.string.share_copy_link), R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                presenter.shareCopyUrl()
            }
        })

        if (isAdded) {
            actionMenu.show(parentFragmentManager)
        }
    }

    /**
     * Engagement is logged before the account check, so it is recorded for anonymous users as
     * well. The sign-in path mirrors onClickShare with its own pending action.
     */
    private fun onClickSubscribeToPlaylist() {
        presenter.logContentEngaged()
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_playlist")
            presenter.subscribeToPendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.PLAYLIST_SUBSCRIBE)
        } else {
            presenter.subscribePlaylist()
        }
    }

    /**
     * The button's look and its click target switch together. When subscribed it shows "following"
     * and a click unsubscribes; otherwise it shows "follow" and a click goes through the account
     * check in onClickSubscribeToPlaylist. The update is posted to the button's message queue and
     * runs after any pending layout.
     */
    private fun updateSubscribedStatus(subscribed: Boolean) {
        binding.playlistSubscribe.post {
            if(subscribed){
                binding.playlistSubscribe.setIcon(R.drawable.styleguide_icon_24_px_action_playlist_unsubscribe_inactive)
                binding.playlistSubscribe.text = requireContext().getString(R.string.playlist_following)
                binding.playlistSubscribe.setActive(false)

                binding.playlistSubscribe.setOnClickListener {
                    presenter.unsubscribePlaylist()
                }
            } else {
                binding.playlistSubscribe.setIcon(R.drawable.styleguide_icon_24_px_action_playlist_subscribe_reverted)
                binding.playlistSubscribe.text = requireContext().getString(R.string.playlist_follow)
                binding.playlistSubscribe.setActive(true)

                binding.playlistSubscribe.setOnClickListener {
                    onClickSubscribeToPlaylist()
                }
            }
        }
    }

    /**
     * Does nothing unless the presenter allows the cover to be edited. Otherwise it offers gallery
     * or camera, and the camera path asks for permission first when it is missing.
     */
    private fun editCover() {
        if (!presenter.canEditCover()) {
            return
        }

        val actionMenu = ActionMenu()
        actionMenu.addItem(getString(R.string.profile_edit_menu_choose_galley), R.drawable.styleguide_icon_24_px_action_picture, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                startChooseFromGallery()
            }
        })

        actionMenu.addItem(getString(R.string.profile_edit_menu_choose_camera), R.drawable.styleguide_icon_24_px_action_camera, TalrevanTextView.TextColor.WHITE, object: ActionMenu.ActionMenuItemListener {
            override fun onItemClick() {
                if(PermissionsUtils.hasCameraPermission(context)) {
                    presenter.prepareTakePicture()
                } else {
                    PermissionsUtils.askCameraPermission(cameraPermissionLauncher)
                }
            }
        })

        if (isAdded) {
            actionMenu.show(parentFragmentManager)
        }
    }

    /**
     * The view starts fully transparent and fades in over 300 ms with an accelerating curve. The
     * gradient path uses the same animation.
     */
    private fun loadDefaultGradientBackground() {
        binding.backgroundPlaylistContents.alpha = 0f
        binding.backgroundPlaylistContents.setBackgroundResource(R.drawable.playlist_default_header_background)
        binding.backgroundPlaylistContents.animate()
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(300)
                .start()
    }

    /**
     * Glide decodes the first cover as a center-cropped bitmap. Palette then picks its dark muted
     * colour for the top of a vertical gradient that ends in the app background colour. If no
     * palette or dark muted swatch is found, both ends take the app background colour and the
     * result is flat.
     */
    private fun loadGradientBackground(url: String) {
        val backupColor = ContextCompat.getColor(requireContext(), R.color.background_app)
        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().centerCrop())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        // The generate callback runs asynchronously and may arrive after the view
                        // is gone.
                        Palette.from(bitmap).generate { palette ->
                            val gradient = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(palette?.getDarkMutedColor(backupColor) ?: backupColor,
                                            backupColor)
                            )

                            // A null _binding means the view was destroyed in the meantime, so
                            // nothing is applied.
                            val background = _binding?.backgroundPlaylistContents ?: return@generate
                            background.post {
                                background.alpha = 0f
                                background.background = gradient
                                background.animate()
                                        .alpha(1f)
                                        .setInterpolator(AccelerateInterpolator())
                                        .setDuration(300)
                                        .start()
                            }
                        }
                    }
                })
    }

    /**
     * The first page replaces the adapter's data, hides the skeleton and the add-content button,
     * and reveals the play button.
     */
    override fun displayElements(items: List<PlaylistElement>) {
        binding.skeletonLayout.visibility = View.GONE
        binding.contentInfoLayout.visibility = View.VISIBLE
        binding.playlistStart.visibility = View.VISIBLE
        binding.playlistAddContent.visibility = View.GONE
        adapter?.setData(items)
    }

    /**
     * Later pages are appended. The empty-state text is hidden in case it was shown earlier.
     */
    override fun displayMoreElements(items: List<PlaylistElement>) {
        binding.playlistContentEmpty.visibility = View.GONE
        adapter?.addData(items)
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    /**
     * Three placeholder rows stand in for the list while the header skeleton covers the info
     * block.
     */
    override fun showSkeleton() {
        binding.skeletonLayout.visibility = View.VISIBLE
        binding.contentInfoLayout.visibility = View.GONE
        adapter?.apply {
            setSkeletonItemCount(3) 
        }
    }

    /**
     * Clears the placeholder rows and hides the skeleton without showing any content or message.
     */
    override fun showLoadError() {
        adapter?.apply {
            setSkeletonItemCount(0) 
        }
        binding.skeletonLayout.visibility = View.GONE
    }

    /**
     * The add-content shortcut appears only on the user's own playlists, never on albums. The
     * adapter is cleared so no stale rows remain under the empty state.
     */
    override fun displayEmpty() {
        binding.skeletonLayout.visibility = View.GONE
        binding.contentInfoLayout.visibility = View.VISIBLE
        binding.playlistContentEmpty.visibility = View.VISIBLE

        if (presenter.isMyPlayList() && !presenter.isAlbum()) {
            binding.playlistAddContent.visibility = View.VISIBLE
        } else {
            binding.playlistAddContent.visibility = View.GONE
        }

        adapter?.clear()
    }

    override fun showLaunchButton(show: Boolean) {
        binding.playlistStart.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun internetError() {
        val builder = SnackbarBuilder(binding.rootLayout)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(Snackbar.LENGTH_LONG)
        builder.build().show()
    }

    override fun onStartPlaylistBeatClick(position: Int) {
        onBeatClick(position)
    }

    override fun onStartPlaylistContentClick(position: Int) {
        onContentClick(position)
    }

    /**
     * The row is removed locally after a confirmed deletion instead of reloading. If that was the
     * last row, the empty state appears.
     */
    override fun onElementDeletedFromPlaylist(elementId: String) {
        val builder = SnackbarBuilder(binding.rootLayout)
                .message(getString(R.string.playlist_content_deleted))
                .duration(Snackbar.LENGTH_LONG)
        builder.build().show()

        adapter?.removeItem(elementId)

        if (adapter?.itemCount == 0) {
            displayEmpty()
        }

        mNeedToRefreshAfterQuit = true
    }

    override fun onEdited(isAlbum: Boolean) {
        val builder = SnackbarBuilder(binding.rootLayout)
                .message(getString(if(isAlbum) R.string.album_edited else R.string.playlist_edited))
                .duration(Snackbar.LENGTH_LONG)
        builder.build().show()
        mNeedToRefreshAfterQuit = true
    }

    override fun onSubscribedPlaylist() {
        updateSubscribedStatus(true)
    }

    override fun onUnSubscribedPlaylist() {
        updateSubscribedStatus(false)
        mNeedToRefreshAfterQuit = true
    }

    override fun onPlaylistDeleted(playlistId: String?, isAlbum : Boolean) {
        (parentFragment as? PlaylistContentListener)?.onPlaylistDeleted(playlistId, isAlbum)
        activity?.onBackPressed()
    }

    /**
     * The whole current item list goes to the presenter together with the tapped index, so
     * playback can continue past the tapped element.
     */
    override fun onContentClick(position: Int) {
        adapter?.items?.let {
            presenter.onPlayPlaylist(it, position)
        }
    }

    /**
     * Only works when a player listener is attached. The beat-play log receives whether the player
     * was idle before this tap. The player gets the full list of loaded items converted to
     * IPlayerMedia, so position indexes that same list. Without an adapter the list is empty.
     */
    override fun onBeatClick(position: Int) {
        playerListener?.let {
            val beat = (adapter?.items?.get(position)?.mediaItem)
            if(beat is Beat) {
                presenter.logBeatPlay(context, beat, !it.isPlayerActive())
            }

            val playerContext = presenter.getPlayerContext()
            val itemList = adapter?.items?.let { items ->
                ArrayList(items.map { element -> (element.mediaItem as IPlayerMedia) })
            } ?: ArrayList<IPlayerMedia>()
                
            val requestInfo = presenter.getPlayerRequestInfo()
            it.onStartPlayer(playerContext, itemList, position, requestInfo)
        }
    }

    /**
     * This fragment and the ones below are pushed on the parent's stack only when the parent is a
     * ParentFragment; otherwise the call does nothing.
     */
    override fun startContentDetails(origin: String?) {
        (parentFragment as? ParentFragment)?.addChildFragment(ContentDetailFragment.newInstance(origin), ContentDetailFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun onSeeProfile(profileId: String?) {
        (parentFragment as? ParentFragment)?.addChildFragment(ProfileFragment.newInstance(profileId), ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Sets the refresh flag as soon as the picker opens, whether or not anything is actually
     * added.
     */
    override fun onAddToPlaylist(contentId: String?, contentType: String?, source: String?) {
        (parentFragment as? ParentFragment)?.addChildFragment(AddContentToPlaylistFragment.newInstance(contentId, contentType, source, presenter.origin, "", false), AddContentToPlaylistFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
        mNeedToRefreshAfterQuit = true
    }

    override fun onDelete(contentId: String?) {
        presenter.deleteElementFromPlaylist(contentId)
    }

    override fun canDelete(): Boolean {
        return presenter.canDelete()
    }

    /**
     * A null origin is passed on as an empty string.
     */
    override fun goToBuyBeat(beat: Beat) {
        activity?.let {
            BuyBeatsActivity.startBuyBeatsActivity(it, beat, presenter.origin ?: "")
        }
    }

    override fun showAuthenticationMenu(trigger: String) {
        AuthenticationMenu.display(childFragmentManager, trigger)
    }

    override fun logContentEngaged() {
        presenter.logContentEngaged()
    }

    override fun coverUploadError() {
        val builder = SnackbarBuilder(binding.rootLayout)
                .message(getString(R.string.playlist_edit_cover_error))
                .duration(Snackbar.LENGTH_LONG)
        builder.build().show()
    }

    /**
     * Sends the message as plain text through the system chooser, so the choice comes back through
     * the broadcast set up below.
     */
    override fun externalShare(shareMessage: String?) {
        val intent = Intent()
                .apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    type = "text/plain"
                }

        val receiverIntent = ExternalShareReceiver.createSharePlaylistReceiverIntent(context)
        // FLAG_CANCEL_CURRENT replaces any earlier broadcast with request code 0 for the same
        // receiver intent. FLAG_MUTABLE lets the chooser fill in the picked component when
        // targeting Android 12 or later. The chooser reports the picked component through this sender.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)

        startActivity(Intent.createChooser(intent, getString(R.string.common_share), pendingIntent.intentSender))
    }

    override fun internalShare(shareMessage: String?) {
        (parentFragment as? ParentFragment)?.addChildFragment(FindChatFriendFragment.newInstance(shareMessage), FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM)
    }

    override fun externalShareMediaItem(iMediaItem: IMediaItem) {
        presenter.generateExternalShareMediaItem(iMediaItem)
    }

    override fun internalShareMediaItem(iMediaItem: IMediaItem) {
        presenter.generateInternalShareMediaItem(iMediaItem)
    }

    override fun shareCopyMediaItemUrl(iMediaItem: IMediaItem) {
        presenter.shareCopyMediaItemUrl(iMediaItem)
    }

    /**
     * Asks for any openable image. The returned Intent, which carries the chosen image, goes to
     * the presenter in choosePhotoRegister.
     */
    private fun startChooseFromGallery() {
        val choosePicture = Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
                    addCategory(Intent.CATEGORY_OPENABLE)
                }

        choosePhotoRegister.launch(choosePicture)
    }

    /**
     * The presenter builds the capture intent. If no app can handle it, the failure is only logged
     * and the user sees nothing.
     */
    override fun startTakePictureIntent(intent: Intent) {
        try {
            takePhotoRegister.launch(intent)
        } catch (e: ActivityNotFoundException) {
            TalrevanLog.addLog(e)
        }
    }

    private fun onClickAddContent() {
        (activity as? MainActivity)?.redirectToArenaHome()
    }

    /**
     * Inflated with the genre row as parent so the layout parameters fit it, but not attached. The
     * caller adds the view in the right order.
     */
    private fun createGenreView(name: String?, viewGroup: ViewGroup) : View {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_beat_genre, viewGroup, false)
        view.findViewById<TalrevanLargeSecondaryLabel>(R.id.tv_hashtag_trending_arena_item).text = name
        return view
    }

    companion object {
        val TAG: String = PlaylistContentFragment::class.java.simpleName

        /**
         * Passes only the playlist object. onViewCreated then reloads it by owner and id, or by id
         * alone, when those are present, and the presenter generates the origin.
         */
        fun newInstance(playlist: Playlist) : PlaylistContentFragment {
            return PlaylistContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("playlist", playlist)
                }
            }
        }

        fun newInstance(playlist: Playlist, origin: String) : PlaylistContentFragment {
            return PlaylistContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("playlist", playlist)
                    putString("origin", origin)
                }
            }
        }

        /**
         * Without a "playlist" parcelable, the "owner_id" key makes onViewCreated load by owner
         * and id.
         */
        fun newInstance(ownerId: String, playlistId: String, origin: String) : PlaylistContentFragment {
            return PlaylistContentFragment().apply {
                arguments = Bundle().apply {
                    putString("owner_id", ownerId)
                    putString("playlist_id", playlistId)
                    putString("origin", origin)
                }
            }
        }

        /**
         * Reaches the id-only branch because no "owner_id" key is written.
         */
        fun newInstanceById(playlistId: String, origin: String) : PlaylistContentFragment {
            return PlaylistContentFragment().apply {
                arguments = Bundle().apply {
                    putString("playlist_id", playlistId)
                    putString("origin", origin)
                }
            }
        }

        /**
         * Reaches the slug branch because neither a playlist nor an id is supplied.
         */
        fun newInstanceBySlug(playlistSlug: String, origin: String) : PlaylistContentFragment {
            return PlaylistContentFragment().apply {
                arguments = Bundle().apply {
                    putString("playlist_slug", playlistSlug)
                    putString("origin", origin)
                }
            }
        }
    }
}
