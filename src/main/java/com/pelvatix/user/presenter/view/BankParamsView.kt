/*
 * Receives the BankParamsResponse that a bank parameter query returns, through one callback.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.BankParamsResponse

interface BankParamsView : BaseView {

    fun showBankParams(bankParams: BankParamsResponse)
}
