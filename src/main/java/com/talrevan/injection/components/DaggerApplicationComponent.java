/*
 * Builds and holds the application's object graph with Dagger, starting from an ApplicationModule
 * and a RetrofitModule handed to the Builder. The constructor calls initialize once, which wires
 * every Provider field in dependency order. Providers wrapped in DoubleCheck create their object
 * on the first get and return that same object afterwards, so the Retrofit stack,
 * TalrevanApiHelper, SessionManager, AnalyticsManager and the other scoped managers exist once per
 * component. The remaining managers are built fresh on each request from those shared pieces. The
 * accessors expose the graph, and the inject methods fill the fields of the app, its services and,
 * through a per-receiver subcomponent, ExternalShareReceiver.
 */
package com.talrevan.injection.components;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.talrevan.AppLifecycleObserver;
import com.talrevan.TalrevanApp;
import com.talrevan.TalrevanApp_MembersInjector;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.AnalyticsManager_Factory;
import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.datamanagers.AuthenticationManager_Factory;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.CacheManager_Factory;
import com.talrevan.datamanagers.ContentSingleton;
import com.talrevan.datamanagers.ContentSingleton_Factory;
import com.talrevan.datamanagers.DownloadManager;
import com.talrevan.datamanagers.EventManager;
import com.talrevan.datamanagers.FeedManager;
import com.talrevan.datamanagers.FeedManager_Factory;
import com.talrevan.datamanagers.FinancialManager;
import com.talrevan.datamanagers.FinancialManager_Factory;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.FirebaseMessengerManager_Factory;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.LiveStreamManager;
import com.talrevan.datamanagers.LiveStreamManager_Factory;
import com.talrevan.datamanagers.NotifManager;
import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.PlatformManager_Factory;
import com.talrevan.datamanagers.PlaylistManager;
import com.talrevan.datamanagers.PrizeMoneyManager;
import com.talrevan.datamanagers.SessionManager;
import com.talrevan.datamanagers.SocialManager;
import com.talrevan.datamanagers.SuggestionsManager;
import com.talrevan.datamanagers.UploadManager;
import com.talrevan.datamanagers.UploadManager_Factory;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.UserManager_Factory;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.injection.modules.ApplicationModule;
import com.talrevan.injection.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.talrevan.injection.modules.ApplicationModule_ProvideApplicationFactory;
import com.talrevan.injection.modules.ApplicationModule_ProvidesDownloadManagerFactory;
import com.talrevan.injection.modules.ApplicationModule_ProvidesTalrevanApiErrorBusFactory;
import com.talrevan.injection.modules.ApplicationModule_ProvidesSessionManagerFactory;
import com.talrevan.injection.modules.RetrofitModule;
import com.talrevan.injection.modules.RetrofitModule_GetHttpClientBuilderFactory;
import com.talrevan.injection.modules.RetrofitModule_ProvideLoggingInterceptorFactory;
import com.talrevan.injection.modules.RetrofitModule_ProvidesGsonFactory;
import com.talrevan.injection.modules.RetrofitModule_ProvidesTalrevanServiceFactory;
import com.talrevan.injection.modules.RetrofitModule_ProvidesRetrofitFactory;
import com.talrevan.injection.modules.WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent;
import com.talrevan.network.EventService;
import com.talrevan.network.EventService_MembersInjector;
import com.talrevan.network.QueuedActionsService;
import com.talrevan.network.QueuedActionsService_MembersInjector;
import com.talrevan.network.UploadJobService;
import com.talrevan.network.UploadJobService_MembersInjector;
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor;
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor_Factory;
import com.talrevan.network.talrevan.TalrevanApiErrorBus;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanApiHelper_Factory;
import com.talrevan.network.talrevan.TalrevanService;
import com.talrevan.network.notification.MyFcmListenerService;
import com.talrevan.network.notification.MyFcmListenerService_MembersInjector;
import com.talrevan.network.notification.NotifsFactory;
import com.talrevan.toolbox.TimeSpentHelper;
import com.talrevan.toolbox.TimeSpentHelper_Factory;
import com.talrevan.ui.player.service.listmedia.PlayerService;
import com.talrevan.ui.player.service.listmedia.PlayerService_MembersInjector;
import com.talrevan.ui.player.service.singlemedia.PlayerHolderService;
import com.talrevan.ui.player.service.singlemedia.PlayerHolderService_MembersInjector;
import com.talrevan.ui.profile.ExternalShareReceiver;
import com.talrevan.ui.profile.ExternalShareReceiver_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by keeping one Provider per binding. Objects are then handed out
 * either from cached scoped providers or by calling constructors directly with provider results as
 * arguments.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept beyond initialize because several methods ask the module for the application Context
   * directly instead of going through provideApplicationContextProvider.
   */
  private final ApplicationModule applicationModule;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient.Builder> getHttpClientBuilderProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<TalrevanService> providesTalrevanServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get asks the module again; whether that yields the same
   * Context depends on the module.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<DownloadManager> providesDownloadManagerProvider;

  /**
   * Scoped, so the HTTP client builder and AuthenticationManager receive the same interceptor
   * instance.
   */
  private Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider;

  private Provider<TalrevanApiErrorBus> providesTalrevanApiErrorBusProvider;

  private Provider<TalrevanApiHelper> talrevanApiHelperProvider;

  private Provider<SessionManager> providesSessionManagerProvider;

  private Provider<TimeSpentHelper> timeSpentHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Unscoped: every get builds a new PlatformManager, including each one UploadManager obtains
   * through this provider.
   */
  private Provider<PlatformManager> platformManagerProvider;

  private Provider<UploadManager> uploadManagerProvider;

  private Provider<ContentSingleton> contentSingletonProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<FinancialManager> financialManagerProvider;

  /**
   * Unscoped, so each get yields a separate UserManager; all of them share the scoped
   * FinancialManager.
   */
  private Provider<UserManager> userManagerProvider;

  private Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider;

  private Provider<AuthenticationManager> authenticationManagerProvider;

  private Provider<FeedManager> feedManagerProvider;

  private Provider<LiveStreamManager> liveStreamManagerProvider;

  /**
   * Each get returns a new ExternalShareReceiverSubcomponentFactory; the factory holds no state of
   * its own.
   */
  private Provider<WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent.Factory>
      externalShareReceiverSubcomponentFactoryProvider;

  private Provider<TalrevanApp> provideApplicationProvider;

  /**
   * Private, so Builder.build is the only way in; initialize must finish before any accessor or
   * inject method runs, since every provider field is null until then.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam, RetrofitModule retrofitModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam, retrofitModuleParam);

  }

  /**
   * Both modules must be set on the returned Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built per call, and notifManager() also makes a new NotifManager each time, so every injected
   * MyFcmListenerService gets its own NotifsFactory and NotifManager.
   */
  private NotifsFactory getNotifsFactory() {
    return new NotifsFactory(ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule), notifManager());
  }

  /**
   * Holds one entry, keyed by ExternalShareReceiver.class. The raw Provider cast lets the
   * specifically typed subcomponent factory provider sit under the map's general value type.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(ExternalShareReceiver.class, (Provider) externalShareReceiverSubcomponentFactoryProvider);
  }

  /**
   * Uses the class-keyed map for its only entries and an empty second map, so a BroadcastReceiver
   * of any class other than ExternalShareReceiver has no factory here.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * A new observer is built on each call. It shares the single TalrevanApp and SessionManager
   * instances.
   */
  private AppLifecycleObserver getAppLifecycleObserver() {
    return new AppLifecycleObserver(provideApplicationProvider.get(), providesSessionManagerProvider.get());
  }

  /**
   * A new SocialManager per call; it shares the scoped TalrevanApiHelper and TalrevanService.
   */
  private SocialManager getSocialManager() {
    return new SocialManager(ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule), talrevanApiHelperProvider.get(), providesTalrevanServiceProvider.get());
  }

  /**
   * Builds the same object platformManagerProvider would, calling the constructor directly; each
   * call gives a new instance.
   */
  private PlatformManager getPlatformManager() {
    return new PlatformManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  /**
   * A new EventManager per call, wired from the module's Context plus the shared service and API
   * helper.
   */
  private EventManager getEventManager() {
    return new EventManager(ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule), providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  /**
   * A new KeaksManager per call; PlayerService and PlayerHolderService therefore never share one.
   */
  private KeaksManager getKeaksManager() {
    return new KeaksManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  /**
   * Order matters: each create call stores the provider reference it is passed at that moment, so
   * a provider must be assigned before any later factory receives it. Reordering would hand null
   * to a factory and fail only when get is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam, final RetrofitModule retrofitModuleParam) {

    // Assigned first, though AuthenticationManager at the end is the only binding here that needs
    // it; application() and the lifecycle observer read it too.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));

    this.talrevanAccessTokenInterceptorProvider = DoubleCheck.provider(TalrevanAccessTokenInterceptor_Factory.create());

    this.provideLoggingInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideLoggingInterceptorFactory.create(retrofitModuleParam));

    // Depends on both interceptor providers above, so it must come after them; DoubleCheck keeps a
    // single OkHttpClient.Builder for Retrofit to use.
    this.getHttpClientBuilderProvider = DoubleCheck.provider(RetrofitModule_GetHttpClientBuilderFactory.create(retrofitModuleParam, talrevanAccessTokenInterceptorProvider, provideLoggingInterceptorProvider));

    this.providesGsonProvider = DoubleCheck.provider(RetrofitModule_ProvidesGsonFactory.create(retrofitModuleParam));

    // Retrofit is kept once and shared by TalrevanService and the error bus below. It is built from
    // the single client builder and the single Gson instance.
    this.providesRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvidesRetrofitFactory.create(retrofitModuleParam, getHttpClientBuilderProvider, providesGsonProvider));

    // TalrevanService is created from the single Retrofit instance and is itself cached, so all
    // managers talk through one service object.
    this.providesTalrevanServiceProvider = DoubleCheck.provider(RetrofitModule_ProvidesTalrevanServiceFactory.create(retrofitModuleParam, providesRetrofitProvider));

    // Plain factory, not cached; every consumer below receives this same Provider, so each get
    // goes back to the module.
    this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam);

    this.providesDownloadManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesDownloadManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, providesTalrevanServiceProvider));

    // The error bus takes the shared Retrofit as well as the Context, so it must follow
    // providesRetrofitProvider.
    this.providesTalrevanApiErrorBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesTalrevanApiErrorBusFactory.create(applicationModuleParam, providesRetrofitProvider, provideApplicationContextProvider));

    // TalrevanApiHelper depends only on the error bus; most managers below take this provider, so
    // it has to be set before them.
    this.talrevanApiHelperProvider = DoubleCheck.provider(TalrevanApiHelper_Factory.create(providesTalrevanApiErrorBusProvider));

    // SessionManager is cached; the lifecycle observer, AuthenticationManager and
    // smartFeedSessionManager() all see this one instance.
    this.providesSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesSessionManagerFactory.create(applicationModuleParam, talrevanApiHelperProvider, providesTalrevanServiceProvider));

    this.timeSpentHelperProvider = DoubleCheck.provider(TimeSpentHelper_Factory.create());

    // AnalyticsManager is cached and shares the single TimeSpentHelper with UploadManager.
    this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(provideApplicationContextProvider, timeSpentHelperProvider));

    this.platformManagerProvider = PlatformManager_Factory.create(providesTalrevanServiceProvider, talrevanApiHelperProvider);

    // Six providers go in; the platform provider among them is unscoped, while the cached
    // UploadManager itself is built only once.
    this.uploadManagerProvider = DoubleCheck.provider(UploadManager_Factory.create(provideApplicationContextProvider, talrevanApiHelperProvider, providesTalrevanServiceProvider, analyticsManagerProvider, platformManagerProvider, timeSpentHelperProvider));

    this.contentSingletonProvider = DoubleCheck.provider(ContentSingleton_Factory.create());

    this.cacheManagerProvider = DoubleCheck.provider(CacheManager_Factory.create());

    // Cached before UserManager, whose factory needs this provider, so every UserManager shares
    // one FinancialManager.
    this.financialManagerProvider = DoubleCheck.provider(FinancialManager_Factory.create(provideApplicationContextProvider, talrevanApiHelperProvider, providesTalrevanServiceProvider));

    this.userManagerProvider = UserManager_Factory.create(providesTalrevanServiceProvider, talrevanApiHelperProvider, provideApplicationContextProvider, financialManagerProvider);

    // Unscoped; each get builds a new FirebaseMessengerManager from the shared service and
    // Context.
    this.firebaseMessengerManagerProvider = FirebaseMessengerManager_Factory.create(providesTalrevanServiceProvider, provideApplicationContextProvider);

    // Takes ten providers and must come last among them; the user and Firebase providers it
    // receives are unscoped, so each get on them yields a fresh object.
    this.authenticationManagerProvider = DoubleCheck.provider(AuthenticationManager_Factory.create(provideApplicationContextProvider, talrevanApiHelperProvider, providesTalrevanServiceProvider, talrevanAccessTokenInterceptorProvider, userManagerProvider, analyticsManagerProvider, firebaseMessengerManagerProvider, cacheManagerProvider, providesSessionManagerProvider, provideApplicationProvider));

    this.feedManagerProvider = DoubleCheck.provider(FeedManager_Factory.create(providesTalrevanServiceProvider, talrevanApiHelperProvider));

    this.liveStreamManagerProvider = DoubleCheck.provider(LiveStreamManager_Factory.create(talrevanApiHelperProvider, providesTalrevanServiceProvider));

    // The anonymous provider makes a new factory on every get; the factory is an inner class, so
    // its subcomponents reach this component's providers.
    this.externalShareReceiverSubcomponentFactoryProvider = new Provider<WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent.Factory>() {
      @Override
      public WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent.Factory get() {
        return new ExternalShareReceiverSubcomponentFactory();
      }
      };

  }

  @Override
  public Context context() {
    // Goes straight to the module rather than through provideApplicationContextProvider; both end
    // in the same module method.
    return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule);
  }

  @Override
  public TalrevanApp application() {
    return provideApplicationProvider.get();
  }

  @Override
  public TalrevanService talrevanService() {
    return providesTalrevanServiceProvider.get();
  }

  @Override
  public DownloadManager downloadManager() {
    return providesDownloadManagerProvider.get();
  }

  @Override
  public TalrevanApiErrorBus talrevanApiErrorBus() {
    return providesTalrevanApiErrorBusProvider.get();
  }

  @Override
  public TalrevanApiHelper talrevanApiHelper() {
    return talrevanApiHelperProvider.get();
  }

  @Override
  public NotifManager notifManager() {
    // Not cached: each call returns a new NotifManager built on the shared service and API helper.
    return new NotifManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  @Override
  public SessionManager smartFeedSessionManager() {
    // Returns the cached SessionManager despite the method's name.
    return providesSessionManagerProvider.get();
  }

  @Override
  public UploadManager uploadManager() {
    return uploadManagerProvider.get();
  }

  @Override
  public ContentSingleton contentSingleton() {
    return contentSingletonProvider.get();
  }

  @Override
  public CacheManager cacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public PrizeMoneyManager prizeMoneyManager() {
    // New PrizeMoneyManager on every call, unlike the cached managers returned by the accessors
    // below.
    return new PrizeMoneyManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  @Override
  public PlaylistManager playlistManager() {
    // New PlaylistManager on every call; PlayerService receives one per injection.
    return new PlaylistManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  @Override
  public BeatsDataManager beatsDataManager() {
    // New BeatsDataManager on every call; the two player services each get their own.
    return new BeatsDataManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  @Override
  public UserManager userDataManager() {
    // Builds directly rather than via userManagerProvider, with the same arguments; each call
    // gives a new UserManager sharing the cached FinancialManager.
    return new UserManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get(), ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(applicationModule), financialManagerProvider.get());
  }

  @Override
  public SuggestionsManager suggestionsManager() {
    // New SuggestionsManager on every call.
    return new SuggestionsManager(providesTalrevanServiceProvider.get(), talrevanApiHelperProvider.get());
  }

  @Override
  public AuthenticationManager authenticationManager() {
    return authenticationManagerProvider.get();
  }

  @Override
  public FeedManager feedManager() {
    return feedManagerProvider.get();
  }

  @Override
  public FinancialManager financialManager() {
    return financialManagerProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return analyticsManagerProvider.get();
  }

  /**
   * Returns the cached LiveStreamManager; the method name is kept as the interface declares it.
   */
  @Override
  public LiveStreamManager liveSteamManager() {
    return liveStreamManagerProvider.get();
  }

  @Override
  public void inject(MyFcmListenerService service) {
    // Each inject overload delegates to a private helper that sets fields through the matching
    // MembersInjector; calling one twice replaces fields with newly built unscoped objects.
    injectMyFcmListenerService(service);
  }

  @Override
  public void inject(TalrevanApp app) {
    injectTalrevanApp(app);
  }

  @Override
  public void inject(QueuedActionsService service) {
    injectQueuedActionsService(service);
  }

  @Override
  public void inject(EventService service) {
    injectEventService(service);
  }

  @Override
  public void inject(UploadJobService service) {
    injectUploadJobService(service);
  }

  @Override
  public void inject(PlayerService service) {
    injectPlayerService(service);
  }

  @Override
  public void inject(PlayerHolderService service) {
    injectPlayerHolderService(service);
  }

  @CanIgnoreReturnValue
  private MyFcmListenerService injectMyFcmListenerService(MyFcmListenerService instance) {
    // The NotifsFactory is new per injection, while the AuthenticationManager is the cached one
    // shared across the app.
    MyFcmListenerService_MembersInjector.injectNotifsFactory(instance, getNotifsFactory());
    MyFcmListenerService_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TalrevanApp injectTalrevanApp(TalrevanApp instance) {
    // The app receives a newly built dispatching injector, lifecycle observer and SocialManager on
    // each call; only what those wrap is shared.
    TalrevanApp_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    TalrevanApp_MembersInjector.injectAppLifecycleObserver(instance, getAppLifecycleObserver());
    TalrevanApp_MembersInjector.injectSocialManager(instance, getSocialManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private QueuedActionsService injectQueuedActionsService(QueuedActionsService instance) {
    // Both managers are fresh for each injected service; the UserManager still shares the cached
    // FinancialManager.
    QueuedActionsService_MembersInjector.injectUserManager(instance, userDataManager());
    QueuedActionsService_MembersInjector.injectPlatformManager(instance, getPlatformManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private EventService injectEventService(EventService instance) {
    // A new EventManager per EventService injection.
    EventService_MembersInjector.injectEventManager(instance, getEventManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private UploadJobService injectUploadJobService(UploadJobService instance) {
    // Both values are the cached instances, so the job service and the rest of the app share
    // upload and analytics state.
    UploadJobService_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    UploadJobService_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlayerService injectPlayerService(PlayerService instance) {
    // Five of the six managers are built fresh for this service; only AnalyticsManager comes from
    // a cached provider.
    PlayerService_MembersInjector.injectKeaksManager(instance, getKeaksManager());
    PlayerService_MembersInjector.injectBeatsDataManager(instance, beatsDataManager());
    PlayerService_MembersInjector.injectPlaylistManager(instance, playlistManager());
    PlayerService_MembersInjector.injectUserManager(instance, userDataManager());
    PlayerService_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    PlayerService_MembersInjector.injectPrizeMoneyManager(instance, prizeMoneyManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlayerHolderService injectPlayerHolderService(PlayerHolderService instance) {
    // KeaksManager and BeatsDataManager are new for this service and separate from PlayerService's
    // copies; AnalyticsManager is the shared one.
    PlayerHolderService_MembersInjector.injectKeaksManager(instance, getKeaksManager());
    PlayerHolderService_MembersInjector.injectBeatsDataManager(instance, beatsDataManager());
    PlayerHolderService_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Collects the two required modules; each setter rejects null and returns the same Builder for
   * chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RetrofitModule retrofitModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null module never
      // reaches build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the module class if either
     * setter was never called; only then is the component created and initialized.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(retrofitModule, RetrofitModule.class);
      return new DaggerApplicationComponent(applicationModule, retrofitModule);
    }
  }

  /**
   * Creates one subcomponent per receiver instance; a null receiver throws NullPointerException
   * before anything is built.
   */
  private final class ExternalShareReceiverSubcomponentFactory implements WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent.Factory {
    @Override
    public WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent create(ExternalShareReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new ExternalShareReceiverSubcomponentImpl(receiver);
    }
  }

  /**
   * Inner class, so it injects from the enclosing component's providers rather than from a graph
   * of its own.
   */
  private final class ExternalShareReceiverSubcomponentImpl implements WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent {
    private ExternalShareReceiverSubcomponentImpl(ExternalShareReceiver receiver) {
    }

    @Override
    public void inject(ExternalShareReceiver receiver) {
      injectExternalShareReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private ExternalShareReceiver injectExternalShareReceiver(ExternalShareReceiver instance) {
      // Every ExternalShareReceiver gets the component's cached AnalyticsManager, the same one the
      // services use.
      ExternalShareReceiver_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
      return instance;
    }
  }
}
