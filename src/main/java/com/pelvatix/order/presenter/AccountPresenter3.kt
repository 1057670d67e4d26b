/*
 * Fetches pages of group accounts, shop checkout data by employee and open-account state from
 * OrderApiService, and hands each result to an AccountView. Each method takes the same path. It
 * returns quietly if checkNetwork() is false, then subscribes to the service call through
 * subscribeWithLifecycle with lifecycleProvider, and passes the response to one view method in
 * onNext. The first two methods also call showLoading before subscribing. Any exception thrown
 * while the view handles a result is caught in onNext and sent to ErrorReporter, along with an
 * endpoint path and a request rebuilt from the method's own arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.order.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.order.presenter.view.AccountView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.QueryOpenAccountData
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class AccountPresenter3 : BasePresenter<AccountView>() {

    /**
     * Filled by injection; because it is lateinit, calling any query method before injection
     * throws instead of reaching the service.
     */
    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * groupId may be null. pageNo and pageSize pass through unchanged, so asking for page 2 with
     * size 20 sends exactly 2 and 20.
     */
    fun selectGroupAccounts(groupId: String?,
                            pageNo: Int,
                            pageSize: Int) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.querySelectGroupAccounts(groupId, pageNo, pageSize)
                .subscribeWithLifecycle(object : BaseObserver<SelectGroupAccountsResponse>(view) {

                    override fun onNext(result: SelectGroupAccountsResponse) {
                        try {
                            view.showGroupAccounts(result)
                        } catch (e: Exception) {
                            // The exception is reported here and not rethrown, so a failure in
                            // showGroupAccounts never reaches the observer's own error handling.
                            ErrorReporter.reportError("/account/selectGroupAccounts.svc",
                                    SelectGroupAccountsReq(groupId, pageNo, pageSize).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

    /**
     * employeeNo and checkoutDate may be null and are forwarded as given to
     * queryShopCheckoutByEmployees.
     */
    fun queryShopCheckout(groupId: String,
                          shopId: String,
                          employeeNo: String?,
                          checkoutDate: String?) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.queryShopCheckoutByEmployees(groupId, shopId, employeeNo, checkoutDate)
                .subscribeWithLifecycle(object : BaseObserver<GetShopCheckoutByEmployeesResponse>(view) {

                    override fun onNext(result: GetShopCheckoutByEmployeesResponse) {
                        try {
                            view.showCheckout(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/account/selectGroupAccounts.svc",
                                    GetShopCheckoutByEmployeesReq(groupId, shopId, null, checkoutDate)
                                            .toString(), e)
                        }
                    }

                }, lifecycleProvider)

    }

    fun queryOpenAccount(groupId: String, shopId: String) {
        if(!checkNetwork()){
            return
        }
        // Unlike the other two queries, this one shows no loading state before the call. The
        // Triple of two strings and a QueryOpenAccountRes goes whole to showOpenAccount.
        orderService.queryOpenAccount(groupId, shopId)
                .subscribeWithLifecycle(object : BaseObserver<Triple<String, String, QueryOpenAccountRes>>(view) {

                    override fun onNext(result: Triple<String, String, QueryOpenAccountRes>) {
                        try{
                            view.showOpenAccount(result)
                        }catch (e: Exception){
                            ErrorReporter.reportError("/account/queryOpenAccount.svc", QueryOpenAccountData(groupId, shopId).toString(), e)
                        }
                    }

                }, lifecycleProvider )

    }

}
