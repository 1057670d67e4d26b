/*
 * Shows a paged list of pay and refund records, grouped under month cards, with a filter screen
 * and a tap-through to a detail page. loadData turns the current FilteringAccount into query
 * arguments for the presenter. The presenter answers through showTradeList, or through showToast
 * when a request fails. The paging fields are shared by both callbacks and by the BGARefreshLayout
 * pull and load-more hooks. The first load has no filter, so it stores a default FilteringAccount
 * and queries with fixed arguments. Every later load, including those after the filter screen
 * returns, goes through the filtered branch.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.TradeListPresenter
import com.pelvatix.order.presenter.view.TradeListView
import com.pelvatix.order.ui.paylist.HeaderCardProvider
import com.pelvatix.order.ui.paylist.PayOrderAdapter
import com.pelvatix.provider.common.callback.ActionCallback
import com.pelvatix.provider.common.data.FilteringAccount
import kotlinx.android.synthetic.main.activity_accout_list.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**订单列表*/
@Route(path = "/hualalapay_order/account_info_list")
class AccoutListActivity : BaseAccountRefreshMaterialListViewActivity<TradeListPresenter>(), AdapterView.OnItemClickListener, TradeListView, ActionCallback {
    /**
     * Passed to scrollToPositionWithOffset together with scrollOffset whenever the list is
     * rebuilt; it must stay a valid adapter position.
     */
    private var scrollPosition: Int = 0
    private var scrollOffset: Int = 0
    /**
     * 1-based page requested from the presenter. It resets to 1 on refresh or a new filter, rises
     * on load-more, and drops back when a load-more fails.
     */
    private var pageIndex: Int = 1
    /**
     * Taken from the Boolean of the last result; load-more only requests the next page while this
     * is true.
     */
    private var hasMore: Boolean = false
    /**
     * Marks a load-more request in flight, so that a failure in showToast can undo the page
     * increment.
     */
    private var loadingMore: Boolean = false
    /**
     * Null only until the first loadData call, which replaces it with a default. Afterwards it
     * holds the filter that every query and the item-click type decision read.
     */
    private var filteringAccount: FilteringAccount? = null

    // 使用 LinkedHashMap 来保持月份的顺序
    private val groupedOrders = linkedMapOf<String, MutableList<NewTradeListRes.PayOrderInfoList>>()

    /**
     * initViews wires the title and buttons before the first request goes out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadData()
    }

    /**
     * Only request code 1000, the filter screen started from initViews, is handled, and only when
     * it returns an Intent; resultCode is not checked. The returned filter replaces the old one
     * and the list restarts from page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            filteringAccount = data.getSerializableExtra("filtering_account") as FilteringAccount
            pageIndex = 1
            loadData()
        }
    }

    /**
     * Reloads the page currently held in pageIndex with the current filter.
     */
    override fun onComplete() {
        loadData()
    }

