/*
 * Shows the per-channel breakdown of either trade or refund statistics from a report passed in at
 * navigation time. The separate injector fills the time, type and report fields from intent
 * extras, and onCreate reads them once. Type "1" uses the summary's pay totals and paymentList;
 * type "2" uses the refund totals and refundList. Either list is copied into StatisticsData rows,
 * so one inner adapter and one row layout serve both cases. For each row the adapter picks an icon
 * by payment channel and fills in the percent, progress, count and amount.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes
import com.pelvatix.order.data.protocol.response.StatisticsData
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopFoodPresenter3
import com.pelvatix.order.presenter.view.TenthStubView
import kotlinx.android.synthetic.main.activity_statistics_detail.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/statistics_detail")
class StatisticsDetailActivity : BaseMvpActivity<ShopFoodPresenter3>(), TenthStubView {
    /**
     * The "" defaults hold only until injection. A missing string extra then leaves these null,
     * which the null-safe checks below handle.
     */
    @Autowired(name = "time")
    @JvmField
    var time: String? = ""

    @Autowired(name = "trade_refund_type")
    @JvmField
    var tradeRefundType: String? = ""

    @Autowired(name = "report_query_count")
    @JvmField
    var reportQueryCount: ReportQueryCountRes? = null

    private var adapter: BaseAdapter? = null

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceModule(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics_detail)
        // The header title is cleared, and the time text is set only when a non-empty time was
        // passed.
        mHeaderBar.setTitleText("")
        time?.let {
            if (!it.isEmpty()) {
                mTime.text = it
            }
        }
        // Any type other than "1" or "2" leaves the totals, titles and list as the layout defines
        // them.
        if (tradeRefundType == "1") {
            mTradeSumTitle.text = ""
            mTradeSumCountTitle.text = ""
            mTitleTv.text = ""
            mSubTitleTv.visibility = View.VISIBLE
            reportQueryCount?.let {
                it.chartData?.let {
                    it.summary?.let {
                        it.payAmount?.let {
                            // An empty amount is read as "0", so the BigDecimal constructor gets a
                            // number rather than an empty string.
                            if (BigDecimal(it.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                                mTradeSum.text = CommonUtils.formatMoney(it)
                            } else {
                                mTradeSum.text = CommonUtils.formatMoney("$it")
                            }
                        }
                        it.payCount?.let {
                            mTradeSumCount.text = it
                        }
                    }
                }
                // Rows are built only when reportQueryCount is present. A missing chartData or
                // list still produces an adapter over an empty list.
                val dataList: MutableList<StatisticsData> = mutableListOf()
                it.chartData?.let {
                    it.paymentList?.let {
                        for (payment in it) {
                            try {
                                // A payment entry whose conversion throws is dropped, and the loop
                                // continues with the next one.
                                dataList.add(StatisticsData(payWayType = payment.payWayType, tradeAmount = payment.tradeAmount, tradeCount = payment.tradeCount, percentage = payment.percentage))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // The adapter is created here and assigned to mListView and is not rebuilt later,
                // so the list reflects the extras as they were at creation.
                adapter = StatisticsDataAdapter(this, dataList, R.layout.item_report_receipt_list)
                mListView.adapter = adapter
            }
        } else if (tradeRefundType == "2") {
            mTradeSumTitle.text = ""
            mTradeSumCountTitle.text = ""
            mTitleTv.text = ""
            // Refunds hide the subtitle that the trade view shows.
            mSubTitleTv.visibility = View.GONE
            reportQueryCount?.let {
                it.chartData?.let {
                    it.summary?.let {
                        it.refundAmount?.let {
                            if (BigDecimal(it.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                                mTradeSum.text = CommonUtils.formatMoney(it)
                            } else {
                                mTradeSum.text = CommonUtils.formatMoney(it)
                            }
                        }
                        it.refundCount?.let {
                            mTradeSumCount.text = it
                        }
                    }
                }
                val dataList: MutableList<StatisticsData> = mutableListOf()
                it.chartData?.let {
                    it.refundList?.let {
                        for (refund in it) {
                            try {
                                dataList.add(StatisticsData(payWayType = refund.payWayType, tradeAmount = refund.tradeAmount, tradeCount = refund.tradeCount, percentage = refund.percentage))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                adapter = StatisticsDataAdapter(this, dataList, R.layout.item_report_receipt_list)
                mListView.adapter = adapter
            }
        }
    }

    /**
     * Binds one StatisticsData to each row of item_report_receipt_list. convert is called with the
     * row's holder, item and position.
     */
    inner class StatisticsDataAdapter(context: Context, datas: MutableList<StatisticsData>, layoutID: Int) : BaseListAdapter<StatisticsData>(context, datas, layoutID) {
        override fun convert(holder: ViewHolder, result: StatisticsData, position: Int) {
            result.payWayType?.let {
                if (!it.isEmpty()) {
                    // The checks run in order, so a type containing both "ALIPAY" and "UNION" gets
                    // the Alipay icon. A null or empty type leaves the name and icon views
                    // untouched.
                    if (it.contains("ALIPAY")) {
                        holder.setText2(R.id.mShopNameTv, "")
                        holder.setImageResource2(R.id.mReceiptIconIv, R.drawable.report_zfb)
                    } else if (it.contains("WEIXIN")) {
                        holder.setText2(R.id.mShopNameTv, "")
                        holder.setImageResource2(R.id.mReceiptIconIv, R.drawable.report_wx)
                    } else if (it.contains("UNION")) {
                        holder.setText2(R.id.mShopNameTv, "")
                        holder.setImageResource2(R.id.mReceiptIconIv, R.drawable.report_yl)
                    } else {
                        holder.setText2(R.id.mShopNameTv, "")
                        holder.setImageResource2(R.id.mReceiptIconIv, R.drawable.report_other)
                    }
                }
            }

            if (!result.percentage.isNullOrEmpty()) {
                holder.setText2(R.id.mPercentTv, result.percentage + "%")
                // Progress drops the fraction: "37.8" becomes 37.8f and then 37. Without a
                // percentage only the text is cleared, and the bar is left as it was.
                val data = result.percentage!!.toFloat()
                val mProgress: ProgressBar = holder.findView(R.id.mProgress) as ProgressBar
                mProgress.progress = data.toInt()
            } else {
                holder.setText2(R.id.mPercentTv, "")
            }
            if (!result.tradeCount.isNullOrEmpty()) {
                // A count of "12" shows as "(12".
                holder.setText2(R.id.mSumCountTv, "(${result.tradeCount}" + "")
            } else {
                holder.setText2(R.id.mSumCountTv, "")
            }

            // priceTemp stays empty when tradeAmount is null or empty, and the comparison below
            // then reads it as "0".
            var priceTemp = ""
            result.tradeAmount?.let {
                if (!it.isEmpty()) {
                    priceTemp = it
                }
            }

            var mNum: String? = null
            if (BigDecimal(priceTemp.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                mNum = CommonUtils.formatMoney(priceTemp)
            } else {
                mNum = CommonUtils.formatMoney("$priceTemp")
            }
            holder.setText2(R.id.mSumPriceTv, mNum)

        }
    }

}
