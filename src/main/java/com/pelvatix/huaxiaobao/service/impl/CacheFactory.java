/*
 * Supplies AppService objects: each get builds a new AppService and lets the members injector set
 * its repository before returning it.
 */
package com.pelvatix.huaxiaobao.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CacheFactory implements Factory<AppService> {
    private final MembersInjector<AppService> appServiceMembersInjector;

    public CacheFactory(MembersInjector<AppService> appServiceMembersInjector) {
        assert appServiceMembersInjector != null;
        this.appServiceMembersInjector = appServiceMembersInjector;
    }

    @Override
    public AppService get() {
        // ServiceProvideFactory calls this once per ServiceClient request, so no AppService is
        // shared between requests.
        return MembersInjectors.injectMembers(appServiceMembersInjector, new AppService());
    }

    public static Factory<AppService> create(MembersInjector<AppService> appServiceMembersInjector) {
        return new CacheFactory(appServiceMembersInjector);
    }
}
