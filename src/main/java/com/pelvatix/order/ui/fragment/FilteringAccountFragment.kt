/*
 * onViewCreated takes the incoming FilteringAccount, or today's default, into filter, and
 * buildCards binds the date, type, pay-method and amount cards to that single object. Tag taps and
 * selections write straight into filter: dates through selectDate, types and pay methods as sorted
 * index strings. Amount text is held in beginAccount and endAccount by the two watchers and
 * reaches filter only when confirm parses and validates it. Reset hands a new default to
 * applyFilter, which rebuilds every card.
 */
package com.pelvatix.order.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.DiscountPresenter
import com.pelvatix.order.presenter.view.ReadyView
import com.pelvatix.order.ui.paylist.MoneyCard
import com.pelvatix.order.ui.paylist.PayMethodCard
import com.pelvatix.order.ui.paylist.TransactionDateCard
import com.pelvatix.order.ui.paylist.TypeCard
import com.pelvatix.provider.common.data.FilteringAccount
import com.kotlin.base.widgets.HeaderBar
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.io.Serializable
import java.math.BigInteger
import java.util.Calendar

/**
 * Filter of the trade flow list (AccoutListActivity): trading date, trade type (payment,
 * refund), pay method and amount range. It edits the FilteringAccount of the "filtering_account"
 * argument and returns it under the same key as the activity result.
 */
class FilteringAccountFragment : BaseAccoutWithBtnMaterialListViewMvpFragment<DiscountPresenter>(), ReadyView {

    /**
     * Set in onViewCreated and used by tagAdapter's getView, so cards must not be built before
     * onViewCreated has run.
     */
    private lateinit var mInflater: LayoutInflater
    /**
     * All four card providers get this same object and the card listeners change it in place.
     * applyFilter replaces it and rebuilds so the cards point at the new instance.
     */
    private var filter: FilteringAccount = defaultFilter()
    /** Raw text of the amount fields; empty means no bound. */
    private var beginAccount = ""
    private var endAccount = ""

    /**
     * inject(this) runs before mPresenter.setView, so the presenter is read only after the
     * component has injected this fragment.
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
        // context!! throws if the fragment is detached. If the next line finds no FilteringAccount
        // argument, filter keeps the defaultFilter() value from construction.
        mInflater = LayoutInflater.from(context!!)
        (arguments?.getSerializable("filtering_account") as FilteringAccount?)?.let { filter = it }

        val headerBar = view.findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.setTitleText("筛选")
        headerBar.leftView.visibility = View.VISIBLE
        // Reset goes through applyFilter, so the rebuilt cards show the default today range with
        // every tag selected. beginAccount and endAccount are not changed here.
        view.findViewById<Button>(R.id.mResetBn).setOnClickListener { applyFilter(defaultFilter()) }
        view.findViewById<Button>(R.id.mDetermineBn).setOnClickListener { confirm() }
        buildCards()
    }

    /** Shows the given filter in place of the one being edited. */
    fun applyFilter(filteringAccount: FilteringAccount) {
        filter = filteringAccount
        // Before onViewCreated there is no view, so only the field changes. onViewCreated then
        // builds the cards, but first replaces filter with the argument if one is present.
        if (view != null) buildCards()
    }

    private fun buildCards() {
        val materialListView = requireView().findViewById<MaterialListView>(R.id.mMaterialListView)
        // Cleared first so that a rebuild from reset replaces the four cards instead of appending
        // a second set.
        materialListView.adapter.clearAll()
        addCards(listOf(buildDateCard(), buildTypeCard(), buildPayMethodCard(), buildMoneyCard()))
        materialListView.adapter.notifyDataSetChanged()
    }

