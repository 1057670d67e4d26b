/*
 * Declares the same two callbacks as AuditDocumentView: the upload response and the
 * SumbitAuditDocumentRes from submitting the audit document.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes

interface AuditSubmitView : BaseView {

    fun showUploadResult(appUploadResponse: AppUploadResponse)

    fun showAuditSubmitResult(sumbitAuditDocumentRes: SumbitAuditDocumentRes)
}
