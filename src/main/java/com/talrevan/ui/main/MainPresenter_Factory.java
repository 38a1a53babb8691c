package com.talrevan.ui.main;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.ContentSingleton;
import com.talrevan.datamanagers.FeedManager;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.NotifManager;
import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  public static MainPresenter newInstance(
      Context context,
      CacheManager cacheManager,
      AnalyticsManager analyticsManager,
      FirebaseMessengerManager firebaseMessengerManager,
      NotifManager notifManager,
      PlatformManager platformManager,
      BeatsDataManager beatsDataManager,
      UserManager userManager,
      AuthenticationManager authenticationManager,
      FeedManager feedManager,
      ContentSingleton contentSingleton) {
    // All eleven dependencies are passed by position in the constructor's order. Any change to
    // MainPresenter's constructor signature must be matched here, argument for argument.
    return new MainPresenter(
        context,
        cacheManager,
        analyticsManager,
        firebaseMessengerManager,
        notifManager,
        platformManager,
        beatsDataManager,
        userManager,
        authenticationManager,
        feedManager,
        contentSingleton);
  }
}
