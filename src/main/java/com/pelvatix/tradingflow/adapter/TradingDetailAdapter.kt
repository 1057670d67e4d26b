/*
 * Binds trading-flow rows (one TradingDetailInfo per row) into a paged list, grouping them by
 * calendar day. Per-day totals are kept in a separate TransCountList list. During binding, each
 * row looks up the entry whose transDate matches its own formatted day. A row shows the date title
 * and that day's totals only when its day differs from the previous row's, or when it is the first
 * row. Callers should supply the totals before rows are bound, because binding reads them
 * directly.
 */
package com.pelvatix.tradingflow.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TradingDetailNew.TradingDetailInfo
import com.pelvatix.order.data.protocol.response.TradingDetailNew.TransCountList
import org.jetbrains.anko.textColor
import java.math.BigDecimal

class TradingDetailAdapter(context: Context) : PagerListAdapter<TradingDetailInfo>(context) {
    /**
     * Returned by getItemViewType when a row shares its day with the row above, and also as the
     * fallback for the first row, missing times or errors.
     */
    private val headerViewType = 1
    /**
     * Returned only when a row's formatted day differs from the previous row's day.
     */
    private var normalViewType = 0
    /**
     * Matched by transDate string against each row's formatted creation day in bindItemView.
     */
    private var transCountList: MutableList<TransCountList> = mutableListOf()

    /**
     * 设置交易流水每日总统计列表
     */

    fun setTransCountList(moneyList: MutableList<TransCountList>) {
        // Stores the caller's list itself rather than a copy, so a later addTransCountList also
        // appends to the list the caller passed in.
        transCountList = moneyList
    }
    /**
     * 添加交易流水每日总统计列表
     */
    fun addTransCountList(moneyList: List<TransCountList>) {
        transCountList.addAll(moneyList)
    }

    /**
     * 获取交易流水每日总统计列表
     */
    fun getTransCountList(): List<TransCountList> {
        return transCountList
    }

