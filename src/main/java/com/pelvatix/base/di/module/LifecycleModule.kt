/*
 * Provides the LifecycleProvider given at construction; the binding is unscoped but always returns
 * that same instance.
 */
package com.pelvatix.base.di.module

import com.trello.rxlifecycle2.LifecycleProvider
import dagger.Module
import dagger.Provides

 @Module
class LifecycleModule(private val lifecycleProvider: LifecycleProvider<*>) {

    @Provides
    fun getLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider

}
