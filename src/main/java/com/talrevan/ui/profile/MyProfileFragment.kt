package com.talrevan.ui.profile

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.TalrevanProfileCompletedView
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupCreate
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.profile.TalrevanCompleteProfileView
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBarButton
import com.talrevan.keakrcomponents.navigation.buttonbar.OnButtonBarClickListener
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.financial.DownloadUrl
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.financial.Tipper
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Contributor
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils.preventDoubleClick
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.beatupload.BeatUploadActivity
import com.talrevan.ui.dialog.CopyrightConditionDialog
import com.talrevan.ui.messenger.conversation.ConversationListFragment
import com.talrevan.ui.mypurchase.MyBoughtBeatItemListener
import com.talrevan.ui.mypurchase.MyBoughtBeatsAdapter
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment
import com.talrevan.ui.mywallet.MyWalletActivity
import com.talrevan.ui.profile.edit.EditProfileActivity
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment
import com.talrevan.ui.profile.video.VideoProfileFragment
import com.talrevan.ui.promote.PromoteContentActivity
import com.talrevan.ui.quest.create.CreateQuestActivity
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment
import com.talrevan.ui.settings.SettingsFragment
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.studio.beat.BeatsAdapter
import com.talrevan.ui.track.TrackUploadActivity
import com.talrevan.ui.verification.PhoneVerificationActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements MyBoughtBeatItemListener so the purchases adapter built in showLatestPurchases can
 * report download, "more" and item clicks back to this fragment.
 */
class MyProfileFragment(): BaseProfileFragment(), MyProfileMvpView, MyBoughtBeatItemListener {

    companion object {
        val TAG: String = MyProfileFragment::class.java.simpleName
        /**
         * The profile is stored under the "profile" key, and a null profile is accepted and stored
         * as null.
         */
        fun newInstance(profile: Profile?): MyProfileFragment {
            val fragment = MyProfileFragment()
            val args = Bundle()
            args.putParcelable("profile", profile)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject @JvmField var presenter: MyProfilePresenter? = null

    /**
     * Reacts only to the unread-messenger action and ignores any other action. It is registered
     * through LocalBroadcastManager, so only broadcasts sent inside this process reach it.
     */
    private val mBReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if("MainActivity.action.update_messenger_unread" == action){
                updateUnreadMessageIcon()
            }
        }
    }

