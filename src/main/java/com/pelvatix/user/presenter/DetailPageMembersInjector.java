/*
 * Populates a RealNameSubmitV2Presenter's lifecycleProvider, context and userService from three
 * providers captured at construction. Because each injectMembers call asks every provider for a
 * value again, whether presenters share an instance depends entirely on the scoping behind those
 * providers.
 */
package com.pelvatix.user.presenter;

import android.content.Context;

import com.pelvatix.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailPageMembersInjector implements MembersInjector<RealNameSubmitV2Presenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    private final Provider<UserService> userManager;

    public DetailPageMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
            Provider<Context> context, Provider<UserService> userManager) {
        // These null checks run only under enabled JVM assertions. Otherwise a null provider is
        // accepted and throws only when injection reaches it.
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
        assert context != null;
        this.context = context;
        assert userManager != null;
        this.userManager = userManager;
    }

    public static MembersInjector<RealNameSubmitV2Presenter> create(
            Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context,
            Provider<UserService> userManager) {
        return new DetailPageMembersInjector(lifecycleProvider, context, userManager);
    }

    @Override
    public void injectMembers(RealNameSubmitV2Presenter instance) {
        // Null targets are refused before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.userService = userManager.get();
    }
}
