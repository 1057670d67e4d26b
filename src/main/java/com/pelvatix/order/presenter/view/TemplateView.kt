/*
 * View contract that shows a template list and also receives a Boolean result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.TemplateListResponse

interface TemplateView : BaseView {
    fun showTemplates(response: TemplateListResponse)
    fun onResult(result : Boolean)
}
