/*
 * Fetches settlement information with OrderApiService.querySettle, which takes no arguments, and
 * shows it in a SettleView after displaying a loading state. An exception thrown by showSettle is
 * reported with an empty request string, because there are no arguments to record.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.SettleView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.NewSettle
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class SettleInfoPresenter : BasePresenter<SettleView>() {
    @Inject lateinit var orderService: OrderApiService

    fun loadSettleInfo() {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.querySettle()
                .subscribeWithLifecycle(
                        object : BaseObserver<NewSettle>(view) {
                            override fun onNext(settleUnitInfo: NewSettle) {
                                try {
                                    view.showSettle(settleUnitInfo)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/v2/getSettleInfo", "", e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
