/*
 * A Dagger factory for UserRepository that keeps one shared instance, yet each get() builds a new
 * UserRepository with no arguments.
 */
package com.pelvatix.user.data.respository;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
    private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();

    @Override
    public UserRepository get() {
        return new UserRepository();
    }

    public static Factory<UserRepository> create() {
        return INSTANCE;
    }
}
