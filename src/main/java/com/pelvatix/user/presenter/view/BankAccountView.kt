/*
 * BankInfoPresenter2 drives this view, calling showUploadResult after a file upload and
 * showBankInfo after a bank account lookup.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse

interface BankAccountView : BaseView {

    fun showUploadResult(appUploadReponse: AppUploadResponse)

    fun showBankInfo(bankInfoResponse: BankInfoResponse)
}
