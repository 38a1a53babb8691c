/*
 * Shows the results of one search query as a single page of up to seven sections: users,
 * playlists, hashtags, beats, videos, albums and tracks. newInstance stores the query, and
 * onAttach requires the host to be a PlayerListener. onViewCreated injects and attaches the
 * presenter, builds one adapter per section, then starts the search. The presenter calls back
 * through showSkeleton, displayGlobalSearchResult, showLoadError and internetError. Item clicks
 * either push a child screen through the parent ArenaSearchResultsFragment or start an activity.
 * The binding and the adapters exist only between onViewCreated and onDestroyView, and every view
 * callback depends on them.
 */
package com.talrevan.ui.arena.search.global

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSearchGlobalResultBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.Hashtag
import com.talrevan.models.Playlist
import com.talrevan.models.SearchGlobalContent
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.SearchFragmentListener
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatItemListener
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatsAdapter
import com.talrevan.ui.arena.search.hashtag.HashtagClickListener
import com.talrevan.ui.arena.search.hashtag.HashtagListAdapter
import com.talrevan.ui.arena.search.video.ArenaSearchVideoItemListener
import com.talrevan.ui.arena.search.video.VideoContentAdapter
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.friends.UserListAdapter
import com.talrevan.ui.friends.UserListItemViewHolder
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.tagdetail.TagDetailFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Serves as the view of ArenaGlobalSearchPresenter and as the click listener for every section
 * adapter, so each adapter is built with this as its callback. Navigation only happens when the
 * parent is an ArenaSearchResultsFragment. Under any other parent, clicks are only logged.
 */
