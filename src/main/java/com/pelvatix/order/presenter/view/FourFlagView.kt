/*
 * View contract with four independent Boolean setters, setFlagA through setFlagD.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface FourFlagView : BaseView {
    fun setFlagA(flag: Boolean)

    fun setFlagB(flag: Boolean)

    fun setFlagC(flag: Boolean)

    fun setFlagD(flag: Boolean)
}
