package com.talrevan.injection.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.ui.MainActivity;
import com.talrevan.ui.MainActivity_MembersInjector;
import com.talrevan.ui.TermsOfUseActivity;
import com.talrevan.ui.arena.ArenaFragment;
import com.talrevan.ui.arena.ArenaFragment_MembersInjector;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment_MembersInjector;
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment;
import com.talrevan.ui.arena.arenaplaylists.ArenaPlaylistFragment_MembersInjector;
import com.talrevan.ui.arena.discover.DiscoverFragment;
import com.talrevan.ui.arena.discover.DiscoverFragment_MembersInjector;
import com.talrevan.ui.arena.discover.DiscoverItemListViewHolder;
import com.talrevan.ui.arena.discover.DiscoverItemListViewHolder_MembersInjector;
import com.talrevan.ui.arena.lastvideos.LastVideosFragment;
import com.talrevan.ui.arena.lastvideos.LastVideosFragment_MembersInjector;
import com.talrevan.ui.arena.network.ExpandNetworkFragment;
import com.talrevan.ui.arena.network.ExpandNetworkFragment_MembersInjector;
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment;
import com.talrevan.ui.arena.ongoingbattles.OngoingBattleFragment_MembersInjector;
import com.talrevan.ui.arena.topvideos.TopVideosFragment;
import com.talrevan.ui.arena.topvideos.TopVideosFragment_MembersInjector;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment;
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment_MembersInjector;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.battle.BattleItemView;
import com.talrevan.ui.battle.BattleItemView_MembersInjector;
import com.talrevan.ui.battlepending.BattlePendingFragment;
import com.talrevan.ui.battlepending.BattlePendingFragment_MembersInjector;
import com.talrevan.ui.content.ContentFragment;
import com.talrevan.ui.content.ContentFragment_MembersInjector;
import com.talrevan.ui.contentdetail.ContentDetailFragment;
import com.talrevan.ui.contentdetail.ContentDetailFragment_MembersInjector;
import com.talrevan.ui.feed.FeedFragment;
import com.talrevan.ui.feed.FeedFragment_MembersInjector;
import com.talrevan.ui.friends.UserListFragment;
import com.talrevan.ui.friends.UserListFragment_MembersInjector;
import com.talrevan.ui.friends.UserListItemViewHolder;
import com.talrevan.ui.friends.UserListItemViewHolder_MembersInjector;
import com.talrevan.ui.mediaprocessing.MediaProcessingDetailActivity;
import com.talrevan.ui.mediaprocessing.MediaProcessingPresenter;
import com.talrevan.ui.messenger.chat.MessageBaseViewHolder;
import com.talrevan.ui.messenger.chat.MessageBaseViewHolder_MembersInjector;
import com.talrevan.ui.messenger.chat.MessageHeaderViewHolder;
import com.talrevan.ui.messenger.chat.MessageHeaderViewHolder_MembersInjector;
import com.talrevan.ui.messenger.chat.SingleChatFragment;
import com.talrevan.ui.messenger.chat.SingleChatFragment_MembersInjector;
import com.talrevan.ui.messenger.conversation.ConversationItemViewHolder;
import com.talrevan.ui.messenger.conversation.ConversationItemViewHolder_MembersInjector;
import com.talrevan.ui.messenger.conversation.ConversationListFragment;
import com.talrevan.ui.messenger.conversation.ConversationListFragment_MembersInjector;
import com.talrevan.ui.messenger.friend.ChatFriendItemViewHolder;
import com.talrevan.ui.messenger.friend.ChatFriendItemViewHolder_MembersInjector;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment_MembersInjector;
import com.talrevan.ui.notifications.NotificationsHomeFragment;
import com.talrevan.ui.notifications.NotificationsHomeFragment_MembersInjector;
import com.talrevan.ui.photodetail.PhotoDetailActivity;
import com.talrevan.ui.photodetail.PhotoDetailActivity_MembersInjector;
import com.talrevan.ui.splashscreen.SplashScreenActivity;
import com.talrevan.ui.splashscreen.SplashScreenActivity_MembersInjector;
import com.talrevan.ui.tagdetail.TagDetailFragment;
import com.talrevan.ui.tagdetail.TagDetailFragment_MembersInjector;
import com.talrevan.ui.tagdetail.TagVideosFragment;
import com.talrevan.ui.tagdetail.TagVideosFragment_MembersInjector;
import com.talrevan.ui.verification.EnterCodeFragment;
import com.talrevan.ui.verification.EnterCodeFragment_MembersInjector;
import com.talrevan.ui.verification.PhoneNumberFragment;
import com.talrevan.ui.verification.PhoneNumberFragment_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView;
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.KeakItemView;
import com.talrevan.ui.widgets.feedcontentview.KeakItemView_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView;
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Fills the fields of activities, fragments, views and view holders. Objects that are app-wide
 * come from applicationComponent; the rest come from this class's own get... methods. Each inject
 * method writes into the instance it is given and hands back that same instance.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The single source for application-wide objects. It is read again on every injection rather
   * than cached per field, so each injected instance receives whatever the component returns at
   * that moment.
   */
  private final ApplicationComponent applicationComponent;

  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // Every value taken from applicationComponent goes through checkNotNull, because those methods
    // are declared non-@Nullable. A null return fails here with a NullPointerException carrying
    // this message, rather than leaving the field null until first use. Keep the check when adding
    // another field that comes from applicationComponent.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    // This value comes from a method of this class, not from applicationComponent, so it has no
    // non-null check here.
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This activity only receives the BaseActivity fields; it declares none of its own to fill. A
   * new field added to BaseActivity must be added to this method and to every other activity
   * method below as well.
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
   * The BaseActivity fields are set first and the subclass's own presenter last. This matches the
   * rule of filling supertype members before subtype members, and new activity methods should keep
   * that order.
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
    PhotoDetailActivity_MembersInjector.injectMPhotoDetailPresenter(instance, getPhotoDetailPresenter());
    return instance;
  }

  /**
   * Like TermsOfUseActivity, this receives only the BaseActivity fields. Its presenter type is
   * used elsewhere in this class, in injectMediaProcessingItemView, not here.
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
   * Fragments do not go through the BaseActivity injector. They receive only the members listed in
   * their own method.
   */
  @CanIgnoreReturnValue
  private UserListFragment injectUserListFragment(UserListFragment instance) {
    UserListFragment_MembersInjector.injectMPresenter(instance, getUserListPresenter());
    return instance;
  }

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
    // The splash presenter is set only after the base fields. Any code on the activity that reads
    // both can rely on all of them being set once this method returns.
    SplashScreenActivity_MembersInjector.injectPresenter(instance, getSplashScreenPresenter());
    return instance;
  }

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
    // MainActivity is the only activity here that also receives a network change receiver. Both of
    // its extra fields are set after the BaseActivity fields.
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectNetworkChangeReceiver(instance, getNetworkChangeReceiver());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationsHomeFragment injectNotificationsHomeFragment(NotificationsHomeFragment instance) {
    NotificationsHomeFragment_MembersInjector.injectMPresenter(instance, getNotificationsPresenter());
    return instance;
  }

  /**
   * Item views are filled one instance at a time. Each call asks getKeakPresenter() for the
   * presenter again, so reused views receive what that method returns on each call.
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

  @CanIgnoreReturnValue
  private KeakExtractItemView injectKeakExtractItemView(KeakExtractItemView instance) {
    KeakExtractItemView_MembersInjector.injectMPresenter(instance, getKeakExtractPresenter());
    KeakExtractItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private BattleItemView injectBattleItemView(BattleItemView instance) {
    BattleItemView_MembersInjector.injectMPresenter(instance, getBattlePresenter());
    BattleItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private MediaProcessingItemView injectMediaProcessingItemView(MediaProcessingItemView instance) {
    // A new MediaProcessingPresenter is constructed on every call. No two MediaProcessingItemView
    // instances filled by this method ever share a presenter.
    MediaProcessingItemView_MembersInjector.injectMPresenter(instance, new MediaProcessingPresenter());
    // The keaks manager comes from this class rather than applicationComponent, so it is not
    // null-checked here.
    MediaProcessingItemView_MembersInjector.injectKeaksManager(instance, getKeaksManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private BattlePendingFragment injectBattlePendingFragment(BattlePendingFragment instance) {
    BattlePendingFragment_MembersInjector.injectBattlePendingFragmentPresenter(
        instance, getBattlePendingFragmentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ContentFragment injectContentFragment(ContentFragment instance) {
    // Here the application is set before the presenter, which is the reverse of FeedFragment.
    // Neither field is read during injection, so the order inside this method carries no
    // dependency.
    ContentFragment_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ContentFragment_MembersInjector.injectMContentPresenter(instance, getContentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SingleChatFragment injectSingleChatFragment(SingleChatFragment instance) {
    SingleChatFragment_MembersInjector.injectMPresenter(instance, getSingleChatFragmentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectMPresenter(instance, getConversationListPresenter());
    return instance;
  }

  /**
   * View holders are filled the same way as fragments: one presenter field each, obtained on every
   * call.
   */
  @CanIgnoreReturnValue
  private ConversationItemViewHolder injectConversationItemViewHolder(
      ConversationItemViewHolder instance) {
    ConversationItemViewHolder_MembersInjector.injectMPresenter(instance, getConversationItemPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChatFriendItemViewHolder injectChatFriendItemViewHolder(ChatFriendItemViewHolder instance) {
    ChatFriendItemViewHolder_MembersInjector.injectMPresenter(instance, getChatFriendItemPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageBaseViewHolder injectMessageBaseViewHolder(MessageBaseViewHolder instance) {
    MessageBaseViewHolder_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageHeaderViewHolder injectMessageHeaderViewHolder(MessageHeaderViewHolder instance) {
    MessageHeaderViewHolder_MembersInjector.injectMPresenter(instance, getMessageHeaderPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FindChatFriendFragment injectFindChatFriendFragment(FindChatFriendFragment instance) {
    FindChatFriendFragment_MembersInjector.injectMFindChatFriendPresenter(
        instance, getFindChatFriendPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaFragment injectArenaFragment(ArenaFragment instance) {
    ArenaFragment_MembersInjector.injectMPresenter(instance, getArenaPresenter());
    // contentSingleton comes from applicationComponent, so ArenaFragment and ContentDetailFragment
    // hold whatever that method returns. For both, it is null-checked like the other values from
    // applicationComponent.
    ArenaFragment_MembersInjector.injectMContentSingleton(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private OngoingBattleFragment injectOngoingBattleFragment(OngoingBattleFragment instance) {
    OngoingBattleFragment_MembersInjector.injectMOngoingBattlePresenter(
        instance, getOngoingBattlePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LastVideosFragment injectLastVideosFragment(LastVideosFragment instance) {
    LastVideosFragment_MembersInjector.injectLastVideosPresenter(instance, getLastVideosPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
    DiscoverFragment_MembersInjector.injectDiscoverPresenter(instance, getDiscoverPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TopVideosFragment injectTopVideosFragment(TopVideosFragment instance) {
    TopVideosFragment_MembersInjector.injectMTopVideosPresenter(instance, getTopVideosPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatListFragment injectArenaBeatListFragment(ArenaBeatListFragment instance) {
    ArenaBeatListFragment_MembersInjector.injectMBeatsPresenter(instance, getArenaBeatListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaPlaylistFragment injectArenaPlaylistFragment(ArenaPlaylistFragment instance) {
    ArenaPlaylistFragment_MembersInjector.injectMPlaylistsPresenter(
        instance, getArenaPlaylistsPresenter());
    return instance;
  }

  /**
   * This view holder gets no presenter. It receives the user, analytics and cache managers
   * directly from applicationComponent, and each one is null-checked.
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
   * This view holder uses the same user and cache managers as UserListItemViewHolder, but no
   * analytics manager.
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
    ExpandNetworkFragment_MembersInjector.injectMPresenter(instance, getExpandNetworkPresenter());
    return instance;
  }

  /**
   * This is the only fragment that receives a presenter, the application and contentSingleton
   * together. Both values from applicationComponent are null-checked before they are stored.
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

  /**
   * The verification fragments each receive one presenter field named presenter, not mPresenter.
   * Their injector calls use that name.
   */
  @CanIgnoreReturnValue
  private PhoneNumberFragment injectPhoneNumberFragment(PhoneNumberFragment instance) {
    PhoneNumberFragment_MembersInjector.injectPresenter(instance, getPhoneNumberPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseCountryFragment injectChooseCountryFragment(ChooseCountryFragment instance) {
    ChooseCountryFragment_MembersInjector.injectPresenter(instance, getChooseCountryPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment instance) {
    EnterCodeFragment_MembersInjector.injectPresenter(instance, getEnterCodePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TagDetailFragment injectTagDetailFragment(TagDetailFragment instance) {
    TagDetailFragment_MembersInjector.injectMPresenter(instance, getTagDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TagVideosFragment injectTagVideosFragment(TagVideosFragment instance) {
    TagVideosFragment_MembersInjector.injectMTagVideosPresenter(instance, getTagVideosPresenter());
    return instance;
  }
}
