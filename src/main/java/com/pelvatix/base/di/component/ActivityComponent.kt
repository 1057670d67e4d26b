package com.pelvatix.base.di.component

import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import dagger.Component

/**
 * Per-screen component: the application context from AppComponent and the screen's lifecycle.
 */
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, LifecycleModule::class])
interface ActivityComponent : ContextLifecycleProvider