class ArenaGlobalSearchFragment : RxFragment(), ArenaGlobalSearchMvpView,
    UserListItemViewHolder.UserItemListener, UserListItemViewHolder.ProfileClickListener,
    ArenaSearchBeatItemListener, PlaylistListener,
    HashtagClickListener, ArenaSearchVideoItemListener, SearchFragmentListener {

    /**
     * Holds the view binding while the view exists. It is set in onCreateView and cleared at the
     * end of onDestroyView.
     */
    private var _binding: FragmentSearchGlobalResultBinding? = null
    /**
     * Force-unwraps _binding, so any use before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Injected in onViewCreated rather than at construction, so it is null until then. Every call
     * to it uses a safe call for that reason.
     */
    @JvmField
    @Inject
    var mPresenter: ArenaGlobalSearchPresenter? = null

    private var mBeatsAdapter: ArenaSearchBeatsAdapter? = null
    private var mVideoContentAdapter: VideoContentAdapter? = null
    private var mPlaylistsAdapter: PlaylistsAdapter? = null
    private var mUserListAdapter: UserListAdapter? = null
    private var mHashtagsListAdapter: HashtagListAdapter? = null
    /**
     * Albums reuse the playlist adapter type, and tracks reuse the beat adapter type. Each section
     * still has its own instance, so the sections' data stays separate.
     */
    private var mAlbumsAdapter: PlaylistsAdapter? = null
    private var mTracksAdapter: ArenaSearchBeatsAdapter? = null
    /**
     * Taken from the host activity in onAttach. onBeatClicked uses it to start playback and to
     * check whether the player is already active.
     */
    private var playerListener: PlayerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement PlayerListener fails fast here, so later code can rely on
        // a player being available whenever the listener is set.
        if (context is PlayerListener) {
            playerListener = context
        } else {
            throw RuntimeException("Must implement " + PlayerListener::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchGlobalResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TalrevanLog.logPageOpen(TAG)
        (requireActivity() as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        // The adapters are created before the search starts, so they already exist when the
        // presenter calls back into showSkeletons or displayGlobalSearchResult.
        initUserSection()
        initPlaylistSection()
        initHashtagSection()
        initBeatSection()
        initVideoSection()
        initAlbumSection()
        initTrackSection()


        // A missing argument falls back to an empty query, which is still sent to the presenter.
        val query = arguments?.getString(ARG_QUERY) ?: ""
        // bindToLifecycle ties the search subscription to this fragment's lifecycle, so a result
        // that arrives after that lifecycle ends is not delivered to the view.
        mPresenter?.globalSearch(query, bindToLifecycle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView adapters are cleared first, so the recycler views stop referencing
        // adapters whose views are being torn down.
        binding.apply {
            binding.albumSectionRecyclerView.adapter = null
            binding.beatSectionRecyclerView.adapter = null
            binding.hashtagSectionRecyclerView.adapter = null
            binding.playlistSectionRecyclerView.adapter = null
            binding.trackSectionRecyclerView.adapter = null
            binding.userSectionRecyclerView.adapter = null
            binding.videoSectionRecyclerView.adapter = null
        }
        // The presenter is detached before the binding is cleared, so it stops calling view
        // methods that read binding.
        mPresenter?.detachView()
        // Only the beat and track adapters are de-initialised. The other five adapters have no
        // such call.
        mBeatsAdapter?.deInit()
        mTracksAdapter?.deInit()
        // From here on, binding throws. Any presenter callback that still arrives must therefore
        // be stopped by the detach above.
        _binding = null
        TalrevanLog.logPageClosed(TAG)
    }

    /**
     * Each init method follows the same pattern: create the adapter, attach it to its
     * RecyclerView, and wire the section title's drill-down. The drill-down logs a navigation
     * event, then asks the parent to switch to the matching full tab.
     */
    private fun initUserSection() {
        // The third argument is a fixed string passed to UserListAdapter as is.
        mUserListAdapter = UserListAdapter(this, this, "list_search")
        binding.userSectionRecyclerView.adapter = mUserListAdapter
        binding.userSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationProfile()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeUserTab()
        }

    }

    private fun initPlaylistSection() {
        // Starts with an empty list; the real playlists arrive later through setData in
        // displayGlobalSearchResult.
        mPlaylistsAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.playlistSectionRecyclerView.adapter = mPlaylistsAdapter
        binding.playlistSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationPlaylist()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activePlaylistTab()
        }
    }

    private fun initAlbumSection() {
        mAlbumsAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.albumSectionRecyclerView.adapter = mAlbumsAdapter
        binding.albumSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationAlbum()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeAlbumTab()
        }
    }

    private fun initHashtagSection() {
        mHashtagsListAdapter = HashtagListAdapter(this)
        binding.hashtagSectionRecyclerView.adapter = mHashtagsListAdapter
        binding.hashtagSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationHashtags()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeHashtagTab()
        }
    }

    private fun initBeatSection() {
        // Built with the activity as context and this fragment as ArenaSearchBeatItemListener, so
        // beat clicks reach onBeatClicked, onBeatChosen and the other beat callbacks.
        mBeatsAdapter =
            ArenaSearchBeatsAdapter(requireActivity(), ArrayList(), this@ArenaGlobalSearchFragment)
        // Change animations are turned off, so updating a single row redraws it in place instead
        // of cross-fading. The cast throws if the RecyclerView's item animator is null or is not a
        // SimpleItemAnimator.
        binding.beatSectionRecyclerView.adapter = mBeatsAdapter
        (binding.beatSectionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        binding.beatSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationBeats()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeBeatTab()
        }
    }

    private fun initTrackSection() {
        // Tracks use the same adapter type as beats. onBeatClicked uses Beat.single to decide
        // which of the two adapters supplies the play queue.
        mTracksAdapter =
            ArenaSearchBeatsAdapter(requireActivity(), ArrayList(), this@ArenaGlobalSearchFragment)
        binding.trackSectionRecyclerView.adapter = mTracksAdapter
        (binding.trackSectionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        binding.trackSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationTracks()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeTrackTab()
        }
    }

    private fun initVideoSection() {
        mVideoContentAdapter = VideoContentAdapter(this)
        binding.videoSectionRecyclerView.adapter = mVideoContentAdapter
        binding.videoSectionTitle.setDrillDownClickListener {
            mPresenter?.logSearchNavigationVideos()
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).activeVideoTab()
        }
    }

    /**
     * Switches all seven sections between a loading state and a normal state at once. With show =
     * true, each skeleton title becomes visible, each drill-down is hidden and each adapter shows
     * 3 placeholder rows. With show = false, the skeleton titles are gone, the drill-downs return
     * and the placeholder count drops to 0.
     */
    private fun showSkeletons(show: Boolean) {
        binding.apply {
            binding.userSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.userSectionTitle.showDrillDown(!show)
            mUserListAdapter?.setSkeletonItemCount(if (show) 3 else 0)


            binding.playlistSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.playlistSectionTitle.showDrillDown(!show)
            mPlaylistsAdapter?.setSkeletonItemCount(if (show) 3 else 0)

            binding.hashtagSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.hashtagSectionTitle.showDrillDown(!show)
            mHashtagsListAdapter?.setSkeletonItemCount(if (show) 3 else 0)


            binding.beatSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.beatSectionTitle.showDrillDown(!show)
            mBeatsAdapter?.setSkeletonItemCount(if (show) 3 else 0)


            binding.videoSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.videoSectionTitle.showDrillDown(!show)
            mVideoContentAdapter?.setSkeletonItemCount(if (show) 3 else 0)

            binding.albumSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.albumSectionTitle.showDrillDown(!show)
            mAlbumsAdapter?.setSkeletonItemCount(if (show) 3 else 0)

            binding.trackSectionSkeletonTitle.visibility = if (show) View.VISIBLE else View.GONE
            binding.trackSectionTitle.showDrillDown(!show)
            mTracksAdapter?.setSkeletonItemCount(if (show) 3 else 0)
        }
    }

    /**
     * Hides the skeletons first, then shows or hides each section on its own according to its
     * has-check. For example, a result with only users and beats shows userSection and
     * beatSection, hides the other five and hides noResultMessage. If hasResults is false, only
     * noResultMessage is shown.
     */
    override fun displayGlobalSearchResult(searchGlobalContent: SearchGlobalContent) {
        showSkeletons(false)
        binding.apply {
            if (searchGlobalContent.hasResults()) {
                binding.noResultMessage.visibility = View.GONE

                if (searchGlobalContent.hasUsers()) {
                    binding.userSection.visibility = View.VISIBLE
                    mUserListAdapter?.setData(searchGlobalContent.users)
                } else {
                    binding.userSection.visibility = View.GONE
                }

                if (searchGlobalContent.hasPlaylists()) {
                    binding.playlistSection.visibility = View.VISIBLE
                    mPlaylistsAdapter?.setData(searchGlobalContent.playlists)
                } else {
                    binding.playlistSection.visibility = View.GONE
                }

                if (searchGlobalContent.hasHashtags()) {
                    binding.hashtagSection.visibility = View.VISIBLE
                    // The hashtag list is force-unwrapped here, so this line throws if hasHashtags
                    // returned true while hashtags was null.
                    mHashtagsListAdapter?.setData(searchGlobalContent.hashtags!!)
                } else {
                    binding.hashtagSection.visibility = View.GONE
                }

                if (searchGlobalContent.hasBeats()) {
                    binding.beatSection.visibility = View.VISIBLE
                    // This is a cast, not a copy, so it throws if beats is not a MutableList at
                    // runtime. The track section below makes the same cast on singles.
                    mBeatsAdapter?.setBeats(searchGlobalContent.beats as MutableList<Beat>)
                    // The player context is stored on the adapter along with the data, and falls
                    // back to an empty string when there is no presenter.
                    mBeatsAdapter?.playerContext = mPresenter?.getBeatPlayerContext() ?: ""

                } else {
                    binding.beatSection.visibility = View.GONE
                }

                if (searchGlobalContent.hasKeaks()) {
                    binding.videoSection.visibility = View.VISIBLE
                    mVideoContentAdapter?.setData(searchGlobalContent.keaks!!)
                } else {
                    binding.videoSection.visibility = View.GONE
                }
                if (searchGlobalContent.hasAlbums()) {
                    binding.albumSection.visibility = View.VISIBLE
                    mAlbumsAdapter?.setData(searchGlobalContent.albums)
                } else {
                    binding.albumSection.visibility = View.GONE
                }

                if (searchGlobalContent.hasSingles()) {
                    binding.trackSection.visibility = View.VISIBLE
                    mTracksAdapter?.setBeats(searchGlobalContent.singles as MutableList<Beat>)
                    mTracksAdapter?.playerContext = mPresenter?.getTrackPlayerContext() ?: ""

                } else {
                    binding.trackSection.visibility = View.GONE
                }
            } else {
                binding.noResultMessage.visibility = View.VISIBLE
                binding.userSection.visibility = View.GONE
                binding.playlistSection.visibility = View.GONE
                binding.hashtagSection.visibility = View.GONE
                binding.beatSection.visibility = View.GONE
                binding.videoSection.visibility = View.GONE
                binding.albumSection.visibility = View.GONE
                binding.trackSection.visibility = View.GONE
            }
        }
    }

    /**
     * Runs a new global search for the given query on this same view, bound to the lifecycle as in
     * onViewCreated.
     */
    override fun search(query: String) {
        mPresenter?.globalSearch(query, bindToLifecycle())
    }

    override fun showSkeleton() {
        showSkeletons(true)
    }

    /**
     * A load error only clears the skeletons. The sections keep whatever visibility and data they
     * had before.
     */
    override fun showLoadError() {
        showSkeletons(false)
    }

    /**
     * The safe call on rootLayout means the snackbar is shown only when that view is present in
     * the inflated layout. This method reads binding, so it must run while the view exists.
     */
    override fun internetError() {
        binding.rootLayout?.let {
            SnackbarBuilder(it).message(getString(R.string.snackbar_alert_nointernet)).duration(
                Snackbar.LENGTH_LONG
            ).build().show()
        }
    }

    override val playlistStyle: String get() {
        return "list_enter"
    }

    override fun getUserId(): String? = null

    override fun refreshButNotReloadUserList() {
        mUserListAdapter?.notifyDataSetChanged()
    }

    /**
     * Reuses the same long snackbar as internetError.
     */
    override fun showNoInternetSnackbar() {
        internetError()
    }

    /**
     * Logs the follow with the user id, then posts an integer event on ProfileEventBus. onUnfollow
     * posts a different integer.
     */
    override fun onFollow(userId: String) {
        mPresenter?.logSearchUserSubscribed(userId)
        ProfileEventBus.sendEvent(0)
    }

    override fun onUnfollow(userId: String) {
        mPresenter?.logSearchUserUnsubscribed(userId)
        ProfileEventBus.sendEvent(1)
    }

    /**
     * The keyboard is hidden and the click is logged before the own-profile check, so tapping your
     * own picture is still logged but opens nothing. The check compares against the id stored in
     * PrefsManager.
     */
    override fun onProfilePictureClicked(userId: String) {
        DeviceUtils.hideSoftKeyboard(activity)
        mPresenter?.logSearchUserClicked(userId)
        // The current user's own profile is not opened from here
        if (userId == PrefsManager.getTalrevanUserId()) return
        if (parentFragment is ArenaSearchResultsFragment)
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                ProfileFragment.newInstance(userId),
                ProfileFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
    }

    override fun reloadUserList() {

    }

    /**
     * Logs two separate events, a search click and a playlist open, then pushes the playlist
     * screen onto the parent's child stack.
     */
    override fun onPlaylistClick(playlist: Playlist) {
        mPresenter?.logSearchPlaylistClicked(playlist)
        mPresenter?.logPlaylistOpened(playlist)

        if (parentFragment is ArenaSearchResultsFragment)
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                PlaylistContentFragment.newInstance(
                    playlist,
                    AnalyticsConstants.Origin.SEARCH_PREVIEW
                ),
                PlaylistContentFragment.TAG,
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
    }

    /**
     * The hashtag's name is used both for logging and as the key for the tag detail screen.
     */
    override fun onHashtagClickListener(hashtag: Hashtag) {
        mPresenter?.logSearchHashtagClicked(hashtag.name)
        if (parentFragment is ArenaSearchResultsFragment)
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                TagDetailFragment.newInstance(hashtag.name),
                "TagDetailFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
    }

    /**
     * Logs a studio open, then starts recording with this beat through NewStudioActivity, without
     * going through the parent fragment.
     */
    override fun onBeatChosen(beat: Beat) {
        mPresenter?.logOpenStudio()
        NewStudioActivity.startRecordWithBeatChosen(activity, beat)
    }

    override fun onOpenBeatContent(beat: Beat) {
        if (parentFragment is ArenaSearchResultsFragment)
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                BeatContentFragment.newInstance(
                    beat,
                    AnalyticsConstants.Origin.SEARCH_PAGE
                ), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT
            )
    }

    /**
     * The queue and the player context depend on beat.single. A single takes its list from
     * mTracksAdapter with the track player context and request info. Any other beat takes its list
     * from mBeatsAdapter with the beat values. position is passed through as the start index. For
     * example, a single clicked at position 2 starts the track list at its third item. Nothing is
     * logged or played while the presenter is null.
     */
    override fun onBeatClicked(beat: Beat, position: Int) {
        mPresenter?.let {
            // The last argument is true only when a player listener exists and its player is not
            // active. With no listener, it is false.
            context?.let { it1 ->
                it.logBeatPlay(
                    it1,
                    beat,
                    playerListener?.let { player -> !player.isPlayerActive() } ?: false
                )
            }
            it.logSearchBeatClicked(beat)
            if (beat.single) {
                // Every adapter item is cast to IPlayerMedia, so a non-media item in the list
                // throws here. A null adapter gives an empty queue.
                playerListener?.onStartPlayer(
                    it.getTrackPlayerContext(),
                    mTracksAdapter?.getItems()?.map { item -> item as IPlayerMedia } ?: ArrayList(),
                    position,
                    it.trackPlayerRequestInfo
                )
            } else {
                playerListener?.onStartPlayer(
                    it.getBeatPlayerContext(),
                    mBeatsAdapter?.getItems()?.map { item -> item as IPlayerMedia } ?: ArrayList(),
                    position,
                    it.beatPlayerRequestInfo
                )
            }
        }
    }

    /**
     * Only the content types "battle" and "keak" open a screen, both with a top-to-bottom
     * transition. Any other type is logged and otherwise ignored.
     */
    override fun onContentClick(contentType: String, contentId: String) {
        mPresenter?.logSearchVideoClicked(contentId)
        if (contentType == "battle") {
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                    ContentFragment.newInstanceBattle(
                        contentId,
                        AnalyticsConstants.Origin.SEARCH_PREVIEW
                    ),
                    ContentFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM
                )
        } else if (contentType == "keak") {
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                    ContentFragment.newInstanceKeak(
                        contentId,
                        AnalyticsConstants.Origin.SEARCH_PREVIEW
                    ),
                    ContentFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM
                )
        }
    }

    /**
     * Your own id redirects to your own profile, but only when the host is MainActivity. Any other
     * id pushes a ProfileFragment. Unlike onProfilePictureClicked, this check uses
     * UserManager.isMe.
     */
    override fun onSeeProfile(userId: String) {
        if (UserManager.isMe(userId)) {
            if (activity is MainActivity)
                (activity as MainActivity).redirectToMyProfile()
        } else {
            if (parentFragment is ArenaSearchResultsFragment)
                (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                    ProfileFragment.newInstance(userId),
                    ProfileFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
        }
    }

    /**
     * Opens the add-to-playlist screen with the search-preview origin. The last two constructor
     * arguments are fixed to an empty string and false.
     */
    override fun onAddToPlaylist(
        contentType: String,
        contentId: String,
        presetNewPlaylistTitle: String
    ) {
        if (parentFragment is ArenaSearchResultsFragment)
            (parentFragment as ArenaSearchResultsFragment).addChildFragment(
                AddContentToPlaylistFragment.newInstance(
                    contentType,
                    contentId,
                    presetNewPlaylistTitle,
                    AnalyticsConstants.Origin.SEARCH_PREVIEW,
                    "",
                    false
                ),
                AddContentToPlaylistFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
    }

    /**
     * Shows the menu on childFragmentManager, so it belongs to this fragment rather than to the
     * activity.
     */
    override fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    override fun goToBuyBeat(beat: Beat) {
        activity?.let {
            BuyBeatsActivity.startBuyBeatsActivity(
                it,
                beat, AnalyticsConstants.Origin.SEARCH_PREVIEW
            )
        }
    }

    companion object {
        /**
         * Used as the page name for the open and close logs and as the fragment's tag.
         */
        val TAG: String = ArenaGlobalSearchFragment::class.java.simpleName
        private const val ARG_QUERY = "arg_query"

        /**
         * The query is stored under ARG_QUERY with putSerializable, and onViewCreated reads it
         * back with getString, falling back to an empty string.
         */
        fun newInstance(query: String): ArenaGlobalSearchFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_QUERY, query)
            }

            val fragment = ArenaGlobalSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
