/*
 * View contract whose one callback receives a QueryShopDepartmentResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse

interface DepartmentView : BaseView {
    fun showDepartments(response: QueryShopDepartmentResponse)
}
