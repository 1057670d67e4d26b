/*
 * Declares visibility and enabled flags, plus a combined setter that passes both in one call.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface FlagView2 : BaseView {
    fun setVisible(visible: Boolean)

    fun setVisibleAndEnabled(visible: Boolean, enabled: Boolean)

    fun setEnabled(enabled: Boolean)
}
