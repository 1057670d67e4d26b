/*
 * Runs two checks for CheckVersionView. The first is a Boolean status check whose result sets the
 * view's version loading state. The second is a version update check whose CheckVersion result the
 * view shows. Both return at once when checkNetwork() is false and bind their subscriptions to
 * lifecycleProvider, but only checkVersion calls showLoading first. Exceptions thrown by the view
 * in onNext are caught and handed to ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.presenter.view.CheckVersionView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 *  版本检测
 */
class VersionPresenter : BasePresenter<CheckVersionView>(){

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 检查店铺状态
     *
     */
    fun checkShopStatus() {
        if (checkNetwork()) {
            orderService.queryReportHistogram().subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    handleSuccess(t)
                }

                // The service's Boolean goes straight to setCheckVersionLoading, so true from the
                // service becomes true on the view.
                private fun handleSuccess(success: Boolean) {
                    try {
                        view.setCheckVersionLoading(success)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("/shopapi/queryShop.svc", "", e)
                    }

                }
            }, lifecycleProvider)
        }
    }

    /**
     * 检查版本更新
     *
     * @param type
     * @param versionNo
     * @param templateId
     */
    fun checkVersion(type: Int, versionNo: String, templateId : Int? ,
                        subType : Int ,  pType : Int?) {
        // templateId and pType may be null and are forwarded unchanged to both the service call
        // and CheckVersionReq, while type and subType are always non-null Ints.
        if (checkNetwork()) {
            view.showLoading()
            orderService.checkVersion(type , versionNo , templateId, subType, pType )
                .subscribeWithLifecycle(object : BaseObserver<CheckVersion>(view) {
                override fun onNext(t: CheckVersion) {
                    handleResult(t)
                }

                private fun handleResult(result: CheckVersion) {
                    try {
                        view.showCheckVersion(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("sskf/client/checkVersionUpdate",
                                CheckVersionReq(type, versionNo , templateId ,subType ,pType).toString(), e)
                    }

                }
            }, lifecycleProvider)
        }
    }
}
