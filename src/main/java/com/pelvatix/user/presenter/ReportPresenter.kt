/*
 * Gives a RealNameSettleView two independent loads from UserService: the real-name document and
 * the settlement report. Each returns early when checkNetwork is false, shows loading and
 * subscribes under lifecycleProvider. Each reports exceptions from its view callback with an empty
 * request string, since neither request takes input.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.presenter.view.RealNameSettleView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ReportPresenter: BasePresenter<RealNameSettleView>() {

    @Inject
    lateinit var userService: UserService

    fun queryRealNameDocument() {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // loadRealNameDocument emits a bare RealNameDocument, which goes to showRealNameDocument
        // as is.
        subscribeWithLifecycle(userService.loadRealNameDocument(), object: BaseObserver<RealNameDocument>(view) {

            override fun onNext(realNameDocument: RealNameDocument) {
                try {
                    view.showRealNameDocument(realNameDocument)
                } catch (e: Exception) {
                    ErrorReporter.reportError("queryRealNameDocument", "", e)
                }
            }
        }, lifecycleProvider)
    }

    fun querySettleInfo() {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // Nothing orders this call against queryRealNameDocument; each observer feeds only its own
        // view method.
        subscribeWithLifecycle(userService.loadReportSettle(), object: BaseObserver<ReportSettle>(view) {

            override fun onNext(settle: ReportSettle) {
                try {
                    view.showReportSettle(settle)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/v2/getSettleInfo", "", e)
                }
            }
        }, lifecycleProvider)
    }
}
