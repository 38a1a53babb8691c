/*
 * Declares a Dagger Android subcomponent that injects an ExternalShareReceiver; its nested Factory
 * builds the injector for a given receiver.
 */
package com.talrevan.injection.modules;

import com.talrevan.ui.profile.ExternalShareReceiver;

import dagger.android.AndroidInjector;

public interface WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent extends AndroidInjector<ExternalShareReceiver> {
  interface Factory extends AndroidInjector.Factory<ExternalShareReceiver> {}
}
