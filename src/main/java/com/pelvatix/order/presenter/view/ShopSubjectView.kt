/*
 * View contract that shows shop subjects and also receives a Boolean outcome.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse

interface ShopSubjectView : BaseView {
    fun showShopSubjects(response: ShopSubjectQueryResponse)
    fun onResult(result : Boolean)
}
