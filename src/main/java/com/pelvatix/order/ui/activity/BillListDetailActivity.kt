/*
 * Shows the detail of one bill. The bill key from the routed bill_info extra, with the shop and
 * group IDs from PrefsStore, goes to the presenter's queryOrderDetail, and showOrderDetail then
 * fills the header rows, the food list and the payment list from the response. Each header row is
 * hidden when its field is null or empty. Money strings go through CommonUtils, with the formatter
 * chosen by whether the amount reaches 1. The food list shows its first four entries plus an
 * expand toggle, tracked by expandState, once there are more than four. The header's right button
 * asks the presenter for the shop's printers, and showPrinterList sends the bill to every printer
 * ID it gets back.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderDetailPresenter
import com.pelvatix.order.presenter.view.OrderDetailView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_bill_list_detail.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/bill_list_detail")
class BillListDetailActivity : BaseMvpActivity<OrderDetailPresenter>(), OrderDetailView {

    /**
     * Bill chosen on the previous screen; only its saasOrderKey is read here, for the detail query
     * and for reprinting. If the extra is absent it stays null, and then neither the detail query
     * nor the print request is sent.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: QueryOrderListResponse.OrderMasterVO? = null
    /**
     * 0 means the list is collapsed to at most four food rows and 1 means the full list is shown;
     * the click handler on mExpandTv flips it and rebuilds the adapter.
     */
    var expandState: Int = 0
    private var adapter: BaseAdapter? = null
    private var payAdapter: PayAdapter? = null
    /**
     * Full food list from the last detail response. showOrderDetail clears and refills it, and the
     * expanded FoodAdapter is built over this same list, while the collapsed one gets a copy of
     * its first four entries.
     */
    val foodList = ArrayList<QueryOrderDetailResponse.OrderFoodVO>()

    override fun initView() {
        // Builds the Dagger component that injects presenter. The presenter has to be injected and
        // bound with setView before requestOrderDetail in onCreate uses it.
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list_detail)
        // initView5 reads loginSubject once, so a later change to that preference does not alter
        // the button text or the click behaviour while this screen is open.
        initView5()

        //请求账单详情列表
        requestOrderDetail()
    }

    private fun initView5() {
        val loginSubject = PrefsStore.getString("loginSubject")

        // Only the value "5" makes the click below send a request; for any other value, including
        // "4", a click does nothing.
        if (loginSubject == "4") {//登陆商户就不显示再次打印
            mHeaderBar.setRightText("")
        } else {
            mHeaderBar.setRightText("再次打印")
        }

        mHeaderBar.rightView.setOnClickListener {
            if (loginSubject == "5") {//登陆收银员
                val groupID = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                // Without a stored shopId the click does nothing; the printer list comes back
                // through showPrinterList.
                if (!shopId.isNullOrEmpty()) {
                    presenter.queryShopPrinterList(groupID.toString(), shopId)
                }
            }
        }

        //查看更多菜品
        mExpandTv.setOnClickListener {
            if (expandState == 0) {//展开
                // Expanding builds a new FoodAdapter over foodList itself rather than over a copy.
                adapter = FoodAdapter(this, foodList, R.layout.item_bill_list_detail)
                mListView.adapter = adapter
                expandState = 1
                mExpandTv.text = "收起"

                try {
                    val drawable = resources.getDrawable(R.drawable.hxb_expand)
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size first. Any failure is only logged, which
                    // leaves the old icon next to the new text.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mExpandTv.setCompoundDrawables(null, null, drawable, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {//收起
                // Collapsing copies only indexes 0 to 3: with 10 foods the list gets 4 rows, and
                // with 3 foods it gets all 3.
                val list = ArrayList<QueryOrderDetailResponse.OrderFoodVO>()
                for ((index, food) in foodList.withIndex()) {
                    if (index < 4) {
                        list.add(food)
                    }
                }
                adapter = FoodAdapter(this, list, R.layout.item_bill_list_detail)
                mListView.adapter = adapter
                expandState = 0
                mExpandTv.text = "展开"

                try {
                    val drawable = resources.getDrawable(R.drawable.hxb_pack_up)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mExpandTv.setCompoundDrawables(null, null, drawable, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Sends the detail query only when both the bill key and the stored shopId are non-empty.
     * Otherwise no request is made and every row keeps its layout default. groupID is sent as its
     * decimal string.
     */
    private fun requestOrderDetail() {
        val groupID = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")

        val saasOrderKey = billInfo?.saasOrderKey
        if (!saasOrderKey.isNullOrEmpty()) {
            if (!shopId.isNullOrEmpty()) {
                presenter.queryOrderDetail(groupID.toString(), shopId, saasOrderKey)
            }
        }
    }

    /**
     * Loading state is ignored; no progress indicator is shown.
     */
    override fun setOrderLoading(isOrderLoading: Boolean) {

    }


    /**
     * Runs once per detail response. Header rows are filled only when orderDetail is non-null, but
     * the food and payment lists below are rebuilt either way.
     */
    override fun showOrderDetail(result: QueryOrderDetailResponse) {

        val orderDetail = result.orderDetail

        if (orderDetail != null) {
            //售卖流水号
            val saasOrderNo = orderDetail.saasOrderNo
            if (!saasOrderNo.isNullOrEmpty()) {
                mDayOrderNo.text = saasOrderNo
                mDayOrderNoRL.visibility = View.VISIBLE
            } else {
                mDayOrderNoRL.visibility = View.GONE
            }

            //渠道
            val channelName = orderDetail.channelName
            if (!channelName.isNullOrEmpty()) {
                mChannel.text = channelName
                mChannelRL.visibility = View.VISIBLE
            } else {
                mChannelRL.visibility = View.GONE
            }


            //业务类型
            val orderSubType = orderDetail.orderSubType
            if (!orderSubType.isNullOrEmpty()) {

                // Codes other than "0", "20" and "21" all show the same fallback label, and an
                // unrecognised code still makes the row visible.
                when (orderSubType) {
                    "0" -> mType.text = "堂食"
                    "20" -> mType.text = "外卖"
                    "21" -> mType.text = "自提"
                    else -> {
                        mType.text = "其他"
                    }
                }
                mTypeRL.visibility = View.VISIBLE
            } else {
                mTypeRL.visibility = View.GONE
            }

            //账单号
            val saasOrderKey = orderDetail.saasOrderKey
            if (!saasOrderKey.isNullOrEmpty()) {
                mOrderKey.text = saasOrderKey
                mOrderKeyRL.visibility = View.VISIBLE
            } else {
                mOrderKeyRL.visibility = View.GONE
            }

            //账单状态
            val orderStatus = orderDetail.orderStatus
            if (!orderStatus.isNullOrEmpty()) {
                // "10" and "20" map to the same label; any other non-empty status shows the
                // fallback label.
                when (orderStatus) {
                    "10" -> mOrderStatus.text = "未结账"
                    "20" -> mOrderStatus.text = "未结账"
                    "30" -> mOrderStatus.text = "已作废"
                    "40" -> mOrderStatus.text = "已结账"
                    else -> mOrderStatus.text = "其他"

                }
                mOrderStatusRL.visibility = View.VISIBLE

            } else {
                mOrderStatusRL.visibility = View.GONE
            }

            //订单备注
            val saasOrderRemark = orderDetail.saasOrderRemark
            if (!saasOrderRemark.isNullOrEmpty()) {
                // Writes the remark into the remark view of its row; the bill key set above stays.
                mOrderRemark.text = saasOrderRemark
                mOrderRemarkRL.visibility = View.VISIBLE
            } else {
                mOrderRemarkRL.visibility = View.GONE
            }

            //菜品项单品种数
            val orderFoodCount = result.orderFoodList
            // This row counts the entries in orderFoodList, while the next row shows the detail's
            // own foodCount, so the two can differ. For example, 3 entries show "3" here whatever
            // quantities they carry.
            if (orderFoodCount != null && orderFoodCount.size > 0) {
                mFoodItemNo.text = orderFoodCount.size.toString()
                mFoodItemNoRL.visibility = View.VISIBLE
            } else {
                mFoodItemNoRL.visibility = View.GONE
            }

            //订单出品菜总码
            val foodCount = orderDetail.foodCount
            if (foodCount != null) {
                // toLong turns the count into a whole number before it is displayed.
                mFoodTotalNum.text = foodCount.toLong().toString()
                mFoodTotalNumRL.visibility = View.VISIBLE

            } else {
                mFoodTotalNumRL.visibility = View.GONE
            }


            //账单创建时间
            val createTime = orderDetail.createTime
            if (!createTime.isNullOrEmpty()) {
                // With "normal", formatTime gives year/month/day hour:minute:second for strings of
                // 14 or more characters and returns shorter strings unchanged.
                mCreateTime.text = formatTime(createTime, "normal")//格式化时间
                mCreateTimeRL.visibility = View.VISIBLE
            } else {
                mCreateTimeRL.visibility = View.GONE
            }


            //创建人
            val createBy = orderDetail.createBy
            if (!createBy.isNullOrEmpty()) {
                mCreator.text = createBy
                mCreatorRL.visibility = View.VISIBLE
            } else {
                mCreatorRL.visibility = View.GONE
            }


            //结账时间
            val checkoutTime = orderDetail.checkoutTime
            if (!checkoutTime.isNullOrEmpty()) {
                mCheckOutTime.text = formatTime(checkoutTime, "normal")
                mCheckOutTimeRL.visibility = View.VISIBLE
            } else {
                mCheckOutTimeRL.visibility = View.GONE
            }

            //结账人
            val checkoutBy = orderDetail.checkoutBy
            if (!checkoutBy.isNullOrEmpty()) {
                mCheckOutCreator.text = checkoutBy
                mCheckOutCreatorRL.visibility = View.VISIBLE
            } else {
                mCheckOutCreatorRL.visibility = View.GONE
            }

            //账单金额
            val foodAmount = orderDetail.foodAmount
            if (!foodAmount.isNullOrEmpty()) {
                var formatMoneyStr: String? = ""
                // foodAmount must parse as a decimal; BigDecimal throws NumberFormatException for
                // anything else, and nothing here catches it. compareTo is used rather than equals
                // so that "1" and "1.00" count as equal.
                val foodAmountBinge = BigDecimal(foodAmount)
                val conditionStr = "1"
                val conditionBigE = BigDecimal(conditionStr)
                // Amounts of 1 or more, e.g. "12.5", go to formatTwoDecimals; smaller ones, e.g.
                // "0.5", zero or a negative amount, go to formatMoney.
                if (foodAmountBinge.compareTo(conditionBigE) >= 0) {//>=1
                    formatMoneyStr = CommonUtils.formatTwoDecimals(foodAmount)
                } else {
                    formatMoneyStr = CommonUtils.formatMoney(foodAmount)
                }

                mOrderMoney.text = "¥" + formatMoneyStr
                mOrderMoneyRL.visibility = View.VISIBLE
            } else {
                mOrderMoneyRL.visibility = View.GONE
            }


            //实收金额
            val paidAmount = orderDetail.paidAmount
            if (!paidAmount.isNullOrEmpty()) {

                var formatMoneyStr: String? = ""
                val paidAmountBinge = BigDecimal(paidAmount)
                val conditionStr = "1"
                val conditionBigE = BigDecimal(conditionStr)
                // Same threshold as the bill amount: paid amounts at or above 1 use
                // formatTwoDecimals, and the rest use formatMoney.
                if (paidAmountBinge.compareTo(conditionBigE) >= 0) {//>=1
                    formatMoneyStr = CommonUtils.formatTwoDecimals(paidAmount)
                } else {
                    formatMoneyStr = CommonUtils.formatMoney(paidAmount)
                }

                mPayMoney.text = "¥" + formatMoneyStr
                mPayMoneyRL.visibility = View.VISIBLE
            } else {
                mPayMoneyRL.visibility = View.GONE
            }


            //变更结账单次数
            val reverseCheckoutCount = orderDetail.reverseCheckoutCount
            if (!reverseCheckoutCount.isNullOrEmpty()) {
                // The count is shown as the raw string from the response, with no number
                // formatting.
                mMutCheckOut.text = reverseCheckoutCount
                mMutCheckOutRL.visibility = View.VISIBLE
            } else {
                mMutCheckOutRL.visibility = View.GONE
            }

            //记账操作时间
            val actionTime = orderDetail.actionTime
            if (!actionTime.isNullOrEmpty()) {
                mRecordModTime.text = formatTime(actionTime, "normal")
                mRecordModTimeRL.visibility = View.VISIBLE
            } else {
                mRecordModTimeRL.visibility = View.GONE
            }


            //账单修改记录
            val modifyOrderLog = orderDetail.modifyOrderLog
            if (!modifyOrderLog.isNullOrEmpty()) {
                mModifyRecord.setText(modifyOrderLog)
                mModifyRecordRL.visibility = View.VISIBLE
            } else {
                mModifyRecordRL.visibility = View.GONE
            }

        }

        // The list is cleared before refilling so that a repeated response does not duplicate
        // foods. If the new response has no foods, the list is emptied but mListView and mExpandLL
        // are left as they were.
        foodList.clear()
        if (result.orderFoodList != null && result.orderFoodList.size > 0) {
            foodList.addAll(result.orderFoodList)//初份订单详情列表

            // More than four foods, e.g. 6, shows rows 0 to 3 and reveals the expand bar; four or
            // fewer shows them all and hides the bar.
            if (result.orderFoodList.size > 4) {//超过4份
                val list = ArrayList<QueryOrderDetailResponse.OrderFoodVO>()
                for ((index, food) in foodList.withIndex()) {
                    if (index < 4) {
                        list.add(food)
                    }
                }
                adapter = FoodAdapter(this, list, R.layout.item_bill_list_detail)
                mExpandLL.visibility = View.VISIBLE
            } else {
                adapter = FoodAdapter(this, foodList, R.layout.item_bill_list_detail)
                mExpandLL.visibility = View.GONE
            }

            mListView.adapter = adapter
        }

        //交易流水
        if (result.orderPayList != null && result.orderPayList.size > 0) {
            payAdapter = PayAdapter(this, result.orderPayList, R.layout.item_bill_trade_list_detail)
            mDetailListView.adapter = payAdapter
            mPayTradeList.visibility = View.VISIBLE
        } else {
            mPayTradeList.visibility = View.GONE
        }


    }

    /**
     * Slices a compact time string by position: characters 0-3 are the year, 4-5 the month, 6-7
     * the day, 8-9 the hour, 10-11 the minute and 12-13 the second. "normal" keeps the year and
     * any other type drops it. Strings of 13 characters or fewer come back unchanged, an empty
     * string gives an empty string, and the catch returns the input as it is.
     */
    fun formatTime(time: String, type: String): String {

        if (time.isEmpty()) {
            return ""
        }

        try {
            if (time.length > 13) {
                if (type == "normal") {
                    val year = time.substring(0, 4)
                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)
                    val hour = time.substring(8, 10)
                    val minute = time.substring(10, 12)
                    val sec = time.substring(12, 14)
                    return "$year/$month/$day $hour:$minute:$sec"
                } else {
                    // yyyyMMddhhmmss
                    val month = time.substring(4, 6)
                    val day = time.substring(6, 8)

                    val hour = time.substring(8, 10)
                    val minute = time.substring(10, 12)
                    val sec = time.substring(12, 14)
                    return "$month/$day $hour:$minute:$sec"
                }
            } else {
                return time
            }
        } catch (e: Exception) {
            return time
        }
    }

    /**
     * Collects the non-empty printer IDs from the response and prints the bill on all of them in
     * one printOrder call. With no IDs it shows a toast, and without a bill key it does nothing.
     * The last two printOrder arguments are passed as null.
     */
    override fun showPrinterList(result: ShopPrinterListResponse) {
        //开始打印

        val groupID = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")

        val saasOrderKey = billInfo?.saasOrderKey


        val printerList = ArrayList<String>()
        if (result.printerList != null) {
            for (dto in result.printerList) {
                val printerID = dto.printerID
                if (!printerID.isNullOrEmpty()) {
                    printerList.add(printerID)
                }
            }
        }

        if (printerList.size == 0) {
            Toast.makeText(this, "打印机数据为空,请重试", Toast.LENGTH_SHORT).show()
        } else {
            if (!saasOrderKey.isNullOrEmpty()) {
                if (printerList.size > 0) {
                    presenter.printOrder(groupID.toString(), shopId, printerList, saasOrderKey, null, null)
                }
            }
        }

    }


    /**
     * Fills one food row: the name, "X" plus the quantity, and the price, using the same threshold
     * at 1 as the header amounts. A missing name or quantity shows empty text.
     */
    inner class FoodAdapter : BaseListAdapter<QueryOrderDetailResponse.OrderFoodVO> {
        constructor(context: Context, datas: List<QueryOrderDetailResponse.OrderFoodVO>, layoutId: Int) : super(context, datas, layoutId) {

        }

        override fun convert(holder: ViewHolder, result: QueryOrderDetailResponse.OrderFoodVO, position: Int) {

            val foodName = result.foodName
            if (!foodName.isNullOrEmpty()) {
                holder.setText2(R.id.mFoodName, result.foodName)
            } else {
                holder.setText2(R.id.mFoodName, "")
            }


            val foodNumber = result.foodNumber
            if (foodNumber != null) {
                holder.setText2(R.id.mFoodNum, "X" + foodNumber)
            } else {
                holder.setText2(R.id.mFoodNum, "")
            }



            val foodRealAmount = result.foodRealAmount
            var formatMoneyStr: String? = ""
            if (!foodRealAmount.isNullOrEmpty()) {

                val foodAmountBinge = BigDecimal(foodRealAmount)
                val conditionStr = "1"
                val conditionBigE = BigDecimal(conditionStr)
                if (foodAmountBinge.compareTo(conditionBigE) >= 0) {//>=1
                    formatMoneyStr = CommonUtils.formatTwoDecimals(foodRealAmount)
                } else {
                    formatMoneyStr = CommonUtils.formatMoney(foodRealAmount)
                }

            } else {
                // A null or empty price is passed straight to formatMoney, so the row shows "¥"
                // followed by whatever formatMoney returns for it.
                formatMoneyStr = CommonUtils.formatMoney(foodRealAmount)
            }

            holder.setText2(R.id.mFoodPrice, "¥" + formatMoneyStr)


        }


    }


    /**
     * Fills one payment row. A negative paySubjectRealAmount, e.g. "-20", marks the row as a
     * refund by showing mRefundTv, while zero or a positive amount hides it. The refund mark is
     * only updated when paySubjectName is non-empty.
     */
    inner class PayAdapter : BaseListAdapter<QueryOrderDetailResponse.OrderPayVO> {
        constructor(context: Context, datas: List<QueryOrderDetailResponse.OrderPayVO>, layoutId: Int) : super(context, datas, layoutId) {

        }

        override fun convert(holder: ViewHolder, result: QueryOrderDetailResponse.OrderPayVO, position: Int) {

            val paySubjectName = result.paySubjectName
            if (!paySubjectName.isNullOrEmpty()) {

                //return
                val paySubjectRealAmount = result.paySubjectRealAmount
                if (!paySubjectRealAmount.isNullOrEmpty() && BigDecimal(paySubjectRealAmount).compareTo(BigDecimal("0")) < 0) {
                    holder.setText2(R.id.mPayName, result.paySubjectName)
                    (holder.findView<View>(R.id.mRefundTv) as TextView).visibility = View.VISIBLE
                } else {
                    holder.setText2(R.id.mPayName, result.paySubjectName)
                    (holder.findView<View>(R.id.mRefundTv) as TextView).visibility = View.GONE
                }

            } else {
                holder.setText2(R.id.mPayName, "")
            }

            //支付金额
            val paySubjectRealAmount = result.paySubjectRealAmount
            var formatMoneyStr: String? = ""
            if (!paySubjectRealAmount.isNullOrEmpty()) {
                val foodAmountBinge = BigDecimal(paySubjectRealAmount)
                val conditionStr = "1"
                val conditionBigE = BigDecimal(conditionStr)
                if (foodAmountBinge.compareTo(conditionBigE) >= 0) {//>=1
                    formatMoneyStr = CommonUtils.formatTwoDecimals(paySubjectRealAmount)
                } else {
                    formatMoneyStr = CommonUtils.formatMoney(paySubjectRealAmount)
                }

            } else {
                formatMoneyStr = CommonUtils.formatMoney(paySubjectRealAmount)
            }
            holder.setText2(R.id.mPayMoney, "¥" + formatMoneyStr)


            //createTime
            val createTime = result.createTime
            if (!createTime.isNullOrEmpty()) {
                // Payment times use a type other than "normal", so they show month/day and the
                // time without the year.
                holder.setText2(R.id.mCreateTime, formatTime(createTime, "monthDay"))
            } else {
                holder.setText2(R.id.mCreateTime, "")
            }


        }


    }


}//end class
