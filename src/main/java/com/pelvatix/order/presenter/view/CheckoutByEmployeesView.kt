/*
 * View contract with one callback that receives a GetShopCheckoutByEmployeesResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse

interface CheckoutByEmployeesView:BaseView {

    fun showCheckoutByEmployees(response : GetShopCheckoutByEmployeesResponse)
}
