/*
 * A single callback for a view that shows the queried CRM save-money sets.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryCrmSaveMoneySetsNewResponse

interface CrmSaveMoneyView : BaseView {
    fun showSaveMoneySets(response: QueryCrmSaveMoneySetsNewResponse)
}
