/*
 * Shows one day's bills as a paged list, filtered by date, status, channel and payment subject.
 * `filterData` holds the filter state. The date picker, the status dialog and the filter activity
 * (through `onActivityResult`) all change it, and each change resets `pageNum` to 1 and calls
 * `loadBills`. `loadBills` turns the filter's index lists into query parameters for the presenter.
 * The presenter answers through `showOrderList`, which replaces the adapter's rows on page 1 and
 * appends them on later pages. `onLoadMore` only moves to the next page while the last response
 * reported `hasMore`.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse.OrderMasterVO
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderListPresenter
import com.pelvatix.order.presenter.view.OrderListView
import com.pelvatix.order.ui.activity.FilteringBillListActivity
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.provider.common.callback.ActionCallback
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.PrefsStore
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BillListFragment : BaseMvpFragment<OrderListPresenter>(), OrderListView, XListView.XListViewListener, ActionCallback {

    /**
     * Index of the status button to highlight in the bottom dialog. It defaults to 2 to match the
     * default `statusIndex` of [2]. It is read only by `highlightButton`, so changing it alone
     * does not change the query.
     */
    private var statusType: Int = 2
    /**
     * One-based page counter. `showOrderList` compares it with 1 to decide between replacing and
     * appending rows, so every filter change must reset it to 1 before loading.
     */
    private var pageNum: Long = 1
    /**
     * Sent unchanged with every page request.
     */
    private val pageSize: Long = 10
    /**
     * Copied from each response. It gates `onLoadMore`, so before the first response no further
     * page is requested.
     */
    private var hasMore:Boolean = false

    /**
     * Assigned in `initTimePicker`, which `initViews` runs before it wires the date label click
     * that calls `show` on it.
     */
    private lateinit var timePicker: PickerView

    //列表数据源
    private var adapter: BillListAdapter? = null


    /**
     * Filter state shared by all the selectors. `onActivityResult` replaces it with the
     * deserialized object returned by the filter activity, so references to the old object stop
     * being updated.
     */
    private var filterData: FilteringBillDataList? = null


    override fun injectComponent() {
        // Builds the Dagger component and injects the presenter. The view is attached right after
        // so that presenter results reach `showOrderList`.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.attachView(this)
    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bill_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `super.onViewCreated` because `initViews` uses `requireView`, which throws
        // before a view exists.
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1, including returns from the detail page and the filter
        // activity.
        pageNum = 1
        loadBills()
    }

    //头部选项卡切换
    override fun onComplete() {
        // Header tab switch callback. It reapplies the status bar, resets only the status filter
        // to index 2 (date, channel and payment stay as they are), clears the status label and
        // reloads page 1.
        setupStatusBar()
        statusType = 2
        filterData?.statusIndex?.clear()
        filterData?.statusIndex?.add(2)
        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
        pageNum = 1
        loadBills()
    }


    fun resetFilter() {
        // Same status reset and reload as `onComplete`, without touching the status bar.
        statusType = 2
        filterData?.statusIndex?.clear()
        filterData?.statusIndex?.add(2)
        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
        pageNum = 1
        loadBills()
    }

    /**
     * 设置头部状态栏
     */
    fun setupStatusBar() {
        // Any exception, including the `NullPointerException` that `activity!!` or `context!!`
        // throws when the fragment is detached, is printed and swallowed, so the status bar is
        // simply left unchanged.
        try {
            StatusBarCompat.setTranslucent(activity!!.window, true)
            // From API 21 the window draws its own bar background with a transparent colour.
            // `LAYOUT_FULLSCREEN` with `LAYOUT_STABLE` lets content extend under the bar, and the
            // light-status-bar call switches the bar to dark icons.
            if (Build.VERSION.SDK_INT >= 21) {
                val window = activity!!.window
                val decorView = window.decorView
                //设置状态栏为全透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarUtils.setLightStatusBar(context!!, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /*************************************初始化开始*****************************************************************/

    private fun initViews() {
        // The default filter is built only once. The field outlives the view, so a recreated view
        // reuses the earlier filter. Defaults are: status [2], type [0], today's date as
        // yyyy-MM-dd, `time` from `getMonthOffsetMinutes(0)`, empty channel and payment lists, and
        // no bill number.
        if (filterData == null) {
            val statusNumList = ArrayList<Int>()
            statusNumList.add(2)
            val type = ArrayList<Int>()
            type.add(0)
            val calendar = Calendar.getInstance()
            // An offset of 0 months with `oper` 0 gives today in yyyy-MM-dd form. The fresh
            // `Calendar` is mutated by `formatDateRange`, but it is not used again.
            val displayDate = formatDateRange(calendar, 0, 0)
            val time = CommonUtils.getMonthOffsetMinutes(0)
            val channelList = ArrayList<QueryChannelResponse.SaasChannel>()
            val selectChannel = ArrayList<Int>()
            val payWay = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
            val selectPayWay = ArrayList<Int>()
            filterData = FilteringBillDataList(displayDate, time, null, statusNumList, type, channelList, selectChannel, payWay, selectPayWay)
        }
        initTimePicker()
        // The label starts at today in yyyy/MM/dd form, which is the slash form of the default
        // `displayTime`.
        requireView().findViewById<TextView>(R.id.mTimeSelectorTv).text = todayDisplay
        requireView().findViewById<TextView>(R.id.mTimeSelectorTv).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                //1.按已选日期设置选择器
                if (getFilterData() != null) {
                    // The picker is preset from `displayTime` before it is shown, so it opens on
                    // the currently filtered date rather than on its previous position.
                    val data = getFilterData()
                    val date = data!!.displayTime//日期
                    setTimePickerDate(date)
                }
                //2.显示时间选择器
                timePicker.show()
            }
        })

        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showStatusDialog()
            }

        })

        requireView().findViewById<TextView>(R.id.mMoreTv).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Builds the same defaults as `initViews` when no filter exists, so the filter
                // activity always receives an object.
                if (getFilterData() == null) {
                    val statusNumList = ArrayList<Int>()
                    statusNumList.add(2)
                    val type = ArrayList<Int>()
                    type.add(0)
                    val calendar = Calendar.getInstance()
                    val displayDate = formatDateRange(calendar, 0, 0)
                    val time = CommonUtils.getMonthOffsetMinutes(0)
                    val channelList = ArrayList<QueryChannelResponse.SaasChannel>()
                    val selectChannel = ArrayList<Int>()
                    val payWay = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
                    val selectPayWay = ArrayList<Int>()
                    setFilterData(FilteringBillDataList(displayDate, time, null, statusNumList, type, channelList, selectChannel, payWay, selectPayWay))
                }
                //进入筛选页面
                val intent = Intent(context, FilteringBillListActivity::class.java)
                val bundle = Bundle()
                // The same key is read back in `onActivityResult`.
                bundle.putSerializable("filtering_business_trading_list", getFilterData())
                intent.putExtras(bundle)
                // Request code 1013 is the only one `onActivityResult` handles.
                startActivityForResult(intent, 1013)
            }
        })

        //构建列表适配器
        adapter = BillListAdapter(context!!)
        // The list gets the adapter, has dragging turned off, uses this fragment for
        // `onPullRefresh` and `onLoadMore`, enables load-more, and shows `mEmptyLL` when it has no
        // rows.
        requireView().findViewById<CustomDragListView>(R.id.mListView).setAdapter(adapter)
        //设置不能拖动
        requireView().findViewById<CustomDragListView>(R.id.mListView).setOnOff(false)
        //设置接口
        requireView().findViewById<CustomDragListView>(R.id.mListView).setXListViewListener(this)
        //允许加载更多
        requireView().findViewById<CustomDragListView>(R.id.mListView).setPullLoadEnable(true)
        //设置空页面
        requireView().findViewById<CustomDragListView>(R.id.mListView).setEmptyView(requireView().findViewById<LinearLayout>(R.id.mEmptyLL))
    }

    /**
     * Closes the dialog without touching any filter. It is used for the fifth dialog button.
     */
    private class DismissClickListener(private val dialog: BottomButtonDialog?) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
        }
    }


    /**
     * Adapter over `OrderMasterVO` rows. The base class's `setData` replaces the rows on page 1,
     * and `addItems` appends later pages. Neither call here notifies the list itself.
     */
    class BillListAdapter(context: Context) : PagerListAdapter<OrderMasterVO>(context) {

        fun addItems(items: List<OrderMasterVO>) {
            // Appends in place and leaves `notifyDataSetChanged` to the caller, as `showOrderList`
            // does.
            this.items.addAll(items)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_bill_list
        }

        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: ViewHolder? = null
            // The `ViewHolder` is cached in the view tag, so `findViewById` runs only the first
            // time a row view is bound.
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            // The whole binding is guarded. A row whose data throws (a short `createTime`, a
            // non-numeric amount) is left partly bound and the exception is printed.
            try {
                if (getItemAt(position) == null) {
                    return convertView
                }
                val billOrder = getItemAt(position) as OrderMasterVO
                if (billOrder == null) {
                    return convertView
                }
                //编号
                var finalOrderNum: String? = ""
                // Order number and channel are joined with a hyphen: "1001" and "X" give "1001-X",
                // and an empty number gives "-X". When `channelName` is empty the view is not
                // written, so a recycled row keeps its earlier text.
                if (!billOrder.saasOrderNo.isNullOrEmpty()) {
                    finalOrderNum = billOrder.saasOrderNo
                }
                val channelName = billOrder.channelName
                if (!channelName.isNullOrEmpty()) {
                    viewHolder.channelNameView.text = "$finalOrderNum-$channelName"
                }
                //下单时间
                if (!billOrder.createTime.isNullOrEmpty()){
                    // Characters 8 to 13 of `createTime` are read as hour, minute and second. For
                    // example "yyyyMMdd123045" shows as "12:30:45". A shorter string throws, which
                    // the outer catch handles.
                    val orderTime = billOrder.createTime!!
                    val hour = orderTime.substring(8, 10)
                    val minute = orderTime.substring(10, 12)
                    val second = orderTime.substring(12, 14)
                    viewHolder.orderTimeView.text = "$hour:$minute:$second"
                }
                //账单状态
                val status = billOrder.orderStatus
                // Only these four status codes are matched. Any other non-empty code leaves
                // `statusName` at its initial value. A null or empty code leaves the view
                // untouched.
                if (!status.isNullOrEmpty()){
                    var statusName = ""
                    if (status == "10") {
                        statusName = ""
                    } else if (status == "20") {
                        statusName = ""
                    } else if (status == "30") {
                        statusName = ""
                    } else if (status == "40") {
                        statusName = ""
                    }
                    viewHolder.statusView.text = statusName
                }
                //总金额
                var totalAmount = ""
                if (!billOrder.foodAmount.isNullOrEmpty()){
                    totalAmount = billOrder.foodAmount!!
                }
                // An empty amount counts as "0". Amounts of 1 or more go through
                // `formatTwoDecimals`, and smaller ones such as "0.5" or "0" go through
                // `formatMoney`.
                val bigTotal = BigDecimal(totalAmount.ifEmpty { "0" })
                val compareValue = bigTotal.compareTo(BigDecimal("1"))
                if (compareValue >= 0) {
                    viewHolder.moneyView.text = CommonUtils.formatTwoDecimals(totalAmount)
                } else {
                    viewHolder.moneyView.text = CommonUtils.formatMoney(totalAmount)
                }
                //反结账次数
                val reverseCheckOutCount = billOrder.reverseCheckoutCount
                // The badge is shown only for a parsed count above 0 and hidden for 0 or less. A
                // null, empty or unparsable count leaves the visibility as the recycled row had
                // it.
                if (!reverseCheckOutCount.isNullOrEmpty()) {
                    try {
                        val reverseOutCountInt = Integer.parseInt(reverseCheckOutCount)
                        if (reverseOutCountInt > 0) {
                            viewHolder.reverseCheckoutView.visibility = View.VISIBLE
                        } else {
                            viewHolder.reverseCheckoutView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //退菜次数
                val foodCancelNumber = billOrder.foodCancelNumber
                // Same rule as the reverse-checkout badge, applied to the cancelled-dish count.
                if (!foodCancelNumber.isNullOrEmpty()) {
                    try {
                        val foodCancelInt = Integer.parseInt(foodCancelNumber)
                        if (foodCancelInt > 0) {
                            viewHolder.foodCancelView.visibility = View.VISIBLE
                        } else {
                            viewHolder.foodCancelView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // A fresh listener per bind captures the current row, so a recycled view opens the
                // order it shows now.
                viewHolder.itemLayout.setOnClickListener(OrderDetailClickListener(billOrder))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Holds the row's views, found once per inflated row.
         */
        private inner class ViewHolder(itemView: View) {
            //渠道
            val channelNameView: TextView = itemView.findViewById(R.id.mChannelNameTv) as TextView
            //反结账
            val reverseCheckoutView: TextView = itemView.findViewById(R.id.mReverseCheckoutTv) as TextView
            //退菜
            val foodCancelView: TextView = itemView.findViewById(R.id.mFoodCancelTv) as TextView
            //下单时间
            val orderTimeView: TextView = itemView.findViewById(R.id.mOrderTimeTv) as TextView
            //金额
            val moneyView: TextView = itemView.findViewById(R.id.mMoneyTv) as TextView
            //状态
            val statusView: TextView = itemView.findViewById(R.id.mStatusTv) as TextView
            //条目布局
            val itemLayout: LinearLayout = itemView.findViewById(R.id.mLL) as LinearLayout
        }

        /**
         * Routes to the detail page with the whole order serialized under "bill_info".
         */
        class OrderDetailClickListener(private var vo: OrderMasterVO) : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/hualalapay_order/bill_list_detail")
                        .withSerializable("bill_info", vo)
                        .navigation()
            }
        }
    }

    /***********************************初始化结束*****************************************************************/


    /**—————————————————————————————————————————————数据加载———————————————————————————————————————————————*/

    private fun loadBills() {
        // Group and shop IDs come from `PrefsStore`. The date drops its hyphens ("yyyy-MM-dd"
        // becomes "yyyyMMdd") and is sent as both start and end of the range.
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        val date = filterData?.displayTime?.replace("-", "")
        val saasOrderNo = if (filterData != null) filterData!!.billNo else null
        val statusIndex = filterData?.statusIndex
        var orderStatus: ArrayList<String>? = null
        // An empty `statusIndex` or one containing 0 sends no status filter. Otherwise 1, 2 and 3
        // are checked in that order and the first match wins, so [2] sends ["40"] and [1] sends
        // ["10", "20"].
        if (statusIndex != null && statusIndex.size > 0 && !statusIndex.contains(0)) {
            if (statusIndex.contains(1)) {
                orderStatus = ArrayList<String>()
                orderStatus.add("10")
                orderStatus.add("20")
            } else if (statusIndex.contains(2)) {
                orderStatus = ArrayList<String>()
                orderStatus.add("40")
            } else if (statusIndex.contains(3)) {
                orderStatus = ArrayList<String>()
                orderStatus.add("30")
            }
        }
        val type = filterData?.type
        var orderChannel: String? = null
        // The channel uses the same rule: [0] or an empty list sends null, and otherwise 1, 2 and
        // 3 are checked in order, each mapping to one fixed channel code.
        if (type != null && type.size > 0 && !type.contains(0)) {
            if (type.contains(1)) {
                orderChannel = "0"
            } else if (type.contains(2)) {
                orderChannel = "21"
            } else if (type.contains(3)) {
                orderChannel = "20"
            }
        }
        val payWay = filterData?.payWay
        val selectPayWay = filterData?.selectPayWay
        var subjectCode: String? = null
        // Each selected value is used as a position in `payWay`. Every pass overwrites
        // `subjectCode`, so only the last selection is sent. For example [2, 4] sends the code at
        // position 4. A 0 anywhere in the list disables the filter.
        if (selectPayWay != null && selectPayWay.size > 0 && !selectPayWay.contains(0)) {
            for (payWayIndex in selectPayWay) {
                subjectCode = payWay?.get(payWayIndex)?.subjectCode
            }
        }

        // Without a shop ID or a date no request is made, so the list keeps its current rows.
        if (!shopId.isNullOrEmpty()) {
            if (!date.isNullOrEmpty()) {
                presenter.queryOrderList(groupId.toString(), shopId, date, date, orderChannel, orderStatus, saasOrderNo, subjectCode, pageNum, pageSize, null)
            }
        }
    }


    /**—————————————————————————————————————————————数据相关———————————————————————————————————————————————*/

    fun setFilterData(data: FilteringBillDataList?) {
        // Replaces the shared filter but does not reload. Callers that need new data call
        // `loadBills` themselves.
        this.filterData = data
    }

    fun getFilterData(): FilteringBillDataList? {
        return filterData
    }

    fun setStatusType(statusType: Int) {
        // Changes only the dialog highlight, not `statusIndex`.
        this.statusType = statusType
    }


    /**—————————————————————————————————————下拉刷新，顶部操作开始———————————————————————————————————————————————*/

    private fun initTimePicker() {
        // The picker allows dates from six months ago up to now. `setType` shows only the year,
        // month and day columns.
        val curCalendar = Calendar.getInstance()
        //设置最小日期
        val minCalendar = Calendar.getInstance()
        minCalendar.add(Calendar.MONTH, -6)
        // 时间选择器
        val picker = TimePickerBuilder(context, OnPickerSelectListener { date, clickView, optionsType ->
            if (date != null) {
                // The picked date is zero-padded. For example month index 2, day 5, hour 9 and
                // minute 7 give "03", "05", "09" and "07". The label then shows "yyyy/03/05",
                // `displayTime` becomes "yyyy-03-05", and `time` is converted from "yyyy-03-05
                // 09:07:00". Page 1 is then reloaded.
                val endCalendar = Calendar.getInstance()
                endCalendar.time = date
                val month = endCalendar.get(Calendar.MONTH)
                val year = endCalendar.get(Calendar.YEAR)
                val day = endCalendar.get(Calendar.DAY_OF_MONTH)
                val hour = endCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = endCalendar.get(Calendar.MINUTE)

                var finalMonth = "" + (month + 1)
                var finalDay = "" + day
                var finalHour = "" + hour
                var finalMinute = "" + minute
                if (month + 1 < 10) {
                    finalMonth = "0" + finalMonth
                }
                if (day < 10) {
                    finalDay = "0" + finalDay
                }
                if (hour < 10) {
                    finalHour = "0" + finalHour
                }
                if (minute < 10) {
                    finalMinute = "0" + finalMinute
                }
                val displayEnd = "$year/$finalMonth/$finalDay"
                val finalEnd = "$year-$finalMonth-$finalDay"
                val postEnd = "$year-$finalMonth-$finalDay $finalHour:$finalMinute"
                val view = requireView().findViewById(R.id.mTimeSelectorTv) as TextView
                view.text = displayEnd
                if (getFilterData() != null) {
                    getFilterData()!!.displayTime = finalEnd
                }
                if (getFilterData() != null) {
                    getFilterData()!!.time = CommonUtils.toTimestampSeconds(postEnd + ":00")
                }
                pageNum = 1
                loadBills()
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(minCalendar, curCalendar)
                .build()
        timePicker = picker
    }

    /**
     * Recomputed on every read, so it always reflects the current device date in yyyy/MM/dd form.
     */
    val todayDisplay: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(Date())

    private fun setTimePickerDate(date: String?) {
        // Parses a "yyyy-MM-dd" string. Only the first two characters of the day part are used, so
        // trailing text after the day is ignored. The month is shifted to Calendar's zero-based
        // months. `set(year, month, day)` keeps the current time of day. Malformed input is
        // printed and the picker keeps its previous date.
        try {
            if (!date.isNullOrEmpty()) {
                if (date!!.contains("-")) {
                    val yearStr = date.split("-")[0]
                    val year = Integer.parseInt(yearStr)
                    val monthStr = date.split("-")[1] //月份是0-11
                    val month = Integer.parseInt(monthStr) - 1
                    val dayOriginStr = date.split("-")[2]
                    val dayStr = dayOriginStr.substring(0, 2)
                    val day = Integer.parseInt(dayStr)
                    val endCalendar = Calendar.getInstance()
                    endCalendar.set(year, month, day)
                    timePicker.setDate(endCalendar)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 按月份偏移计算日期
     *
     * @param month 月份偏移量
     * @param oper  0:当天0点  其他:当天23:59
     * @return yyyy-MM-dd 格式的日期
     */
    fun formatDateRange(now: Calendar, month: Int, oper: Int): String {
        // Adds `month` to the caller's `Calendar` in place, so the argument is changed. Calendar
        // clamps the day: the 31st minus one month becomes the last day of the previous month.
        // `oper` only changes the hour and minute, which the yyyy-MM-dd pattern drops, so both
        // branches return the same string for the same `now`.
        var date: Date? = null
        now.add(Calendar.MONTH, month)
        if (oper == 0) {
            val calendarStart = Calendar.getInstance()
            calendarStart.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 0, 0)
            date = calendarStart.time
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)
        } else {
            val calendarEnd = Calendar.getInstance()
            calendarEnd.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 23, 59)
            date = calendarEnd.time
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)
        }

    }


    /**—————————————————————————————————————打开列表对话框———————————————————————————————————————————————*/

    private fun showStatusDialog() {
        //底部选择对话框
        val dialog = BottomButtonDialog(context, "", "", "", "", "")
        // The first four buttons each set both `statusType` and `statusIndex` to 0, 1, 2 or 3,
        // clear the label, close the dialog and reload page 1. The fifth button only closes the
        // dialog.
        dialog.setFirstClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setStatusType(0)
                getFilterData()?.statusIndex?.clear()
                getFilterData()?.statusIndex?.add(0)
                requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                dialog.dismiss()
                pageNum = 1
                loadBills()
            }
        })
        dialog.setSecondClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setStatusType(1)
                getFilterData()?.statusIndex?.clear()
                getFilterData()?.statusIndex?.add(1)
                requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                dialog.dismiss()
                pageNum = 1
                loadBills()
            }
        })
        dialog.setThirdClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setStatusType(2)
                getFilterData()?.statusIndex?.clear()
                getFilterData()?.statusIndex?.add(2)
                requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                dialog.dismiss()
                pageNum = 1
                loadBills()
            }
        })

        dialog.setFourthClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setStatusType(3)
                getFilterData()?.statusIndex?.clear()
                getFilterData()?.statusIndex?.add(3)
                requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                dialog.dismiss()
                pageNum = 1
                loadBills()
            }
        })
        dialog.setFifthClickListener(DismissClickListener(dialog))
        dialog.show()
        // The highlight is applied after `show`, using the status chosen the last time.
        dialog.highlightButton(statusType)
    }

    /**—————————————————————————————————————更多筛选后返回数据———————————————————————————————————————————————*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 1013 with a returned bundle is handled, and `resultCode` is not checked.
        // The returned filter replaces the current one, and its hyphenated date is shown with
        // slashes. The status label follows the first index found among 0 to 3, and page 1 is then
        // reloaded.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013 && data != null) {
            val dataBundle = data.getSerializableExtra("filtering_business_trading_list")
            if (dataBundle != null) {
                filterData = dataBundle as FilteringBillDataList
                val displayTime = filterData?.displayTime
                if (!displayTime.isNullOrEmpty()) {
                    if (displayTime!!.contains("-")) {
                        val newDate = displayTime.replace("-", "/")
                        requireView().findViewById<TextView>(R.id.mTimeSelectorTv).text = newDate
                    }
                }
                val statusList = if (filterData != null) filterData!!.statusIndex else null
                if (statusList != null) {
                    if (statusList.contains(0)) {
                        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                    } else if (statusList.contains(1)) {
                        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                    } else if (statusList.contains(2)) {
                        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                    } else if (statusList.contains(3)) {
                        requireView().findViewById<TextView>(R.id.mStatusSelectorTv).text = ""
                    }
                }
                pageNum = 1
                loadBills()
            }
        }
    }

    /**—————————————————————————————————————下拉刷新，顶部操作结束———————————————————————————————————————————————*/


    /**—————————————————————————————————————下拉加载开始———————————————————————————————————————————————*/

    override fun showOrderList(result: QueryOrderListResponse) {
        // Responses that arrive before the adapter exists are dropped. Page 1 replaces the rows
        // and later pages append them. The empty view and the list then swap visibility by row
        // count, so the empty view shows only when no rows remain.
        if (adapter == null) {
            return
        }
        hasMore = if (result.hasMore) true else false
        if (result.orderMasterList != null && result.orderMasterList != null) {
            if (pageNum == 1L) {
                adapter!!.setData(result.orderMasterList)
                adapter!!.notifyDataSetChanged()
            } else {
                adapter!!.addItems(result.orderMasterList)
                adapter!!.notifyDataSetChanged()
            }
        }
        if (adapter?.getCount() == 0) {
            requireView().findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
            requireView().findViewById<CustomDragListView>(R.id.mListView).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.GONE
            requireView().findViewById<CustomDragListView>(R.id.mListView).visibility = View.VISIBLE
        }
    }

    override fun onPullRefresh() {
        // The rows are cleared before page 1 is requested. `stopRefresh` runs right after the
        // request is sent, without waiting for the response.
        adapter?.getDataList()?.clear()
        pageNum = 1
        loadBills()
        requireView().findViewById<CustomDragListView>(R.id.mListView).stopRefresh()//刷新完成
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // A new page is requested only while the last response set `hasMore`. Otherwise the footer
        // switches to its no-more state.
        if (hasMore) {
            pageNum = pageNum + 1
            loadBills()
        } else {
            if (footer != null) {
                footer.showNoMore()
            }
        }
        // The load-more spinner always stops after one second, whatever the request does. The safe
        // call on `view` skips this when the view has been destroyed by then.
        Handler().postDelayed(Runnable {
            view?.findViewById<CustomDragListView>(R.id.mListView)?.stopLoadMore()
        }, 1000)
    }

    /*************************************下拉加载结束*****************************************************************/

    override fun onDestroyView() {
        // Adds nothing beyond the base class.
        super.onDestroyView()
    }


}
