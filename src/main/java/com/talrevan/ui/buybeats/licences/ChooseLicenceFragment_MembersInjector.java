/*
 * Dagger members injector for ChooseLicenceFragment that pulls a ChooseLicencePresenter from its
 * provider each time injectMembers runs and stores it in the fragment's presenter field.
 */
package com.talrevan.ui.buybeats.licences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLicenceFragment_MembersInjector implements MembersInjector<ChooseLicenceFragment> {
    private final Provider<ChooseLicencePresenter> presenterProvider;

    public ChooseLicenceFragment_MembersInjector(Provider<ChooseLicencePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChooseLicenceFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChooseLicenceFragment instance, ChooseLicencePresenter presenter) {
        // Direct assignment, so presenter cannot be private in the fragment.
        instance.presenter = presenter;
    }
}
