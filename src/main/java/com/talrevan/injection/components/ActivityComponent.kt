/*
 * Declares one inject entry point per screen, fragment, custom view, view holder and receiver type
 * in the UI layer, so each of those objects can hand itself to the component and get its
 * dependencies filled in. The interface holds no state and no getters; it is a flat set of
 * overloads told apart only by parameter type. Kotlin picks an overload from the argument's static
 * type at the call site, so the type declared there decides which entry point runs. A new
 * injectable class needs an overload here whose parameter is exactly that class.
 */
package com.talrevan.injection.components

import com.talrevan.toolbox.NetworkChangeReceiver
import com.talrevan.ui.MainActivity
import com.talrevan.ui.TermsOfUseActivity
import com.talrevan.ui.TermsOfUseFragment
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.arena.ArenaFragment
import com.talrevan.ui.arena.activelives.ActiveLivesFragment
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment
import com.talrevan.ui.arena.discover.DiscoverFragment
import com.talrevan.ui.arena.discover.DiscoverItemListViewHolder
import com.talrevan.ui.arena.lastvideos.LastVideosFragment
import com.talrevan.ui.arena.network.ExpandNetworkFragment
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment
import com.talrevan.ui.arena.performers.PerformersFragment
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment
import com.talrevan.ui.arena.topvideos.TopVideosFragment
import com.talrevan.ui.audio_item.AudioItemView
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.authen.menu.SignUpMenu
import com.talrevan.ui.authen.menu.SocialMediaAuthenFragment
import com.talrevan.ui.authen.signin.SignInActivity
import com.talrevan.ui.authen.signin.email.SignInEmailFragment
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment
import com.talrevan.ui.authen.signup.SignUpActivity
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment
import com.talrevan.ui.authen.signup.emailphone.EmailFormFragment
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment
import com.talrevan.ui.authen.verification.entercode.EnterCodeFragment
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.battle.BattleItemView
import com.talrevan.ui.battlepending.BattlePendingFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.talrevan.ui.beatcontent.BeatContentVideosFragment
import com.talrevan.ui.beatfilter.BeatFilterActivity
import com.talrevan.ui.beatupload.BeatUploadFragment
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.clip.ClipPublishFragment
import com.talrevan.ui.comments.CommentsFragment
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.contentdetail.ContentDetailFragment
import com.talrevan.ui.contributors.ContributorsFragment
import com.talrevan.ui.emergency.EmergencyContentsActivity
import com.talrevan.ui.feed.FeedFragment
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.friends.UserListItemViewHolder
import com.talrevan.ui.genre.GenreListFragment
import com.talrevan.ui.live_chat.LiveChatActivity
import com.talrevan.ui.livestream.FloatingInputActivity
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES
import com.talrevan.ui.livestream.program.LiveProgramActivity
import com.talrevan.ui.mediaprocessing.MediaProcessingDetailActivity
import com.talrevan.ui.messenger.chat.MessageBaseViewHolder
import com.talrevan.ui.messenger.chat.MessageHeaderViewHolder
import com.talrevan.ui.messenger.chat.SingleChatFragment
import com.talrevan.ui.messenger.conversation.ConversationItemViewHolder
import com.talrevan.ui.messenger.conversation.ConversationListFragment
import com.talrevan.ui.messenger.friend.ChatFriendItemViewHolder
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.moods.MoodsListFragment
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment
import com.talrevan.ui.mywallet.MyWalletActivity
import com.talrevan.ui.notification.avatar.NotificationAvatarVH
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH
import com.talrevan.ui.notification.icon.NotificationTalrevanVH
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH
import com.talrevan.ui.notification.live.NotificationLiveVH
import com.talrevan.ui.notifications.NotificationsHomeFragment
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment
import com.talrevan.ui.photodetail.PhotoDetailActivity
import com.talrevan.ui.player.PlayerFragment
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.playlist.list.PlaylistsGridFragment
import com.talrevan.ui.prizemoney.PrizeMoneyFragment
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment
import com.talrevan.ui.profile.MenuProfileFragment
import com.talrevan.ui.profile.MyProfileFragment
import com.talrevan.ui.profile.ProfileFragment
import com.talrevan.ui.profile.TheirProfileFragment
import com.talrevan.ui.profile.beats.BeatsProfileFragment
import com.talrevan.ui.profile.edit.EditProfileActivity
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment
import com.talrevan.ui.profile.republishnew.RePublishFragment
import com.talrevan.ui.profile.toptipper.TopTippersFragment
import com.talrevan.ui.profile.video.VideoProfileFragment
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment
import com.talrevan.ui.promote.detail.PromoteDetailFragment
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment
import com.talrevan.ui.quest.create.video.ChooseVideoFragment
import com.talrevan.ui.quest.curtain.QuestCurtain
import com.talrevan.ui.quest.dashboard.QuestDashboardFragment
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment
import com.talrevan.ui.quest.detail.QuestDetailActivity
import com.talrevan.ui.quest.list.QuestsGridFragment
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.report.ReportOtherReasonFragment
import com.talrevan.ui.settings.SettingsFragment
import com.talrevan.ui.settings.UsersSettingsFragment
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment
import com.talrevan.ui.settings.userdata.UserDataFragment
import com.talrevan.ui.share.ShareVideoFragment
import com.talrevan.ui.splashscreen.SplashScreenActivity
import com.talrevan.ui.stats.StatsActivity
import com.talrevan.ui.studio.beat.BeatItemInReviewViewHolder
import com.talrevan.ui.studio.beat.BeatItemViewHolderBase
import com.talrevan.ui.tagdetail.TagDetailFragment
import com.talrevan.ui.tagdetail.TagVideosFragment
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity
import com.talrevan.ui.tip.TipCurtain
import com.talrevan.ui.track.track_upload.TrackUploadFragment
import com.talrevan.ui.verification.PhoneNumberFragment
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity
import com.talrevan.ui.widgets.KeakPlayerWrapper
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.LiveItemView
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput

