/*
 * Sets the appRepository field of an existing AppService from an AppRepository provider; the
 * component passes AppRepository_Factory, which hands out a new repository each time.
 */
package com.pelvatix.huaxiaobao.service.impl;

import com.pelvatix.huaxiaobao.data.respository.AppRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CacheMembersInjector implements MembersInjector<AppService> {


    private final Provider<AppRepository> appRepositoryProvider;

    public CacheMembersInjector(Provider<AppRepository> appRepositoryProvider) {
        assert appRepositoryProvider != null;
        this.appRepositoryProvider = appRepositoryProvider;
    }

    public static MembersInjector<AppService> create(Provider<AppRepository> appRepositoryProvider) {
        return new CacheMembersInjector(appRepositoryProvider);
    }

    @Override
    public void injectMembers(AppService instance) {
        // A null AppService throws NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any repository already set on the instance.
        instance.appRepository = appRepositoryProvider.get();
    }
}