    /**
     * Every position inflates the same layout whatever getItemViewType returns; bindItemView shows
     * or hides the date title instead.
     */
    override fun getItemLayout(position: Int): Int {
        return R.layout.card_trading_flow_item
    }
    /**
    * 是相同日期 pos>0
    */
    override fun getItemViewType(position: Int): Int {
        // Example: if rows 3 and 4 fall on the same formatted day, row 4 gets 1; if row 4 starts a
        // new day, it gets 0. Row 0 never compares and falls through to 1.
        try{
            val tradingFlowObj = getDataItem(position) as TradingDetailInfo
            tradingFlowObj.transCreateTime?.let {
                val trandingFlowTime = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                if(position>0){
                  getDataItem(position-1)?.let {
                      (getDataItem(position-1) as TradingDetailInfo).transCreateTime?.let {pastTime->
                        val pastTradingFlowTime = CommonUtils.formatTimestampSeconds(pastTime.toLong().toString(), "")
                        return if(pastTradingFlowTime == trandingFlowTime){
                             headerViewType
                        }else
                            normalViewType
                      }
                  }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Reached for position 0, a null creation time on either row, or a caught exception.
        return headerViewType
    }
    override fun bindItemView(position: Int, convertView: View, parent: ViewGroup): View {
        // Reuses the holder cached in the view's tag, so the findViewById lookups run only once
        // per recycled view.
        val holder = (convertView.tag as TradingDetailAdapter.ViewHolder?) ?: ViewHolder(convertView).also {
            convertView.tag = it
        }
        try {
            getDataItem(position)?.let{
                val tardingFlowObj = getDataItem(position) as TradingDetailInfo
                tardingFlowObj.transCreateTime?.let {

                    val trandingFlowTime = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                    // Cleared first so that a recycled view whose day has no totals entry does not
                    // keep the previous row's summary.
                    holder.dateDetailText.text = ""
                    // Every entry is scanned; if several match the same day, the last one's text
                    // wins.
                    transCountList.forEach {
                        if(it.transDate.toString() == trandingFlowTime){
                            val outTransAmount = it.outTransAmount
                            val outTransAmountFormat = if (outTransAmount.isNullOrEmpty()) {
                                CommonUtils.formatMoney(outTransAmount)
                            } else {
                                // Values of 1 or more go through formatTwoDecimals, and smaller
                                // values through formatMoney. For example, "12.3" takes the first
                                // branch and "0.5" the second. A non-numeric string makes
                                // BigDecimal throw, and the catch at the end of the method stops
                                // binding the row.
                                if (BigDecimal(outTransAmount).compareTo(BigDecimal("1")) >= 0) {
                                    CommonUtils.formatTwoDecimals(outTransAmount)
                                } else {
                                    CommonUtils.formatMoney(outTransAmount)
                                }
                            }

                            val inTransAmount = it.inTransAmount
                            val inTransAmountFormat = if (inTransAmount.isNullOrEmpty()) {
                                CommonUtils.formatMoney(inTransAmount)
                            } else if(BigDecimal(inTransAmount).compareTo(BigDecimal("1"))>=0) {
                                CommonUtils.formatTwoDecimals(inTransAmount)
                            } else {
                                CommonUtils.formatMoney(inTransAmount)
                            }

                            //实收抽成
                            val transSalesCommission = it.transSalesCommission
                            val transSalesCommissionFormat = if (transSalesCommission.isNullOrEmpty()) {
                                CommonUtils.formatMoney(transSalesCommission)
                            } else if(BigDecimal(transSalesCommission).compareTo(BigDecimal("1"))>=0) {
                                CommonUtils.formatTwoDecimals(transSalesCommission)
                            } else {
                                CommonUtils.formatMoney(transSalesCommission)
                            }
                            // The three formatted amounts are joined directly, with no separator
                            // added here.
                            holder.dateDetailText.text = "${outTransAmountFormat}${inTransAmountFormat}${transSalesCommissionFormat}"
                        }
                    }
                    val flowDateTitle = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                    // Both branches set the title visibility explicitly, because a recycled view
                    // may carry the other state from its previous row.
                    if(position>0){
                        getDataItem(position-1)?.let {
                            (getDataItem(position-1) as TradingDetailInfo).transCreateTime?.let {pastTime->
                                val pastTradingFlowTime = CommonUtils.formatTimestampSeconds(pastTime.toLong().toString(), "")
                                if(pastTradingFlowTime == flowDateTitle) {
                                    holder.dateTitleLayout.visibility = View.GONE
                                }else{
                                    holder.dateTitleLayout.visibility = View.VISIBLE
                                    holder.dataText.text = flowDateTitle
                                }
                            }
                        }
                    }else{
                        holder.dataText.text = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                        holder.dateTitleLayout.visibility = View.VISIBLE
                    }
                    // Defaults to an empty string rather than null, so the let block below always
                    // runs.
                    var accountMoney: String? = ""
                    if (!tardingFlowObj.accountMoney.isNullOrEmpty()) {
                        accountMoney = tardingFlowObj.accountMoney!!
                    }
                    accountMoney?.let {accountMoney_->
                        if (tardingFlowObj.transType in 200..299) {
                            holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), accountMoney_)
                            holder.moneyText.textColor = Color.parseColor("")
                            // An empty amount is treated as "0" here so that BigDecimal does not
                            // throw; it is then formatted by formatMoney.
                            if (BigDecimal(accountMoney_.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                                holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(accountMoney_))
                            } else {
                                holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatMoney(accountMoney_))
                            }
                            // The status text is hidden when transStatus is 1. Otherwise it shows
                            // the trimmed payStatus, or is hidden if payStatus is null or empty.
                            if(tardingFlowObj.transStatus != null && tardingFlowObj.transStatus == 1){
                                holder.statusText.visibility = View.GONE
                            }else {
                                if (tardingFlowObj.payStatus.isNullOrEmpty()) {
                                    holder.statusText.visibility = View.GONE
                                } else {
                                    holder.statusText.visibility = View.VISIBLE
                                    holder.statusText.textColor = Color.parseColor("")
                                    holder.moneyText.textColor = Color.parseColor("")
                                    holder.statusText.text = tardingFlowObj.payStatus?.trim()
                                }
                            }

                        } else {
                            holder.moneyText.textColor = Color.parseColor("")
                            if (BigDecimal(accountMoney_.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                                holder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatTwoDecimals(accountMoney_))
                            } else {
                                holder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatMoney(accountMoney_))
                            }
                            // Non-negative types always hide the status, which clears any status
                            // left visible on a recycled view.
                            holder.statusText.visibility = View.GONE
                        }
                    }

                    tardingFlowObj.transCreateTime?.let {
                        // Shows the creation time through formatRelativeSeconds, while the date
                        // title above uses formatTimestampSeconds.
                        holder.flowDataText.text = CommonUtils.formatRelativeSeconds(tardingFlowObj.transCreateTime.toLong().toString())
                    }
                    holder.flowNameText.text = tardingFlowObj.transTypeName
                }
            }

        } catch (e: Exception) {
            // After an exception, views not yet set in this call keep whatever the recycled view
            // showed before.
            e.printStackTrace()
        }
        return convertView
    }

    /**
     * Holds the row's views after a single lookup; the casts fail if the layout's ids refer to
     * views of other types.
     */
    private inner class ViewHolder internal constructor(convertView: View) {
        val dataText = convertView.findViewById<View>(R.id.mData) as TextView
        val dateDetailText = convertView.findViewById<View>(R.id.mDateDetail) as TextView
        val dateTitleLayout = convertView.findViewById<View>(R.id.mDateTitleRL) as RelativeLayout
        val moneyText = convertView.findViewById<View>(R.id.mTradingFlowMoneyTv) as TextView
        val statusText = convertView.findViewById<View>(R.id.mTradingFlowStatusTv) as TextView
        val flowDataText = convertView.findViewById<View>(R.id.mTradingFlowDataTv) as TextView
        val flowNameText = convertView.findViewById<View>(R.id.mTradingFlowNameTv) as TextView
    }

    /**
     * Appends to the inherited dataList only; nothing here triggers a redraw, so the caller must
     * refresh the list.
     */
    fun addItems(items: List<TradingDetailInfo>) {
        dataList.addAll(items)
    }
}
