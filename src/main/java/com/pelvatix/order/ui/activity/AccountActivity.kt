/*
 * Shows a settlement account screen: balance figures at the top and, below them, a paged list of
 * trading records under a floating month summary. onCreate wires the views through initViews,
 * which also asks the presenter for the balance, and then loadData requests page 1. The presenter
 * answers through showSettleBalance and showTradingDetail. The shared fields pageNo, hasMore,
 * filter and skipLoadMore tie paging together: onLoadMore advances pageNo, and a result from the
 * filter screen resets it to 1 and reloads. The scroll listener keeps the floating text in step
 * with the first visible row, using the adapter's month totals.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.DrawableCenterTextView
import com.pelvatix.base.widgets.pagerlistview.BasePageListView.OnPageListener
import com.pelvatix.base.widgets.pagerlistview.BasePageListView.State.STATE_FINISH
import com.pelvatix.base.widgets.pagerlistview.BasePageListView.State.STATE_IDLE
import com.pelvatix.base.widgets.pagerlistview.BasePageListView.State.STATE_LOADING
import com.pelvatix.base.widgets.pagerlistview.PagerListView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SettlePresenter
import com.pelvatix.order.presenter.view.SettleBalanceView
import com.pelvatix.provider.common.data.FilteringTradingList
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.tradingflow.adapter.TradingDetailAdapter
import com.kennyc.view.MultiStateView
import com.kotlin.base.widgets.HeaderBar
import org.jetbrains.anko.find
import org.jetbrains.anko.toast
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Registered under this route so ARouter can open it by path. It acts as the page listener of the
 * list and as the view callback of SettlePresenter.
 */
@Route(path = "/hualalapay_order/account")
class AccountActivity : BaseMvpActivity<SettlePresenter>(), OnPageListener, SettleBalanceView {

    /**
     * Page 1 replaces both the adapter rows and the month totals, and later pages append to both.
     * A response with no detail list ends paging by setting the list to STATE_FINISH. Whatever
     * happened, the last step picks the empty or content state from the adapter's final row count.
     * Nothing runs while adapter is null, so initViews must create it before the first response
     * comes back.
     */
    override fun showTradingDetail(result: Pair<TradingDetailNew, Boolean>) {
        adapter?.let {
            if (result.second != null) {
                hasMore = result.second
            }
            if (result.first != null) {
                if (result.first.settleDetailList != null) {
                    // pageNo is 1 for the first load and after each filter change, so this branch
                    // drops any rows left from an earlier query.
                    if (pageNo == 1) {
                        it.setData(result.first.settleDetailList)
                        it.notifyDataSetChanged()
                        if (result.first.transCountList != null) {
                            it.setTransCountList(result.first.transCountList!!.toMutableList())
                        }
                    } else {
                        if (result.first.transCountList != null) {
                            it.addTransCountList(result.first.transCountList!!)
                        }
                        // The list is set back to idle so it can fire onLoadMore again for the
                        // next page.
                        find<PagerListView>(R.id.mListView).setState(STATE_IDLE)
                        it.addData(result.first.settleDetailList ?: throw NullPointerException())
                        it.notifyDataSetChanged()
                    }
                } else {
                    find<PagerListView>(R.id.mListView).setState(STATE_FINISH)
                }
            } else {
                find<PagerListView>(R.id.mListView).setState(STATE_FINISH)
            }
            // This check uses the adapter's total count, so an empty later page still leaves the
            // content view shown if earlier pages had rows.
            if (it.count == 0) {
                find<MultiStateView>(R.id.mMultiStateView).viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                find<MultiStateView>(R.id.mMultiStateView).viewState = MultiStateView.VIEW_STATE_CONTENT
            }

        }

    }

