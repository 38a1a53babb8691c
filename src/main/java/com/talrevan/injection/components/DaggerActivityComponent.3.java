package com.talrevan.injection.components;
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

/**
 * Implements ActivityComponent with one inject overload per target type. Every overload hands its
 * argument unchanged to a private helper of matching name, which fills that target's fields. The
 * targets are not limited to activities: fragments, dialogs, views and the NotificationAvatarVH
 * family also go through here. Java picks the overload from the argument's compile-time type, not
 * its runtime class. A caller holding a reference typed as a supertype therefore gets the
 * supertype's injection only. Being final, the class cannot be subclassed to change any of this.
 */
public final class DaggerActivityComponent implements ActivityComponent{

  /**
   * Each override does nothing but delegate, so any validation or null handling lives in the
   * helper it calls, not here. Adding a type to ActivityComponent needs both a matching override
   * and a helper here, or this class stops compiling.
   */
  @Override
  public void inject(KeakPlayerWrapper target) {
    injectKeakPlayerWrapper(target);
  }

  @Override
  public void inject(SettingsFragment target) {
    injectSettingsFragment(target);
  }

  @Override
  public void inject(PrizeMoneyFragment target) {
    injectPrizeMoneyFragment(target);
  }

  @Override
  public void inject(PrizeMoneyContentVideoFragment target) {
    injectPrizeMoneyContentVideoFragment(target);
  }

  @Override
  public void inject(PrizeMoneyContentBeatFragment target) {
    injectPrizeMoneyContentBeatFragment(target);
  }

  /**
   * This overload and the next are separate. Which one runs depends on the declared type at the
   * call site, so a holder passed as BeatItemViewHolderBase never reaches
   * injectBeatItemInReviewViewHolder, even if its runtime class is BeatItemInReviewViewHolder.
   */
  @Override
  public void inject(BeatItemViewHolderBase target) {
    injectBeatItemViewHolderBase(target);
  }

  @Override
  public void inject(BeatItemInReviewViewHolder target) {
    injectBeatItemInReviewViewHolder(target);
  }

  @Override
  public void inject(EditProfileActivity target) {
    injectEditProfileActivity(target);
  }

  @Override
  public void inject(VideoProfileFragment target) {
    injectVideoProfileFragment(target);
  }

  @Override
  public void inject(BeatsProfileFragment target) {
    injectBeatsProfileFragment(target);
  }

  @Override
  public void inject(PendingVideoProfileFragment target) {
    injectPendingVideoProfileFragment(target);
  }

  @Override
  public void inject(UserDataFragment target) {
    injectUserDataFragment(target);
  }

  @Override
  public void inject(DeleteAccountFragment target) {
    injectDeleteAccountFragment(target);
  }

  @Override
  public void inject(PlaylistsGridFragment target) {
    injectPlaylistsGridFragment(target);
  }

  @Override
  public void inject(AddContentToPlaylistFragment target) {
    injectAddContentToPlaylistFragment(target);
  }

  @Override
  public void inject(PlaylistContentFragment target) {
    injectPlaylistContentFragment(target);
  }

  @Override
  public void inject(RePublishFragment target) {
    injectRePublishFragment(target);
  }

  @Override
  public void inject(TalrevanAppReviewDialog target) {
    injectTalrevanAppReviewDialog(target);
  }

  @Override
  public void inject(ClipPublishFragment target) {
    injectClipPublishFragment(target);
  }

  @Override
  public void inject(BeatUploadFragment target) {
    injectBeatUploadFragment(target);
  }

  @Override
  public void inject(GenreListFragment target) {
    injectGenreListFragment(target);
  }

  @Override
  public void inject(ShareVideoFragment target) {
    injectShareVideoFragment(target);
  }

  @Override
  public void inject(CommentsFragment target) {
    injectCommentsFragment(target);
  }

  /**
   * ProfileFragment and MyProfileFragment each have their own overload and helper. Passing an
   * instance through the wrong declared type runs the other helper.
   */
  @Override
  public void inject(ProfileFragment target) {
    injectProfileFragment(target);
  }

  @Override
  public void inject(MyProfileFragment target) {
    injectMyProfileFragment(target);
  }

  @Override
  public void inject(PlayerFragment target) {
    injectPlayerFragment(target);
  }

  @Override
  public void inject(ArenaCatalogFragment target) {
    injectArenaCatalogFragment(target);
  }

  @Override
  public void inject(ArenaBeatmakersFragment target) {
    injectArenaBeatmakersFragment(target);
  }

  @Override
  public void inject(ArenaBeatmakerListFragment target) {
    injectArenaBeatmakerListFragment(target);
  }

  @Override
  public void inject(ArenaCatalogSearchFragment target) {
    injectArenaCatalogSearchFragment(target);
  }

  @Override
  public void inject(ChooseThumbnailActivity target) {
    injectChooseThumbnailActivity(target);
  }

