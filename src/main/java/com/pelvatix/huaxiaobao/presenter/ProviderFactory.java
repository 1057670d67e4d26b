/*
 * Creates SplashPresenter objects: each get constructs a new presenter with its no-argument
 * constructor and runs the injector on it before returning it.
 */
package com.pelvatix.huaxiaobao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProviderFactory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> presenterMembersInjector;

    public ProviderFactory(MembersInjector<SplashPresenter> presenterMembersInjector) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
    }

    @Override
    public SplashPresenter get() {
        // injectMembers returns the same instance it was given, after the injector has set its
        // fields.
        return MembersInjectors.injectMembers(presenterMembersInjector, new SplashPresenter());
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> presenterMembersInjector) {
        return new ProviderFactory(presenterMembersInjector);
    }
}
