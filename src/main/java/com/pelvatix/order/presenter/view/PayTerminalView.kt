/*
 * A single callback for a view that receives the pay terminal result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.NewPayTerminal

interface PayTerminalView : BaseView {
    fun showPayTerminal(response: NewPayTerminal)
}
