/*
 * Declares the same upload and bank lookup callbacks as BankAccountView, for a screen that needs
 * both results.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse

interface BankInfoUploadView : BaseView {

    fun showUploadResult(appUploadReponse: AppUploadResponse)

    fun showBankInfo(bankInfoResponse: BankInfoResponse)
}
