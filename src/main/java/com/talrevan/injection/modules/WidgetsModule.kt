package com.talrevan.injection.modules

import com.talrevan.ui.profile.ExternalShareReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Broadcast receivers injected through dagger-android; each one has its subcomponent
 * (WidgetsModule_ShareProfileBroadcastReceiver$ExternalShareReceiverSubcomponent for the share
 * receiver) in DaggerApplicationComponent.
 */
@Module
abstract class WidgetsModule {

    @ContributesAndroidInjector
    abstract fun shareProfileBroadcastReceiver(): ExternalShareReceiver
}
