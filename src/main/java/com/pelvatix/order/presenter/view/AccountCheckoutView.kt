/*
 * Declares three callbacks through which an implementer of this BaseView receives
 * checkout-by-employee, group account and open-account results.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse

interface AccountCheckoutView : BaseView {
    fun showCheckoutByEmployees(response: GetShopCheckoutByEmployeesResponse)

    fun showGroupAccounts(response: SelectGroupAccountsResponse)

    /**
     * Two non-null strings come before the open-account result in the triple.
     */
    fun showOpenAccount(result: Triple<String, String, QueryOpenAccountRes>)
}
