/*
 * View contract for three results, an AreaModel from the base module's protocol package, a
 * register query response and a submit response, each with its own callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.data.protocol.response.SubmitResponse

interface RegisterView : BaseView {
    fun showArea(response: AreaModel)

    fun showRegisterQuery(response: RegisterQueryResponse)

    fun showSubmit(response: SubmitResponse)
}
