package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.BusinessModeRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.UpdateBottomMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringMemberDataList
import com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardTransDetailPresenter
import com.pelvatix.order.presenter.view.CardTransView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_member_trade_list.*
import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Route(path = "/hualalapay_order/member_trade_list")
class MemberTradeListActivity : BaseMvpActivity<CardTransDetailPresenter>(), CardTransView, XListView.XListViewListener {
    private lateinit var mTimePicker: PickerView
    private var hasMore = false
    var filterList: FilteringMemberDataList? = null
        private set
    private var bottomMenuDialog: UpdateBottomMenuDialog? = null

    private var billListAdapter: BillListAdapter? = null
    private var pageNo: Long = 1

    private var pageSize: Long = 10

    @Autowired(name = "member_info")
    @JvmField
            /**
             *  会员实体
             */
    var memberInfo: QueryCardInfoResponse.cardInfoResult? = null

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * 初始化[CardTransDetailPresenter]
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * 进入该Activity第一个执行的方法
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_trade_list)
        initViews()
        loadCardTransList()
    }

    private fun initViews() {
        if (null == filterList) {
            val types = ArrayList<Int>()
            types.add(2)
            val channels = ArrayList<Int>()
            channels.add(0)
            val instance = Calendar.getInstance()
            val startTime = instance.formatDateWithOffset(0, 0)
            val endTime = CommonUtils.getMonthOffsetMinutes(0)
            filterList = FilteringMemberDataList(startTime, endTime, null)

        }
        initTimePicker()
        mTimeSelectorTv.text = getCurrentDisplayDate()
        mTimeSelectorTv.setOnClickListener {
            if (null != filterList) {
                val displayTime = filterList!!.displayTime
                selectTimePickerDate(displayTime)
            }
            //弹出时间选择器
            mTimePicker.show()
        }
        mTypeSelectorTv.setOnClickListener {
            showTypeDialog()
        }
        billListAdapter = BillListAdapter(this, filterList)

        listView.setAdapter(billListAdapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // 开启加载更多
        listView.setPullLoadEnable(true)
        //设置当列表为空的时候显示的View
        listView.setEmptyView(mEmptyLL)
    }

    /**
     * 请求交易明细
     */
    private fun loadCardTransList() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        val time = filterList?.displayTime?.replace("-", "")
        val type = filterList?.type
        val cardId = memberInfo?.cardID
        var cardTypeBaseInfoList: List<QueryCardTypeBaseInfoListResponse.CardTypeParamsDetail>? = null
        val respone = orderProvider?.cardTypeBaseInfoList
        if (null != respone) {
            cardTypeBaseInfoList = respone.cardTypeBaseInfoList
        }
        if (null != cardTypeBaseInfoList) {
            val cardTypeParamsDetail = cardTypeBaseInfoList[0]
            val cardTypeId = cardTypeParamsDetail.cardTypeID
            if (!cardTypeId.isNullOrEmpty()) {
                if (!shopId.isNullOrEmpty()) {
                    if (!time.isNullOrEmpty()) {
                        mPresenter.loadCardTransDetail(pageNo, pageSize, groupId.toString(), shopId, type, time, cardId, cardTypeParamsDetail.cardTypeID)
                    }
                }
            }
        }
    }

    private fun selectTimePickerDate(time: String?) {
        var selectedYear = 0
        var selectedMonth = 0
        var selectedDay = 0
        try {
            if (!time.isNullOrEmpty()) {//如果筛选框中日期变量存在，则计算时间选择器弹出时要展示的时间
                if (time!!.contains("-")) {
                    selectedYear = time.split("-")[0].toInt()
                    selectedMonth = time.split("-")[1].toInt() - 1
                    selectedDay = time.split("-")[2].substring(0, 2).toInt()
                    val instance = Calendar.getInstance()
                    instance.set(selectedYear, selectedMonth, selectedDay)
                    mTimePicker.setDate(instance)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun Calendar.formatDateWithOffset(offsetMonth: Int, startOrEnd: Int): String {
        var newCalendar: Calendar?
        this.add(Calendar.MONTH, offsetMonth)
        newCalendar = Calendar.getInstance()
        if (startOrEnd == 0) {
            newCalendar.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 0, 0)
        } else {
            newCalendar.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 23, 59)
        }
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(newCalendar.getTime())
    }

    private fun initTimePicker() {
        val rangeCalendar = Calendar.getInstance();//当前时间
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -6) // 初始时间往前推6个月，结束时间为当前时间
        mTimePicker = TimePickerBuilder(this, OnPickerSelectListener { date, view, position ->
            if (null != date) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                val monthInt = calendar.get(Calendar.MONTH)
                val yearInt = calendar.get(Calendar.YEAR)
                val dayInt = calendar.get(Calendar.DAY_OF_MONTH)
                val hourInt = calendar.get(Calendar.HOUR_OF_DAY)
                val minuteInt = calendar.get(Calendar.MINUTE)
                var monthStr: String? = null
                var dayStr: String? = null
                var hourStr: String? = null
                var minuteStr: String? = null
                //由于系统获取的月份是少1个月的，所以这里要加上1后进行判断月份该取0还是1
                val monthIntAdd1 = monthInt + 1
                if (monthIntAdd1 < 10) {
                    monthStr = "0$monthIntAdd1"
                } else {
                    monthStr = "" + monthIntAdd1
                }
                if (dayInt < 10) {
                    dayStr = "0$dayInt"
                } else {
                    dayStr = "" + dayInt
                }

                if (hourInt < 10) {
                    hourStr = "0$hourInt"
                } else {
                    hourStr = "" + hourInt
                }

                if (minuteInt < 10) {
                    minuteStr = "0$minuteInt"
                } else {
                    minuteStr = "" + minuteInt
                }

                val formatDisplayTime = "$yearInt/$monthStr/$dayStr"
                val formatDisplayTime2 = "$yearInt-$monthStr-$dayStr"
                var formatDisplayTime3 = "$yearInt-$monthStr-$dayStr $hourStr:$minuteStr"

                mTimeSelectorTv.text = formatDisplayTime

                filterList?.displayTime = formatDisplayTime2
                //转成时间戳时补上秒数，例如12:20:00
                formatDisplayTime3 += ":00"
                filterList?.time = CommonUtils.toTimestampSeconds(formatDisplayTime3)
                pageNo = 1
                loadCardTransList()
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(startDate, rangeCalendar)
                .build()
    }

    private val businessModes = ArrayList<BusinessModeRes.List>()
    /**
     * 交易类型筛选框
     */
    private fun showTypeDialog() {
        bottomMenuDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val all = BusinessModeRes.List("", "")
        val recharge = BusinessModeRes.List("11", "")
        val consume = BusinessModeRes.List("20", "")
        val refundConsume = BusinessModeRes.List("22", "")
        val vardRecharge = BusinessModeRes.List("30", "")
        val presetConsume = BusinessModeRes.List("40", "")
        val prepaidUnfreeze = BusinessModeRes.List("41", "")
        val presetConsumeAll = BusinessModeRes.List("90", "")
        val saleDraw = BusinessModeRes.List("91", "")
        val cancelDraw = BusinessModeRes.List("92", "")
        businessModes.clear()
        businessModes.add(all)
        businessModes.add(recharge)
        businessModes.add(consume)
        businessModes.add(refundConsume)
        businessModes.add(vardRecharge)
        businessModes.add(presetConsume)
        businessModes.add(prepaidUnfreeze)
        businessModes.add(presetConsumeAll)
        businessModes.add(saleDraw)
        businessModes.add(cancelDraw)
        bottomMenuDialog = UpdateBottomMenuDialog(this@MemberTradeListActivity, businessModes)
        bottomMenuDialog?.show()
        bottomMenuDialog?.setItemClickListener(object : UpdateBottomMenuDialog.ItemClickListener {
            override fun onItemClick(data: BusinessModeRes.List) {
                var type = data.label
                if (!type.isNullOrEmpty()) {
                    filterList?.type = data.value!!
                    mTypeSelectorTv.text = if (type.isNullOrEmpty()) "" else data.label
                    pageNo = 1
                    loadCardTransList()
                    bottomMenuDialog?.dismiss()
                }
            }
        })
    }

    fun getCurrentDisplayDate(): String {
        val df = SimpleDateFormat("yyyy/MM/dd")
        return df.format(Date())
    }

    override fun showCardTransDetail(result: GetCardTransDetailResponse) {
        if (billListAdapter != null) {
            if (pageNo == 1L) {
                billListAdapter!!.items?.clear()
                billListAdapter!!.notifyDataSetChanged()
            }
            val page = result.page
            if (null != page) {
                var pageNo = page.pageNo
                var pageSize = page.pageSize
                var totalSize = page.totalSize
                if(null!=pageNo&&null!=pageSize&&null!=totalSize&&!pageNo.isNullOrEmpty()&&!pageSize.isNullOrEmpty()&&!totalSize.isNullOrEmpty()) {
                    val pageNoL = pageNo.toLong()
                    val pageSizeL = pageSize.toLong()
                    val totalSizeL = totalSize.toLong()
                    //判断是否已经到底部
                    if (pageNoL * pageSizeL < totalSizeL) {
                        //下页
                        hasMore = true
                    } else {
                        hasMore = false
                    }
                    if (0L == totalSizeL) {
                        billListAdapter!!.items.clear()
                        billListAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            val dataList = result.crmTransDetailList
            if (null != dataList) {
                if (pageNo == 1L) {
                    billListAdapter!!.items = dataList
                    billListAdapter!!.notifyDataSetChanged()
                } else {
                    billListAdapter!!.let {
                        it.addItems(dataList)
                        it.notifyDataSetChanged()
                    }
                }
            }
            if (billListAdapter!!.getCount() == 0) {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            } else {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
            }
        }

    }

    override fun onRefresh() {
        billListAdapter?.items?.clear()
        pageNo = 1
        loadCardTransList()
        listView.stopRefresh()
    }

    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadCardTransList()
        } else {
            xListViewFooter?.hide()
        }
        Handler().postDelayed({ listView.stopLoadMore() }, 1000)

    }


    class BillListAdapter(context: Context, filterList: FilteringMemberDataList?) : PagerListAdapter<GetCardTransDetailResponse.CrmTransDetail?>(context) {
        fun addItems(items: List<GetCardTransDetailResponse.CrmTransDetail>) {
            mItems.addAll(items)
        }

        override fun getItemLayout(position: Int): Int {
            return R.layout.item_member_trade_list
        }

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
                val crmTransDetail = getItemAt(position) as GetCardTransDetailResponse.CrmTransDetail?
                if (crmTransDetail != null) {
                    if (!crmTransDetail.transTypeName.isNullOrEmpty()) {
                        holder.channelNameTv.text = crmTransDetail.transTypeName
                    } else {
                        holder.channelNameTv.text = ""
                    }
                    if (!crmTransDetail.createStamp.isNullOrEmpty()) {
                        if (crmTransDetail.createStamp!!.contains(".")) {
                            val split = crmTransDetail.createStamp!!.split(".")
                            holder.orderTimeTv.text = split[0]
                        } else {
                            holder.orderTimeTv.text = crmTransDetail.createStamp
                        }
                    } else {
                        holder.orderTimeTv.text = ""
                    }

                    var transConsumptionAmount = ""
                    if (!crmTransDetail.transConsumptionAmount.isNullOrEmpty()) {
                        transConsumptionAmount = crmTransDetail.transConsumptionAmount!!
                    }
                    //交易金额
                    if (BigDecimal(transConsumptionAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {
                        holder.moneyTv.text = CommonUtils.formatTwoDecimals(transConsumptionAmount)
                    } else {
                        holder.moneyTv.text = CommonUtils.formatMoney(transConsumptionAmount)
                    }

                    holder.layout.setOnClickListener {
                        ARouter.getInstance()
                                .build("/hualalapay_order/member_trade_list_detail")
                                .withSerializable("bill_info", crmTransDetail as Serializable)
                                .navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

        private inner class ViewHolder internal constructor(convertView: View) {
            internal val channelNameTv: TextView = convertView.findViewById<View>(R.id.mChannelNameTv) as TextView
            internal val orderTimeTv: TextView = convertView.findViewById<View>(R.id.mOrderTimeTv) as TextView
            internal val moneyTv: TextView = convertView.findViewById<View>(R.id.mMoneyTv) as TextView
            internal val layout: LinearLayout = convertView.findViewById<View>(R.id.mLL) as LinearLayout
        }

    }


}
