/*
 * Abstract base screen that inflates one profile layout, wires its lists, tabs, drill-down labels
 * and buttons, and renders a Profile supplied by a presenter. A subclass must call setPresenter
 * before initBaseProfileFragment, because initialization asks the presenter to load the profile
 * from the fragment arguments and reads isFromMyProfile to title the second tab. The presenter
 * then drives the screen through the overridden view methods such as updateLoadingUi,
 * showLoadError, setContinuationToken and launchIntent. All navigation goes through
 * addChildFragment, which hands screens to the parent fragment, while playback goes to the hosting
 * activity, which must implement PlayerListener. The view binding exists only between onCreateView
 * and onDestroyView, so asynchronous callbacks read the nullable _binding instead.
 */
package com.talrevan.ui.profile

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentProfileBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeSecondaryLabel
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.StartSnapHelper
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.contributors.ContributorsAdapter
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.mypurchase.MyBoughtBeatsAdapter
import com.talrevan.ui.photodetail.PhotoDetailActivity
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.playlist.list.PlaylistListener
import com.talrevan.ui.playlist.list.PlaylistsAdapter
import com.talrevan.ui.playlist.list.PlaylistsGridFragment
import com.talrevan.ui.profile.beats.BeatsProfileFragment
import com.talrevan.ui.profile.contributors.ProfileContributorsFragment
import com.talrevan.ui.profile.toptipper.TopTippersAdapter
import com.talrevan.ui.profile.toptipper.TopTippersFragment
import com.talrevan.ui.profile.video.VideoProfileFragment
import com.talrevan.ui.quest.list.QuestsAdapter
import com.talrevan.ui.quest.list.QuestsGridFragment
import com.talrevan.ui.studio.beat.BeatItemListener
import com.talrevan.ui.studio.beat.BeatsAdapter
import com.talrevan.ui.videopreview.VideoPreviewAdapter
import com.talrevan.ui.widgets.DividerItemDecoration
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

/**
 * Passes itself as the PlaylistListener to both the playlist and the album adapters, so a tap in
 * either list arrives at onPlaylistClick. It also overrides getUserId and playlistStyle from the
 * interfaces it implements.
 */
abstract class BaseProfileFragment : RxFragment(), BaseProfileMvpView, PlaylistListener {
    @Inject
    @JvmField
    var mContentSingleton: ContentSingleton? = null

    /**
     * Assigned in onCreateView and cleared as the last step of onDestroyView. Image and palette
     * callbacks read this field directly, because the non-null binding getter would throw once the
     * view is gone.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Null until a subclass calls setPresenter. Every access goes through ?., so taps or lifecycle
     * calls that happen before that are skipped silently rather than failing.
     */
    private var mPresenter: BaseProfilePresenter<*>? = null

    /**
     * Becomes true only inside the posted block of setProfileGradient, after a gradient is on
     * screen. displayCommonProfileContent reads it so that later non-sticky refreshes keep the
     * existing background instead of recomputing it.
     */
    private var isImageLoaded = false

    /**
     * The adapters with a private setter are built by the init methods here, and subclasses may
     * read them but not replace them. The bought-beats, beats and tracks adapters are never
     * created in this class, so a subclass must assign them.
     */
    protected var mContributorsAdapter: ContributorsAdapter? = null
        private set
    protected var mTopTippersAdapter: TopTippersAdapter? = null
        private set
    protected var mQuestsAdapter: QuestsAdapter? = null
        private set
    protected var mAlbumAdapter: PlaylistsAdapter? = null
        private set
    protected var mLastContentAdapter: VideoPreviewAdapter? = null
        private set
    protected var mBoughtBeatAdapter: MyBoughtBeatsAdapter? = null
    /**
     * onBeatClicked in mTrackItemListener indexes this adapter's items. Track rows start playback
     * only after a subclass has assigned it.
     */
    protected var mProfileTracksAdapter: BeatsAdapter? = null
    protected var mPlaylistAdapter: PlaylistsAdapter? = null
        private set
    /**
     * onBeatClicked in mBeatItemListener indexes this adapter's items. Beat rows play only once a
     * subclass has assigned it, and onDestroyView calls deInit on it.
     */
    protected var mProfileBeatsAdapter: BeatsAdapter? = null

    /**
     * Holds the hosting activity, captured in onAttach. It is used to start playback and to ask
     * whether a player is already active.
     */
    private var playerListener: PlayerListener? = null

