package com.talrevan.injection.components;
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

/**
 * Activity-level component that hands presenters, managers and injections to screens, views and
 * view holders. Every get* method builds a new object on each call. Nothing here is cached except
 * studioInteractorProvider, so two screens asking for the same presenter type never share an
 * instance or its state.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  
  /**
   * Parent component that supplies the shared dependencies. Each accessor result is passed through
   * Preconditions.checkNotNull before use. A null from the parent therefore fails at once with a
   * NullPointerException carrying the message, instead of surfacing later inside a presenter.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Wrapped with DoubleCheck, so the first get() creates the StudioInteractor and every later
   * get() returns that same instance, even across threads. The sharing is per component instance,
   * not per application: a new DaggerActivityComponent gets its own interactor.
   */
  private Provider<StudioInteractor> studioInteractorProvider;

  private MyWalletPresenter getMyWalletPresenter() {
    // Arguments are positional and follow the constructor's parameter order. If two parameters
    // ever share a type, swapping them here would still compile but would wire the wrong object.
    return new MyWalletPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ActiveLivesPresenter getActiveLivesPresenter() {
    // Mixes a locally built content manager with the parent's contentSingleton. The content
    // manager is new per presenter, while contentSingleton comes straight from the parent on each
    // call.
    return new ActiveLivesPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  private LiveProgramPresenter getLiveProgramPresenter() {
    return new LiveProgramPresenter(Preconditions.checkNotNull(applicationComponent.liveSteamManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private EmergencyContentsPresenter getEmergencyContentsPresenter() {
    // The platform manager is built locally; the context and contentSingleton come from the
    // parent. All three are resolved before the constructor runs, so a null context fails here
    // rather than in the presenter.
    return new EmergencyContentsPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getPlatformManager(), Preconditions.checkNotNull(applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
  }

  private TopTippersPresenter getTopTippersPresenter() {
    return new TopTippersPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CreateQuestInfoPresenter getCreateQuestInfoPresenter() {
    return new CreateQuestInfoPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CreateQuestConfirmedPresenter getCreateQuestConfirmedPresenter() {
    return new CreateQuestConfirmedPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChooseVideoPresenter getChooseVideoPresenter() {
    return new ChooseVideoPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChooseBeatPresenter getChooseBeatPresenter() {
    return new ChooseBeatPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ContributorsPresenter getContributorsPresenter() {
    return new ContributorsPresenter(getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromoteDetailPresenter getPromoteDetailPresenter() {
    return new PromoteDetailPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromoteChooseVideoPresenter getPromoteChooseVideoPresenter() {
    return new PromoteChooseVideoPresenter(getContentManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromoteChooseBeatPresenter getPromoteChooseBeatPresenter() {
    return new PromoteChooseBeatPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromotionContentListPresenter getPromotionContentListPresenter() {
    return new PromotionContentListPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new StatsManager on every call. Each StatsPresenter therefore owns its manager, and
   * nothing held in one StatsManager is visible to another screen.
   */
  private StatsManager getStatsManager() {
    return new StatsManager(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"));
  }

  private StatsPresenter getStatsPresenter() {
    // The StatsManager is created just before the presenter, so any failure in the context,
    // talrevanApiHelper or talrevanService checks prevents the presenter from being built.
    return new StatsPresenter(getStatsManager());
  }

  private QuestDetailPresenter getQuestDetailPresenter() {
    // Both the social manager and the presenter are built per call. Several quest screens open at
    // once each hold a separate social manager.
    return new QuestDetailPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private QuestCurtainPresenter getQuestCurtainPresenter() {
    return new QuestCurtainPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private QuestsPresenter getQuestsPresenter() {
    return new QuestsPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private QuestDashboardPagerPresenter getQuestDashboardPagerPresenter() {
    return new QuestDashboardPagerPresenter(Preconditions.checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private QuestDashboardPresenter getQuestDashboardPresenter() {
    return new QuestDashboardPresenter(getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TrackUploadPresenter getTrackUploadPresenter() {
    // Takes four dependencies. context is first here, but it sits in other positions in other
    // presenters, so copy each argument list from its own constructor rather than from a
    // neighbouring method.
    return new TrackUploadPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AddTrackToAlbumPresenter getAddTrackToAlbumPresenter() {
    return new AddTrackToAlbumPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CreateAlbumPresenter getCreateAlbumPresenter() {
    return new CreateAlbumPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AudioItemPresenter getAudioItemPresenter() {
    // Takes six dependencies, with context in third position. Each accessor is null-checked in
    // turn; the first null stops construction and names no specific accessor in its message.
    return new AudioItemPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prizeMoneyManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistContentModifyOrderPresenter getPlaylistContentModifyOrderPresenter() {
    return new PlaylistContentModifyOrderPresenter(Preconditions.checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LiveChatPresenter getLiveChatPresenter() {
    // Has the largest dependency list in this component. The comments manager, comments helper and
    // social manager are each built new for every LiveChatPresenter, while analytics, cache and
    // user data come from the parent.
    return new LiveChatPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getCommentsManager(), getCommentsHelper(), getSocialManager(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PerformersPresenter getPerformersPresenter() {
    // Built only from parent accessors, so the parent alone controls whether the user data and
    // analytics managers are shared with other presenters.
    return new PerformersPresenter(Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Must run before studioInteractorProvider is read, or the field is still null. It is the only
   * field that needs setup, because every other dependency is built on demand by the get* methods.
   */
  private void initialize(final ApplicationComponent applicationComponent) {
    this.studioInteractorProvider = DoubleCheck.provider(StudioInteractor_Factory.create());
  }

  /**
   * Each inject overload hands off to a matching injectX helper. Java picks the overload by the
   * argument's static type. An activity whose static type is BaseActivity therefore takes this
   * path, even if its runtime class has its own overload.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(TermsOfUseActivity termsOfUseActivity) {
    injectTermsOfUseActivity(termsOfUseActivity);
  }

  @Override
  public void inject(PhotoDetailActivity photoDetailActivity) {
    injectPhotoDetailActivity(photoDetailActivity);
  }

  @Override
  public void inject(MediaProcessingDetailActivity mediaProcessingDetailActivity) {
    injectMediaProcessingDetailActivity(mediaProcessingDetailActivity);
  }

  @Override
  public void inject(UserListFragment userListFragment) {
    injectUserListFragment(userListFragment);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    injectSplashScreenActivity(splashScreenActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(NotificationsHomeFragment notificationsHomeFragment) {
    injectNotificationsHomeFragment(notificationsHomeFragment);
  }

  /**
   * View injection runs each time it is called for a view. Presenters are not cached, so
   * re-injecting the same view gives it fresh instances rather than reusing the earlier ones.
   */
  @Override
  public void inject(KeakItemView keakItemView) {
    injectKeakItemView(keakItemView);
  }

  @Override
  public void inject(KeakExtractItemView keakExtractItemView) {
    injectKeakExtractItemView(keakExtractItemView);
  }

  @Override
  public void inject(BattleItemView battleItemView) {
    injectBattleItemView(battleItemView);
  }

  @Override
  public void inject(MediaProcessingItemView mediaProcessingItemView) {
    injectMediaProcessingItemView(mediaProcessingItemView);
  }

  @Override
  public void inject(BattlePendingFragment battlePendingFragment) {
    injectBattlePendingFragment(battlePendingFragment);
  }

  @Override
  public void inject(ContentFragment contentFragment) {
    injectContentFragment(contentFragment);
  }

  @Override
  public void inject(SingleChatFragment singleChatFragment) {
    injectSingleChatFragment(singleChatFragment);
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectConversationListFragment(conversationListFragment);
  }

  /**
   * View holders are injected one by one. Because get* methods return new objects, every holder
   * receives its own dependencies, and injecting a recycled holder again replaces what it held
   * before.
   */
  @Override
  public void inject(ConversationItemViewHolder conversationItemViewHolder) {
    injectConversationItemViewHolder(conversationItemViewHolder);
  }

  @Override
  public void inject(ChatFriendItemViewHolder chatFriendItemViewHolder) {
    injectChatFriendItemViewHolder(chatFriendItemViewHolder);
  }

  @Override
  public void inject(MessageBaseViewHolder messageBaseViewHolder) {
    // Takes the base holder type. A subclass passed with this static type goes through this
    // overload, not a subclass-specific one.
    injectMessageBaseViewHolder(messageBaseViewHolder);
  }

  @Override
  public void inject(MessageHeaderViewHolder messageHeaderViewHolder) {
    injectMessageHeaderViewHolder(messageHeaderViewHolder);
  }

  @Override
  public void inject(FindChatFriendFragment findChatFriendFragment) {
    injectFindChatFriendFragment(findChatFriendFragment);
  }

  @Override
  public void inject(ArenaFragment arenaFragment) {
    // Fragment injection follows the same rule as activities: the overload is chosen by the
    // declared type at the call site.
    injectArenaFragment(arenaFragment);
  }

  @Override
  public void inject(OngoingBattleFragment ongoingBattleFragment) {
    injectOngoingBattleFragment(ongoingBattleFragment);
  }

  @Override
  public void inject(LastVideosFragment lastVideosFragment) {
    injectLastVideosFragment(lastVideosFragment);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    injectDiscoverFragment(discoverFragment);
  }

  @Override
  public void inject(TopVideosFragment topVideosFragment) {
    injectTopVideosFragment(topVideosFragment);
  }

  @Override
  public void inject(ArenaBeatListFragment arenaBeatListFragment) {
    injectArenaBeatListFragment(arenaBeatListFragment);
  }

  @Override
  public void inject(ArenaPlaylistFragment arenaPlaylistFragment) {
    injectArenaPlaylistFragment(arenaPlaylistFragment);
  }

  @Override
  public void inject(UserListItemViewHolder userListItemViewHolder) {
    injectUserListItemViewHolder(userListItemViewHolder);
  }

  @Override
  public void inject(DiscoverItemListViewHolder discoverItemListViewHolder) {
    injectDiscoverItemListViewHolder(discoverItemListViewHolder);
  }

  @Override
  public void inject(ExpandNetworkFragment expandNetworkFragment) {
    injectExpandNetworkFragment(expandNetworkFragment);
  }

  @Override
  public void inject(ContentDetailFragment contentDetailFragment) {
    injectContentDetailFragment(contentDetailFragment);
  }

  @Override
  public void inject(PhoneNumberFragment phoneNumberFragment) {
    injectPhoneNumberFragment(phoneNumberFragment);
  }

  @Override
  public void inject(ChooseCountryFragment chooseCountryFragment) {
    injectChooseCountryFragment(chooseCountryFragment);
  }

  @Override
  public void inject(EnterCodeFragment enterCodeFragment) {
    injectEnterCodeFragment(enterCodeFragment);
  }

  @Override
  public void inject(TagDetailFragment tagDetailFragment) {
    injectTagDetailFragment(tagDetailFragment);
  }

  @Override
  public void inject(TagVideosFragment tagVideosFragment) {
    injectTagVideosFragment(tagVideosFragment);
  }

  @Override
  public void inject(BeatContentFragment beatContentFragment) {
    injectBeatContentFragment(beatContentFragment);
  }

  @Override
  public void inject(BeatContentVideosFragment beatContentVideosFragment) {
    injectBeatContentVideosFragment(beatContentVideosFragment);
  }

}
