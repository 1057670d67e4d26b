/*
 * Shows the detail page for one transfer or withdrawal record passed in through a routed intent.
 * The record and a type flag are injected into the two fields. onCreate then sets up the header
 * bar and passes the record to showSettleDetail. That method turns the record's optional fields
 * into an ordered list of label/value rows, computing the amounts with BigDecimal. It renders a
 * header card built from the whole record, followed by a list card of those rows. initView
 * separately wires the presenter through Dagger.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderDetailPresenter2
import com.pelvatix.order.presenter.view.PayDetailView
import com.pelvatix.order.ui.paylist.DetailTitleCardProvider
import com.pelvatix.order.ui.paylist.ItemMapAdapter
import com.kotlin.base.widgets.HeaderBar
import java.math.BigDecimal

/**
 * 转账记录 - 转账详情
 */
@Route(path = "/hualalapay_order/transfer_history_detail")
class TransferRecordDetaiActivity : BaseFortuneWhiteMaterialListViewMvpActivity<OrderDetailPresenter2>(), PayDetailView {

    /**
     * Filled by the ARouter syringe from the Serializable extra under this key. It stays null when
     * the extra is absent, and then no cards are added.
     */
    @Autowired(name = "transfer_history_detail_info")
    @JvmField
    var settleDetail: WithdrawTransferListResNew.SettleDetailList? = null

