/*
 * View contract whose one callback receives a WithdrawNoticeNew to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.provider.common.data.WithdrawNoticeNew

interface WithdrawNoticeView : BaseView {
    fun showWithdrawNotice(response: WithdrawNoticeNew)
}