/**
 * Overloads are matched by parameter type alone, so parameter names play no part, and two
 * declarations with the same parameter type would be rejected as conflicting overloads at compile
 * time. A class with no overload of its own resolves to the overload of its most specific listed
 * supertype. If no listed supertype matches, the call fails to compile. If two unrelated listed
 * supertypes match equally, the call is ambiguous.
 */
interface ActivityComponent {
    //injection
    fun inject(networkChangeReceiver: NetworkChangeReceiver)
    /**
     * MainActivity, TermsOfUseActivity and TermsOfUseFragment each get their own overload, because
     * an activity and a fragment are separate types and neither call can stand in for the other.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(termsOfUseActivity: TermsOfUseActivity)
    fun inject(termsOfUseFragment: TermsOfUseFragment)

    fun inject(addTrackToAlbum: AddTrackToAlbumActivity)
    fun inject(createAlbumActivity: CreateAlbumActivity)

    /**
     * The sign-in and sign-up activities and their fragment steps are listed separately. Each step
     * class has to make its own call, passing an argument of its exact type, to reach its
     * overload.
     */
    fun inject(signInActivity: SignInActivity)
    fun inject(logInFragment: SignInEmailFragment)
    fun inject(phoneNumberFormFragment: PhoneNumberFormFragment)
    fun inject(enterCodeFragment: EnterCodeFragment)
    fun inject(chooseCountryFragment: ChooseCountryFragment)
    fun inject(menuSignInFragment: AuthenticationMenu)
    fun inject(signUpActivity: SignUpActivity)
    fun inject(SignUpConditionFragment: SignUpConditionFragment)
    fun inject(emailFormFragment: EmailFormFragment)
    fun inject(signUpPasswFragment: SignUpPasswordFragment)
    fun inject(signUpUsernameFragment: SignUpUsernameFragment)
    fun inject(SignUpBirthDateFragment: SignUpBirthDateFragment)
    fun inject(signUpEmailPhoneFragment: SignUpEmailPhoneFragment)
    fun inject(socialMediaAuthenFragment: SocialMediaAuthenFragment)
    fun inject(signUpMenuFragment: SignUpMenu)
    fun inject(resetPasswordFragment: SignInResetPasswordFragment)

