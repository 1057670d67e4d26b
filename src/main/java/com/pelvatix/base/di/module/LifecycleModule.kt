package com.pelvatix.base.di.module

import com.trello.rxlifecycle2.LifecycleProvider
import dagger.Module

 @Module
class LifecycleModule(private val lifecycleProvider: LifecycleProvider<*>) {

    fun getLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider

}