    /**
     * Compared only against "1" in showSettleDetail, where it selects the withdraw-account label
     * for outUserName. Any other value, including null, selects the reciprocal-account label.
     */
    @Autowired(name = "transfer_history_detail_info_type")
    @JvmField
    var transferType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun initView() {
        // The built component injects the presenter, so setView is called only after inject has
        // assigned it.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    private fun initViews() {
        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.fortune_transfer_record_detail_title)
        findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE
        // This relies on settleDetail and transferType already being injected from the intent
        // before initViews runs.
        showSettleDetail(settleDetail)
    }

    /**
     * 构造交易详情头布局
     */
    private fun buildDetailCard(settleDetail: WithdrawTransferListResNew.SettleDetailList): Card {
        // Throws a NullPointerException if the application context has not been set. The header
        // provider receives the entire record rather than the computed rows.
        return Card.Builder(BaseApplication.context!!)
                .withProvider(DetailTitleCardProvider(settleDetail))
                .setLayout(R.layout.card_fortune_detail_title)
                .endConfig()
                .build()
    }

    /**
     * 构造明细列表
     */
    private fun buildItemListCard(list: List<ItemMap>): Card {
        // The rows are copied into a new mutable list for the adapter, so later changes to
        // itemList do not reach the card.
        val mapAdapter = ItemMapAdapter(BaseApplication.context!!, list.toMutableList(), R.layout.card_common_item)
        return Card.Builder(BaseApplication.context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_common_fortune_list_no_dividing_line)
                .setAdapter(mapAdapter)
                .endConfig()
                .build()
    }

    private fun showSettleDetail(settleDetail: WithdrawTransferListResNew.SettleDetailList?) {
        // A null record skips everything, leaving the page with only its header bar.
        settleDetail?.run {
            val itemList = mutableListOf<ItemMap>()
            // Rows are added in a fixed order, and each is skipped when its source field is null
            // or empty, so the number of rows varies per record.
            if (!outUserName.isNullOrEmpty()) {
                if (transferType == "1") {
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_withdraw_account), outUserName!!))
                } else {
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reciprocal_account), outUserName!!))
                }

            }

            if (!transTypeName.isNullOrEmpty()) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_fortune_type), transTypeName!!))
            }

            // 交易金额
            var dealMoney = if (!transAmount.isNullOrEmpty() && BigDecimal(transAmount!!)>=BigDecimal("1")) {
                // Amounts of at least 1 go through formatTwoDecimals and smaller ones through
                // formatMoney. For example, "12.5" takes the first branch and "0.35" the second.
                // Every money row below repeats this same threshold rule.
                CommonUtils.formatTwoDecimals("$transAmount")
            } else {
                CommonUtils.formatMoney( "$transAmount")
            }
            itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_deal_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols),dealMoney)))

            // Both values default to zero so the charge-off arithmetic below still runs when a
            // field is missing. A non-numeric string makes the BigDecimal constructor throw
            // NumberFormatException.
            var realForwardMoney = BigDecimal("0")
            if (!transAmount.isNullOrEmpty()) {
                realForwardMoney = BigDecimal(transAmount!!)
            }

            var salesCommissionMoney = BigDecimal("0")
            if (!transSalesCommission.isNullOrEmpty()) {
                salesCommissionMoney = BigDecimal(transSalesCommission!!)
            }

            // 200~299 类型显示出账金额，其中 201 需减去提成
            if (transType != null && transType!! >= 200 && transType!! < 300) {
                // Within 200 to 299, only type 201 deducts the commission. Amount "100.00" with
                // commission "2.50" shows 97.50 for 201, while any other type in the range shows
                // the full 100.00.
                if (transType != 201) {
                    val money =  if (realForwardMoney>=BigDecimal("1")) {
                        CommonUtils.formatTwoDecimals(realForwardMoney.toString())
                    } else {
                        CommonUtils.formatMoney(realForwardMoney.toString())
                    }
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_charge_off_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols),money)))
                } else {
                    //金额减去提成
                    val chargeOffMoney = realForwardMoney - salesCommissionMoney

                    val money =  if (chargeOffMoney>=BigDecimal("1")) {
                        CommonUtils.formatTwoDecimals(chargeOffMoney.toString())
                    } else {
                        CommonUtils.formatMoney(chargeOffMoney.toString())
                    }

                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_charge_off_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols),money)))
                }
            } else {
                //其他类型 显示收益（金额减去提成）
                if (!transAmount.isNullOrEmpty() && !transSalesCommission.isNullOrEmpty()) {
                    // Outside the 200 to 299 range, the earning row appears only when both amount
                    // and commission are present. With amount "50" and commission "5" it shows 45;
                    // if either is missing, no earning row is added.
                    val finallyMoney = BigDecimal(transAmount!!) - BigDecimal(transSalesCommission!!)

                    val money =  if (finallyMoney>=BigDecimal("1")) {
                        CommonUtils.formatTwoDecimals(finallyMoney.toString())
                    } else {
                        CommonUtils.formatMoney(finallyMoney.toString())
                    }

                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_earning_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols),money)))
                }
            }

            // The commission row is shown for every transType whenever a commission string exists,
            // in addition to any deduction above.
            if (!transSalesCommission.isNullOrEmpty()) {
                // 提成
                var money =  if (BigDecimal(transSalesCommission!!)>=BigDecimal("1")) {
                    CommonUtils.formatTwoDecimals("$transSalesCommission")
                } else {
                    CommonUtils.formatMoney( "$transSalesCommission")
                }
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_deal_sales),String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), money)))
            }

            if (!payStatus.isNullOrEmpty()) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_state),payStatus!!))
            }

            if (!payStatus.isNullOrEmpty() && transType != null) {
                var reason = ""
                if (!checkRemark.isNullOrEmpty()) {
                    reason = checkRemark!!
                }
                // A reason row is added only for these two exact status texts paired with types
                // 203 and 205 respectively. The reason is the checkRemark text, or blank when
                // there is none.
                if (payStatus == "提现失败" && transType == 203) {
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reason),reason))
                } else if(payStatus == "转账失败" && transType == 205) {
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reason),reason))
                }
            }
            if (!orderKey.isNullOrEmpty()) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_order_number_transfer_record),orderKey!!))
            }
            if (!payOrderKey.isNullOrEmpty()) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_order_pay),payOrderKey!!))
            }
            // The timestamp is turned into a string through interpolation before formatting, so
            // whatever numeric value is stored is formatted as-is.
            if (transCreateTime!=null) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_sponsor_time), CommonUtils.formatTimestampWithClock("$transCreateTime")))
            }

            // The arrival-time row needs a status containing "成功" and a non-null success time.
            // Otherwise only the start time is shown.
            if (!payStatus.isNullOrEmpty() && payStatus!!.contains("成功")) {
                if (transSuccessTime!=null) {
                    itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_to_account_time), CommonUtils.formatTimestampWithClock("$transSuccessTime")))
                }
            }

            if (!empRemark.isNullOrEmpty()) {
                itemList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_transfer_remark),empRemark!!))
            }

            // The header card is added before the list card so the summary sits above the rows.
            // addCards comes from the base activity.
            val cards = arrayListOf<Card>()

            // 1.头布局
            cards.add(buildDetailCard(this))
            // 2.列表
            cards.add(buildItemListCard(itemList))

            addCards(cards)
        }
    }
}
