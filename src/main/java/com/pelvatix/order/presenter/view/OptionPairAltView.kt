/*
 * View contract with two independent Boolean setters, setFlagA and setFlagB.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface OptionPairAltView : BaseView {
    fun setFlagA(flag: Boolean)

    fun setFlagB(flag: Boolean)
}