  @Override
  public void inject(ChooseVideoExtractActivity target) {
    injectChooseVideoExtractActivity(target);
  }

  @Override
  public void inject(MoodsListFragment target) {
    injectMoodsListFragment(target);
  }

  @Override
  public void inject(ReportActivity target) {
    injectReportActivity(target);
  }

  @Override
  public void inject(ReportOtherReasonFragment target) {
    injectReportOtherReasonFragment(target);
  }

  @Override
  public void inject(RotatableKeakItemView target) {
    injectRotatableKeakItemView(target);
  }

  @Override
  public void inject(ArenaSearchUserFragment target) {
    injectArenaSearchUserFragment(target);
  }

  @Override
  public void inject(ArenaSearchSuggestionsFragment target) {
    injectArenaSearchSuggestionsFragment(target);
  }

  @Override
  public void inject(ArenaGlobalSearchFragment target) {
    injectArenaGlobalSearchFragment(target);
  }

  @Override
  public void inject(ArenaSearchHashtagFragment target) {
    injectArenaSearchHashtagFragment(target);
  }

  @Override
  public void inject(ArenaSearchResultsFragment target) {
    injectArenaSearchResultsFragment(target);
  }

  @Override
  public void inject(ArenaSearchPlaylistFragment target) {
    injectArenaSearchPlaylistFragment(target);
  }

  @Override
  public void inject(ArenaSearchBeatFragment target) {
    injectArenaSearchBeatFragment(target);
  }

  @Override
  public void inject(ArenaSearchVideoFragment target) {
    injectArenaSearchVideoFragment(target);
  }

  /**
   * Overload choice is by declared type here too. An input typed as BaseSuggestionInput always
   * gets this helper's injection, whatever its runtime class.
   */
  @Override
  public void inject(BaseSuggestionInput target) {
    injectBaseSuggestionInput(target);
  }

  /**
   * The notification view holders each have a distinct overload and helper. A holder must be
   * passed under its own declared type to get the fields its helper sets.
   */
  @Override
  public void inject(NotificationAvatarVH target) {
    injectNotificationAvatarVH(target);
  }

  @Override
  public void inject(NotificationTalrevanVH target) {
    injectNotificationTalrevanVH(target);
  }

  @Override
  public void inject(NotificationAvatarActionVH target) {
    injectNotificationAvatarActionVH(target);
  }

  @Override
  public void inject(NotificationTalrevanThumbVH target) {
    injectNotificationTalrevanThumbVH(target);
  }

  @Override
  public void inject(NotificationAvatarThumbVH target) {
    injectNotificationAvatarThumbVH(target);
  }

  @Override
  public void inject(NotificationLiveVH target) {
    injectNotificationLiveVH(target);
  }

  @Override
  public void inject(OnboardingActivity target) {
    injectOnboardingActivity(target);
  }

  @Override
  public void inject(OnboardingIntroPagerFragment target) {
    injectOnboardingIntroPagerFragment(target);
  }

  @Override
  public void inject(OnboardingRegisterFragment target) {
    injectOnboardingRegisterFragment(target);
  }

  @Override
  public void inject(SignUpActivity target) {
    injectSignUpActivity(target);
  }

  @Override
  public void inject(SignUpConditionFragment target) {
    injectSignUpConditionFragment(target);
  }

  @Override
  public void inject(SignUpEmailPhoneFragment target) {
    injectSignUpEmailPhoneFragment(target);
  }

  @Override
  public void inject(SignUpPasswordFragment target) {
    injectSignUpPasswordFragment(target);
  }

  @Override
  public void inject(SignUpUsernameFragment target) {
    injectSignUpUsernameFragment(target);
  }

  @Override
  public void inject(SignUpBirthDateFragment target) {
    injectSignUpBirthDateFragment(target);
  }

  @Override
  public void inject(SignInActivity target) {
    injectSignInActivity(target);
  }

  @Override
  public void inject(SignInEmailFragment target) {
    injectSignInEmailFragment(target);
  }

  @Override
  public void inject(SignInResetPasswordFragment target) {
    injectSignInResetPasswordFragment(target);
  }

  @Override
  public void inject(PhoneNumberFormFragment target) {
    injectPhoneNumberFormFragment(target);
  }

  /**
   * The parameter is written with its full package name, and it maps to injectEnterCodeFragment2
   * rather than a helper named after the plain class name. Renaming or moving this class means
   * updating both the qualified type and the helper call together, or the overload will no longer
   * match the interface method it overrides.
   */
  @Override
  public void inject(com.talrevan.ui.authen.verification.entercode.EnterCodeFragment target) {
    injectEnterCodeFragment2(target);
  }

  @Override
  public void inject(EmailFormFragment target) {
    injectEmailFormFragment(target);
  }

  @Override
  public void inject(AuthenticationMenu target) {
    injectAuthenticationMenu(target);
  }

