/*
 * View contract that shows an upload response and receives a Boolean result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse

interface UploadFlagView : BaseView {
    fun showUpload(response: AppUploadResponse)

    fun onResult(result : Boolean)
}
