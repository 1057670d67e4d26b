/*
 * View contract that shows an ActivateResponse and also takes a separate onComplete signal.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.ActivateResponse

interface ActivateView : BaseView {
    fun showActivate(response: ActivateResponse)

    fun onComplete()
}