  @Override
  public void inject(SocialMediaAuthenFragment target) {
    injectSocialMediaAuthenFragment(target);
  }

  @Override
  public void inject(ChooseLicenceFragment target) {
    injectChooseLicenceFragment(target);
  }

  @Override
  public void inject(MyBoughtBeatsFragment target) {
    injectMyBoughtBeatsFragment(target);
  }

  @Override
  public void inject(BuyBeatsActivity target) {
    injectBuyBeatsActivity(target);
  }

  @Override
  public void inject(BeatFilterActivity target) {
    injectBeatFilterActivity(target);
  }

  @Override
  public void inject(BuyBeatPaymentInfoFragment target) {
    injectBuyBeatPaymentInfoFragment(target);
  }

  @Override
  public void inject(BuyBeatConfirmedFragment target) {
    injectBuyBeatConfirmedFragment(target);
  }

  /**
   * LiveItemView, like the other view types here, is injected through this component. It needs a
   * reference to the component at the point where the view calls inject.
   */
  @Override
  public void inject(LiveItemView target) {
    injectLiveItemView(target);
  }

  @Override
  public void inject(FloatingInputActivity target) {
    injectFloatingInputActivity(target);
  }

  @Override
  public void inject(LiveStreamMainActivityGLES target) {
    injectLiveStreamMainActivityGLES(target);
  }

  @Override
  public void inject(BuyCoinsActivity target) {
    injectBuyCoinsActivity(target);
  }

  @Override
  public void inject(BuyBeatPaymentInfoCoinsFragment target) {
    injectBuyBeatPaymentInfoCoinsFragment(target);
  }

  @Override
  public void inject(TipCurtain target) {
    injectTipCurtain(target);
  }

  @Override
  public void inject(MyWalletActivity target) {
    injectMyWalletActivity(target);
  }

  @Override
  public void inject(ActiveLivesFragment target) {
    injectActiveLivesFragment(target);
  }

  @Override
  public void inject(LiveProgramActivity target) {
    injectLiveProgramActivity(target);
  }

  @Override
  public void inject(EmergencyContentsActivity target) {
    injectEmergencyContentsActivity(target);
  }

  @Override
  public void inject(TopTippersFragment target) {
    injectTopTippersFragment(target);
  }

  @Override
  public void inject(CreateQuestInfoFragment target) {
    injectCreateQuestInfoFragment(target);
  }

  @Override
  public void inject(CreateQuestConfirmedFragment target) {
    injectCreateQuestConfirmedFragment(target);
  }

  @Override
  public void inject(ChooseVideoFragment target) {
    injectChooseVideoFragment(target);
  }

  @Override
  public void inject(ChooseBeatFragment target) {
    injectChooseBeatFragment(target);
  }

  @Override
  public void inject(ContributorsFragment target) {
    injectContributorsFragment(target);
  }

  @Override
  public void inject(PromoteDetailFragment target) {
    injectPromoteDetailFragment(target);
  }

  @Override
  public void inject(PromoteChooseVideoFragment target) {
    injectPromoteChooseVideoFragment(target);
  }

  @Override
  public void inject(PromoteChooseBeatFragment target) {
    injectPromoteChooseBeatFragment(target);
  }

  @Override
  public void inject(PromotionContentListFragment target) {
    injectPromotionContentListFragment(target);
  }

  @Override
  public void inject(StatsActivity target) {
    injectStatsActivity(target);
  }

  @Override
  public void inject(QuestDetailActivity target) {
    injectQuestDetailActivity(target);
  }

  /**
   * QuestCurtain and TipCurtain are injected the same way as the activities and fragments. They
   * are called with their own declared type.
   */
  @Override
  public void inject(QuestCurtain target) {
    injectQuestCurtain(target);
  }

  @Override
  public void inject(QuestsGridFragment target) {
    injectQuestsGridFragment(target);
  }

  @Override
  public void inject(QuestDashboardPagerFragment target) {
    injectQuestDashboardPagerFragment(target);
  }

  @Override
  public void inject(QuestDashboardFragment target) {
    injectQuestDashboardFragment(target);
  }

  @Override
  public void inject(TrackUploadFragment target) {
    injectTrackUploadFragment(target);
  }

  @Override
  public void inject(AddTrackToAlbumActivity target) {
    injectAddTrackToAlbumActivity(target);
  }

  @Override
  public void inject(CreateAlbumActivity target) {
    injectCreateAlbumActivity(target);
  }

  @Override
  public void inject(AudioItemView target) {
    injectAudioItemView(target);
  }

  @Override
  public void inject(PlaylistContentModifyOrderActivity target) {
    injectPlaylistContentModifyOrderActivity(target);
  }

  @Override
  public void inject(LiveChatActivity target) {
    injectLiveChatActivity(target);
  }

  @Override
  public void inject(PerformersFragment target) {
    injectPerformersFragment(target);
  }
}
