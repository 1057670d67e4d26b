/*
 * View contract for count and histogram reports. Both callbacks also take the Int type, cardType
 * and cardNo, and the histogram callback adds an Int digit.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes
import com.pelvatix.order.data.protocol.response.ReportQueryHistogramRes

interface ReportView : BaseView {
    fun showCountReport(response: ReportQueryCountRes, type: Int, cardType: String, cardNo: String)

    fun showHistogramReport(response: ReportQueryHistogramRes, type: Int, cardType: String, cardNo: String, digit: Int)
}
