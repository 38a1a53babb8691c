package com.talrevan.injection.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.toolbox.NetworkChangeReceiver;
import com.talrevan.ui.TermsOfUseFragment;
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity;
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity_MembersInjector;
import com.talrevan.ui.album.create_album.CreateAlbumActivity;
import com.talrevan.ui.album.create_album.CreateAlbumActivity_MembersInjector;
import com.talrevan.ui.arena.activelives.ActiveLivesFragment;
import com.talrevan.ui.arena.activelives.ActiveLivesFragment_MembersInjector;
import com.talrevan.ui.arena.performers.PerformersFragment;
import com.talrevan.ui.arena.performers.PerformersFragment_MembersInjector;
import com.talrevan.ui.audio_item.AudioItemView;
import com.talrevan.ui.audio_item.AudioItemView_MembersInjector;
import com.talrevan.ui.authen.menu.SignUpMenu;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedFragment_MembersInjector;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsFragment_MembersInjector;
import com.talrevan.ui.buycoins.BuyCoinsActivity;
import com.talrevan.ui.buycoins.BuyCoinsActivity_MembersInjector;
import com.talrevan.ui.contributors.ContributorsFragment;
import com.talrevan.ui.contributors.ContributorsFragment_MembersInjector;
import com.talrevan.ui.emergency.EmergencyContentsActivity;
import com.talrevan.ui.emergency.EmergencyContentsActivity_MembersInjector;
import com.talrevan.ui.live_chat.LiveChatActivity;
import com.talrevan.ui.live_chat.LiveChatActivity_MembersInjector;
import com.talrevan.ui.livestream.FloatingInputActivity;
import com.talrevan.ui.livestream.FloatingInputActivity_MembersInjector;
import com.talrevan.ui.livestream.FloatingInputPresenter;
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES;
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES_MembersInjector;
import com.talrevan.ui.livestream.program.LiveProgramActivity;
import com.talrevan.ui.livestream.program.LiveProgramActivity_MembersInjector;
import com.talrevan.ui.mywallet.MyWalletActivity;
import com.talrevan.ui.mywallet.MyWalletActivity_MembersInjector;
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity;
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity_MembersInjector;
import com.talrevan.ui.profile.MenuProfileFragment;
import com.talrevan.ui.profile.TheirProfileFragment;
import com.talrevan.ui.profile.toptipper.TopTippersFragment;
import com.talrevan.ui.profile.toptipper.TopTippersFragment_MembersInjector;
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment;
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment_MembersInjector;
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment;
import com.talrevan.ui.promote.dashboard.PromotionContentListFragment_MembersInjector;
import com.talrevan.ui.promote.detail.PromoteDetailFragment;
import com.talrevan.ui.promote.detail.PromoteDetailFragment_MembersInjector;
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment;
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment_MembersInjector;
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment;
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment_MembersInjector;
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment;
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment_MembersInjector;
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment;
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment_MembersInjector;
import com.talrevan.ui.quest.create.video.ChooseVideoFragment;
import com.talrevan.ui.quest.create.video.ChooseVideoFragment_MembersInjector;
import com.talrevan.ui.quest.curtain.QuestCurtain;
import com.talrevan.ui.quest.curtain.QuestCurtain_MembersInjector;
import com.talrevan.ui.quest.dashboard.QuestDashboardFragment;
import com.talrevan.ui.quest.dashboard.QuestDashboardFragment_MembersInjector;
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment;
import com.talrevan.ui.quest.dashboard.QuestDashboardPagerFragment_MembersInjector;
import com.talrevan.ui.quest.detail.QuestDetailActivity;
import com.talrevan.ui.quest.detail.QuestDetailActivity_MembersInjector;
import com.talrevan.ui.quest.list.QuestsGridFragment;
import com.talrevan.ui.quest.list.QuestsGridFragment_MembersInjector;
import com.talrevan.ui.settings.UsersSettingsFragment;
import com.talrevan.ui.stats.StatsActivity;
import com.talrevan.ui.stats.StatsActivity_MembersInjector;
import com.talrevan.ui.tip.TipCurtain;
import com.talrevan.ui.tip.TipCurtain_MembersInjector;
import com.talrevan.ui.track.track_upload.TrackUploadFragment;
import com.talrevan.ui.track.track_upload.TrackUploadFragment_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.LiveItemView;
import com.talrevan.ui.widgets.feedcontentview.LiveItemView_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Dagger generated component for {@link ActivityComponent}
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies every application-level dependency used below. Each inject method asks it again on
   * every call, so this class holds nothing from it between injections.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Returns the same instance it was given, so callers may drop the result. The same holds for
   * every inject helper in this class.
   */
  @CanIgnoreReturnValue
  private EmergencyContentsActivity injectEmergencyContentsActivity(
      EmergencyContentsActivity instance) {
    // Base-activity members are set before the subclass's own fields. Each checkNotNull turns a
    // null from the parent into a NullPointerException with the given message. When that happens,
    // fields assigned earlier in this method stay set, so the activity is left partly injected.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    // The platform manager comes from this component's own provider method, not straight from the
    // parent. It is the only base member obtained that way.
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    EmergencyContentsActivity_MembersInjector.injectPresenter(
        instance, getEmergencyContentsPresenter());
    // If the parent returns no application, this throws after the base members and presenter are
    // already assigned.
    EmergencyContentsActivity_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the three base-activity members first, then the presenter. Any null from the parent
   * aborts the injection midway.
   */
  @CanIgnoreReturnValue
  private BuyCoinsActivity injectBuyCoinsActivity(BuyCoinsActivity instance) {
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

  /**
   * Same sequence as the coin-purchase activity: base members first, presenter last.
   */
  @CanIgnoreReturnValue
  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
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

  /**
   * Base members first, then the presenter. A null from the parent stops the injection before the
   * presenter is set.
   */
  @CanIgnoreReturnValue
  private QuestDetailActivity injectQuestDetailActivity(QuestDetailActivity instance) {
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
    // Only the presenter is assigned for this activity. The error bus, platform manager and user
    // manager that BaseActivity_MembersInjector sets elsewhere are not set here.
    AddTrackToAlbumActivity_MembersInjector.injectMPresenter(
        instance, getAddTrackToAlbumPresenter());
    return instance;
  }

  /**
   * Base members first, then the album presenter. A null from the parent stops the injection
   * before the presenter is set.
   */
  @CanIgnoreReturnValue
  private CreateAlbumActivity injectCreateAlbumActivity(CreateAlbumActivity instance) {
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

  /**
   * Base members first, then the chat presenter. A null from the parent stops the injection before
   * the presenter is set.
   */
  @CanIgnoreReturnValue
  private LiveChatActivity injectLiveChatActivity(LiveChatActivity instance) {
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
    // As with the album activity, only the presenter is assigned. No base-activity members are
    // injected for this type.
    LiveStreamMainActivityGLES_MembersInjector.injectPresenter(instance, getLiveStreamPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FloatingInputActivity injectFloatingInputActivity(FloatingInputActivity instance) {
    // A new FloatingInputPresenter is constructed on every injection. Two activities injected
    // separately never receive the same presenter instance.
    FloatingInputActivity_MembersInjector.injectPresenter(instance, new FloatingInputPresenter());
    return instance;
  }

  /**
   * Base members first, then the stats presenter. A null from the parent stops the injection
   * before the presenter is set.
   */
  @CanIgnoreReturnValue
  private StatsActivity injectStatsActivity(StatsActivity instance) {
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
    // Only the presenter is set here. This activity gets no base-activity members from this
    // method.
    LiveProgramActivity_MembersInjector.injectPresenter(instance, getLiveProgramPresenter());
    return instance;
  }

  /**
   * Fragments in this class receive only their presenter. No application object or base members
   * are injected.
   */
  @CanIgnoreReturnValue
  private ActiveLivesFragment injectActiveLivesFragment(ActiveLivesFragment instance) {
    ActiveLivesFragment_MembersInjector.injectPresenter(instance, getActiveLivesPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LiveItemView injectLiveItemView(LiveItemView instance) {
    // Views and curtains receive a presenter and the application object, and nothing else. None of
    // them get the base-activity members.
    LiveItemView_MembersInjector.injectPresenter(instance, getLiveItemPresenter());
    // Fails with NullPointerException after the presenter is already assigned if the parent
    // returns no application.
    LiveItemView_MembersInjector.injectTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private TipCurtain injectTipCurtain(TipCurtain instance) {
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
    BuyBeatPaymentInfoCoinsFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatPaymentInfoCoinsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatConfirmedFragment injectBuyBeatConfirmedFragment(
      BuyBeatConfirmedFragment instance) {
    BuyBeatConfirmedFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatConfirmedPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TopTippersFragment injectTopTippersFragment(TopTippersFragment instance) {
    TopTippersFragment_MembersInjector.injectPresenter(instance, getTopTippersPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateQuestInfoFragment injectCreateQuestInfoFragment(CreateQuestInfoFragment instance) {
    CreateQuestInfoFragment_MembersInjector.injectPresenter(instance, getCreateQuestInfoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateQuestConfirmedFragment injectCreateQuestConfirmedFragment(
      CreateQuestConfirmedFragment instance) {
    CreateQuestConfirmedFragment_MembersInjector.injectPresenter(
        instance, getCreateQuestConfirmedPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseVideoFragment injectChooseVideoFragment(ChooseVideoFragment instance) {
    ChooseVideoFragment_MembersInjector.injectPresenter(instance, getChooseVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseBeatFragment injectChooseBeatFragment(ChooseBeatFragment instance) {
    ChooseBeatFragment_MembersInjector.injectPresenter(instance, getChooseBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ContributorsFragment injectContributorsFragment(ContributorsFragment instance) {
    ContributorsFragment_MembersInjector.injectPresenter(instance, getContributorsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteDetailFragment injectPromoteDetailFragment(PromoteDetailFragment instance) {
    PromoteDetailFragment_MembersInjector.injectPresenter(instance, getPromoteDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteChooseVideoFragment injectPromoteChooseVideoFragment(
      PromoteChooseVideoFragment instance) {
    PromoteChooseVideoFragment_MembersInjector.injectPresenter(
        instance, getPromoteChooseVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromoteChooseBeatFragment injectPromoteChooseBeatFragment(
      PromoteChooseBeatFragment instance) {
    PromoteChooseBeatFragment_MembersInjector.injectPresenter(
        instance, getPromoteChooseBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PromotionContentListFragment injectPromotionContentListFragment(
      PromotionContentListFragment instance) {
    PromotionContentListFragment_MembersInjector.injectPresenter(
        instance, getPromotionContentListPresenter());
    return instance;
  }

  /**
   * The curtain gets its presenter before the application object. A null application leaves the
   * presenter assigned and the application field untouched.
   */
  @CanIgnoreReturnValue
  private QuestCurtain injectQuestCurtain(QuestCurtain instance) {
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
    QuestsGridFragment_MembersInjector.injectPresenter(instance, getQuestsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestDashboardPagerFragment injectQuestDashboardPagerFragment(
      QuestDashboardPagerFragment instance) {
    QuestDashboardPagerFragment_MembersInjector.injectPresenter(
        instance, getQuestDashboardPagerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestDashboardFragment injectQuestDashboardFragment(QuestDashboardFragment instance) {
    QuestDashboardFragment_MembersInjector.injectPresenter(instance, getQuestDashboardPresenter());
    return instance;
  }

  /**
   * The presenter is assigned before the application object. A null application leaves the
   * presenter assigned and the application field untouched.
   */
  @CanIgnoreReturnValue
  private AudioItemView injectAudioItemView(AudioItemView instance) {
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
    TrackUploadFragment_MembersInjector.injectTrackUploadPresenter(
        instance, getTrackUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PerformersFragment injectPerformersFragment(PerformersFragment instance) {
    PerformersFragment_MembersInjector.injectPresenter(instance, getPerformersPresenter());
    return instance;
  }

  /**
   * This overload assigns nothing. The receiver keeps whatever field values it already had, and
   * calling it has no side effects.
   */
  @Override
  public void inject(NetworkChangeReceiver target) {

  }

  /**
   * Like the receiver overload, this returns without touching the target.
   */
  @Override
  public void inject(SignUpMenu target) {

  }

  /**
   * Returns without touching the target. No field on the fragment is assigned.
   */
  @Override
  public void inject(TermsOfUseFragment target) {

  }

  /**
   * Returns without touching the target. No field on the fragment is assigned.
   */
  @Override
  public void inject(UsersSettingsFragment target) {

  }

  /**
   * Returns without touching the target. No field on the fragment is assigned.
   */
  @Override
  public void inject(MenuProfileFragment target) {

  }

  /**
   * Returns without touching the target. No field on the fragment is assigned.
   */
  @Override
  public void inject(TheirProfileFragment target) {

  }

  /**
   * Collects the one required parent component. Because the constructor is private, instances can
   * only be created from within this class.
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent(...) is called. build() checks for that.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here at once with NullPointerException. Calling this again
      // replaces the earlier value, and build() uses whichever was set last.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException when applicationComponent(...) was never called. A missing
      // parent therefore shows up at build time, not as a null dereference during the first
      // injection.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Every call creates a new component around the given parent. Objects this component
      // constructs itself are not shared between two built components.
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
