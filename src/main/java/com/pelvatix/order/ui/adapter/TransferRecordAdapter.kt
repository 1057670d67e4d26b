/*
 * Binds a paged list of settlement transactions into rows grouped under date titles, each title
 * carrying a summary for that date. getItemView reuses a ViewHolder kept in the row's tag and
 * formats the item's creation time. It compares that time with the previous item's to decide
 * whether the date title shows, and fills the title's detail text from moneyList entries whose
 * transDate matches. displayType, set through setDisplayType, chooses between a net figure and the
 * out, in and commission amounts joined together. addItems and addMoneyList only append, so a
 * title's detail is filled only for dates already present in moneyList when the row is bound.
 */
package com.pelvatix.order.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew.SettleDetailList
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import org.jetbrains.anko.textColor
import java.math.BigDecimal

class TransferRecordAdapter(context: Context) : PagerListAdapter<SettleDetailList>(context) {

    /**
     * View-type code returned by getItemViewType when an item's formatted date differs from the
     * previous item's.
     */
    private var itemType = 0
    /**
     * View-type code for the first position, for an item on the same formatted date as the
     * previous one, and for every fallback case.
     */
    private val headerType = 1
    /**
     * Only the value "1" is tested; it selects the net out-minus-in summary, and any other value
     * selects the joined out, in and commission strings.
     */
    private var displayType: String = ""
    /**
     * Per-date summary rows, matched to items by comparing transDate.toString() with the item's
     * formatted creation time.
     */
    var moneyList = mutableListOf<WithdrawTransferListResNew.SransCountList>()


    /**
     * Takes effect on rows bound after the call; rows already on screen keep their old detail text
     * until they are rebound.
     */
    fun setDisplayType(type: String) {
        displayType = type
    }

    /**
     * Every position uses the same layout, so date titles are shown or hidden inside the row
     * rather than through separate layouts.
     */
    override fun getLayoutId(position: Int): Int {
        return R.layout.card_transfer_record_list_item
    }

    /**
     * Appends without removing duplicates; when several entries match one date, the last one
     * iterated sets the detail text.
     */
    fun addMoneyList(moneyList: List<WithdrawTransferListResNew.SransCountList>) {
        this.moneyList.addAll(moneyList)
    }

    /**
     * Appends to the inherited dataList, so later pages extend the list and the first item of a
     * new page is compared with the last item of the previous page.
     */
    fun addItems(items: List<SettleDetailList>) {
        dataList.addAll(items)
    }

