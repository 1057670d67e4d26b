/*
 * The shared base for presenters holds the view, the lifecycle provider and the context. All three
 * are lateinit, so they must be set before use, and reading one first throws. The view aliases all
 * read or write the same `mView`. `checkNetwork` reports an unavailable network by toasting
 * through the view and returning false.
 */
package com.pelvatix.base.presenter

import android.content.Context
import com.pelvatix.base.mvp.BaseView
import com.kotlin.base.util.NetworkUtils
import com.trello.rxlifecycle2.LifecycleProvider

open class BasePresenter<T : BaseView> {

    lateinit var mView: T
    // the names the presenters and screens use for mView
    var view: T
        @JvmName("view") get() = mView
        @JvmName("assignView") set(value) { mView = value }
    fun setView(view: T) { mView = view }
    fun attachView(view: T) { mView = view }
    fun getView(): T = mView
    // what the presenters pass as the subscription's lifecycle
    fun hideLoading(): LifecycleProvider<*> = lifecycleProvider
    val view2: T get() = mView
    lateinit var lifecycleProvider: LifecycleProvider<*>
    lateinit var context: Context

    fun checkNetwork(): Boolean {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true
        } else {
            mView.showToast("网络不可用")
            return false
        }
    }

}
