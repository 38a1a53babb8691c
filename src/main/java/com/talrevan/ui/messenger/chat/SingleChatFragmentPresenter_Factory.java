/*
 * Produces SingleChatFragmentPresenter objects for Dagger from seven providers covering the user,
 * notification, messenger, API helper, service, analytics and context dependencies. The providers
 * are captured at construction and queried only inside get. get resolves each one once, in
 * constructor order, and passes the results to newInstance. newInstance always calls new, so
 * repeated get calls never return the same presenter.
 */
package com.talrevan.ui.messenger.chat;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.NotifManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleChatFragmentPresenter_Factory
    implements Factory<SingleChatFragmentPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotifManager> notifManagerProvider;

  private final Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider;

  /**
   * Both a TalrevanApiHelper provider and a TalrevanService provider are held, so the presenter
   * receives the helper and the service as separate arguments.
   */
  private final Provider<TalrevanApiHelper> apiHelperProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The argument order here, in create, in get and in newInstance must stay aligned with the
   * SingleChatFragmentPresenter constructor, which takes context last.
   */
  public SingleChatFragmentPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<NotifManager> notifManagerProvider, Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider, Provider<TalrevanApiHelper> apiHelperProvider, Provider<TalrevanService> talrevanServiceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.notifManagerProvider = notifManagerProvider;
    this.firebaseMessengerManagerProvider = firebaseMessengerManagerProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SingleChatFragmentPresenter get() {
    // Left-to-right evaluation means the user manager provider is asked first and the context
    // provider last. A provider that throws stops the remaining ones from being asked.
    return newInstance(userManagerProvider.get(), notifManagerProvider.get(), firebaseMessengerManagerProvider.get(), apiHelperProvider.get(), talrevanServiceProvider.get(), analyticsManagerProvider.get(), contextProvider.get());
  }

  public static SingleChatFragmentPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<NotifManager> notifManagerProvider, Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider, Provider<TalrevanApiHelper> apiHelperProvider, Provider<TalrevanService> talrevanServiceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    return new SingleChatFragmentPresenter_Factory(userManagerProvider, notifManagerProvider, firebaseMessengerManagerProvider, apiHelperProvider, talrevanServiceProvider, analyticsManagerProvider, contextProvider);
  }

  /**
   * Direct construction path for resolved values; get funnels through here.
   */
  public static SingleChatFragmentPresenter newInstance(
      UserManager userManager,
      NotifManager notifManager,
      FirebaseMessengerManager firebaseMessengerManager,
      TalrevanApiHelper apiHelper,
      TalrevanService talrevanService,
      AnalyticsManager analyticsManager,
      Context context) {
    return new SingleChatFragmentPresenter(
        userManager,
        notifManager,
        firebaseMessengerManager,
        apiHelper,
        talrevanService,
        analyticsManager,
        context);
  }
}