    /**
     * The fully qualified name is needed because the simple name EnterCodeFragment is already
     * imported from the authen.verification.entercode package for the overload above. These are
     * two distinct classes, so both overloads coexist, and a call resolves by which of the two
     * classes the argument is.
     */
    fun inject(verificationEnterCodeFragment: com.talrevan.ui.verification.EnterCodeFragment)
    fun inject(phoneNumberFragment: PhoneNumberFragment)

    //live
    fun inject(liveStreamMainActivityGLES: LiveStreamMainActivityGLES)
    fun inject(activeLivesFragment: ActiveLivesFragment)
    fun inject(activity: FloatingInputActivity)
    fun inject(liveChatActivity: LiveChatActivity)
    fun inject(liveProgramActivity: LiveProgramActivity)
    fun inject(notificationLiveVH: NotificationLiveVH)

    //menuFragment

    fun inject(fragment: UserListFragment)
    /**
     * View holders and custom views have overloads too, not only screens, so each such instance is
     * injected through its own call rather than through the screen that shows it.
     */
    fun inject(viewHolder: UserListItemViewHolder)

    //feedFragment
    fun inject(feedFragment: FeedFragment)
    fun inject(beatUploadFragment: BeatUploadFragment)

    //studio
    fun inject(keakItemView: KeakItemView)
    fun inject(audioItemView: AudioItemView)
    /**
     * A base holder type and a concrete holder both have overloads. If BeatItemInReviewViewHolder
     * derives from BeatItemViewHolderBase, a call made through a reference typed as the base, such
     * as this inside the base class, resolves to this base overload even when the runtime object
     * is the concrete one. That happens because overload choice is static.
     */
    fun inject(beatItemViewHolder: BeatItemViewHolderBase)
    fun inject(beatItemInReviewViewHolder: BeatItemInReviewViewHolder)

    //prizemoney
    fun inject(prizeMoneyFragment: PrizeMoneyFragment)
    fun inject(prizeMoneyContentVideoFragment: PrizeMoneyContentVideoFragment)
    fun inject(prizeMoneyContentBeatFragment: PrizeMoneyContentBeatFragment)

    //studio
    fun inject(moodsListFragment: MoodsListFragment)

    fun inject(genreListFragment: GenreListFragment)

    fun inject(beatFilterActivity: BeatFilterActivity)

    //comments
    fun inject(videoCommentsFragment: CommentsFragment)
    /**
     * As with the beat holder overloads, a call made through a BaseSuggestionInput reference runs
     * this overload whatever subclass the runtime object is.
     */
    fun inject(suggestionCommentInputView: BaseSuggestionInput)

    //contributors
    fun inject(contributorsFragment: ContributorsFragment)

    //battles
    fun inject(battleMissionFragment: BattlePendingFragment)
    fun inject(arenaGlobalSearchFragment: ArenaGlobalSearchFragment)

    fun inject(mediaProcessingSlotView: MediaProcessingItemView)

    fun inject(mediaProcessingDetailActivity: MediaProcessingDetailActivity)

    fun inject(talrevanAppReviewDialog: TalrevanAppReviewDialog)

    fun inject(choosevideoExtractActivity: ChooseVideoExtractActivity)

    fun inject(keakExtractView: KeakExtractItemView)

    fun inject(privateActivitiesActivity: EmergencyContentsActivity)

    fun inject(chooseThumnbailActivity: ChooseThumbnailActivity)

    fun inject(profileVideosFragment: VideoProfileFragment)
    fun inject(topTippersFragment: TopTippersFragment)

    fun inject(editProfileActivity: EditProfileActivity)
    fun inject(photoDetailActivity: PhotoDetailActivity)
    fun inject(statsActivity: StatsActivity)

