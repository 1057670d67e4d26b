/*
 * View contract with one callback that takes a QueryTableResponse as tables.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryTableResponse

interface TableView : BaseView {
    fun showTables(response: QueryTableResponse)
}
