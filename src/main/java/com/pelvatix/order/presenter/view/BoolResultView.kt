/*
 * View contract that receives a single Boolean outcome through onResult.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface BoolResultView : BaseView {
    fun onResult(result : Boolean)
}
