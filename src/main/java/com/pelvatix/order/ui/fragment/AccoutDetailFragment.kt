/*
 * Shows the detail screen for one bill, reached either from a trade-list entry or from a
 * pay-terminal record passed in the fragment arguments. On each resume, checkNetwork reads those
 * arguments into fields and asks TradeDetailPresenter to query the trade detail by pay order
 * number, order key and, for refunds, a refund key. The presenter answers through showPayTerminal,
 * since the fragment registers itself as the PayTerminalView. showPayInfo then clears the
 * MaterialListView and rebuilds it as header cards, one detail card whose rows are collected as
 * ItemMap pairs, and in some modes one card per refund record. Which rows and cards appear depends
 * on whether orderInfoArg or payInfoArg is set, whether flagText and originalOrderText are empty,
 * and whether the order's transType contains REFUND.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.TradeDetailPresenter
import com.pelvatix.order.presenter.view.PayTerminalView
import com.pelvatix.order.ui.paylist.DetailListAdapter
import com.pelvatix.order.ui.paylist.PayInfoCard
import com.pelvatix.order.ui.paylist.RefundInfoCard
import com.kotlin.base.widgets.HeaderBar
import java.math.BigDecimal

/**
 * @description 账单详情
 */
class AccoutDetailFragment : BaseAccoutWhiteMaterialListViewMvpFragment<TradeDetailPresenter>(), PayTerminalView {
    /**
     * 列表选中项对应的账单
     */
    private var selectedOrderInfo: NewTradeListRes.PayOrderInfoList? = null
    /**
     * Copy of payInfoArg taken in checkNetwork; its payOrderKey and orderKey are the keys sent to
     * the presenter on the pay-terminal path.
     */
    private var selectedPayInfo: NewPayTerminal.PayInfo? = null
    /**
     * Holds the most recent result handed to showPayTerminal by the presenter.
     */
    private var payTerminalResult: NewPayTerminal? = null
    /**
     * Read from the "pay_order_info" argument. When it is set and flagText is empty, it drives the
     * trade-list mode in checkNetwork, showPayInfo and getDetailMode.
     */
    private var orderInfoArg: NewTradeListRes.PayOrderInfoList? = null
    /**
     * Read from the "PayTerminal" argument. When it is non-null, showPayInfo adds its own header
     * card and rows. These come after any rows from the orderInfoArg path, so both sets can appear
     * on one screen.
     */
    private var payInfoArg: NewPayTerminal.PayInfo? = null
    /**
     * Read from the "refundInfo" argument. It is passed as the third query key for pay-terminal
     * records that carry refund info, and that query is only made when this text is non-empty.
     */
    private var refundInfoText: String? = null
    /**
     * Last non-empty outTradeType seen by showPayInfo; the field is written before the value is
     * mapped to a display label.
     */
    private var outTradeType: String? = null
    /**
     * Set to true whenever a refund amount row is chosen and never set back to false in this
     * class, so it stays true for later showPayInfo calls. It reaches DetailListAdapter as
     * isRefund.
     */
    private var refundFlag: Boolean = false
    /**
     * Read from the "flag" argument. Any non-empty value switches off the orderInfoArg query and
     * every orderInfoArg-based header and row.
     */
    private var flagText: String? = ""
    /**
     * Read from the "originalOrder" argument. A non-empty value selects the original-order view:
     * header id 3, a query without a refund key, the order total as the amount, refund cards
     * always listed, and getDetailMode returning 1.
     */
    private var originalOrderText: String? = ""
    /**
     * Read from the "account_detail_flag" argument and passed unchanged to DetailListAdapter and
     * RefundInfoCard.
     */
    private var accountDetailFlagText:String? = ""
    /**
     * Order key most recently written into the detail rows; each branch that adds an order-key row
     * overwrites it.
     */
    private var orderKeyText:String? = ""

