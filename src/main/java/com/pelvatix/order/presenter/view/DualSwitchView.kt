/*
 * Declares only a visibility flag and an enabled flag, with no data callbacks beyond BaseView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface DualSwitchView : BaseView {
    fun setVisible(visible: Boolean)

    fun setEnabled(enabled: Boolean)
}
