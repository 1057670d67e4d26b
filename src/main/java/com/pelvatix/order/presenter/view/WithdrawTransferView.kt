/*
 * Receives a withdraw transfer list, typed from the base package, paired with a boolean flag.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.mvp.BaseView

interface WithdrawTransferView : BaseView {
    fun showWithdrawTransferList(result: Pair<WithdrawTransferListResNew, Boolean>)
}
