/*
 * Shows the details of one member card transaction that arrives through routing, filling a screen
 * of labelled rows and hiding any row whose source field is null or empty. initView builds the
 * dependency component and attaches the presenter to this screen. onCreate sets the layout and
 * then calls showBillInfo. Each money field is parsed as a BigDecimal and passed to one of two
 * CommonUtils formatters, chosen by whether the value is at least 1. formatTime rearranges a
 * compact digit timestamp for the time row.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderServicePresenter
import com.pelvatix.order.presenter.view.ClearView
import java.math.BigDecimal

/**
 * Callers open this screen by this route path and must put the transaction under the "bill_info"
 * key for billInfo to be filled.
 */
@Route(path = "/hualalapay_order/member_trade_list_detail")
class MemberTradeListDetailActivity: BaseMvpActivity<OrderServicePresenter>(), ClearView {

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: GetCardTransDetailResponse.CrmTransDetail? = null

    override fun initView() {
        // The component injects the presenter field, so this chain has to finish before
        // presenter.setView is called on the next statement.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)

        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_trade_list_detail)
        // This must come after setContentView, because showBillInfo looks up rows by id and
        // findViewById returns null before a layout is set.
        showBillInfo()
    }

    private fun showBillInfo() {
        billInfo?.let {
            // Each row follows the same rule: a non-empty field fills its text and shows the row,
            // and an empty or null field sets the row to GONE so it takes no space. The !! below
            // relies on this emptiness check.
            if (!it.transTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.mTradeTime).text = formatTime(it.transTime!!)
                findViewById<RelativeLayout>(R.id.mTradeTimeRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mTradeTimeRL).visibility = View.GONE
            }

            if (!it.posOrderNo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.mPosNo).text = it.posOrderNo
                findViewById<RelativeLayout>(R.id.mPosNoRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mPosNoRL).visibility = View.GONE
            }

            if (!it.linkOrderNo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.mOrderNo).text = it.linkOrderNo
                findViewById<RelativeLayout>(R.id.mOrderNoRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mOrderNoRL).visibility = View.GONE
            }

            if (!it.transTypeName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.mOrderType).text = it.transTypeName
                findViewById<RelativeLayout>(R.id.mOrderTypeRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mOrderTypeRL).visibility = View.GONE
            }

            // For the amount rows, "12.5" compares as at least 1 and goes to formatTwoDecimals,
            // while "0.5", "0" or "-3" go to formatMoney. A string that BigDecimal cannot parse
            // throws NumberFormatException, and this method does not catch it.
            if (!it.transConsumptionAmount.isNullOrEmpty()) {
                var money:String? = null
                if (!it.transConsumptionAmount.isNullOrEmpty() && BigDecimal(it.transConsumptionAmount) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.transConsumptionAmount)
                } else {
                    money = CommonUtils.formatMoney(it.transConsumptionAmount)
                }
                findViewById<TextView>(R.id.mTradeMoney).text = money
                findViewById<RelativeLayout>(R.id.mTradeMoneyRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mTradeMoneyRL).visibility = View.GONE
            }

            // The deduction amount is written into the mCashCard text, and its visibility is set
            // on mCashCardMoneyRL. That row is separate from mCashCardRL further down.
            if (!it.deductionMoneyAmount.isNullOrEmpty()) {
                var money:String? = null
                if (!it.deductionMoneyAmount.isNullOrEmpty() && BigDecimal(it.deductionMoneyAmount) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.deductionMoneyAmount)
                } else {
                    money = CommonUtils.formatMoney(it.deductionMoneyAmount)
                }
                findViewById<TextView>(R.id.mCashCard).text = money
                findViewById<RelativeLayout>(R.id.mCashCardMoneyRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mCashCardMoneyRL).visibility = View.GONE
            }

            // The gift balance payment goes into mGiveMoney, using the same threshold of 1 to pick
            // the formatter.
            if (!it.giveBalancePay.isNullOrEmpty()) {
                var money:String? = null
                if (!it.giveBalancePay.isNullOrEmpty() && BigDecimal(it.giveBalancePay) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.giveBalancePay)
                } else {
                    money = CommonUtils.formatMoney(it.giveBalancePay)
                }
                findViewById<TextView>(R.id.mGiveMoney).text = money
                findViewById<RelativeLayout>(R.id.mGiveMoneyRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mGiveMoneyRL).visibility = View.GONE
            }

            // creditPay fills the mBuyMoney row.
            if (!it.creditPay.isNullOrEmpty()) {
                var money:String? = null
                if (!it.creditPay.isNullOrEmpty() && BigDecimal(it.creditPay) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.creditPay)
                } else {
                    money = CommonUtils.formatMoney(it.creditPay)
                }
                findViewById<TextView>(R.id.mBuyMoney).text = money
                findViewById<RelativeLayout>(R.id.mBuyMoneyRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mBuyMoneyRL).visibility = View.GONE
            }

            // transAfterMoneyBalance fills mCardBalance, and cardBalanceAfterward below fills
            // mCashCardTV. The two balances go to different rows, so swapping them changes what
            // the user sees.
            if (!it.transAfterMoneyBalance.isNullOrEmpty()) {
                var money:String? = null
                if (!it.transAfterMoneyBalance.isNullOrEmpty() && BigDecimal(it.transAfterMoneyBalance) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.transAfterMoneyBalance)
                } else {
                    money = CommonUtils.formatMoney(it.transAfterMoneyBalance)
                }
                findViewById<TextView>(R.id.mCardBalance).text = money
                findViewById<RelativeLayout>(R.id.mCardBalanceRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mCardBalanceRL).visibility = View.GONE
            }

            if (!it.cardBalanceAfterward.isNullOrEmpty()) {
                var money:String? = null
                if (!it.cardBalanceAfterward.isNullOrEmpty() && BigDecimal(it.cardBalanceAfterward) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.cardBalanceAfterward)
                } else {
                    money = CommonUtils.formatMoney(it.cardBalanceAfterward)
                }
                findViewById<TextView>(R.id.mCashCardTV).text = money
                findViewById<RelativeLayout>(R.id.mCashCardRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mCashCardRL).visibility = View.GONE
            }

            // transAfterGiveBalance fills the last row, mGiveCard.
            if (!it.transAfterGiveBalance.isNullOrEmpty()) {
                var money:String? = null
                if (!it.transAfterGiveBalance.isNullOrEmpty() && BigDecimal(it.transAfterGiveBalance) >= BigDecimal("1")) {
                    money = CommonUtils.formatTwoDecimals(it.transAfterGiveBalance)
                } else {
                    money = CommonUtils.formatMoney(it.transAfterGiveBalance)
                }
                findViewById<TextView>(R.id.mGiveCard).text = money
                findViewById<RelativeLayout>(R.id.mGiveCardRL).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.mGiveCardRL).visibility = View.GONE
            }

        }
    }

    // Turns "yyyyMMddHHmmss..." into "yyyy/MM/dd HH:mm:ss"; shorter input is returned as is.
    fun formatTime(time: String): String {
        // An empty input gives back an empty string without entering the parsing branch.
        if (time.isEmpty()) return ""
        try {
            // A length above 13 means at least 14 characters, so substring(12, 14) stays in
            // bounds. Any characters after the fourteenth are dropped. For example,
            // "12345678901234" becomes "1234/56/78 90:12:34".
            if (time.length > 13) {
                val year = time.substring(0, 4)
                val month = time.substring(4, 6)
                val day = time.substring(6, 8)
                val hour = time.substring(8, 10)
                val minute = time.substring(10, 12)
                val second = time.substring(12, 14)
                return "$year/$month/$day $hour:$minute:$second"
            } else {
                // Inputs of 1 to 13 characters are shown unchanged, without slashes or colons.
                return time
            }
        } catch (e: Exception) {
            // Any exception returns the raw string, so the time row still shows the original
            // value.
            return time
        }
    }
}
