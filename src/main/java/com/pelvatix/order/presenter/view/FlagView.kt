/*
 * View contract that receives one Boolean outcome through onResult.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface FlagView : BaseView {
    fun onResult(result : Boolean)
}
