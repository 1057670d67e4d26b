/*
 * Receives upload results and shop department lists, with loading, enabled and visible flags; its
 * members match UploadDepartmentView one for one.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse

interface UploadDepartmentAltView : BaseView {
    fun showUploadResult(response: AppUploadResponse)

    /**
     * The shop id is nullable and is passed together with the department list.
     */
    fun showDepartmentsForShop(response: QueryShopDepartmentResponse, shopId: String?)

    fun setUploadLoading(loading: Boolean)

    fun setUploadEnabled(enabled: Boolean)

    fun setUploadVisible(visible: Boolean)
}
