/*
 * Declares no members, so implementers get only the BaseView contract.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView

interface ReportView2 : BaseView {
}
