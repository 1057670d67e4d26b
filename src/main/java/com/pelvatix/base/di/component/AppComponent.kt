/*
 * Dagger singleton component built from AppModule that hands out the application Context through
 * getContext.
 */
package com.pelvatix.base.di.component

import android.content.Context
import com.pelvatix.base.di.module.AppModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules= [AppModule::class])
interface AppComponent {
    fun getContext(): Context
}
