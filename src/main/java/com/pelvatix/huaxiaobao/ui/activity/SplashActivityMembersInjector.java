/*
 * Sets a SplashActivity's mPresenter from a SplashPresenter provider. With the component's wiring
 * that provider is ProviderFactory, so each injection yields a newly built and filled presenter.
 */
package com.pelvatix.huaxiaobao.ui.activity;

import com.pelvatix.huaxiaobao.presenter.SplashPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {


    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null activity throws NullPointerException, and the provider is never called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }
}
