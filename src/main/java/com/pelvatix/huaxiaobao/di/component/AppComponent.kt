/*
 * Dagger component that field-injects SplashActivity and WXMerchantsDialogActivity, using bindings
 * from ContextLifecycleProvider and ActivityModule.
 */
package com.pelvatix.huaxiaobao.di.component

import com.pelvatix.base.di.component.ContextLifecycleProvider
import com.pelvatix.huaxiaobao.di.module.ActivityModule
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
import com.pelvatix.huaxiaobao.ui.activity.WXMerchantsDialogActivity
import dagger.Component

/**
 * Each inject method only fills that activity's injectable fields.
 */
@Component(dependencies = [ContextLifecycleProvider::class], modules = [ActivityModule::class])
interface AppComponent {
    fun inject(activity: SplashActivity)

    fun inject(activity: WXMerchantsDialogActivity)
}
