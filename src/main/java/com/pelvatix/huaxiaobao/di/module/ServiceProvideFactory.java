/*
 * Adapts ActivityModule.provideServiceClient into a provider of ServiceClient, feeding it an
 * AppService taken from the supplied provider.
 */
package com.pelvatix.huaxiaobao.di.module;

import com.pelvatix.huaxiaobao.service.ServiceClient;
import com.pelvatix.huaxiaobao.service.impl.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProvideFactory implements Factory<ServiceClient> {
    private final ActivityModule module;

    private final Provider<AppService> serviceProvider;

    public ServiceProvideFactory(ActivityModule module, Provider<AppService> serviceProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ServiceClient get() {
        // Asks serviceProvider for an AppService on every call and passes it to the module; a null
        // ServiceClient from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideServiceClient(serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServiceClient> create(
            ActivityModule module, Provider<AppService> serviceProvider) {
        return new ServiceProvideFactory(module, serviceProvider);
    }
}
