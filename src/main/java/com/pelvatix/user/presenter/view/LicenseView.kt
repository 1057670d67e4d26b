/*
 * Callbacks for a screen that uploads a license image and then shows the OcrLicense recognition
 * result.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrLicense

interface LicenseView : BaseView {

    fun showUploadResult(appUploadReponse: AppUploadResponse)

    fun showLicense(ocrLicense: OcrLicense)
}
