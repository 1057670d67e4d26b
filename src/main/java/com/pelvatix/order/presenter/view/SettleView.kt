/*
 * View contract whose one callback receives a NewSettle value.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.provider.common.data.NewSettle

interface SettleView : BaseView {
    fun showSettle(response: NewSettle)
}
