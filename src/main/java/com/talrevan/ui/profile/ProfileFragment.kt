/*
 * Renders a profile screen whose content, relationship state and actions are driven by an injected
 * presenter that calls back into the view methods here. The presenter is injected and attached in
 * onViewCreated and then handed to the base fragment, and only after that is the base setup run.
 * Taps on follow, notification, battle, tip, unblock and the more menu go to the presenter. For
 * anonymous accounts, follow, tip and more are instead stored as a pending action on
 * PendingActionEventBus before the authentication menu opens. A tip opens TipCurtain, and a
 * successful result comes back through onActivityResult as presenter.onTipSuccess.
 */
package com.talrevan.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.Relationships
import com.talrevan.models.financial.Tipper
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.quest.OnQuestClickListener
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.studio.NewStudioActivity
import com.talrevan.ui.studio.beat.BeatsAdapter
import com.talrevan.ui.tip.TipCurtain

import java.util.ArrayList

import javax.inject.Inject

/**
 * Adds the other-profile behaviour on top of BaseProfileFragment: follow state, blocked layouts,
 * the more menu and tipping. It shares the binding and the section adapters with that base class.
 */
class ProfileFragment : BaseProfileFragment(), ProfileMvpView {

    /**
     * Each factory stores one way to identify the profile in the arguments bundle, under the key
     * userId, userSlug or profile. The redirect variant also adds the boolean
     * redirect_to_beat_list.
     */
    companion object {
        @JvmField
        val TAG: String = ProfileFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(userId: String?): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            // A null id is stored as a null string value under the key, not omitted.
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceBySlug(userSlug: String?): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString("userSlug", userSlug)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(profile: Profile?): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            // Profile must be Parcelable for putParcelable to accept it.
            args.putParcelable("profile", profile)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(userId: String?, redirectToBeatList: Boolean): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putBoolean("redirect_to_beat_list", redirectToBeatList)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The field is filled by field injection in onViewCreated, so it is null before that point;
     * every other use goes through ?. for this reason.
     */
    @JvmField
    @Inject
    var presenter: ProfilePresenter? = null

    /**
     * The order matters: injection must run before attachView and setPresenter. The cast in
     * setPresenter throws if injection left the presenter null. initBaseProfileFragment runs after
     * the presenter is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        presenter?.attachView(this)
        setPresenter(presenter as BaseProfilePresenter<*>)

        initBaseProfileFragment()
        initNavBar()
        hideLastPurchasesList()

        binding.btnFollowProfile.setOnClickListener { onToggleFollowClick(it) }
        binding.btnUnfollowProfile.setOnClickListener { onToggleFollowClick(it) }
        binding.imgBattleProfile.setOnClickListener { onBattleClicked(it) }
        binding.imgNotifProfile.setOnClickListener { onToggleNotificationClicked(it) }
        binding.btnAllowUser.setOnClickListener { unblockUser(it) }
        binding.btnTipProfile.setOnClickListener { tipProfile(it) }
        // Both donation views hide themselves when their animation ends, so the display methods
        // only need to make them visible and start playback.
        binding.donationAnimationLarge.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding.donationAnimationLarge.visibility = View.GONE
            }
        })
        binding.donationAnimationMini.setListener(object : BaseDonation.DonationAnimationListener {
            override fun onAnimationEnd() {
                binding.donationAnimationMini.visibility = View.GONE
            }
        })
    }

    /**
     * The beats adapter is built with requireActivity(). Clearing it here, before super tears the
     * view down, detaches it from the RecyclerView.
     */
    override fun onDestroyView() {
        binding.profileBeatsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The action menu also calls this, passing a null view. Either way, the battle start is logged
     * before the presenter is asked to start the battle.
     */
    fun onBattleClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        presenter?.logProfileBattleStart()
        presenter?.onStartBattle()
    }

    /**
     * Logs the studio opening, then launches the studio in battle mode for the given profile.
     */
    override fun redirectToBattle(profile: Profile?) {
        presenter?.logOpenStudio()
        NewStudioActivity.startBattle(activity, profile)
    }

    override fun displayProfileContent(profile: Profile?, refresh: Boolean) {
        // The !! throws if the presenter passes a null profile.
        displayCommonProfileContent(profile!!, refresh)
    }

    /**
     * Switches from the blocked layout back to the content layout. When relationships is null,
     * only those two visibilities change. If the viewer follows this user, the action row is
     * shown; otherwise the follow button is shown, with the ambassador message button when the
     * role rule allows it.
     */
    override fun showOtherProfile(relationships: Relationships?, canBattle: Boolean) {
        binding.layoutContent.visibility = View.VISIBLE
        binding.layoutBlocked.visibility = View.GONE
        if (relationships != null) {
            val myProfile = UserManager.getMyCachedProfile()
            val following = presenter?.isFollowing() ?: false
            if (following) {
                binding.linearActionLayoutProfile.visibility = View.VISIBLE
                binding.layoutFollowProfile.visibility = View.GONE
            } else {
                binding.linearActionLayoutProfile.visibility = View.GONE
                binding.layoutFollowProfile.visibility = View.VISIBLE
                binding.ambassadorMessageBtn.visibility =
                    if (shouldShowAmbassadorRoleLayout(
                            myProfile,
                            presenter?.profile
                        )
                    ) View.VISIBLE else View.GONE
            }
            // Kotlin binds && tighter than ||, so the icon shows when the ambassador rule holds or
            // the follow is mutual. Example: isFollower true and isFollowing false, with no
            // ambassador on either side, hides the icon.
            binding.imgMessageProfile.visibility =
                if (shouldShowAmbassadorRoleLayout(
                        myProfile,
                        presenter?.profile
                    ) || relationships.isFollower && relationships.isFollowing
                ) View.VISIBLE else View.GONE
            binding.imgBattleProfile.visibility = if (canBattle) View.VISIBLE else View.GONE
            // The notification bell reflects subscribedToNotifications straight from the
            // relationships the presenter supplied.
            binding.imgNotifProfile.setIcon(if (relationships.subscribedToNotifications) R.drawable.styleguide_icon_24_px_nav_alert_active else R.drawable.styleguide_icon_24_px_nav_alert_default)
        }
    }

    /**
     * Returns true when the viewer holds AMBASSADOR, or when the viewer exists and the viewed
     * profile holds it. A null viewer always gives false. Example: a non-ambassador viewer looking
     * at an ambassador gives true. The !! throws only if the viewer is non-null, lacks the role,
     * and the viewed profile is null.
     */
    private fun shouldShowAmbassadorRoleLayout(
        myProfile: Profile?,
        profile: Profile?
    ): Boolean {
        return if (myProfile?.hasRole("AMBASSADOR") == true || myProfile != null && profile!!.hasRole(
                "AMBASSADOR"
            )
        ) true else false;
    }

    /**
     * Layout for when the viewer has blocked this user. The unblock button is shown, the follow,
     * action, social and own-profile rows are hidden, and any block spinner is stopped. The nested
     * profile must be non-null for the username.
     */
    override fun displayIsBlockedProfile(profile: ProfileContent) {
        binding.layoutContent.visibility = View.GONE
        binding.layoutBlocked.visibility = View.VISIBLE
        binding.contentLoadingProgressBarProfileBlocked.visibility = View.GONE
        binding.btnAllowUser.visibility = View.VISIBLE
        binding.linearActionLayoutProfile.visibility = View.GONE
        binding.layoutFollowProfile.visibility = View.GONE
        binding.layoutSocialSection.visibility = View.GONE
        binding.linearActionLayoutMyProfile.visibility = View.GONE
        binding.tvUserBlocked.visibility = View.VISIBLE
        binding.tvUserBlocked.text = getString(
            R.string.profile_message_isblocked,
            profile.profile!!.username
        )
    }

    /**
     * Layout for when this user has blocked the viewer. The unblock button is hidden because the
     * viewer cannot lift that block.
     */
    override fun displayHasBlockedMe(profile: ProfileContent) {
        binding.layoutContent.visibility = View.GONE
        binding.layoutBlocked.visibility = View.VISIBLE
        binding.btnAllowUser.visibility = View.GONE
        binding.tvUserBlocked.visibility = View.VISIBLE
        binding.tvUserBlocked.text = getString(
            R.string.profile_message_hasblockedme,
            profile.profile!!.username
        )
    }

    /**
     * The nav bar is reset before the back icon is set. Back goes to the parent
     * MenuProfileFragment when nested inside one, and otherwise to the activity.
     */
    private fun initNavBar() {
        binding.navigationBarProfile.reset()
        binding.navigationBarProfile.setLeftIcon(R.drawable.styleguide_icon_24_px_arrow_left_default)
        binding.navigationBarProfile.setLeftIconClickListener {
            if (parentFragment is MenuProfileFragment) {
                val menuProfileFragment = parentFragment as MenuProfileFragment?
                menuProfileFragment!!.onBackPressed()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Purchases are never shown on this screen, so both the list and its label are hidden
     * unconditionally.
     */
    private fun hideLastPurchasesList() {
        binding.profilePurchaseRecyclerView.visibility = View.GONE
        binding.tvLabelMyPurchaseProfile.visibility = View.GONE
    }

    /**
     * Title and badges come from the profile; the !! throws on null. The share icon passes the
     * same profile to onClickShare.
     */
    override fun setUpNavBar(profile: Profile?) {
        binding.navigationBarProfile.setTitle(profile!!.username)
        val badges = profile.allBadges()
        binding.navigationBarProfile.setBadges(badges)

        binding.navigationBarProfile.setRightSecondaryIcon(R.drawable.styleguide_icon_24_px_action_share_default)
        binding.navigationBarProfile.setRightSecondaryIconClickListener { onClickShare(it, profile) }
        binding.navigationBarProfile.setRightIcon(R.drawable.styleguide_icon_24_px_nav_more_default)
        binding.navigationBarProfile.setRightIconClickListener {
            // An anonymous account records action_more_button as the pending action and subscribes
            // the presenter to the bus before showing authentication. Otherwise the presenter
            // handles the tap directly, and may call createActionMenu.
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.updatePendingAction("action_more_button")
                presenter?.subscribeToProfilePendingActionBus()
                showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.USER_MORE, null, null)
            } else
                presenter?.rightActionClick()
        }
    }

    /**
     * Stops the spinner started by the block or unblock confirmation. messageId is a string
     * resource id, shown in a long toast.
     */
    override fun displayBlockedSuccessMessage(messageId: Int) {
        binding.contentLoadingProgressBarProfileBlocked.visibility = View.GONE
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
    }

    override fun showVideoContentList(
        videoList: List<IMediaItem>,
        showSeeAllArrow: Boolean
    ) {
        // Sections are not filled while the presenter is absent.
        if (presenter == null) {
            return
        }
        // An empty list hides the whole video section, including the empty-state text.
        if (videoList.isNullOrEmpty()) {
            binding.videoSection.visibility = View.GONE
            binding.profileMyVideoRecyclerView.visibility = View.GONE
            binding.tvLabelMyVideoProfile.visibility = View.GONE
            binding.tvProfileNoVideo.visibility = View.GONE
        } else {
            binding.videoSection.visibility = View.VISIBLE

            mLastContentAdapter?.setVideos(videoList)
            binding.profileMyVideoRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyVideoProfile.visibility = View.VISIBLE
            binding.tvLabelMyVideoProfile.sectionTitle =
                getString(R.string.profile_label_last_content)
            binding.tvLabelMyVideoProfile.showDrillDown(showSeeAllArrow)
        }
    }

    override fun showBeatsList(beatItems: List<Beat>?, showSeeAllArrow: Boolean) {
        // A fresh adapter is built on each call, starting empty and then filled by setBeats. If
        // the presenter is null, the previously assigned adapter, possibly null, is reattached. A
        // null origin becomes an empty string.
        presenter?.let { baseProfilePresenter ->
            mProfileBeatsAdapter =
                BeatsAdapter(
                    requireActivity(),
                    ArrayList(),
                    mBeatItemListener,
                    baseProfilePresenter.origin ?: ""
                ).apply { playerContext = baseProfilePresenter.beatPlayerContext }
        }
        // The adapter is attached before the emptiness check, so an empty list still leaves an
        // empty adapter on the hidden list.
        binding.profileBeatsRecyclerView.adapter = mProfileBeatsAdapter

        if (beatItems.isNullOrEmpty()) {
            binding.profileBeatsRecyclerView.visibility = View.GONE
            binding.tvLabelMyInstruProfile.visibility = View.GONE
        } else {
            binding.profileBeatsRecyclerView.visibility = View.VISIBLE
            mProfileBeatsAdapter?.setBeats(beatItems)
            binding.tvLabelMyInstruProfile.sectionTitle =
                getString(R.string.profile_label_last_beats)
            binding.tvLabelMyInstruProfile.visibility = View.VISIBLE
            binding.tvLabelMyInstruProfile.showDrillDown(showSeeAllArrow)
        }
    }

    override fun showTracks(trackItems: MutableList<Beat>, showSeeAllArrow: Boolean) {
        // Same as the beats section, but with the track listener and the presenter's track player
        // context, kept apart from beats.
        presenter?.let { baseProfilePresenter ->
            mProfileTracksAdapter =
                BeatsAdapter(
                    requireActivity(),
                    ArrayList(),
                    mTrackItemListener,
                    baseProfilePresenter.origin ?: ""
                ).apply { playerContext = baseProfilePresenter.trackPlayerContext }
        }
        binding.profileTracksRecyclerView.adapter = mProfileTracksAdapter

        if (trackItems.isNullOrEmpty()) {
            binding.profileTracksRecyclerView.visibility = View.GONE
            binding.tvLabelMyTracksProfile.visibility = View.GONE
        } else {
            binding.profileTracksRecyclerView.visibility = View.VISIBLE
            mProfileTracksAdapter?.setBeats(trackItems)
            binding.tvLabelMyTracksProfile.sectionTitle =
                getString(R.string.profile_label_last_tracks)
            binding.tvLabelMyTracksProfile.visibility = View.VISIBLE
            binding.tvLabelMyTracksProfile.showDrillDown(showSeeAllArrow)
        }
    }

    /**
     * Fills the existing playlist adapter; ?. skips setData when no adapter exists, yet the
     * section is still made visible.
     */
    override fun showPlaylist(playLists: List<Playlist>, showSeeAllArrow: Boolean) {
        if (playLists.isNullOrEmpty()) {
            binding.profilePlaylistRecyclerView.visibility = View.GONE
            binding.tvLabelMyPlaylistProfile.visibility = View.GONE
        } else {
            binding.profilePlaylistRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyPlaylistProfile.visibility = View.VISIBLE
            mPlaylistAdapter?.setData(playLists)
            binding.tvLabelMyPlaylistProfile.sectionTitle =
                getString(R.string.profile_label_last_playlist)
            binding.tvLabelMyPlaylistProfile.showDrillDown(showSeeAllArrow)
        }
    }

    /**
     * Albums reuse the Playlist model but show the project label.
     */
    override fun showAlbums(albums: List<Playlist>, showSeeAllArrow: Boolean) {
        if (albums.isNullOrEmpty()) {
            binding.profileAlbumRecyclerView.visibility = View.GONE
            binding.tvLabelMyAlbumProfile.visibility = View.GONE
        } else {
            binding.profileAlbumRecyclerView.visibility = View.VISIBLE
            binding.tvLabelMyAlbumProfile.visibility = View.VISIBLE
            mAlbumAdapter?.setData(albums)
            binding.tvLabelMyAlbumProfile.sectionTitle =
                getString(R.string.profile_label_last_project)
            binding.tvLabelMyAlbumProfile.showDrillDown(showSeeAllArrow)
        }
    }

    /**
     * Unlike the other sections, the quest label always stays visible. An empty list shows
     * placeholder text with the username, or an empty name when unknown. myQuestSection is hidden
     * on both paths.
     */
    override fun showQuests(questList: List<Quest>?, showSeeAllArrow: Boolean) {
        binding.myQuestSection.visibility = View.GONE
        if (questList.isNullOrEmpty()) {
            binding.tvProfileNoQuest.visibility = View.VISIBLE;
            binding.tvProfileNoQuest.text =
                getString(
                    R.string.profile_no_quests,
                    presenter?.profileContent?.profile?.username ?: ""
                );
            binding.profileQuestRecyclerView.visibility = View.GONE
        } else {
            binding.tvProfileNoQuest.visibility = View.GONE
            binding.profileQuestRecyclerView.visibility = View.VISIBLE
            mQuestsAdapter?.setData(questList)
            // The click listener is reset on every call. It opens quest details with the quest id
            // and the presenter's origin.
            mQuestsAdapter?.setQuestClickListener(object : OnQuestClickListener {
                override fun onQuestClick(quest: Quest) {
                    QuestDetailActivity.start(this@ProfileFragment, quest.id, presenter?.origin)
                }
            })
        }
        binding.tvLabelQuest.sectionTitle = getString(R.string.profile_label_quest)
        binding.tvLabelQuest.visibility = View.VISIBLE
        binding.tvLabelQuest.showDrillDown(showSeeAllArrow)
    }

    override fun showTopContributors(
        contributors: MutableList<Contributor>,
        showSeeAllArrow: Boolean
    ) {
        // An empty list hides both the contributors list and its label.
        if (contributors.isNullOrEmpty()) {
            binding.profileTopContributorsRecyclerView.visibility = View.GONE
            binding.tvLabelTopContributors.visibility = View.GONE
        } else {
            binding.profileTopContributorsRecyclerView.visibility = View.VISIBLE
            mContributorsAdapter?.setData(contributors)
            binding.tvLabelTopContributors.sectionTitle =
                getString(R.string.profile_label_participants)
            binding.tvLabelTopContributors.visibility = View.VISIBLE
            binding.tvLabelTopContributors.showDrillDown(showSeeAllArrow)
        }
    }

    override fun showTopTippers(tippers: MutableList<Tipper>, showSeeAllArrow: Boolean) {
        // An empty list hides both the tippers list and its label.
        if (tippers.isNullOrEmpty()) {
            binding.profileTopTippersRecyclerView.visibility = View.GONE
            binding.tvLabelTopTippersProfile.visibility = View.GONE
        } else {
            binding.profileTopTippersRecyclerView.visibility = View.VISIBLE
            mTopTippersAdapter?.setData(tippers)
            binding.tvLabelTopTippersProfile.sectionTitle =
                getString(R.string.profile_label_top_tippers)
            binding.tvLabelTopTippersProfile.visibility = View.VISIBLE
            binding.tvLabelTopTippersProfile.showDrillDown(showSeeAllArrow)
        }
    }

    override fun showFirstFollowingAlert() {
        // post defers the work until after layout. Without it, getLocationInWindow could return
        // the initial zeros and place the tooltip wrongly. The tooltip only appears when the host
        // is MainActivity; location holds x then y in window coordinates.
        binding.linearActionLayoutProfile.post {
            val location = intArrayOf(0, 0)
            binding.imgNotifProfile.getLocationInWindow(location)
            val mainActivity: MainActivity? = getActivity() as? MainActivity
            mainActivity?.showTooltipProfileAlert(location)
        }
    }

    /**
     * Both the follow and unfollow buttons route here. Engagement is logged before the account
     * check, so it is recorded for anonymous users too.
     */
    fun onToggleFollowClick(view: View?) {
        ViewUtils.preventDoubleClick(view)
        presenter?.logContentEngaged();
        // The anonymous path saves action_subscribe_profile as the pending action instead of
        // toggling.
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_subscribe_profile")
            presenter?.subscribeToProfilePendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.USER_SUBSCRIBE, null, null)
        } else {
            presenter?.toggleFollow()
        }
    }