    /**
     * MyProfileFragment, TheirProfileFragment and ProfileFragment each have an overload. Whichever
     * of them is the static argument type at the call decides which one runs, so a call written
     * inside a shared supertype would not reach a subtype's own entry point.
     */
    fun inject(MyProfileFragment: MyProfileFragment)
    fun inject(theirProfileFragment: TheirProfileFragment)
    fun inject(menuProfileFragment: MenuProfileFragment)
    fun inject(chatFriendItemViewHolder: ChatFriendItemViewHolder)
    fun inject(findChatFriendFragment: FindChatFriendFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(videoProfileFragment: PendingVideoProfileFragment)
    fun inject(beatsProfileFragment: BeatsProfileFragment)
    fun inject(menuChatFragment: ConversationListFragment)
    fun inject(notificationsHomeFragment: NotificationsHomeFragment)
    /**
     * Each notification holder variant has its own overload. A holder class added for another
     * notification type needs one too, or a call with it fails to compile unless a listed
     * supertype matches.
     */
    fun inject(notificationAvatarViewHolder: NotificationAvatarVH)
    fun inject(notificationAvatarThumbViewHolder: NotificationAvatarThumbVH)
    fun inject(notificationAvatarActionViewHolder: NotificationAvatarActionVH)
    fun inject(notificationSystemViewHolder: NotificationTalrevanVH)
    fun inject(freeBeatsView: NotificationTalrevanThumbVH)

    fun inject(activity: OnboardingActivity)
    fun inject(onboardingPagerFragment: OnboardingRegisterFragment)
    fun inject(onboardingIntroPagerFragment: OnboardingIntroPagerFragment)

    fun inject(activity: SplashScreenActivity)
    fun inject(chatViewHolder: ConversationItemViewHolder)
    fun inject(contentDetailFragment: ContentDetailFragment)
    fun inject(contentFragment: ContentFragment)
    fun inject(singleChatFragment: SingleChatFragment)
    fun inject(playerFragment: PlayerFragment)
    fun inject(contributorsFragment: PlaylistContentFragment)
    fun inject(playlistContentModifyOrderActivity: PlaylistContentModifyOrderActivity)
    fun inject(myVideoItemView: BattleItemView)
    fun inject(rePublishFragment: RePublishFragment)

    /**
     * MessageBaseViewHolder and MessageHeaderViewHolder are separate entries. If the header holder
     * derives from the base one, passing it typed as the header picks its own overload, while
     * passing it typed as the base picks this one.
     */
    fun inject(groupChatFragment: MessageBaseViewHolder)
    fun inject(messageHeaderViewHolder: MessageHeaderViewHolder)
    fun inject(networkFragment: PlaylistsGridFragment)
    fun inject(questsFragment: QuestsGridFragment)

    fun inject(reportActivity: ReportActivity)
    fun inject(deleteAccountFragment: DeleteAccountFragment)

    /**
     * TipCurtain and QuestCurtain are both taken under the parameter name profileBar. They still
     * form two valid overloads because their parameter types differ.
     */
    fun inject(profileBar: TipCurtain)
    fun inject(profileBar: QuestCurtain)
    fun inject(btn_play_top: KeakPlayerWrapper)

    /**
     * Any reference whose static type is BaseActivity lands here rather than on a concrete
     * activity's overload, such as MainActivity's. Shared code written against BaseActivity
     * therefore only reaches this entry point.
     */
    fun inject(activity: BaseActivity)

    fun inject(useresSettingsFragment: UsersSettingsFragment)

    fun inject(shareVideoFragment: ShareVideoFragment)
    fun inject(fragmentPlaylistDetail: AddContentToPlaylistFragment)
    fun inject(trackUploadFragment: TrackUploadFragment)
    fun inject(clipPublishFragment: ClipPublishFragment)
    fun inject(talrevanItemView: LiveItemView)

    fun inject(myBoughtBeatsFragment: MyBoughtBeatsFragment)

    fun inject(chooseVideosFragment: ChooseVideoFragment)
    fun inject(chooseBeatsFragment: ChooseBeatFragment)
    fun inject(questCreateInfo: CreateQuestInfoFragment)
    fun inject(questCreateConfirm: CreateQuestConfirmedFragment)

    fun inject(beatContentVideosFragment: BeatContentVideosFragment)
    fun inject(beatContentFragment: BeatContentFragment)

    fun inject(userDataFragment: UserDataFragment)

    fun inject(questDashboardFragment: QuestDashboardFragment)
    fun inject(dashboardParentFragment: QuestDashboardPagerFragment)
    fun inject(questDetailActivity: QuestDetailActivity)

    fun inject(fragmentToSettings: SettingsFragment)
    fun inject(rotatableKeakItemView: RotatableKeakItemView)

    fun inject(buyCoinActivity: BuyCoinsActivity)
    fun inject(myWalletActivity: MyWalletActivity)
    fun inject(topVideosFragment: TopVideosFragment)

    /**
     * The arena section has one overload per tab and search fragment class. The search result
     * fragments are distinct classes, so each must pass itself under its own type to reach its own
     * entry.
     */
    fun inject(arenaFragment: ArenaFragment)
    fun inject(arenabeatlistfragment: ArenaBeatListFragment)
    fun inject(arenaplaylistfragment: ArenaPlaylistFragment)
    fun inject(arenaSearchResultFragment: ArenaSearchResultsFragment)
    fun inject(arenaSearchUserListfragment: ArenaSearchUserFragment)
    fun inject(arenaOngoingBattleListfragment: OngoingBattleFragment)
    fun inject(arenaCatalogSearchfragment: ArenaCatalogSearchFragment)
    fun inject(arenaSearchPlaylistFragment: ArenaSearchPlaylistFragment)
    fun inject(arenaSearchVideoFragment: ArenaSearchVideoFragment)
    fun inject(arenaSearchBeatFragment: ArenaSearchBeatFragment)
    fun inject(arenaSearchSuggestionsFragment: ArenaSearchSuggestionsFragment)
    /**
     * Two overloads reuse the parameter name arenaSearchSuggestionsFragment. That is legal because
     * only the types, ArenaSearchSuggestionsFragment and ArenaSearchHashtagFragment, must differ.
     */
    fun inject(arenaSearchSuggestionsFragment: ArenaSearchHashtagFragment)

    fun inject(lastVideosfragment: LastVideosFragment)
    fun inject(expandNetWorkFragment: ExpandNetworkFragment)
    fun inject(arenaCatalogFragment: ArenaCatalogFragment)
    fun inject(arenaBeatmakerListFragment: ArenaBeatmakerListFragment)
    fun inject(arenaBeatmakersFragment: ArenaBeatmakersFragment)
    fun inject(fragmentFromArena: DiscoverFragment)

    fun inject(audienceFragment: PerformersFragment)

    fun inject(tagDetailFragment: TagDetailFragment)
    fun inject(tagVideosFragment: TagVideosFragment)

    fun inject(promoteChooseBeatFragment: PromoteChooseBeatFragment)
    fun inject(promoteChooseVideoFragment: PromoteChooseVideoFragment)
    fun inject(promoteDashboardFragment: PromotionContentListFragment)
    fun inject(promoteDetailFragment: PromoteDetailFragment)

    fun inject(buyBeatPaymentInfoFragment: BuyBeatPaymentInfoFragment)
    fun inject(buyBeatPaymentInfoCoinsFragment: BuyBeatPaymentInfoCoinsFragment)
    fun inject(buyBeatConfirmedFragment: BuyBeatConfirmedFragment)
    fun inject(chooseLicenceFragment: ChooseLicenceFragment)
    /**
     * DiscoverItemListViewHolder is injected per holder instance through its own overload,
     * separately from DiscoverFragment's overload.
     */
    fun inject(itemView: DiscoverItemListViewHolder)
    fun inject(activity: BuyBeatsActivity)
    /**
     * ReportActivity and ReportOtherReasonFragment have separate overloads, so the report activity
     * and this fragment each call in on their own.
     */
    fun inject(buyBeatsContentDetailAuthorFragment: ReportOtherReasonFragment)
}