    // Launcher
    private val createAlbumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result that carries a Playlist under the "album" extra reaches
        // onAlbumCreated. A cancel or a missing extra is dropped silently.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<Playlist?>("album")?.run {
                onAlbumCreated(this)
            }
        }
    }
    /**
     * Like every launcher here, it is registered in a property initializer, so registration
     * happens while the fragment is constructed, which the Activity Result API requires before the
     * fragment is started. A successful beat upload posts code 5 to ProfileEventBus.
     */
    private val uploadBeatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK) {
            ProfileEventBus.sendEvent(5)
        }
    }
    /**
     * The context check comes first because the body calls requireContext(), which throws once the
     * fragment is detached from its host.
     */
    private val chooseBeatFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && context != null) {
            it.data?.data?.let { uri ->
                val mimeType = requireContext().contentResolver.getType(uri)
                // Only the resolver types "audio/mpeg" and "audio/mp3" pass. A null type, or for
                // example "audio/wav", shows the "Invalid file" toast and starts no upload.
                if (mimeType != null && hashSetOf("audio/mpeg", "audio/mp3").contains(mimeType)) {
                    // The picked URI is handed on to the beat upload screen, whose OK result comes
                    // back through uploadBeatLauncher.
                    uploadBeatLauncher.launch(BeatUploadActivity.intentBeatUpload(requireContext(), uri))
                } else {
                    Toast.makeText(context, "Invalid file", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    /**
     * A successful track upload posts code 8 to ProfileEventBus.
     */
    private val uploadTrackLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK) {
            ProfileEventBus.sendEvent(8)
        }
    }
    /**
     * Unlike the beat picker, there is no MIME check here: any returned URI goes straight to the
     * track upload screen.
     */
    private val chooseTrackFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && context != null) {
            it.data?.data?.let { uri ->
                uploadTrackLauncher.launch(TrackUploadActivity.intentTrackUpload(requireContext(), uri))
            }
        }
    }

    /**
     * The order matters. Injection must run before attachView and setPresenter.
     * setPresenter(presenter!!) throws if injection left the field null. The host must be a
     * BaseActivity, because the cast fails otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)!!.apply {
            activityComponent().inject(this@MyProfileFragment)
        }
        presenter?.attachView(this)
        setPresenter(presenter!!)
        // Base initialisation runs only after the presenter has been handed to the base class
        // through setPresenter.
        initBaseProfileFragment()
        initNavBar()
        initLastPurchasesList()

        binding.tvLabelMyPurchaseProfile.setDrillDownClickListener { onClickMyPurchase(it) }
        binding.actionShareMyProfile.setOnClickListener { onShareMyProfile(it) }
        binding.actionMyWallet.setOnClickListener { openMyWallet(it) }
        binding.actionPromote.setOnClickListener { onClickPromote(it) }
        binding.myQuestCreate.setOnClickListener { onClickCreateQuest(it) }
        binding.myQuestMyParticipation.setOnClickListener { onClickQuestDashboard(it) }
        binding.myQuestMyCreation.setOnClickListener { onClickMyQuestCreations(it) }

        // Paired with the unregister in onDestroyView, so the receiver only updates the nav bar
        // while a view binding exists.
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(mBReceiver, IntentFilter("MainActivity.action.update_messenger_unread"))
        }
    }

    /**
     * The parent must be a MenuProfileFragment or null. The nullable cast lets a missing parent
     * skip the call, but a parent of another type would throw.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as MenuProfileFragment?)?.showTransparentMenu(false)
    }

    /**
     * Nested scrolling is off so the list scrolls with the enclosing profile layout. Turning off
     * change animations stops updated rows from cross-fading. The cast assumes the default item
     * animator, which extends SimpleItemAnimator.
     */
    private fun initLastPurchasesList() {
        binding.profilePurchaseRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.profilePurchaseRecyclerView.isNestedScrollingEnabled = false
        (binding.profilePurchaseRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Picks the unread or the default message icon from the PrefsManager flag. It is called both
     * when the nav bar is set up and when the local broadcast arrives.
     */
    fun updateUnreadMessageIcon() {
        binding.navigationBarProfile.setLeftIcon(if(PrefsManager.hasUnreadMessage()) R.drawable.styleguide_icon_24_px_nav_messageunread_default else R.drawable.styleguide_icon_24_px_nav_message_default)
    }

    /**
     * The receiver is unregistered before super, while activity is still reachable. The adapters
     * are detached so the recycler views drop their references to them as the view goes away.
     */
    override fun onDestroyView() {
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mBReceiver)
        }
        // Clear recycler views
        binding.profileBeatsRecyclerView.adapter = null
        binding.profilePurchaseRecyclerView.adapter = null
        binding.profileTracksRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * A null profile is ignored, leaving both the common content and the completion card
     * untouched.
     */
    override fun displayProfileContent(profile: Profile?, refresh: Boolean) {
        profile?.let {
            displayCommonProfileContent(profile, refresh)
            displayCompleteProfileView(profile)
        }
    }

    /**
     * Switches the shared profile layout into owner mode: it shows the owner actions and content,
     * and hides the follow, blocked and tip controls. It then tells the parent menu fragment that
     * loading has finished.
     */
    override fun showMyProfile() {
        binding.linearActionLayoutMyProfile.visibility = View.VISIBLE
        binding.linearActionLayoutProfile.visibility = View.GONE
        binding.layoutFollowProfile.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        binding.layoutBlocked.visibility = View.GONE
        binding.btnTipProfile.visibility = View.GONE
        (parentFragment as MenuProfileFragment?)?.onMenuProfileLoaded()
    }

    /**
     * Only the settings icon is wired here. The title, badges, message icon and edit icon need a
     * profile and are set later in setUpNavBar.
     */
    private fun initNavBar() {
        binding.navigationBarProfile.reset()
        binding.navigationBarProfile.setRightIcon(R.drawable.styleguide_icon_24_px_nav_settings_default)
        binding.navigationBarProfile.setRightIconClickListener { openSettings() }
    }

    /**
     * Requires a non-null profile, because the !! throws otherwise.
     */
    override fun setUpNavBar(profile: Profile?) {
        binding.navigationBarProfile.setTitle(profile!!.username)
        val badges = profile.allBadges()
        binding.navigationBarProfile.setBadges(badges)

        updateUnreadMessageIcon()
        // The left icon opens the conversation list as a child fragment. preventDoubleClick guards
        // against a fast second tap.
        binding.navigationBarProfile.setLeftIconClickListener { v ->
            preventDoubleClick(v)
            addChildFragment(ConversationListFragment.newInstance(), ConversationListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
        binding.navigationBarProfile.setRightSecondaryIcon(R.drawable.styleguide_icon_24_px_misc_edit_default)
        binding.navigationBarProfile.setRightSecondaryIconClickListener{ onEdit(it) }
    }

    /**
     * Builds one checklist task for each section whose completion value is 0. Each task opens the
     * editor at that section, or phone verification for the number task, and logs the card's
     * current percentage. Example: if only bio and phone are missing, there are two tasks, each
     * weighted COMPLETION_DEFAULT_PERCENTAGE. Only the image task uses
     * COMPLETION_IMAGE_PERCENTAGE.
     */
    fun displayCompleteProfileView(profile: Profile?) {
        val tasks = mutableListOf<TalrevanCompleteProfileView.Task>()
        // If the profile or its inner profile is null, the method returns before any view change,
        // so the card keeps its previous state.
        if (profile?.profile == null) return
        if (profile.getPictureCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_image)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    // The third argument is the section key the editor opens on; each task passes
                    // its own key.
                    EditProfileActivity.show(presenter?.profile, activity, "images")
                    // The percentage is read from the card at click time, before any edit can
                    // change it.
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.PHOTO)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button, Profile.COMPLETION_IMAGE_PERCENTAGE))
        }

        if (profile.getCityCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_city)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    EditProfileActivity.show(presenter?.profile, activity, "city")
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.CITY)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button,Profile.COMPLETION_DEFAULT_PERCENTAGE))
        }

        if (profile.getBioCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_bio)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    EditProfileActivity.show(presenter?.profile, activity, "bio")
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.BIO)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button, Profile.COMPLETION_DEFAULT_PERCENTAGE))
        }

        if (profile.getCategoryCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_skills)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    EditProfileActivity.show(presenter?.profile, activity, "skills")
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.SKILLS)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button, Profile.COMPLETION_DEFAULT_PERCENTAGE))
        }

        // The phone task starts verifyAccount instead of the editor. Its result comes back under
        // request code 1.
        if (profile.getPhoneNumberCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_numero)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    verifyAccount()
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.NUMERO)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button, Profile.COMPLETION_DEFAULT_PERCENTAGE))
        }

        if (profile.getSocialinksCompletion == 0) {
            val label: String = resources.getString(R.string.profile_completion_section_reseaux)
            val onSectionClick: OnButtonBarClickListener = object : OnButtonBarClickListener {
                override fun onButtonBarClicked(selected: Boolean) {
                    EditProfileActivity.show(presenter?.profile, activity, "network")
                    presenter?.logProfileCompletionOnClick(binding.completeProfile.getPercentage(), AnalyticsConstants.ProfileCompletionState.SOCIALNETWORKS)
                }
            }
            val button = TalrevanButtonBarButton(label, onSectionClick, false)
            tasks.add(createTask(button,Profile.COMPLETION_DEFAULT_PERCENTAGE))
        }

        // With no tasks left, the "completed" dialog appears only if the card was visible, and the
        // card is then hidden. A later call with the card already hidden shows nothing, so the
        // dialog fires once, on the change from incomplete to complete.
        if (tasks.isEmpty()) {
            if (binding.completeProfile.visibility == View.VISIBLE) {
                TalrevanProfileCompletedView.Builder()
                        .context(requireContext())
                        .avatarUrl(profile.pictureUrl)
                        .title(resources.getString(R.string.profile_completion_completed_title))
                        .subtitle(resources.getString(R.string.profile_completion_completed_text))
                        .build()
                        .show()
                binding.completeProfile.visibility = View.GONE
            }
            return
        }

        // The state listener is set again on every call, so only the latest listener reports
        // collapse changes to the presenter.
        binding.completeProfile.setOnStateChangedLister(object : TalrevanCompleteProfileView.OnStateChangedListener {
            override fun onStateChanged(collapsed: Boolean) {
                presenter?.logProfileCompletionState(collapsed)
            }
        })
        // The card is made visible before setTasks, then filled with the tasks just built.
        binding.completeProfile.visibility = View.VISIBLE
        binding.completeProfile.setTasks(tasks)
    }

    /**
     * Pairs a section button with its weight for the completion card.
     */
    private fun createTask(button: TalrevanButtonBarButton, weight: Int): TalrevanCompleteProfileView.Task {
        return TalrevanCompleteProfileView.Task(button, weight)
    }

    /**
     * Request code 1 is handled in onActivityResult, which refreshes the profile info on
     * RESULT_OK.
     */
    fun verifyAccount() {
        startActivityForResult(PhoneVerificationActivity.intent(requireContext()), 1)
    }

    /**
     * The video section itself is always shown. noVideos needs both an empty or null list and a
     * total of 0. Example: an empty list with total 4 shows the "no video" text, the drill-down
     * and a badge of "4". A non-empty list with total 0 fills the adapter and shows the drill-down
     * only if drillDown is true.
     */
    override fun showVideoContentList(videos: List<IMediaItem>?, total: Int, drillDown: Boolean) {
        val noVideos = videos.isNullOrEmpty() && total == 0
        binding.videoSection.visibility = View.VISIBLE
        if (noVideos) {
            binding.profileMyVideoRecyclerView.visibility = View.GONE
            binding.tvLabelMyVideoProfile.visibility = View.GONE
            binding.tvProfileNoVideo.visibility = View.GONE
        } else {
            if(!videos.isNullOrEmpty()) {
                // mLastContentAdapter is inherited and may be null, in which case the videos are
                // not shown even though the section is visible.
                mLastContentAdapter?.setVideos(videos)
                binding.tvProfileNoVideo.visibility = View.GONE
            } else{
                binding.tvProfileNoVideo.visibility = View.VISIBLE
            }
            binding.profileMyVideoRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyVideoProfile.visibility = View.VISIBLE
            binding.tvLabelMyVideoProfile.showAddButton { onAddVideoClicked(it) }
            binding.tvLabelMyVideoProfile.sectionTitle = getString(R.string.profile_label_my_last_content)
            // The drill-down appears whenever the server reports any videos, even if none were
            // included in this page.
            binding.tvLabelMyVideoProfile.showDrillDown(total > 0 || drillDown)
            binding.tvLabelMyVideoProfile.showTextBadge(total > 0)
            binding.tvLabelMyVideoProfile.setTextBadgeText(total.toString())
        }
    }

    /**
     * A fresh BeatsAdapter is created on every call, even when the list is empty, so later
     * deleteBeat and updateBeat calls act on this adapter. If the presenter is null, the recycler
     * gets whatever adapter the field already held. A missing origin becomes "".
     */
    override fun showBeatsList(beats: MutableList<Beat>?, drillDown: Boolean) {
        val noBeats = beats.isNullOrEmpty()
        presenter?.apply {
            mProfileBeatsAdapter = BeatsAdapter(requireActivity(), mutableListOf(), mBeatItemListener, this.origin ?: "")
            mProfileBeatsAdapter?.playerContext = beatPlayerContext
        }
        binding.profileBeatsRecyclerView.adapter = mProfileBeatsAdapter
        if (noBeats) {
            binding.profileBeatsRecyclerView.visibility = View.GONE
            binding.tvLabelMyInstruProfile.visibility = View.GONE
        } else {
            binding.profileBeatsRecyclerView.visibility = View.VISIBLE
            // beats cannot be null here, because noBeats was false.
            mProfileBeatsAdapter?.setBeats(beats!!)
            binding.tvLabelMyInstruProfile.showAddButton { onAddBeatClicked(it) }
            binding.tvLabelMyInstruProfile.sectionTitle = getString(R.string.profile_label_my_last_beats)
            binding.tvLabelMyInstruProfile.visibility = View.VISIBLE
            binding.tvLabelMyInstruProfile.showDrillDown(drillDown)
        }
    }

    /**
     * Mirrors showBeatsList but uses the track listener and the track player context, and rebuilds
     * mProfileTracksAdapter on each call.
     */
    override fun showTracks(beats: MutableList<Beat>?, drillDown: Boolean) {
        val noTracks = beats.isNullOrEmpty()
        presenter?.apply {
            mProfileTracksAdapter = BeatsAdapter(requireActivity(), mutableListOf(), mTrackItemListener, this.origin ?: "")
            mProfileTracksAdapter?.playerContext = trackPlayerContext
        }
        binding.profileTracksRecyclerView.adapter = mProfileTracksAdapter
        if (noTracks) {
            binding.profileTracksRecyclerView.visibility = View.GONE
            binding.tvLabelMyTracksProfile.visibility = View.GONE
        } else {
            binding.profileTracksRecyclerView.visibility = View.VISIBLE
            mProfileTracksAdapter?.setBeats(beats!!)
            binding.tvLabelMyTracksProfile.showAddButton { onAddTrackClicked(it) }
            binding.tvLabelMyTracksProfile.sectionTitle = getString(R.string.profile_label_my_last_tracks)
            binding.tvLabelMyTracksProfile.visibility = View.VISIBLE
            binding.tvLabelMyTracksProfile.showDrillDown(drillDown)
        }
    }

    /**
     * Unlike beats and tracks, the playlist adapter is reused rather than rebuilt, so its data is
     * replaced through setData.
     */
    override fun showPlaylist(playlists: MutableList<Playlist>?, drillDown: Boolean) {
        if (playlists.isNullOrEmpty()) {
            binding.profilePlaylistRecyclerView.visibility = View.GONE
            binding.tvLabelMyPlaylistProfile.visibility = View.GONE
        } else {
            binding.profilePlaylistRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyPlaylistProfile.visibility = View.VISIBLE
            binding.tvLabelMyPlaylistProfile.showAddButton { onAddPlaylistClicked(it) }
            mPlaylistAdapter?.setData(playlists)
            binding.tvLabelMyPlaylistProfile.sectionTitle = getString(R.string.profile_label_my_last_playlist)
            binding.tvLabelMyPlaylistProfile.showDrillDown(drillDown)
        }
    }

    /**
     * Albums reuse the same Playlist model and their own inherited adapter; the add button
     * launches album creation.
     */
    override fun showAlbums(playlists: MutableList<Playlist>?, drillDown: Boolean) {
        if (playlists.isNullOrEmpty()) {
            binding.profileAlbumRecyclerView.visibility = View.GONE
            binding.tvLabelMyAlbumProfile.visibility = View.GONE
        } else {
            binding.profileAlbumRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyAlbumProfile.visibility = View.VISIBLE
            binding.tvLabelMyAlbumProfile.showAddButton { onAddAlbumClicked(it) }
            mAlbumAdapter?.setData(playlists)
            binding.tvLabelMyAlbumProfile.sectionTitle = getString(R.string.profile_label_my_last_project)
            binding.tvLabelMyAlbumProfile.showDrillDown(drillDown)
        }
    }

    /**
     * The adapter is rebuilt on every call with this fragment as its item listener, and it is
     * attached even when there are no purchases.
     */
    override fun showLatestPurchases(items: MutableList<PurchaseCartItem>?, drillDown: Boolean) {
        val noItem = items.isNullOrEmpty()
        mBoughtBeatAdapter = MyBoughtBeatsAdapter(requireActivity(), this)

        binding.profilePurchaseRecyclerView.adapter = mBoughtBeatAdapter
        if (noItem) {
            binding.profilePurchaseRecyclerView.visibility = View.GONE
            binding.tvLabelMyPurchaseProfile.visibility = View.GONE
        } else {
            binding.profilePurchaseRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyPurchaseProfile.visibility = View.VISIBLE
            mBoughtBeatAdapter?.setPurchaseCartItems(items!!)
            binding.tvLabelMyPurchaseProfile.sectionTitle = getString(R.string.profile_my_purchases_title)
            binding.tvLabelMyPurchaseProfile.showDrillDown(drillDown)
        }
    }

    /**
     * The quest list and the "no quest" text are always hidden here. Only the two counters are
     * shown, and a zero count appears blank. Example: 0 participations shows "" and 3 creations
     * shows "3".
     */
    override fun showQuests(participations: Int, creations: Int) {
        binding.profileQuestRecyclerView.visibility = View.GONE
        binding.tvProfileNoQuest.visibility = View.GONE
        binding.myQuestSection.visibility = View.VISIBLE
        binding.tvLabelQuest.visibility = View.VISIBLE
        binding.tvLabelQuest.sectionTitle = getString(R.string.profile_label_my_quest)

        if(participations == 0) binding.myQuestMyParticipation.setNumber("") else binding.myQuestMyParticipation.setNumber(participations.toString())
        if(creations == 0) binding.myQuestMyCreation.setNumber("") else binding.myQuestMyCreation.setNumber(creations.toString())

        // The quest header never shows a drill-down; navigation goes through the two counter
        // buttons instead.
        binding.tvLabelQuest.showDrillDown(false)
    }

    /**
     * Hides both the list and its header when there are no contributors. Otherwise it feeds the
     * inherited adapter and sets the drill-down from drillDown.
     */
    override fun showTopContributors(contributors: MutableList<Contributor>?, drillDown: Boolean) {
        if (contributors.isNullOrEmpty()) {
            binding.profileTopContributorsRecyclerView.visibility = View.GONE
            binding.tvLabelTopContributors.visibility = View.GONE
        } else {
            binding.profileTopContributorsRecyclerView.visibility = View.VISIBLE
            mContributorsAdapter?.setData(contributors)
            binding.tvLabelTopContributors.sectionTitle = getString(R.string.profile_label_participants)
            binding.tvLabelTopContributors.visibility = View.VISIBLE
            binding.tvLabelTopContributors.showDrillDown(drillDown)
        }
    }

    /**
     * Follows the same show-or-hide rule as the contributors section, but for top tippers.
     */
    override fun showTopTippers(tippers: MutableList<Tipper>?, drillDown: Boolean) {
        if (tippers.isNullOrEmpty()) {
            binding.profileTopTippersRecyclerView.visibility = View.GONE
            binding.tvLabelTopTippersProfile.visibility = View.GONE
        } else {
            binding.profileTopTippersRecyclerView.visibility = View.VISIBLE
            mTopTippersAdapter?.setData(tippers)
            binding.tvLabelTopTippersProfile.sectionTitle = getString(R.string.profile_label_top_tippers)
            binding.tvLabelTopTippersProfile.visibility = View.VISIBLE
            binding.tvLabelTopTippersProfile.showDrillDown(drillDown)
        }
    }

    /**
     * Opens the editor without a section key, unlike the completion tasks, which each pass one.
     */
    fun onEdit(v: View) {
        preventDoubleClick(v)
        EditProfileActivity.show(presenter?.profile, activity)
    }

    /**
     * Does nothing until the presenter holds a profile.
     */
    fun onShareMyProfile(v: View) {
        presenter?.profile?.let { onClickShare(v, it) }
    }

    fun onClickMyPurchase(v: View) {
        preventDoubleClick(v)
        presenter?.logBoughtBeatsSee()
        goToMyBoughtList()
    }

    /**
     * Logs the analytics event, pushes settings as a child fragment, then records the click in
     * TalrevanLog.
     */
    fun openSettings() {
        presenter?.logWamSettings()
        addChildFragment(SettingsFragment.newInstance(), SettingsFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        TalrevanLog.addLog("Clicked : settings (${MyProfileFragment::class.java.simpleName})")
    }

    /**
     * A null origin is passed through unchanged to the wallet screen.
     */
    fun openMyWallet(v: View?) {
        preventDoubleClick(v)
        activity?.let { activity ->
            MyWalletActivity.start(activity, presenter?.origin)
        }
    }

    /**
     * The second argument is null here; no existing content is passed to the studio.
     */
    fun onAddVideoClicked(v: View) {
        preventDoubleClick(v)
        presenter?.logOpenStudio()
        NewStudioActivity.start(activity, null)
    }

    /**
     * The upload check only runs while the fragment is attached to an activity, but the
     * studio-open event is logged either way.
     */
    fun onAddBeatClicked(v: View) {
        preventDoubleClick(v)
        activity?.run {
            presenter?.checkConditionToUploadBeat()
        }
        presenter?.logOpenStudio()
    }

    fun onAddTrackClicked(v: View) {
        preventDoubleClick(v)
        activity?.run {
            presenter?.checkConditionToUploadTrack()
        }
        presenter?.logOpenStudio()
    }

    override fun verifyNumberDialog() {
        activity?.run {
            val title = getString(R.string.beat_upload_page_dialog_title)
            val content = getString(R.string.beat_upload_page_dialog_content)
            val positiveBtnText = getString(R.string.beat_upload_page_dialog_positive_button_text)
            val negativeBtnText = getString(R.string.beat_upload_page_dialog_negative_button_text)
            val dialog = PopupTwoButton.newInstance(
                    R.drawable.styleguide_illustration_info,
                    title,
                    content,
                    positiveBtnText,
                    negativeBtnText
            )
            dialog.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            this@MyProfileFragment.startActivityForResult(PhoneVerificationActivity.intent(requireContext()), 6)
                        }
                    })
            // The dialog is skipped once the manager has saved its state, because committing a
            // dialog after onSaveInstanceState throws IllegalStateException.
            if(!this@MyProfileFragment.parentFragmentManager.isStateSaved) {
                dialog.show(this@MyProfileFragment.parentFragmentManager, dialog.tag)
            }
        }
    }

    /**
     * Opens a one-field dialog for the playlist name. TextUtils.isEmpty is true for null or "", so
     * a name made only of spaces still passes and is sent to createPlaylist.
     */
    fun onAddPlaylistClicked(v: View) {
        preventDoubleClick(v)
        presenter?.logPlaylistCreate()
        val dialog = PopupCreate.newInstance(
                R.drawable.styleguide_illustration_playlist,
                getString(R.string.playlist_create_title),
                "",
                getString(R.string.playlist_create_message),
                getString(R.string.playlist_create_placeHolder),
                getString(R.string.commun_ok),
                getString(R.string.common_cancel),
                null
        )
        dialog.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked(formText: String): Boolean {
                // An empty name shows a form error and returns false; a non-empty name asks the
                // presenter to create the playlist and returns true.
                if(TextUtils.isEmpty(formText)) {
                    dialog.showFormError(getString(R.string.playlist_create_errorEmpty))
                    return false
                }else {
                    presenter?.createPlaylist(formText)
                    return true
                }
            }
        })
        // The dialog is only shown when the fragment is attached and its state is not yet saved.
        if (isAdded && !isStateSaved) {
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    /**
     * The result comes back through createAlbumLauncher. The transition override follows launch so
     * the new screen slides up from the bottom with no exit animation.
     */
    fun onAddAlbumClicked(v: View) {
        preventDoubleClick(v)
        presenter?.logAlbumCreate()
        activity?.run {
            createAlbumLauncher.launch(CreateAlbumActivity.newIntent(this))
            overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    /**
     * Requests openable audio of type audio/mpeg through a chooser. The provider's reported type
     * is checked again in chooseBeatFileLauncher before any upload starts.
     */
    private fun startSelectBeatFile() {
        TalrevanLog.logItemClicked("upload beat (${MyProfileFragment::class.java.simpleName})")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mpeg")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        chooseBeatFileLauncher.launch(Intent.createChooser(intent, ""))
    }

    /**
     * Uses ACTION_OPEN_DOCUMENT, whereas the beat picker uses ACTION_GET_CONTENT. The returned URI
     * is not type-checked afterwards.
     */
    fun startSelectTrackFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setDataAndType(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "audio/mpeg")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        chooseTrackFileLauncher.launch(Intent.createChooser(intent, ""))
    }

    /**
     * Handles the older request codes started with startActivityForResult: 1 comes from the
     * checklist phone task, 6 from the upload verify dialog and 126 from quest creation. Non-OK
     * results for codes 1 and 6 are dropped without calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.refreshProfileInfo()
                }
            }
            6 -> {
                if(resultCode == Activity.RESULT_OK) {
                    showBeatConditionsPop()
                    presenter?.refreshProfileInfo()
                }
            }
            126 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.refreshProfileInfo()
                    // The no-argument Handler binds to the calling thread's looper, so
                    // openAllQuests runs there 300 ms after the refresh is requested.
                    Handler().postDelayed({
                        openAllQuests()
                    }, 300)
                }
                // Code 126 still forwards to super, which other codes also reach through the else
                // branch.
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Confirms creation with a long snackbar, then inserts the playlist into the reused adapter at
     * the argument 3. A null playlist throws at the !!.
     */
    override fun onPlaylistCreated(playlist: Playlist?) {
        SnackbarBuilder(binding.rootContainerProfile)
            .message(getString(R.string.playlist_create_succeed))
            .duration(Snackbar.LENGTH_LONG)
            .build()
            .show()
        mPlaylistAdapter?.insertOrdinaryPlaylist(playlist!!, 3)
    }

    /**
     * Same as onPlaylistCreated but for albums, with a short snackbar and the album adapter.
     */
    fun onAlbumCreated(playlist: Playlist?) {
        SnackbarBuilder(binding.rootContainerProfile)
            .message(getString(R.string.album_create_succeed))
            .duration(Snackbar.LENGTH_SHORT)
            .build()
            .show()
        mAlbumAdapter?.insertOrdinaryPlaylist(playlist!!, 3)
    }

    /**
     * The tooltip only appears when the host is a MainActivity. The first-open preference is
     * cleared in every case.
     */
    override fun showGoToStudio() {
        (activity as? MainActivity)?.showTooltipStudio()
        PrefsManager.setIsFirstProfileOpen(false)
    }

    /**
     * Walks the child back stack from the top. If it reaches the pending-video entry, it
     * re-resumes that fragment and stops. If it reaches the video profile entry, it pushes a
     * pending-video fragment above it. Any other entry is popped. Example: [VideoProfile,
     * Settings] pops Settings and then pushes PendingVideo. If every entry is popped without a
     * match, nothing is added.
     */
    fun goToPendingVideo() {
        if (isAdded && childFragmentManager.backStackEntryCount > 0) {
            val childFM = childFragmentManager
            for (i in childFragmentManager.backStackEntryCount -1 downTo 0) {
                val backEntry = childFM.getBackStackEntryAt(i)
                val tag = backEntry.name
                if (tag == PendingVideoProfileFragment.TAG) {
                    val backToFragment = childFM.findFragmentByTag(tag)
                    // onResume is called directly on the found fragment rather than through a
                    // lifecycle change. A missing fragment is only logged.
                    backToFragment?.onResume()?: Timber.e("goToPendingVideo Fragment null")
                    return
                } else if (tag == VideoProfileFragment.TAG) {
                    addChildFragment(PendingVideoProfileFragment.newInstance(presenter?.profile?.id), PendingVideoProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
                    return
                } else {
                    childFragmentManager.popBackStack()
                    // The pop is executed at once so the next iteration reads the updated stack.
                    childFragmentManager.executePendingTransactions()
                }
            }
        } else {
            addChildFragment(PendingVideoProfileFragment.newInstance(presenter?.profile?.id), PendingVideoProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
        }
    }

    /**
     * Targets the adapter created by the latest showBeatsList call; a null ID throws at the !!.
     */
    override fun deleteBeat(beatId: String?) {
        mProfileBeatsAdapter?.deleteBeat(beatId!!)
    }

    override fun updateBeat(beat: Beat?) {
        mProfileBeatsAdapter?.updateBeat(beat!!)
    }

    /**
     * Track deletion and update use the track adapter but the same Beat model and adapter methods
     * as beats.
     */
    override fun deleteTrack(beatId: String?) {
        mProfileTracksAdapter?.deleteBeat(beatId!!)
    }

    override fun updateTrack(beat: Beat?) {
        mProfileTracksAdapter?.updateBeat(beat!!)
    }

    /**
     * Adds one menu entry for each download URL, using each entry's name and url. Every entry logs
     * a "Beat" download and asks the presenter to fetch that URL. A null or empty list opens no
     * menu.
     */
    override fun onClickDownload(item: PurchaseCartItem) {
        val downloadUrls: List<DownloadUrl>? = item.downloadUrls
        if (!downloadUrls.isNullOrEmpty()) {
            val actionMenu = ActionMenu()
            actionMenu.apply {
                downloadUrls.forEach { (name, url) ->
                    val text = this@MyProfileFragment.getString(R.string.my_purchases_action_download_media, name)
                    addItem(text, R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                                override fun onItemClick() {
                                    presenter?.logMarketplaceDownload("Beat", item)
                                    presenter?.downloadFile(url)
                                }
                            })
                }
                // The menu is only shown while the fragment is attached.
                if(this@MyProfileFragment.isAdded) {
                    show(this@MyProfileFragment.parentFragmentManager, null)
                }
            }
        }
    }

    /**
     * Adds up to four entries, in this order: contact the beatmaker when the content is a Beat
     * with a beatMaker, invoice, contract, and copy link when the Beat has a slug. Each download
     * entry logs its own label before downloading.
     */
    override fun onClickMore(item: PurchaseCartItem) {
        val actionMenu = ActionMenu()
        actionMenu.apply {
            val content = item.content;
            if (content is Beat && content.beatMaker != null) {
                val beatmaker = (item.content as Beat?)?.beatMaker
                val text = this@MyProfileFragment.getString(R.string.my_purchases_action_contact_beatmaker, beatmaker?.username)
                addItem(text, R.drawable.styleguide_icon_24_px_action_send_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                // Builds a mailto URI from the item's contact email and lets the
                                // user pick a mail app. The menu label is reused as the chooser
                                // title.
                                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.beatmakerContactEmail, null))
                                this@MyProfileFragment.startActivity(Intent.createChooser(emailIntent, text))
                            }
                        })
            }
            if (!item.invoiceUrl.isNullOrEmpty()) {
                val text = this@MyProfileFragment.getString(R.string.my_purchases_action_download_invoice)
                addItem(text, R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                presenter?.logMarketplaceDownload("Bill", item)
                                presenter?.downloadFile(item.invoiceUrl)
                            }
                        })
            }
            if (!item.contractUrl.isNullOrEmpty()) {
                val text = this@MyProfileFragment.getString(R.string.my_purchases_action_download_contract)
                addItem(text, R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                presenter?.logMarketplaceDownload("Contract", item)
                                presenter?.downloadFile(item.contractUrl)
                            }
                        })
            }
            if (content is Beat && !(content.provideSlug().isNullOrEmpty())) {
                val text = this@MyProfileFragment.getString(R.string.share_copy_link)
                addItem(text, R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                            override fun onItemClick() {
                                // Copies a share link built with the beat's affiliation token,
                                // then confirms with a toast. It does nothing once the context is
                                // gone.
                                this@MyProfileFragment.context?.let { context ->
                                    DeviceUtils.copyToClipboard(context, ShareUtils.buildShareBeatLink((item.content as Beat?), (item.content as Beat?)?.affiliationToken))
                                    Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
            if(this@MyProfileFragment.isAdded) {
                show(this@MyProfileFragment.parentFragmentManager, null)
            }
        }
    }

    /**
     * getQuantityText picks the plural form from total, so for example 1 and 5 may use different
     * wording while the number field shows the digits.
     */
    override fun updateFollowing(total: Int) {
        binding.tvSubscriptionProfile.text = resources.getQuantityText(R.plurals.count_profile_followings, total)
        binding.tvNumberSubscriptionProfile.text = total.toString()
    }

    override fun createShareProfileReceiverIntent(): Intent {
        return ExternalShareReceiver.createShareMyProfileReceiverIntent(activity)
    }

    fun goToMyBoughtList() {
        addChildFragment(MyBoughtBeatsFragment.newInstance(), MyBoughtBeatsFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * Opens the purchased beat's page as a child fragment, with the profile page as the analytics
     * origin.
     */
    override fun onClickItem(beatID: String) {
        addChildFragment(BeatContentFragment.newInstance(beatID, AnalyticsConstants.Origin.MY_PROFILE_PAGE), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    override fun showBeatConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this, "https://help.app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-",object : CopyrightConditionDialog.CopyrightConditionListener {
                    override fun onConfirm() {
                        startSelectBeatFile()
                    }
                })
    }

    /**
     * Same popup and help article as for beats, but confirming starts the track file picker.
     */
    override fun showTrackConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this, "https://help.app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-",object : CopyrightConditionDialog.CopyrightConditionListener {
                    override fun onConfirm() {
                        startSelectTrackFile()
                    }
                })
    }

    override fun showPromoteButton(isVisible: Boolean) {
        binding.actionPromote.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The presenter decides what happens next; showPromoteOptionsCurtain is the view callback that
     * opens the choice menu.
     */
    fun onClickPromote(view: View) {
        preventDoubleClick(view)
        presenter?.checkPromoteOptions()
    }

    /**
     * Offers two entries, promote a video or promote a beat. The menu is shown only when the
     * fragment is attached and its state is not yet saved.
     */
    override fun showPromoteOptionsCurtain() {
        val actionMenu = ActionMenu()
        actionMenu.apply {
            val videoTitle = this@MyProfileFragment.getString(R.string.promote_content_video_alert_title)
            addItem(videoTitle, R.drawable.styleguide_icon_24_px_action_camera, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            openPromoteVideo()
                        }
                    })

            val beatTitle = this@MyProfileFragment.getString(R.string.promote_content_beat_alert_title)
            addItem(beatTitle, R.drawable.styleguide_icon_24_px_misc_beat_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            openPromoteBeat()
                        }
                    })
            if(this@MyProfileFragment.isAdded && !this@MyProfileFragment.isStateSaved)
                show(this@MyProfileFragment.parentFragmentManager, null)
        }
    }

    /**
     * "beats" and "keaks" are the content-type keys passed to PromoteContentActivity, together
     * with the presenter's origin or "".
     */
    override fun openPromoteBeat() {
        PromoteContentActivity.start(this, "beats", presenter?.origin ?: "")
    }

    override fun openPromoteVideo() {
        PromoteContentActivity.start(this, "keaks", presenter?.origin ?: "")
    }

    /**
     * Uses request code 126, so a successful creation refreshes the profile and then opens all
     * quests 300 ms later.
     */
    fun onClickCreateQuest(view: View) {
        preventDoubleClick(view)
        presenter?.logWamDealCreate()
        CreateQuestActivity.startForResult(this, 126)
    }

    fun onClickQuestDashboard(view: View) {
        preventDoubleClick(view)
        presenter?.logDealNavigationDashboard()
        openMyQuestDashboard()
    }

    /**
     * Pushes the quest dashboard as a child fragment under a literal tag.
     */
    fun openMyQuestDashboard() {
        addChildFragment(QuestDashboardPagerFragment.newInstance(), "QuestDashboardPagerFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * The "my creations" counter reuses the inherited see-all-quests handler rather than opening
     * the dashboard.
     */
    fun onClickMyQuestCreations(view: View) {
        preventDoubleClick(view)
        onSeeAllQuestsClicked(view)
    }
}
