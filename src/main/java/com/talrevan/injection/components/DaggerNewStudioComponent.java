/*
 * Wires the studio screens: each inject call fills one activity, fragment, view or view holder
 * with a newly built presenter, whose other dependencies are fetched from the parent
 * ApplicationComponent at that moment. The only state kept between calls is one StudioInteractor.
 * It is created lazily on first use and then handed to every presenter that takes an interactor,
 * so screens injected from one component instance share it. Builder is the only way to get an
 * instance. It requires the application component, and the constructor stores that component and
 * sets up the interactor provider before any inject can run.
 */
package com.talrevan.injection.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.modelmanagers.BattleManager;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.studio.NewStudioActivity;
import com.talrevan.ui.studio.NewStudioActivity_MembersInjector;
import com.talrevan.ui.studio.NewStudioPresenter;
import com.talrevan.ui.studio.StudioInteractor;
import com.talrevan.ui.studio.StudioInteractor_Factory;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment_MembersInjector;
import com.talrevan.ui.studio.beatlist.StudioBeatListPresenter;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment_MembersInjector;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter_Factory;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment_MembersInjector;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListPresenter;
import com.talrevan.ui.studio.catalog.StudioCatalogFragment;
import com.talrevan.ui.studio.catalog.StudioCatalogFragment_MembersInjector;
import com.talrevan.ui.studio.catalog.StudioCatalogPresenter;
import com.talrevan.ui.studio.catalogsearch.StudioCatalogSearchFragment;
import com.talrevan.ui.studio.catalogsearch.StudioCatalogSearchFragment_MembersInjector;
import com.talrevan.ui.studio.catalogsearch.StudioCatalogSearchPresenter;
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment;
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment_MembersInjector;
import com.talrevan.ui.studio.editvideo.StudioEditVideoPresenter;
import com.talrevan.ui.studio.intro.StudioIntroFragment;
import com.talrevan.ui.studio.intro.StudioIntroFragment_MembersInjector;
import com.talrevan.ui.studio.intro.StudioIntroItemPresenter;
import com.talrevan.ui.studio.intro.StudioIntroItemView;
import com.talrevan.ui.studio.intro.StudioIntroItemView_MembersInjector;
import com.talrevan.ui.studio.intro.StudioIntroPresenter;
import com.talrevan.ui.studio.intro.light.StudioIntroFragmentLight;
import com.talrevan.ui.studio.intro.light.StudioIntroFragmentLight_MembersInjector;
import com.talrevan.ui.studio.intro.light.StudioIntroItemLightViewHolder;
import com.talrevan.ui.studio.intro.light.StudioIntroItemLightViewHolder_MembersInjector;
import com.talrevan.ui.studio.opponentlist.OpponentListFragment;
import com.talrevan.ui.studio.opponentlist.OpponentListFragment_MembersInjector;
import com.talrevan.ui.studio.opponentlist.OpponentListPresenter;
import com.talrevan.ui.studio.publish.StudioPublishFragment;
import com.talrevan.ui.studio.publish.StudioPublishFragment_MembersInjector;
import com.talrevan.ui.studio.publish.StudioPublishPresenter;
import com.talrevan.ui.studio.record.StudioRecordFragment2;
import com.talrevan.ui.studio.record.StudioRecordFragment2_MembersInjector;
import com.talrevan.ui.studio.record.StudioRecordPresenter2_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewStudioComponent implements NewStudioComponent {
  /**
   * Source of app-wide dependencies. It is queried afresh every time a presenter or manager is
   * built, and each result is checked for null before use.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Assigned once, by initialize during construction. Every presenter getter calls get() on it, so
   * it must be set before any inject runs. DoubleCheck creates the interactor on the first get()
   * and returns that same object on every later call from this component.
   */
  private Provider<StudioInteractor> studioInteractorProvider;

  /**
   * Reached only through Builder.build, which has already checked that the application component
   * was supplied. Both fields are ready before the new component is returned.
   */
  private DaggerNewStudioComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam);

  }

  /**
   * Entry point for creating the component; build on the returned builder fails unless
   * applicationComponent was called first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new PlatformManager on every call from the service and the API helper. If either
   * returns null, checkNotNull throws NullPointerException with the given message instead of
   * passing null into the manager.
   */
  private PlatformManager getPlatformManager() {
    return new PlatformManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a separate presenter. The interactor argument is the component-wide shared
   * instance, so the activity's presenter and the fragment presenters see the same interactor
   * state.
   */
  private NewStudioPresenter getNewStudioPresenter() {
    return new NewStudioPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by both intro fragments, the standard one and the light one. Each injection gets its own
   * presenter, but all of them wrap the shared interactor.
   */
  private StudioIntroPresenter getStudioIntroPresenter() {
    return new StudioIntroPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order follows this presenter's constructor: beats data first, then the shared
   * interactor, analytics and the application context.
   */
  private StudioCatalogPresenter getStudioCatalogPresenter() {
    return new StudioCatalogPresenter(Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private StudioBeatListPresenter getStudioBeatListPresenter() {
    return new StudioBeatListPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private StudioBeatmakerListPresenter getStudioBeatmakerListPresenter() {
    return new StudioBeatmakerListPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same shape as the beat list presenter: the shared interactor, then beats data and analytics,
   * all fetched at call time.
   */
  private StudioCatalogSearchPresenter getStudioCatalogSearchPresenter() {
    return new StudioCatalogSearchPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the context rather than a data manager; the edit and publish presenters are built
   * identically apart from their class.
   */
  private StudioEditVideoPresenter getStudioEditVideoPresenter() {
    return new StudioEditVideoPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private StudioPublishPresenter getStudioPublishPresenter() {
    return new StudioPublishPresenter(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh BattleManager on every call from the same two sources as getPlatformManager.
   * Only the opponent list presenter uses it.
   */
  private BattleManager getBattleManager() {
    return new BattleManager(Preconditions.checkNotNull(applicationComponent.talrevanService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.talrevanApiHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes nothing directly from the application component. The service dependencies reach it
   * through the newly built battle manager.
   */
  private OpponentListPresenter getOpponentListPresenter() {
    return new OpponentListPresenter(studioInteractorProvider.get(), getBattleManager());
  }

  /**
   * Built through the factory's newInstance rather than a direct constructor call. The arguments
   * are the shared interactor, analytics and user data, in that order.
   */
  private BeatmakersPresenter getBeatmakersPresenter() {
    return BeatmakersPresenter_Factory.newInstance(studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Typed Object here, and the value goes straight into the record fragment's members injector.
   * The arguments run context first, then the shared interactor, beats data and analytics.
   */
  private Object getStudioRecordPresenter2() {
    return StudioRecordPresenter2_Factory.newInstance(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), studioInteractorProvider.get(), Preconditions.checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. Wrapping the factory in DoubleCheck turns a factory that
   * creates on every call into one lazily created, thread-safe interactor per component. Without
   * the wrapper, every presenter would receive its own interactor.
   */
  private void initialize(final ApplicationComponent applicationComponentParam) {
    this.studioInteractorProvider = DoubleCheck.provider(StudioInteractor_Factory.create());
  }

  /**
   * Each public inject delegates to a private method that sets the target's fields. The instance
   * that method returns is discarded here.
   */
  @Override
  public void inject(NewStudioActivity newStudioActivity) {
    injectNewStudioActivity(newStudioActivity);
  }

  @Override
  public void inject(StudioIntroFragment studioIntroFragment) {
    injectStudioIntroFragment(studioIntroFragment);
  }

  @Override
  public void inject(StudioCatalogFragment studioCatalogFragment) {
    injectStudioCatalogFragment(studioCatalogFragment);
  }

  @Override
  public void inject(StudioBeatListFragment studioBeatListFragment) {
    injectStudioBeatListFragment(studioBeatListFragment);
  }

  @Override
  public void inject(StudioBeatmakerListFragment studioBeatmakerListFragment) {
    injectStudioBeatmakerListFragment(studioBeatmakerListFragment);
  }

  @Override
  public void inject(StudioCatalogSearchFragment studioCatalogSearchFragment) {
    injectStudioCatalogSearchFragment(studioCatalogSearchFragment);
  }

  @Override
  public void inject(StudioEditVideoFragment studioEditVideoFragment) {
    injectStudioEditVideoFragment(studioEditVideoFragment);
  }

  @Override
  public void inject(StudioPublishFragment studioPublishFragment) {
    injectStudioPublishFragment(studioPublishFragment);
  }

  @Override
  public void inject(OpponentListFragment opponentListFragment) {
    injectOpponentListFragment(opponentListFragment);
  }

  /**
   * Item views get a presenter with no dependencies, created new on every injection. Two items
   * therefore never share presenter state.
   */
  @Override
  public void inject(StudioIntroItemView studioIntroItemView) {
    injectStudioIntroItemView(studioIntroItemView);
  }

  @Override
  public void inject(BeatmakersFragment beatmakersFragment) {
    injectBeatmakersFragment(beatmakersFragment);
  }

  @Override
  public void inject(StudioRecordFragment2 studioRecordFragment2) {
    injectStudioRecordFragment2(studioRecordFragment2);
  }

  @Override
  public void inject(StudioIntroFragmentLight studioIntroFragmentLight) {
    injectStudioIntroFragmentLight(studioIntroFragmentLight);
  }

  @Override
  public void inject(StudioIntroItemLightViewHolder studioIntroItemLightViewHolder) {
    injectStudioIntroItemLightViewHolder(studioIntroItemLightViewHolder);
  }

  /**
   * Fills the base activity fields first (error bus, platform manager, user manager) and then the
   * screen's presenter. A null from the application component throws partway through, which leaves
   * the later fields unset.
   */
  @CanIgnoreReturnValue
  private NewStudioActivity injectNewStudioActivity(NewStudioActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(instance, Preconditions.checkNotNull(applicationComponent.talrevanApiErrorBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(instance, Preconditions.checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
    NewStudioActivity_MembersInjector.injectNewStudioPresenter(instance, getNewStudioPresenter());
    return instance;
  }

  /**
   * Fragment injectors set a single presenter field, built fresh for each call; the same pattern
   * repeats for the screens below.
   */
  @CanIgnoreReturnValue
  private StudioIntroFragment injectStudioIntroFragment(StudioIntroFragment instance) {
    StudioIntroFragment_MembersInjector.injectMPresenter(instance, getStudioIntroPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioCatalogFragment injectStudioCatalogFragment(StudioCatalogFragment instance) {
    StudioCatalogFragment_MembersInjector.injectMPresenter(instance, getStudioCatalogPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioBeatListFragment injectStudioBeatListFragment(StudioBeatListFragment instance) {
    // The field name differs from the other fragments, but the same rule applies: a new presenter
    // holding the shared interactor.
    StudioBeatListFragment_MembersInjector.injectBeatListPresenter(instance, getStudioBeatListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioBeatmakerListFragment injectStudioBeatmakerListFragment(
      StudioBeatmakerListFragment instance) {
    StudioBeatmakerListFragment_MembersInjector.injectBeatmakerListPresenter(instance, getStudioBeatmakerListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioCatalogSearchFragment injectStudioCatalogSearchFragment(
      StudioCatalogSearchFragment instance) {
    StudioCatalogSearchFragment_MembersInjector.injectMPresenter(instance, getStudioCatalogSearchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioEditVideoFragment injectStudioEditVideoFragment(StudioEditVideoFragment instance) {
    StudioEditVideoFragment_MembersInjector.injectMPresenter(instance, getStudioEditVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioPublishFragment injectStudioPublishFragment(StudioPublishFragment instance) {
    StudioPublishFragment_MembersInjector.injectMPresenter(instance, getStudioPublishPresenter());
    return instance;
  }

  /**
   * Building this presenter also builds a new BattleManager, and with it two more lookups on the
   * application component.
   */
  @CanIgnoreReturnValue
  private OpponentListFragment injectOpponentListFragment(OpponentListFragment instance) {
    OpponentListFragment_MembersInjector.injectMOpponentListPresenter(instance, getOpponentListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StudioIntroItemView injectStudioIntroItemView(StudioIntroItemView instance) {
    StudioIntroItemView_MembersInjector.injectPresenter(instance, new StudioIntroItemPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BeatmakersFragment injectBeatmakersFragment(BeatmakersFragment instance) {
    BeatmakersFragment_MembersInjector.injectBeatmakerPresenter(instance, getBeatmakersPresenter());
    return instance;
  }

  /**
   * Receives the Object-typed record presenter, which is built through its factory on every
   * injection.
   */
  @CanIgnoreReturnValue
  private StudioRecordFragment2 injectStudioRecordFragment2(StudioRecordFragment2 instance) {
    StudioRecordFragment2_MembersInjector.injectRecordPresenter(instance, getStudioRecordPresenter2());
    return instance;
  }

  /**
   * Gets a different StudioIntroPresenter object than StudioIntroFragment does, though both wrap
   * the same interactor when injected from this component.
   */
  @CanIgnoreReturnValue
  private StudioIntroFragmentLight injectStudioIntroFragmentLight(
      StudioIntroFragmentLight instance) {
    StudioIntroFragmentLight_MembersInjector.injectMPresenter(instance, getStudioIntroPresenter());
    return instance;
  }

  /**
   * Like StudioIntroItemView, each view holder gets its own dependency-free presenter. Recycled or
   * rebound holders keep whatever presenter was injected into them.
   */
  @CanIgnoreReturnValue
  private StudioIntroItemLightViewHolder injectStudioIntroItemLightViewHolder(
      StudioIntroItemLightViewHolder instance) {
    StudioIntroItemLightViewHolder_MembersInjector.injectMPresenter(instance, new StudioIntroItemPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency. A single Builder can call build more than once, and each
   * resulting component has its own interactor.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null immediately with NullPointerException, so a null passed explicitly fails here
      // rather than at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NewStudioComponent build() {
      // Throws IllegalStateException if applicationComponent was never called. This is the only
      // check between the builder and the constructor.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build creates a new component and therefore a new interactor provider. Screens
      // injected from different components do not share an interactor.
      return new DaggerNewStudioComponent(applicationComponent);
    }
  }
}
