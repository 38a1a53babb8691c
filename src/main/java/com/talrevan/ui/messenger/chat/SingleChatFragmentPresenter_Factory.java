package com.talrevan.ui.messenger.chat;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.NotifManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

public final class SingleChatFragmentPresenter_Factory
    implements Factory<SingleChatFragmentPresenter> {
  /**
   * Passes the API helper, the raw service, the three managers and the context in constructor
   * order. This call and the constructor must change together.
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
