/*
 * Provides OrderApiService by passing an OrderServiceImpl, obtained from the given provider on
 * each call, to OrderServiceProvider.provideOrderService.
 */
package com.pelvatix.order.di.module;

import com.pelvatix.order.service.OrderApiService;
import com.pelvatix.order.mapper.OrderServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderModuleFactory implements Factory<OrderApiService> {

    private final OrderServiceProvider module;

    private final Provider<OrderServiceImpl> serviceProvider;

    public OrderModuleFactory(OrderServiceProvider module, Provider<OrderServiceImpl> serviceProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public OrderApiService get() {
        // The provider is queried on every get, so each call may hand the module a different
        // OrderServiceImpl; a null result from the module throws NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideOrderService(
                        serviceProvider.get()
                ), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the two arguments, so neither is used until get runs.
     */
    public static Factory<OrderApiService> create(OrderServiceProvider module, Provider<OrderServiceImpl> serviceProvider) {
        return new OrderModuleFactory(module, serviceProvider);
    }

}
