/*
 * Loads the table areas of a shop and shows them on an AreaView. The method checks connectivity,
 * shows loading, and subscribes to the service observable bound to lifecycleProvider. The observer
 * casts the emission and forwards it to showAreas. Any exception that showAreas throws is reported
 * along with the group and shop IDs.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.presenter.view.AreaView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 桌台
 */
class GroupAreaPresenter : BasePresenter<AreaView>() {
    /**
     * Must be injected before queryGroupbyArea is called, or the lateinit read throws.
     */
    internal lateinit var orderService: OrderApiService
    
    fun queryGroupbyArea(groupID: String, shopID: String) {
        // With no network the method exits before showLoading, leaving the view unchanged.
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryGroupByArea(groupID, shopID),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // This cast is not covered by the try in handleResult.
                        handleResult(model as QueryGroupbyAreaResponse)
                    }

                    private fun handleResult(result: QueryGroupbyAreaResponse) {
                        try {
                            view.showAreas(result)
                        } catch (e1: Exception) {
                            // The report's request object carries only groupID and shopID, because
                            // those are the only inputs to this query.
                            ErrorReporter.reportError("/deptapi/queryTableAreaByShopId.svc",
                                QueryGroupbyAreaReq(groupID, shopID).toString(),
                                e1)
                        }
                    }
                }, lifecycleProvider)
    }
}
