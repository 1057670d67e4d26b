/*
 * Receives area query results, plus loading, empty and error flags that are each set by a separate
 * call.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse

interface AreaToggleView : BaseView {
    fun showAreas(response: QueryGroupbyAreaResponse)

    fun setAreaLoading(loading: Boolean)

    fun setAreaEmpty(empty: Boolean)

    fun setAreaError(error: Boolean)
}