    // Compares the day of this item with the day of the previous item
    override fun getItemViewType(position: Int): Int {
        // Returns 0 only when this item and the previous item both have a creation time and their
        // formatted dates differ; a missing time, a missing previous item or an exception all
        // reach the final return of 1.
        try {
            (getItemData(position) as SettleDetailList).transCreateTime?.let {
                // The timestamp string is parsed to Long and back to a string, so a non-numeric
                // value throws here and is handled by the catch below.
                val formatTimestampSeconds = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                if (position <= 0) {
                    return headerType
                } else {
                    if (getItemData(position - 1) != null) {
                        (getItemData(position - 1) as SettleDetailList).transCreateTime?.let {

                            val beforeFormatTimestamp = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")

                            // Equal formatted strings mean the same date group and give
                            // headerType; this matches the title being hidden in getItemView for
                            // the same case.
                            return if (beforeFormatTimestamp == formatTimestampSeconds) {
                                headerType
                            } else {
                                itemType
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return headerType
    }

    /**
     * Binds one row in four stages: the date summary from moneyList, the date title, the amount
     * and status, then the time and name; an exception at any stage is logged and the row keeps
     * what was bound up to that point.
     */
    override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
        var holder: ViewHolder? = null
        // A recycled view carries its holder in the tag, which avoids repeating the findViewById
        // lookups.
        if (convertView.tag != null) {
            holder = convertView.tag as ViewHolder
        }
        if (holder == null) {
            holder = ViewHolder(convertView)
            convertView.tag = holder
        }
        try {
            if (getItemData(position) != null) {
                getItemData(position)?.let { item ->
                    item.transCreateTime?.let {
                        val targetTimestamp = it.toLong()
                        val formatTimestamp = CommonUtils.formatTimestampSeconds(targetTimestamp.toString(), "")
                        // Scans the whole summary list for each row; only entries whose date
                        // string equals this item's formatted date change the detail text.
                        moneyList.forEach {
                            if (it.transDate.toString() == formatTimestamp) {
                                // Amounts of 1 or more go through formatTwoDecimals; smaller
                                // values, including zero and negatives, go through formatMoney,
                                // and a null or empty string is passed to formatMoney as it is.
                                val outAmount = "" + if (!it.outTransAmount.isNullOrEmpty()) {
                                    if (BigDecimal(it.outTransAmount!!) >= BigDecimal("1")) {
                                        CommonUtils.formatTwoDecimals(it.outTransAmount)
                                    } else {
                                        CommonUtils.formatMoney(it.outTransAmount)
                                    }
                                } else {
                                    CommonUtils.formatMoney(it.outTransAmount)
                                }
                                val inAmount = "" + if (!it.inTransAmount.isNullOrEmpty()) {
                                    if (BigDecimal(it.inTransAmount!!) >= BigDecimal("1")) {
                                        CommonUtils.formatTwoDecimals(it.inTransAmount)
                                    } else {
                                        CommonUtils.formatMoney(it.inTransAmount)
                                    }
                                } else {
                                    CommonUtils.formatMoney(it.inTransAmount)
                                }
                                // Net mode: a missing amount counts as zero, so out "12.5" and in
                                // "3" give 9.5, which is at least 1 and is shown through
                                // formatTwoDecimals, while out "2" and in "5" give -3, which goes
                                // through formatMoney.
                                if (displayType == "1") {
                                    val outTransAmount: BigDecimal = if (!it.outTransAmount.isNullOrEmpty()) {
                                        BigDecimal(it.outTransAmount!!)
                                    } else {
                                        BigDecimal("0")
                                    }
                                    val inTransAmount: BigDecimal = if (!it.inTransAmount.isNullOrEmpty()) {
                                        BigDecimal(it.inTransAmount!!)
                                    } else {
                                        BigDecimal("0")
                                    }
                                    val calculationStatistics = outTransAmount.subtract(inTransAmount)
                                    val totalAmount = "" + if (calculationStatistics >= BigDecimal("1")) {
                                        CommonUtils.formatTwoDecimals(calculationStatistics.toString())
                                    } else {
                                        CommonUtils.formatMoney(calculationStatistics.toString())
                                    }
                                    holder.detailText.text = totalAmount
                                } else {
                                    // Non-net mode formats the commission with the same at-least-1
                                    // rule, then joins out, in and commission strings with no
                                    // separator.
                                    val tipAmount = "" + if (!it.transSalesCommission.isNullOrEmpty()) {
                                        if (BigDecimal(it.transSalesCommission!!) >= BigDecimal("1")) {
                                            CommonUtils.formatTwoDecimals(it.transSalesCommission)
                                        } else {
                                            CommonUtils.formatMoney(it.transSalesCommission)
                                        }
                                    } else {
                                        CommonUtils.formatMoney(it.transSalesCommission)
                                    }
                                    holder.detailText.text = outAmount + "" + inAmount + "" + tipAmount
                                }
                            }
                        }
                        val realDate = CommonUtils.formatTimestampSeconds(targetTimestamp.toString(), "")
                        // The first row always shows its title; any later row shows it only when
                        // its formatted date differs from the previous item's, so each date group
                        // gets one title.
                        if (position > 0) {
                            if (getItemData(position - 1) != null) {
                                (getItemData(position - 1) as SettleDetailList).transCreateTime?.let {
                                    val proDate = CommonUtils.formatTimestampSeconds(it.toLong().toString(), "")
                                    if (proDate == realDate) {
                                        holder.titleLayout.visibility = View.GONE
                                    } else {
                                        holder.titleLayout.visibility = View.VISIBLE
                                        holder.dataText.text = realDate
                                    }
                                }
                            }
                        } else {
                            holder.dataText.text = CommonUtils.formatTimestampSeconds(targetTimestamp.toString(), "")
                            holder.titleLayout.visibility = View.VISIBLE
                        }
                    }

                    // A missing accountMoney is shown as 0; a non-numeric one throws and leaves
                    // the amount and status unbound.
                    val amount: BigDecimal = if (!item.accountMoney.isNullOrEmpty()) {
                        BigDecimal(item.accountMoney!!)
                    } else {
                        BigDecimal("0")
                    }
                    // Types 200 to 299 use the tv_negative template and the rest use
                    // tv_positive_with_plus; within both, amounts of 1 or more use
                    // formatTwoDecimals and smaller ones formatMoney.
                    if (item.transType in 200..299) {
                        holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), amount.toString())
                        // Status 1 hides the status text; status 8 and any other status show the
                        // trimmed payStatus, or hide it when payStatus is null or empty.
                        when (item.transStatus) {
                            1 -> {
                                holder.moneyText.textColor = Color.parseColor("")
                                holder.statusText.textColor = Color.parseColor("")
                                if (amount >= BigDecimal("1")) {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(amount.toString()))
                                } else {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatMoney(amount.toString()))
                                }
                                holder.statusText.visibility = View.GONE
                            }
                            8 -> {
                                holder.moneyText.textColor = Color.parseColor("")
                                holder.statusText.textColor = Color.parseColor("")
                                if (amount >= BigDecimal("1")) {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(amount.toString()))
                                } else {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatMoney(amount.toString()))
                                }
                                if (item.payStatus.isNullOrEmpty()) {
                                    holder.statusText.visibility = View.GONE
                                } else {
                                    holder.statusText.visibility = View.VISIBLE
                                    holder.statusText.text = item.payStatus?.trim()
                                }
                            }
                            else -> {
                                holder.moneyText.textColor = Color.parseColor("")
                                holder.statusText.textColor = Color.parseColor("")
                                if (amount >= BigDecimal("1")) {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(amount.toString()))
                                } else {
                                    holder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatMoney(amount.toString()))
                                }
                                if (item.payStatus.isNullOrEmpty()) {
                                    holder.statusText.visibility = View.GONE
                                } else {
                                    holder.statusText.visibility = View.VISIBLE
                                    holder.statusText.text = item.payStatus?.trim()
                                }
                            }
                        }
                    } else {
                        holder.moneyText.textColor = Color.parseColor("")
                        if (amount >= BigDecimal("1")) {
                            holder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatTwoDecimals(amount.toString()))
                        } else {
                            holder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatMoney(amount.toString()))
                        }
                        // In the non-negative branch payStatus is set untrimmed, and the status
                        // text is visible for every status except 1, even when payStatus is empty.
                        holder.statusText.text = item.payStatus
                        holder.statusText.textColor = Color.parseColor("")
                        when (item.transStatus) {
                            1 -> {
                                holder.statusText.visibility = View.GONE
                            }
                            8 -> {
                                holder.statusText.visibility = View.VISIBLE
                            }
                            else -> {
                                holder.statusText.visibility = View.VISIBLE
                            }
                        }
                    }

                    item.transCreateTime?.let {
                        // The time line passes the raw transCreateTime string to
                        // formatRelativeSeconds, unlike the date title, which parses it to Long
                        // first.
                        holder.dateText.text = CommonUtils.formatRelativeSeconds(item.transCreateTime.toString())

                    }

                    holder.nameText.text = item.transTypeName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertView
    }

    /**
     * Inner class, so it is created with a reference to this adapter; each field casts the view
     * found by id to its widget type.
     */
    private inner class ViewHolder(convertView: View) {
        val dataText = convertView.findViewById(R.id.mData) as TextView
        val detailText = convertView.findViewById(R.id.mDateDetail) as TextView
        val titleLayout = convertView.findViewById(R.id.mDateTitleRL) as RelativeLayout
        val moneyText = convertView.findViewById(R.id.mTradingFlowMoneyTv) as TextView
        val statusText = convertView.findViewById(R.id.mTradingFlowStatusTv) as TextView
        val dateText = convertView.findViewById(R.id.mTradingFlowDataTv) as TextView
        val nameText = convertView.findViewById(R.id.mTradingFlowNameTv) as TextView
    }


}
