/*
 * Shows a paged list of bills for one shop and one day and lets the user narrow it by date, order
 * status and further filters. Every filter lives in one FilteringBillDataList held in filterData:
 * the time picker, the status dialog and the filter screen's result each change it, reset pageNo
 * to 1 and call loadBills. loadBills turns filterData into request codes and hands them to the
 * presenter. The presenter answers through showOrderList, which replaces the adapter's rows on
 * page 1 and appends them on later pages. Pull-to-refresh restarts at page 1, and load-more asks
 * for the next page only while the last response reported more data.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderListPresenter
import com.pelvatix.order.presenter.view.OrderListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_bill_list.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Route(path = "/hualalapay_order/bill_list")
class BillListActivity : BaseMvpActivity<OrderListPresenter>(), OrderListView, XListView.XListViewListener {

    /**
     * Built once in initTimePicker, which runs inside initViews, so it is ready before any click
     * on the date selector can show it.
     */
    private lateinit var mTimePicker: PickerView
    /**
     * Copied from the latest response's hasMore flag; onLoadMore reads it to decide whether to
     * request another page.
     */
    private var hasMore: Boolean = false
    /**
     * Shared filter state that every query reads; it is replaced as a whole when the filter screen
     * returns a result.
     */
    var filterData: FilteringBillDataList? = null
    private var adapter: BillListAdapter? = null
    /**
     * Index of the status button to highlight in showStatusDialog; it starts at 2 to match the
     * default statusIndex of [2] built in initViews.
     */
    var selectedStatus = 2
    /**
     * Page requested by the next loadBills call; every change of filter resets it to 1, and
     * showOrderList uses page 1 to decide between replacing and appending rows.
     */
    private var pageNo = 1L
    private var pageSize = 10L
    /**
     * Builds the Dagger component to inject the presenter, then attaches this activity as the
     * presenter's view so results arrive through showOrderList.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.attachView(this)

    }

    /**
     * initViews must run before loadBills: it creates the default filterData that loadBills reads
     * and the adapter that showOrderList fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list)
        initViews()
        loadBills()

    }

    /**
     * Sets up the defaults, the click handlers and the list. The default filter uses today's date,
     * status index 2, type index 0 and empty channel and pay-way lists.
     */
    private fun initViews() {
        if (filterData == null) {
            val statusIndex: ArrayList<Int> = ArrayList()
            statusIndex.add(2)
            val type: ArrayList<Int> = ArrayList()
            type.add(0)
            val calendar = Calendar.getInstance()
            // With offset 0, formatQueryDate gives today's date as yyyy-MM-dd, the dashed form
            // that loadBills strips and setTimePickerDate splits.
            val time = formatQueryDate(calendar, 0, 0)
            val timeSeconds = CommonUtils.getMonthOffsetMinutes(0)
            val channelType: ArrayList<QueryChannelResponse.SaasChannel> = ArrayList()
            val selectChannelType: ArrayList<Int> = ArrayList()
            val channelPayType: ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail> = ArrayList()
            val selectPayWay: ArrayList<Int> = ArrayList()
            filterData = FilteringBillDataList(time, timeSeconds, null, statusIndex, type, channelType, selectChannelType, channelPayType, selectPayWay)
        }
        initTimePicker()
        // Shows today in the slash form yyyy/MM/dd, the same form the picker and onActivityResult
        // write to this view.
        mTimeSelectorTv.text = getTodayDate()
        mTimeSelectorTv.setOnClickListener {
            // Moves the picker to the date already in the filter, so it opens on the current
            // selection and not on its default date.
            if (filterData != null) {
                setTimePickerDate(filterData!!.displayTime)
            }
            mTimePicker.show()
        }
        mStatusSelectorTv.setOnClickListener {
            showStatusDialog()
        }
        // Makes sure filterData exists, using the same defaults as above, before it is passed on.
        // The filter screen gets the whole object and returns an edited copy to onActivityResult
        // under request code 1013.
        mMoreTv.setOnClickListener {
            if (filterData == null) {
                val statusIndex: ArrayList<Int> = ArrayList()
                statusIndex.add(2)
                val type: ArrayList<Int> = ArrayList()
                type.add(0)
                val calendar = Calendar.getInstance()
                val time = formatQueryDate(calendar, 0, 0)
                val timeSeconds = CommonUtils.getMonthOffsetMinutes(0)
                val channelType: ArrayList<QueryChannelResponse.SaasChannel> = ArrayList()
                val selectChannelType: ArrayList<Int> = ArrayList()
                val channelPayType: ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail> = ArrayList()
                val selectPayWay: ArrayList<Int> = ArrayList()
                filterData = FilteringBillDataList(time, timeSeconds, null, statusIndex, type, channelType, selectChannelType, channelPayType, selectPayWay)
            }
            val intent = Intent(this@BillListActivity, FilteringBillListActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list", filterData)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1013)
        }

        // The adapter is created after filterData is set, so it receives the current filter
        // object.
        adapter = BillListAdapter(this@BillListActivity, filterData)
        mListView.setAdapter(adapter)
        // setXListViewListener routes pull-to-refresh and load-more to onRefresh and onLoadMore
        // below; the empty view is shown when the list has no rows.
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)
    }

    /**
     * Turns the current filter into query parameters and asks the presenter for page pageNo of
     * size pageSize. A parameter that stays null adds no constraint for that field.
     */
    private fun loadBills() {
        //集团id
        val groupID = PrefsStore.getInt("groupID")
        //门店id
        val shopId = PrefsStore.getString("shopId")
        // A displayTime like yyyy-MM-dd becomes yyyyMMdd. The same value is sent as both the start
        // and the end of the range, so one day is queried.
        val queryTime = filterData?.displayTime?.replace("-", "")
        //流水号
        val orderNo = filterData?.billNo
        //订单状态
        var orderStatus: ArrayList<String>? = null
        val statusIndex = filterData?.statusIndex
        // Index 0 means all statuses, and an empty list is treated the same way, so orderStatus
        // stays null. Otherwise the first match wins in the order 1, 2, 3: index 1 sends codes 10
        // and 20, index 2 sends 40, index 3 sends 30.
        if (statusIndex != null && statusIndex.size > 0 && !statusIndex.contains(0)) {
            if (statusIndex.contains(1)) {
                orderStatus = ArrayList()
                orderStatus.add("10")
                orderStatus.add("20")
            } else if (statusIndex.contains(2)) {
                orderStatus = ArrayList()
                orderStatus.add("40")
            } else if (statusIndex.contains(3)) {
                orderStatus = ArrayList()
                orderStatus.add("30")
            }
        }

        //订单类型
        var orderType: String? = null
        val type = filterData?.type
        // Same pattern for the order type: index 0 or an empty list sends null. Otherwise the
        // first match among 1, 2, 3 gives the code "0", "21" or "20".
        if (type != null && type.size > 0 && !type.contains(0)) {
            if (type.contains(1)) {
                orderType = "0"
            } else if (type.contains(2)) {
                orderType = "21"
            } else if (type.contains(3)) {
                orderType = "20"
            }
        }
        //所选支付方式的科目编码
        var searchAccountCode: String? = null
        val payWay = filterData?.payWay
        val selectPayWay = filterData?.selectPayWay
        // Each selected index points into payWay. Because the loop overwrites searchAccountCode,
        // the last selected entry's subject code is the one sent; an index beyond payWay's size
        // throws.
        if (selectPayWay != null && selectPayWay.size > 0 && !selectPayWay.contains(0)) {
            for (i in selectPayWay) {
                val j = i.toInt()
                searchAccountCode = payWay?.get(j)?.subjectCode
            }
        }
        // No request is made without a shop id or a query day, and the list then keeps its current
        // rows.
        if (!shopId.isNullOrEmpty() && !queryTime.isNullOrEmpty()) {
            presenter.queryOrderList(groupID.toString(), shopId, queryTime, queryTime, orderType, orderStatus, orderNo, searchAccountCode, pageNo, pageSize, null)
        }
    }

    /**
     * Limits the picker to the span from six months ago up to now. The range is set as (endDate,
     * startDate) because endDate is the earlier value here.
     */
    private fun initTimePicker() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.MONTH, -6)

        mTimePicker = TimePickerBuilder(this, object : OnPickerSelectListener {
            // Zero-pads each part, so month index 2 and day 7 give "03" and "07". The label gets
            // the slash form, displayTime the dashed form, and time the epoch seconds of that day
            // at the current hour and minute. The query then restarts from page 1.
            override fun onTimeSelect(date: Date?, v: View?, position: Int) {
                if (date != null) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = date
                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val newMonth = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"
                    val newDay = if (day < 10) "0${day}" else "${day}"
                    val newHour = if (hour < 10) "0${hour}" else "${hour}"
                    val newMinute = if (minute < 10) "0${minute}" else "${minute}"
                    val yearTime = "$year/$newMonth/$newDay"
                    val dateTime = "$year-$newMonth-$newDay"
                    val seconds = "$year-$newMonth-$newDay $newHour:$newMinute"
                    mTimeSelectorTv.text = yearTime
                    filterData?.displayTime = dateTime
                    filterData?.time = CommonUtils.toTimestampSeconds("$seconds:00")
                    pageNo = 1L
                    loadBills()
                }
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(endDate, startDate)
                .build()

    }

    /**
     * Each of the first four buttons sets both selectedStatus and filterData.statusIndex to 0, 1,
     * 2 or 3, then reloads from page 1. The fifth button only closes the dialog.
     */
    private fun showStatusDialog() {
        val statusDialog = BottomButtonDialog(this@BillListActivity, "", "", "", "", "")
        statusDialog.setFirstClickListener(View.OnClickListener {
            selectedStatus = 0
            // statusIndex is replaced by a single index, so loadBills sees exactly one status
            // choice.
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(0)
            mStatusSelectorTv.text = ""
            statusDialog.dismiss()
            pageNo = 1L
            loadBills()
        })
        statusDialog.setSecondClickListener(View.OnClickListener {
            selectedStatus = 1
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(1)
            mStatusSelectorTv.text = ""
            statusDialog.dismiss()
            pageNo = 1L
            loadBills()
        })
        statusDialog.setThirdClickListener(View.OnClickListener {
            selectedStatus = 2
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(2)
            mStatusSelectorTv.text = ""
            statusDialog.dismiss()
            pageNo = 1L
            loadBills()
        })
        statusDialog.setFourthClickListener(View.OnClickListener {
            selectedStatus = 3
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(3)
            mStatusSelectorTv.text = ""
            statusDialog.dismiss()
            pageNo = 1L
            loadBills()
        })
        statusDialog.setFifthClickListener(View.OnClickListener {
            statusDialog.dismiss()
        })
        statusDialog.show()
        // Called after show, so the highlight is applied to the visible dialog.
        statusDialog.highlightButton(selectedStatus)
    }

    /**
     * Takes the filter edited on the filtering screen. resultCode is not checked, so any result
     * with data under the expected key replaces filterData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013 && data != null) {
            val serializableExtra = data.getSerializableExtra("filtering_business_trading_list")
            if (serializableExtra != null) {
                filterData = serializableExtra as FilteringBillDataList
                val displayTime = filterData?.displayTime
                if (!displayTime.isNullOrEmpty()) {
                    // Converts yyyy-MM-dd to yyyy/MM/dd so the label matches getTodayDate and the
                    // picker's format. A value without dashes leaves the label unchanged.
                    if (displayTime!!.contains("-")) {
                        val newDisplayTime = displayTime.replace("-", "/")
                        mTimeSelectorTv.text = newDisplayTime
                    }
                }
                // The same first-match order as loadBills picks which status label is shown.
                val statusIndex = filterData?.statusIndex
                if (statusIndex != null) {
                    if (statusIndex.contains(0)) {
                        mStatusSelectorTv.text = ""
                    } else if (statusIndex.contains(1)) {
                        mStatusSelectorTv.text = ""
                    } else if (statusIndex.contains(2)) {
                        mStatusSelectorTv.text = ""
                    } else if (statusIndex.contains(3)) {
                        mStatusSelectorTv.text = ""
                    }
                }

                // A new filter always restarts paging; showOrderList then replaces the rows.
                pageNo = 1L
                loadBills()
            }

        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getTodayDate(): String {
        val df = SimpleDateFormat("yyyy/MM/dd")//设置日期格式
        return df.format(Date())// new Date()为获取当前系统时间
    }

    /**
     * Expects text that starts with yyyy-MM-dd. The month is turned into Calendar's zero-based
     * index, so "03" becomes 2, and only the first two characters of the day part are read, so any
     * text after the day is ignored. Text that cannot be parsed is logged and the picker keeps its
     * date.
     */
    private fun setTimePickerDate(time: String?) {
        try {
            if (!time.isNullOrEmpty()) {
                if (time!!.contains("-")) {
                    val year = time.split("-")[0].toInt()
                    val month = time.split("-")[1].toInt() - 1
                    val day = time.split("-")[2].substring(0, 2).toInt()
                    val calendar = Calendar.getInstance()
                    calendar.set(year, month, day)
                    mTimePicker.setDate(calendar)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves c by offset months, which changes the caller's Calendar, then formats that day. The
     * pattern holds only the date, so the 00:00 or 23:59 set by the two branches never shows in
     * the result.
     */
    fun formatQueryDate(c: Calendar, offset: Int, totalDay: Int): String {
        c.add(Calendar.MONTH, offset)
        if (totalDay == 0) {
            val instance = Calendar.getInstance()
            instance.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(instance.time)
        } else {
            val instance = Calendar.getInstance()
            instance.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(instance.time)
        }
    }

    /**
     * Presenter callback. Page 1 clears and replaces the rows, any other page appends them.
     * hasMore is stored for onLoadMore, and the empty view replaces the list when no rows remain.
     */
    override fun showOrderList(result: QueryOrderListResponse) {
        if (adapter != null) {
            if (pageNo == 1L) {
                // Cleared before the null check below, so a first page without orderMasterList
                // leaves the list empty and shows the empty view.
                adapter!!.dataList?.clear()
                adapter!!.notifyDataSetChanged()
            }
            hasMore = result.hasMore
            val orderMasterList = result.orderMasterList
            if (orderMasterList != null) {
                if (pageNo == 1L) {
                    adapter!!.setItems(orderMasterList)
                    adapter!!.notifyDataSetChanged()
                } else {
                    adapter!!.addItems(orderMasterList)
                    adapter!!.notifyDataSetChanged()
                }
            }
            if (adapter!!.count == 0) {
                mEmptyLL.visibility = View.VISIBLE
                mListView.visibility = View.GONE
            } else {
                mEmptyLL.visibility = View.GONE
                mListView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds each OrderMasterVO to the row layout and opens the bill detail screen when a row is
     * tapped.
     */
    class BillListAdapter(context: Context, filterList: FilteringBillDataList?) : PagerListAdapter<QueryOrderListResponse.OrderMasterVO>(context) {
        private var filterList = filterList

        override fun getItemLayout(position: Int): Int {
            return R.layout.item_bill_list
        }

        /**
         * Reuses the ViewHolder stored in the row's tag, so findViewById runs once per row view.
         * Any error while binding is caught and logged, and the row is still returned.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (getDataItem(position) != null) {
                    val item = getDataItem(position) as QueryOrderListResponse.OrderMasterVO
                    if (item != null) {
                        // The title is the order number joined to the channel name with a dash,
                        // and it is set only when a channel name is present.
                        val channelName = if (!item.saasOrderNo.isNullOrEmpty()) item.saasOrderNo!! else ""
                        if (!item.channelName.isNullOrEmpty()) holder.channelNameTv.text = "$channelName-${item.channelName}"
                        if (!item.createTime.isNullOrEmpty()) {
                            val createTime = item.createTime!!
                            // Reads createTime as a compact digit string: characters 8–13 are
                            // hour, minute and second, so a value ending in 143005 shows 14:30:05.
                            // A string shorter than 14 characters throws, and the outer catch
                            // handles it.
                            holder.orderTimeTv.text = "${createTime.substring(8, 10)}:${createTime.substring(10, 12)}:${createTime.substring(12, 14)}"
                        }
                        val orderStatus = item.orderStatus
                        if (!orderStatus.isNullOrEmpty()) {
                            holder.statusTv.text = when (orderStatus) {
                                "10" -> ""
                                "20" -> ""
                                "30" -> ""
                                "40" -> ""
                                else -> ""
                            }
                        }
                        val foodAmount = if (!item.foodAmount.isNullOrEmpty()) item.foodAmount!! else ""
                        // An empty amount compares as 0. Amounts of 1 or more use
                        // formatTwoDecimals and smaller ones use formatMoney. Text that is not a
                        // number throws and is caught by the outer handler.
                        if (BigDecimal(foodAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                            holder.moneyTv.text = CommonUtils.formatTwoDecimals(foodAmount)
                        } else {
                            holder.moneyTv.text = CommonUtils.formatMoney(foodAmount)
                        }
                        val reverseCheckoutCount = item.reverseCheckoutCount
                        // The reverse-checkout badge shows for a positive count. A count that is
                        // not a number is logged, and an empty count leaves the badge's visibility
                        // as it was.
                        if (!reverseCheckoutCount.isNullOrEmpty()) {
                            try {
                                val reverseCheckoutCountInt = reverseCheckoutCount!!.toInt()
                                if (reverseCheckoutCountInt > 0) {
                                    holder.reverseCheckoutTv.visibility = View.VISIBLE
                                } else {
                                    holder.reverseCheckoutTv.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val foodCancelNumber = item.foodCancelNumber
                        // The cancelled-food badge uses the same rule as the reverse-checkout
                        // badge above.
                        if (!foodCancelNumber.isNullOrEmpty()) {
                            try {
                                val foodCancelNumberInt = foodCancelNumber!!.toInt()
                                if (foodCancelNumberInt > 0) {
                                    holder.foodCancelTv.visibility = View.VISIBLE
                                } else {
                                    holder.foodCancelTv.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Passes the whole item as a serializable extra through ARouter to the
                        // detail route.
                        holder.contentLayout.setOnClickListener {
                            ARouter.getInstance().build("/hualalapay_order/bill_list_detail")
                                    .withSerializable("bill_info", item).navigation()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Caches the row's views once when it is created; getItemView stores it in the row's tag
         * for reuse.
         */
        private inner class ViewHolder constructor(itemView: View) {
            val channelNameTv: TextView
            val reverseCheckoutTv: TextView
            val foodCancelTv: TextView
            val orderTimeTv: TextView
            val moneyTv: TextView
            val statusTv: TextView
            val contentLayout: LinearLayout

            init {
                channelNameTv = itemView.findViewById<View>(R.id.mChannelNameTv) as TextView
                reverseCheckoutTv = itemView.findViewById<View>(R.id.mReverseCheckoutTv) as TextView
                foodCancelTv = itemView.findViewById<View>(R.id.mFoodCancelTv) as TextView
                orderTimeTv = itemView.findViewById<View>(R.id.mOrderTimeTv) as TextView
                moneyTv = itemView.findViewById<View>(R.id.mMoneyTv) as TextView
                statusTv = itemView.findViewById<View>(R.id.mStatusTv) as TextView
                contentLayout = itemView.findViewById<View>(R.id.mLL) as LinearLayout
            }
        }

        /**
         * Appends rows without notifying; showOrderList calls notifyDataSetChanged right after.
         */
        fun addItems(items: List<QueryOrderListResponse.OrderMasterVO>) {
            dataList.addAll(items)
        }
    }

    /**
     * Pull-to-refresh: empties the rows, restarts at page 1 and reloads. stopRefresh runs as soon
     * as loadBills returns, not when the response arrives.
     */
    override fun onRefresh() {
        if (adapter != null) {
            adapter!!.dataList?.clear()
        }
        pageNo = 1L
        loadBills()
        mListView.stopRefresh()
    }

    /**
     * pageNo moves forward only when the last response said more data exists; otherwise the footer
     * is marked as having no more data.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++

            loadBills()
        } else {
            if (footer != null) {
                footer.setNoMoreData()
            }
        }
        // The load-more indicator always stops after one second, whether or not a request was
        // made.
        Handler().postDelayed({
            mListView.stopLoadMore()
        }, 1000)
    }
}