    /**
     * The presenter has to be injected and bound to this view before loadData calls
     * queryTradeList, or the callbacks have no target.
     */
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityModule(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    /**
     * Returning false tells the layout that there is nothing more to load. Returning true keeps
     * its load-more state until showTradeList or showToast ends it.
     */
    override fun onBGARefreshLoadMore(layout: BGARefreshLayout?): Boolean {
        return if (hasMore) {
            pageIndex++
            loadingMore = true
            loadData()
            true
        } else {
            false
        }
    }

    /**
     * A pull-to-refresh always restarts at page 1, which makes showTradeList drop the months it
     * has gathered so far.
     */
    override fun onBGARefreshRefresh(layout: BGARefreshLayout?) {
        pageIndex = 1
        loadData()
    }

    /**
     * Ending both the refresh and the load-more animation here keeps the spinners from hanging
     * when a request fails and only a toast is shown. A failed load-more steps the page back so
     * the same page is requested again next time.
     */
    override fun showToast(error: String) {
        super.showToast(error)
        if (loadingMore && pageIndex > 1) {
            pageIndex--
        }
        loadingMore = false
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    /**
     * Items are read through the ListView inside a month card. Header and empty cards give no
     * PayOrderInfoList, so taps on them do nothing.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        if (adapterView is ListView) {
            val item = adapterView.getItemAtPosition(position)
            if (item is NewTradeListRes.PayOrderInfoList) {
                // 仅筛选退款时按退款打开详情
                val isPay = filteringAccount?.selectTypeIndex?.let {
                    it.contains("0") || !it.contains("1")
                } ?: true

                // Both branches build the same copy of the tapped item and differ only in the
                // "PAY" or "REFUND" passed as the eleventh argument. The adapter's item itself is
                // never changed.
                val selectCardInfo = if (isPay) {
                    NewTradeListRes.PayOrderInfoList(
                            item.orderKey,
                            item.myOrderNo,
                            item.payOrderNo,
                            item.groupID,
                            item.channelAccount,
                            item.sellerName,
                            item.orderTotal,
                            item.sellerCode,
                            item.payWayType,
                            item.orderTime,
                            "PAY",
                            item.outTradeType,
                            item.settleUnitID,
                            item.refundOrderKey,
                            item.finishTime,
                            item.settleTime,
                            item.transSubjects,
                            item.refundTotal,
                            item.refundStatus,
                            item.paySerialNo,
                            item.myOrderNo,
                            item.payMethod,
                            item.payThirdNo,
                            item.payTransExtra,
                            item.channelCode,
                            item.payStatus
                    )
                } else {
                    NewTradeListRes.PayOrderInfoList(
                            item.orderKey,
                            item.myOrderNo,
                            item.payOrderNo,
                            item.groupID,
                            item.channelAccount,
                            item.sellerName,
                            item.orderTotal,
                            item.sellerCode,
                            item.payWayType,
                            item.orderTime,
                            "REFUND",
                            item.outTradeType,
                            item.settleUnitID,
                            item.refundOrderKey,
                            item.finishTime,
                            item.settleTime,
                            item.transSubjects,
                            item.refundTotal,
                            item.refundStatus,
                            item.paySerialNo,
                            item.myOrderNo,
                            item.payMethod,
                            item.payThirdNo,
                            item.payTransExtra,
                            item.channelCode,
                            item.payStatus
                    )
                }

                // The copy is handed to the detail route as a Serializable extra.
                ARouter.getInstance()
                        .build("/hualalapay_order/accout_detail")
                        .withSerializable("pay_order_info", selectCardInfo)
                        .navigation()
            }
        }
    }

    /**
     * The filter button passes the current filter, which can be null before the first load, so the
     * filter screen can show it. The screen's answer comes back in onActivityResult under code
     * 1000.
     */
    private fun initViews() {
        mTitleTv.text = "流水"
        CommonUtils.setOnClickAction(mFilterIv) {
            val it = Intent(this, FilteringAccountActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_account", filteringAccount)
            it.putExtras(bundle)
            startActivityForResult(it, 1000)
        }
        CommonUtils.setOnClickAction(mLeftIv) { finish() }
    }

    /**
     * Converts the filter's index strings into the codes the query expects. Each code is appended
     * with a leading comma, and that comma is stripped before the query is sent.
     */
    fun loadData() {
        if (filteringAccount != null) {
            var paytype: String = ""
            var status: String = ""
            var type: String = ""
            var starttime: String? = null
            var endtime: String? = null
            var shopId: Long? = null
            var startAmout: String? = null
            var endAmout: String? = null
            var cashierPhoneList:ArrayList<String>? =null
            if (filteringAccount != null) {
                // Index-to-code mapping: "0" gives 2, "1" gives 1, "3" gives 3, "2" gives 4. The
                // codes are appended in that order, so "0,1,2,3" gives ",2,1,3,4", which becomes
                // "2,1,3,4". Matching uses substring contains on the whole selection string.
                if (filteringAccount?.selectPaymethodIndex != null) {
                    paytype =""
                    if (filteringAccount!!.selectPaymethodIndex!!.contains("0")) {
                        paytype += ",2"
                    }
                    if (filteringAccount!!.selectPaymethodIndex!!.contains("1")) {
                        paytype += ",1"
                    }
                    if (filteringAccount!!.selectPaymethodIndex!!.contains("3")) {
                        paytype += ",3"
                    }
                    if (filteringAccount!!.selectPaymethodIndex!!.contains("2")) {
                        paytype += ",4"
                    }
                }
                // "0" adds PAY and "1" adds REFUND, so "0,1" is sent as "PAY,REFUND".
                if (filteringAccount?.selectTypeIndex != null) {
                    type =""
                    if (filteringAccount!!.selectTypeIndex!!.contains("0")) {
                        type += ",PAY"
                    }
                    if (filteringAccount!!.selectTypeIndex!!.contains("1")) {
                        type += ",REFUND"
                    }
                }
                // Index-to-status mapping: 0 gives 3, 1 gives 4, 2 gives 1, 3 gives 2, 4 gives 5.
                // For example, "0,2" becomes "3,1".
                if (filteringAccount?.selectTransTypeIndex != null) {
                    status =""
                    if (filteringAccount!!.selectTransTypeIndex!!.contains("0")) {
                        status += ",3"
                    }
                    if (filteringAccount!!.selectTransTypeIndex!!.contains("1")) {
                        status += ",4"
                    }
                    if (filteringAccount!!.selectTransTypeIndex!!.contains("2")) {
                        status += ",1"
                    }
                    if (filteringAccount!!.selectTransTypeIndex!!.contains("3")) {
                        status += ",2"
                    }
                    if (filteringAccount!!.selectTransTypeIndex!!.contains("4")) {
                        status += ",5"
                    }
                }
                // The stored times are parsed as seconds and multiplied by 1000 into milliseconds.
                // They are then formatted in the device's time zone as yyyyMMddHHmmss, and a blank
                // or null time stays null.
                if (!filteringAccount!!.startTime.isNullOrEmpty()) {
                    starttime = SimpleDateFormat("yyyyMMddHHmmss").format(filteringAccount!!.startTime!!.toLong() * 1000)
                }
                if (!filteringAccount!!.endTime.isNullOrEmpty()) {
                    endtime = SimpleDateFormat("yyyyMMddHHmmss").format(filteringAccount!!.endTime!!.toLong() * 1000)
                }

                // A missing shop or amount bound is sent as null rather than as an empty string.
                shopId = if (filteringAccount!!.shopId != null) filteringAccount!!.shopId!!.toLong() else null
                startAmout = if (filteringAccount!!.beginAccount != null) filteringAccount!!.beginAccount.toString() else null
                endAmout = if (filteringAccount!!.endAccount != null) filteringAccount!!.endAccount.toString() else null

                // selectCashierIndex holds comma-separated positions into cashierPhoneList, and
                // the phones at those positions are collected. With "0,2" and the list a, b, c,
                // the result is a and c. Empty pieces are skipped, and empty phones are left out.
                if (filteringAccount?.cashierPhoneList != null) {

                    if (filteringAccount?.cashierPhoneList!!.size > 0) {
                        if (!filteringAccount!!.selectCashierIndex.isNullOrEmpty()) {
                            val position = filteringAccount!!.selectCashierIndex!!.trim().split(",")
                            if (position.size > 0) {
                                cashierPhoneList = arrayListOf()
                                position.forEach {
                                    if (!it.isNullOrEmpty()) {
                                        // A non-numeric piece or an out-of-range position throws
                                        // here. It is only printed, so that entry is dropped and
                                        // the rest of the list is still used.
                                        try {
                                            val phone=if (filteringAccount?.cashierPhoneList!=null)filteringAccount?.cashierPhoneList?.get(it.toInt()) else null
                                            if (!phone.isNullOrEmpty()){
                                                cashierPhoneList.add(phone!!)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An unselected category stays an empty string rather than null, so the query receives
            // "".
            if (paytype != null && paytype.isNotEmpty() && paytype[0] == ',') {
                paytype = paytype.replaceFirst(",", "")
            }
            if (type != null && type.isNotEmpty() && type[0] == ',') {
                type = type.replaceFirst(",", "")
            }
            if (status != null && status.isNotEmpty() && status[0] == ',') {
                status = status.replaceFirst(",", "")
            }
            // When all five status codes are selected, status is sent as null, so the query runs
            // without a status restriction.
            if (status?.contains("5") == true && status.contains("1") && status.contains("2") && status.contains("3") && status.contains("4")) {
                presenter.queryTradeList(pageIndex, paytype, starttime, endtime, shopId, startAmout, endAmout, type, null, cashierPhoneList,filteringAccount?.remark)
            } else {
                presenter.queryTradeList(pageIndex, paytype, starttime, endtime, shopId, startAmout, endAmout, type, status, cashierPhoneList,filteringAccount?.remark)
            }
        } else {
            // The stored default becomes the filter for load-more, refresh, item clicks and the
            // filter screen. This branch therefore runs only once.
            filteringAccount = FilteringAccount(
                    "0,1,2,3",
                    0,
                    CommonUtils.formatDayBoundaryAfterDays(Calendar.getInstance(), 0, 0),
                    CommonUtils.formatDayBoundaryAfterDays(Calendar.getInstance(), 0, 1),
                    CommonUtils.getDateOffsetDays(0),
                    CommonUtils.getCurrentDate(),
                    null,
                    null,
                    null,
                    "全部门店",
                    "0,1,2,3,4",
                    "0,1",
                    null,
                    null, null,null
            )
            // The first request does not read the default just stored. It passes literal
            // arguments: all four pay codes, both PAY and REFUND, and null for shop, amounts,
            // status, cashiers and remark.
            presenter.queryTradeList(pageIndex, "1,2,3,4",
                    CommonUtils.formatDayBoundarySeconds(Calendar.getInstance(), 0, 0),
                    CommonUtils.formatDayBoundarySeconds(Calendar.getInstance(), 0, 1),
                    null, null, null, "PAY,REFUND", null, null,null)
        }
    }

    private fun createHeaderCard(data: NewTradeListRes): Card {
        // When a filter exists, its timeescribe text is the header's period label, even when that
        // text is null.
        val timeStr = if (filteringAccount != null) filteringAccount!!.timeescribe else getString(R.string.tv_today)
        return Card.Builder(this)
                .withProvider(HeaderCardProvider(data, timeStr))
                .setLayout(R.layout.card_accout_title)
                .endConfig()
                .build()
    }

    /**
     * The adapter gets its own copy of the month's list. It also gets the type selection, so the
     * rows can use the same filter.
     */
    private fun createMonthCard(title: String, orders: List<NewTradeListRes.PayOrderInfoList>): Card {
        return Card.Builder(this)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_accout_list)
                .setTitle(title)
                .setTitleColor(R.color.text_light_dark)
                .setAdapter(PayOrderAdapter(this, orders.toMutableList(), R.layout.card_accout_list_item, filteringAccount?.selectTypeIndex))
                .setOnItemClickListener(this)
                .endConfig()
                .build()
    }

    private fun createEmptyCard(): Card {
        return Card.Builder(this)
                .withProvider(CardProvider())
                .setLayout(R.layout.card_empty)
                .endConfig()
                .build()
    }

    /**
     * Every response rebuilds all cards from scratch. The adapter is cleared each time, while
     * groupedOrders is cleared only on page 1. Later pages therefore add to the months already
     * held and are redrawn together with them.
     */
    override fun showTradeList(result: Pair<NewTradeListRes, Boolean>) {
        try {

            // The spinners are stopped and loadingMore is reset before any parsing. A failure
            // further down in this method still leaves the layout idle.
            mRefreshLayout.endRefreshing()
            mRefreshLayout.endLoadingMore()
            loadingMore = false
            mMaterialListView.adapter.clearAll()

            // 清除数据（第一页时）
            if (pageIndex == 1) {
                groupedOrders.clear()
            }

            hasMore = result.second

            result.first?.apply {
                // 添加头部卡片
                addCard(createHeaderCard(this))

                // 按月份分组数据
                payOrderMasterList?.forEach { order ->
                    val dateStr = CommonUtils.formatTimestampMillis(
                            CommonUtils.parseDateToMillis(order.orderTime),
                            "yyyy年M月"
                    )

                    // The key is the order time formatted as "yyyy年M月". A month seen first creates
                    // a new list at the end of the linked map, so cards keep the order in which
                    // months first arrive across pages.
                    groupedOrders.getOrPut(dateStr) { mutableListOf() }.add(order)
                }

                // 按月份添加卡片
                groupedOrders.forEach { (title, orders) ->
                    addCard(createMonthCard(title, orders))
                }

                // 如果没有数据，添加空状态卡片
                if (groupedOrders.isEmpty()) {
                    // Checked on the accumulated map. A later page that brings no orders still
                    // shows the months already loaded and no empty card.
                    addCard(createEmptyCard())
                }
            }

            // 恢复滚动位置
            scrollToSavedPosition()

            // 平滑滚动到顶部
            mMaterialListView?.smoothScrollToPosition(0)
        } catch (e: Exception) {
            // Any exception while building cards is printed and swallowed. The list may then show
            // only the cards added before it.
            e.printStackTrace()
        }
    }

    /**
     * The cast assumes a LinearLayoutManager. Any other manager throws here, and the exception is
     * caught by the try in showTradeList.
     */
    private fun scrollToSavedPosition() {
        mMaterialListView.layoutManager?.let {
            if (scrollPosition >=0) {
                (mMaterialListView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, scrollOffset)
            }

        }
    }
}