    /**
     * Injected by ARouter by name and may stay null. In that case initViews skips the balance
     * query, and showSettleBalance shows the not-opened text because settle is null.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null
    /**
     * One-based page index sent to the presenter. onLoadMore increments it and onActivityResult
     * resets it to 1.
     */
    private var pageNo: Int = 1
    /**
     * Copied from the second element of each trading result, and read by onLoadMore to choose
     * between requesting another page and finishing.
     */
    private var hasMore: Boolean = false
    /**
     * Stays null until the user first opens the filter screen or a filter comes back from it.
     * While null, loadData uses a fixed three-month range with no type or account limits.
     */
    private var filter: FilteringTradingList? = null
    var adapter: TradingDetailAdapter? = null
        private set
    /**
     * Last measured height of the floating text in pixels, refreshed on every scroll event before
     * it is used for the push-up offset.
     */
    private var floatingHeight: Float = 0.toFloat()
    /**
     * Set when a filter result clears the adapter, so exactly one following onLoadMore call is
     * ignored. onLoadMore always sets it back to false afterward.
     */
    private var skipLoadMore = false//标记是否需要跳过请求数据
    /**
     * Set to false only by a failed balance response, and nothing in this class sets it back to
     * true. After that, every balance field shows "--".
     */
    private var balanceValid = true
    /**
     * Adapter position of the row whose month summary the floating text is showing. Starts at 0
     * and follows firstVisibleItem as the list scrolls.
     */
    private var floatingPosition: Int = 0
    /**
     * These three amounts are parsed from the balance response and stay 0.0 until a successful
     * response supplies each value.
     */
    private var settleBalance: Double = 0.0
    private var withdrawalAmount: Double = 0.0
    private var unSettleAmount: Double = 0.0

    override fun initView() {
        // Builds the Dagger component to inject the presenter, then attaches this activity as its
        // view so presenter callbacks reach showTradingDetail and showSettleBalance.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every find call looks up views in it.
        // initViews must also run before loadData so the adapter exists when results arrive.
        setContentView(R.layout.activity_account)

        initViews()
        loadData()
    }

