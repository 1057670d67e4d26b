/*
 * Dagger factory for OrderRepository: one shared factory object, but each get call constructs a
 * new OrderRepository with no injected members.
 */
package com.pelvatix.order.data.respository;

import dagger.internal.Factory;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
    private static final OrderRepository_Factory INSTANCE = new OrderRepository_Factory();

    @Override
    public OrderRepository get() {
        return new OrderRepository();
    }

    public static Factory<OrderRepository> create() {
        return INSTANCE;
    }
}
