package com.talrevan.injection.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment;
import com.talrevan.ui.arena.catalog.ArenaCatalogFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakerListFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment;
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment_MembersInjector;
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment;
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment_MembersInjector;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.beatcontent.BeatContentFragment;
import com.talrevan.ui.beatcontent.BeatContentFragment_MembersInjector;
import com.talrevan.ui.beatcontent.BeatContentVideosFragment;
import com.talrevan.ui.beatcontent.BeatContentVideosFragment_MembersInjector;
import com.talrevan.ui.beatupload.BeatUploadFragment;
import com.talrevan.ui.beatupload.BeatUploadFragment_MembersInjector;
import com.talrevan.ui.clip.ClipPublishFragment;
import com.talrevan.ui.clip.ClipPublishFragment_MembersInjector;
import com.talrevan.ui.comments.CommentsFragment;
import com.talrevan.ui.comments.CommentsFragment_MembersInjector;
import com.talrevan.ui.genre.GenreListFragment;
import com.talrevan.ui.genre.GenreListFragment_MembersInjector;
import com.talrevan.ui.moods.MoodsListFragment;
import com.talrevan.ui.moods.MoodsListFragment_MembersInjector;
import com.talrevan.ui.player.PlayerFragment;
import com.talrevan.ui.player.PlayerFragment_MembersInjector;
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment;
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment_MembersInjector;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment_MembersInjector;
import com.talrevan.ui.playlist.list.PlaylistsGridFragment;
import com.talrevan.ui.playlist.list.PlaylistsGridFragment_MembersInjector;
import com.talrevan.ui.prizemoney.PrizeMoneyFragment;
import com.talrevan.ui.prizemoney.PrizeMoneyFragment_MembersInjector;
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment;
import com.talrevan.ui.prizemoney.contentbeat.PrizeMoneyContentBeatFragment_MembersInjector;
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment;
import com.talrevan.ui.prizemoney.contentvideo.PrizeMoneyContentVideoFragment_MembersInjector;
import com.talrevan.ui.profile.BaseProfileFragment_MembersInjector;
import com.talrevan.ui.profile.MyProfileFragment;
import com.talrevan.ui.profile.MyProfileFragment_MembersInjector;
import com.talrevan.ui.profile.ProfileFragment;
import com.talrevan.ui.profile.ProfileFragment_MembersInjector;
import com.talrevan.ui.profile.beats.BeatsProfileFragment;
import com.talrevan.ui.profile.beats.BeatsProfileFragment_MembersInjector;
import com.talrevan.ui.profile.edit.EditProfileActivity;
import com.talrevan.ui.profile.edit.EditProfileActivity_MembersInjector;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfileFragment_MembersInjector;
import com.talrevan.ui.profile.pendingvideo.PendingVideoProfilePresenter;
import com.talrevan.ui.profile.republishnew.RePublishFragment;
import com.talrevan.ui.profile.republishnew.RePublishFragment_MembersInjector;
import com.talrevan.ui.profile.video.VideoProfileFragment;
import com.talrevan.ui.profile.video.VideoProfileFragment_MembersInjector;
import com.talrevan.ui.report.ReportActivity;
import com.talrevan.ui.report.ReportActivity_MembersInjector;
import com.talrevan.ui.report.ReportOtherReasonFragment;
import com.talrevan.ui.report.ReportOtherReasonFragment_MembersInjector;
import com.talrevan.ui.settings.SettingsFragment;
import com.talrevan.ui.settings.SettingsFragment_MembersInjector;
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment;
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment_MembersInjector;
import com.talrevan.ui.settings.userdata.UserDataFragment;
import com.talrevan.ui.settings.userdata.UserDataFragment_MembersInjector;
import com.talrevan.ui.share.ShareVideoFragment;
import com.talrevan.ui.share.ShareVideoFragment_MembersInjector;
import com.talrevan.ui.studio.beat.BeatItemInReviewViewHolder;
import com.talrevan.ui.studio.beat.BeatItemInReviewViewHolder_MembersInjector;
import com.talrevan.ui.studio.beat.BeatItemViewHolderBase;
import com.talrevan.ui.studio.beat.BeatItemViewHolderBase_MembersInjector;
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity;
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity_MembersInjector;
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity;
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity_MembersInjector;
import com.talrevan.ui.widgets.KeakPlayerWrapper;
import com.talrevan.ui.widgets.KeakPlayerWrapper_MembersInjector;
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog;
import com.talrevan.ui.widgets.keakrappreview.TalrevanAppReviewDialog_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Holds the helpers that inject dependencies into the activity's fragments,
 * dialogs, activities and view holders.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent component that supplies the app-wide objects. Each value taken from it is null-checked
   * before it is stored into a target.
   */
  private final ApplicationComponent applicationComponent;

  @CanIgnoreReturnValue
  private BeatContentFragment injectBeatContentFragment(BeatContentFragment instance) {
    BeatContentFragment_MembersInjector.injectMPresenter(instance, getBeatContentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatContentVideosFragment injectBeatContentVideosFragment(
      BeatContentVideosFragment instance) {
    BeatContentVideosFragment_MembersInjector.injectMBeatContentVideosPresenter(
        instance, getBeatContentVideosPresenter());
    return instance;
  }

  /**
   * Sets the analytics manager and the application object on a player wrapper. Both are fetched
   * again from the application component on every call.
   */
  @CanIgnoreReturnValue
  private KeakPlayerWrapper injectKeakPlayerWrapper(KeakPlayerWrapper instance) {
    // checkNotNull throws a NullPointerException with this message when the application component
    // returns null. A missing object then fails here, during injection, instead of at its first
    // use inside the wrapper.
    KeakPlayerWrapper_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    KeakPlayerWrapper_MembersInjector.injectMTalrevanApp(
        instance, Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter comes from a getter in this class and is not null-checked here. The financial
   * manager comes from the application component and is checked.
   */
  @CanIgnoreReturnValue
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMPresenter(instance, getSettingsPresenter());
    SettingsFragment_MembersInjector.injectFinancialManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private PrizeMoneyFragment injectPrizeMoneyFragment(PrizeMoneyFragment instance) {
    PrizeMoneyFragment_MembersInjector.injectMPresenter(instance, getPrizeMoneyPresenter());
    return instance;
  }

  /**
   * Besides its presenter, this fragment receives the content singleton through the same accessor
   * the profile fragments use.
   */
  @CanIgnoreReturnValue
  private PrizeMoneyContentVideoFragment injectPrizeMoneyContentVideoFragment(
      PrizeMoneyContentVideoFragment instance) {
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
    PrizeMoneyContentBeatFragment_MembersInjector.injectPresenter(
        instance, getPrizeMoneyContentBeatPresenter());
    return instance;
  }

  /**
   * Used for beat list view holders. Both managers come straight from the application component
   * and must be non-null, or injection throws.
   */
  @CanIgnoreReturnValue
  private BeatItemViewHolderBase injectBeatItemViewHolderBase(BeatItemViewHolderBase instance) {
    BeatItemViewHolderBase_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BeatItemViewHolderBase_MembersInjector.injectMBeatsDataManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The in-review holder receives the same two managers as the base holder, assigned through its
   * own injector.
   */
  @CanIgnoreReturnValue
  private BeatItemInReviewViewHolder injectBeatItemInReviewViewHolder(
      BeatItemInReviewViewHolder instance) {
    BeatItemInReviewViewHolder_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BeatItemInReviewViewHolder_MembersInjector.injectMBeatsDataManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The three base activity fields are set first and the screen's own presenter last, so the base
   * fields are already in place when the presenter is assigned. ChooseThumbnailActivity,
   * ChooseVideoExtractActivity and ReportActivity follow the same order.
   */
  @CanIgnoreReturnValue
  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    // The error bus and the user manager come from the application component and are null-checked.
    // The platform manager below is not.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance, Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    // The platform manager comes from a getter in this class rather than from
    // applicationComponent, so it gets no null check here.
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    // Assigned after the base activity fields, matching the order used for every activity in this
    // component.
    EditProfileActivity_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private VideoProfileFragment injectVideoProfileFragment(VideoProfileFragment instance) {
    VideoProfileFragment_MembersInjector.injectMVideosProfilePresenter(
        instance, getVideoProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatsProfileFragment injectBeatsProfileFragment(BeatsProfileFragment instance) {
    BeatsProfileFragment_MembersInjector.injectMBeatsProfilePresenter(
        instance, getBeatsProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PendingVideoProfileFragment injectPendingVideoProfileFragment(
      PendingVideoProfileFragment instance) {
    // A new presenter is built on each call with no constructor arguments, so every fragment
    // instance gets its own. The other presenters come from getters instead.
    PendingVideoProfileFragment_MembersInjector.injectMPresenter(
        instance, new PendingVideoProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserDataFragment injectUserDataFragment(UserDataFragment instance) {
    UserDataFragment_MembersInjector.injectPresenter(instance, getUserDataPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
    DeleteAccountFragment_MembersInjector.injectDeleteAccountPresenter(
        instance, getDeleteAccountPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistsGridFragment injectPlaylistsGridFragment(PlaylistsGridFragment instance) {
    PlaylistsGridFragment_MembersInjector.injectMPlaylistsPresenter(
        instance, getPlaylistsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AddContentToPlaylistFragment injectAddContentToPlaylistFragment(
      AddContentToPlaylistFragment instance) {
    AddContentToPlaylistFragment_MembersInjector.injectMPresenter(
        instance, getAddContentToPlaylistPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistContentFragment injectPlaylistContentFragment(PlaylistContentFragment instance) {
    PlaylistContentFragment_MembersInjector.injectPresenter(
        instance, getPlaylistContentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RePublishFragment injectRePublishFragment(RePublishFragment instance) {
    RePublishFragment_MembersInjector.injectMPresenter(instance, getRePublishPresenter());
    return instance;
  }

  /**
   * The analytics manager is set before the presenter. The two values are fetched independently,
   * one from the application component and one from a getter here.
   */
  @CanIgnoreReturnValue
  private TalrevanAppReviewDialog injectTalrevanAppReviewDialog(TalrevanAppReviewDialog instance) {
    TalrevanAppReviewDialog_MembersInjector.injectMAnalyticsManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    TalrevanAppReviewDialog_MembersInjector.injectPresenter(
        instance, getTalrevanAppReviewPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ClipPublishFragment injectClipPublishFragment(ClipPublishFragment instance) {
    ClipPublishFragment_MembersInjector.injectMPresenter(instance, getClipPublishPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatUploadFragment injectBeatUploadFragment(BeatUploadFragment instance) {
    BeatUploadFragment_MembersInjector.injectBeatUploadPresenter(
        instance, getBeatUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private GenreListFragment injectGenreListFragment(GenreListFragment instance) {
    GenreListFragment_MembersInjector.injectGenreListPresenter(
        instance, getGenreListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ShareVideoFragment injectShareVideoFragment(ShareVideoFragment instance) {
    ShareVideoFragment_MembersInjector.injectShareVideoPresenter(
        instance, getShareVideoPresenter());
    return instance;
  }

  /**
   * The user manager is read from the same application component accessor that supplies
   * mUserManager to the activities.
   */
  @CanIgnoreReturnValue
  private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
    CommentsFragment_MembersInjector.injectMPresenter(instance, getCommentsPresenter());
    CommentsFragment_MembersInjector.injectMUserManager(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The content singleton field belongs to the shared profile base and is set before the subclass
   * presenter. MyProfileFragment uses the same order with its own presenter.
   */
  @CanIgnoreReturnValue
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    // A null from contentSingleton() stops injection here, before the profile presenter is
    // assigned.
    BaseProfileFragment_MembersInjector.injectMContentSingleton(
        instance, Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  /**
   * Same base-then-subclass order as ProfileFragment; only the presenter getter differs.
   */
  @CanIgnoreReturnValue
  private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
    BaseProfileFragment_MembersInjector.injectMContentSingleton(
        instance, Preconditions.checkNotNull(
            applicationComponent.contentSingleton(), "Cannot return null from a non-@Nullable component method"));
    MyProfileFragment_MembersInjector.injectPresenter(instance, getMyProfilePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    PlayerFragment_MembersInjector.injectPlayerPresenter(instance, getPlayerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaCatalogFragment injectArenaCatalogFragment(ArenaCatalogFragment instance) {
    ArenaCatalogFragment_MembersInjector.injectArenaCatalogPresenter(
        instance, getArenaCatalogPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatmakersFragment injectArenaBeatmakersFragment(ArenaBeatmakersFragment instance) {
    ArenaBeatmakersFragment_MembersInjector.injectBeatmakerPresenter(
        instance, getBeatmakersPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaBeatmakerListFragment injectArenaBeatmakerListFragment(
      ArenaBeatmakerListFragment instance) {
    ArenaBeatmakerListFragment_MembersInjector.injectBeatmakerListPresenter(
        instance, getArenaBeatmakerListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaCatalogSearchFragment injectArenaCatalogSearchFragment(
      ArenaCatalogSearchFragment instance) {
    ArenaCatalogSearchFragment_MembersInjector.injectMPresenter(
        instance, getArenaCatalogSearchPresenter());
    return instance;
  }

  /**
   * An activity that chooses a thumbnail, injected like the other activities: base fields first,
   * then its presenter.
   */
  @CanIgnoreReturnValue
  private ChooseThumbnailActivity injectChooseThumbnailActivity(ChooseThumbnailActivity instance) {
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

  /**
   * Same base-first order as the other activities, ending with the video extract presenter.
   */
  @CanIgnoreReturnValue
  private ChooseVideoExtractActivity injectChooseVideoExtractActivity(
      ChooseVideoExtractActivity instance) {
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
    MoodsListFragment_MembersInjector.injectMoodsListPresenter(
        instance, getMoodsListPresenter());
    return instance;
  }

  /**
   * Base activity fields first, then the report presenter. ReportOtherReasonFragment gets only its
   * own presenter.
   */
  @CanIgnoreReturnValue
  private ReportActivity injectReportActivity(ReportActivity instance) {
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
    ReportOtherReasonFragment_MembersInjector.injectMPresenter(
        instance, getReportOtherReasonPresenter());
    return instance;
  }
}
