/*
 * IdCardPresenter calls showUploadResult after uploading a file and showIdCard after recognizing
 * an ID card image.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard

interface IdCardView : BaseView {

    fun showUploadResult(appUploadReponse: AppUploadResponse)

    fun showIdCard(ocrIDCard: OcrIDCard)
}
