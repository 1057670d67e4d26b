/*
 * Receives an upload result and shop department lists, plus separate loading, enabled and visible
 * flags for the upload.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse

interface UploadDepartmentView : BaseView {
    fun showUploadResult(response: AppUploadResponse)

    /**
     * Implementers must accept a null shop id alongside the departments.
     */
    fun showDepartmentsForShop(response: QueryShopDepartmentResponse, shopId: String?)

    fun setUploadLoading(loading: Boolean)

    fun setUploadEnabled(enabled: Boolean)

    fun setUploadVisible(visible: Boolean)
}
