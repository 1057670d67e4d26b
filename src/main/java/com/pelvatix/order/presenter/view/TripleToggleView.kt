/*
 * Declares three enabled flags, one for each position, each set by its own call.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface TripleToggleView : BaseView {
    fun setFirstEnabled(enabled: Boolean)

    fun setSecondEnabled(enabled: Boolean)

    fun setThirdEnabled(enabled: Boolean)
}
