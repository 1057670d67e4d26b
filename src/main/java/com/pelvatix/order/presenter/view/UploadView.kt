/*
 * View contract for an upload response, an AreaModel and a Boolean result, each delivered through
 * a separate callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse

interface UploadView : BaseView {
    fun showUpload(response: AppUploadResponse)

    fun showArea(response: AreaModel)

    fun onResult(result : Boolean)
}
