/*
 * Reads and writes shop parameters through OrderApiService for ShopParamsView. queryOneShopParams
 * shows loading and hands the response to showShopParams, reporting any exception from that view
 * call. updateShopParams sends one record and does nothing with the Boolean it gets back.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.presenter.view.ShopParamsView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ShopParamsPresenter : BasePresenter<ShopParamsView>() {
    @Inject lateinit var orderService: OrderApiService

    fun queryOneShopParams(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryOneShopParams(groupID, shopID)
                .subscribeWithLifecycle(object : BaseObserver<QueryOneShopParamsResponse>(getView()) {
                    override fun onNext(t: QueryOneShopParamsResponse) {
                        try {
                            getView().showShopParams(t)
                        } catch (e: Exception) {
                            // The report uses ShopSubjectQueryReq built from groupID and shopID,
                            // the only arguments the query takes.
                            val req = ShopSubjectQueryReq(groupID, shopID)
                            ErrorReporter.reportError("/shopapi/queryOneShopParams.svc", req.toString(), e)
                        }
                    }
                }, hideLoading())
    }

    fun updateShopParams(groupID: String, shopID: String, recordId: String?, recordName: String?, recordType: String?, recordValue: String?) {
        if (!checkNetwork()) return
        // recordId, recordName, recordType and recordValue may each be null and go to
        // saveShopRecord unchanged. Nothing is shown to the view on success.
        orderService.saveShopRecord(groupID, shopID, recordId, recordName, recordType, recordValue)
                .subscribeWithLifecycle(object : BaseObserver<Boolean>(getView()) {
                    override fun onNext(t: Boolean) {
                        // The result is not used.
                    }
                }, hideLoading())
    }
}
