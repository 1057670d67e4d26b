/*
 * View contract receiving a Boolean outcome together with a message string.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface MessageResultView : BaseView {
    fun onResultMessage(result: Boolean, message: String)
}
