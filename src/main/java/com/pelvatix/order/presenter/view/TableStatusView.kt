/*
 * View contract whose one callback receives a QueryTableResponse as table status.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryTableResponse

interface TableStatusView : BaseView {
    fun showTableStatus(response: QueryTableResponse)
}
