/*
 * View contract whose single callback receives a QueryCustomerInfosResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse

interface CustomerInfoView : BaseView {
    fun showCustomers(response: QueryCustomerInfosResponse)
}
