/*
 * Builds and fills the activity-level object graph from a parent ApplicationComponent. A caller
 * gets a Builder, sets the ApplicationComponent, calls build(), and then passes fragments,
 * activities, views and holders to the inject overloads. Each overload hands its target to a
 * private helper, which sets fields through the matching _MembersInjector static methods. The
 * values come from applicationComponent or from private getters that build a new presenter, and
 * any new managers it needs, on every call. The one object reused across calls is the
 * StudioInteractor behind studioInteractorProvider. Every value read from applicationComponent
 * passes Preconditions.checkNotNull, so a null stops an injection partway with
 * NullPointerException.
 */
package com.talrevan.injection.components;

import com.talrevan.ui.arena.search.ArenaSearchResultsPresenter;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatPresenter;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchPresenter;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagPresenter;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistPresenter;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoPresenter;
import com.talrevan.ui.authen.menu.AuthenticationMenuPresenter;
import com.talrevan.ui.authen.menu.SocialMediaAuthenPresenter;
import com.talrevan.ui.authen.signin.SignInPresenter;
import com.talrevan.ui.authen.signin.email.SignInEmailPresenter;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordPresenter;
import com.talrevan.ui.authen.signup.SignUpPresenter;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDatePresenter;
import com.talrevan.ui.authen.signup.condition.SignUpConditionPresenter;
import com.talrevan.ui.authen.signup.emailphone.EmailFormPresenter;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhonePresenter;
import com.talrevan.ui.authen.signup.password.SignUpPasswordPresenter;
import com.talrevan.ui.authen.signup.username.SignUpUsernamePresenter;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormPresenter;
import com.talrevan.ui.beatfilter.BeatFilterPresenter;
import com.talrevan.ui.buybeats.BuyBeatsPresenter;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedPresenter;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoPresenter;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsPresenter;
import com.talrevan.ui.buybeats.licences.ChooseLicencePresenter;
import com.talrevan.ui.buycoins.BuyCoinsPresenter;
import com.talrevan.ui.livestream.LiveItemPresenter;
import com.talrevan.ui.livestream.LiveStreamPresenter;
import com.talrevan.ui.mypurchase.MyBoughtBeatsPresenter;
import com.talrevan.ui.notification.avatar.NotificationAvatarVHPresenter;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVHPresenter;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVHPresenter;
import com.talrevan.ui.notification.icon.NotificationTalrevanVHPresenter;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVHPresenter;
import com.talrevan.ui.onboarding.OnboardingActivityPresenter;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerPresenter;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterPresenter;
import com.talrevan.ui.tip.TipCurtainPresenter;
import com.talrevan.ui.verification.EnterCodePresenter;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionInputPresenter;
import com.talrevan.datamanagers.StatsManager;
import com.talrevan.ui.MainActivity;
import com.talrevan.ui.TermsOfUseActivity;
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumPresenter;
import com.talrevan.ui.album.create_album.CreateAlbumPresenter;
import com.talrevan.ui.arena.ArenaFragment;
import com.talrevan.ui.arena.activelives.ActiveLivesPresenter;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment;
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment;
import com.talrevan.ui.arena.discover.DiscoverFragment;
import com.talrevan.ui.arena.discover.DiscoverItemListViewHolder;
import com.talrevan.ui.arena.lastvideos.LastVideosFragment;
import com.talrevan.ui.arena.network.ExpandNetworkFragment;
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment;
import com.talrevan.ui.arena.performers.PerformersPresenter;
import com.talrevan.ui.arena.topvideos.TopVideosFragment;
import com.talrevan.ui.audio_item.AudioItemPresenter;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.battle.BattleItemView;
import com.talrevan.ui.battlepending.BattlePendingFragment;
import com.talrevan.ui.beatcontent.BeatContentFragment;
import com.talrevan.ui.beatcontent.BeatContentVideosFragment;
import com.talrevan.ui.content.ContentFragment;
import com.talrevan.ui.contentdetail.ContentDetailFragment;
import com.talrevan.ui.contributors.ContributorsPresenter;
import com.talrevan.ui.emergency.EmergencyContentsPresenter;
import com.talrevan.ui.feed.FeedFragment;
import com.talrevan.ui.friends.UserListFragment;
import com.talrevan.ui.friends.UserListItemViewHolder;
import com.talrevan.ui.live_chat.LiveChatPresenter;
import com.talrevan.ui.livestream.program.LiveProgramPresenter;
import com.talrevan.ui.mediaprocessing.MediaProcessingDetailActivity;
import com.talrevan.ui.messenger.chat.MessageBaseViewHolder;
import com.talrevan.ui.messenger.chat.MessageHeaderViewHolder;
import com.talrevan.ui.messenger.chat.SingleChatFragment;
import com.talrevan.ui.messenger.conversation.ConversationItemViewHolder;
import com.talrevan.ui.messenger.conversation.ConversationListFragment;
import com.talrevan.ui.messenger.friend.ChatFriendItemViewHolder;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.mywallet.MyWalletPresenter;
import com.talrevan.ui.notifications.NotificationsHomeFragment;
import com.talrevan.ui.photodetail.PhotoDetailActivity;
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderPresenter;
import com.talrevan.ui.profile.toptipper.TopTippersPresenter;
import com.talrevan.ui.promote.beat.PromoteChooseBeatPresenter;
import com.talrevan.ui.promote.dashboard.PromotionContentListPresenter;
import com.talrevan.ui.promote.detail.PromoteDetailPresenter;
import com.talrevan.ui.promote.video.PromoteChooseVideoPresenter;
import com.talrevan.ui.quest.create.CreateQuestInfoPresenter;
import com.talrevan.ui.quest.create.beat.ChooseBeatPresenter;
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedPresenter;
import com.talrevan.ui.quest.create.video.ChooseVideoPresenter;
import com.talrevan.ui.quest.curtain.QuestCurtainPresenter;
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerPresenter;
import com.talrevan.ui.quest.dashboard.QuestDashboardPresenter;
import com.talrevan.ui.quest.detail.QuestDetailPresenter;
import com.talrevan.ui.quest.list.QuestsPresenter;
import com.talrevan.ui.splashscreen.SplashScreenActivity;
import com.talrevan.ui.stats.StatsPresenter;
import com.talrevan.ui.studio.StudioInteractor;
import com.talrevan.ui.studio.StudioInteractor_Factory;
import com.talrevan.ui.tagdetail.TagDetailFragment;
import com.talrevan.ui.tagdetail.TagVideosFragment;
import com.talrevan.ui.track.track_upload.TrackUploadPresenter;
import com.talrevan.ui.verification.EnterCodeFragment;
import com.talrevan.ui.verification.PhoneNumberFragment;
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView;
import com.talrevan.ui.widgets.feedcontentview.KeakItemView;
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity;
import com.talrevan.ui.album.create_album.CreateAlbumActivity;
import com.talrevan.ui.arena.activelives.ActiveLivesFragment;
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment;
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment;
import com.talrevan.ui.arena.performers.PerformersFragment;
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment;
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment;
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment;
import com.talrevan.ui.audio_item.AudioItemView;
import com.talrevan.ui.authen.menu.AuthenticationMenu;
import com.talrevan.ui.authen.menu.SocialMediaAuthenFragment;
import com.talrevan.ui.authen.signin.SignInActivity;
import com.talrevan.ui.authen.signin.email.SignInEmailFragment;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment;
import com.talrevan.ui.authen.signup.SignUpActivity;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment;
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment;
import com.talrevan.ui.authen.signup.emailphone.EmailFormFragment;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment;
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment;
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment;
import com.talrevan.ui.beatfilter.BeatFilterActivity;
import com.talrevan.ui.beatupload.BeatUploadFragment;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment;
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment;
import com.talrevan.ui.buycoins.BuyCoinsActivity;
import com.talrevan.ui.clip.ClipPublishFragment;
import com.talrevan.ui.comments.CommentsFragment;
import com.talrevan.ui.contributors.ContributorsFragment;
import com.talrevan.ui.emergency.EmergencyContentsActivity;
import com.talrevan.ui.genre.GenreListFragment;
import com.talrevan.ui.live_chat.LiveChatActivity;
import com.talrevan.ui.livestream.FloatingInputActivity;
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES;
import com.talrevan.ui.livestream.program.LiveProgramActivity;
import com.talrevan.ui.moods.MoodsListFragment;
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment;
import com.talrevan.ui.mywallet.MyWalletActivity;
import com.talrevan.ui.notification.avatar.NotificationAvatarVH;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH;
import com.talrevan.ui.notification.icon.NotificationTalrevanVH;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH;
import com.talrevan.ui.notification.live.NotificationLiveVH;
import com.talrevan.ui.onboarding.OnboardingActivity;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment;
import com.talrevan.ui.player.PlayerFragment;
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity;
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.playlist.list.PlaylistsGridFragment;
import com.talrevan.ui.prizemoney.PrizeMoneyFragment;
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment;
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment;
import com.talrevan.ui.profile.MyProfileFragment;
import com.talrevan.ui.profile.ProfileFragment;
import com.talrevan.ui.profile.beats.BeatsProfileFragment;
import com.talrevan.ui.profile.edit.EditProfileActivity;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment;
import com.talrevan.ui.profile.republishnew.RePublishFragment;
import com.talrevan.ui.profile.toptipper.TopTippersFragment;
import com.talrevan.ui.profile.video.VideoProfileFragment;
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment;
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment;
import com.talrevan.ui.promote.detail.PromoteDetailFragment;
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment;
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment;
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment;
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment;
import com.talrevan.ui.quest.create.video.ChooseVideoFragment;
import com.talrevan.ui.quest.curtain.QuestCurtain;
import com.talrevan.ui.quest.dashboard.QuestDashboardFragment;
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment;
import com.talrevan.ui.quest.detail.QuestDetailActivity;
import com.talrevan.ui.quest.list.QuestsGridFragment;
import com.talrevan.ui.report.ReportActivity;
import com.talrevan.ui.report.ReportOtherReasonFragment;
import com.talrevan.ui.settings.SettingsFragment;
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment;
import com.talrevan.ui.settings.userdata.UserDataFragment;
import com.talrevan.ui.share.ShareVideoFragment;
import com.talrevan.ui.stats.StatsActivity;
import com.talrevan.ui.studio.beat.BeatItemInReviewViewHolder;
import com.talrevan.ui.studio.beat.BeatItemViewHolderBase;
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity;
import com.talrevan.ui.tip.TipCurtain;
import com.talrevan.ui.track.track_upload.TrackUploadFragment;
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity;
import com.talrevan.ui.widgets.KeakPlayerWrapper;
import com.talrevan.ui.widgets.feedcontentview.LiveItemView;
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog;
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView;
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.ui.MainActivity_MembersInjector;
import com.talrevan.ui.arena.ArenaFragment_MembersInjector;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment_MembersInjector;
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment_MembersInjector;
import com.talrevan.ui.arena.discover.DiscoverFragment_MembersInjector;
import com.talrevan.ui.arena.discover.DiscoverItemListViewHolder_MembersInjector;
import com.talrevan.ui.arena.lastvideos.LastVideosFragment_MembersInjector;
import com.talrevan.ui.arena.network.ExpandNetworkFragment_MembersInjector;
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment_MembersInjector;
import com.talrevan.ui.arena.topvideos.TopVideosFragment_MembersInjector;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment_MembersInjector;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.battle.BattleItemView_MembersInjector;
import com.talrevan.ui.battlepending.BattlePendingFragment_MembersInjector;
import com.talrevan.ui.content.ContentFragment_MembersInjector;
import com.talrevan.ui.contentdetail.ContentDetailFragment_MembersInjector;
import com.talrevan.ui.feed.FeedFragment_MembersInjector;
import com.talrevan.ui.friends.UserListFragment_MembersInjector;
import com.talrevan.ui.friends.UserListItemViewHolder_MembersInjector;
import com.talrevan.ui.mediaprocessing.MediaProcessingPresenter;
import com.talrevan.ui.messenger.chat.MessageBaseViewHolder_MembersInjector;
import com.talrevan.ui.messenger.chat.MessageHeaderViewHolder_MembersInjector;
import com.talrevan.ui.messenger.chat.SingleChatFragment_MembersInjector;
import com.talrevan.ui.messenger.conversation.ConversationItemViewHolder_MembersInjector;
import com.talrevan.ui.messenger.conversation.ConversationListFragment_MembersInjector;
import com.talrevan.ui.messenger.friend.ChatFriendItemViewHolder_MembersInjector;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment_MembersInjector;
import com.talrevan.ui.notifications.NotificationsHomeFragment_MembersInjector;
import com.talrevan.ui.photodetail.PhotoDetailActivity_MembersInjector;
import com.talrevan.ui.splashscreen.SplashScreenActivity_MembersInjector;
import com.talrevan.ui.tagdetail.TagDetailFragment_MembersInjector;
import com.talrevan.ui.tagdetail.TagVideosFragment_MembersInjector;
import com.talrevan.ui.verification.EnterCodeFragment_MembersInjector;
import com.talrevan.ui.verification.PhoneNumberFragment_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.KeakItemView_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView_MembersInjector;
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment_MembersInjector;
import com.talrevan.ui.beatcontent.BeatContentFragment_MembersInjector;
import com.talrevan.ui.beatcontent.BeatContentVideosFragment_MembersInjector;
import com.talrevan.ui.beatupload.BeatUploadFragment_MembersInjector;
import com.talrevan.ui.clip.ClipPublishFragment_MembersInjector;
import com.talrevan.ui.comments.CommentsFragment_MembersInjector;
import com.talrevan.ui.genre.GenreListFragment_MembersInjector;
import com.talrevan.ui.moods.MoodsListFragment_MembersInjector;
import com.talrevan.ui.player.PlayerFragment_MembersInjector;
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment_MembersInjector;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment_MembersInjector;
import com.talrevan.ui.playlist.list.PlaylistsGridFragment_MembersInjector;
import com.talrevan.ui.prizemoney.PrizeMoneyFragment_MembersInjector;
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment_MembersInjector;
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment_MembersInjector;
import com.talrevan.ui.profile.BaseProfileFragment_MembersInjector;
import com.talrevan.ui.profile.MyProfileFragment_MembersInjector;
import com.talrevan.ui.profile.ProfileFragment_MembersInjector;
import com.talrevan.ui.profile.beats.BeatsProfileFragment_MembersInjector;
import com.talrevan.ui.profile.edit.EditProfileActivity_MembersInjector;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment_MembersInjector;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfilePresenter;
import com.talrevan.ui.profile.republishnew.RePublishFragment_MembersInjector;
import com.talrevan.ui.profile.video.VideoProfileFragment_MembersInjector;
import com.talrevan.ui.report.ReportActivity_MembersInjector;
import com.talrevan.ui.report.ReportOtherReasonFragment_MembersInjector;
import com.talrevan.ui.settings.SettingsFragment_MembersInjector;
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment_MembersInjector;
import com.talrevan.ui.settings.userdata.UserDataFragment_MembersInjector;
import com.talrevan.ui.share.ShareVideoFragment_MembersInjector;
import com.talrevan.ui.studio.beat.BeatItemInReviewViewHolder_MembersInjector;
import com.talrevan.ui.studio.beat.BeatItemViewHolderBase_MembersInjector;
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity_MembersInjector;
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity_MembersInjector;
import com.talrevan.ui.widgets.KeakPlayerWrapper_MembersInjector;
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog_MembersInjector;
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment_MembersInjector;
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment_MembersInjector;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment_MembersInjector;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment_MembersInjector;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment_MembersInjector;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment_MembersInjector;
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment_MembersInjector;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment_MembersInjector;
import com.talrevan.ui.authen.menu.AuthenticationMenu_MembersInjector;
import com.talrevan.ui.authen.menu.SocialMediaAuthenFragment_MembersInjector;
import com.talrevan.ui.authen.signin.SignInActivity_MembersInjector;
import com.talrevan.ui.authen.signin.email.SignInEmailFragment_MembersInjector;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment_MembersInjector;
import com.talrevan.ui.authen.signup.SignUpActivity_MembersInjector;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment_MembersInjector;
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment_MembersInjector;
import com.talrevan.ui.authen.signup.emailphone.EmailFormFragment_MembersInjector;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment_MembersInjector;
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment_MembersInjector;
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment_MembersInjector;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment_MembersInjector;
import com.talrevan.ui.beatfilter.BeatFilterActivity_MembersInjector;
import com.talrevan.ui.buybeats.BuyBeatsActivity_MembersInjector;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment_MembersInjector;
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment_MembersInjector;
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment_MembersInjector;
import com.talrevan.ui.notification.avatar.NotificationAvatarVH_MembersInjector;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH_MembersInjector;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH_MembersInjector;
import com.talrevan.ui.notification.icon.NotificationTalrevanVH_MembersInjector;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH_MembersInjector;
import com.talrevan.ui.notification.live.NotificationLiveVH_MembersInjector;
import com.talrevan.ui.onboarding.OnboardingActivity_MembersInjector;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment_MembersInjector;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment_MembersInjector;
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView_MembersInjector;
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput_MembersInjector;
import com.talrevan.toolbox.NetworkChangeReceiver;
import com.talrevan.ui.TermsOfUseFragment;
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity_MembersInjector;
import com.talrevan.ui.album.create_album.CreateAlbumActivity_MembersInjector;
import com.talrevan.ui.arena.activelives.ActiveLivesFragment_MembersInjector;
import com.talrevan.ui.arena.performers.PerformersFragment_MembersInjector;
import com.talrevan.ui.audio_item.AudioItemView_MembersInjector;
import com.talrevan.ui.authen.menu.SignUpMenu;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment_MembersInjector;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment_MembersInjector;
import com.talrevan.ui.buycoins.BuyCoinsActivity_MembersInjector;
import com.talrevan.ui.contributors.ContributorsFragment_MembersInjector;
import com.talrevan.ui.emergency.EmergencyContentsActivity_MembersInjector;
import com.talrevan.ui.live_chat.LiveChatActivity_MembersInjector;
import com.talrevan.ui.livestream.FloatingInputActivity_MembersInjector;
import com.talrevan.ui.livestream.FloatingInputPresenter;
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES_MembersInjector;
import com.talrevan.ui.livestream.program.LiveProgramActivity_MembersInjector;
import com.talrevan.ui.mywallet.MyWalletActivity_MembersInjector;
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity_MembersInjector;
import com.talrevan.ui.profile.MenuProfileFragment;
import com.talrevan.ui.profile.TheirProfileFragment;
import com.talrevan.ui.profile.toptipper.TopTippersFragment_MembersInjector;
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment_MembersInjector;
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment_MembersInjector;
import com.talrevan.ui.promote.detail.PromoteDetailFragment_MembersInjector;
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment_MembersInjector;
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment_MembersInjector;
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment_MembersInjector;
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment_MembersInjector;
import com.talrevan.ui.quest.create.video.ChooseVideoFragment_MembersInjector;
import com.talrevan.ui.quest.curtain.QuestCurtain_MembersInjector;
import com.talrevan.ui.quest.dashboard.QuestDashboardFragment_MembersInjector;
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment_MembersInjector;
import com.talrevan.ui.quest.detail.QuestDetailActivity_MembersInjector;
import com.talrevan.ui.quest.list.QuestsGridFragment_MembersInjector;
import com.talrevan.ui.settings.UsersSettingsFragment;
import com.talrevan.ui.stats.StatsActivity_MembersInjector;
import com.talrevan.ui.tip.TipCurtain_MembersInjector;
import com.talrevan.ui.track.track_upload.TrackUploadFragment_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.LiveItemView_MembersInjector;
import com.talrevan.datamanagers.CommentsManager;
import com.talrevan.datamanagers.ContentManager;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.SocialManager;
import com.talrevan.datamanagers.modelmanagers.BattleManager;
import com.talrevan.toolbox.CommentsHelper;
import com.talrevan.ui.arena.ArenaPresenter;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListPresenter;
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistsPresenter;
import com.talrevan.ui.arena.catalog.ArenaCatalogPresenter;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListPresenter;
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchPresenter;
import com.talrevan.ui.arena.discover.DiscoverPresenter;
import com.talrevan.ui.arena.lastvideos.LastVideosPresenter;
import com.talrevan.ui.arena.network.ExpandNetworkPresenter;
import com.talrevan.ui.arena.ongoingbattles.OngoingBattlePresenter;
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsPresenter;
import com.talrevan.ui.arena.search.user.ArenaSearchUserPresenter;
import com.talrevan.ui.arena.topvideos.TopVideosPresenter;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryPresenter;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryPresenter_Factory;
import com.talrevan.ui.battle.BattlePresenter;
import com.talrevan.ui.battlepending.BattlePendingFragmentPresenter;
import com.talrevan.ui.beatcontent.BeatContentPresenter;
import com.talrevan.ui.beatcontent.BeatContentVideosPresenter;
import com.talrevan.ui.beatupload.BeatUploadPresenter;
import com.talrevan.ui.clip.ClipPublishPresenter;
import com.talrevan.ui.comments.CommentsPresenter;
import com.talrevan.ui.content.ContentPresenter;
import com.talrevan.ui.contentdetail.ContentDetailPresenter;
import com.talrevan.ui.feed.FeedPresenter;
import com.talrevan.ui.friends.UserListPresenter;
import com.talrevan.ui.genre.GenreListPresenter;
import com.talrevan.ui.keak.KeakPresenter;
import com.talrevan.ui.keakextract.KeakExtractPresenter;
import com.talrevan.ui.main.MainPresenter;
import com.talrevan.ui.messenger.chat.MessageHeaderPresenter;
import com.talrevan.ui.messenger.chat.MessagePresenter;
import com.talrevan.ui.messenger.chat.SingleChatFragmentPresenter;
import com.talrevan.ui.messenger.conversation.ConversationItemPresenter;
import com.talrevan.ui.messenger.conversation.ConversationListPresenter;
import com.talrevan.ui.messenger.friend.ChatFriendItemPresenter;
import com.talrevan.ui.messenger.friend.FindChatFriendPresenter;
import com.talrevan.ui.moods.MoodsListPresenter;
import com.talrevan.ui.notifications.NotificationsPresenter;
import com.talrevan.ui.photodetail.PhotoDetailPresenter;
import com.talrevan.ui.player.PlayerPresenter;
import com.talrevan.ui.playlist.content.video.PlaylistContentPresenter;
import com.talrevan.ui.playlist.list.AddContentToPlaylistPresenter;
import com.talrevan.ui.playlist.list.PlaylistsPresenter;
import com.talrevan.ui.prizemoney.PrizeMoneyPresenter;
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatPresenter;
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoPresenter;
import com.talrevan.ui.profile.MyProfilePresenter;
import com.talrevan.ui.profile.ProfilePresenter;
import com.talrevan.ui.profile.beats.BeatsProfilePresenter;
import com.talrevan.ui.profile.edit.EditProfilePresenter;
import com.talrevan.ui.profile.republishnew.RePublishPresenter;
import com.talrevan.ui.profile.video.VideoProfilePresenter;
import com.talrevan.ui.report.ReportActivityPresenter;
import com.talrevan.ui.report.ReportOtherReasonPresenter;
import com.talrevan.ui.settings.SettingsPresenter;
import com.talrevan.ui.settings.deleteaccount.DeleteAccountPresenter;
import com.talrevan.ui.settings.userdata.UserDataPresenter;
import com.talrevan.ui.share.ShareVideoPresenter;
import com.talrevan.ui.splashscreen.SplashScreenPresenter;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter_Factory;
import com.talrevan.ui.tagdetail.TagDetailPresenter;
import com.talrevan.ui.tagdetail.TagVideosPresenter;
import com.talrevan.ui.thumbnail.ChooseThumbnailPresenter;
import com.talrevan.ui.verification.PhoneNumberPresenter;
import com.talrevan.ui.videoextract.ChooseVideoExtractPresenter;
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewPresenter;
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemPresenter;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Implements ActivityComponent by building each target's dependencies when that target is
 * injected. Only applicationComponent and studioInteractorProvider persist between calls, so every
 * other presenter or manager handed out is a new object, and two injected targets never share one
 * unless the application component itself returns the same object twice.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent component that supplies every app-wide value: context, application, the data managers,
   * talrevanService and talrevanApiHelper, and the error bus. It is set once by the constructor
   * and only read afterwards, through its accessor methods, each time a getter or inject helper
   * runs.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so the only way to get an instance is Builder.build(), which has already rejected a
   * missing ApplicationComponent before this runs; the parameter therefore is never null here.
   */
  private DaggerActivityComponent(ApplicationComponent applicationComponentParam) {
    // The final field must be assigned in the constructor. Every getter and inject helper reads
    // it, but none can run before construction finishes, so no caller ever sees it unset.
    this.applicationComponent = applicationComponentParam;
    // Must run before any getter that calls studioInteractorProvider.get(). Until initialize
    // assigns it, that provider field is still null, and getArenaBeatmakerListPresenter or
    // getBeatmakersPresenter would throw NullPointerException.
    initialize(applicationComponentParam);
  }

  /**
   * Entry point for building the component. The caller must call applicationComponent(...) on the
   * returned Builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new AddContentToPlaylistPresenter on each call, built from playlistManager and
   * analyticsManager. Each checkNotNull returns its argument unchanged or throws
   * NullPointerException with the quoted message. Java evaluates arguments left to right, so a
   * null playlistManager stops construction before analyticsManager is even requested.
   */
  private AddContentToPlaylistPresenter getAddContentToPlaylistPresenter() {
    return new AddContentToPlaylistPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments are positional, so their order must follow ArenaBeatListPresenter's constructor:
   * beatsDataManager, then analyticsManager. A new presenter comes back on each call, so two
   * ArenaBeatListFragment injections never share one.
   */
  private ArenaBeatListPresenter getArenaBeatListPresenter() {
    return new ArenaBeatListPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the StudioInteractor from studioInteractorProvider. Because that provider is wrapped by
   * DoubleCheck, this presenter and every BeatmakersPresenter built by the same component receive
   * the very same StudioInteractor object. The presenter itself is new per call, and
   * userDataManager and analyticsManager come from the application component.
   */
  private ArenaBeatmakerListPresenter getArenaBeatmakerListPresenter() {
    return new ArenaBeatmakerListPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Context comes first, then beatsDataManager. ArenaCatalogPresenter takes no analyticsManager
   * argument, so a null analyticsManager cannot stop this construction.
   */
  private ArenaCatalogPresenter getArenaCatalogPresenter() {
    return new ArenaCatalogPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds ArenaCatalogSearchPresenter from beatsDataManager, then analyticsManager. A null from
   * either accessor throws NullPointerException, and the injecting fragment's mPresenter field
   * stays unset.
   */
  private ArenaCatalogSearchPresenter getArenaCatalogSearchPresenter() {
    return new ArenaCatalogSearchPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds ArenaPlaylistsPresenter from playlistManager and analyticsManager, one new instance per
   * call. injectArenaPlaylistFragment is its only caller.
   */
  private ArenaPlaylistsPresenter getArenaPlaylistsPresenter() {
    return new ArenaPlaylistsPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getContentManager() runs first and returns a brand-new ContentManager built from
   * talrevanService and talrevanApiHelper. The ArenaPresenter therefore owns a ContentManager that
   * no other presenter shares. The ContentManager's null checks run before analyticsManager and
   * prizeMoneyManager are fetched.
   */
  private ArenaPresenter getArenaPresenter() {
    return new ArenaPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order here is analyticsManager, then userDataManager. That is the reverse of
   * getArenaSearchUserPresenter just below, because each order follows its own presenter's
   * constructor.
   */
  private ArenaSearchSuggestionsPresenter getArenaSearchSuggestionsPresenter() {
    return new ArenaSearchSuggestionsPresenter(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds ArenaSearchUserPresenter with userDataManager first and analyticsManager second.
   * injectArenaSearchUserFragment calls it once per injected fragment.
   */
  private ArenaSearchUserPresenter getArenaSearchUserPresenter() {
    return new ArenaSearchUserPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructs a new BattleManager on every call from talrevanService and talrevanApiHelper.
   * getCommentsPresenter, for example, gets one inside its CommentsHelper, and
   * getUserListPresenter builds another directly, so no two presenters receive the same
   * BattleManager object.
   */
  private BattleManager getBattleManager() {
    return new BattleManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a fresh BattleManager with analyticsManager. The BattleManager's own null checks on
   * talrevanService and talrevanApiHelper run before analyticsManager is requested.
   */
  private BattlePendingFragmentPresenter getBattlePendingFragmentPresenter() {
    return new BattlePendingFragmentPresenter(getBattleManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes four arguments: a fresh BattleManager, then userDataManager, analyticsManager and
   * context. injectBattleItemView calls this, so each injected BattleItemView gets its own
   * BattlePresenter wrapped around its own BattleManager.
   */
  private BattlePresenter getBattlePresenter() {
    return new BattlePresenter(getBattleManager(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes five application-level values in the order context, beatsDataManager, downloadManager,
   * analyticsManager, cacheManager. A null from any one throws at that point, and the accessors
   * after it are never called.
   */
  private BeatContentPresenter getBeatContentPresenter() {
    return new BeatContentPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds BeatContentVideosPresenter from beatsDataManager and contentSingleton, with no
   * analytics. contentSingleton is whatever the application component's accessor returns, so
   * whether presenters share it depends on that accessor, not on this class.
   */
  private BeatContentVideosPresenter getBeatContentVideosPresenter() {
    return new BeatContentVideosPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes context, analyticsManager, beatsDataManager, in that order. Returns a new
   * BeatUploadPresenter for each injectBeatUploadFragment call.
   */
  private BeatUploadPresenter getBeatUploadPresenter() {
    return new BeatUploadPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Goes through BeatmakersPresenter_Factory.newInstance rather than new, passing the same
   * memoized StudioInteractor that getArenaBeatmakerListPresenter uses. Argument order is
   * interactor, analyticsManager, userDataManager. ArenaBeatmakerListPresenter takes interactor,
   * userDataManager, analyticsManager, so the two orders must not be copied between getters.
   */
  private BeatmakersPresenter getBeatmakersPresenter() {
    return BeatmakersPresenter_Factory.newInstance(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds BeatsProfilePresenter from context, beatsDataManager and analyticsManager.
   * injectBeatsProfileFragment makes one per call.
   */
  private BeatsProfilePresenter getBeatsProfilePresenter() {
    return new BeatsProfilePresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChatFriendItemPresenter gets context, then analyticsManager. injectChatFriendItemViewHolder
   * calls this for every holder it injects, so each holder owns a separate presenter.
   */
  private ChatFriendItemPresenter getChatFriendItemPresenter() {
    return new ChatFriendItemPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses ChooseCountryPresenter_Factory.newInstance with context and authenticationManager, in
   * that order. A null context throws before authenticationManager is read.
   */
  private ChooseCountryPresenter getChooseCountryPresenter() {
    return ChooseCountryPresenter_Factory.newInstance(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChooseThumbnailPresenter takes context, then analyticsManager. A new instance is made for each
   * ChooseThumbnailActivity injection.
   */
  private ChooseThumbnailPresenter getChooseThumbnailPresenter() {
    return new ChooseThumbnailPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same two dependencies and the same order as the thumbnail getter above, for
   * ChooseVideoExtractPresenter.
   */
  private ChooseVideoExtractPresenter getChooseVideoExtractPresenter() {
    return new ChooseVideoExtractPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Here analyticsManager comes before context, the opposite of the two getters above. The
   * arguments are positional, so the order has to follow ClipPublishPresenter's constructor.
   */
  private ClipPublishPresenter getClipPublishPresenter() {
    return new ClipPublishPresenter(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles a CommentsHelper from two freshly built managers, a KeaksManager and a
   * BattleManager, plus beatsDataManager and userDataManager. Each call therefore creates three
   * objects: the two managers and then the helper.
   */
  private CommentsHelper getCommentsHelper() {
    return new CommentsHelper(getKeaksManager(), getBattleManager(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new CommentsManager on each call from talrevanService and talrevanApiHelper.
   * getCommentsPresenter, getUserListPresenter, getLiveItemPresenter, getLiveStreamPresenter and
   * getLiveChatPresenter each receive their own.
   */
  private CommentsManager getCommentsManager() {
    return new CommentsManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Counts of new objects per call: a CommentsManager, then a KeaksManager and a BattleManager
   * inside a new CommentsHelper, then the presenter, five in all. userDataManager is fetched
   * twice, once for the helper and once for the presenter's last argument.
   */
  private CommentsPresenter getCommentsPresenter() {
    return new CommentsPresenter(getCommentsManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), getCommentsHelper(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes nine arguments: a fresh ContentManager and a fresh BattleManager plus seven
   * application-level values. Arguments are evaluated left to right, so the ContentManager exists
   * before beatsDataManager is checked, and the BattleManager before suggestionsManager is.
   */
  private ContentDetailPresenter getContentDetailPresenter() {
    return new ContentDetailPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), getBattleManager(), Preconditions.checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new ContentManager on each call from talrevanService and talrevanApiHelper. No two
   * presenters that take a ContentManager share one, because each calls this method itself.
   */
  private ContentManager getContentManager() {
    return new ContentManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ContentPresenter receives only a fresh KeaksManager and a fresh BattleManager. Its only null
   * checks are therefore the talrevanService and talrevanApiHelper checks inside those two
   * builders.
   */
  private ContentPresenter getContentPresenter() {
    return new ContentPresenter(getKeaksManager(), getBattleManager());
  }

  /**
   * ConversationItemPresenter takes context, then analyticsManager. One new presenter is made per
   * ConversationItemViewHolder injection.
   */
  private ConversationItemPresenter getConversationItemPresenter() {
    return new ConversationItemPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ConversationListPresenter takes userDataManager, then analyticsManager.
   * ConversationListFragment gets a new one per injection.
   */
  private ConversationListPresenter getConversationListPresenter() {
    return new ConversationListPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * DeleteAccountPresenter takes userDataManager, cacheManager, analyticsManager, in that order.
   * One is made per DeleteAccountFragment injection.
   */
  private DeleteAccountPresenter getDeleteAccountPresenter() {
    return new DeleteAccountPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * DiscoverPresenter takes userDataManager, then analyticsManager. ExpandNetworkPresenter and
   * PerformersPresenter take the same pair in the same order.
   */
  private DiscoverPresenter getDiscoverPresenter() {
    return new DiscoverPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * EditProfilePresenter takes context, userDataManager, analyticsManager. EditProfileActivity
   * receives it after its three base-activity fields are set.
   */
  private EditProfilePresenter getEditProfilePresenter() {
    return new EditProfilePresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the com.talrevan.ui.verification presenter from authenticationManager alone. The
   * entercode variant further down also takes analyticsManager.
   */
  private EnterCodePresenter getEnterCodePresenter() {
    return new EnterCodePresenter(Preconditions.checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ExpandNetworkPresenter takes userDataManager, then analyticsManager, and a new one is made per
   * call.
   */
  private ExpandNetworkPresenter getExpandNetworkPresenter() {
    return new ExpandNetworkPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FeedPresenter takes feedManager, smartFeedSessionManager, analyticsManager. The same two feed
   * accessors also supply getOnboardingRegisterPresenter, but there smartFeedSessionManager comes
   * before feedManager.
   */
  private FeedPresenter getFeedPresenter() {
    return new FeedPresenter(Preconditions.checkNotNull(applicationComponent.feedManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.smartFeedSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FindChatFriendPresenter needs only userDataManager, so that is the only check that can stop
   * its construction.
   */
  private FindChatFriendPresenter getFindChatFriendPresenter() {
    return new FindChatFriendPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh FirebaseMessengerManager on each call from talrevanService and context.
   * getMainPresenter and getSingleChatFragmentPresenter each receive their own instance.
   */
  private FirebaseMessengerManager getFirebaseMessengerManager() {
    return new FirebaseMessengerManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * GenreListPresenter takes context, analyticsManager, beatsDataManager, in that order.
   */
  private GenreListPresenter getGenreListPresenter() {
    return new GenreListPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * KeakExtractPresenter gets a fresh KeaksManager, then userDataManager, context, cacheManager
   * and analyticsManager. injectKeakExtractItemView calls it once per item view.
   */
  private KeakExtractPresenter getKeakExtractPresenter() {
    return new KeakExtractPresenter(getKeaksManager(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * KeakPresenter takes the same arguments as KeakExtractPresenter, plus prizeMoneyManager between
   * cacheManager and analyticsManager. KeakItemView and RotatableKeakItemView injection both go
   * through this getter.
   */
  private KeakPresenter getKeakPresenter() {
    return new KeakPresenter(getKeaksManager(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new KeaksManager on each call from talrevanService and talrevanApiHelper. Many
   * getters call it, so one RotatableKeakItemView injection, for example, creates two: one in its
   * KeakPresenter and one in its RotatableKeakItemPresenter.
   */
  private KeaksManager getKeaksManager() {
    return new KeaksManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LastVideosPresenter takes a fresh ContentManager, analyticsManager and contentSingleton.
   * TopVideosPresenter and VideoProfilePresenter have the same shape.
   */
  private LastVideosPresenter getLastVideosPresenter() {
    return new LastVideosPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes twelve arguments, three of them fresh managers: FirebaseMessengerManager,
   * PlatformManager and SocialManager. injectMainActivity also builds a PlatformManager for the
   * base field, so one MainActivity injection creates two separate PlatformManager objects.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getFirebaseMessengerManager(), Preconditions.checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"), getPlatformManager(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.feedManager(), "Cannot return null from a non-@Nullable component method"), getSocialManager());
  }

  /**
   * MessageHeaderPresenter takes context, then userDataManager. Each MessageHeaderViewHolder
   * injection builds one.
   */
  private MessageHeaderPresenter getMessageHeaderPresenter() {
    return new MessageHeaderPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MessagePresenter takes context, downloadManager, a fresh KeaksManager, beatsDataManager and
   * userDataManager. Each injected MessageBaseViewHolder therefore carries its own KeaksManager.
   */
  private MessagePresenter getMessagePresenter() {
    return new MessagePresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"), getKeaksManager(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MoodsListPresenter needs only beatsDataManager.
   */
  private MoodsListPresenter getMoodsListPresenter() {
    return new MoodsListPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes nine arguments, with a fresh ContentManager in fifth place. context, beatsDataManager,
   * downloadManager and financialManager are checked only after that ContentManager already
   * exists.
   */
  private MyProfilePresenter getMyProfilePresenter() {
    return new MyProfilePresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getContentManager(), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the NetworkChangeReceiver that injectMainActivity stores on MainActivity. Its single
   * dependency, analyticsManager, goes in through the constructor; the empty
   * inject(NetworkChangeReceiver) overload is not what supplies it.
   */
  private NetworkChangeReceiver getNetworkChangeReceiver() {
    return new NetworkChangeReceiver(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * NotificationsPresenter takes notifManager, context, analyticsManager, userDataManager, in that
   * order.
   */
  private NotificationsPresenter getNotificationsPresenter() {
    return new NotificationsPresenter(Preconditions.checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * OngoingBattlePresenter takes a fresh BattleManager, analyticsManager and contentSingleton.
   */
  private OngoingBattlePresenter getOngoingBattlePresenter() {
    return new OngoingBattlePresenter(getBattleManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PhoneNumberPresenter needs only authenticationManager.
   */
  private PhoneNumberPresenter getPhoneNumberPresenter() {
    return new PhoneNumberPresenter(Preconditions.checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PhotoDetailPresenter needs only downloadManager, so a null there is the only way its
   * construction can fail.
   */
  private PhotoDetailPresenter getPhotoDetailPresenter() {
    return new PhotoDetailPresenter(Preconditions.checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new PlatformManager on each call from talrevanService and talrevanApiHelper. Every
   * helper that fills base-activity fields calls this, as do getMainPresenter,
   * getSettingsPresenter, getSplashScreenPresenter and getEmergencyContentsPresenter, so none of
   * these objects share a PlatformManager.
   */
  private PlatformManager getPlatformManager() {
    return new PlatformManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlayerPresenter takes context, application, beatsDataManager, a fresh KeaksManager and
   * analyticsManager. The KeaksManager is built after beatsDataManager has passed its check.
   */
  private PlayerPresenter getPlayerPresenter() {
    return new PlayerPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), getKeaksManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistContentPresenter takes context, playlistManager, analyticsManager, contentSingleton.
   */
  private PlaylistContentPresenter getPlaylistContentPresenter() {
    return new PlaylistContentPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistsPresenter takes playlistManager, then analyticsManager, the same pair and order as
   * several other playlist and album presenters here.
   */
  private PlaylistsPresenter getPlaylistsPresenter() {
    return new PlaylistsPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PrizeMoneyContentBeatPresenter takes prizeMoneyManager, then analyticsManager, just as the
   * video variant below does.
   */
  private PrizeMoneyContentBeatPresenter getPrizeMoneyContentBeatPresenter() {
    return new PrizeMoneyContentBeatPresenter(Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PrizeMoneyContentVideoPresenter takes prizeMoneyManager, then analyticsManager. Its fragment
   * also receives contentSingleton directly in injectPrizeMoneyContentVideoFragment.
   */
  private PrizeMoneyContentVideoPresenter getPrizeMoneyContentVideoPresenter() {
    return new PrizeMoneyContentVideoPresenter(Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PrizeMoneyPresenter takes prizeMoneyManager, userDataManager, analyticsManager,
   * beatsDataManager, context, in that order.
   */
  private PrizeMoneyPresenter getPrizeMoneyPresenter() {
    return new PrizeMoneyPresenter(Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProfilePresenter takes userDataManager, cacheManager, analyticsManager, context.
   * contentSingleton reaches ProfileFragment separately, through
   * BaseProfileFragment_MembersInjector.
   */
  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RePublishPresenter takes uploadManager, a fresh BattleManager, analyticsManager and context.
   * uploadManager is read nowhere else in this component.
   */
  private RePublishPresenter getRePublishPresenter() {
    return new RePublishPresenter(Preconditions.checkNotNull(applicationComponent.uploadManager(), "Cannot return null from a non-@Nullable component method"), getBattleManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ReportActivityPresenter takes context, then analyticsManager.
   */
  private ReportActivityPresenter getReportActivityPresenter() {
    return new ReportActivityPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ReportOtherReasonPresenter takes context, then analyticsManager, the same as
   * ReportActivityPresenter.
   */
  private ReportOtherReasonPresenter getReportOtherReasonPresenter() {
    return new ReportOtherReasonPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RotatableKeakItemPresenter takes context, analyticsManager and a fresh KeaksManager, in that
   * order. It is the second presenter a RotatableKeakItemView receives, after its KeakPresenter.
   */
  private RotatableKeakItemPresenter getRotatableKeakItemPresenter() {
    return new RotatableKeakItemPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getKeaksManager());
  }

  /**
   * SettingsPresenter takes userDataManager, analyticsManager, authenticationManager,
   * financialManager, context and a fresh PlatformManager. SettingsFragment then also gets
   * financialManager as a field of its own.
   */
  private SettingsPresenter getSettingsPresenter() {
    return new SettingsPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getPlatformManager());
  }

  /**
   * ShareVideoPresenter takes context, talrevanService, downloadManager, analyticsManager, a fresh
   * KeaksManager and userDataManager. talrevanService is fetched twice here: once as a direct
   * argument and once inside the KeaksManager.
   */
  private ShareVideoPresenter getShareVideoPresenter() {
    return new ShareVideoPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getKeaksManager(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SingleChatFragmentPresenter takes seven values, including a fresh FirebaseMessengerManager.
   * Here talrevanApiHelper comes before talrevanService, the reverse of the manager builders,
   * because the order follows this constructor.
   */
  private SingleChatFragmentPresenter getSingleChatFragmentPresenter() {
    return new SingleChatFragmentPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"), getFirebaseMessengerManager(), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new SocialManager on each call from context, talrevanApiHelper and talrevanService.
   * MainPresenter, ContributorsPresenter, LiveChatPresenter, QuestDetailPresenter,
   * QuestCurtainPresenter, QuestsPresenter and QuestDashboardPresenter each get their own.
   */
  private SocialManager getSocialManager() {
    return new SocialManager(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SplashScreenPresenter takes analyticsManager, a fresh PlatformManager, userDataManager and
   * context. SplashScreenActivity thus ends up holding two PlatformManager objects: one in its
   * base field and one inside this presenter.
   */
  private SplashScreenPresenter getSplashScreenPresenter() {
    return new SplashScreenPresenter(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getPlatformManager(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TagDetailPresenter needs only analyticsManager.
   */
  private TagDetailPresenter getTagDetailPresenter() {
    return new TagDetailPresenter(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TagVideosPresenter takes suggestionsManager and contentSingleton, with no analytics.
   */
  private TagVideosPresenter getTagVideosPresenter() {
    return new TagVideosPresenter(Preconditions.checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TalrevanAppReviewPresenter takes analyticsManager, then context. The dialog also gets
   * analyticsManager as a field of its own.
   */
  private TalrevanAppReviewPresenter getTalrevanAppReviewPresenter() {
    return new TalrevanAppReviewPresenter(Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TopVideosPresenter takes a fresh ContentManager, analyticsManager and contentSingleton.
   */
  private TopVideosPresenter getTopVideosPresenter() {
    return new TopVideosPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UserDataPresenter takes context, userDataManager, analyticsManager.
   */
  private UserDataPresenter getUserDataPresenter() {
    return new UserDataPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds three fresh managers in order, a KeaksManager, a BattleManager and a CommentsManager,
   * then fetches analyticsManager, beatsDataManager, playlistManager and context. One
   * UserListFragment injection therefore creates four new objects, counting the presenter.
   */
  private UserListPresenter getUserListPresenter() {
    return new UserListPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), getKeaksManager(), getBattleManager(), getCommentsManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * VideoProfilePresenter takes a fresh ContentManager, analyticsManager and contentSingleton.
   */
  private VideoProfilePresenter getVideoProfilePresenter() {
    return new VideoProfilePresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * From here the statically imported checkNotNull is used. It is the same
   * Preconditions.checkNotNull, so null handling matches the getters above.
   * ArenaGlobalSearchPresenter takes a fresh ContentManager, then analyticsManager.
   */
  private ArenaGlobalSearchPresenter getArenaGlobalSearchPresenter() {
    return new ArenaGlobalSearchPresenter(getContentManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArenaSearchHashtagPresenter takes suggestionsManager, then analyticsManager.
   */
  private ArenaSearchHashtagPresenter getArenaSearchHashtagPresenter() {
    return new ArenaSearchHashtagPresenter(checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArenaSearchResultsPresenter needs only analyticsManager.
   */
  private ArenaSearchResultsPresenter getArenaSearchResultsPresenter() {
    return new ArenaSearchResultsPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArenaSearchPlaylistPresenter takes playlistManager, then analyticsManager.
   */
  private ArenaSearchPlaylistPresenter getArenaSearchPlaylistPresenter() {
    return new ArenaSearchPlaylistPresenter(checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArenaSearchBeatPresenter takes beatsDataManager, then analyticsManager.
   */
  private ArenaSearchBeatPresenter getArenaSearchBeatPresenter() {
    return new ArenaSearchBeatPresenter(checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArenaSearchVideoPresenter takes context, a fresh ContentManager and analyticsManager. Context
   * is checked before the ContentManager is built, so a null context means no ContentManager is
   * made.
   */
  private ArenaSearchVideoPresenter getArenaSearchVideoPresenter() {
    return new ArenaSearchVideoPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),getContentManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SuggestionInputPresenter needs only suggestionsManager. Every BaseSuggestionInput injection
   * gets a new one.
   */
  private SuggestionInputPresenter getSuggestionInputPresenter() {
    return new SuggestionInputPresenter(checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * injectNotificationAvatarVH calls this, so each injected NotificationAvatarVH receives its own
   * presenter.
   */
  private NotificationAvatarVHPresenter getNotificationAvatarVHPresenter() {
    // The notification view-holder presenters all take notifManager, but the argument lists differ
    // in size and order. For example, NotificationTalrevanVHPresenter takes only analytics and notif,
    // while NotificationAvatarVHPresenter adds context after them. Each getter must track its own
    // constructor.
    return new NotificationAvatarVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * NotificationTalrevanVHPresenter takes analyticsManager and notifManager, in that order.
   */
  private NotificationTalrevanVHPresenter getNotificationTalrevanVHPresenter() {
    return new NotificationTalrevanVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * NotificationAvatarActionVHPresenter takes userDataManager as its third argument, where
   * NotificationAvatarVHPresenter takes context.
   */
  private NotificationAvatarActionVHPresenter getNotificationAvatarActionVHPresenter() {
    return new NotificationAvatarActionVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * NotificationTalrevanThumbVHPresenter takes the same two arguments, in the same order, as
   * NotificationTalrevanVHPresenter.
   */
  private NotificationTalrevanThumbVHPresenter getNotificationTalrevanThumbVHPresenter() {
    return new NotificationTalrevanThumbVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Here context comes first, then analyticsManager and notifManager, so a null context throws
   * before either of the other two is read.
   */
  private NotificationAvatarThumbVHPresenter getNotificationAvatarThumbVHPresenter() {
    return new NotificationAvatarThumbVHPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * OnboardingActivityPresenter receives only a fresh ContentManager. Its only null checks are
   * therefore the talrevanService and talrevanApiHelper checks inside getContentManager.
   */
  private OnboardingActivityPresenter getOnboardingActivityPresenter() {
    return new OnboardingActivityPresenter(getContentManager());
  }

  /**
   * OnboardingIntroPagerPresenter needs only analyticsManager.
   */
  private OnboardingIntroPagerPresenter getOnboardingIntroPagerPresenter() {
    return new OnboardingIntroPagerPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * OnboardingRegisterPresenter takes authenticationManager, smartFeedSessionManager, feedManager.
   * The last two appear in the opposite order in getFeedPresenter.
   */
  private OnboardingRegisterPresenter getOnboardingRegisterPresenter() {
    return new OnboardingRegisterPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.smartFeedSessionManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.feedManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpPresenter takes userDataManager, authenticationManager, analyticsManager.
   * SignInPresenter below takes the same three in the same order.
   */
  private SignUpPresenter getSignUpPresenter() {
    return new SignUpPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpConditionPresenter needs only analyticsManager.
   */
  private SignUpConditionPresenter getSignUpConditionPresenter() {
    return new SignUpConditionPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpEmailPhonePresenter needs only analyticsManager.
   */
  private SignUpEmailPhonePresenter getSignUpEmailPhonePresenter() {
    return new SignUpEmailPhonePresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpPasswordPresenter needs only analyticsManager.
   */
  private SignUpPasswordPresenter getSignUpPasswordPresenter() {
    return new SignUpPasswordPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpUsernamePresenter takes userDataManager, then analyticsManager.
   */
  private SignUpUsernamePresenter getSignUpUsernamePresenter() {
    return new SignUpUsernamePresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignUpBirthDatePresenter takes context, then analyticsManager.
   */
  private SignUpBirthDatePresenter getSignUpBirthDatePresenter() {
    return new SignUpBirthDatePresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignInPresenter takes userDataManager, authenticationManager, analyticsManager. SignInActivity
   * receives it after its three base fields.
   */
  private SignInPresenter getSignInPresenter() {
    return new SignInPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignInEmailPresenter takes authenticationManager, then analyticsManager, as the reset-password
   * presenter below does.
   */
  private SignInEmailPresenter getSignInEmailPresenter() {
    return new SignInEmailPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SignInResetPasswordPresenter takes authenticationManager, then analyticsManager.
   */
  private SignInResetPasswordPresenter getSignInResetPasswordPresenter() {
    return new SignInResetPasswordPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PhoneNumberFormPresenter needs only authenticationManager.
   */
  private PhoneNumberFormPresenter getPhoneNumberFormPresenter() {
    return new PhoneNumberFormPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two presenters share the simple name EnterCodePresenter. The import at the top takes
   * com.talrevan.ui.verification, so this one from authen.verification.entercode must stay fully
   * qualified, and its getter carries the 2 suffix to keep the method names distinct. Importing
   * this class as well would not compile.
   */
  private com.talrevan.ui.authen.verification.entercode.EnterCodePresenter getEnterCodePresenter2() {
    // Built from authenticationManager, then analyticsManager. injectEnterCodeFragment2 is its
    // only caller.
    return new com.talrevan.ui.authen.verification.entercode.EnterCodePresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * EmailFormPresenter takes userDataManager, then authenticationManager, with no analytics.
   */
  private EmailFormPresenter getEmailFormPresenter() {
    return new EmailFormPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AuthenticationMenuPresenter needs only analyticsManager.
   */
  private AuthenticationMenuPresenter getAuthenticationMenuPresenter() {
    return new AuthenticationMenuPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SocialMediaAuthenPresenter takes context, userDataManager, authenticationManager,
   * analyticsManager, in that order.
   */
  private SocialMediaAuthenPresenter getSocialMediaAuthenPresenter() {
    return new SocialMediaAuthenPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChooseLicencePresenter takes financialManager, authenticationManager, userDataManager,
   * analyticsManager.
   */
  private ChooseLicencePresenter getChooseLicencePresenter() {
    return new ChooseLicencePresenter(checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MyBoughtBeatsPresenter takes context, financialManager, downloadManager, analyticsManager.
   */
  private MyBoughtBeatsPresenter getMyBoughtBeatsPresenter() {
    return new MyBoughtBeatsPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyBeatsPresenter takes beatsDataManager, then analyticsManager.
   */
  private BuyBeatsPresenter getBuyBeatsPresenter() {
    return new BuyBeatsPresenter(checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BeatFilterPresenter takes context, beatsDataManager, analyticsManager.
   */
  private BeatFilterPresenter getBeatFilterPresenter() {
    return new BeatFilterPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyBeatPaymentInfoPresenter takes context, financialManager, authenticationManager,
   * userDataManager, analyticsManager.
   */
  private BuyBeatPaymentInfoPresenter getBuyBeatPaymentInfoPresenter() {
    return new BuyBeatPaymentInfoPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyBeatConfirmedPresenter takes six values. downloadManager comes before authenticationManager
   * here, so a null downloadManager stops construction before authenticationManager is read.
   */
  private BuyBeatConfirmedPresenter getBuyBeatConfirmedPresenter() {
    return new BuyBeatConfirmedPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LiveItemPresenter takes context, a fresh KeaksManager, a fresh CommentsManager,
   * userDataManager, cacheManager and analyticsManager. Each LiveItemView injection builds both
   * managers anew.
   */
  private LiveItemPresenter getLiveItemPresenter() {
    return new LiveItemPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),getKeaksManager(),getCommentsManager(),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LiveStreamPresenter takes eight values, including a fresh KeaksManager and a fresh
   * CommentsManager. liveSteamManager is read only here and in getLiveProgramPresenter.
   */
  private LiveStreamPresenter getLiveStreamPresenter() {
    return new LiveStreamPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.liveSteamManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),getKeaksManager(),getCommentsManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyCoinsPresenter takes userDataManager, financialManager, analyticsManager.
   */
  private BuyCoinsPresenter getBuyCoinsPresenter() {
    return new BuyCoinsPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyBeatPaymentInfoCoinsPresenter takes context, financialManager, userDataManager,
   * analyticsManager, with no authenticationManager argument.
   */
  private BuyBeatPaymentInfoCoinsPresenter getBuyBeatPaymentInfoCoinsPresenter() {
    return new BuyBeatPaymentInfoCoinsPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TipCurtainPresenter takes context, financialManager, analyticsManager.
   */
  private TipCurtainPresenter getTipCurtainPresenter() {
    return new TipCurtainPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  

  /**
   * Memoizing provider for StudioInteractor, assigned in initialize. It stays null until the
   * constructor has run initialize; after that, each get() returns the one StudioInteractor this
   * component instance created.
   */
  private Provider<StudioInteractor> studioInteractorProvider;

  /**
   * MyWalletPresenter takes financialManager, userDataManager, analyticsManager.
   */
  private MyWalletPresenter getMyWalletPresenter() {
    return new MyWalletPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ActiveLivesPresenter takes a fresh ContentManager and contentSingleton, with no analytics.
   */
  private ActiveLivesPresenter getActiveLivesPresenter() {
    return new ActiveLivesPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LiveProgramPresenter needs only liveSteamManager.
   */
  private LiveProgramPresenter getLiveProgramPresenter() {
    return new LiveProgramPresenter(Preconditions.checkNotNull(applicationComponent.liveSteamManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * EmergencyContentsPresenter takes context, a fresh PlatformManager and contentSingleton.
   */
  private EmergencyContentsPresenter getEmergencyContentsPresenter() {
    return new EmergencyContentsPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getPlatformManager(), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TopTippersPresenter takes financialManager, then analyticsManager.
   */
  private TopTippersPresenter getTopTippersPresenter() {
    return new TopTippersPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CreateQuestInfoPresenter takes context, financialManager, analyticsManager, the same as
   * CreateQuestConfirmedPresenter below.
   */
  private CreateQuestInfoPresenter getCreateQuestInfoPresenter() {
    return new CreateQuestInfoPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CreateQuestConfirmedPresenter takes context, financialManager, analyticsManager.
   */
  private CreateQuestConfirmedPresenter getCreateQuestConfirmedPresenter() {
    return new CreateQuestConfirmedPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChooseVideoPresenter takes context, a fresh ContentManager and analyticsManager.
   */
  private ChooseVideoPresenter getChooseVideoPresenter() {
    return new ChooseVideoPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChooseBeatPresenter takes beatsDataManager, then analyticsManager.
   */
  private ChooseBeatPresenter getChooseBeatPresenter() {
    return new ChooseBeatPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ContributorsPresenter takes a fresh SocialManager, then analyticsManager.
   */
  private ContributorsPresenter getContributorsPresenter() {
    return new ContributorsPresenter(getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PromoteDetailPresenter takes context, financialManager, analyticsManager.
   */
  private PromoteDetailPresenter getPromoteDetailPresenter() {
    return new PromoteDetailPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PromoteChooseVideoPresenter takes a fresh ContentManager, then analyticsManager.
   */
  private PromoteChooseVideoPresenter getPromoteChooseVideoPresenter() {
    return new PromoteChooseVideoPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PromoteChooseBeatPresenter takes beatsDataManager, then analyticsManager.
   */
  private PromoteChooseBeatPresenter getPromoteChooseBeatPresenter() {
    return new PromoteChooseBeatPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PromotionContentListPresenter takes financialManager, then analyticsManager.
   */
  private PromotionContentListPresenter getPromotionContentListPresenter() {
    return new PromotionContentListPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new StatsManager on each call from context, talrevanApiHelper and talrevanService.
   * getStatsPresenter is its only caller.
   */
  private StatsManager getStatsManager() {
    return new StatsManager(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * injectStatsActivity calls this, so each StatsActivity injection gets its own StatsPresenter.
   */
  private StatsPresenter getStatsPresenter() {
    // The StatsManager is created just before the presenter, so any failure in the context,
    // talrevanApiHelper or talrevanService checks prevents the presenter from being built.
    return new StatsPresenter(getStatsManager());
  }

  /**
   * QuestDetailPresenter takes context, a fresh SocialManager, analyticsManager and
   * userDataManager.
   */
  private QuestDetailPresenter getQuestDetailPresenter() {
    return new QuestDetailPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QuestCurtainPresenter takes context, a fresh SocialManager and analyticsManager.
   */
  private QuestCurtainPresenter getQuestCurtainPresenter() {
    return new QuestCurtainPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QuestsPresenter takes the same three values, in the same order, as QuestCurtainPresenter.
   */
  private QuestsPresenter getQuestsPresenter() {
    return new QuestsPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QuestDashboardPagerPresenter needs only financialManager.
   */
  private QuestDashboardPagerPresenter getQuestDashboardPagerPresenter() {
    return new QuestDashboardPagerPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QuestDashboardPresenter takes a fresh SocialManager, analyticsManager and userDataManager.
   */
  private QuestDashboardPresenter getQuestDashboardPresenter() {
    return new QuestDashboardPresenter(getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TrackUploadPresenter takes context, analyticsManager, beatsDataManager, playlistManager.
   */
  private TrackUploadPresenter getTrackUploadPresenter() {
    return new TrackUploadPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AddTrackToAlbumPresenter takes playlistManager, then analyticsManager.
   */
  private AddTrackToAlbumPresenter getAddTrackToAlbumPresenter() {
    return new AddTrackToAlbumPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CreateAlbumPresenter takes context, analyticsManager, playlistManager.
   */
  private CreateAlbumPresenter getCreateAlbumPresenter() {
    return new CreateAlbumPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AudioItemPresenter takes beatsDataManager, userDataManager, context, cacheManager,
   * prizeMoneyManager and analyticsManager, in that order.
   */
  private AudioItemPresenter getAudioItemPresenter() {
    return new AudioItemPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistContentModifyOrderPresenter takes playlistManager, then analyticsManager.
   */
  private PlaylistContentModifyOrderPresenter getPlaylistContentModifyOrderPresenter() {
    return new PlaylistContentModifyOrderPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a CommentsManager, a CommentsHelper with its own KeaksManager and BattleManager, and a
   * SocialManager, then fetches analyticsManager, cacheManager and userDataManager. That is five
   * new objects besides the presenter on every call.
   */
  private LiveChatPresenter getLiveChatPresenter() {
    return new LiveChatPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getCommentsManager(), getCommentsHelper(), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PerformersPresenter takes userDataManager, then analyticsManager.
   */
  private PerformersPresenter getPerformersPresenter() {
    return new PerformersPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once, from the constructor. The parameter shadows the field of the same name and is not
   * read.
   */
  private void initialize(final ApplicationComponent applicationComponent) {
    // StudioInteractor_Factory.create() returns a provider that would build a new StudioInteractor
    // on every get(). DoubleCheck.provider wraps it so that the first get() builds one and later
    // calls return that same object, locking so that concurrent first calls still yield a single
    // instance.
    this.studioInteractorProvider = DoubleCheck.provider(StudioInteractor_Factory.create());
  }

  /**
   * Overloads are chosen by the argument's compile-time type. A MainActivity passed as a
   * BaseActivity lands here and gets only the three base fields, not mPresenter or
   * networkChangeReceiver.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * TermsOfUseActivity gets the three base-activity fields and nothing else.
   */
  @Override
  public void inject(TermsOfUseActivity termsOfUseActivity) {
    injectTermsOfUseActivity(termsOfUseActivity);
  }

  /**
   * Routes to the helper that sets the base fields and then the PhotoDetailPresenter.
   */
  @Override
  public void inject(PhotoDetailActivity photoDetailActivity) {
    injectPhotoDetailActivity(photoDetailActivity);
  }

  /**
   * MediaProcessingDetailActivity gets the three base-activity fields and nothing else.
   */
  @Override
  public void inject(MediaProcessingDetailActivity mediaProcessingDetailActivity) {
    injectMediaProcessingDetailActivity(mediaProcessingDetailActivity);
  }

  /**
   * Routes to injectUserListFragment, the one place UserListFragment's presenter is set.
   */
  @Override
  public void inject(UserListFragment userListFragment) {
    injectUserListFragment(userListFragment);
  }

  /**
   * FeedFragment gets a FeedPresenter and the application value.
   */
  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  /**
   * SplashScreenActivity gets the base fields plus its presenter.
   */
  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    injectSplashScreenActivity(splashScreenActivity);
  }

  /**
   * MainActivity gets the base fields, a MainPresenter and a NetworkChangeReceiver.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * NotificationsHomeFragment gets a NotificationsPresenter.
   */
  @Override
  public void inject(NotificationsHomeFragment notificationsHomeFragment) {
    injectNotificationsHomeFragment(notificationsHomeFragment);
  }

  /**
   * A RotatableKeakItemView whose static type is KeakItemView resolves to this overload, so it
   * gets only the KeakItemView fields and not its RotatableKeakItemPresenter.
   */
  @Override
  public void inject(KeakItemView keakItemView) {
    injectKeakItemView(keakItemView);
  }

  /**
   * KeakExtractItemView gets its presenter and the application value.
   */
  @Override
  public void inject(KeakExtractItemView keakExtractItemView) {
    injectKeakExtractItemView(keakExtractItemView);
  }

  /**
   * BattleItemView gets a BattlePresenter holding its own BattleManager.
   */
  @Override
  public void inject(BattleItemView battleItemView) {
    injectBattleItemView(battleItemView);
  }

  /**
   * MediaProcessingItemView gets a no-argument MediaProcessingPresenter and a fresh KeaksManager.
   */
  @Override
  public void inject(MediaProcessingItemView mediaProcessingItemView) {
    injectMediaProcessingItemView(mediaProcessingItemView);
  }

  /**
   * BattlePendingFragment gets its presenter, which holds a fresh BattleManager.
   */
  @Override
  public void inject(BattlePendingFragment battlePendingFragment) {
    injectBattlePendingFragment(battlePendingFragment);
  }

  /**
   * ContentFragment gets the application value, then its ContentPresenter.
   */
  @Override
  public void inject(ContentFragment contentFragment) {
    injectContentFragment(contentFragment);
  }

  /**
   * SingleChatFragment gets a presenter holding its own FirebaseMessengerManager.
   */
  @Override
  public void inject(SingleChatFragment singleChatFragment) {
    injectSingleChatFragment(singleChatFragment);
  }

  /**
   * ConversationListFragment gets a ConversationListPresenter.
   */
  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectConversationListFragment(conversationListFragment);
  }

  /**
   * Each ConversationItemViewHolder passed here gets a separate presenter.
   */
  @Override
  public void inject(ConversationItemViewHolder conversationItemViewHolder) {
    injectConversationItemViewHolder(conversationItemViewHolder);
  }

  /**
   * Each ChatFriendItemViewHolder passed here gets a separate presenter.
   */
  @Override
  public void inject(ChatFriendItemViewHolder chatFriendItemViewHolder) {
    injectChatFriendItemViewHolder(chatFriendItemViewHolder);
  }

  /**
   * MessageBaseViewHolder gets a MessagePresenter holding its own KeaksManager.
   */
  @Override
  public void inject(MessageBaseViewHolder messageBaseViewHolder) {
    injectMessageBaseViewHolder(messageBaseViewHolder);
  }

  /**
   * MessageHeaderViewHolder gets a MessageHeaderPresenter.
   */
  @Override
  public void inject(MessageHeaderViewHolder messageHeaderViewHolder) {
    injectMessageHeaderViewHolder(messageHeaderViewHolder);
  }

  /**
   * FindChatFriendFragment gets its presenter.
   */
  @Override
  public void inject(FindChatFriendFragment findChatFriendFragment) {
    injectFindChatFriendFragment(findChatFriendFragment);
  }

  /**
   * ArenaFragment gets an ArenaPresenter, then contentSingleton.
   */
  @Override
  public void inject(ArenaFragment arenaFragment) {
    injectArenaFragment(arenaFragment);
  }

  /**
   * OngoingBattleFragment gets an OngoingBattlePresenter.
   */
  @Override
  public void inject(OngoingBattleFragment ongoingBattleFragment) {
    injectOngoingBattleFragment(ongoingBattleFragment);
  }

  /**
   * LastVideosFragment gets a LastVideosPresenter.
   */
  @Override
  public void inject(LastVideosFragment lastVideosFragment) {
    injectLastVideosFragment(lastVideosFragment);
  }

  /**
   * DiscoverFragment gets a DiscoverPresenter.
   */
  @Override
  public void inject(DiscoverFragment discoverFragment) {
    injectDiscoverFragment(discoverFragment);
  }

  /**
   * TopVideosFragment gets a TopVideosPresenter.
   */
  @Override
  public void inject(TopVideosFragment topVideosFragment) {
    injectTopVideosFragment(topVideosFragment);
  }

  /**
   * ArenaBeatListFragment gets an ArenaBeatListPresenter.
   */
  @Override
  public void inject(ArenaBeatListFragment arenaBeatListFragment) {
    injectArenaBeatListFragment(arenaBeatListFragment);
  }

  /**
   * ArenaPlaylistFragment gets an ArenaPlaylistsPresenter.
   */
  @Override
  public void inject(ArenaPlaylistFragment arenaPlaylistFragment) {
    injectArenaPlaylistFragment(arenaPlaylistFragment);
  }

  /**
   * UserListItemViewHolder gets three managers and no presenter.
   */
  @Override
  public void inject(UserListItemViewHolder userListItemViewHolder) {
    injectUserListItemViewHolder(userListItemViewHolder);
  }

  /**
   * DiscoverItemListViewHolder gets two managers and no presenter.
   */
  @Override
  public void inject(DiscoverItemListViewHolder discoverItemListViewHolder) {
    injectDiscoverItemListViewHolder(discoverItemListViewHolder);
  }

  /**
   * ExpandNetworkFragment gets an ExpandNetworkPresenter.
   */
  @Override
  public void inject(ExpandNetworkFragment expandNetworkFragment) {
    injectExpandNetworkFragment(expandNetworkFragment);
  }

  /**
   * ContentDetailFragment gets a presenter, the application value and contentSingleton.
   */
  @Override
  public void inject(ContentDetailFragment contentDetailFragment) {
    injectContentDetailFragment(contentDetailFragment);
  }

  /**
   * PhoneNumberFragment gets a PhoneNumberPresenter.
   */
  @Override
  public void inject(PhoneNumberFragment phoneNumberFragment) {
    injectPhoneNumberFragment(phoneNumberFragment);
  }

  /**
   * ChooseCountryFragment gets a presenter made through ChooseCountryPresenter_Factory.
   */
  @Override
  public void inject(ChooseCountryFragment chooseCountryFragment) {
    injectChooseCountryFragment(chooseCountryFragment);
  }

  /**
   * This is the verification-package EnterCodeFragment; the entercode one has its own overload
   * further down.
   */
  @Override
  public void inject(EnterCodeFragment enterCodeFragment) {
    injectEnterCodeFragment(enterCodeFragment);
  }

  /**
   * TagDetailFragment gets a TagDetailPresenter.
   */
  @Override
  public void inject(TagDetailFragment tagDetailFragment) {
    injectTagDetailFragment(tagDetailFragment);
  }

  /**
   * TagVideosFragment gets a TagVideosPresenter.
   */
  @Override
  public void inject(TagVideosFragment tagVideosFragment) {
    injectTagVideosFragment(tagVideosFragment);
  }

  /**
   * BeatContentFragment gets a BeatContentPresenter.
   */
  @Override
  public void inject(BeatContentFragment beatContentFragment) {
    injectBeatContentFragment(beatContentFragment);
  }

  /**
   * BeatContentVideosFragment gets a BeatContentVideosPresenter.
   */
  @Override
  public void inject(BeatContentVideosFragment beatContentVideosFragment) {
    injectBeatContentVideosFragment(beatContentVideosFragment);
  }



  /**
   * KeakPlayerWrapper gets analyticsManager and the application value, and no presenter.
   */
  @Override
  public void inject(KeakPlayerWrapper target) {
    injectKeakPlayerWrapper(target);
  }

  /**
   * SettingsFragment gets its presenter, then financialManager.
   */
  @Override
  public void inject(SettingsFragment target) {
    injectSettingsFragment(target);
  }

  /**
   * PrizeMoneyFragment gets a PrizeMoneyPresenter.
   */
  @Override
  public void inject(PrizeMoneyFragment target) {
    injectPrizeMoneyFragment(target);
  }

  /**
   * PrizeMoneyContentVideoFragment gets its presenter, then contentSingleton.
   */
  @Override
  public void inject(PrizeMoneyContentVideoFragment target) {
    injectPrizeMoneyContentVideoFragment(target);
  }

  /**
   * PrizeMoneyContentBeatFragment gets its presenter only.
   */
  @Override
  public void inject(PrizeMoneyContentBeatFragment target) {
    injectPrizeMoneyContentBeatFragment(target);
  }

  /**
   * BeatItemViewHolderBase gets analyticsManager and beatsDataManager.
   */
  @Override
  public void inject(BeatItemViewHolderBase target) {
    injectBeatItemViewHolderBase(target);
  }

  /**
   * BeatItemInReviewViewHolder gets the same two managers through its own MembersInjector.
   */
  @Override
  public void inject(BeatItemInReviewViewHolder target) {
    injectBeatItemInReviewViewHolder(target);
  }

  /**
   * EditProfileActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(EditProfileActivity target) {
    injectEditProfileActivity(target);
  }

  /**
   * VideoProfileFragment gets a VideoProfilePresenter.
   */
  @Override
  public void inject(VideoProfileFragment target) {
    injectVideoProfileFragment(target);
  }

  /**
   * BeatsProfileFragment gets a BeatsProfilePresenter.
   */
  @Override
  public void inject(BeatsProfileFragment target) {
    injectBeatsProfileFragment(target);
  }

  /**
   * PendingVideoProfileFragment gets a no-argument presenter.
   */
  @Override
  public void inject(PendingVideoProfileFragment target) {
    injectPendingVideoProfileFragment(target);
  }

  /**
   * UserDataFragment gets a UserDataPresenter.
   */
  @Override
  public void inject(UserDataFragment target) {
    injectUserDataFragment(target);
  }

  /**
   * DeleteAccountFragment gets a DeleteAccountPresenter.
   */
  @Override
  public void inject(DeleteAccountFragment target) {
    injectDeleteAccountFragment(target);
  }

  /**
   * PlaylistsGridFragment gets a PlaylistsPresenter.
   */
  @Override
  public void inject(PlaylistsGridFragment target) {
    injectPlaylistsGridFragment(target);
  }

  /**
   * AddContentToPlaylistFragment gets an AddContentToPlaylistPresenter.
   */
  @Override
  public void inject(AddContentToPlaylistFragment target) {
    injectAddContentToPlaylistFragment(target);
  }

  /**
   * PlaylistContentFragment gets a PlaylistContentPresenter.
   */
  @Override
  public void inject(PlaylistContentFragment target) {
    injectPlaylistContentFragment(target);
  }

  /**
   * RePublishFragment gets a RePublishPresenter.
   */
  @Override
  public void inject(RePublishFragment target) {
    injectRePublishFragment(target);
  }

  /**
   * TalrevanAppReviewDialog gets analyticsManager, then its presenter.
   */
  @Override
  public void inject(TalrevanAppReviewDialog target) {
    injectTalrevanAppReviewDialog(target);
  }

  /**
   * ClipPublishFragment gets a ClipPublishPresenter.
   */
  @Override
  public void inject(ClipPublishFragment target) {
    injectClipPublishFragment(target);
  }

  /**
   * BeatUploadFragment gets a BeatUploadPresenter.
   */
  @Override
  public void inject(BeatUploadFragment target) {
    injectBeatUploadFragment(target);
  }

  /**
   * GenreListFragment gets a GenreListPresenter.
   */
  @Override
  public void inject(GenreListFragment target) {
    injectGenreListFragment(target);
  }

  /**
   * ShareVideoFragment gets a ShareVideoPresenter.
   */
  @Override
  public void inject(ShareVideoFragment target) {
    injectShareVideoFragment(target);
  }

  /**
   * CommentsFragment gets its presenter, then userDataManager.
   */
  @Override
  public void inject(CommentsFragment target) {
    injectCommentsFragment(target);
  }

  /**
   * ProfileFragment gets contentSingleton, then its presenter.
   */
  @Override
  public void inject(ProfileFragment target) {
    injectProfileFragment(target);
  }

  /**
   * MyProfileFragment gets contentSingleton, then its presenter.
   */
  @Override
  public void inject(MyProfileFragment target) {
    injectMyProfileFragment(target);
  }

  /**
   * PlayerFragment gets a PlayerPresenter.
   */
  @Override
  public void inject(PlayerFragment target) {
    injectPlayerFragment(target);
  }

  /**
   * ArenaCatalogFragment gets an ArenaCatalogPresenter.
   */
  @Override
  public void inject(ArenaCatalogFragment target) {
    injectArenaCatalogFragment(target);
  }

  /**
   * ArenaBeatmakersFragment gets a presenter that holds the shared StudioInteractor.
   */
  @Override
  public void inject(ArenaBeatmakersFragment target) {
    injectArenaBeatmakersFragment(target);
  }

  /**
   * ArenaBeatmakerListFragment gets a presenter that holds the same shared StudioInteractor.
   */
  @Override
  public void inject(ArenaBeatmakerListFragment target) {
    injectArenaBeatmakerListFragment(target);
  }

  /**
   * ArenaCatalogSearchFragment gets an ArenaCatalogSearchPresenter.
   */
  @Override
  public void inject(ArenaCatalogSearchFragment target) {
    injectArenaCatalogSearchFragment(target);
  }

  /**
   * ChooseThumbnailActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(ChooseThumbnailActivity target) {
    injectChooseThumbnailActivity(target);
  }

  /**
   * ChooseVideoExtractActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(ChooseVideoExtractActivity target) {
    injectChooseVideoExtractActivity(target);
  }

  /**
   * MoodsListFragment gets a MoodsListPresenter.
   */
  @Override
  public void inject(MoodsListFragment target) {
    injectMoodsListFragment(target);
  }

  /**
   * ReportActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(ReportActivity target) {
    injectReportActivity(target);
  }

  /**
   * ReportOtherReasonFragment gets a ReportOtherReasonPresenter.
   */
  @Override
  public void inject(ReportOtherReasonFragment target) {
    injectReportOtherReasonFragment(target);
  }

  /**
   * Picked only when the static type is RotatableKeakItemView; the view then gets both
   * KeakItemView fields and its rotatable presenter.
   */
  @Override
  public void inject(RotatableKeakItemView target) {
    injectRotatableKeakItemView(target);
  }

  /**
   * ArenaSearchUserFragment gets an ArenaSearchUserPresenter.
   */
  @Override
  public void inject(ArenaSearchUserFragment target) {
    injectArenaSearchUserFragment(target);
  }

  /**
   * ArenaSearchSuggestionsFragment gets an ArenaSearchSuggestionsPresenter.
   */
  @Override
  public void inject(ArenaSearchSuggestionsFragment target) {
    injectArenaSearchSuggestionsFragment(target);
  }

  /**
   * ArenaGlobalSearchFragment gets an ArenaGlobalSearchPresenter.
   */
  @Override
  public void inject(ArenaGlobalSearchFragment target) {
    injectArenaGlobalSearchFragment(target);
  }

  /**
   * ArenaSearchHashtagFragment gets an ArenaSearchHashtagPresenter.
   */
  @Override
  public void inject(ArenaSearchHashtagFragment target) {
    injectArenaSearchHashtagFragment(target);
  }

  /**
   * ArenaSearchResultsFragment gets an ArenaSearchResultsPresenter.
   */
  @Override
  public void inject(ArenaSearchResultsFragment target) {
    injectArenaSearchResultsFragment(target);
  }

  /**
   * ArenaSearchPlaylistFragment gets an ArenaSearchPlaylistPresenter.
   */
  @Override
  public void inject(ArenaSearchPlaylistFragment target) {
    injectArenaSearchPlaylistFragment(target);
  }

  /**
   * ArenaSearchBeatFragment gets an ArenaSearchBeatPresenter.
   */
  @Override
  public void inject(ArenaSearchBeatFragment target) {
    injectArenaSearchBeatFragment(target);
  }

  /**
   * ArenaSearchVideoFragment gets an ArenaSearchVideoPresenter.
   */
  @Override
  public void inject(ArenaSearchVideoFragment target) {
    injectArenaSearchVideoFragment(target);
  }

  /**
   * BaseSuggestionInput gets a SuggestionInputPresenter.
   */
  @Override
  public void inject(BaseSuggestionInput target) {
    injectBaseSuggestionInput(target);
  }

  /**
   * NotificationAvatarVH gets its presenter.
   */
  @Override
  public void inject(NotificationAvatarVH target) {
    injectNotificationAvatarVH(target);
  }

  /**
   * NotificationTalrevanVH gets its presenter.
   */
  @Override
  public void inject(NotificationTalrevanVH target) {
    injectNotificationTalrevanVH(target);
  }

  /**
   * NotificationAvatarActionVH gets its presenter.
   */
  @Override
  public void inject(NotificationAvatarActionVH target) {
    injectNotificationAvatarActionVH(target);
  }

  /**
   * NotificationTalrevanThumbVH gets its presenter.
   */
  @Override
  public void inject(NotificationTalrevanThumbVH target) {
    injectNotificationTalrevanThumbVH(target);
  }

  /**
   * NotificationAvatarThumbVH gets its presenter.
   */
  @Override
  public void inject(NotificationAvatarThumbVH target) {
    injectNotificationAvatarThumbVH(target);
  }

  /**
   * NotificationLiveVH gets analyticsManager and notifManager directly.
   */
  @Override
  public void inject(NotificationLiveVH target) {
    injectNotificationLiveVH(target);
  }

  /**
   * OnboardingActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(OnboardingActivity target) {
    injectOnboardingActivity(target);
  }

  /**
   * OnboardingIntroPagerFragment gets its presenter.
   */
  @Override
  public void inject(OnboardingIntroPagerFragment target) {
    injectOnboardingIntroPagerFragment(target);
  }

  /**
   * OnboardingRegisterFragment gets its presenter.
   */
  @Override
  public void inject(OnboardingRegisterFragment target) {
    injectOnboardingRegisterFragment(target);
  }

  /**
   * SignUpActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(SignUpActivity target) {
    injectSignUpActivity(target);
  }

  /**
   * SignUpConditionFragment gets its presenter.
   */
  @Override
  public void inject(SignUpConditionFragment target) {
    injectSignUpConditionFragment(target);
  }

  /**
   * SignUpEmailPhoneFragment gets its presenter.
   */
  @Override
  public void inject(SignUpEmailPhoneFragment target) {
    injectSignUpEmailPhoneFragment(target);
  }

  /**
   * SignUpPasswordFragment gets its presenter.
   */
  @Override
  public void inject(SignUpPasswordFragment target) {
    injectSignUpPasswordFragment(target);
  }

  /**
   * SignUpUsernameFragment gets its presenter.
   */
  @Override
  public void inject(SignUpUsernameFragment target) {
    injectSignUpUsernameFragment(target);
  }

  /**
   * SignUpBirthDateFragment gets its presenter.
   */
  @Override
  public void inject(SignUpBirthDateFragment target) {
    injectSignUpBirthDateFragment(target);
  }

  /**
   * SignInActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(SignInActivity target) {
    injectSignInActivity(target);
  }

  /**
   * SignInEmailFragment gets its presenter.
   */
  @Override
  public void inject(SignInEmailFragment target) {
    injectSignInEmailFragment(target);
  }

  /**
   * SignInResetPasswordFragment gets its presenter.
   */
  @Override
  public void inject(SignInResetPasswordFragment target) {
    injectSignInResetPasswordFragment(target);
  }

  /**
   * PhoneNumberFormFragment gets its presenter.
   */
  @Override
  public void inject(PhoneNumberFormFragment target) {
    injectPhoneNumberFormFragment(target);
  }

  /**
   * The parameter type is written out in full because the simple name EnterCodeFragment already
   * refers to the verification class; the two overloads differ only by package.
   */
  @Override
  public void inject(com.talrevan.ui.authen.verification.entercode.EnterCodeFragment target) {
    injectEnterCodeFragment2(target);
  }

  /**
   * EmailFormFragment gets its presenter.
   */
  @Override
  public void inject(EmailFormFragment target) {
    injectEmailFormFragment(target);
  }

  /**
   * AuthenticationMenu gets its presenter.
   */
  @Override
  public void inject(AuthenticationMenu target) {
    injectAuthenticationMenu(target);
  }

  /**
   * SocialMediaAuthenFragment gets its presenter.
   */
  @Override
  public void inject(SocialMediaAuthenFragment target) {
    injectSocialMediaAuthenFragment(target);
  }

  /**
   * ChooseLicenceFragment gets its presenter.
   */
  @Override
  public void inject(ChooseLicenceFragment target) {
    injectChooseLicenceFragment(target);
  }

  /**
   * MyBoughtBeatsFragment gets its presenter.
   */
  @Override
  public void inject(MyBoughtBeatsFragment target) {
    injectMyBoughtBeatsFragment(target);
  }

  /**
   * BuyBeatsActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(BuyBeatsActivity target) {
    injectBuyBeatsActivity(target);
  }

  /**
   * BeatFilterActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(BeatFilterActivity target) {
    injectBeatFilterActivity(target);
  }

  /**
   * BuyBeatPaymentInfoFragment gets its presenter.
   */
  @Override
  public void inject(BuyBeatPaymentInfoFragment target) {
    injectBuyBeatPaymentInfoFragment(target);
  }

  /**
   * BuyBeatConfirmedFragment gets its presenter.
   */
  @Override
  public void inject(BuyBeatConfirmedFragment target) {
    injectBuyBeatConfirmedFragment(target);
  }

  /**
   * LiveItemView gets its presenter, then the application value.
   */
  @Override
  public void inject(LiveItemView target) {
    injectLiveItemView(target);
  }

  /**
   * FloatingInputActivity gets a no-argument presenter.
   */
  @Override
  public void inject(FloatingInputActivity target) {
    injectFloatingInputActivity(target);
  }

  /**
   * LiveStreamMainActivityGLES gets its presenter only.
   */
  @Override
  public void inject(LiveStreamMainActivityGLES target) {
    injectLiveStreamMainActivityGLES(target);
  }

  /**
   * BuyCoinsActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(BuyCoinsActivity target) {
    injectBuyCoinsActivity(target);
  }

  /**
   * BuyBeatPaymentInfoCoinsFragment gets its presenter.
   */
  @Override
  public void inject(BuyBeatPaymentInfoCoinsFragment target) {
    injectBuyBeatPaymentInfoCoinsFragment(target);
  }

  /**
   * TipCurtain gets its presenter, then the application value.
   */
  @Override
  public void inject(TipCurtain target) {
    injectTipCurtain(target);
  }

  /**
   * MyWalletActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(MyWalletActivity target) {
    injectMyWalletActivity(target);
  }

  /**
   * ActiveLivesFragment gets its presenter.
   */
  @Override
  public void inject(ActiveLivesFragment target) {
    injectActiveLivesFragment(target);
  }

  /**
   * LiveProgramActivity gets its presenter only.
   */
  @Override
  public void inject(LiveProgramActivity target) {
    injectLiveProgramActivity(target);
  }

  /**
   * EmergencyContentsActivity gets the base fields, its presenter and the application value.
   */
  @Override
  public void inject(EmergencyContentsActivity target) {
    injectEmergencyContentsActivity(target);
  }

  /**
   * TopTippersFragment gets its presenter.
   */
  @Override
  public void inject(TopTippersFragment target) {
    injectTopTippersFragment(target);
  }

  /**
   * CreateQuestInfoFragment gets its presenter.
   */
  @Override
  public void inject(CreateQuestInfoFragment target) {
    injectCreateQuestInfoFragment(target);
  }

  /**
   * CreateQuestConfirmedFragment gets its presenter.
   */
  @Override
  public void inject(CreateQuestConfirmedFragment target) {
    injectCreateQuestConfirmedFragment(target);
  }

  /**
   * ChooseVideoFragment gets its presenter.
   */
  @Override
  public void inject(ChooseVideoFragment target) {
    injectChooseVideoFragment(target);
  }

  /**
   * ChooseBeatFragment gets its presenter.
   */
  @Override
  public void inject(ChooseBeatFragment target) {
    injectChooseBeatFragment(target);
  }

  /**
   * ContributorsFragment gets its presenter.
   */
  @Override
  public void inject(ContributorsFragment target) {
    injectContributorsFragment(target);
  }

  /**
   * PromoteDetailFragment gets its presenter.
   */
  @Override
  public void inject(PromoteDetailFragment target) {
    injectPromoteDetailFragment(target);
  }

  /**
   * PromoteChooseVideoFragment gets its presenter.
   */
  @Override
  public void inject(PromoteChooseVideoFragment target) {
    injectPromoteChooseVideoFragment(target);
  }

  /**
   * PromoteChooseBeatFragment gets its presenter.
   */
  @Override
  public void inject(PromoteChooseBeatFragment target) {
    injectPromoteChooseBeatFragment(target);
  }

  /**
   * PromotionContentListFragment gets its presenter.
   */
  @Override
  public void inject(PromotionContentListFragment target) {
    injectPromotionContentListFragment(target);
  }

  /**
   * StatsActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(StatsActivity target) {
    injectStatsActivity(target);
  }

  /**
   * QuestDetailActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(QuestDetailActivity target) {
    injectQuestDetailActivity(target);
  }

  /**
   * QuestCurtain gets its presenter, then the application value.
   */
  @Override
  public void inject(QuestCurtain target) {
    injectQuestCurtain(target);
  }

  /**
   * QuestsGridFragment gets its presenter.
   */
  @Override
  public void inject(QuestsGridFragment target) {
    injectQuestsGridFragment(target);
  }

  /**
   * QuestDashboardPagerFragment gets its presenter.
   */
  @Override
  public void inject(QuestDashboardPagerFragment target) {
    injectQuestDashboardPagerFragment(target);
  }

  /**
   * QuestDashboardFragment gets its presenter.
   */
  @Override
  public void inject(QuestDashboardFragment target) {
    injectQuestDashboardFragment(target);
  }

  /**
   * TrackUploadFragment gets its presenter.
   */
  @Override
  public void inject(TrackUploadFragment target) {
    injectTrackUploadFragment(target);
  }

  /**
   * AddTrackToAlbumActivity gets its presenter only.
   */
  @Override
  public void inject(AddTrackToAlbumActivity target) {
    injectAddTrackToAlbumActivity(target);
  }

  /**
   * CreateAlbumActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(CreateAlbumActivity target) {
    injectCreateAlbumActivity(target);
  }

  /**
   * AudioItemView gets its presenter, then the application value.
   */
  @Override
  public void inject(AudioItemView target) {
    injectAudioItemView(target);
  }

  /**
   * PlaylistContentModifyOrderActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(PlaylistContentModifyOrderActivity target) {
    injectPlaylistContentModifyOrderActivity(target);
  }

  /**
   * LiveChatActivity gets the base fields, then its presenter.
   */
  @Override
  public void inject(LiveChatActivity target) {
    injectLiveChatActivity(target);
  }

  /**
   * PerformersFragment gets its presenter.
   */
  @Override
  public void inject(PerformersFragment target) {
    injectPerformersFragment(target);
  }


  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // talrevanApiErrorBus is read only by helpers that set base-activity fields, always as the
    // first of the three.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    // A new PlatformManager is made for each injected activity; it is never taken from
    // applicationComponent directly.
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    // If userDataManager() returns null, the error bus and PlatformManager are already stored on
    // the activity when NullPointerException is thrown.
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    // The instance is returned unchanged, so a call can be chained or the result ignored.
    return instance;
  }

  /**
   * Sets only the three base fields; nothing else is injected into TermsOfUseActivity.
   */
  @CanIgnoreReturnValue
  private TermsOfUseActivity injectTermsOfUseActivity(TermsOfUseActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base fields first, then the PhotoDetailPresenter. A null downloadManager fails after the base
   * fields are already in place.
   */
  @CanIgnoreReturnValue
  private PhotoDetailActivity injectPhotoDetailActivity(PhotoDetailActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    // A new PhotoDetailPresenter is built per injection, from downloadManager alone.
    PhotoDetailActivity_MembersInjector.injectMPhotoDetailPresenter(instance, getPhotoDetailPresenter());
    return instance;
  }

  /**
   * Sets only the three base fields on MediaProcessingDetailActivity.
   */
  @CanIgnoreReturnValue
  private MediaProcessingDetailActivity injectMediaProcessingDetailActivity(
      MediaProcessingDetailActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets one field, a UserListPresenter, which brings three fresh managers with it.
   */
  @CanIgnoreReturnValue
  private UserListFragment injectUserListFragment(UserListFragment instance) {
    UserListFragment_MembersInjector.injectMPresenter(instance, getUserListPresenter());
    return instance;
  }

  /**
   * The presenter is set first, then mTalrevanApp. A null feedManager throws inside
   * getFeedPresenter before application() is ever read.
   */
  @CanIgnoreReturnValue
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectMPresenter(instance, getFeedPresenter());
    // The value stored as mTalrevanApp is whatever applicationComponent.application() returns.
    // FeedFragment, ContentFragment, ContentDetailFragment and the three item views below all
    // receive that same value.
    FeedFragment_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base fields, then the splash presenter, whose own PlatformManager is a different object from
   * the one placed in the base field.
   */
  @CanIgnoreReturnValue
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    // A null analyticsManager here throws after the base fields are set, leaving presenter unset.
    SplashScreenActivity_MembersInjector.injectPresenter(instance, getSplashScreenPresenter());
    return instance;
  }

  /**
   * Sets five fields in order: the three base fields, mPresenter, then networkChangeReceiver.
   * getPlatformManager runs twice during this call, once directly and once inside
   * getMainPresenter.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    // The MainPresenter is fully built, with its twelve arguments, before it is stored; any null
    // among them leaves mPresenter and networkChangeReceiver unset.
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    // A new NetworkChangeReceiver is made for each MainActivity injection, carrying
    // analyticsManager.
    MainActivity_MembersInjector.injectNetworkChangeReceiver(instance, getNetworkChangeReceiver());
    return instance;
  }

  /**
   * One new NotificationsPresenter per injected fragment.
   */
  @CanIgnoreReturnValue
  private NotificationsHomeFragment injectNotificationsHomeFragment(NotificationsHomeFragment instance) {
    NotificationsHomeFragment_MembersInjector.injectMPresenter(instance, getNotificationsPresenter());
    return instance;
  }

  /**
   * Presenter first, then the application value. injectRotatableKeakItemView repeats these two
   * steps through the same KeakItemView_MembersInjector.
   */
  @CanIgnoreReturnValue
  private KeakItemView injectKeakItemView(KeakItemView instance) {
    KeakItemView_MembersInjector.injectMPresenter(instance, getKeakPresenter());
    KeakItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Presenter, then the application value. The presenter carries its own KeaksManager.
   */
  @CanIgnoreReturnValue
  private KeakExtractItemView injectKeakExtractItemView(KeakExtractItemView instance) {
    KeakExtractItemView_MembersInjector.injectMPresenter(instance, getKeakExtractPresenter());
    KeakExtractItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Presenter, then the application value. The BattlePresenter carries its own BattleManager.
   */
  @CanIgnoreReturnValue
  private BattleItemView injectBattleItemView(BattleItemView instance) {
    BattleItemView_MembersInjector.injectMPresenter(instance, getBattlePresenter());
    BattleItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both values are created right here: MediaProcessingPresenter through its no-argument
   * constructor, and a KeaksManager from getKeaksManager. Only that manager reads from
   * applicationComponent.
   */
  @CanIgnoreReturnValue
  private MediaProcessingItemView injectMediaProcessingItemView(MediaProcessingItemView instance) {
    MediaProcessingItemView_MembersInjector.injectMPresenter(instance, new MediaProcessingPresenter());
    MediaProcessingItemView_MembersInjector.injectKeaksManager(instance, getKeaksManager());
    return instance;
  }

  /**
   * One field: a presenter with a fresh BattleManager and analyticsManager.
   */
  @CanIgnoreReturnValue
  private BattlePendingFragment injectBattlePendingFragment(BattlePendingFragment instance) {
    BattlePendingFragment_MembersInjector.injectBattlePendingFragmentPresenter(
        instance, getBattlePendingFragmentPresenter());
    return instance;
  }

  /**
   * Here the application value is set before the presenter, the reverse of FeedFragment. A null
   * application() therefore leaves mContentPresenter unset, and no ContentPresenter is built at
   * all.
   */
  @CanIgnoreReturnValue
  private ContentFragment injectContentFragment(ContentFragment instance) {
    ContentFragment_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ContentFragment_MembersInjector.injectMContentPresenter(instance, getContentPresenter());
    return instance;
  }

  /**
   * One field: a SingleChatFragmentPresenter built from seven values.
   */
  @CanIgnoreReturnValue
  private SingleChatFragment injectSingleChatFragment(SingleChatFragment instance) {
    SingleChatFragment_MembersInjector.injectMPresenter(instance, getSingleChatFragmentPresenter());
    return instance;
  }

  /**
   * One field: a ConversationListPresenter.
   */
  @CanIgnoreReturnValue
  private ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectMPresenter(instance, getConversationListPresenter());
    return instance;
  }

  /**
   * One field: a ConversationItemPresenter, new for each holder.
   */
  @CanIgnoreReturnValue
  private ConversationItemViewHolder injectConversationItemViewHolder(
      ConversationItemViewHolder instance) {
    ConversationItemViewHolder_MembersInjector.injectMPresenter(instance, getConversationItemPresenter());
    return instance;
  }

  /**
   * One field: a ChatFriendItemPresenter, new for each holder.
   */
  @CanIgnoreReturnValue
  private ChatFriendItemViewHolder injectChatFriendItemViewHolder(ChatFriendItemViewHolder instance) {
    ChatFriendItemViewHolder_MembersInjector.injectMPresenter(instance, getChatFriendItemPresenter());
    return instance;
  }

  /**
   * One field: a MessagePresenter, new for each holder.
   */
  @CanIgnoreReturnValue
  private MessageBaseViewHolder injectMessageBaseViewHolder(MessageBaseViewHolder instance) {
    MessageBaseViewHolder_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  /**
   * One field: a MessageHeaderPresenter, new for each holder.
   */
  @CanIgnoreReturnValue
  private MessageHeaderViewHolder injectMessageHeaderViewHolder(MessageHeaderViewHolder instance) {
    MessageHeaderViewHolder_MembersInjector.injectMPresenter(instance, getMessageHeaderPresenter());
    return instance;
  }

  /**
   * One field: a FindChatFriendPresenter built from userDataManager.
   */
  @CanIgnoreReturnValue
  private FindChatFriendFragment injectFindChatFriendFragment(FindChatFriendFragment instance) {
    FindChatFriendFragment_MembersInjector.injectMFindChatFriendPresenter(
        instance, getFindChatFriendPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaFragment injectArenaFragment(ArenaFragment instance) {
    // The presenter comes first. ArenaPresenter itself takes no contentSingleton, so the fragment
    // gets that value only through the next call.
    ArenaFragment_MembersInjector.injectMPresenter(instance, getArenaPresenter());
    ArenaFragment_MembersInjector.injectMContentSingleton(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private OngoingBattleFragment injectOngoingBattleFragment(OngoingBattleFragment instance) {
    // One field: an OngoingBattlePresenter.
    OngoingBattleFragment_MembersInjector.injectMOngoingBattlePresenter(
        instance, getOngoingBattlePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LastVideosFragment injectLastVideosFragment(LastVideosFragment instance) {
    // One field: a LastVideosPresenter.
    LastVideosFragment_MembersInjector.injectLastVideosPresenter(instance, getLastVideosPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
    // One field: a DiscoverPresenter.
    DiscoverFragment_MembersInjector.injectDiscoverPresenter(instance, getDiscoverPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TopVideosFragment injectTopVideosFragment(TopVideosFragment instance) {
    // One field: a TopVideosPresenter.
    TopVideosFragment_MembersInjector.injectMTopVideosPresenter(instance, getTopVideosPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatListFragment injectArenaBeatListFragment(ArenaBeatListFragment instance) {
    // One field: an ArenaBeatListPresenter.
    ArenaBeatListFragment_MembersInjector.injectMBeatsPresenter(instance, getArenaBeatListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaPlaylistFragment injectArenaPlaylistFragment(ArenaPlaylistFragment instance) {
    // One field: an ArenaPlaylistsPresenter.
    ArenaPlaylistFragment_MembersInjector.injectMPlaylistsPresenter(
        instance, getArenaPlaylistsPresenter());
    return instance;
  }

  /**
   * Sets three managers directly and no presenter: userDataManager, analyticsManager, then
   * cacheManager.
   */
  @CanIgnoreReturnValue
  private UserListItemViewHolder injectUserListItemViewHolder(UserListItemViewHolder instance) {
    UserListItemViewHolder_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    UserListItemViewHolder_MembersInjector.injectMAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    UserListItemViewHolder_MembersInjector.injectMCacheManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets userDataManager and cacheManager directly, with no analyticsManager and no presenter.
   */
  @CanIgnoreReturnValue
  private DiscoverItemListViewHolder injectDiscoverItemListViewHolder(
      DiscoverItemListViewHolder instance) {
    DiscoverItemListViewHolder_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    DiscoverItemListViewHolder_MembersInjector.injectMCacheManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private ExpandNetworkFragment injectExpandNetworkFragment(ExpandNetworkFragment instance) {
    // One field: an ExpandNetworkPresenter.
    ExpandNetworkFragment_MembersInjector.injectMPresenter(instance, getExpandNetworkPresenter());
    return instance;
  }

  /**
   * Sets the presenter, the application value, then contentSingleton. contentSingleton is fetched
   * twice in one injection: once inside getContentDetailPresenter and once for this fragment's own
   * field.
   */
  @CanIgnoreReturnValue
  private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
    ContentDetailFragment_MembersInjector.injectMPresenter(instance, getContentDetailPresenter());
    ContentDetailFragment_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ContentDetailFragment_MembersInjector.injectMContentSingleton(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private PhoneNumberFragment injectPhoneNumberFragment(PhoneNumberFragment instance) {
    // One field: a PhoneNumberPresenter.
    PhoneNumberFragment_MembersInjector.injectPresenter(instance, getPhoneNumberPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseCountryFragment injectChooseCountryFragment(ChooseCountryFragment instance) {
    // One field: a ChooseCountryPresenter.
    ChooseCountryFragment_MembersInjector.injectPresenter(instance, getChooseCountryPresenter());
    return instance;
  }

  /**
   * Handles the verification-package EnterCodeFragment; the entercode fragment with the same
   * simple name goes through injectEnterCodeFragment2.
   */
  @CanIgnoreReturnValue
  private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment instance) {
    EnterCodeFragment_MembersInjector.injectPresenter(instance, getEnterCodePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TagDetailFragment injectTagDetailFragment(TagDetailFragment instance) {
    // One field: a TagDetailPresenter.
    TagDetailFragment_MembersInjector.injectMPresenter(instance, getTagDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TagVideosFragment injectTagVideosFragment(TagVideosFragment instance) {
    // One field: a TagVideosPresenter.
    TagVideosFragment_MembersInjector.injectMTagVideosPresenter(instance, getTagVideosPresenter());
    return instance;
  }

/**
 * Holds the helpers that inject dependencies into the activity's fragments,
 * dialogs, activities and view holders.
 */

  @CanIgnoreReturnValue
  private BeatContentFragment injectBeatContentFragment(BeatContentFragment instance) {
    // One field: a BeatContentPresenter built from five application-level values.
    BeatContentFragment_MembersInjector.injectMPresenter(instance, getBeatContentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatContentVideosFragment injectBeatContentVideosFragment(
      BeatContentVideosFragment instance) {
    // One field: a BeatContentVideosPresenter.
    BeatContentVideosFragment_MembersInjector.injectMBeatContentVideosPresenter(
        instance, getBeatContentVideosPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private KeakPlayerWrapper injectKeakPlayerWrapper(KeakPlayerWrapper instance) {
    // Sets analyticsManager first, then the application value, and no presenter.
    KeakPlayerWrapper_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    KeakPlayerWrapper_MembersInjector.injectMTalrevanApp(
        instance, Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // Presenter first, then financialManager directly. financialManager is read twice in one
    // injection: inside getSettingsPresenter and here.
    SettingsFragment_MembersInjector.injectMPresenter(instance, getSettingsPresenter());
    SettingsFragment_MembersInjector.injectFinancialManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private PrizeMoneyFragment injectPrizeMoneyFragment(PrizeMoneyFragment instance) {
    // One field: a PrizeMoneyPresenter.
    PrizeMoneyFragment_MembersInjector.injectMPresenter(instance, getPrizeMoneyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PrizeMoneyContentVideoFragment injectPrizeMoneyContentVideoFragment(
      PrizeMoneyContentVideoFragment instance) {
    // Presenter, then contentSingleton. The beat variant below sets only its presenter.
    PrizeMoneyContentVideoFragment_MembersInjector.injectPresenter(
        instance, getPrizeMoneyContentVideoPresenter());
    PrizeMoneyContentVideoFragment_MembersInjector.injectMContentSingleton(
        instance, Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private PrizeMoneyContentBeatFragment injectPrizeMoneyContentBeatFragment(
      PrizeMoneyContentBeatFragment instance) {
    // One field: a PrizeMoneyContentBeatPresenter.
    PrizeMoneyContentBeatFragment_MembersInjector.injectPresenter(
        instance, getPrizeMoneyContentBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatItemViewHolderBase injectBeatItemViewHolderBase(BeatItemViewHolderBase instance) {
    // Sets two fields directly, analyticsManager then beatsDataManager, with no presenter.
    BeatItemViewHolderBase_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BeatItemViewHolderBase_MembersInjector.injectMBeatsDataManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatItemInReviewViewHolder injectBeatItemInReviewViewHolder(
      BeatItemInReviewViewHolder instance) {
    // Sets the same two fields in the same order as BeatItemViewHolderBase, through
    // BeatItemInReviewViewHolder_MembersInjector.
    BeatItemInReviewViewHolder_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BeatItemInReviewViewHolder_MembersInjector.injectMBeatsDataManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    // Base fields first, then the EditProfilePresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance, Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    EditProfileActivity_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private VideoProfileFragment injectVideoProfileFragment(VideoProfileFragment instance) {
    // One field: a VideoProfilePresenter.
    VideoProfileFragment_MembersInjector.injectMVideosProfilePresenter(
        instance, getVideoProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatsProfileFragment injectBeatsProfileFragment(BeatsProfileFragment instance) {
    // One field: a BeatsProfilePresenter.
    BeatsProfileFragment_MembersInjector.injectMBeatsProfilePresenter(
        instance, getBeatsProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PendingVideoProfileFragment injectPendingVideoProfileFragment(
      PendingVideoProfileFragment instance) {
    // Uses a no-argument PendingVideoProfilePresenter, so this injection reads nothing from
    // applicationComponent.
    PendingVideoProfileFragment_MembersInjector.injectMPresenter(
        instance, new PendingVideoProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserDataFragment injectUserDataFragment(UserDataFragment instance) {
    // One field: a UserDataPresenter.
    UserDataFragment_MembersInjector.injectPresenter(instance, getUserDataPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
    // One field: a DeleteAccountPresenter.
    DeleteAccountFragment_MembersInjector.injectDeleteAccountPresenter(
        instance, getDeleteAccountPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistsGridFragment injectPlaylistsGridFragment(PlaylistsGridFragment instance) {
    // One field: a PlaylistsPresenter.
    PlaylistsGridFragment_MembersInjector.injectMPlaylistsPresenter(
        instance, getPlaylistsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AddContentToPlaylistFragment injectAddContentToPlaylistFragment(
      AddContentToPlaylistFragment instance) {
    // One field: an AddContentToPlaylistPresenter.
    AddContentToPlaylistFragment_MembersInjector.injectMPresenter(
        instance, getAddContentToPlaylistPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistContentFragment injectPlaylistContentFragment(PlaylistContentFragment instance) {
    // One field: a PlaylistContentPresenter.
    PlaylistContentFragment_MembersInjector.injectPresenter(
        instance, getPlaylistContentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RePublishFragment injectRePublishFragment(RePublishFragment instance) {
    // One field: a RePublishPresenter, the only user of uploadManager.
    RePublishFragment_MembersInjector.injectMPresenter(instance, getRePublishPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TalrevanAppReviewDialog injectTalrevanAppReviewDialog(TalrevanAppReviewDialog instance) {
    // analyticsManager is set directly first; the TalrevanAppReviewPresenter stored next also
    // holds analyticsManager.
    TalrevanAppReviewDialog_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    TalrevanAppReviewDialog_MembersInjector.injectPresenter(
        instance, getTalrevanAppReviewPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ClipPublishFragment injectClipPublishFragment(ClipPublishFragment instance) {
    // One field: a ClipPublishPresenter.
    ClipPublishFragment_MembersInjector.injectMPresenter(instance, getClipPublishPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatUploadFragment injectBeatUploadFragment(BeatUploadFragment instance) {
    // One field: a BeatUploadPresenter.
    BeatUploadFragment_MembersInjector.injectBeatUploadPresenter(
        instance, getBeatUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private GenreListFragment injectGenreListFragment(GenreListFragment instance) {
    // One field: a GenreListPresenter.
    GenreListFragment_MembersInjector.injectGenreListPresenter(
        instance, getGenreListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ShareVideoFragment injectShareVideoFragment(ShareVideoFragment instance) {
    // One field: a ShareVideoPresenter.
    ShareVideoFragment_MembersInjector.injectShareVideoPresenter(
        instance, getShareVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
    // Presenter, then userDataManager. The five objects made by getCommentsPresenter all exist
    // before userDataManager is fetched for this field.
    CommentsFragment_MembersInjector.injectMPresenter(instance, getCommentsPresenter());
    CommentsFragment_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    // contentSingleton is set through BaseProfileFragment_MembersInjector before the presenter. A
    // null contentSingleton therefore leaves no presenter on the fragment, and none is built.
    BaseProfileFragment_MembersInjector.injectMContentSingleton(
        instance, Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
    // Same order as ProfileFragment: contentSingleton first, then a MyProfilePresenter built from
    // nine arguments.
    BaseProfileFragment_MembersInjector.injectMContentSingleton(
        instance, Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    MyProfileFragment_MembersInjector.injectPresenter(instance, getMyProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    // One field: a PlayerPresenter.
    PlayerFragment_MembersInjector.injectPlayerPresenter(instance, getPlayerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaCatalogFragment injectArenaCatalogFragment(ArenaCatalogFragment instance) {
    // One field: an ArenaCatalogPresenter.
    ArenaCatalogFragment_MembersInjector.injectArenaCatalogPresenter(
        instance, getArenaCatalogPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatmakersFragment injectArenaBeatmakersFragment(ArenaBeatmakersFragment instance) {
    // One field: a BeatmakersPresenter holding the component's single StudioInteractor.
    ArenaBeatmakersFragment_MembersInjector.injectBeatmakerPresenter(
        instance, getBeatmakersPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatmakerListFragment injectArenaBeatmakerListFragment(
      ArenaBeatmakerListFragment instance) {
    // One field: an ArenaBeatmakerListPresenter holding that same StudioInteractor.
    ArenaBeatmakerListFragment_MembersInjector.injectBeatmakerListPresenter(
        instance, getArenaBeatmakerListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaCatalogSearchFragment injectArenaCatalogSearchFragment(
      ArenaCatalogSearchFragment instance) {
    // One field: an ArenaCatalogSearchPresenter.
    ArenaCatalogSearchFragment_MembersInjector.injectMPresenter(
        instance, getArenaCatalogSearchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseThumbnailActivity injectChooseThumbnailActivity(ChooseThumbnailActivity instance) {
    // Base fields first, then the ChooseThumbnailPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance, Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    ChooseThumbnailActivity_MembersInjector.injectMPresenter(
        instance, getChooseThumbnailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseVideoExtractActivity injectChooseVideoExtractActivity(
      ChooseVideoExtractActivity instance) {
    // Base fields first, then the ChooseVideoExtractPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance, Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    ChooseVideoExtractActivity_MembersInjector.injectPresenter(
        instance, getChooseVideoExtractPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MoodsListFragment injectMoodsListFragment(MoodsListFragment instance) {
    // One field: a MoodsListPresenter.
    MoodsListFragment_MembersInjector.injectMoodsListPresenter(
        instance, getMoodsListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportActivity injectReportActivity(ReportActivity instance) {
    // Base fields first, then the ReportActivityPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance, Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    ReportActivity_MembersInjector.injectMPresenter(instance, getReportActivityPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportOtherReasonFragment injectReportOtherReasonFragment(
      ReportOtherReasonFragment instance) {
    // One field: a ReportOtherReasonPresenter.
    ReportOtherReasonFragment_MembersInjector.injectMPresenter(
        instance, getReportOtherReasonPresenter());
    return instance;
  }


  @CanIgnoreReturnValue
  private BaseSuggestionInput injectBaseSuggestionInput(BaseSuggestionInput instance) {
    // One field: a SuggestionInputPresenter.
    BaseSuggestionInput_MembersInjector.injectPresenter(
        instance, getSuggestionInputPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchUserFragment injectArenaSearchUserFragment(ArenaSearchUserFragment instance) {
    // One field: an ArenaSearchUserPresenter.
    ArenaSearchUserFragment_MembersInjector.injectMPresenter(instance, getArenaSearchUserPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchSuggestionsFragment injectArenaSearchSuggestionsFragment(
      ArenaSearchSuggestionsFragment instance) {
    // One field: an ArenaSearchSuggestionsPresenter.
    ArenaSearchSuggestionsFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchSuggestionsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchVideoFragment injectArenaSearchVideoFragment(
      ArenaSearchVideoFragment instance) {
    // One field: an ArenaSearchVideoPresenter.
    ArenaSearchVideoFragment_MembersInjector.injectMPresenter(instance, getArenaSearchVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchBeatFragment injectArenaSearchBeatFragment(ArenaSearchBeatFragment instance) {
    // One field: an ArenaSearchBeatPresenter.
    ArenaSearchBeatFragment_MembersInjector.injectMPresenter(instance, getArenaSearchBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchPlaylistFragment injectArenaSearchPlaylistFragment(
      ArenaSearchPlaylistFragment instance) {
    // One field: an ArenaSearchPlaylistPresenter.
    ArenaSearchPlaylistFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchPlaylistPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchResultsFragment injectArenaSearchResultsFragment(
      ArenaSearchResultsFragment instance) {
    // One field: an ArenaSearchResultsPresenter.
    ArenaSearchResultsFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchResultsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchHashtagFragment injectArenaSearchHashtagFragment(
      ArenaSearchHashtagFragment instance) {
    // One field: an ArenaSearchHashtagPresenter.
    ArenaSearchHashtagFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchHashtagPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaGlobalSearchFragment injectArenaGlobalSearchFragment(
      ArenaGlobalSearchFragment instance) {
    // One field: an ArenaGlobalSearchPresenter.
    ArenaGlobalSearchFragment_MembersInjector.injectMPresenter(instance, getArenaGlobalSearchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MyBoughtBeatsFragment injectMyBoughtBeatsFragment(MyBoughtBeatsFragment instance) {
    // One field: a MyBoughtBeatsPresenter.
    MyBoughtBeatsFragment_MembersInjector.injectPresenter(instance, getMyBoughtBeatsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    // If talrevanApiErrorBus() returns null, this throws NullPointerException with the given message.
    // Injection then fails right away instead of leaving a null field to be found later.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter holds only a fresh ContentManager, so at this step the only checks are
    // talrevanService and talrevanApiHelper.
    OnboardingActivity_MembersInjector.injectMPresenter(instance, getOnboardingActivityPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    // Base fields first, then the SignUpPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectPresenter(instance, getSignUpPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpConditionFragment injectSignUpConditionFragment(SignUpConditionFragment instance) {
    // One field: a SignUpConditionPresenter.
    SignUpConditionFragment_MembersInjector.injectMPresenter(instance, getSignUpConditionPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpEmailPhoneFragment injectSignUpEmailPhoneFragment(SignUpEmailPhoneFragment instance) {
    // One field: a SignUpEmailPhonePresenter.
    SignUpEmailPhoneFragment_MembersInjector.injectMPresenter(instance, getSignUpEmailPhonePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpPasswordFragment injectSignUpPasswordFragment(SignUpPasswordFragment instance) {
    // One field: a SignUpPasswordPresenter.
    SignUpPasswordFragment_MembersInjector.injectMPresenter(instance, getSignUpPasswordPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpUsernameFragment injectSignUpUsernameFragment(SignUpUsernameFragment instance) {
    // One field: a SignUpUsernamePresenter.
    SignUpUsernameFragment_MembersInjector.injectMPresenter(instance, getSignUpUsernamePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthenticationMenu injectAuthenticationMenu(AuthenticationMenu instance) {
    // One field: an AuthenticationMenuPresenter.
    AuthenticationMenu_MembersInjector.injectPresenter(instance, getAuthenticationMenuPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SocialMediaAuthenFragment injectSocialMediaAuthenFragment(
      SocialMediaAuthenFragment instance) {
    // One field: a SocialMediaAuthenPresenter.
    SocialMediaAuthenFragment_MembersInjector.injectPresenter(
        instance, getSocialMediaAuthenPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    // Base fields first, then the SignInPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SignInActivity_MembersInjector.injectPresenter(instance, getSignInPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInEmailFragment injectSignInEmailFragment(SignInEmailFragment instance) {
    // One field: a SignInEmailPresenter.
    SignInEmailFragment_MembersInjector.injectMPresenter(instance, getSignInEmailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private com.talrevan.ui.authen.verification.entercode.EnterCodeFragment injectEnterCodeFragment2(
      com.talrevan.ui.authen.verification.entercode.EnterCodeFragment instance) {
    // Fully qualified names keep this helper apart from injectEnterCodeFragment; it sets
    // mPresenter through the entercode package's MembersInjector.
    com.talrevan.ui.authen.verification.entercode.EnterCodeFragment_MembersInjector.injectMPresenter(
        instance, getEnterCodePresenter2());
    return instance;
  }

  @CanIgnoreReturnValue
  private EmailFormFragment injectEmailFormFragment(EmailFormFragment instance) {
    // One field: an EmailFormPresenter.
    EmailFormFragment_MembersInjector.injectMPresenter(instance, getEmailFormPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PhoneNumberFormFragment injectPhoneNumberFormFragment(PhoneNumberFormFragment instance) {
    // One field: a PhoneNumberFormPresenter.
    PhoneNumberFormFragment_MembersInjector.injectMPresenter(instance, getPhoneNumberFormPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInResetPasswordFragment injectSignInResetPasswordFragment(
      SignInResetPasswordFragment instance) {
    // One field: a SignInResetPasswordPresenter.
    SignInResetPasswordFragment_MembersInjector.injectMPresenter(
        instance, getSignInResetPasswordPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpBirthDateFragment injectSignUpBirthDateFragment(SignUpBirthDateFragment instance) {
    // One field: a SignUpBirthDatePresenter.
    SignUpBirthDateFragment_MembersInjector.injectMPresenter(instance, getSignUpBirthDatePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseLicenceFragment injectChooseLicenceFragment(ChooseLicenceFragment instance) {
    // One field: a ChooseLicencePresenter.
    ChooseLicenceFragment_MembersInjector.injectPresenter(instance, getChooseLicencePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatPaymentInfoFragment injectBuyBeatPaymentInfoFragment(
      BuyBeatPaymentInfoFragment instance) {
    // One field: a BuyBeatPaymentInfoPresenter.
    BuyBeatPaymentInfoFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatPaymentInfoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatFilterActivity injectBeatFilterActivity(BeatFilterActivity instance) {
    // Base fields first, then the BeatFilterPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    BeatFilterActivity_MembersInjector.injectPresenter(instance, getBeatFilterPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatsActivity injectBuyBeatsActivity(BuyBeatsActivity instance) {
    // Base fields first, then the BuyBeatsPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    BuyBeatsActivity_MembersInjector.injectPresenter(instance, getBuyBeatsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationLiveVH injectNotificationLiveVH(NotificationLiveVH instance) {
    // Sets analyticsManager and notifManager directly; this holder receives no presenter.
    NotificationLiveVH_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    NotificationLiveVH_MembersInjector.injectNotificationManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.notifManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingIntroPagerFragment injectOnboardingIntroPagerFragment(
      OnboardingIntroPagerFragment instance) {
    // One field: an OnboardingIntroPagerPresenter.
    OnboardingIntroPagerFragment_MembersInjector.injectMPresenter(
        instance, getOnboardingIntroPagerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingRegisterFragment injectOnboardingRegisterFragment(
      OnboardingRegisterFragment instance) {
    // One field: an OnboardingRegisterPresenter.
    OnboardingRegisterFragment_MembersInjector.injectMPresenter(instance, getOnboardingRegisterPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarThumbVH injectNotificationAvatarThumbVH(
      NotificationAvatarThumbVH instance) {
    // One field: a NotificationAvatarThumbVHPresenter.
    NotificationAvatarThumbVH_MembersInjector.injectPresenter(
        instance, getNotificationAvatarThumbVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationTalrevanThumbVH injectNotificationTalrevanThumbVH(
      NotificationTalrevanThumbVH instance) {
    // One field: a NotificationTalrevanThumbVHPresenter.
    NotificationTalrevanThumbVH_MembersInjector.injectPresenter(
        instance, getNotificationTalrevanThumbVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarActionVH injectNotificationAvatarActionVH(
      NotificationAvatarActionVH instance) {
    // One field: a NotificationAvatarActionVHPresenter.
    NotificationAvatarActionVH_MembersInjector.injectPresenter(
        instance, getNotificationAvatarActionVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationTalrevanVH injectNotificationTalrevanVH(NotificationTalrevanVH instance) {
    // One field: a NotificationTalrevanVHPresenter.
    NotificationTalrevanVH_MembersInjector.injectPresenter(instance, getNotificationTalrevanVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarVH injectNotificationAvatarVH(NotificationAvatarVH instance) {
    // One field: a NotificationAvatarVHPresenter.
    NotificationAvatarVH_MembersInjector.injectPresenter(instance, getNotificationAvatarVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RotatableKeakItemView injectRotatableKeakItemView(RotatableKeakItemView instance) {
    // Runs the two KeakItemView steps first, then sets the rotatable presenter. The view ends up
    // with a KeakPresenter and a RotatableKeakItemPresenter, each built around its own
    // KeaksManager.
    KeakItemView_MembersInjector.injectMPresenter(instance, getKeakPresenter());
    KeakItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    // If anything fails here, the KeakItemView fields set above are already in place.
    RotatableKeakItemView_MembersInjector.injectPresenter(
        instance, getRotatableKeakItemPresenter());
    return instance;
  }

/**
 * Dagger generated component for {@link ActivityComponent}
 */

  @CanIgnoreReturnValue
  private EmergencyContentsActivity injectEmergencyContentsActivity(
      EmergencyContentsActivity instance) {
    // Sets the base fields, the presenter, then the application value. A PlatformManager is built
    // twice in this injection: once for the base field and once inside the presenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    EmergencyContentsActivity_MembersInjector.injectPresenter(
        instance, getEmergencyContentsPresenter());
    EmergencyContentsActivity_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyCoinsActivity injectBuyCoinsActivity(BuyCoinsActivity instance) {
    // Base fields first, then the BuyCoinsPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    BuyCoinsActivity_MembersInjector.injectPresenter(instance, getBuyCoinsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    // Base fields first, then the MyWalletPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    MyWalletActivity_MembersInjector.injectPresenter(instance, getMyWalletPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestDetailActivity injectQuestDetailActivity(QuestDetailActivity instance) {
    // Base fields first, then the QuestDetailPresenter with its own SocialManager.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    QuestDetailActivity_MembersInjector.injectPresenter(instance, getQuestDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AddTrackToAlbumActivity injectAddTrackToAlbumActivity(AddTrackToAlbumActivity instance) {
    // Sets only the presenter, through AddTrackToAlbumActivity_MembersInjector; this helper sets
    // no base-activity fields.
    AddTrackToAlbumActivity_MembersInjector.injectMPresenter(
        instance, getAddTrackToAlbumPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateAlbumActivity injectCreateAlbumActivity(CreateAlbumActivity instance) {
    // Base fields first, then the CreateAlbumPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    CreateAlbumActivity_MembersInjector.injectCreateAlbumPresenter(
        instance, getCreateAlbumPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistContentModifyOrderActivity injectPlaylistContentModifyOrderActivity(
      PlaylistContentModifyOrderActivity instance) {
    // Base fields first, then the PlaylistContentModifyOrderPresenter.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    PlaylistContentModifyOrderActivity_MembersInjector.injectPresenter(
        instance, getPlaylistContentModifyOrderPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LiveChatActivity injectLiveChatActivity(LiveChatActivity instance) {
    // Base fields first, then a LiveChatPresenter, which brings five new helper objects.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    LiveChatActivity_MembersInjector.injectPresenter(instance, getLiveChatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LiveStreamMainActivityGLES injectLiveStreamMainActivityGLES(
      LiveStreamMainActivityGLES instance) {
    // Sets only the presenter. Building it reads liveSteamManager and makes a KeaksManager and a
    // CommentsManager.
    LiveStreamMainActivityGLES_MembersInjector.injectPresenter(instance, getLiveStreamPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FloatingInputActivity injectFloatingInputActivity(FloatingInputActivity instance) {
    // FloatingInputPresenter has a no-argument constructor, so this injection reads nothing from
    // applicationComponent.
    FloatingInputActivity_MembersInjector.injectPresenter(instance, new FloatingInputPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StatsActivity injectStatsActivity(StatsActivity instance) {
    // Base fields first, then the StatsPresenter with its own StatsManager.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    StatsActivity_MembersInjector.injectPresenter(instance, getStatsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LiveProgramActivity injectLiveProgramActivity(LiveProgramActivity instance) {
    // Sets only the presenter, built from liveSteamManager.
    LiveProgramActivity_MembersInjector.injectPresenter(instance, getLiveProgramPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ActiveLivesFragment injectActiveLivesFragment(ActiveLivesFragment instance) {
    // One field: an ActiveLivesPresenter.
    ActiveLivesFragment_MembersInjector.injectPresenter(instance, getActiveLivesPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LiveItemView injectLiveItemView(LiveItemView instance) {
    // Presenter, then the application value.
    LiveItemView_MembersInjector.injectPresenter(instance, getLiveItemPresenter());
    LiveItemView_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private TipCurtain injectTipCurtain(TipCurtain instance) {
    // Presenter, then the application value.
    TipCurtain_MembersInjector.injectPresenter(instance, getTipCurtainPresenter());
    TipCurtain_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatPaymentInfoCoinsFragment injectBuyBeatPaymentInfoCoinsFragment(
      BuyBeatPaymentInfoCoinsFragment instance) {
    // One field: a BuyBeatPaymentInfoCoinsPresenter.
    BuyBeatPaymentInfoCoinsFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatPaymentInfoCoinsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatConfirmedFragment injectBuyBeatConfirmedFragment(
      BuyBeatConfirmedFragment instance) {
    // One field: a BuyBeatConfirmedPresenter.
    BuyBeatConfirmedFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatConfirmedPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TopTippersFragment injectTopTippersFragment(TopTippersFragment instance) {
    // One field: a TopTippersPresenter.
    TopTippersFragment_MembersInjector.injectPresenter(instance, getTopTippersPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateQuestInfoFragment injectCreateQuestInfoFragment(CreateQuestInfoFragment instance) {
    // One field: a CreateQuestInfoPresenter.
    CreateQuestInfoFragment_MembersInjector.injectPresenter(instance, getCreateQuestInfoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateQuestConfirmedFragment injectCreateQuestConfirmedFragment(
      CreateQuestConfirmedFragment instance) {
    // One field: a CreateQuestConfirmedPresenter.
    CreateQuestConfirmedFragment_MembersInjector.injectPresenter(
        instance, getCreateQuestConfirmedPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseVideoFragment injectChooseVideoFragment(ChooseVideoFragment instance) {
    // One field: a ChooseVideoPresenter.
    ChooseVideoFragment_MembersInjector.injectPresenter(instance, getChooseVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseBeatFragment injectChooseBeatFragment(ChooseBeatFragment instance) {
    // One field: a ChooseBeatPresenter.
    ChooseBeatFragment_MembersInjector.injectPresenter(instance, getChooseBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ContributorsFragment injectContributorsFragment(ContributorsFragment instance) {
    // One field: a ContributorsPresenter.
    ContributorsFragment_MembersInjector.injectPresenter(instance, getContributorsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteDetailFragment injectPromoteDetailFragment(PromoteDetailFragment instance) {
    // One field: a PromoteDetailPresenter.
    PromoteDetailFragment_MembersInjector.injectPresenter(instance, getPromoteDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteChooseVideoFragment injectPromoteChooseVideoFragment(
      PromoteChooseVideoFragment instance) {
    // One field: a PromoteChooseVideoPresenter.
    PromoteChooseVideoFragment_MembersInjector.injectPresenter(
        instance, getPromoteChooseVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteChooseBeatFragment injectPromoteChooseBeatFragment(
      PromoteChooseBeatFragment instance) {
    // One field: a PromoteChooseBeatPresenter.
    PromoteChooseBeatFragment_MembersInjector.injectPresenter(
        instance, getPromoteChooseBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromotionContentListFragment injectPromotionContentListFragment(
      PromotionContentListFragment instance) {
    // One field: a PromotionContentListPresenter.
    PromotionContentListFragment_MembersInjector.injectPresenter(
        instance, getPromotionContentListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestCurtain injectQuestCurtain(QuestCurtain instance) {
    // Presenter, then the application value.
    QuestCurtain_MembersInjector.injectPresenter(instance, getQuestCurtainPresenter());
    QuestCurtain_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestsGridFragment injectQuestsGridFragment(QuestsGridFragment instance) {
    // One field: a QuestsPresenter.
    QuestsGridFragment_MembersInjector.injectPresenter(instance, getQuestsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestDashboardPagerFragment injectQuestDashboardPagerFragment(
      QuestDashboardPagerFragment instance) {
    // One field: a QuestDashboardPagerPresenter.
    QuestDashboardPagerFragment_MembersInjector.injectPresenter(
        instance, getQuestDashboardPagerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestDashboardFragment injectQuestDashboardFragment(QuestDashboardFragment instance) {
    // One field: a QuestDashboardPresenter.
    QuestDashboardFragment_MembersInjector.injectPresenter(instance, getQuestDashboardPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AudioItemView injectAudioItemView(AudioItemView instance) {
    // Presenter, then the application value.
    AudioItemView_MembersInjector.injectMPresenter(instance, getAudioItemPresenter());
    AudioItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private TrackUploadFragment injectTrackUploadFragment(TrackUploadFragment instance) {
    // One field: a TrackUploadPresenter.
    TrackUploadFragment_MembersInjector.injectTrackUploadPresenter(
        instance, getTrackUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PerformersFragment injectPerformersFragment(PerformersFragment instance) {
    // One field: a PerformersPresenter.
    PerformersFragment_MembersInjector.injectPresenter(instance, getPerformersPresenter());
    return instance;
  }

  /**
   * Does nothing, so a receiver passed here keeps its fields as they were. The receiver that
   * MainActivity holds gets analyticsManager through getNetworkChangeReceiver instead.
   */
  @Override
  public void inject(NetworkChangeReceiver target) {

  }

  /**
   * Does nothing; SignUpMenu is left unchanged.
   */
  @Override
  public void inject(SignUpMenu target) {

  }

  /**
   * Does nothing; TermsOfUseFragment is left unchanged, while TermsOfUseActivity has its own
   * overload.
   */
  @Override
  public void inject(TermsOfUseFragment target) {

  }

  /**
   * Does nothing; UsersSettingsFragment is left unchanged.
   */
  @Override
  public void inject(UsersSettingsFragment target) {

  }

  /**
   * Does nothing; MenuProfileFragment is left unchanged.
   */
  @Override
  public void inject(MenuProfileFragment target) {

  }

  /**
   * Does nothing; TheirProfileFragment is left unchanged.
   */
  @Override
  public void inject(TheirProfileFragment target) {

  }

  /**
   * Collects the one required input. A Builder can serve several build() calls, each returning a
   * separate component with its own StudioInteractor.
   */
  public static final class Builder {
    /**
     * Null until applicationComponent(...) is called; build() rejects that state.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again replaces the earlier value,
     * and it returns this for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if the setter was never called,
      // so the constructor never receives null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The new component runs initialize before it is returned, so its getters can use
      // studioInteractorProvider right away.
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
