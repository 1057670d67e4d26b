/*
 * Each tab tap runs load, which works out the date range and its label and then sends two queries
 * for it. showCountReport fills the totals and keeps the response in countReport;
 * showHistogramReport replaces the list adapter with one row per hour or day. The payment and
 * refund rows pass the kept report and the label to the detail screen, so they do nothing until a
 * count response has arrived. onCreate wires the two tabs and the two rows, then loads today.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes
import com.pelvatix.order.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ReportPresenter
import com.pelvatix.order.presenter.view.ReportView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_report.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 收款报表: the current shop's receipts of today (by hour) or of the last 7 days (by day): the
 * totals, the amount of each hour or day, and the payments and refunds, each of which opens
 * /hualalapay_order/statistics_detail.
 */
@Route(path = "/hualalapay_order/report")
class ReportActivity : BaseMvpActivity<ReportPresenter>(), ReportView {

    /**
     * Null until the first count response; openDetail returns without navigating while it is.
     */
    private var countReport: ReportQueryCountRes? = null
    /**
     * Label of the range last loaded, shown in mTimeTv and passed to the detail screen.
     */
    private var timeText = ""

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        mTodayTv.setOnClickListener { load(0) }
        // 6 days back plus today makes 7 days.
        mWeekTv.setOnClickListener { load(6) }
        // trade_refund_type "1" for the payment row, "2" for the refund row.
        mPayLL.setOnClickListener { openDetail("1") }
        mRefundLL.setOnClickListener { openDetail("2") }
        load(0)
    }

    /** daysBack 0: today, hour by hour (time unit 1); otherwise that many days back to today, day by day (time unit 2). */
    private fun load(daysBack: Int) {
        mTodayTv.isSelected = daysBack == 0
        mWeekTv.isSelected = daysBack != 0
        val start = Calendar.getInstance()
        start.add(Calendar.DAY_OF_MONTH, -daysBack)
        // SimpleDateFormat uses the device's default time zone, so the day boundaries are local.
        val day = SimpleDateFormat("yyyyMMdd")
        val startTime = day.format(start.time) + "000000"
        // The range runs from 000000 on the start day to 235959 today, as yyyyMMddHHmmss; daysBack
        // 0 gives a single day.
        val endTime = day.format(Calendar.getInstance().time) + "235959"
        val shown = SimpleDateFormat("yyyy/MM/dd")
        // The label is one date for today, or the start and end dates joined by " - " for the
        // week.
        timeText = if (daysBack == 0) shown.format(start.time) else shown.format(start.time) + " - " + shown.format(Calendar.getInstance().time)
        mTimeTv.text = timeText

        val groupID = PrefsStore.getInt("groupID")
        // A missing or non-numeric shop id gives null, which is still sent.
        val shopID = PrefsStore.getString("shopId").toIntOrNull()
        val timeUnit = if (daysBack == 0) 1 else 2
        // Both queries share one range; the count reply fills the totals, the histogram reply the
        // list.
        mPresenter.queryCount(groupID, shopID, startTime, endTime, timeUnit)
        mPresenter.queryHistogram(groupID, shopID, startTime, endTime, timeUnit)
    }

    private fun openDetail(tradeRefundType: String) {
        val report = countReport ?: return
        ARouter.getInstance().build("/hualalapay_order/statistics_detail")
                .withString("time", timeText)
                .withString("trade_refund_type", tradeRefundType)
                .withSerializable("report_query_count", report)
                .navigation()
    }

    override fun showCountReport(response: ReportQueryCountRes, type: Int, cardType: String, cardNo: String) {
        countReport = response
        val summary = response.chartData?.summary
        // Fields missing from the summary show as "0.00" amounts and "0" counts.
        mTotalAmountTv.text = summary?.totalAmount ?: "0.00"
        mFeeAmountTv.text = "手续费 ${summary?.feeAmount ?: "0.00"}"
        mPayAmountTv.text = summary?.payAmount ?: "0.00"
        mPayCountTv.text = "${summary?.payCount ?: "0"}笔"
        mRefundAmountTv.text = summary?.refundAmount ?: "0.00"
        mRefundCountTv.text = "${summary?.refundCount ?: "0"}笔"
    }

    override fun showHistogramReport(response: ReportQueryHistogramRes, type: Int, cardType: String, cardNo: String, digit: Int) {
        // A null histogram list shows an empty list; each reply replaces the whole adapter.
        mHistogramLv.adapter = HistogramAdapter(response.histograms ?: emptyList())
    }

    /** One row per hour (yyyyMMddHH) or day (yyyyMMdd) of the range, with its amount. */
    private inner class HistogramAdapter(rows: List<ReportQueryHistogramRes.Histograms>) :
            BaseListAdapter<ReportQueryHistogramRes.Histograms>(this, rows, R.layout.item_report_histogram) {
        override fun convert(holder: ViewHolder, item: ReportQueryHistogramRes.Histograms, position: Int) {
            val time = item.orderTime ?: ""
            // Only the length picks the format: 10 characters (yyyyMMddHH) show the hour as
            // "HH:00", 8 characters (yyyyMMdd) show "MM/dd", and any other length appears as is.
            holder.setText2(R.id.mTimeTv, when (time.length) {
                10 -> "${time.substring(8, 10)}:00"
                8 -> "${time.substring(4, 6)}/${time.substring(6, 8)}"
                else -> time
            })
            holder.setText2(R.id.mMoneyTv, "¥${item.orderAmount ?: "0.00"}")
        }
    }
}
