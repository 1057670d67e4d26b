/*
 * Handles a shop's parameters, subject settings and basic record against a ShopView2. Two query
 * methods load the shop parameters and the shop, and one method submits a subject value. Every
 * method checks the network and subscribes under lifecycleProvider, and only queryOneShopParams
 * shows loading. The two queries cast the emission and pass it to a view method, reporting
 * rendering exceptions; the submit path casts the result and discards it. The methods share only
 * orderService and the view, so no call order is required.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.view.ShopView2
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 门店科目设置Presenter
 */
class ShopPresenter2 : BasePresenter<ShopView2>() {
    /**
     * Shared by all three methods; it must be assigned before any of them runs.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * This is the only method in the class that calls showLoading.
     */
    fun queryOneShopParams(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryOneShopParams(groupID, shopID),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // A null or mismatched emission throws at this cast, before the try in
                        // handleResult.
                        handleResult(model as QueryOneShopParamsResponse)
                    }

                    private fun handleResult(result: QueryOneShopParamsResponse) {
                        try {
                            view.showShopParams(result)
                        } catch (e: Exception) {
                            // The report uses a ShopSubjectQueryReq holding the group and shop
                            // IDs.
                            ErrorReporter.reportError("/shopapi/queryOneShopParams.svc",
                                ShopSubjectQueryReq(groupID, shopID).toString(),
                                e)
                        }
                    }
                }, lifecycleProvider)
    }

    // Result is ignored; no loading indicator is shown for this call
    fun submitShopSubject(groupID: String, shopID: String, 
                          subjectType: String?,
                          subjectID: String?, subjectName: String?,
                          subjectValue: String?) {
        // With no network the submit is dropped silently, and the view receives no callback.
        if (!checkNetwork()) return
        subscribeWithLifecycle(orderService.saveShopRecord(groupID, shopID, subjectType, subjectID, subjectName, subjectValue),
                object: BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // The cast to Boolean still runs, so a null emission throws here even
                        // though the value is then discarded.
                        handleResult(model as Boolean)
                    }

                    // With an empty body, success and failure of the submit look the same to the
                    // view.
                    private fun handleResult(result: Boolean) {
                    }
                },lifecycleProvider)
    }

    /**
     * Loads the shop record without calling showLoading first.
     */
    fun queryShop(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(orderService.queryShop(groupID, shopID),
                object: BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // This cast is outside the reporting try in handleResult.
                        handleResult(model as QueryShopResponse)
                    }

                    private fun handleResult(result: QueryShopResponse) {
                        try {
                            view.showShop(result)
                        } catch (e: Exception) {
                            // Only exceptions thrown by showShop are caught; the request is
                            // rebuilt from groupID and shopID.
                            ErrorReporter.reportError("/shopapi/queryShop.svc", QueryShopReq(groupID, shopID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