    private fun buildDateCard(): Card {
        return Card.Builder(context!!)
                .withProvider(TransactionDateCard(0F, 1, tagAdapter(DATE_LABELS), filter))
                .setLayout(R.layout.card_account_date_flowlayout_for_trade_list)
                .setTitle("交易时间")
                .setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                        // The tap itself sets the date index, label and both time bounds in
                        // filter, so no separate selection listener is needed for this card.
                        selectDate(filter, position)
                        return true
                    }
                })
                .endConfig()
                .build()
    }

    private fun buildTypeCard(): Card {
        return Card.Builder(context!!)
                .withProvider(TypeCard(10F, -1, tagAdapter(TYPE_LABELS), filter))
                .setLayout(R.layout.card_account_pay_flowlayout)
                .setTitle("交易类型")
                .setSelectListener(object : TagFlowLayout.OnSelectListener {
                    override fun onSelected(selectPosSet: Set<Int>?) {
                        // Each change rewrites the whole string. For example, selecting both tags
                        // gives {1,0}, which becomes "0,1", and deselecting every tag gives "",
                        // which confirm rejects.
                        filter.selectTypeIndex = joinPositions(selectPosSet)
                    }
                })
                .endConfig()
                .build()
    }

    private fun buildPayMethodCard(): Card {
        return Card.Builder(context!!)
                .withProvider(PayMethodCard(10F, -1, tagAdapter(PAY_METHOD_LABELS), filter))
                .setLayout(R.layout.card_account_pay_flowlayout)
                .setTitle("支付方式")
                .setSelectListener(object : TagFlowLayout.OnSelectListener {
                    override fun onSelected(selectPosSet: Set<Int>?) {
                        // Same encoding as the type card. With no pay method left selected this
                        // becomes "" and blocks confirm.
                        filter.selectPaymethodIndex = joinPositions(selectPosSet)
                    }
                })
                .endConfig()
                .build()
    }

    /**
     * The amount fields report through the two watchers into beginAccount and endAccount, not into
     * filter. filter gets parsed values only in confirm.
     */
    private fun buildMoneyCard(): Card {
        return Card.Builder(context!!)
                .withProvider(MoneyCard(beginAccountWatcher, endAccountWatcher, filter))
                .setLayout(R.layout.card_account_money_section)
                .endConfig()
                .build()
    }

    /**
     * A new adapter is built per card. Selected tags switch to the checked background with gold
     * text, and unselected ones go back to the gray border and dark text.
     */
    private fun tagAdapter(labels: List<String>): TagAdapter<String> = object : TagAdapter<String>(labels) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val tv = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
            tv.findViewById<TextView>(R.id.mPayMethodTv).text = t
            return tv
        }

        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            view?.setBackgroundResource(R.drawable.label_checked)
            view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#CD8D28"))
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            view?.setBackgroundResource(R.drawable.border_bottom_gray)
            view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
        }
    }

    /** The chosen tag positions in the form the list reads, e.g. "0,2". */
    private fun joinPositions(positions: Set<Int>?): String = (positions ?: emptySet()).sorted().joinToString(",")

    /**
     * Checks run in order, and the first failure shows a toast and keeps the screen open: type,
     * pay method, integer amounts, max not below min, then max not zero. For example, begin "50"
     * and end "20" parse to 50 and 20; since 20 < 50, confirm stops at the max-below-min toast.
     */
    private fun confirm() {
        if (filter.selectTypeIndex.isNullOrEmpty()) {
            showToast("请至少选择一种交易类型")
            return
        }
        if (filter.selectPaymethodIndex.isNullOrEmpty()) {
            showToast("请至少选择一种支付方式")
            return
        }
        // Empty text means no bound. Non-integer text such as "12.5" or "abc" gives null from
        // toBigIntegerOrNull, and the next check tells that case apart from empty.
        val begin = if (beginAccount.isEmpty()) null else beginAccount.toBigIntegerOrNull()
        val end = if (endAccount.isEmpty()) null else endAccount.toBigIntegerOrNull()
        if ((beginAccount.isNotEmpty() && begin == null) || (endAccount.isNotEmpty() && end == null)) {
            showToast("请输入整数金额")
            return
        }
        // Applies only when both bounds are given. Equal bounds such as 30 and 30 pass.
        if (begin != null && end != null && end < begin) {
            showToast("最大金额不能小于最小金额")
            return
        }
        // A max of 0, including text "00", is refused even without a min, while a min of 0 on its
        // own passes.
        if (end != null && end == BigInteger.ZERO) {
            showToast("最大金额不能为0")
            return
        }
        // Written only after every check passes, so a rejected confirm leaves the old amount
        // bounds in filter.
        filter.beginAccount = begin
        filter.endAccount = end

        val intent = Intent()
        // The cast selects the Serializable overload of putExtra, and the key matches the one the
        // argument was read from.
        intent.putExtra("filtering_account", filter as Serializable)
        // The result is set before finish so the launching activity receives it. activity!! throws
        // if the fragment is detached.
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    /**
     * Only onTextChanged records the text, trimmed, so " 12 " is later parsed as 12.
     */
    private val beginAccountWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            beginAccount = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Mirrors beginAccountWatcher for the upper bound.
     */
    private val endAccountWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            endAccount = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    companion object {
        /**
         * Index for index with DATE_RANGES, because selectDate uses one position for both lists.
         */
        private val DATE_LABELS = listOf("今天", "昨天", "近7天", "近30天")
        /** For each date tag, the first and the last day, in days from today. */
        private val DATE_RANGES = listOf(0 to 0, -1 to -1, -6 to 0, -29 to 0)
        /** Positions 0 and 1 are read by the list as PAY and REFUND. */
        private val TYPE_LABELS = listOf("收款", "退款")
        /**
         * The positions of these labels are what selectPaymethodIndex stores, for example "0,3"
         * for the first and last.
         */
        private val PAY_METHOD_LABELS = listOf("微信", "支付宝", "快捷支付", "银联")

        /**
         * Sets the date tag's range: the shown bounds as "yyyy-MM-dd HH:mm" from the first
         * day's 00:00 to the last day's 23:59, and the bounds the list sends as epoch seconds.
         */
        private fun selectDate(filter: FilteringAccount, position: Int) {
            // A position outside the four ranges returns here and leaves filter unchanged.
            val range = DATE_RANGES.getOrNull(position) ?: return
            filter.selectTransactionDateIndex = position
            filter.timeescribe = DATE_LABELS[position]
            // Each call takes the current time. For 近7天 (position 2) the range is -6 to 0, so the
            // bounds run from six days ago at 00:00 through today at 23:59, seven days including
            // today.
            val start = CommonUtils.formatDayBoundaryAfterDays(Calendar.getInstance(), range.first, 0)
            val end = CommonUtils.formatDayBoundaryAfterDays(Calendar.getInstance(), range.second, 1)
            filter.displayStartTime = start
            filter.displayEndTime = end
            // The seconds ":00" and ":59" complete the minute strings, so the end bound covers the
            // whole last minute.
            filter.startTime = CommonUtils.toTimestampSeconds("$start:00")
            filter.endTime = CommonUtils.toTimestampSeconds("$end:59")
        }

        /** Today, every pay method, both trade types, every trade state, no amount bounds. */
        private fun defaultFilter(): FilteringAccount {
            val filter = FilteringAccount("0,1,2,3", 0, null, null, null, null, null, null, null,
                    "全部门店", "0,1,2,3,4", "0,1", null, null, null, null)
            // The date fields are filled by selectDate rather than the constructor, so every
            // default starts on today's range as of the moment it is built.
            selectDate(filter, 0)
            return filter
        }
    }
}
