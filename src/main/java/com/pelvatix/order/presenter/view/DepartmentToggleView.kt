/*
 * Receives shop department results and three flags for loading, empty and error, each set on its
 * own, in the same shape as AreaToggleView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse

interface DepartmentToggleView : BaseView {
    fun showDepartments(response: QueryShopDepartmentResponse)

    fun setDepartmentLoading(loading: Boolean)

    fun setDepartmentEmpty(empty: Boolean)

    fun setDepartmentError(error: Boolean)
}
