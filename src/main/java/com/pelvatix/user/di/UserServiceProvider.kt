/*
 * Dagger module binding UserService to UserServiceImpl, so every injected UserService receives the
 * UserServiceImpl that Dagger obtains.
 */
package com.pelvatix.user.di

import com.pelvatix.user.service.UserService
import com.pelvatix.user.interactor.UserServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserServiceProvider {

    @Provides
    fun provideUserService(userService: UserServiceImpl): UserService {
        return userService
    }
}
