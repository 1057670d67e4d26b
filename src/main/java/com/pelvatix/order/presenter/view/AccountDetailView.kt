/*
 * View contract whose only callback takes an AccountDetailResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AccountDetailResponse

interface AccountDetailView : BaseView {
    fun showAccountDetail(response: AccountDetailResponse)
}
