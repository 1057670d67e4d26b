/*
 * View contract with one callback that receives a QueryAddressesResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryAddressesResponse

interface AddressView : BaseView {
    fun showAddresses(response: QueryAddressesResponse)
}
