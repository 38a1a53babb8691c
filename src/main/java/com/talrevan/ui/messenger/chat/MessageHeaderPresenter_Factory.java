package com.talrevan.ui.messenger.chat;

import android.content.Context;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class MessageHeaderPresenter_Factory implements Factory<MessageHeaderPresenter> {
  /**
   * Every call creates a new MessageHeaderPresenter from the context and user manager.
   */
  public static MessageHeaderPresenter newInstance(Context context, UserManager userManager) {
    return new MessageHeaderPresenter(context, userManager);
  }
}
