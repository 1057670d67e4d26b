/*
 * Two separate callbacks, one for the ReportSettle data and one for a bare RealNameDocument
 * without a status flag.
 */
package com.pelvatix.user.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle

interface RealNameSettleView : BaseView {

    fun showReportSettle(reportSettle: ReportSettle)

    fun showRealNameDocument(document: RealNameDocument)
}
