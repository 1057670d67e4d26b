/*
 * Supplies AppRepository objects through one shared factory instance, and every get() builds a new
 * AppRepository with its no-argument constructor.
 */
package com.pelvatix.huaxiaobao.data.respository;

import dagger.internal.Factory;

public final class AppRepository_Factory implements Factory<AppRepository> {
    private static final AppRepository_Factory INSTANCE = new AppRepository_Factory();

    @Override
    public AppRepository get() {
        return new AppRepository();
    }

    public static Factory<AppRepository> create() {
        return INSTANCE;
    }
}