    /**
     * The header bar is set up here because initHeaderBar calls view!!, which is only non-null
     * after the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderBar()
    }

    /**
     * Builds the order component from the activity component and injects mPresenter. setView must
     * come after inject, because inject is what assigns mPresenter; binding this as the view
     * routes query results to showPayTerminal.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        mPresenter.setView(this)
    }

    /**
     * Loading from onResume repeats the argument read and the detail query every time the fragment
     * comes back to the foreground, for example after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        checkNetwork()
    }

    /**
     * Each showPayInfo call clears the list before filling it. When both payInfo and refundInfo
     * are non-null, the second call replaces the first, so the refundInfo content is what stays on
     * screen.
     */
    override fun showPayTerminal(result: NewPayTerminal) {
        payTerminalResult = result
        if (result.payInfo != null) {
            showPayInfo(result.payInfo)
        }
        if (result.refundInfo != null) {
            showPayInfo(result.refundInfo)
        }
    }


    /**
     * Sets the title and shows the left view of the HeaderBar found in this fragment's layout.
     */
    private fun initHeaderBar() {
        val mHeaderBar = view!!.findViewById<HeaderBar>(R.id.mHeaderBar)
        mHeaderBar.setTitleText(R.string.tv_title_detial)
        mHeaderBar.leftView.visibility = View.VISIBLE
    }

