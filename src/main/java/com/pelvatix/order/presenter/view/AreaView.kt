/*
 * A single callback for a view that only displays area query results.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse

interface AreaView : BaseView {
    fun showAreas(response: QueryGroupbyAreaResponse)
}