    private fun initViews() {
        find<HeaderBar>(R.id.mHeaderBar).setTitleText("收款账户")
        find<HeaderBar>(R.id.mHeaderBar).setRightText("我的实名")
        find<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener(SettingClickListener)
        // 调用查询余额的接口
        orderProvider?.settle?.let { presenter.querySettleBalance(it.settleUnitID, it.groupID) }

        find<TextView>(R.id.mPutForwardTv).setOnClickListener(PutForwardClickListener)

        // The first tap seeds a default filter covering the last three months, with income indices
        // "0,1" and outcome indices "0,1,2", so the filter screen opens with every type selected.
        // The result comes back to onActivityResult with request code 1013.
        find<DrawableCenterTextView>(R.id.mFilterTv).setOnClickListener {
            if (filter == null) {
                // get the accountList, last 3month
                val compactStartTime = CommonUtils.formatMonthBoundaryMinutes(Calendar.getInstance(), -3, 0)
                val compactEndTime = CommonUtils.formatDayBoundaryAfterDays(Calendar.getInstance(), 0, 1)

                val startTime = CommonUtils.getMonthOffsetDate(-3)
                val endTime = CommonUtils.getCurrentDate()

                filter = FilteringTradingList(compactStartTime, compactEndTime, startTime, endTime, null, null, "0,1", "0,1,2")

            }
            // The filter travels as a Serializable under the same key that onActivityResult reads
            // back.
            startActivityForResult(Intent(this@AccountActivity, FilteringTradingListActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putSerializable("filtering_account_trading_list", filter)
                })
            }, 1013)
        }
        adapter = TradingDetailAdapter(this)
        find<PagerListView>(R.id.mListView).setAdapter(adapter)
        find<PagerListView>(R.id.mListView).setOnPageListener(this)

        find<PagerListView>(R.id.mListView).setEmptyView(find<LinearLayout>(R.id.mEmptyLL))

        // Each row is cast to TradingDetailInfo. A row of another type throws ClassCastException,
        // which the catch below logs, so nothing is opened for that row.
        find<PagerListView>(R.id.mListView).setOnItemClickListener { parent, view, position, id ->
            try {
                adapter?.let {
                    val item = it.getData(position) as TradingDetailNew.TradingDetailInfo
                    if (item != null) {
                        //跳转到交易流水详情页面
                        ARouter.getInstance().build("/hualalapay_order/trading_flow_detail").withSerializable("trading_detail", item).navigation()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        }
        // Fills the floating text with two full-width lines of spaces, so it has a two-line height
        // before any month summary is set.
        fillSpaces(find<TextView>(R.id.mFloatingTV))
        // 设置监听器
        find<PagerListView>(R.id.mListView).setOnScrollListener(object : AbsListView.OnScrollListener {
            // Runs on every scroll event. It hides the floating text when the adapter is empty,
            // pushes it up as the next row approaches, and rewrites its text for the first visible
            // row.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                adapter?.let {

                    var info: TradingDetailNew.TradingDetailInfo?
                    if (it.count == 0) {
                        find<TextView>(R.id.mFloatingTV).visibility = View.GONE
                    } else {
                        find<TextView>(R.id.mFloatingTV).visibility = View.VISIBLE
                    }
                    if (find<TextView>(R.id.mFloatingTV).visibility != View.VISIBLE) {
                        return
                    }
                    //调整mFloatingTV的位置
                    floatingHeight = find<TextView>(R.id.mFloatingTV).height.toFloat()

                    // 如果下一个item 的type是item
                    if (it.getItemViewType(floatingPosition + 1) == 0) {
                        val nextWindowChild = find<PagerListView>(R.id.mListView).getChildAt(1)
                        if (nextWindowChild != null) {
                            if (nextWindowChild.top <= floatingHeight) {
                                find<TextView>(R.id.mFloatingTV).translationY = -(floatingHeight - nextWindowChild.top)
                            } else {
                                find<TextView>(R.id.mFloatingTV).translationY = 0f
                            }
                        }
                    }
                    try {
                        // While the top row is still position 0, the summary is rebuilt on every
                        // scroll event rather than only when the position changes. That lets month
                        // totals that arrive after the first scroll reach the floating text.
                        if (floatingPosition == 0) {
                            info = it.getItem(floatingPosition) as TradingDetailNew.TradingDetailInfo
                            val monthCounts = it.getTransCountList()
                            info?.let { info ->
                                info.transCreateTime?.let { time ->
                                    val percentText = CommonUtils.formatTimestampSeconds(time.toString(), "yyyy年M月")
                                    // The "yyyyMM" form of the row's creation time is the key
                                    // matched against transDate in the adapter's month totals.
                                    // Only an entry with an equal transDate updates the text.
                                    val year = CommonUtils.formatTimestampSeconds(time.toString(), "yyyyMM")
                                    monthCounts.forEach { value ->
                                        if (value.transDate == year) {
                                            // Each amount is formatted in one of two ways: null or
                                            // empty values and values below 1 go through
                                            // formatMoney, and values of 1 or more go through
                                            // formatTwoDecimals. For example, "0.5" uses
                                            // formatMoney and "12.3" uses formatTwoDecimals. A
                                            // non-numeric string makes BigDecimal throw, which the
                                            // outer catch logs.
                                            val outCount = if (value.outTransAmount.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.outTransAmount)
                                            } else {
                                                if (BigDecimal(value.outTransAmount).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.outTransAmount)
                                                } else {
                                                    CommonUtils.formatMoney(value.outTransAmount)
                                                }
                                            }

                                            val inCount = if (value.inTransAmount.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.inTransAmount)
                                            } else {
                                                if (BigDecimal(value.inTransAmount).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.inTransAmount)
                                                } else {
                                                    CommonUtils.formatMoney(value.inTransAmount)
                                                }
                                            }

                                            val fee = if (value.transSalesCommission.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.transSalesCommission)
                                            } else {
                                                if (BigDecimal(value.transSalesCommission).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.transSalesCommission)
                                                } else {
                                                    CommonUtils.formatMoney(value.transSalesCommission)
                                                }
                                            }

                                            val one = percentText
                                            val two = "支出: ${outCount}元  收入: ${inCount}元"
                                            val three = "手续费: ${fee}元"
                                            // Line one holds the month label and the income and
                                            // expense totals spread to the list width, and line
                                            // two holds the fee right-aligned.
                                            setAlignedText(find<TextView>(R.id.mFloatingTV), one, two, three)
                                        }
                                    }
                                }
                            }
                        }

                        // When the first visible row changes, the push-up offset is cleared and
                        // the summary is rebuilt for the new row. That row's month can differ from
                        // the previous one.
                        if (floatingPosition != firstVisibleItem) {
                            floatingPosition = firstVisibleItem
                            find<TextView>(R.id.mFloatingTV).translationY = 0f
                            // A first visible row that is not a TradingDetailInfo throws here, and
                            // the catch below keeps the floating text unchanged.
                            info = it.getItem(firstVisibleItem) as TradingDetailNew.TradingDetailInfo
                            val monthCounts = it.getTransCountList()
                            info?.let { info ->
                                info.transCreateTime?.let { time ->
                                    val percentText = CommonUtils.formatTimestampSeconds(time.toString(), "yyyy年M月")
                                    val year = CommonUtils.formatTimestampSeconds(time.toString(), "yyyyMM")
                                    monthCounts.forEach { value ->
                                        if (value.transDate == year) {
                                            val outCount = if (value.outTransAmount.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.outTransAmount)
                                            } else {
                                                if (BigDecimal(value.outTransAmount).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.outTransAmount)
                                                } else {
                                                    CommonUtils.formatMoney(value.outTransAmount)
                                                }
                                            }

                                            val inCount = if (value.inTransAmount.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.inTransAmount)
                                            } else {
                                                if (BigDecimal(value.inTransAmount).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.inTransAmount)
                                                } else {
                                                    CommonUtils.formatMoney(value.inTransAmount)
                                                }
                                            }

                                            val fee = if (value.transSalesCommission.isNullOrEmpty()) {
                                                CommonUtils.formatMoney(value.transSalesCommission)
                                            } else {
                                                if (BigDecimal(value.transSalesCommission).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(value.transSalesCommission)
                                                } else {
                                                    CommonUtils.formatMoney(value.transSalesCommission)
                                                }
                                            }

                                            val one = percentText
                                            val two = "支出: ${outCount}元  收入: ${inCount}元"
                                            val three = "手续费: ${fee}元"
                                            setAlignedText(find<TextView>(R.id.mFloatingTV), one, two, three)
                                        }
                                    }
                                }
                            }
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
        })
    }

    /**
     * 接口调用
     */
    private fun loadData() {

        // With no filter, page pageNo is requested for a fixed window from three months ago to
        // now, and the type and account limits are passed as null.
        if (filter == null) {
            try {
                // get the accountList, last 3month
                val startTime = CommonUtils.getMonthOffsetCompact(-3)
                val endTime = CommonUtils.getCurrentTimeCompact()
                presenter.queryInOutComeList(pageNo, null, startTime, endTime, null, null,null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            try {
                filter?.let { filter ->
                    val startAccount = filter.beginAccount?.toString()
                    val endAccount = filter.endAccount?.toString()
                    var startTime: String? = null
                    var endTime: String? = null
                    if (!filter.startTime.isNullOrEmpty()) {
                        // Filter times hold epoch seconds as text. They are multiplied by 1000 and
                        // formatted as yyyyMMddHHmmss in the device's default time zone. Text that
                        // is not a number throws NumberFormatException, which the catch below
                        // logs, and then no request is sent.
                        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                        startTime = sdf.format(java.lang.Long.parseLong(filter.startTime) * 1000)
                    }
                    if (!filter.endTime.isNullOrEmpty()) {
                        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                        endTime = sdf.format(java.lang.Long.parseLong(filter.endTime ?: throw NullPointerException()) * 1000)
                    }
                    var inTypeStr = ""
                    var outTypeStr = ""
                    //// 收入 流水类型  0,1 收入 101,105,117,109,110,111,118,199,301,303,305,315,302
                    if (filter.selectIncomeTypeIndex != null) {
                        val incomeType = filter.selectIncomeTypeIndex
                        if (incomeType?.contains("0") == true) {
                            inTypeStr += ",101,105,117"
                        }
                        if (incomeType?.contains("1") == true) {
                            inTypeStr += ",109,110,111,118,199,301,303,305,315,302"
                        }
                    }
                    //// 支出 流水类型  0,1,2 支出 201,203,206,219,204,208,299
                    if (filter.selectOutcomeTypeIndex != null) {
                        val outcomeType = filter.selectOutcomeTypeIndex
                        if (outcomeType?.contains("0") == true) {
                            outTypeStr += ",201"
                        }
                        if (outcomeType?.contains("1") == true) {
                            outTypeStr += ",203,206,219"
                        }
                        if (outcomeType?.contains("2") == true) {
                            outTypeStr += ",204,208,299"
                        }
                    }
                    // Prefix commas are removed before joining. For example, empty income and
                    // outcome "0" give ",201", which becomes "201". With both empty the join gives
                    // ",", the prefix step turns it into an empty string, and the suffix check
                    // then skips it.
                    inTypeStr = inTypeStr.removePrefix(",")
                    outTypeStr = outTypeStr.removePrefix(",")
                    var transIncomeOrOutcomeType = "$inTypeStr,$outTypeStr"
                    // These two checks remove the single stray comma the join leaves when exactly
                    // one side is empty.
                    if (transIncomeOrOutcomeType.isNotEmpty() && transIncomeOrOutcomeType.startsWith(",")) {
                        transIncomeOrOutcomeType = transIncomeOrOutcomeType.removePrefix(",")
                    }
                    if (transIncomeOrOutcomeType.isNotEmpty() && transIncomeOrOutcomeType.endsWith(",")) {
                        transIncomeOrOutcomeType = transIncomeOrOutcomeType.removeSuffix(",")
                    }
                    presenter.queryInOutComeList(pageNo, transIncomeOrOutcomeType, startTime, endTime, startAccount, endAccount,null)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    //加载更多请求，并且更新ui
    override fun onLoadMore(position: Int) {
        // A call right after a filter reset only clears skipLoadMore. Otherwise, another page is
        // requested only while the last response reported more pages. The list is marked as
        // loading after loadData has sent the request.
        if (!skipLoadMore) {
            if (hasMore) {
                pageNo++
                loadData()
                find<PagerListView>(R.id.mListView).setState(STATE_LOADING)
            } else {
                find<PagerListView>(R.id.mListView).setState(STATE_FINISH)
            }
        }
        skipLoadMore = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013) {
            if (data != null) {
                // Only request code 1013 and non-null data are handled. The returned filter
                // replaces the current one, and paging restarts from page 1.
                filter = data.getSerializableExtra("filtering_account_trading_list") as FilteringTradingList
                pageNo = 1
                find<PagerListView>(R.id.mListView).setState(STATE_IDLE)
                adapter?.let {
                    val list = it.getDataList()
                    // Clearing the adapter's list in place and notifying the list empties the
                    // screen before the new query. skipLoadMore is set first so the load-more
                    // callback after this reset does not add a page.
                    if (list != null && list.size > 0) {
                        skipLoadMore = true
                        it.getDataList().clear()
                        it.notifyDataSetChanged()
                    }
                }
                loadData()
            }
        }
    }

    /**
     * Pads with spaces so content1 sits left and content2 right on line one, and content3 sits
     * right on line two. The line width is the list's measured width minus the text padding. For
     * example, a width of 1000, widths of 200 and 500 for the first two strings, and a space width
     * of 10 give 30 padding spaces. If the text is wider than the line, the count is negative and
     * the padding loop adds nothing.
     */
    fun setAlignedText(tv: TextView, content1: String, content2: String, content3: String) {
        val paint = tv.paint
        // Uses the list's measured width, so the result depends on the list having been measured.
        // A width of 0 gives negative counts and no padding.
        val maxLineWidth = find<PagerListView>(R.id.mListView).measuredWidth - tv.paddingLeft - tv.paddingRight
        val width1 = paint.measureText(content1)
        val width2 = paint.measureText(content2)
        val width3 = paint.measureText(content3)
        val spaceWidth = paint.measureText(" ")
        val spaceCount1 = ((maxLineWidth - width1 - width2) / spaceWidth).toInt()
        val spaceCount2 = ((maxLineWidth - width3) / spaceWidth).toInt()
        val sb = StringBuilder()
        sb.append(content1)
        for (i in 0 until spaceCount1) {
            sb.append(" ")
        }
        sb.append(content2)
        sb.append("\n")
        for (i in 0 until spaceCount2) {
            sb.append(" ")
        }
        sb.append(content3)
        tv.text = sb.toString()
    }

    // 填充空格，两行都占满屏幕宽度，用于悬浮的mFloatingTV
    fun fillSpaces(tv: TextView) {
        val paint = tv.paint
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen width is used here, not the list width, because this runs in initViews before the
        // list is measured.
        val screenWidth = windowManager.defaultDisplay.width
        val maxLineWidth = screenWidth - tv.paddingLeft - tv.paddingRight
        val spaceWidth = paint.measureText(" ")
        // For example, a 1080 px screen with 40 px padding on each side and a 10 px space gives
        // 100 spaces on each line.
        val spaceCount = (maxLineWidth / spaceWidth).toInt()
        val sb = StringBuilder()
        for (i in 0 until spaceCount) {
            sb.append(" ")
        }
        sb.append("\n")
        for (i in 0 until spaceCount) {
            sb.append(" ")
        }
        tv.text = sb.toString()
    }

    /**
     * Parses the balance amounts only when the first element equals "000". Otherwise it marks the
     * balance invalid and shows the message from the second element, if any. The visible state is
     * then chosen from the settle report list, and the three amounts are written last.
     */
    override fun showSettleBalance(result: Triple<String, String?, SettleBalanceRes?>) {
        if (result.first == "000") {
            result.third?.let {
                it.settleUnitBalance?.let { it1 ->
                    //拿到总收益
                    it1.settleBalance?.let { it2 ->
                        this.settleBalance = it2.toDouble()
                    }
                    //拿到可提现金额
                    it1.withdrawalAmount?.let { it2 ->
                        this.withdrawalAmount = it2.toDouble()
                    }
                    //拿到未入账金额
                    it1.unSettleAmount?.let { it2 ->
                        this.unSettleAmount = it2.toDouble()
                    }
                }
            }
        } else {
            balanceValid = false
            result.second?.let {
                if (!it.isNullOrEmpty()) {
                    toast(it)
                }
            }
        }
        val settle = orderProvider?.settle
        // A null or empty report list shows the not-opened text at 36sp and hides the title and
        // amount row.
        if (settle?.reportList == null) {
            find<TextView>(R.id.mAccountBalanceMoney).text = "暂未开通"
            find<TextView>(R.id.mAccountBalanceMoney).setTextColor(Color.parseColor("#803E2F18"))
            find<TextView>(R.id.mAccountBalanceMoney).setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f)
            find<TextView>(R.id.mAccountBalanceTitle).visibility = View.GONE
            find<LinearLayout>(R.id.mMoneyLL).visibility = View.GONE
            find<TextView>(R.id.mAccountBalanceNotice).visibility = View.VISIBLE
        } else {
            if (settle.reportList?.size == 0) {
                find<TextView>(R.id.mAccountBalanceMoney).text = "暂未开通"
                find<TextView>(R.id.mAccountBalanceMoney).setTextColor(Color.parseColor("#803E2F18"))
                find<TextView>(R.id.mAccountBalanceMoney).setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f)
                find<TextView>(R.id.mAccountBalanceTitle).visibility = View.GONE
                find<LinearLayout>(R.id.mMoneyLL).visibility = View.GONE
                find<TextView>(R.id.mAccountBalanceNotice).visibility = View.VISIBLE
            } else {
                // 只要支付宝开通 或 微信开通 就应该显示金额 aliPay is open or WeChat is open
                var alipayStatus = false
                var weixinStatus = false
                // Amounts are shown when any entry for either of the two pay methods checked here
                // has reportStatus "40". Entries with other pay methods are ignored.
                for (data in settle.reportList!!) {
                    if (data.payMethod == "ALIPAY") {
                        if (data.reportStatus == "40") {
                            alipayStatus = true
                        }
                    } else if (data.payMethod == "WEIXINPAY") {
                        if (data.reportStatus == "40") {
                            weixinStatus = true
                        }
                    }
                }
                if (alipayStatus || weixinStatus) {
                    // Double.toString gives the text for the threshold test. For example, 0.5 is
                    // below 1 and goes through formatMoney, while 12.3 goes through
                    // formatTwoDecimals.
                    val balance = settleBalance.toString()
                    balance.let {
                        if (balanceValid) {
                            if (!balance.isNullOrEmpty() && BigDecimal(balance).compareTo(BigDecimal("1")) >= 0) {
                                find<TextView>(R.id.mAccountBalanceMoney).text = CommonUtils.formatTwoDecimals(balance)
                            } else {
                                find<TextView>(R.id.mAccountBalanceMoney).text = CommonUtils.formatMoney(balance)
                            }
                            find<TextView>(R.id.mAccountBalanceMoney).setTextColor(Color.parseColor("#3E2F18"))
                        } else {
                            find<TextView>(R.id.mAccountBalanceMoney).text = "--"
                            find<TextView>(R.id.mAccountBalanceMoney).setTextColor(Color.parseColor("#999999"))
                        }
                    }
                    find<LinearLayout>(R.id.mMoneyLL).visibility = View.VISIBLE
                    find<TextView>(R.id.mAccountBalanceTitle).visibility = View.VISIBLE
                    find<TextView>(R.id.mAccountBalanceNotice).visibility = View.GONE
                    find<TextView>(R.id.mAccountBalanceMoney).setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f)
                } else {
                    find<TextView>(R.id.mAccountBalanceMoney).text = "暂未开通"
                    find<TextView>(R.id.mAccountBalanceMoney).setTextColor(Color.parseColor("#803E2F18"))
                    find<TextView>(R.id.mAccountBalanceMoney).setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f)
                    find<TextView>(R.id.mAccountBalanceTitle).visibility = View.GONE
                    find<TextView>(R.id.mAccountBalanceNotice).visibility = View.VISIBLE
                    find<LinearLayout>(R.id.mMoneyLL).visibility = View.GONE
                }
            }
        }
        // These two amounts are written in every case, even when the report list hides their row.
        // For example, a withdrawal amount of 1.0 uses formatTwoDecimals and 0.99 uses
        // formatMoney.
        if (balanceValid) {
            //设置可提现金额
            if (withdrawalAmount >= 1) {
                find<TextView>(R.id.mWithdrawMoney).text = CommonUtils.formatTwoDecimals(withdrawalAmount.toString())
            } else {
                find<TextView>(R.id.mWithdrawMoney).text = CommonUtils.formatMoney(withdrawalAmount.toString())
            }
            //设置待收款金额
            if (unSettleAmount >= 1) {
                find<TextView>(R.id.mSettleMoney).text = CommonUtils.formatTwoDecimals(unSettleAmount.toString())
            } else {
                find<TextView>(R.id.mSettleMoney).text = CommonUtils.formatMoney(unSettleAmount.toString())
            }
        } else {
            //设置可提现金额
            find<TextView>(R.id.mWithdrawMoney).text = "--"
            //设置待收款金额
            find<TextView>(R.id.mSettleMoney).text = "--"
        }
    }

    /**
     * A stateless singleton that opens the withdrawal route. It holds no reference to the
     * activity.
     */
    private object PutForwardClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/put_forward").navigation()
        }

    }

    /**
     * A stateless singleton, bound to the header's right text in initViews, that opens the user
     * setting route.
     */
    private object SettingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/user_setting").navigation()
        }
    }
}