    /**
     * The icon is updated optimistically before the server answers. Example: currently subscribed
     * (true) gives action false, so the presenter is asked to unsubscribe and the default bell is
     * shown. Without relationships nothing happens.
     */
    fun onToggleNotificationClicked(view: View?) {
        ViewUtils.preventDoubleClick(view)
        val profile = presenter?.profile
        val relationships = profile?.relationships
        if (relationships != null) {
            val isSubscribedToNotifications =
                presenter?.profile?.relationships?.subscribedToNotifications ?: false
            val action = isSubscribedToNotifications.not()
            presenter?.followerNotification(action)
            binding.imgNotifProfile.setIcon(if (action) R.drawable.styleguide_icon_24_px_nav_alert_active else R.drawable.styleguide_icon_24_px_nav_alert_default)
        }
    }

    override fun onNotificationSubscribeChange(subscribed: Boolean, userName: String?) {
        // The popup is shown only while the fragment is attached and its state is not saved.
        // Showing it after state is saved would raise IllegalStateException.
        if (isAdded && !isStateSaved) {
            PopupFeedback.show(
                R.drawable.styleguide_icon_40_px_misc_l_feedback,
                if (subscribed) getString(
                    R.string.profile_notification_subscribe_feedback,
                    userName
                ) else getString(R.string.profile_notification_unsubscribe_feedback, userName),
                getParentFragmentManager()
            )
        }
        // The icon is re-synced from the presenter's profile rather than from subscribed, so it
        // ends up showing whatever state that profile holds.
        binding.imgNotifProfile.setIcon(if (presenter?.profile?.relationships?.subscribedToNotifications == true) R.drawable.styleguide_icon_24_px_nav_alert_active else R.drawable.styleguide_icon_24_px_nav_alert_default)
    }

