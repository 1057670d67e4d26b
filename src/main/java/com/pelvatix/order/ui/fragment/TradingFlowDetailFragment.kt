/*
 * Shows the details of a single trading record passed in through the fragment arguments under the
 * key "trading_detail". Once the view exists, checkNetwork sets up the header bar and reads that
 * record. showTradingDetail then turns the record into an ordered list of label/value rows. Two
 * cards are built from it, a title card fed the whole record and a list card fed the rows, and
 * both are handed to addCards. The only state kept is the last record read from the arguments.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.view.View
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap
import com.pelvatix.order.data.protocol.response.TradingDetailNew.TradingDetailInfo
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderListPresenter2
import com.pelvatix.order.presenter.view.ShopSelectView
import com.pelvatix.order.ui.paylist.ItemMapAdapter
import com.pelvatix.order.ui.paylist.TradingTitleCard
import com.kotlin.base.widgets.HeaderBar
import java.math.BigDecimal

/**
 * The generic argument supplies the presenter type that injection fills in as mPresenter;
 * ShopSelectView is the view interface this fragment registers on that presenter.
 */
class TradingFlowDetailFragment : BaseAccoutWhiteMaterialListViewMvpFragment<OrderListPresenter2>(), ShopSelectView {
    /**
     * Holds the record read from the arguments; it stays null when no arguments were supplied.
     */
    private var tradingDetailInfo: TradingDetailInfo? = null

