/*
 * Creates a fresh ViewModel on each get and passes it through the ViewModel members injector
 * before returning it, so callers never receive it with its fields still unset.
 */
package com.pelvatix.huaxiaobao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProviderFactory2 implements Factory<ViewModel> {
    private final MembersInjector<ViewModel> viewModelMembersInjector;

    public ProviderFactory2(MembersInjector<ViewModel> viewModelMembersInjector) {
        assert viewModelMembersInjector != null;
        this.viewModelMembersInjector = viewModelMembersInjector;
    }

    @Override
    public ViewModel get() {
        // If a provider inside the injector throws, the exception leaves get and the new ViewModel
        // is dropped.
        return MembersInjectors.injectMembers(viewModelMembersInjector, new ViewModel());
    }

    public static Factory<ViewModel> create(MembersInjector<ViewModel> viewModelMembersInjector) {
        return new ProviderFactory2(viewModelMembersInjector);
    }
}
