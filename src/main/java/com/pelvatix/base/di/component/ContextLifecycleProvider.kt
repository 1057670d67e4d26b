/*
 * Supplies a Context together with an RxLifecycle LifecycleProvider of any event type.
 */
package com.pelvatix.base.di.component

import android.content.Context
import com.trello.rxlifecycle2.LifecycleProvider

interface ContextLifecycleProvider {

    fun getContext(): Context

    fun getLifecycleProvider(): LifecycleProvider<*>
}
