/*
 * Routes the end of an RxJava stream back to a `BaseView`: completion and errors both hide the
 * loading indicator, and `onNext` does nothing unless a subclass overrides it. Errors become
 * toasts, and a `ResponseException` with the token code also clears stored session keys, closes
 * every activity through `AppManager` and opens the login route.
 */
package com.pelvatix.base.observer

import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.mvp.BaseView
import com.kotlin.base.manager.AppManager
import com.kotlin.base.transform.ResponseException
import com.kotlin.base.util.PrefsStore
import io.reactivex.observers.DisposableObserver

open class BaseObserver<T>(private val baseView: BaseView) : DisposableObserver<T>() {

    override fun onComplete() {
        baseView.hideLoading()
    }

    override fun onNext(t: T) {
    }

    override fun onError(t: Throwable) {
        baseView.hideLoading()
        if (t is ResponseException) {
            baseView.showToast(t.msg)
            //token失效
            if (t.code == "QSS_000005") {
                // The keys are removed before the activities close and the login screen opens, so
                // that screen starts with them already gone.
                logout()
                AppManager.getInstance().finishAllActivities()
                ARouter.getInstance().build("/hualalapay_order/login")
                        .withBoolean("isCloseService",true).navigation()
            }
        } else {
            // A plain throwable with a null message shows no toast, though loading was still
            // hidden above.
            t.message?.apply {
                baseView.showToast(this)
            }
        }
    }

    fun logout() {
        PrefsStore.removeKey("accessToken")
        PrefsStore.removeKey("groupID")
        PrefsStore.removeKey("shopId")
        PrefsStore.removeKey("settle")
        PrefsStore.removeKey("shop")
    }

}