    /**
     * 从传递arguments里面获取参数
     */
    fun checkNetwork() {
        // Despite its name, this reads the arguments and issues the detail queries. A field is
        // only overwritten when its argument is present, or non-empty for the last three strings,
        // so an absent argument keeps the value from an earlier call or the field default.
        val bundle = arguments
        bundle?.let {
            // Each serializable is read once for the null check and again for the cast, because a
            // non-null cast of a missing value would throw.
            if (bundle.getSerializable("pay_order_info") != null) {
                orderInfoArg = bundle.getSerializable("pay_order_info") as NewTradeListRes.PayOrderInfoList
            }
            if (bundle.getSerializable("PayTerminal") != null) {
                payInfoArg = bundle.getSerializable("PayTerminal") as NewPayTerminal.PayInfo
            }
            if (bundle.getString("refundInfo") != null) {
                refundInfoText = bundle.getString("refundInfo")
            }
            // With isNullOrEmpty, an empty "flag" argument is treated as absent and flagText keeps
            // its previous value.
            if (!bundle.getString("flag").isNullOrEmpty()) {
                flagText = bundle.getString("flag")
            }
            if (!bundle.getString("originalOrder").isNullOrEmpty()) {
                originalOrderText = bundle.getString("originalOrder")
            }
            if (!bundle.getString("account_detail_flag").isNullOrEmpty()) {
                accountDetailFlagText = bundle.getString("account_detail_flag")
            }
            // The trade-list query runs only when orderInfoArg exists and no flag was passed.
            if(orderInfoArg != null){
                if ((flagText.isNullOrEmpty())){
                    selectedOrderInfo = orderInfoArg
                    selectedOrderInfo?.let {
                        if (originalOrderText.isNullOrEmpty()){
                            // The match ignores case, so a transType such as "Refund_Order" also
                            // selects this branch. Only a refund trade outside the original-order
                            // view passes refundOrderKey as the third key; every other case passes
                            // null.
                            if(it.transType!!.contains("REFUND", true)){
                                //退款订单查询详情接口
                                mPresenter.queryTradeDetail(it.payOrderNo!!, it.orderKey!!, it.refundOrderKey)
                            }else{
                                // Ordinary (non-refund) trade: queried by pay order number and
                                // order key alone.
                                mPresenter.queryTradeDetail(it.payOrderNo!!, it.orderKey!!, null)
                            }
                        }else{
                            // In the original-order view, refund trades are also queried without
                            // the refund key, so the original payment is what gets fetched.
                            mPresenter.queryTradeDetail(it.payOrderNo!!, it.orderKey!!,null)
                        }
                    }
                }
            }
            // The pay-terminal path is independent of the trade-list path. If both arguments are
            // present, two queries are issued and the answer that arrives last decides what is
            // shown.
            if(payInfoArg != null){
                selectedPayInfo = payInfoArg
                selectedPayInfo?.let {
                    // For a record with refund info, the query needs payOrderKey, orderKey and a
                    // non-empty refundInfoText. return@let leaves the block after querying so that
                    // the toast below is skipped.
                    if (it.refundInfo != null){
                        if (it.payOrderKey != null && it.orderKey != null){
                            if (!refundInfoText.isNullOrEmpty()){
                                mPresenter.queryTradeDetail(it.payOrderKey!!, it.orderKey!!, refundInfoText!!)
                                return@let
                            }
                        }
                        // Reached when any of those three values is missing; a toast is shown and
                        // no query is made.
                        val toast: Toast = Toast.makeText(this.requireActivity(), "", Toast.LENGTH_SHORT)
                        toast.show()
                    }else{
                        // A record without refund info is queried with a null refund key, provided
                        // both keys are non-null; otherwise a toast is shown instead.
                        if (it.payOrderKey != null && it.orderKey != null){
                            mPresenter.queryTradeDetail(it.payOrderKey!!, it.orderKey!!, null)
                        }else{
                            val toast: Toast = Toast.makeText(this.requireActivity(), "", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the header card through PayInfoCard. showPayInfo passes Id 1 with the order's
     * transType for the trade-list view, 2 for a pay-terminal record, and 3 for the original-order
     * view.
     */
    private fun buildPayInfoCard(payInfo: NewPayTerminal.PayInfo, Id: Int, transType: String?): Card {
        val card: Card = Card.Builder(context!!).withProvider(PayInfoCard(payInfo, Id, transType))
                .setLayout(R.layout.card_accout_detail_title).endConfig().build()
        return card
    }

    /**
     * Card 已经包括订单详情信息、金额信息、状态信息
     *
     */
    private fun buildDetailCard(orderInfo: NewTradeListRes.PayOrderInfoList?, payOrderNo: String,
                                payInfo: NewPayTerminal.PayInfo, isRefund: Boolean, detailList: MutableList<ItemMap>): Card {
        // Wraps the collected rows in a DetailListAdapter inside a ListCardProvider card.
        // context!! requires the fragment to be attached when this runs.
        val detailListAdapter = DetailListAdapter(context!!, orderInfo, payOrderNo, isRefund, payInfo, detailList,
        R.layout.card_common_item, accountDetailFlagText, activity)
        val build: Card = Card.Builder(context!!).withProvider(ListCardProvider())
                .setLayout(R.layout.card_common_list).setTitleColor(R.color.text_light_dark).setAdapter(detailListAdapter).endConfig().build()
        return build
    }

    /**
     * Builds one RefundInfoCard. index is the record's position in the refundInfo list, counted
     * from 0 by showPayInfo.
     */
    private fun buildRefundCard(orderInfo: NewTradeListRes.PayOrderInfoList?, index: Int, mRefundInfo: NewPayTerminal.PayInfo.RefundInfo, payInfo: NewPayTerminal.PayInfo): Card {
        val card: Card = Card.Builder(context!!).withProvider(RefundInfoCard(orderInfo, index, mRefundInfo, payInfo, accountDetailFlagText, activity))
                .setLayout(R.layout.card_refund_detail_first).endConfig().build()
        return card
    }



    /**
     * Rebuilds the whole list from one PayInfo. The list is cleared first, so repeated calls
     * replace the content instead of appending. A null info leaves the list empty, because every
     * card is built inside the null check.
     */
    private fun showPayInfo(info: NewPayTerminal.PayInfo?) {
        val mMaterialListView = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)
        mMaterialListView.adapter.clearAll()
        if(info != null){
            val cardList: MutableList<Card> = ArrayList()
            // Running index given to each refund card, in the same order as the refundInfo list.
            var i = 0
            /** 订单状态 */
            if (originalOrderText.isNullOrEmpty()){
                if(orderInfoArg != null){
                    if ((flagText.isNullOrEmpty())){
                        cardList.add(buildPayInfoCard(info, 1, orderInfoArg?.transType))
                    }
                }
            }else{
                cardList.add(buildPayInfoCard(info, 3, ""))
            }
            if(payInfoArg != null){
                cardList.add(buildPayInfoCard(info, 2, ""))
            }

            // Rows are added in a fixed order: shop, trade type, trade method, pay method, amount,
            // status, order numbers, time, cashier, payment setting, remark, refund cashier,
            // refund method and refund order number. Each row is skipped when its source value is
            // missing.
            val detailList = ArrayList<ItemMap>()
            /** 店铺名称 */
            if (!info.sellerName.isNullOrEmpty()){
                detailList.add(ItemMap(getString(R.string.tv_deal_shop_name), info.sellerName!!))
            }
            /** 交易类型 */
            if(orderInfoArg != null){
                if ((flagText.isNullOrEmpty())){
                    orderInfoArg?.let {
                        if (originalOrderText.isNullOrEmpty()){
                            if(it.transType!!.contains("REFUND", true)){
                                detailList.add(ItemMap(getString(R.string.tv_trans_type_name), ""))
                            }else{
                                detailList.add(ItemMap(getString(R.string.tv_trans_type_name), ""))
                            }
                        }else{
                            detailList.add(ItemMap(getString(R.string.tv_trans_type_name), ""))
                        }
                    }
                }
            }
            if(payInfoArg != null){
                detailList.add(ItemMap(getString(R.string.tv_trans_type_name), ""))
            }
            /** 交易方式 */
            if (!info.outTradeType.isNullOrEmpty()){
                // The field is set before the local value of the same name shadows it for the
                // label lookup below.
                this.outTradeType = info.outTradeType
                val outTradeType = when (info.outTradeType) {
                    "QUICK_PASS_ORDER" -> ""
                    "" -> ""
                    "ORDER" -> ""
                    "QUICK_WALLET_BOX" -> ""
                    else -> ""
                }
                detailList.add(ItemMap(getString(R.string.tv_deal_type_name), outTradeType))
            }
            /** 支付方式 */
            if (!info.payWayType.isNullOrEmpty()){
                // Matching is by case-insensitive substring, and the first match wins in the order
                // shown. For example, "weixin_native" maps to the WeChat label, "UNIONPAY_QR" to
                // the UnionPay label, "CMBCHINA" to UnionPay as well, and anything unmatched to
                // the "other" label.
                val payWayType = when {
                    info.payWayType!!.contains("WEIXIN", true) -> {
                        context!!.getString(R.string.tv_pay_way_weixin)
                    }
                    info.payWayType!!.contains("ALIPAY", true) -> {
                        context!!.getString(R.string.tv_pay_way_zhifubao)
                    }
                    info.payWayType!!.contains("BANKCARD", true) -> {
                        context!!.getString(R.string.tv_pay_way_shortcut)
                    }
                    info.payWayType!!.contains("UNION", true)
                            || info.payWayType.contains("CMBCHINA", true)
                            || info.payWayType.contains("CCBCHINA", true) -> {
                        // 银联银行卡
                        context!!.getString(R.string.tv_pay_way_unionpay)
                    }
                    else -> {
                        context!!.getString(R.string.tv_pay_way_other)
                    }
                }
                // The pay-method row is only added when the resolved label is non-empty.
                if (payWayType.isNotEmpty()){
                    detailList.add(ItemMap(getString(R.string.tv_title_pay_method), payWayType))
                }

            }
            /** 交易金额 */
            if (orderInfoArg != null && flagText.isNullOrEmpty()){
                if (originalOrderText.isNullOrEmpty()){
                    if(orderInfoArg!!.transType!!.contains("REFUND", true)){
                        refundFlag = true
                        // The amount comes from the first refund record when the refundInfo list
                        // exists; otherwise the record's own refundAmount is used.
                        val amount = if (info.refundInfo != null && info.refundInfo!![0] != null) {
                            info.refundInfo!![0].refundAmount
                        } else {
                            info.refundAmount
                        }

                        if(!amount.isNullOrEmpty()){
                            // The amount must be numeric text, or BigDecimal throws
                            // NumberFormatException. Values of at least 1 go through
                            // formatTwoDecimals and smaller ones through formatMoney, so "12.5"
                            // uses the first and "0.5" the second.
                            if (BigDecimal(amount!!) >= BigDecimal("1")) {
                                detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(amount)))
                            }else{
                                detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(amount)))
                            }
                        }else{
                            // A missing refund amount still produces a row, built from formatMoney
                            // with an empty string.
                            detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney("")))
                        }
                    }else{
                        // Non-refund trade: the deal amount comes from orderTotal, using the same
                        // threshold of 1 to choose the formatter.
                        val orderTotal = info.orderTotal
                        if(!orderTotal.isNullOrEmpty()){
                            if (BigDecimal(orderTotal!!) >= BigDecimal("1")) {
                                detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatTwoDecimals(orderTotal)))
                            }else{
                                detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney(orderTotal)))
                            }
                        }else{
                            detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney("")))
                        }
                    }
                }else{
                    // The original-order view always shows orderTotal as the deal amount, even
                    // when the listed trade is a refund.
                    val orderTotal = info.orderTotal
                    if(!orderTotal.isNullOrEmpty()){
                        if (BigDecimal(orderTotal!!) >= BigDecimal("1")) {
                            detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatTwoDecimals(orderTotal)))
                        }else{
                            detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney(orderTotal)))
                        }
                    }else{
                        detailList.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney("")))
                    }
                }
            }
            // Pay-terminal amount: the first refund record's refundAmount when the list exists,
            // otherwise info.refundAmount. Unlike the trade-list path, no row is added when the
            // amount is missing, but refundFlag is still set.
            if(payInfoArg != null){
                refundFlag = true
                if (info.refundInfo != null){
                    if ((info.refundInfo!![0] != null) && (info.refundInfo!![0].refundAmount != null)) {
                        if (!info.refundInfo!![0].refundAmount.isNullOrEmpty()) {
                            if (BigDecimal(info.refundInfo!![0].refundAmount!!) >= BigDecimal("1")) {
                                detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(info.refundInfo!![0].refundAmount)))
                            }else{
                                detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(info.refundInfo!![0].refundAmount)))
                            }
                        }
                    }
                }else{
                    info.let {
                        val amount = it.refundAmount
                        if (amount != null) {
                            if(!amount.isNullOrEmpty()){
                                if (BigDecimal(amount) >= BigDecimal("1")) {
                                    detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(amount)))
                                }else{
                                    detailList.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(amount)))
                                }
                            }
                        }
                    }
                }
            }
            /** 交易状态 */
            if(orderInfoArg != null){
                // Status row for the trade-list mode. A refund trade reads the first refund
                // record's refundStatus, or the record's own refundStatus when there is no list;
                // other trades read payStatus. Each status is checked for SUCCESS, then FAILURE,
                // ignoring case.
                if ((flagText.isNullOrEmpty())){
                    orderInfoArg?.let {
                        if (originalOrderText.isNullOrEmpty()){
                            if(it.transType!!.contains("REFUND", true)){
                                // 退款状态只判断第一条
                                if (info.refundInfo != null) {
                                    if ((info.refundInfo!![0] != null) && (info.refundInfo!![0].refundStatus != null)) {
                                        val status = if (info.refundInfo!![0].refundStatus!!.contains("SUCCESS", true)) {
                                            ""
                                        } else
                                            if (info.refundInfo!![0].refundStatus!!.contains("FAILURE", true)) {
                                                ""
                                            } else
                                                if (info.refundInfo!![0].refundStatus!!.contains("", true)) {
                                                    ""
                                                } else {
                                                    ""
                                                }
                                        detailList.add(ItemMap("", status))
                                    }
                                }else{
                                    info.let {
                                        if (it.refundStatus != null){
                                            val status = if (it.refundStatus.contains("SUCCESS", true)) {
                                                ""
                                            } else
                                                if (it.refundStatus.contains("FAILURE", true)) {
                                                    ""
                                                } else
                                                    if (it.refundStatus.contains("", true)) {
                                                        ""
                                                    } else {
                                                        ""
                                                    }
                                            detailList.add(ItemMap("", status))
                                        }

                                    }
                                }
                            }else{
                                info.let {
                                    if (it.payStatus != null){
                                        val status = if (it.payStatus.contains("SUCCESS", true)) {
                                            ""
                                        } else
                                            if (it.payStatus.contains("FAILURE", true)) {
                                                ""
                                            } else
                                                if (it.payStatus.contains("", true)) {
                                                    ""
                                                } else {
                                                    ""
                                                }
                                        detailList.add(ItemMap("", status))
                                    }
                                }
                            }
                        }else{
                            info.let {
                                if (it.payStatus != null){
                                    val status = if (it.payStatus.contains("SUCCESS", true)) {
                                        ""
                                    } else
                                        if (it.payStatus.contains("FAILURE", true)) {
                                            ""
                                        } else
                                            if (it.payStatus.contains("", true)) {
                                                ""
                                            } else {
                                                ""
                                            }
                                    detailList.add(ItemMap("", status))
                                }
                            }
                        }
                    }
                }
            }
            // Pay-terminal status always comes from a refund status: the first refund record's
            // when the list exists, otherwise the record's own.
            if(payInfoArg != null){
                if (info.refundInfo != null) {
                    if ((info.refundInfo!![0] != null) && (info.refundInfo!![0].refundStatus != null)) {
                        val status = if (info.refundInfo!![0].refundStatus!!.contains("SUCCESS", true)) {
                            ""
                        } else
                            if (info.refundInfo!![0].refundStatus!!.contains("FAILURE", true)) {
                                ""
                            } else
                                if (info.refundInfo!![0].refundStatus!!.contains("", true)) {
                                    ""
                                } else {
                                    ""
                                }
                        detailList.add(ItemMap("", status))
                    }
                }else{
                    info.let {
                        if (it.refundStatus != null){
                            val status = if (it.refundStatus.contains("SUCCESS", true)) {
                                ""
                            } else
                                if (it.refundStatus.contains("FAILURE", true)) {
                                    ""
                                } else
                                    if (it.refundStatus.contains("", true)) {
                                        ""
                                    } else {
                                        ""
                                    }
                            detailList.add(ItemMap("", status))
                        }

                    }
                }
          }
            /** 订单号 */
            var payOrderNo = ""
            // The local payOrderNo is only assigned for refund trades here and on the pay-terminal
            // path below. For ordinary trades it keeps its empty initial value when passed to
            // buildDetailCard.
            if(orderInfoArg != null){
                if ((flagText.isNullOrEmpty())){
                    orderInfoArg?.let {
                        if (originalOrderText.isNullOrEmpty()){
                            // A refund trade lists its numbers under the original-order labels,
                            // because payOrderNo and orderKey identify the payment being refunded.
                            if(it.transType!!.contains("REFUND", true)){
                                if (!it.payOrderNo.isNullOrEmpty()){
                                    payOrderNo = it.payOrderNo!!
                                    detailList.add(ItemMap(getString(R.string.tv_old_order_pay), it.payOrderNo!!))
                                }
                                if (!it.orderKey.isNullOrEmpty()){
                                    orderKeyText = it.orderKey!!
                                    detailList.add(ItemMap(getString(R.string.tv_old_consume_order_pay), it.orderKey!!))
                                }
                            }else{
                                if (!it.payOrderNo.isNullOrEmpty()){
                                    detailList.add(ItemMap(getString(R.string.tv_order_pay), it.payOrderNo!!))
                                }
                                if (!it.orderKey.isNullOrEmpty()){
                                    orderKeyText = it.orderKey!!
                                    detailList.add(ItemMap(getString(R.string.tv_order_number), it.orderKey!!))
                                }
                            }
                        }else{
                            if (!it.payOrderNo.isNullOrEmpty()){
                                detailList.add(ItemMap(getString(R.string.tv_order_pay), it.payOrderNo!!))
                            }
                            if (!it.orderKey.isNullOrEmpty()){
                                orderKeyText = it.orderKey!!
                                detailList.add(ItemMap(getString(R.string.tv_order_number), it.orderKey!!))
                            }
                        }
                    }
                }
            }
            // A pay-terminal record uses its own numbers under the original-order labels. If the
            // trade-list rows ran first, this overwrites payOrderNo and orderKeyText.
            if(payInfoArg != null){
                if (!info.payOrderNo.isNullOrEmpty()){
                    payOrderNo = info.payOrderNo!!
                    detailList.add(ItemMap(getString(R.string.tv_old_order_pay), info.payOrderNo!!))
                }
                if (!info.orderKey.isNullOrEmpty()){
                    orderKeyText = info.orderKey!!
                    detailList.add(ItemMap(getString(R.string.tv_old_consume_order_pay), info.orderKey!!))
                }
            }
            /** 交易时间 */
            if(orderInfoArg != null){
                if ((flagText.isNullOrEmpty())){
                    orderInfoArg?.let {
                        if (originalOrderText.isNullOrEmpty()){
                            // A refund trade shows the refund time (first refund record, else the
                            // record's own). Other trades show orderTime. Each value is parsed to
                            // milliseconds and reformatted as "yyyy-MM-dd HH:mm", so a parsed
                            // 14:05 on the first of a month reads as "...-01 14:05".
                            if(it.transType!!.contains("REFUND", true)){
                                if (info.refundInfo != null) {
                                    if ((info.refundInfo!![0] != null) && (info.refundInfo!![0].refundTime != null)) {
                                        val refundTime = info.refundInfo!![0].refundTime
                                        if (refundTime != null) {
                                            val dateMillis = CommonUtils.parseDateToMillis(refundTime)
                                            val timeDate = CommonUtils.formatTimestampMillis(dateMillis, "yyyy-MM-dd HH:mm")
                                            detailList.add(ItemMap(getString(R.string.tv_order_refund_time), timeDate))
                                        }
                                    }
                                }else{
                                    info.let {
                                        if (it.refundTime != null){
                                            val dateMillis = CommonUtils.parseDateToMillis(it.refundTime)
                                            val timeDate = CommonUtils.formatTimestampMillis(dateMillis, "yyyy-MM-dd HH:mm")
                                            detailList.add(ItemMap(getString(R.string.tv_order_refund_time), timeDate))
                                        }

                                    }
                                }
                            }else{
                                info.let {
                                    if (it.orderTime != null){
                                        val dateMillis = CommonUtils.parseDateToMillis(it.orderTime)
                                        val orderTime = CommonUtils.formatTimestampMillis(dateMillis, "yyyy-MM-dd HH:mm")
                                        detailList.add(ItemMap(getString(R.string.tv_order_deal_time), orderTime))
                                    }

                                }
                            }
                        }else{
                            info.let {
                                if (it.orderTime != null){
                                    val dateMillis = CommonUtils.parseDateToMillis(it.orderTime)
                                    val orderTime = CommonUtils.formatTimestampMillis(dateMillis, "yyyy-MM-dd HH:mm")
                                    detailList.add(ItemMap(getString(R.string.tv_order_deal_time), orderTime))
                                }

                            }
                        }
                    }
                }
            }
            // The pay-terminal path always shows the refund time, picked the same way and
            // formatted with the same pattern.
            if(payInfoArg != null){
                if (info.refundInfo != null) {
                    if ((info.refundInfo!![0] != null) && (info.refundInfo!![0].refundTime != null)) {
                        val refundTime = info.refundInfo!![0].refundTime
                        if (refundTime != null) {
                            val timeDate = CommonUtils.formatTimestampMillis(CommonUtils.parseDateToMillis(refundTime), "yyyy-MM-dd HH:mm")
                            detailList.add(ItemMap(getString(R.string.tv_order_refund_time), timeDate))
                        }
                    }
                }else{
                    info.let {
                        if (it.refundTime != null){
                            val timeDate = CommonUtils.formatTimestampMillis(CommonUtils.parseDateToMillis(it.refundTime), "yyyy-MM-dd HH:mm")
                            detailList.add(ItemMap(getString(R.string.tv_order_refund_time), timeDate))
                        }

                    }
                }
            }
            /** 收银员 */
            if (!info.casherName.isNullOrEmpty()){
                // A mobile number longer than 10 characters is masked as its first three
                // characters, four stars, and characters 7 to 10. For example, "12345678901"
                // becomes "123****8901", and anything after the eleventh character is dropped.
                if(!info.casherMobile.isNullOrEmpty()){
                    if (info.casherMobile!!.length > 10){
                        val tempMobile1 = info.casherMobile!!.substring(0,3)
                        val tempMobile2 = info.casherMobile!!.substring(7,11)
                        val mobile = "$tempMobile1****$tempMobile2"
                        detailList.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), info.casherName!!+"("+mobile+")"))
                    }else{
                        // Numbers of 10 characters or fewer are shown unmasked in parentheses
                        // after the name; without a number, only the name is shown.
                        detailList.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), info.casherName!!+"("+info.casherMobile+")"))
                    }
                }else{
                    detailList.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), info.casherName!!))
                }
            }
            /** 收款设置 */
            if (!info.paymentPos.isNullOrEmpty()){
                detailList.add(ItemMap("", info.paymentPos!!))
            }
            /** 备注 */
            if (!info.payRemark.isNullOrEmpty()){
                detailList.add(ItemMap(getString(R.string.tv_account_detail_remark), info.payRemark!!))
            }
            /** 退款信息 */
            if (orderInfoArg != null && (flagText.isNullOrEmpty())){
                if (originalOrderText.isNullOrEmpty()){
                    if(orderInfoArg!!.transType!!.contains("REFUND", true)){
                        if (!info.refundCasherName.isNullOrEmpty()){
                            if(!info.refundCasherMobile.isNullOrEmpty()){
                                if (info.refundCasherMobile!!.length > 10){
                                    val tempMobile1 = info.refundCasherMobile!!.substring(0,3)
                                    val tempMobile2 = info.refundCasherMobile!!.substring(7,11)
                                    val mobile = "$tempMobile1****$tempMobile2"
                                    detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!+"("+mobile+")"))
                                }else{
                                    detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!+"("+info.refundCasherMobile+")"))
                                }
                            }else{
                                detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!))
                            }
                        }
                    }
                }
            }
            if(payInfoArg != null){
                if (!info.refundCasherName.isNullOrEmpty()){
                    if(!info.refundCasherMobile.isNullOrEmpty()){
                        if (info.refundCasherMobile!!.length > 10){
                            val tempMobile1 = info.refundCasherMobile!!.substring(0,3)
                            val tempMobile2 = info.refundCasherMobile!!.substring(7,11)
                            val mobile = "$tempMobile1****$tempMobile2"
                            detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!+"("+mobile+")"))
                        }else{
                            detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!+"("+info.refundCasherMobile+")"))
                        }
                    }else{
                        detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_name), info.refundCasherName!!))
                    }
                }
            }
            /** 退款方式 */
            if (orderInfoArg != null && (flagText.isNullOrEmpty())){
                if (originalOrderText.isNullOrEmpty()){
                    if(orderInfoArg!!.transType!!.contains("REFUND", true)){
                        if (!info.refundPos.isNullOrEmpty()){
                            detailList.add(ItemMap("", info.refundPos!!))
                        }
                    }
                }
            }
            if(payInfoArg != null){
                if (!info.refundPos.isNullOrEmpty()){
                    detailList.add(ItemMap("", info.refundPos!!))
                }
            }
            /** 退款单号 */
            if(getDetailMode() == 0){
                if (!info.refundOrderKey.isNullOrEmpty()){
                    detailList.add(ItemMap(getString(R.string.tv_account_detail_refund_order_num), info.refundOrderKey!!))
                }
            }
            // The detail card goes after the header card(s) and before any refund cards.
            cardList.add(buildDetailCard(orderInfoArg, payOrderNo, info, refundFlag, detailList))


        // Refund cards: in the trade-list mode only for non-refund orders, one per refundInfo
        // record. The original-order view always lists them. A pay-terminal record outside the
        // original-order view gets none.
        if (originalOrderText.isNullOrEmpty()){
            if(orderInfoArg != null && (flagText.isNullOrEmpty())){
                if(!orderInfoArg!!.transType!!.contains("REFUND", true)){
                    if (info.refundInfo != null) {
                        (info.refundInfo)?.forEach { refundInfo ->
                            cardList.add(buildRefundCard(orderInfoArg, i, refundInfo, info))
                            i++
                        }
                    }
                }
            }
        }else{
            if (info.refundInfo != null) {
                (info.refundInfo)?.forEach { refundInfo ->
                    cardList.add(buildRefundCard(orderInfoArg, i, refundInfo, info))
                    i++
                }
            }
        }
        // Hands the assembled cards to the base class for display in the list cleared at the start
        // of this method.
        addCards(cardList)

    }
    }

    /**
     * 原订单信息或非退款订单返回 1，其余返回 0
     */
    fun getDetailMode(): Int {
        // Example: no originalOrder, no payInfoArg, and an orderInfoArg with transType "REFUND"
        // gives 0. A transType such as "PAY" gives 1. A missing orderInfoArg also gives 0.
        return if (!originalOrderText.isNullOrEmpty()){
            1
        }else{
            if(payInfoArg == null){
                orderInfoArg?.let {
                    if(!it.transType!!.contains("REFUND", true)) 1 else 0
                } ?: 0
            }else{
                0
            }
        }
    }

    /**
     * Only delegates to the base class; no view references are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
