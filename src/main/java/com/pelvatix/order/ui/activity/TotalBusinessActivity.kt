/*
 * Shows one shop's business statistics for a chosen date range: order totals, two rings by payment
 * subject, two rings by order sub-type, and an hourly or daily trend line. A single
 * FilteringBusinessDataList in filterData holds the filter state. The date picker, the status
 * dialog and the result of the filter screen all change it, and each change ends in loadData.
 * loadData checks the dates and sends four presenter requests. The presenter answers through the
 * OrderStatsView callbacks, which turn the string fields of each response into label text and
 * adapters for the chart widgets. initView's injection sets mPresenter and binds this view, so it
 * has to run before loadData sends anything.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.CircleAdapter
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.base.widgets.lineChart.ChartAdapter
import com.pelvatix.base.widgets.lineChart.IncomeData
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewStyle
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.order.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.order.data.protocol.response.CountOrderRes
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.order.data.protocol.response.OrderChartRes
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ReportPresenter2
import com.pelvatix.order.presenter.view.OrderStatsView
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_total_business.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 综合营业统计
 */
@Route(path = "/hualalapay_order/total_business")
class TotalBusinessActivity : BaseMvpActivity<ReportPresenter2>(), OrderStatsView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Values kept in timeSelectType. They tell the one shared picker whether a selection updates
     * the start label and fields or the end label and fields.
     */
    companion object {
        private const val START_TIME_SELECTOR = 1
        private const val END_TIME_SELECTOR = 2
    }

    /**
     * Changed only through setStatusType by the status dialog's buttons. Read only when the dialog
     * opens, to choose which button is highlighted.
     */
    private var statusType = 1

    fun setStatusType(set: Int) {
        this.statusType = set
    }

    /**
     * Shared filter state for the whole screen. It stays null until initViews builds the default,
     * and onActivityResult replaces it whole. loadData reads its display dates, emploayeeID and
     * type list.
     */
    private var filterData: FilteringBusinessDataList? = null

    /**
     * 选择器
     */
    private var timeSelectType = 1

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Builds the Dagger order component from the activity component and a new
     * OrderServiceProvider, and injects this activity, which sets mPresenter. It then registers
     * this activity as the presenter's view, so responses arrive in the show* callbacks below.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be inflated before initViews, because the synthetic view properties it
        // touches look up views in this content view.
        setContentView(R.layout.activity_total_business)
        initViews()
    }

    private lateinit var mTimePicker: PickerView

    /**
     * 进入后初始化
     */
    private fun initViews() {
        mTitleTv.text = ""
        //返回
        mLeftIv.setOnClickListener { finish() }
        // The refresh delegate and header are set up before the first loadData, which ends
        // refreshing on this layout.
        initRefreshLayout()
        // Default filter: the display start and end are both today's yyyy-MM-dd. statusIndex is
        // [0], and type is [0], which loadData reads as "no sub-type restriction". The channel and
        // extra int lists start empty.
        if (filterData == null) {
            val statusIndex = ArrayList<Int>()
            statusIndex.add(0)
            val type = ArrayList<Int>()
            type.add(0)
            filterData = FilteringBusinessDataList(
                    Calendar.getInstance().formatDateRange(0, 0),
                    Calendar.getInstance().formatDateRange(0, 1),
                    CommonUtils.getMonthOffsetMinutes(0), CommonUtils.getEndOfCurrentMinute(), statusIndex, null, null,
                    type, ArrayList<QueryChannelResponse.SaasChannel>(), ArrayList<Int>())
        }
        // initTimePicker must run before either date label is clicked, because the click handlers
        // use the lateinit mTimePicker.
        initStatusBar()
        initTimePicker()
        // The starting label uses the unpadded yyyy/M/d pattern. Labels written after a picker
        // selection are zero-padded yyyy/MM/dd.
        mStartTimeSelectorTv.text = getTodayText()
        mStartTimeSelectorTv.setOnClickListener {
            // The selector type is recorded before the picker opens, so onTimeSelect knows which
            // label and filter fields to write. The picker is first moved to the current
            // displayStartTime.
            timeSelectType = START_TIME_SELECTOR
            filterData?.let { setPickerDate(it.displayStartTime) }
            mTimePicker.show()
        }
        mEndTimeSelectorTv.text = getTodayText()
        mEndTimeSelectorTv.setOnClickListener {
            // Same flow as the start selector, but the picker is preset from displayEndTime and
            // the selection goes to the end fields.
            timeSelectType = END_TIME_SELECTOR
            filterData?.let { setPickerDate(it.displayEndTime) }
            mTimePicker.show()
        }
        mStatusSelectorTv.setOnClickListener { showStatusPopup() }
        // 帅选
        mRightTv.setOnClickListener {
            // Builds the same default filter as initViews if it is still null, so the filter
            // screen always receives a non-null filter.
            if (filterData == null) {
                val statusIndex = ArrayList<Int>()
                statusIndex.add(0)
                val type = ArrayList<Int>()
                type.add(0)
                filterData = FilteringBusinessDataList(
                        Calendar.getInstance().formatDateRange(0, 0),
                        Calendar.getInstance().formatDateRange(0, 1),
                        CommonUtils.getMonthOffsetMinutes(0), CommonUtils.getEndOfCurrentMinute(), statusIndex, null, null,
                        type, ArrayList<QueryChannelResponse.SaasChannel>(), ArrayList<Int>())
            }
            // The filter travels as a Serializable extra under the same key that onActivityResult
            // reads back. Request code 1013 is the value onActivityResult matches.
            val intent = Intent(this@TotalBusinessActivity, FilteringBusinessTradeListActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list", filterData)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1013)
        }
        // First load, using the default or existing filter.
        loadData()
    }

    /**
     * The first three buttons each set statusType to 0, 1 or 2, and replace statusIndex with a
     * single-element list holding that same value. They then reset the status label, close the
     * dialog and reload. The fourth button only closes the dialog. Each listener checks filterData
     * with ?. so a null filter skips the list update but still reloads.
     */
    private fun showStatusPopup() {
        val dialog = BottomButtonDialog(this, "", "", "", "")
        dialog.setFirstClickListener(View.OnClickListener {
            setStatusType(0)
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(0)
            mStatusSelectorTv.text = ""
            dialog.dismiss()
            loadData()
        })
        dialog.setSecondClickListener(View.OnClickListener {
            setStatusType(1)
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(1)
            mStatusSelectorTv.text = ""
            dialog.dismiss()
            loadData()
        })
        dialog.setThirdClickListener(View.OnClickListener {
            setStatusType(2)
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(2)
            mStatusSelectorTv.text = ""
            dialog.dismiss()
            loadData()
        })
        dialog.setFourthClickListener(View.OnClickListener { dialog.dismiss() })

        dialog.show()
        // Highlighting is applied after show(), using the last value stored by setStatusType.
        dialog.highlightButton(statusType)
    }

    //初始化筛选时间
    private fun initTimePicker() {
        // Selectable range runs from one calendar month before now up to now. The type array below
        // enables only the year, month and day columns.
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -1)

        mTimePicker = TimePickerBuilder(this, object : OnPickerSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, position: Int) {
                date?.let {
                    // Turns the picked Date into three strings. For example, month index 2 and day
                    // 5 become "03" and "05", which gives a slash label, a dash display date, and
                    // a dash date plus HH:mm for the server timestamp.
                    val c = Calendar.getInstance()
                    c.time = it
                    val month = c.get(Calendar.MONTH)
                    val year = c.get(Calendar.YEAR)
                    val day = c.get(Calendar.DAY_OF_MONTH)
                    val hour = c.get(Calendar.HOUR_OF_DAY)
                    val minute = c.get(Calendar.MINUTE)
                    // Calendar.MONTH is zero-based, hence the +1. Every part is zero-padded to two
                    // digits, so the dash string always has the fixed yyyy-MM-dd shape that
                    // setPickerDate and loadData expect.
                    val monthStr = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"
                    val dayStr = if (day < 10) "0$day" else "$day"
                    val hourStr = if (hour < 10) "0$hour" else "$hour"
                    val minuteStr = if (minute < 10) "0$minute" else "$minute"

                    val dateString1 = "$year" + "/" + monthStr + "/" + dayStr //显示的日期
                    val dateString = "$year" + "-" + monthStr + "-" + dayStr //显示的日期
                    val dateString2 = dateString + " " + hourStr + ":" + minuteStr //服务器的日期

                    when (timeSelectType) {
                        START_TIME_SELECTOR -> {
                            mStartTimeSelectorTv.text = dateString1
                            filterData?.displayStartTime = dateString

                            // The start gets seconds ":00" and the end gets ":59", so the
                            // timestamp range covers the whole end minute. The screen is reloaded
                            // right after each side changes.
                            filterData?.startTime = CommonUtils.toTimestampSeconds("$dateString2:00")
                            loadData()
                        }
                        END_TIME_SELECTOR -> {
                            mEndTimeSelectorTv.text = dateString1
                            filterData?.displayEndTime = dateString

                            filterData?.endTime = CommonUtils.toTimestampSeconds("$dateString2:59")
                            loadData()
                        }
                        else -> {
                        }
                    }
                }

            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(startDate, endDate)
                .build()
    }

    /**
     * Reads group and shop ids from preferences and reads the filter. It checks that both dates
     * are present and ordered, then sends four requests with identical arguments. If any check
     * fails, it shows a toast and returns before the refresh indicators are ended.
     */
    private fun loadData() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")

        // Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd string. Comparing
        // these as numbers gives the same order as comparing the calendar days.
        val startTime = filterData?.displayStartTime?.replace("-", "")
        val endTime = filterData?.displayEndTime?.replace("-", "")
        val employeeId = filterData?.emploayeeID
        val type = filterData?.type
        var orderSubType: String? = null
        // A type list that contains 0, or is empty, sends a null sub-type. Otherwise the first
        // match in the order 1, 2, 3 wins. For example, [2, 3] sends "21" and [1, 3] sends "0".
        // Values outside 0 to 3 also leave it null.
        if (type != null && type.size > 0 && !type.contains(0)) {
            when {
                type.contains(1) -> orderSubType = "0"
                type.contains(2) -> orderSubType = "21"
                type.contains(3) -> orderSubType = "20"
                else -> {
                }
            }
        }
        // A fixed one-element list, passed unchanged as the same argument to all four requests.
        val list = ArrayList<String>()
        list.add("40")
        if (startTime.isNullOrEmpty()) {
            val toast = Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        if (endTime.isNullOrEmpty()) {
            val toast = Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        // BigDecimal.compareTo returns -1, 0 or 1, so only a start day strictly after the end day
        // is rejected. An equal start and end, meaning a single day, is allowed.
        if (BigDecimal(startTime).compareTo(BigDecimal(endTime)) == 1) {
            val toast = Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        // Without a shop id no request is sent, but the refresh indicators below are still ended.
        if (!shopId.isNullOrEmpty()) {
            mPresenter.countOrder(groupId.toString(), shopId, startTime!!, endTime!!, orderSubType, list, null, employeeId)
            mPresenter.countOrderBySubject(groupId.toString(), shopId, startTime, endTime, orderSubType, list, null, employeeId)
            mPresenter.orderChart(groupId.toString(), shopId, startTime, endTime, orderSubType, list, null, employeeId)
            mPresenter.countByOrderSubType(groupId.toString(), shopId, startTime, endTime, orderSubType, list, null, employeeId)
        }
        // Ends the pull-refresh animation as soon as the requests are sent, not when the responses
        // arrive. showToast also ends it when an error is reported.
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    //获取当前时间
    fun getTodayText(): String {
        // Local date in yyyy/M/d with no zero padding, used only for the initial date labels.
        val dt = Date()
        val df = SimpleDateFormat("yyyy/M/d")
        return df.format(dt)
    }

    /**
     * Expects a yyyy-MM-dd string. The day uses only the first two characters of the third part,
     * so anything after the day, such as a time, is ignored. Input with no dash is skipped. A
     * malformed part throws inside the try, is printed, and the picker keeps its previous date.
     */
    private fun setPickerDate(time: String?) {
        try {
            if (!time.isNullOrEmpty() && time!!.contains("-")) {
                val year = time.split("-")[0].toInt()
                val month = time.split("-")[1].toInt() - 1
                val day = time.split("-")[2].substring(0, 2).toInt()
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                mTimePicker.setDate(calendar)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }


    }


    /**
     * Only request code 1013 is handled, and resultCode is not checked. Any returned intent that
     * carries the filter extra replaces filterData entirely, updates the labels and reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1013 && data != null) {
            val tempData = data.getSerializableExtra("filtering_business_trading_list")
            if (tempData != null) {
                filterData = tempData as FilteringBusinessDataList

                // Display dates come back dash-separated and are shown with slashes, for example
                // "yyyy-MM-dd" as "yyyy/MM/dd". A value without a dash leaves its label unchanged.
                if (!filterData?.displayStartTime.isNullOrEmpty()) {
                    if (filterData?.displayStartTime!!.contains("-")) {
                        val text = filterData?.displayStartTime!!.replace("-", "/")
                        mStartTimeSelectorTv.text = text
                    }
                }
                if (!filterData?.displayEndTime.isNullOrEmpty()) {
                    if (filterData?.displayEndTime!!.contains("-")) {
                        val text = filterData?.displayEndTime!!.replace("-", "/")
                        mEndTimeSelectorTv.text = text
                    }
                }

                // The status label is chosen by the first index found, checking 0, then 1, 2 and
                // 3. A list holding none of these leaves the label as it was.
                if (filterData?.statusIndex != null) {
                    when {
                        filterData?.statusIndex!!.contains(0) -> mStatusSelectorTv.text = ""
                        filterData?.statusIndex!!.contains(1) -> mStatusSelectorTv.text = ""
                        filterData?.statusIndex!!.contains(2) -> mStatusSelectorTv.text = ""
                        filterData?.statusIndex!!.contains(3) -> mStatusSelectorTv.text = ""
                        else -> {
                        }
                    }
                }

                loadData()
            }
        }
    }

    /**
     * 格式化时间
     */
    fun Calendar.formatDateRange(monthMinus: Int, type: Int): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        add(Calendar.MONTH, monthMinus)
        return if (type == 0) {
            val beginTime = Calendar.getInstance()
            beginTime.set(get(Calendar.YEAR), get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH), 0, 0)
            sdf.format(beginTime.time)
        } else {//结束时间
            val endTime = Calendar.getInstance()
            endTime.set(get(Calendar.YEAR), get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH), 23, 59)
            sdf.format(endTime.time)
        }
    }

    //SDK版本5.0以上修改状态栏颜色，5.0以下不支持
    fun initStatusBar() {
        try {
            StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                StatusBarUtils.setLightStatusBar(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 订单总量统计
     */
    override fun showOrderCount(result: CountOrderRes) {
        // Each money field follows the same path. A null or empty value becomes "" and counts as 0
        // in the comparison. Values of 1 or more go through formatTwoDecimals and smaller ones
        // through formatMoney. For example, "12.3" takes the first branch and "0.5" the second. A
        // non-numeric string makes BigDecimal throw.
        val countOrder = result.countOrder
        if (countOrder != null) {
            var mFoodAmount = ""
            if (!countOrder.foodAmount.isNullOrEmpty()) {
                mFoodAmount = countOrder.foodAmount!! //总交易
            }
            if (BigDecimal(mFoodAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                mFoodAmount = CommonUtils.formatTwoDecimals(mFoodAmount)
            } else {
                mFoodAmount = CommonUtils.formatMoney(mFoodAmount)
            }
            mTradeMoneyTv.text = mFoodAmount

            var mPaidAmount = ""
            if (!countOrder.paidAmount.isNullOrEmpty()) {
                mPaidAmount = countOrder.paidAmount!! //实际总金额
            }
            if (BigDecimal(mPaidAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                mPaidAmount = CommonUtils.formatTwoDecimals(mPaidAmount)
            } else {
                mPaidAmount = CommonUtils.formatMoney(mPaidAmount)
            }
            mRealMoneyTv.text = mPaidAmount

            // orEmpty turns null into "", and the run block then turns "" into "0", so an absent
            // count shows "0".
            var mOrderCount = countOrder.orderCount.orEmpty().run { if (!isNullOrEmpty()) this else "0" } //订单总量

            mSumNumTv.text = mOrderCount

            var mPaidAverageAmount = ""
            if (!countOrder.paidAverageAmount.isNullOrEmpty()) {
                mPaidAverageAmount = countOrder.paidAverageAmount!! //平均单价
            }
            if (BigDecimal(mPaidAverageAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                mPaidAverageAmount = CommonUtils.formatTwoDecimals(mPaidAverageAmount)
            } else {
                mPaidAverageAmount = CommonUtils.formatMoney(mPaidAverageAmount)
            }
            mAveragePriceTv.text = mPaidAverageAmount

            // A null cancel count shows "0". Otherwise the text shown is the toLong conversion of
            // the value.
            var mFoodCount = countOrder.foodCancelNumber?.toLong()?.toString() ?: "0" //退菜数量

            mRefundFoodAmountTv.text = mFoodCount

            var mFoodCancelAmount = ""
            if (!countOrder.foodCancelAmount.isNullOrEmpty()) {
                mFoodCancelAmount = countOrder.foodCancelAmount!! //退菜金额
            }
            if (BigDecimal(mFoodCancelAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                mFoodCancelAmount = CommonUtils.formatTwoDecimals(mFoodCancelAmount)
            } else {
                mFoodCancelAmount = CommonUtils.formatMoney(mFoodCancelAmount)
            }
            mRefundMoneyTv.text = mFoodCancelAmount

            // Same null-or-empty-to-"0" rule as the order count, applied to both reverse-checkout
            // fields.
            var mReverseCheckoutCount = countOrder.reverseCheckoutCount.orEmpty().run { if (!isNullOrEmpty()) this else "0" }//反结算时间
            mAntiSettlementTimeTv.text = mReverseCheckoutCount

            var mReverseCheckoutNumber = countOrder.reverseCheckoutNumber.orEmpty().run { if (!isNullOrEmpty()) this else "0" } //反结算条数
            mAntiSettlementCountTv.text = mReverseCheckoutNumber

        }
    }

    /**
     * 按照交易科目统计
     */
    override fun showSubjectCount(result: CountOrderBySubjectRes) {
        // Builds two ring charts from one subject list. The count ring leaves out subjects whose
        // count percent is zero. The money ring keeps zero-amount subjects, giving them a tiny
        // percent. Colors come from a fixed ten-entry palette.
        if (result.subjectCountList != null) {
            val subjectCountList = result.subjectCountList
            if (subjectCountList!!.size > 0) {
                val countTags = mutableListOf<String>()
                val countColor = mutableListOf<Int>()
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))
                countColor.add(Color.parseColor(""))

                val countMoneyTags = mutableListOf<String>()
                val countValues = mutableListOf<String>()
                val countMoneyValues = mutableListOf<String>()
                val countPercents = mutableListOf<Float>()
                val countMoneyPercents = mutableListOf<Float>()
                subjectCountList.forEach {
                    val subjectName = it?.paySubjectName
                    it?.let {
                        // Both subjectCount and subjectCountPercent must be non-empty before
                        // anything is added. That keeps countTags, countPercents and countValues
                        // the same length, which the adapter's getValue relies on.
                        if (!subjectName.isNullOrEmpty() && !it.subjectCountPercent.isNullOrEmpty() && !it.subjectCount.isNullOrEmpty() && BigDecimal(it.subjectCountPercent).compareTo(BigDecimal("0")) != 0) {
                            countPercents.add(it.subjectCountPercent!!.toFloat())
                            subjectName?.let { it1 -> countTags.add(it1) }
                            it.subjectCount?.let { it1 -> countValues.add(it1) }
                        }
                        if (!subjectName.isNullOrEmpty() && !it.subjectAmountPercent.isNullOrEmpty() && !it.subjectAmount.isNullOrEmpty()) {
                            if (BigDecimal(it.subjectAmountPercent).compareTo(BigDecimal("0")) != 0) {
                                countMoneyPercents.add(it.subjectAmountPercent!!.toFloat())
                                subjectName?.let { it1 -> countMoneyTags.add(it1) }
                                it.subjectAmount?.let { it1 -> countMoneyValues.add(it1) }
                            } else {
                                // A zero money share is replaced with 0.0001 rather than dropped.
                                // The subject still gets a tag and a value in the money ring, with
                                // a slice too small to see.
                                countMoneyPercents.add(0.0001f)
                                subjectName?.let { it1 -> countMoneyTags.add(it1) }
                                it.subjectAmount?.let { it1 -> countMoneyValues.add(it1) }
                            }
                        }
                    }

                }

                // Adapters are attached only when tags and percents line up, so getPercent and
                // getTag cannot go past the end of either list.
                if (countTags.size == countPercents.size) {
                    mSubjectsCountStatistics.setAdapter(object : CircleAdapter {
                        override fun getCount(): Int = countPercents.size
                        override fun getPercent(position: Int): Float = countPercents[position]
                        // 科目颜色按固定色板循环使用
                        override fun getColor(position: Int): Int = countColor[position % countColor.size]
                        override fun getTag(position: Int): String = countTags[position]
                        override fun getValue(position: Int): String = countValues[position]
                    })
                }

                if (countMoneyTags.size == countMoneyPercents.size) {
                    mSubjectsMoneyStatistics.setAdapter(object : CircleAdapter {
                        override fun getCount(): Int = countMoneyPercents.size
                        override fun getPercent(position: Int): Float = countMoneyPercents[position]
                        // With the ten-color palette, position 11 uses color index 1, so subjects
                        // beyond ten reuse earlier colors.
                        override fun getColor(position: Int): Int = countColor[position % countColor.size]
                        override fun getTag(position: Int): String = countMoneyTags[position]
                        override fun getValue(position: Int): String = countMoneyValues[position]
                    })
                }


                // Both sections become visible whenever the list is non-empty, even if every entry
                // was filtered out. In that case no adapter change is made, or an empty one is
                // set.
                mSubjectsCountLL.visibility = View.VISIBLE
                mSubjectsMoneyLL.visibility = View.VISIBLE
            } else {
                mSubjectsCountLL.visibility = View.GONE
                mSubjectsMoneyLL.visibility = View.GONE
            }
        } else {
            mSubjectsCountLL.visibility = View.GONE
            mSubjectsMoneyLL.visibility = View.GONE
        }

    }

    /**
     * A temporalUnit of "HOURS" fills and shows the hourly line and hides the daily one. Any other
     * value, including null, uses the daily line. Each point's value is paidAmount parsed as a
     * float, with a missing amount treated as 0. An empty or null chart list hides the whole trend
     * section.
     */
    override fun showOrderChart(result: OrderChartRes) {

        if (result.chartList != null) {
            val chartList = result.chartList

            if (chartList!!.size > 0) {
                val list = ArrayList<IncomeData>()
                if (result.temporalUnit == "HOURS") {

                    chartList.forEach {
                        var mMoney = it.paidAmount.orEmpty()
                        val entity = IncomeData()
                        entity.value = mMoney.ifEmpty { "0" }.toFloat()
                        val groupDateTime = it.groupDateTime


                        if (!groupDateTime.isNullOrEmpty()) {
                            entity.originDate = groupDateTime
                            entity.date = groupDateTime
                            // date is overwritten with the "MM-dd HH:00" form. originDate keeps
                            // the raw server string, which the X-axis label reads. A point with no
                            // groupDateTime keeps IncomeData's default dates.
                            entity.date = toDateTimeString(groupDateTime)
                            //可以自己用SimpleDataFormat格式化
                        }
                        list.add(entity)
                    }

                    mBusinessTradeHourLine.visibility = View.VISIBLE
                    mBusinessTradeDayLine.visibility = View.GONE

                    if (list.size > 0) {
                        mBusinessTradeHourLine.setAdapter(object : ChartAdapter() {

                            // Records the index from the most recent getItem call made by the
                            // chart.
                            private var lastPosition: Int = 0

                            override fun getItem(position: Int): IncomeData {
                                lastPosition = position
                                return list[position]
                            }

                            override fun getCount(): Int {
                                return list.size
                            }

                            // The X label comes from the raw date. A yyyyMMddHH value becomes
                            // "MM.dd HH:00", and shorter values are returned unchanged.
                            override fun getXLabel(incomeEntity: IncomeData): String {
                                try {
                                    val hour = toShortDateTime(incomeEntity.originDate)
                                    return hour
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    return super.getXLabel(incomeEntity)
                                }
                            }

                            // Values of 100000000 or more are divided by 100000000, and values of
                            // 10000 or more by 10000, with one decimal. Negatives mirror this. For
                            // example, 25000 gives "2.5" and 150000000 gives "1.5". Values
                            // strictly between -10000 and 10000 use the default label.
                            override fun getYLabel(money: Int): String {
                                if (money >= 100000000) {
                                    return formatNumberUnit(money, 100000000) + "";
                                } else if (money >= 10000) {
                                    return formatNumberUnit(money, 10000) + "";
                                } else if (money <= -100000000) {
                                    return formatNumberUnit(money, 100000000) + "";
                                } else if (money <= -10000) {
                                    return formatNumberUnit(money, 10000) + "";
                                } else {
                                    return super.getYLabel(money)
                                }
                            }


                        })
                    }
                } else {
                    chartList.forEach {
                        var mMoney = it.paidAmount.orEmpty()
                        val entity = IncomeData()
                        entity.value = mMoney.ifEmpty { "0" }.toFloat()
                        val groupDateTime = it.groupDateTime

                        if (!groupDateTime.isNullOrEmpty()) {
                            entity.originDate = groupDateTime
                            entity.date = groupDateTime
                            // For daily data, a yyyyMMdd value becomes "yyyy-MM-dd" for the
                            // point's date. The raw value stays in originDate for the "MM.dd" axis
                            // label.
                            entity.date = toDateString(groupDateTime)
                            //可以自己用SimpleDataFormat格式化
                        }
                        list.add(entity)
                    }

                    mBusinessTradeHourLine.visibility = View.GONE
                    mBusinessTradeDayLine.visibility = View.VISIBLE

                    if (list.size > 0) {
                        mBusinessTradeDayLine.setAdapter(object : ChartAdapter() {
                            override fun getItem(position: Int): IncomeData {
                                return list[position]
                            }

                            override fun getCount(): Int {
                                return list.size
                            }

                            override fun getXLabel(incomeEntity: IncomeData): String {
                                try {
                                    val day = toShortDate(incomeEntity.originDate)
                                    return day
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    return super.getXLabel(incomeEntity)
                                }
                            }

                            override fun getYLabel(money: Int): String {
                                if (money >= 100000000) {
                                    return formatNumberUnit(money, 100000000) + "";
                                } else if (money >= 10000) {
                                    return formatNumberUnit(money, 10000) + "";
                                } else if (money <= -100000000) {
                                    return formatNumberUnit(money, 100000000) + "";
                                } else if (money <= -10000) {
                                    return formatNumberUnit(money, 10000) + "";
                                } else {
                                    return super.getYLabel(money)
                                }
                            }
                        })
                    }
                }
                // The trend section is shown even if a non-empty list produced no adapter.
                mBusinessTradeLL.visibility = View.VISIBLE
            } else {
                mBusinessTradeLL.visibility = View.GONE
            }
        } else {
            mBusinessTradeLL.visibility = View.GONE
        }
    }

    /**
     * Same two-ring construction as the subject rings, but color and tag depend on the sub-type
     * code. Codes "0", "20" and "21" each have their own branch, and every other code shares a
     * fallback. One color is added per entry, so colors are indexed directly, not cycled. Zero
     * count percents are left out, and zero amount percents become 0.0001.
     */
    override fun showSubTypeCount(result: CountByOrderSubTypeRes) {
        if (result.orderSubTypeCountList != null) {
            val orderSubTypeCountList = result.orderSubTypeCountList

            if (orderSubTypeCountList!!.size > 0) {
                val countTags = mutableListOf<String>()
                val countColor = mutableListOf<Int>()
                val countMoneyTags = mutableListOf<String>()
                val countMoneyColor = mutableListOf<Int>()
                val countValues = mutableListOf<String>()
                val countMoneyValues = mutableListOf<String>()
                val countPercents = mutableListOf<Float>()
                val countMoneyPercents = mutableListOf<Float>()

                orderSubTypeCountList.forEach {
                    val typeName = it?.orderSubType
                    it?.let {
                        if (!typeName.isNullOrEmpty() && !it.orderSubTypeCountPercent.isNullOrEmpty() && !it.orderSubTypeCount.isNullOrEmpty() && BigDecimal(it.orderSubTypeCountPercent).compareTo(BigDecimal("0")) != 0) {

                            if (it.orderSubType == "0") {
                                countColor.add(Color.parseColor(""))
                                countTags.add("")
                            } else if (it.orderSubType == "20") {
                                countColor.add(Color.parseColor(""))
                                countTags.add("")
                            } else if (it.orderSubType == "21") {
                                countColor.add(Color.parseColor(""))
                                countTags.add("")
                            } else {
                                countColor.add(Color.parseColor(""))
                                countTags.add("")
                            }
                            countPercents.add(it.orderSubTypeCountPercent!!.toFloat())
                            it.orderSubTypeCount?.let { it1 -> countValues.add(it1) }
                        }
                        if (!typeName.isNullOrEmpty() && !it.orderSubTypeAmountPercent.isNullOrEmpty() && !it.orderSubTypeAmount.isNullOrEmpty()) {
                            if (BigDecimal(it.orderSubTypeAmountPercent).compareTo(BigDecimal("0")) != 0) {
                                if (it.orderSubType == "0") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else if (it.orderSubType == "20") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else if (it.orderSubType == "21") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                }
                                countMoneyPercents.add(it.orderSubTypeAmountPercent!!.toFloat())
                                it.orderSubTypeAmount?.let { it1 -> countMoneyValues.add(it1) }
                            } else {
                                if (it.orderSubType == "0") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else if (it.orderSubType == "20") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else if (it.orderSubType == "21") {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                } else {
                                    countMoneyColor.add(Color.parseColor(""))
                                    countMoneyTags.add("")
                                }
                                countMoneyPercents.add(0.0001f)
                                it.orderSubTypeAmount?.let { it1 -> countMoneyValues.add(it1) }
                            }

                        }
                    }

                }

                // Colors are built per entry here, so the guard also requires the color list to
                // match the tags before it indexes them.
                if (countTags.size == countPercents.size && countTags.size == countColor.size) {
                    mTypeCountStatistics.setAdapter(object : CircleAdapter {
                        override fun getCount(): Int = countPercents.size
                        override fun getPercent(position: Int): Float = countPercents[position]
                        override fun getColor(position: Int): Int = countColor[position]
                        override fun getTag(position: Int): String = countTags[position]
                        override fun getValue(position: Int): String = countValues[position]
                    })
                }

                if (countMoneyTags.size == countMoneyPercents.size && countMoneyTags.size == countMoneyColor.size) {
                    mTypeMoneyStatistics.setAdapter(object : CircleAdapter {
                        override fun getCount(): Int = countMoneyPercents.size
                        override fun getPercent(position: Int): Float = countMoneyPercents[position]
                        override fun getColor(position: Int): Int = countMoneyColor[position]
                        override fun getTag(position: Int): String = countMoneyTags[position]
                        override fun getValue(position: Int): String = countMoneyValues[position]
                    })
                }


                mOrderTypeCountLL.visibility = View.VISIBLE
                mOrderTypeMoneyLL.visibility = View.VISIBLE
            } else {
                mOrderTypeCountLL.visibility = View.GONE
                mOrderTypeMoneyLL.visibility = View.GONE
            }
        } else {
            mOrderTypeCountLL.visibility = View.GONE
            mOrderTypeMoneyLL.visibility = View.GONE
        }
    }

    /**
     * A value longer than seven characters is read as yyyyMMdd and returned as "yyyy-MM-dd". Any
     * extra characters after the day are dropped. Shorter input is returned unchanged, and empty
     * input or any exception returns "".
     */
    fun toDateString(time: String): String {
        var time = time
        try {
            if (!time.isNullOrEmpty()) {
                if (time.length > 7) {
                    val year = time.substring(0, 4)
                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)
                    time = "$year-$month-$day"
                }


                return time
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * A value of ten or more characters is read as yyyyMMddHH and returned as "MM-dd HH:00",
     * dropping the year and any minutes. Shorter input is returned unchanged, and exceptions give
     * "".
     */
    fun toDateTimeString(time: String): String {
        var time = time
        try {
            if (!time.isNullOrEmpty()) {

                if (time.length > 9) {

                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)
                    val hour = time.substring(8, 10)
                    time = "$month-$day $hour:00"
                }

                return time
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * A value of eight or more characters gives "MM.dd" from positions 4 to 8. Shorter input is
     * returned unchanged, and exceptions give "".
     */
    fun toShortDate(time: String): String {
        var time = time
        try {
            if (!time.isNullOrEmpty()) {
                if (time.length > 7) {

                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)
                    time = "$month." + day
                }


                return time
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * A value of ten or more characters gives "MM.dd HH:00" from positions 4 to 10. This is the
     * dot form used for hourly axis labels, while toDateTimeString uses dashes.
     */
    fun toShortDateTime(time: String): String {
        var time = time
        try {
            if (!time.isNullOrEmpty()) {
                if (time.length > 9) {

                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)
                    val hour = time.substring(8, 10)
                    time = "$month.$day $hour:00"
                }


                return time
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * Divides the first argument by the second as floats and formats the result with one decimal
     * using DecimalFormat("0.0"), which rounds half-even by default. For example, (-150000, 10000)
     * gives "-15.0". A formatting failure returns "".
     */
    fun formatNumberUnit(max: Int, cureent: Int): String {
        val x = max.toFloat()
        val y = cureent.toFloat()
        val yd = x / y
        var ydstr = ""
        try {
            val df = DecimalFormat("0.0")
            ydstr = df.format(yd)
        } catch (e: Exception) {

        }

        return ydstr
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        // Routes pull-to-refresh events to this activity. The refresh and load-more areas get a
        // transparent background.
        mRefreshLayout.setDelegate(this)
        val layoutViewStyle = RefreshViewStyle(this, true)
        layoutViewStyle.setRefreshViewBackgroundColorRes(com.pelvatix.base.R.color.transparent)
        layoutViewStyle.setLoadMoreBackgroundColorRes(com.pelvatix.base.R.color.transparent)
        mRefreshLayout.setRefreshViewHolder(layoutViewStyle, false)
    }

    /**
     * Pull-to-refresh sends the same four requests again with the current filter.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        loadData()
    }

    /**
     * Error messages from the presenter also end the refresh and load-more indicators. Otherwise
     * they would keep spinning when loadData returns early after a failed check.
     */
    override fun showToast(error: String) {
        super.showToast(error)
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    /**
     * Always answers false, so a pull-up gesture starts no request here.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean = false
}
