/*
 * Fills an existing SplashPresenter's lifecycleProvider, context and serviceClient fields from
 * three providers. ProviderFactory runs it right after constructing a presenter, so the presenter
 * has none of these until injectMembers runs.
 */
package com.pelvatix.huaxiaobao.presenter;

import android.content.Context;

import com.pelvatix.huaxiaobao.service.ServiceClient;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseMembersInjector implements MembersInjector<SplashPresenter> {


    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    private final Provider<ServiceClient> serviceClient;

    public BaseMembersInjector(
            Provider<LifecycleProvider<?>> lifecycleProvider,
            Provider<Context> context,
            Provider<ServiceClient> serviceClient) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later in injectMembers.
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
        assert context != null;
        this.context = context;
        assert serviceClient != null;
        this.serviceClient = serviceClient;
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<LifecycleProvider<?>> lifecycleProvider,
            Provider<Context> context,
            Provider<ServiceClient> serviceClient) {
        return new BaseMembersInjector(lifecycleProvider, context, serviceClient);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null presenter is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried once per call, in this order; with the component's wiring, the
        // serviceClient call builds a new AppService chain.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.serviceClient = serviceClient.get();
    }
}
