/*
 * Splash presenter that sends the group, version, shop, client type and city through ServiceClient
 * and delivers the resulting CheckVersion to SplashView. The subscription is tied to
 * lifecycleProvider, and view-side failures are reported together with the request values.
 */
package com.pelvatix.huaxiaobao.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.huaxiaobao.presenter.view.SplashView
import com.pelvatix.huaxiaobao.service.ServiceClient
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 启动页：检查版本更新
 */
class SplashPresenter @Inject constructor() : BasePresenter<SplashView>() {

    /**
     * lateinit and field-injected, so calling uploadGroupInfo before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var serviceClient: ServiceClient

    /**
     * 上报门店与版本信息，返回版本检查结果
     */
    fun uploadGroupInfo(groupID: Int, versionNo: String, shopID: Int?, clientType: Int, cityID: Int?) {
        // The same five arguments, in the same order, build the CheckVersionReq below, so the
        // error report matches the request that was sent.
        serviceClient.checkVersion(groupID, versionNo, shopID, clientType, cityID)
                .subscribeWithLifecycle(object : BaseObserver<CheckVersion>(view) {
                    override fun onNext(t: CheckVersion) {
                        // Only exceptions from showCheckVersion are caught here; they are reported
                        // instead of reaching the observer.
                        try {
                            view.showCheckVersion(t)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("sskf/client/checkVersionUpdate",
                                    CheckVersionReq(groupID, versionNo, shopID, clientType, cityID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
