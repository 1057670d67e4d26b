/*
 * View contract holding two Boolean setters, setFlagA and setFlagB, each set separately.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface OptionPairView : BaseView {
    fun setFlagA(flag: Boolean)

    fun setFlagB(flag: Boolean)
}