    /**
     * The Dagger component must inject mPresenter before setView is called on it, so the two steps
     * cannot be swapped.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        mPresenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the fragment's view exists when the header bar
        // is looked up by id.
        checkNetwork()
    }

    /**
     * Sets the header title and shows its left view, then renders the record from the arguments;
     * with no arguments nothing is rendered and tradingDetailInfo stays null.
     */
    private fun checkNetwork() {
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_title_detial)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE
        val bundle = arguments
        if (bundle != null) {
            // The cast fails with an exception when the key holds a non-null object of another
            // type.
            val tradingDetailInfo = bundle.getSerializable("trading_detail") as TradingDetailInfo
            if (tradingDetailInfo is TradingDetailInfo) {
                this@TradingFlowDetailFragment.tradingDetailInfo = tradingDetailInfo
                showTradingDetail(tradingDetailInfo)
            }
        }
    }

    /**
     * TradingTitleCard receives the whole record, so what the title shows comes from that provider
     * rather than from the rows built below.
     */
    private fun buildTitleCard(tradingDetailInfo: TradingDetailInfo): Card {
        return Card.Builder(context!!)
                .withProvider(TradingTitleCard(tradingDetailInfo))
                .setLayout(R.layout.card_accout_detail_title)
                .endConfig()
                .build()
    }

    /**
     * Each ItemMap row is bound by ItemMapAdapter into the card_common_item layout inside a list
     * card.
     */
    private fun buildDetailCard(tradingListInfo: MutableList<ItemMap>): Card {
        return Card.Builder(context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_common_list_no_dividing_line)
                .setAdapter(ItemMapAdapter(context!!, tradingListInfo, R.layout.card_common_item))
                .endConfig()
                .build()
    }

    /**
     * Rows are added in a fixed order, and that order is the order shown on screen; optional rows
     * are skipped when their field is null or empty.
     */
    private fun showTradingDetail(tradingDetailInfo: TradingDetailInfo?) {

        if (tradingDetailInfo != null) {
            // A missing amount or commission counts as zero, but non-numeric text makes the
            // BigDecimal constructor throw NumberFormatException.
            var totalPrice = BigDecimal("0")
            if (!tradingDetailInfo.transAmount.isNullOrEmpty()) {
                totalPrice = BigDecimal(tradingDetailInfo.transAmount!!)
            }
            var unitFee = BigDecimal("0")
            if (!tradingDetailInfo.transSalesCommission.isNullOrEmpty()) {
                unitFee = BigDecimal(tradingDetailInfo.transSalesCommission!!)
            }
            val list: MutableList<ItemMap> = ArrayList()
            var itemMap: ItemMap? = null

            //对方账户
            if (tradingDetailInfo.transType != null) {
                // Codes 115 and 215 show the related settle unit as "name(ID:id)" and need both
                // fields present; 203 shows outUserName under a different label; any other code
                // shows outUserName under the same label as 115 and 215.
                when (tradingDetailInfo.transType) {
                    115, 215 -> {
                        if (!tradingDetailInfo.relationSettleUnitID.isNullOrEmpty()
                                && !tradingDetailInfo.relationSettleUnitName.isNullOrEmpty()) {
                            itemMap = ItemMap("对方账户", tradingDetailInfo.relationSettleUnitName + "(ID:" + tradingDetailInfo.relationSettleUnitID + ")")
                            list.add(itemMap)
                        }
                    }
                    203 -> {
                        if (!tradingDetailInfo.outUserName.isNullOrEmpty()) {
                            itemMap = ItemMap("提现账户", tradingDetailInfo.outUserName!!)
                            list.add(itemMap)
                        }
                    }
                    else -> {
                        if (!tradingDetailInfo.outUserName.isNullOrEmpty()) {
                            itemMap = ItemMap("对方账户", tradingDetailInfo.outUserName!!)
                            list.add(itemMap)
                        }
                    }
                }
            }

            if (!tradingDetailInfo.shopName.isNullOrEmpty()) {
                itemMap = ItemMap(context!!.getString(R.string.tv_deal_shop_name), tradingDetailInfo.shopName!!)
                list.add(itemMap)
            }

            //交易类型
            if (!tradingDetailInfo.transTypeName.isNullOrEmpty()) {
                itemMap = ItemMap(context!!.getString(R.string.tv_accout_type), tradingDetailInfo.transTypeName!!)
                list.add(itemMap)
            }

            // Amounts of 1 or more go through formatTwoDecimals and smaller ones through
            // formatMoney. For example, "0.5" is below 1 and uses formatMoney. The same threshold
            // split is repeated for each money row below.
            if (totalPrice >= BigDecimal("1")) {
                itemMap = ItemMap(context!!.getString(R.string.tv_deal_money), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                        CommonUtils.formatTwoDecimals(totalPrice.toString())))
            } else {
                itemMap = ItemMap(context!!.getString(R.string.tv_deal_money), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                        CommonUtils.formatMoney(totalPrice.toString())))
            }
            list.add(itemMap)
            // The second money row depends on the code range. Codes 200–299 get a charge-off row,
            // and any other code or a null code gets an earning row.
            var outMoney : Int? = tradingDetailInfo.transType
            var moneyMap : ItemMap? = null
            if (outMoney != null && outMoney in 200..299) {
                // Only code 201 subtracts the commission in the charge-off row. With amount 12.5
                // and commission 0.5, code 201 shows 12.0 and code 250 shows 12.5.
                if (outMoney != null&&outMoney == 201) {
                    if (totalPrice.minus(unitFee) >= BigDecimal("1")) {
                        moneyMap = ItemMap(context!!.getString(R.string.tv_charge_off_money_account), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                                CommonUtils.formatTwoDecimals(totalPrice.minus(unitFee).toString())))
                    } else {
                        moneyMap = ItemMap(context!!.getString(R.string.tv_charge_off_money_account), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                                CommonUtils.formatMoney(totalPrice.minus(unitFee).toString())))
                    }
                    list.add(moneyMap)
                } else {
                    if (totalPrice >= BigDecimal("1")) {
                        moneyMap = ItemMap(context!!.getString(R.string.tv_charge_off_money_account), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                                CommonUtils.formatTwoDecimals(totalPrice.toString())))
                    } else {
                        moneyMap = ItemMap(context!!.getString(R.string.tv_charge_off_money_account), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                                CommonUtils.formatMoney(totalPrice.toString())))
                    }
                    list.add(moneyMap)
                }
            } else {
                // The earning row always subtracts the commission. With amount 0.8 and commission
                // 0.5, the result is 0.3, which is below 1 and so uses formatMoney; a larger
                // commission can make it negative.
                if (totalPrice.minus(unitFee) >= BigDecimal("1")) {
                    moneyMap = ItemMap(context!!.getString(R.string.tv_earning_money), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                            CommonUtils.formatTwoDecimals(totalPrice.minus(unitFee).toString())))
                } else {
                    moneyMap = ItemMap(context!!.getString(R.string.tv_earning_money), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                            CommonUtils.formatMoney(totalPrice.minus(unitFee).toString())))
                }
                list.add(moneyMap)
            }
            //手续费
            if (unitFee >= BigDecimal("1")) {
                itemMap = ItemMap(context!!.getString(R.string.tv_deal_sales), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                        CommonUtils.formatTwoDecimals(unitFee.toString())))
            } else {
                itemMap = ItemMap(context!!.getString(R.string.tv_deal_sales), String.format(context!!.getString(R.string.tv_positive_without_symbols),
                        CommonUtils.formatMoney(unitFee.toString())))
            }
            // The commission row is always added, even when the commission is zero.
            list.add(itemMap)

            if (!tradingDetailInfo.payStatus.isNullOrEmpty()) {
                itemMap = ItemMap(context!!.getString(R.string.tv_state), tradingDetailInfo.payStatus!!)
                list.add(itemMap)
            }


            // A reason row from checkRemark appears only when the exact failure status text
            // matches its code, 203 or 205, and the remark is not empty.
            if (!tradingDetailInfo.payStatus.isNullOrEmpty()) {
                if (tradingDetailInfo.payStatus == "提现失败" && tradingDetailInfo.transType != null
                        && tradingDetailInfo.transType == 203){
                    if (!tradingDetailInfo.checkRemark.isNullOrEmpty()) {
                        itemMap = ItemMap(context!!.getString(R.string.tv_reason), tradingDetailInfo.checkRemark!!)
                        list.add(itemMap)
                    }
                }else if (tradingDetailInfo.payStatus == "转账失败" && tradingDetailInfo.transType != null
                        && tradingDetailInfo.transType == 205){
                    if (!tradingDetailInfo.checkRemark.isNullOrEmpty()) {
                        itemMap = ItemMap(context!!.getString(R.string.tv_reason), tradingDetailInfo.checkRemark!!)
                        list.add(itemMap)
                    }
                }
            }

            if (!tradingDetailInfo.orderKey.isNullOrEmpty()) {
                itemMap = ItemMap(context!!.getString(R.string.tv_order_number), tradingDetailInfo.orderKey!!)
                list.add(itemMap)
            }

            if (!tradingDetailInfo.payOrderKey.isNullOrEmpty()) {
                itemMap = ItemMap(context!!.getString(R.string.tv_order_pay), tradingDetailInfo.payOrderKey!!)
                list.add(itemMap)
            }

            // Both timestamps are passed as their toString() form to formatTimestampWithClock.
            if (tradingDetailInfo.transCreateTime != null) {
                itemMap = ItemMap(context!!.getString(R.string.tv_sponsor_time), CommonUtils.formatTimestampWithClock(tradingDetailInfo.transCreateTime.toString()))
                list.add(itemMap)
            }

            if (!tradingDetailInfo.payStatus.isNullOrEmpty()) {
                // A success time is shown only when the status text contains the literal "成功" and
                // transSuccessTime is set.
                if (tradingDetailInfo.payStatus!!.contains("成功") && tradingDetailInfo.transSuccessTime != null) {
                    itemMap = ItemMap(context!!.getString(R.string.tv_to_account_time), CommonUtils.formatTimestampWithClock(tradingDetailInfo.transSuccessTime.toString()))
                    list.add(itemMap)
                }
            }

            if (!tradingDetailInfo.empRemark.isNullOrEmpty()) {
                // This label is looked up through BaseApplication.context instead of the
                // fragment's context, unlike every other row.
                itemMap = ItemMap(BaseApplication.context!!.getString(R.string.tv_to_account_remark), tradingDetailInfo.empRemark!!)
                list.add(itemMap)
            }

            val cards: MutableList<Card> = ArrayList()

            // The title card is added before the detail card, which sets their order in the list.
            cards.add(buildTitleCard(tradingDetailInfo))
            cards.add(buildDetailCard(list))
            addCards(cards)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
