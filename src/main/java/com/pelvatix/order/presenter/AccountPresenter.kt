/*
 * Loads account data for an AccountCheckoutView: group accounts, employee checkout shifts and the
 * shift of the person opening an order. All three request methods follow the same order. Each
 * returns early when checkNetwork() fails, then shows the loading state, calls the matching
 * OrderApiService query, and hands an observer plus lifecycleProvider to execute. The result
 * arrives in onNext, which passes it to one view method. Any exception thrown there is caught and
 * sent to ErrorReporter with an endpoint path and a request object rebuilt from the method's
 * arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.order.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.order.presenter.view.AccountCheckoutView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.QueryOpenAccountData
import com.kotlin.base.util.ErrorReporter

class AccountPresenter : BasePresenter<AccountCheckoutView>() {
    /**
     * Must be assigned before any request method runs, because reading a lateinit property that
     * was never set throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * 查询账号信息
     */
    fun selectGroupAccounts(groupID: String?, employeeStatus: Int, InternStatus: Int) {
        // Returning here skips both the loading state and the request, so the view gets no
        // callback at all for this call.
        if (!checkNetwork()) return
        view.showLoading()
        orderService.querySelectGroupAccounts(groupID, employeeStatus, InternStatus).execute(object : BaseObserver<SelectGroupAccountsResponse>(view) {
            override fun onNext(result: SelectGroupAccountsResponse) {
                try {
                    view.showGroupAccounts(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/account/selectGroupAccounts.svc", SelectGroupAccountsReq(groupID, employeeStatus, InternStatus).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 查詢班次
     */
    fun queryShopCheckoutByEmployees(groupID: String, shopID: String, employeeID: String?, endReportDate: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryShopCheckoutByEmployees(groupID, shopID, employeeID, endReportDate).execute(object : BaseObserver<GetShopCheckoutByEmployeesResponse>(view) {
            override fun onNext(result: GetShopCheckoutByEmployeesResponse) {
                try {
                    view.showCheckoutByEmployees(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/account/selectGroupAccounts.svc", GetShopCheckoutByEmployeesReq(groupID, shopID, null, endReportDate).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 檢查开单人班次
     */
    fun queryOpenAccount(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The response type is a Triple of two strings and a QueryOpenAccountRes, and
        // showOpenAccount receives that Triple as is.
        orderService.queryOpenAccount(groupID, shopID).execute(object : BaseObserver<Triple<String, String, QueryOpenAccountRes>>(view) {
            override fun onNext(result: Triple<String, String, QueryOpenAccountRes>) {
                try {
                    view.showOpenAccount(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/account/queryOpenAccount.svc", QueryOpenAccountData(groupID, shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
