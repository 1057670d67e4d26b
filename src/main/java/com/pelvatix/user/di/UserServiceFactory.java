/*
 * Supplies UserService objects on demand: each get() takes a UserServiceImpl from configProvider,
 * passes it to the module's provideUserService, and rejects a null result. Nothing is cached here,
 * so every call goes through the module again.
 */
package com.pelvatix.user.di;

import com.pelvatix.user.service.UserService;
import com.pelvatix.user.interactor.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserServiceFactory implements Factory<UserService> {
    private final UserServiceProvider module;

    private final Provider<UserServiceImpl> configProvider;

    public UserServiceFactory(UserServiceProvider module,
            Provider<UserServiceImpl> configProvider) {
        // These asserts run only when JVM assertions are enabled. Without them, a null module or
        // provider is stored and fails later inside provideUser.
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public UserService get() {
        return provideUser();
    }

    public UserService provideUser() {
        // A null from provideUserService becomes a NullPointerException carrying this message
        // instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideUserService(configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserService> create(UserServiceProvider module,
            Provider<UserServiceImpl> configProvider) {
        return new UserServiceFactory(module, configProvider);
    }
}
