/*
 * Declares the same two callbacks as IdCardView: one for an upload response, one for the
 * recognized ID card.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard

interface IdCardUploadView : BaseView {

    fun showUploadResult(appUploadReponse: AppUploadResponse)

    fun showIdCard(ocrIDCard: OcrIDCard)
}
