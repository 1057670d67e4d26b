/*
 * Fills an existing ViewModel's lifecycleProvider, context and serviceClient fields from three
 * providers, the same way BaseMembersInjector fills SplashPresenter. ProviderFactory2 runs it on
 * each new ViewModel, and WXMerchantsDialogActivityMembersInjector then receives that filled
 * instance.
 */
package com.pelvatix.huaxiaobao.presenter;

import android.content.Context;

import com.pelvatix.huaxiaobao.service.ServiceClient;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProviderMembersInjector implements MembersInjector<ViewModel> {



    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    private final Provider<ServiceClient> serviceClient;

    public ProviderMembersInjector(
            Provider<LifecycleProvider<?>> lifecycleProvider,
            Provider<Context> context,
            Provider<ServiceClient> serviceClient) {
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
        assert context != null;
        this.context = context;
        assert serviceClient != null;
        this.serviceClient = serviceClient;
    }

    public static MembersInjector<ViewModel> create(
            Provider<LifecycleProvider<?>> lifecycleProvider,
            Provider<Context> context,
            Provider<ServiceClient> serviceClient) {
        return new ProviderMembersInjector(lifecycleProvider, context, serviceClient);
    }

    @Override
    public void injectMembers(ViewModel instance) {
        // Throws NullPointerException for a null target before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call overwrites each field, so injecting the same ViewModel twice replaces the
        // earlier values with new provider results.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.serviceClient = serviceClient.get();
    }
}