    /**
     * Row listener for the instrumental beats list. Its onBeatClicked reads positions from
     * mProfileBeatsAdapter, so it must be attached to that adapter. Unlike the track listener, it
     * also opens beat detail and the buy screen, and it plays with the presenter's beat player
     * context.
     */
    protected val mBeatItemListener: BeatItemListener = object : BeatItemListener {
        override fun onOpenBeatContent(beat: Beat) {
            // Writes the viewed profile's id onto the Beat object itself before opening it. The
            // change stays on the item the adapter holds, and it becomes null if the presenter or
            // its profile content is missing.
            beat.ownerId = mPresenter?.profileContent?.profile?.id
            addChildFragment(
                BeatContentFragment.newInstance(
                    beat, AnalyticsConstants.Origin.PROFILE_PREVIEW
                ),
                "BeatContentFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }

        override fun onValidClick(beat: Beat) {
            mPresenter?.logBeatValid(beat)
        }

        // Logs the open, then logs the play with a flag that is true whenever the player is not
        // reported active. A null playerListener gives null != true, which is true. After logging,
        // it starts the player.
        override fun onBeatClicked(position: Int) {
            mPresenter?.let { presenter ->
                mProfileBeatsAdapter?.items?.let { beats ->
                    presenter.logProfileBeatOpen(beats[position])

                    // log the play beat
                    presenter.logBeatPlay(
                        context,
                        beats[position],
                        playerListener?.isPlayerActive() != true
                    )
                    // Passes the whole beat list plus the tapped index rather than a single beat.
                    // Tapping the third row sends position 2 with the complete list and the
                    // presenter's beat request info.
                    playerListener?.onStartPlayer(
                        presenter.beatPlayerContext,
                        beats,
                        position,
                        presenter.beatPlayerRequestInfo
                    )
                }
            }
        }

        // The presenter origin becomes an empty string when the presenter or the origin is null.
        // Nothing happens while the fragment has no activity.
        override fun goToBuyBeat(beat: Beat) {
            activity?.let {
                BuyBeatsActivity.startBuyBeatsActivity(
                    it,
                    beat,
                    mPresenter?.origin ?: ""
                )
            }
        }

        // Opens the add-to-playlist picker for this beat as a child screen that slides in
        // top-to-bottom. The content type is passed as "beat", and the presenter origin is passed
        // through.
        override fun onAddToPlaylist(beat: Beat) {
            addChildFragment(
                AddContentToPlaylistFragment.newInstance(
                    "beat",
                    beat.id,
                    beat.artist,
                    mPresenter?.origin,
                    "",
                    false
                ),
                AddContentToPlaylistFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }


        // Opens the chat-friend picker seeded with the prepared share message, so the beat can be
        // sent inside the app.
        override fun internalShare(shareMessage: String) {
            addChildFragment(
                FindChatFriendFragment.newInstance(shareMessage),
                FindChatFriendFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }

        override fun showPopup(popup: BasePopup) {
            // Shows the popup only while the fragment is added and its state is not yet saved,
            // since a fragment transaction is not allowed after state saving. Otherwise the popup
            // is dropped without notice.
            if (this@BaseProfileFragment.isAdded && !this@BaseProfileFragment.isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
        }

        override fun showAuthenticationMenu(
            trigger: String,
            videoId: String?,
            beatId: String?
        ) {
            // The authentication menu goes into this fragment's child manager, while popups go
            // into the parent manager.
            AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
        }
    }

    /**
     * Row listener for the tracks list. It mirrors the beat listener, but reads positions from
     * mProfileTracksAdapter, plays with the presenter's track context and request info, and adds
     * onAddToAlbum. It does not override onOpenBeatContent or goToBuyBeat, so those run the
     * interface's default bodies.
     */
    protected val mTrackItemListener: BeatItemListener = object : BeatItemListener {
        override fun onValidClick(beat: Beat) {
            mPresenter?.logBeatValid(beat)
        }

        override fun onBeatClicked(position: Int) {
            mPresenter?.let { presenter ->
                mProfileTracksAdapter?.items?.let { beats ->
                    presenter.logProfileBeatOpen(beats[position])

                    // log the play beat
                    presenter.logBeatPlay(
                        context,
                        beats[position],
                        playerListener?.isPlayerActive() != true
                    )
                    // Starts playback with the full track list and the tapped index under the
                    // track player context. This keeps track playback separate from beat playback.
                    playerListener?.onStartPlayer(
                        presenter.trackPlayerContext,
                        beats,
                        position,
                        presenter.trackPlayerRequestInfo
                    )
                }
            }
        }

        override fun onAddToPlaylist(beat: Beat) {
            addChildFragment(
                AddContentToPlaylistFragment.newInstance(
                    "beat",
                    beat.id,
                    beat.artist,
                    mPresenter?.origin,
                    "",
                    false
                ),
                AddContentToPlaylistFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }

        // Opens album selection as a separate activity rather than as a child fragment, passing
        // only the track id and the origin. It is skipped while the fragment is detached.
        override fun onAddToAlbum(track: Beat) {
            activity?.let {
                AddTrackToAlbumActivity.start(it, track.id, mPresenter?.origin)
            }
        }

        override fun internalShare(shareMessage: String) {
            addChildFragment(
                FindChatFriendFragment.newInstance(shareMessage),
                FindChatFriendFragment.TAG,
                TransitionHelper.TRANSITION_TOP_BOTTOM
            )
        }

        override fun showPopup(popup: BasePopup) {
            if (this@BaseProfileFragment.isAdded && !this@BaseProfileFragment.isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
        }

        override fun showAuthenticationMenu(
            trigger: String,
            videoId: String?,
            beatId: String?
        ) {
            AuthenticationMenu.display(childFragmentManager, trigger, videoId, beatId)
        }
    }

    /**
     * Non-null accessor that throws NullPointerException when read before onCreateView or after
     * onDestroyView. Code that may run after the view is destroyed must use _binding.
     */
    val binding: FragmentProfileBinding
        get() = _binding!!

    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root itself. The binding is stored for the rest of the view lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentProfileBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host does not implement PlayerListener, so every later
        // playback call has a receiver.
        if (context !is PlayerListener) {
            throw IllegalStateException(
                "Must implement ${PlayerListener::class.java.simpleName}"
            )
        }
        playerListener = context
    }

    /**
     * Must be called before initBaseProfileFragment. Otherwise the profile load request is skipped
     * and the second tab always gets the non-owner title.
     */
    protected fun setPresenter(presenter: BaseProfilePresenter<*>) {
        mPresenter = presenter
    }

    /**
     * Requires the view to exist, because it touches binding throughout. It requests the profile
     * load, configures every list, registers listeners, builds the two tabs, and finally logs the
     * page open.
     */
    protected fun initBaseProfileFragment() {
        // Load profile
        arguments?.let {
            // Runs only when the fragment has arguments, so requireArguments cannot throw here.
            // The skeleton stays visible until the presenter calls updateLoadingUi(false) or
            // showLoadError.
            mPresenter?.initProfile(requireArguments())
            updateLoadingUi(true)
        }

        initLastContentList()
        initLastBeatList()
        initLastTracks()
        initPlaylistList()
        initAlbums()
        initTopTippers()
        initQuests()
        initTopContributors()

        // Dismisses the pull-to-refresh spinner at once and lets refreshView show the skeleton
        // instead. Progress is then shown the same way as on first load.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = false
            refreshView()
        }

        // The error view's action button retries through the same full refresh as pull-to-refresh.
        binding.profileMessageError.setOnActionClickListener {
            refreshView()
        }

        binding.profileContentTab.setBackgroundTransparent()
        // Creates two tabs, media and community. The community title is chosen once, here, from
        // isFromMyProfile, so the presenter must already know whose profile this is.
        binding.profileContentTab.setupSimple(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 shows the media section and position 1 shows the quests section.
                    // Any other position leaves visibility unchanged.
                    when (tab.position) {
                        0 -> {
                            binding.profileMediaLayout.visibility = View.VISIBLE
                            binding.profileQuestLayout.visibility = View.GONE
                        }
                        1 -> {
                            binding.profileMediaLayout.visibility = View.GONE
                            binding.profileQuestLayout.visibility = View.VISIBLE
                            // Show tooltip if it's my profile and first tap
                            if (PrefsManager.isFirstProfileQuest() && (mPresenter?.isFromMyProfile == true)) {
                                // Posted so it runs after layout, once myQuestCreate has a
                                // measured size and a window position. Before that, its width and
                                // height could still be zero.
                                binding.profileQuestLayout.post {
                                    val location = intArrayOf(0, 0)
                                    binding.myQuestCreate.getLocationInWindow(location)

                                    // Moves the anchor inward from the button's top-left corner by
                                    // a tenth of its width and a quarter of its height. For
                                    // example, a 120x48 button at (200, 800) gives an anchor at
                                    // (212, 812).
                                    location[0] += (binding.myQuestCreate.width / 10)
                                    location[1] += (binding.myQuestCreate.height / 4)

                                    (activity as? MainActivity)?.showTooltipProfileQuestCreation(
                                        location
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit

            },
            getString(R.string.profile_tab_media),
            if (mPresenter?.isFromMyProfile == true) {
                getString(R.string.profile_tab_my_community)
            } else {
                getString(R.string.profile_tab_community)
            }
        )

        // Each section label's drill-down arrow opens the full list for that section. Every
        // handler applies its own double-click guard.
        binding.tvLabelMyVideoProfile.setDrillDownClickListener {
            onSeeAllVideoClicked(it)
        }
        binding.tvLabelMyInstruProfile.setDrillDownClickListener {
            onSeeAllBeatsClicked(it)
        }
        binding.tvLabelMyTracksProfile.setDrillDownClickListener {
            onSeeAllTracksClicked(it)
        }
        binding.tvLabelMyPlaylistProfile.setDrillDownClickListener {
            onSeeAllPlaylistsClicked(it)
        }
        binding.tvLabelMyAlbumProfile.setDrillDownClickListener {
            onSeeAllAlbumsClicked(it)
        }
        binding.tvLabelTopTippersProfile.setDrillDownClickListener {
            onSeeAllTopTippersClicked(it)
        }
        binding.tvLabelQuest.setDrillDownClickListener {
            onSeeAllQuestsClicked(it)
        }
        binding.tvLabelTopContributors.setDrillDownClickListener {
            onSeeAllContributorsClicked(it)
        }
        // The two message buttons share one handler, and both the follower label and its number
        // open the follower list.
        binding.imgMessageProfile.setOnClickListener {
            onMessage(it)
        }
        binding.ambassadorMessageBtn.setOnClickListener {
            onMessage(it)
        }
        binding.tvSubscriberProfile.setOnClickListener {
            onClickFollower(it)
        }
        binding.tvNumberSubscriberProfile.setOnClickListener {
            onClickFollower(it)
        }
        binding.tvSubscriptionProfile.setOnClickListener {
            onClickFollowing(it)
        }
        binding.tvNumberSubscriptionProfile.setOnClickListener {
            onClickFollowing(it)
        }
        binding.imgUserProfile.setOnClickListener {
            onClickAvatar(it)
        }

        // Uses the runtime class name, so each concrete profile screen logs under its own subclass
        // name.
        TalrevanLog.logPageOpen(javaClass.simpleName)
    }

    /**
     * Sets up the recent-videos strip. Tapping a video seeds the shared content holder with the
     * current items, the saved continuation token and the tapped index, then opens the detail
     * screen.
     */
    private fun initLastContentList() {
        binding.profileMyVideoRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 0, R.drawable.divider_transparent_5dp)
        )
        mLastContentAdapter = VideoPreviewAdapter(
            mListener = object : OnContentClickListener {
                override fun onContentClick(position: Int) {
                    mLastContentAdapter?.getItems()?.let { contents ->
                        mPresenter?.logProfileVideoOpen(contents[position])
                        // The pagination object carries only the continuation token that the
                        // presenter stored on the adapter through setContinuationToken. This lets
                        // the detail screen keep loading after the last preview.
                        val paginationInfo = PaginationHandler().apply {
                            continuationToken = mLastContentAdapter?.continuationToken
                        }
                        // Passes a new ArrayList copied from the adapter's items, so later changes
                        // to the adapter list do not alter what the detail screen browses.
                        mContentSingleton?.init(
                            ArrayList(contents),
                            paginationInfo,
                            position,
                            null,
                            "profile_content"
                        )
                        mContentSingleton?.bindProfile(mPresenter?.profile?.id)
                        addChildFragment(
                            ContentDetailFragment.newInstance(mPresenter?.origin),
                            ContentDetailFragment.TAG,
                            TransitionHelper.TRANSITION_TOP_BOTTOM
                        )
                    }
                }
            },
            videoPreviewListener = object : VideoPreviewAdapter.VideoPreviewListener {
                // Re-read from the presenter on each access rather than captured once. It is false
                // while the presenter is null.
                override val isFromMyProfile: Boolean get() {
                    return mPresenter?.isFromMyProfile == true
                }

                override val videoPreviewStyle: Int get() = 1

            }
        )
        binding.profileMyVideoRecyclerView.adapter = mLastContentAdapter
        StartSnapHelper().attachToRecyclerView(binding.profileMyVideoRecyclerView)
    }

    /**
     * Only configures the beats list: a vertical layout, no nested scrolling so it moves with the
     * enclosing scroll view, and no change cross-fade so item updates rebind in place. The adapter
     * comes from a subclass.
     */
    private fun initLastBeatList() {
        binding.profileBeatsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.profileBeatsRecyclerView.isNestedScrollingEnabled = false
        (binding.profileBeatsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    /**
     * Same configuration as the beats list, applied to the tracks list. Its adapter also comes
     * from a subclass.
     */
    private fun initLastTracks() {
        binding.profileTracksRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.profileTracksRecyclerView.isNestedScrollingEnabled = false
        (binding.profileTracksRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    private fun initPlaylistList() {
        binding.profilePlaylistRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.profilePlaylistRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 0, R.drawable.divider_transparent_10dp)
        )
        // Starts with an empty list, which the presenter is expected to fill. This fragment is the
        // click and style listener.
        mPlaylistAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.profilePlaylistRecyclerView.adapter = mPlaylistAdapter
        StartSnapHelper().attachToRecyclerView(binding.profilePlaylistRecyclerView)
    }

    private fun initAlbums() {
        binding.profileAlbumRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.profileAlbumRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 0, R.drawable.divider_transparent_10dp)
        )
        // Albums reuse the playlist adapter type and the same listener, so album taps also go
        // through onPlaylistClick.
        mAlbumAdapter = PlaylistsAdapter(ArrayList(), this)
        binding.profileAlbumRecyclerView.adapter = mAlbumAdapter
        StartSnapHelper().attachToRecyclerView(binding.profileAlbumRecyclerView)
    }


    private fun initTopTippers() {
        binding.profileTopTippersRecyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.profileTopTippersRecyclerView.isNestedScrollingEnabled = false
        // Tapping a tipper opens that user's profile in the parent container. Taps on the
        // signed-in user's own entry are ignored.
        mTopTippersAdapter = TopTippersAdapter(object : TopTippersAdapter.ProfileClickListener {
            override fun onProfileClick(userId: String) {
                if (!UserManager.isMe(userId)) {
                    (parentFragment as ParentFragment?)?.addChildFragment(
                        ProfileFragment.newInstance(userId),
                        ProfileFragment.TAG,
                        TransitionHelper.TRANSITION_LEFT_RIGHT
                    )
                }
            }
        })
        binding.profileTopTippersRecyclerView.adapter = mTopTippersAdapter
    }

    private fun initQuests() {
        binding.profileQuestRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.profileQuestRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 0, R.drawable.divider_transparent_10dp)
        )
        // Declares that adapter changes never resize this RecyclerView, which lets it skip
        // requesting a relayout of its parent.
        binding.profileQuestRecyclerView.setHasFixedSize(true)
        mQuestsAdapter = QuestsAdapter(QuestsAdapter.Style.HORIZONTAL)
        binding.profileQuestRecyclerView.adapter = mQuestsAdapter
        StartSnapHelper().attachToRecyclerView(binding.profileQuestRecyclerView)
    }

    private fun initTopContributors() {
        binding.profileTopContributorsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.profileTopContributorsRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 0, R.drawable.divider_transparent_20dp)
        )
        binding.profileTopContributorsRecyclerView.setHasFixedSize(true)
        // Contributor taps behave like tipper taps: another user's profile opens in the parent
        // container, and the user's own id is ignored.
        mContributorsAdapter =
            ContributorsAdapter(ContributorsAdapter.Style.HORIZONTAL,
                object : ContributorsAdapter.ProfileClickListener {
                    override fun onProfileClick(userId: String) {
                        if (!UserManager.isMe(userId)) {
                            (parentFragment as ParentFragment?)?.addChildFragment(
                                ProfileFragment.newInstance(userId),
                                ProfileFragment.TAG,
                                TransitionHelper.TRANSITION_LEFT_RIGHT
                            )
                        }
                    }
                })
        binding.profileTopContributorsRecyclerView.adapter = mContributorsAdapter
        StartSnapHelper().attachToRecyclerView(binding.profileTopContributorsRecyclerView)
    }

    /**
     * Full reload: hides the error view, shows the skeleton, re-shows the content container and
     * asks the presenter to reload from the arguments. Unlike onRefresh, it throws
     * IllegalStateException if the fragment has no arguments.
     */
    private fun refreshView() {
        binding.profileMessageError.visibility = View.GONE
        updateLoadingUi(true)
        binding.fragmentContainerProfile.visibility = View.VISIBLE
        mPresenter?.refreshAllProfile(requireArguments())
    }

    override fun onPause() {
        super.onPause()
        // Ends time-spent tracking for this profile whenever the screen leaves the foreground.
        mPresenter?.logProfileTimeSpentStop()
        pauseProfileItems()
    }

    /**
     * Detaches the adapters from their lists before the binding is dropped. The adapter fields
     * themselves keep their objects, so only the views lose them.
     */
    override fun onDestroyView() {
        // Clean all adapters/cache
        binding.profileAlbumRecyclerView.adapter = null
        binding.profileMyVideoRecyclerView.adapter = null
        binding.profilePlaylistRecyclerView.adapter = null
        binding.profileQuestRecyclerView.adapter = null
        binding.profileTopContributorsRecyclerView.adapter = null
        binding.profileTopTippersRecyclerView.adapter = null
        // The subclass-provided beat and track adapters are not unset from their lists here;
        // deInit is called on them instead.
        mProfileBeatsAdapter?.deInit()
        mProfileTracksAdapter?.deInit()
        // The presenter is detached before super.onDestroyView, and _binding is cleared last, so
        // every step above can still reach the views.
        mPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the loaded profile and hides the error and blocked-loading views. For example, on
     * first display isImageLoaded is false, so the background is computed. A later refresh with
     * isSticky false keeps it, and isSticky true recomputes it.
     */
    protected fun displayCommonProfileContent(profile: Profile, isSticky: Boolean) {

        // display Information
        binding.fragmentContainerProfile.visibility = View.VISIBLE
        binding.profileMessageError.visibility = View.GONE
        binding.contentLoadingProgressBarProfileBlocked.visibility = View.GONE

        // Set Profile
        binding.imgUserProfile.isFocusable = true
        // Reveals the avatar only when a picture URL exists. Nothing here hides it again, so an
        // earlier visible state carries over.
        if (profile.pictureUrl.isNotEmpty()) binding.imgUserProfile.visibility = View.VISIBLE

        // Avatar
        ViewUtils.loadCircularProfileImage(
            context,
            binding.imgUserProfile,
            profile.pictureUrl,
            profile.smallPictureUrl,
            object : ViewUtils.ImageLoadedListener { override fun onImageLoaded() {
                // Callback to be executed when image completes loading
                _binding?.skeletonImage?.visibility = View.GONE
            } }
        )

        // Set background image
        if (isSticky || !isImageLoaded) {
            setProfileBackground(profile)
        }
        showBiography(profile.biography)
        displayLocationAndCategories(profile)
        displayUserSocial(profile)
        displayFollower(profile)
    }

    /**
     * Opens the full-size profile photo with a shared-element transition from the tapped avatar.
     * Nothing happens when the fragment is detached or the presenter has no picture URL.
     */
    private fun onClickAvatar(view: View) {
        ViewUtils.preventDoubleClick(view)
        activity?.let {
            mPresenter?.profile?.pictureUrl?.let { profilePictureUrl ->
                it.let { activity ->
                    val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                            activity, view,
                            PhotoDetailActivity.TRANSITION_NAME_PHOTO
                        )
                    PhotoDetailActivity.start(
                        activity,
                        profilePictureUrl,
                        false,
                        options
                    )
                }
            }
        }
    }

    /**
     * Builds a three-entry menu: system share, share by in-app message, and copy link. It is shown
     * in the parent manager only while this fragment is added.
     */
    fun onClickShare(view: View?, profile: Profile) {
        ViewUtils.preventDoubleClick(view)

        // Share Dialog
        val share = ActionMenu()
        share.addItem(
            getString(R.string.share_ext_action_menu),
            R.drawable.styleguide_icon_24_px_action_share_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    shareProfile(profile)
                }
            }
        )
        share.addItem(
            getString(R.string.share_on_talrevan_message),
            R.drawable.styleguide_icon_24_px_nav_message_default,
            TalrevanTextView.TextColor.WHITE,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    internalShareProfile(profile)
                }
            }
        )
        share.addItem(
            getString(R.string.share_copy_link),
            R.drawable.styleguide_icon_24_px_social_link_default,
            TalrevanTextView.TextColor.WHITE,
            actionMenuItemListener = object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    // The presenter performs the copy, and the success toast appears right after
                    // the call without checking any result.
                    mPresenter?.shareCopyUrl()
                    Toast.makeText(
                        context,
                        R.string.share_copy_success_text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
        if (isAdded) {
            share.show(parentFragmentManager, null)
        }
    }

    /**
     * Sends the profile link as plain text through the system chooser. The chooser's IntentSender
     * fires a broadcast to the subclass-supplied receiver intent when the user picks a target.
     */
    protected fun shareProfile(profile: Profile) {
        mPresenter?.logProfileShareClicked()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            ShareUtils.buildShareProfileLink(profile.slug)
        )
        val receiverIntent = createShareProfileReceiverIntent()
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each share. FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        val pendingIntent = PendingIntent.getBroadcast(
            activity, 0, receiverIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.common_share),
                pendingIntent.intentSender
            )
        )
    }

    /**
     * Hides the follower row when stats are missing or the profile has the "DISCRETE" role. It
     * also hides the row when the presenter reports both hasBlockedMe and isBlocked as true;
     * either one alone keeps it visible.
     */
    fun displayFollower(profile: Profile) {
        if (profile.stats == null || profile.hasRole("DISCRETE")) {
            binding.linearFollowLayoutProfile.visibility = View.GONE

            return
        }
        if (mPresenter?.hasBlockedMe() == true && mPresenter?.isBlocked() == true) {
            binding.linearFollowLayoutProfile.visibility = View.GONE

            return
        }

        // Stats cannot be null here because of the early return above, but the property lives on
        // another class and cannot be smart-cast.
        val stats = profile.stats!!
        // Chooses the plural label from the count, so a followerCount of 1 selects the singular
        // form. The number itself is set separately on its own view.
        binding.tvSubscriberProfile.text = resources.getQuantityText(
            R.plurals.count_profile_followers,
            stats.followerCount
        )

        binding.tvNumberSubscriberProfile.text = stats.followerCount.toString()
        binding.tvSubscriptionProfile.text = resources.getQuantityText(
            R.plurals.count_profile_followings,
            stats.followingCount
        )
        binding.tvNumberSubscriptionProfile.text = stats.followingCount.toString()
        binding.linearFollowLayoutProfile.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the chips on every call, city first and then one chip per category. The scroller is
     * hidden when no chip was added.
     */
    private fun displayLocationAndCategories(profile: Profile) {
        // Clear all views
        binding.locationCategoryProfile.removeAllViews()

        // City
        profile.city?.takeIf { it.isNotEmpty() }?.let {
            // Passes profile.city rather than the checked value, and createCityView asserts that
            // it is non-null.
            val cityView = createCityView(profile.city)
            binding.locationCategoryProfile.addView(cityView)
        }

        // Categories
        val categories = profile.categories!!
        categories.forEach { category ->
            val categoryView = createCategoryView(
                UserManager.getCategoryName(requireContext(), category.value)
            )
            binding.locationCategoryProfile.addView(categoryView)
        }

        if (binding.locationCategoryProfile.childCount != 0) {
            binding.locationCategoryProfileScroller.visibility = View.VISIBLE
        } else {
            binding.locationCategoryProfileScroller.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the social buttons in a fixed order: TikTok, Facebook, Instagram, YouTube, Twitter,
     * SoundCloud, Spotify, Apple Music, Snapchat, then website. A button is added only for a
     * non-empty link.
     */
    fun displayUserSocial(profile: Profile) {
        // Clear all views
        binding.layoutSocialSection.removeAllViews()

        val socialLinks = profile.socialLinks
        // Null links give null != false, which is true, and an empty set gives true as well.
        // Either case hides the section. Past this check, socialLinks is smart-cast to non-null.
        if (socialLinks?.isEmpty() != false) {
            binding.socialSectionScroller.visibility = View.GONE
            return
        }

        socialLinks.tikTok?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_tiktok_default
                ) { onTiktokClick() }
            )
        }

        socialLinks.facebook?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_facebook_default
                ) { onFacebookClick() }
            )
        }
        socialLinks.instagram?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_instagram_default
                ) { onInstagramClick() }
            )
        }
        socialLinks.youtube?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_youtube_default
                ) { onYoutubeClick() }
            )
        }
        socialLinks.twitter?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_twitter_default
                ) { onTwitterClick() }
            )
        }
        socialLinks.soundcloud?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_soundcloud_default
                ) { onSoundcloudClick() }
            )
        }
        socialLinks.spotify?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_spotify_default
                ) { onSpotifyClick() }
            )
        }
        // Apple Music and Snapchat buttons open an explanatory dialog through their handlers. The
        // other links ask the presenter to build an intent.
        socialLinks.appleMusic?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_apple_default
                ) { onItunesClick() }
            )
        }
        socialLinks.snapchat?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_snapchat_default
                ) { onSnaptchatClick() }
            )
        }
        socialLinks.website?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutSocialSection.addView(
                createSocialMediaButton(
                    R.drawable.styleguide_icon_24_px_social_link_active
                ) { onWebsiteClick() }
            )
        }

        // Becomes visible once the links object is non-null and not reported empty, whichever
        // buttons were actually added.
        binding.socialSectionScroller.visibility = View.VISIBLE
    }


    override fun showNoInternetError() {
        Toast.makeText(context, R.string.snackbar_alert_nointernet, Toast.LENGTH_SHORT).show()
    }

    fun onSeeAllVideoClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationVideos()
        val fragment = VideoProfileFragment.newInstance(mPresenter?.profile?.id)
        addChildFragment(
            fragment,
            VideoProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Beats and tracks open the same fragment class under the same tag. The tracks variant only
     * adds a true argument.
     */
    fun onSeeAllBeatsClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationBeats()

        val fragment = BeatsProfileFragment.newInstance(mPresenter?.profile?.id)
        addChildFragment(
            fragment,
            BeatsProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun onSeeAllTracksClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationTracks()

        val fragment =
            BeatsProfileFragment.newInstance(
                mPresenter?.profile?.id,
                true
            )
        addChildFragment(
            fragment,
            BeatsProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun onSeeAllPlaylistsClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationPlaylists()

        val fragment = PlaylistsGridFragment.newInstance(
            mPresenter?.profile?.id,
            ""
        )
        addChildFragment(
            fragment,
            PlaylistsGridFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Albums reuse the playlists grid with an extra true argument, and both grids share
     * PlaylistsGridFragment.TAG.
     */
    fun onSeeAllAlbumsClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationAlbums()

        val fragment = PlaylistsGridFragment.newInstance(
            mPresenter?.profile?.id,
            "",
            true
        )
        addChildFragment(
            fragment,
            PlaylistsGridFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun onSeeAllTopTippersClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationTopTippers()
        addChildFragment(
            TopTippersFragment.newInstance(mPresenter?.profile?.id),
            "TopTippersFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Logs the navigation, then delegates, so the logging stays with the label tap.
     */
    fun onSeeAllQuestsClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logNavigationProfileQuests()
        openAllQuests()
    }

    /**
     * Public and unguarded, so other callers can open the quest grid without a navigation log or
     * the double-click guard.
     */
    fun openAllQuests() {
        addChildFragment(
            QuestsGridFragment.newInstance(mPresenter?.profile?.id),
            "ProfileQuestsFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Unlike the other "see all" handlers, this one logs no navigation event.
     */
    fun onSeeAllContributorsClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        addChildFragment(
            ProfileContributorsFragment.newInstanceByUserId(mPresenter?.profile?.id),
            "ProfileContributorsFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Opens a one-to-one chat addressed by the viewed profile's id. The id is null if the profile
     * has not loaded.
     */
    fun onMessage(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.logProfileInbox()
        addChildFragment(
            SingleChatFragment.newInstanceByTargetId(mPresenter?.profile?.id, null),
            SingleChatFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Forwards every navigation to the parent container. Each argument is asserted non-null, a
     * parent that is not a ParentFragment throws on the cast, and the call is skipped when there
     * is no parent.
     */
    override fun addChildFragment(
        fragment: Fragment?,
        tag: String?,
        transition: IntArray?
    ) {
        (parentFragment as ParentFragment?)?.addChildFragment(
            fragment!!,
            tag!!,
            transition!!
        )
    }

    /**
     * Handles taps from both the playlist and the album adapters, since both receive this fragment
     * as their listener.
     */
    override fun onPlaylistClick(playlist: Playlist) {
        mPresenter?.logPlaylistOpened(playlist)

        addChildFragment(
            PlaylistContentFragment.newInstance(playlist),
            PlaylistContentFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun getUserId(): String? = mPresenter?.profile?.id

    /**
     * The trigger must be non-null and throws NullPointerException otherwise. The remaining two
     * values are passed through as given.
     */
    fun showAuthenticationMenu(trigger: String?, eventLabel: String?, eventValue: String?) {
        AuthenticationMenu.display(childFragmentManager, trigger!!, eventLabel, eventValue)
    }

    // Use the profile's dominant color for the background gradient; if it is missing or white,
    // generate one from the profile picture using Palette.
    fun setProfileBackground(profile: Profile) {
        // Requires the nested profile object and throws NullPointerException otherwise.
        // Glide.with(this) ties the bitmap load to this fragment's lifecycle.
        val dominantColor = profile.profile!!.dominantColor
        if (TextUtils.isEmpty(dominantColor) || ("#FFFFFF" == dominantColor)) {
            Glide
                .with(this)
                .asBitmap()
                .load(profile.pictureUrl)
                .apply(RequestOptions().centerCrop())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Palette generation can throw NoSuchMethodError, which is ignored
                        try {
                            // Palette generation runs asynchronously. The dark muted colour falls
                            // back to the app background colour when there is no such swatch, and
                            // getContext is checked because the result can arrive after detach.
                            Palette.from(resource).generate {
                                it?.let { palette ->
                                    getContext()?.let { ctx ->
                                        setProfileGradient(
                                            palette.getDarkMutedColor(
                                                ContextCompat.getColor(
                                                    ctx,
                                                    R.color.background_app
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        } catch (e: NoSuchMethodError) {
                        }
                    }
                })
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the dominant colour must be in a form Android accepts.
            setProfileGradient(Color.parseColor(dominantColor))
        }
    }

    /**
     * Builds a top-to-bottom gradient from the given colour into the app background colour and
     * fades it in over 300 ms. It returns early when the view or the context is gone.
     */
    fun setProfileGradient(darkMutedColor: Int) {
        val backgroundView = _binding?.backgroundProfile ?: return
        val context = getContext()
        context?.let {
            val colors = intArrayOf(darkMutedColor, ContextCompat.getColor(it, R.color.background_app))
            val backgroundGradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )

            // Posted so the swap and fade happen on the view's next frame. isImageLoaded is set
            // only once that block runs.
            backgroundView.post {
                backgroundView.alpha = 0f
                backgroundView.background = backgroundGradient
                backgroundView.animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(300)
                    .start()

                isImageLoaded = true
            }
        }
    }

    fun createCategoryView(category: String?): View {
        // The layout's root must be this label type, or the cast throws. The parent is passed so
        // the layout can inflate against it, but the view is not attached here.
        val categoryView =
            LayoutInflater.from(context).inflate(
                R.layout.widget_profile_category_new,
                binding.locationCategoryProfile,
                false
            ) as TalrevanLargeSecondaryLabel
        categoryView.text = category
        // Replaces the inflated layout params with plain wrap-content params before the caller
        // adds the chip.
        categoryView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return categoryView
    }

    fun createCityView(city: String?): View {
        val cityView =
            LayoutInflater.from(context).inflate(
                R.layout.widget_profile_city,
                binding.locationCategoryProfile,
                false
            ) as TalrevanLargeIconLabel
        // Asserts that the city is non-null. displayLocationAndCategories calls this only for a
        // non-empty city.
        cityView.text = city!!
        cityView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return cityView
    }

    /**
     * Inflates one circular icon button for the social row and attaches the given click handler.
     * The caller adds it to the layout.
     */
    private fun createSocialMediaButton(icon: Int, listener: View.OnClickListener): View {
        val button =
            LayoutInflater.from(context).inflate(
                R.layout.widget_profile_social_media_button,
                binding.layoutSocialSection,
                false
            ) as TalrevanLargeCircleButton
        button.setIcon(icon)
        button.setOnClickListener(listener)

        return button
    }

    /**
     * Loading shows all three skeletons and hides the scroll view. Finishing hides only the two
     * text skeletons; the image skeleton waits for the avatar-load callback or showLoadError.
     */
    override fun updateLoadingUi(isLoading: Boolean) {
        if (isLoading) {
            binding.skeletonImage.visibility = View.VISIBLE
            binding.skeletonText1.visibility = View.VISIBLE
            binding.skeletonText2.visibility = View.VISIBLE
            binding.profileHomeScrollView.visibility = View.GONE
        } else {
            binding.skeletonText1.visibility = View.GONE
            binding.skeletonText2.visibility = View.GONE
            binding.profileHomeScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: updateLoadingUi(false) makes the scroll view visible, so it is hidden again
     * right after, along with the content container and the image skeleton.
     */
    override fun showLoadError() {
        binding.profileMessageError.visibility = View.VISIBLE
        updateLoadingUi(false)
        binding.profileHomeScrollView.visibility = View.GONE
        binding.fragmentContainerProfile.visibility = View.GONE
        binding.skeletonImage.visibility = View.GONE
    }

    /**
     * A quiet reload: it does nothing without arguments and leaves the loading and error views
     * untouched, unlike refreshView.
     */
    override fun onRefresh() {
        arguments?.apply {
            mPresenter?.refreshAllProfile(requireArguments())
        }
    }

    /**
     * Any exception thrown while starting the intent, such as no app able to handle it, is logged
     * and swallowed. The screen stays as it was.
     */
    override fun launchIntent(intent: Intent?) {
        try {
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }
    }

    /**
     * Stored on the video adapter and read back when a video is tapped to build the pagination
     * info.
     */
    override fun setContinuationToken(token: String?) {
        mLastContentAdapter?.continuationToken = token
    }

    fun refreshVideoContent() {
        arguments?.apply {
            mPresenter?.refreshAllProfile(requireArguments())
        }
    }

    /**
     * Applies the double-click guard to the matching section label before navigating, so a quick
     * label tap right after does not push a second list.
     */
    override fun redirectToProfileBeatList() {
        ViewUtils.preventDoubleClick(binding.tvLabelMyInstruProfile)
        goToBeatList()
    }

    override fun redirectToProfileVideoList() {
        ViewUtils.preventDoubleClick(binding.tvLabelMyVideoProfile)
        goToVideoList()
    }

    fun goToBeatList() {
        val fragment = BeatsProfileFragment.newInstance(mPresenter?.profile?.id)
        addChildFragment(
            fragment,
            BeatsProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun goToVideoList() {
        val fragment =
            VideoProfileFragment.newInstance(mPresenter?.profile?.id)
        addChildFragment(
            fragment,
            VideoProfileFragment.TAG,
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    /**
     * Supplies the broadcast target that shareProfile wraps in a PendingIntent for the chooser
     * callback.
     */
    protected abstract fun createShareProfileReceiverIntent(): Intent

    /**
     * Live state adds the red ring around the avatar and a live label. Otherwise both are hidden.
     */
    override fun showIsInLive(isInLive: Boolean) {
        if (isInLive) {
            binding.avatarInnerBoarder.visibility = View.VISIBLE
            binding.avatarInnerBoarder.setImageResource(R.drawable.ring_red)

            binding.liveLabel.visibility = View.VISIBLE
            binding.liveLabel.setState(TalrevanSmallLiveLabel.State.LIVE)
            binding.liveLabel.setText(R.string.live_label_in_live)

        } else {
            binding.avatarInnerBoarder.visibility = View.GONE

            binding.liveLabel.visibility = View.GONE
        }
    }

    fun showBiography(biography: String?) {
        // The trim predicate strips spaces and all control characters, so "  \n" becomes empty and
        // hides the view. Non-blank text is shown untrimmed.
        if (biography?.trim { it <= ' ' }.isNullOrEmpty()) {
            binding.tvUserDescriptionProfile.visibility = View.GONE
        } else {
            binding.tvUserDescriptionProfile.text = biography
            binding.tvUserDescriptionProfile.visibility = View.VISIBLE
        }
    }

    /**
     * Follower and following taps delegate to the presenter and log under the concrete subclass
     * name.
     */
    fun onClickFollower(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.onClickFollower()
        TalrevanLog.addLog("Clicked : followers (${javaClass.simpleName})")
    }

    fun onClickFollowing(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.onClickFollowing()
        TalrevanLog.addLog("Clicked : followings (${javaClass.simpleName})")
    }

    private fun internalShareProfile(profile: Profile) {
        // Appends a space after the link before opening the chat-friend picker with it as the
        // message.
        val shareMessage = ShareUtils.buildShareProfileLink(profile.slug) + " "
        addChildFragment(
            FindChatFriendFragment.newInstance(shareMessage),
            FindChatFriendFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }


    /**
     * Social link taps log an event, then ask the presenter to build the matching intent.
     * launchIntent is the view method that starts an intent and swallows failures.
     */
    fun onFacebookClick() {
        mPresenter?.logProfileFacebookLinkClicked()
        mPresenter?.createFacebookIntent()
    }

    fun onInstagramClick() {
        mPresenter?.logProfileInstagramLinkClicked()
        mPresenter?.createInstagramIntent()
    }

    fun onYoutubeClick() {
        mPresenter?.logProfileYoutubeLinkClicked()
        mPresenter?.createYoutubeIntent()
    }

    fun onTwitterClick() {
        mPresenter?.logProfileTwitterLinkClicked()
        mPresenter?.createTwitterIntent()
    }

    fun onTiktokClick() {
        mPresenter?.logProfileTiktokLinkClicked()
        mPresenter?.createTiktokIntent()
    }

    fun onSoundcloudClick() {
        mPresenter?.logProfileSoundcloudLinkClicked()
        mPresenter?.createSoundCloudIntent()
    }

    fun onSpotifyClick() {
        mPresenter?.logProfileSpotifyLinkClicked()
        mPresenter?.createSpotifyIntent()
    }

    fun onItunesClick() {
        mPresenter?.logProfileItunesLinkClicked()
        // Shows the Apple Music link inside a one-button dialog instead of launching it. The
        // description text is followed by the stored link.
        val itunesDialog = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            getString(R.string.dialog_itunes_title),
            getString(R.string.dialog_itunes_desciption) + " " +
                    mPresenter?.profile?.socialLinks?.appleMusic,
            getString(R.string.common_yes)
        )
        // Skips the dialog once the parent manager has saved its state.
        if (!parentFragmentManager.isStateSaved) {
            itunesDialog.show(parentFragmentManager, itunesDialog.tag)
        }
    }

    fun onSnaptchatClick() {
        mPresenter?.logProfileSnapchatLinkClicked()
        // Same dialog flow as Apple Music, built with the stored Snapchat link.
        val snapchatDialog = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_valid,
            getString(R.string.dialog_snapchat_title),
            getString(R.string.dialog_snapchat_desciption) + " " +
                    mPresenter?.profile?.socialLinks?.snapchat,
            getString(R.string.common_yes)
        )
        if (!parentFragmentManager.isStateSaved) {
            snapchatDialog.show(parentFragmentManager, snapchatDialog.tag)
        }
    }

    fun onWebsiteClick() {
        mPresenter?.logProfileWebsiteLinkClicked()
        mPresenter?.createWebsiteIntent()
    }

    /**
     * Fixed style name exposed through the overridden property for the playlist listener contract.
     */
    override val playlistStyle: String get() = "horizontal_preview"

    fun pauseProfileItems() {}

    companion object
}
