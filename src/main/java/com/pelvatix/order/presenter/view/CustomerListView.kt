/*
 * View contract with one callback taking a QueryCustomerInfosResponse to show.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse

interface CustomerListView : BaseView {
    fun showCustomers(response: QueryCustomerInfosResponse)
}
