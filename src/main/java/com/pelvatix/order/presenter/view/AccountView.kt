/*
 * View contract with three display callbacks: employee checkout results, group accounts, and an
 * open-account result that arrives wrapped in a Triple together with two strings.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse

interface AccountView : BaseView {
    fun showCheckout(response: GetShopCheckoutByEmployeesResponse)

    fun showGroupAccounts(response: SelectGroupAccountsResponse)

    fun showOpenAccount(triple: Triple<String,String,QueryOpenAccountRes>)
}
