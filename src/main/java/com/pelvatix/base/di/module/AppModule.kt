/*
 * Binds Context to the BaseApplication passed in, as a singleton within the component that uses
 * this module.
 */
package com.pelvatix.base.di.module

import android.content.Context
import com.pelvatix.base.common.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: BaseApplication) {

    @Singleton
    @Provides
    fun provideContext(): Context {
        return application
    }
}
