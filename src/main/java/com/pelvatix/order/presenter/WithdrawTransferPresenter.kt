/*
 * Loads a page of withdraw-transfer records and shows it with showWithdrawTransferList. Any
 * exception the view throws is reported along with the paging arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.WithdrawTransferListReq
import com.pelvatix.order.presenter.view.WithdrawTransferView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class WithdrawTransferPresenter : BasePresenter<WithdrawTransferView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * pageNo and pageSize are required ints. status and lastId may be null and are forwarded
     * unchanged to queryWithdrawTransferList.
     */
    fun queryWithdrawTransferList(pageNo: Int, pageSize: Int, status: Int?, lastId: Long?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryWithdrawTransferList(pageNo, pageSize, status, lastId)
                .subscribeWithLifecycle(object : BaseObserver<Pair<WithdrawTransferListResNew, Boolean>>(getView()) {
                    override fun onNext(t: Pair<WithdrawTransferListResNew, Boolean>) {
                        try {
                            getView().showWithdrawTransferList(t)
                        } catch (e: Exception) {
                            val req = WithdrawTransferListReq(pageNo, pageSize, status, lastId)
                            ErrorReporter.reportError("/getWithdrawTransferList", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }
}
