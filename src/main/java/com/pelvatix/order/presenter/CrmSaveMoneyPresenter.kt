/*
 * Fetches save-money sets for a group and one or more shops within a time window and passes them
 * to a CrmSaveMoneyView. The method returns early when there is no network and otherwise
 * subscribes to the service call, bound to lifecycleProvider. The emitted value is cast to the
 * response type and handed to the view. Exceptions thrown during rendering are sent to
 * ErrorReporter together with the request parameters.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryCrmSaveMoneySetsNewReq
import com.pelvatix.order.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.order.presenter.view.CrmSaveMoneyView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class CrmSaveMoneyPresenter : BasePresenter<CrmSaveMoneyView>() {
    internal lateinit var orderService: OrderApiService

    /**
     * Both the string bounds (begin, end) and the Long bounds (beginTime, endTime) are passed
     * through unchanged, and nothing here checks that the start comes before the end.
     */
    fun queryCrmSaveMoneySetsNew(groupID: String, shopIDs: String, begin: String?, end: String?, beginTime: Long, endTime: Long) {
        if (!checkNetwork()) return
        // Unlike most presenters here, this method does not call showLoading before subscribing.
        subscribeWithLifecycle(orderService.queryCrmSaveMoneySets(groupID, shopIDs, begin, end, beginTime, endTime),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // A null or wrongly typed emission fails at this cast, before the try in
                        // handleResult.
                        handleResult(model as QueryCrmSaveMoneySetsNewResponse)
                    }
                    private fun handleResult(result: QueryCrmSaveMoneySetsNewResponse) {
                        try {
                            view.showSaveMoneySets(result)
                        } catch (e1: Exception) {
                            // The request is rebuilt from the same six arguments, so the logged
                            // text matches what was sent to the service.
                            ErrorReporter.reportError("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc", QueryCrmSaveMoneySetsNewReq(groupID, shopIDs, begin, end, beginTime, endTime).toString(), e1)
                        }

                    }
                }, lifecycleProvider)
    }
}