    override fun onSubscribeNotificationError(subscribed: Boolean) {
        // subscribed is the state to restore, which reverts the optimistic icon set in
        // onToggleNotificationClicked.
        binding.imgNotifProfile.setIcon(if (subscribed) R.drawable.styleguide_icon_24_px_nav_alert_active else R.drawable.styleguide_icon_24_px_nav_alert_default)
    }

    /**
     * Builds the more menu in a fixed order: message (mutual follow only), battle (if accepted),
     * subscribe or unsubscribe, block or unblock, then report. Report is always present. A null
     * presenter makes each != true check pass. Example: a viewer who has blocked the user sees
     * only unblock and report.
     */
    override fun createActionMenu(profile: Profile?) {
        val actionMenu = ActionMenu()
        if (presenter?.isBlocked() != true && presenter?.hasBlockedMe() != true
            && profile?.relationships != null
        ) {
            // isFollower and isFollowing must both be true for messaging, matching the mutual rule
            // in showOtherProfile.
            val isFollower = profile.relationships?.isFollower == true
            if (isFollower && profile.relationships?.isFollowing == true)
                actionMenu.addItem(
                    getString(R.string.common_send_message),
                    R.drawable.styleguide_icon_24_px_nav_message_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            onMessage(null)
                        }
                    })
            if (profile.acceptsBattles())
                actionMenu.addItem(
                    getString(R.string.common_start_battle),
                    R.drawable.styleguide_icon_24_px_misc_battle_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            onBattleClicked(null)
                        }
                    })
            if (profile.relationships?.isFollowing == true)
                actionMenu.addItem(
                    getString(R.string.common_unsubscribe_to_this_user),
                    R.drawable.styleguide_icon_24_px_action_unsubscribe_default,
                    TalrevanTextView.TextColor.WHITE,
                    object : ActionMenu.ActionMenuItemListener {
                        override fun onItemClick() {
                            presenter?.toggleFollow()
                        }
                    })
            else actionMenu.addItem(
                getString(R.string.common_subscribe_to_this_user),
                R.drawable.styleguide_icon_24_px_action_subscribe_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.toggleFollow()
                    }
                })
        }
        // Block is offered when not blocked. Unblock is offered only when blocked and this user
        // has not blocked the viewer as well.
        if (presenter?.isBlocked() != true)
            actionMenu.addItem(
                getString(R.string.profile_action_menu_block_user),
                R.drawable.styleguide_icon_24_px_action_block_alert,
                TalrevanTextView.TextColor.PINK,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        // profile!! throws here if the menu was built with a null profile.
                        val popupTwoButton = PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_info,
                            getString(R.string.dialog_confirm_block_title, profile!!.username),
                            getString(R.string.dialog_confirm_block_description),
                            getString(R.string.dialog_confirm_block_actionpositive),
                            getString(R.string.dialog_confirm_block_actionnegative)
                        )
                        popupTwoButton.setOnClickListener(object : PopupClickListener {
                            // Confirming switches at once to the blocked layout with a spinner and
                            // no text or unblock button. displayBlockedSuccessMessage later stops
                            // the spinner.
                            override fun onPositiveClicked() {
                                binding.layoutContent.visibility = View.GONE
                                binding.layoutBlocked.visibility = View.VISIBLE
                                binding.btnAllowUser.visibility = View.GONE
                                binding.tvUserBlocked.visibility = View.GONE
                                binding.contentLoadingProgressBarProfileBlocked.visibility = View.VISIBLE
                                presenter?.blockUser()
                            }
                        })
                        // When state is already saved, the confirmation is simply not shown.
                        if (!getParentFragmentManager().isStateSaved()) {
                            popupTwoButton.show(getParentFragmentManager(), popupTwoButton.tag)
                        }
                    }
                })
        else if (presenter?.hasBlockedMe() != true)
            actionMenu.addItem(
                getString(R.string.settings_unblock_user),
                R.drawable.styleguide_icon_24_px_misc_unlock_default,
                TalrevanTextView.TextColor.WHITE,
                object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.unblockUser()
                    }
                })
        actionMenu.addItem(
            getString(R.string.profile_action_menu_report_user),
            R.drawable.styleguide_icon_24_px_action_report_alert,
            TalrevanTextView.TextColor.PINK,
            object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter?.reportUser(activity)
                }
            })
        // The menu is only shown while the fragment is attached.
        if (isAdded()) {
            actionMenu.show(parentFragmentManager, null)
        }
    }

    /**
     * The unblock button goes through the same presenter entry point as the menu item.
     */
    fun unblockUser(view: View?) {
        ViewUtils.preventDoubleClick(view)
        presenter?.unblockUser()
    }

    /**
     * On confirmation, the unblock request is sent first, then the button is swapped for the
     * spinner until the presenter reports back.
     */
    override fun showConfirmUnblock(userName: String?) {
        val popupTwoButton =
            PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.dialog_confirm_unblock_title, userName),
                getString(R.string.dialog_confirm_unblock_description),
                getString(R.string.dialog_confirm_unblock_actionpositive),
                getString(R.string.dialog_confirm_unblock_actionnegative)
            )
        popupTwoButton.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                presenter?.performUnblock()
                binding.btnAllowUser.visibility = View.GONE
                binding.contentLoadingProgressBarProfileBlocked.visibility = View.VISIBLE
            }
        })
        if (!getParentFragmentManager().isStateSaved()) {
            popupTwoButton.show(getParentFragmentManager(), popupTwoButton.tag)
        }
    }

    /**
     * On confirmation, the spinner in the blocked layout is shown and the unblock button hidden
     * before performUnfollow is called.
     */
    override fun showConfirmUnfollow(userName: String?) {
        val popupTwoButton = PopupTwoButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.common_unsubscribe_to_this_user),
            getString(R.string.friends_unsubscribe_confirm, userName),
            getString(R.string.common_yes),
            getString(R.string.common_cancel)
        )
        popupTwoButton.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                binding.contentLoadingProgressBarProfileBlocked.visibility = View.VISIBLE;
                binding.btnAllowUser.visibility = View.GONE
                presenter?.performUnfollow()
            }
        })
        if (!getParentFragmentManager().isStateSaved()) {
            popupTwoButton.show(getParentFragmentManager(), popupTwoButton.tag)
        }
    }

    override fun updateNotificationIcon(isSubscribed: Boolean) {
        binding.imgNotifProfile.setIcon(if (isSubscribed) R.drawable.styleguide_icon_24_px_nav_alert_active else R.drawable.styleguide_icon_24_px_nav_alert_default)
    }

    /**
     * Builds the share receiver intent through ExternalShareReceiver for the host activity.
     */
    override fun createShareProfileReceiverIntent(): Intent {
        return ExternalShareReceiver.createShareProfileReceiverIntent(activity)
    }

    /**
     * Anonymous users get action_tip saved as the pending action and the authentication menu.
     * Signed-in users go straight to presenter.tip.
     */
    private fun tipProfile(view: View?) {
        ViewUtils.preventDoubleClick(view)
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_tip")
            presenter?.subscribeToProfilePendingActionBus()
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.USER_TIP, null, null)
        } else {
            presenter?.tip()
        }
    }

    override fun showTipButton(isVisible: Boolean) {
        binding.btnTipProfile.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun continueTip(profileId: String?, username: String?) {
        // 24 is the same value onActivityResult checks as the request code. profileId fills two
        // arguments, and the !! calls throw if the username or id is null.
        TipCurtain.display(
            this,
            24,
            username!!,
            profileId!!,
            profileId,
            "users",
            AnalyticsConstants.ContentType.PROFILE,
            presenter?.origin ?: ""
        )
    }

    /**
     * Only request 24 with RESULT_OK and a non-null intent is handled. A missing extra_tipAmount
     * reads as 0 and is ignored. Example: an amount of 5 calls onTipSuccess(5).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 24 && resultCode == Activity.RESULT_OK && data != null) {
            val amount = data.getIntExtra("extra_tipAmount", 0)
            if (amount != 0 && presenter != null) {
                presenter?.onTipSuccess(amount)
            }
        }
    }

    /**
     * The view must be visible before playback; the listener set in onViewCreated hides it again
     * on end.
     */
    override fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData) {
        binding.donationAnimationLarge.visibility = View.VISIBLE
        binding.donationAnimationLarge.playAnimation(animationData)
    }

    /**
     * Same as the large variant: shown for playback, then hidden by its end listener.
     */
    override fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData) {
        binding.donationAnimationMini.visibility = View.VISIBLE
        binding.donationAnimationMini.playAnimation(animationData)
    }
}
