/*
 * Declares visibility and enabled flags only, each set by its own call.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface SwitchView : BaseView {
    fun setVisible(visible: Boolean)

    fun setEnabled(enabled: Boolean)
}
