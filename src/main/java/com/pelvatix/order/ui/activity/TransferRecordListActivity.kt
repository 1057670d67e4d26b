/*
 * Shows withdrawal or transfer records page by page, chosen by the routed record_type extra, with
 * a floating header that shows the month of the first visible row and that month's totals.
 * onResume resets to page 1 and calls loadData, which asks the presenter. The presenter answers
 * through showWithdrawTransferList, which replaces or appends both the rows and the adapter's
 * monthly totals (moneyList). The paging list view calls onLoadNextPage to fetch further pages
 * while hasMore is true. The scroll listener matches the first visible row's month against
 * moneyList and lays the header text out with space padding through setLeftRightText or
 * setThreeColumnText.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.WithdrawTransferPresenter
import com.pelvatix.order.presenter.view.WithdrawTransferView
import com.pelvatix.order.ui.adapter.TransferRecordAdapter
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.activity_transfer_record_list.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/transfer_history_list")
class TransferRecordListActivity : BaseMvpActivity<WithdrawTransferPresenter>(), BasePageListView.OnPageListener, WithdrawTransferView {
    // 记录类型: 1 提现记录, 其他为转账记录
    @Autowired(name = "record_type")
    @JvmField
    var recordType: String? = null

    /**
     * Optional filter id. When it is null or empty, loadData sends null. Otherwise it must parse
     * as a Long, or toLong throws.
     */
    @Autowired(name = "record_type_id")
    @JvmField
    var recordTypeId: String? = null

    /**
     * Created once in initListView and publicly readable. Code that runs later checks it for null
     * before use.
     */
    var adapter: TransferRecordAdapter? = null
        private set
    /**
     * Pixel height of the floating header, read again on each scroll so the push-up offset uses
     * its current size.
     */
    private var floatingHeight: Float = 0f
    /**
     * First visible position whose row last filled the header text. It starts at 0 so the first
     * scroll callback builds the header from row 0.
     */
    private var currentPosition: Int = 0
    /**
     * One-based page index. onResume resets it and onLoadNextPage increments it, and
     * showWithdrawTransferList compares it with 1 to choose between replacing and appending.
     */
    private var pageNumber = 1
    /**
     * Fixed number of records asked for in each request.
     */
    private var pageSize = 20
    /**
     * Set from the second element of each presenter result. While it is false, onLoadNextPage
     * marks the list finished instead of requesting.
     */
    private var hasMore: Boolean = false

    /**
     * Builds the Dagger component and injects this activity first, because the presenter field is
     * only filled by inject, so setView must come after it.
     */
    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.setView(this@TransferRecordListActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initListView, since that method reaches the synthetic
        // views of this layout.
        setContentView(R.layout.activity_transfer_record_list)
        initListView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume starts again from page 1, so the rows and monthly totals are
        // replaced rather than appended.
        pageNumber = 1
        loadData()
    }

    /**
     * 初始化
     */
    private fun initListView() {
        // Only "1" selects the withdrawal title. Any other value, null included, gets the transfer
        // title.
        if("1" == recordType){
            mHeaderBar.setTitleText("提现记录")
        }else{
            mHeaderBar.setTitleText("转账记录")
        }
        mHeaderBar.leftView.visibility = View.VISIBLE
        adapter = TransferRecordAdapter(this)
        // Requires the record_type extra to be present, because recordType!! throws when it is
        // null.
        adapter!!.setDisplayType(recordType!!)
        mListView.adapter = adapter
        mListView.setOnPageListener(this@TransferRecordListActivity)
        // The list shows this view on its own whenever the adapter has no rows.
        mListView.setEmptyView(mEmptyLL)
        // Opens the detail screen for the tapped record and passes the record and the record type.
        // Any cast or navigation exception is printed rather than thrown.
        mListView.setOnItemClickListener { parent, view, position, id ->
            try {
                if (adapter != null) {
                    val item = adapter!!.getData(position) as WithdrawTransferListResNew.SettleDetailList
                    if (item != null) {
                        ARouter.getInstance().build("/hualalapay_order/transfer_history_detail")
                                .withSerializable("transfer_history_detail_info",item)
                                .withString("transfer_history_detail_info_type",recordType)
                                .navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Pre-fills the header with blank padding so it has its laid-out height before any data
        // arrives.
        setFloatingText(mFloatingTV)
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            // Runs on every scroll callback. It hides the header when the adapter is empty, pushes
            // the header up as the next row arrives, and rebuilds the header text when needed.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (adapter != null) {
                    if (adapter!!.count == 0) {
                        mFloatingTV.visibility = View.GONE
                    } else {
                        mFloatingTV.visibility = View.VISIBLE
                    }
                    if (mFloatingTV.visibility == View.VISIBLE) {
                        // Goes through String to get a Float copy of the pixel height for the
                        // translation maths below.
                        floatingHeight = mFloatingTV.height.toString().toFloat()
                        // When the row after currentPosition has view type 0, the second visible
                        // child pushes the header up. For example, with a 60px header and that
                        // child's top at 20px, translationY becomes -40.
                        if (adapter!!.getItemViewType(currentPosition + 1) == 0) {
                            val v = mListView.getChildAt(1)
                            if (v != null) {
                                if (v.top <= floatingHeight) {
                                    mFloatingTV.translationY = -(floatingHeight - v.top)
                                } else {
                                    mFloatingTV.translationY = 0f
                                }
                            }
                        }
                        try {
                            // This branch runs on every scroll while currentPosition is still 0,
                            // so the header follows row 0 even after a reload. The branch further
                            // down runs only when the first visible row changes.
                            if (currentPosition == 0) {
                                val orderListResObj = adapter!!.getItem(currentPosition) as WithdrawTransferListResNew.SettleDetailList
                                val list = adapter!!.moneyList
                                if (orderListResObj != null) {
                                    val createdTimeStr = orderListResObj.transCreateTime
                                    if (createdTimeStr != null) {
                                        val time = createdTimeStr// 创建时间戳
                                        // Builds two strings from the same timestamp: a
                                        // year-and-month label for display, and a six-digit yyyyMM
                                        // key compared with each monthly entry's transDate.
                                        val createdTimeStr1 = CommonUtils.formatTimestampSeconds(time.toString(), "yyyy年M月")// 创建时间
                                        val createdTimeStr2 = CommonUtils.formatTimestampSeconds(time.toString(), "yyyyMM")// 创建时间
                                        // Every monthly entry is checked, so when several share
                                        // the key, the last match writes the header.
                                        for (info in list) {
                                            if (info.transDate.toString() == createdTimeStr2) {
                                                var fee1Str = info.outTransAmount
                                                // Amounts of 1 or more go through formatTwoDecimals.
                                                // Amounts below 1, and null or empty strings, go
                                                // through formatMoney. For example, "12.3" takes the
                                                // first path and "0.5" the second.
                                                if (fee1Str != null && !fee1Str.isEmpty()) {
                                                    // A non-numeric amount makes BigDecimal throw. The
                                                    // outer catch prints the error, and the header keeps
                                                    // its previous text.
                                                    val fee1 = BigDecimal(fee1Str)
                                                    val fee2 = BigDecimal("1")
                                                    val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        fee1Str = CommonUtils.formatTwoDecimals(fee1Str)
                                                    } else {
                                                        fee1Str = CommonUtils.formatMoney(fee1Str)
                                                    }
                                                } else {
                                                    fee1Str = CommonUtils.formatMoney(fee1Str)
                                                }
                                                var fee2Str = info.inTransAmount
                                                if (fee2Str != null && !fee2Str.isEmpty()) {
                                                    val fee1 = BigDecimal(fee2Str)
                                                    val fee2 = BigDecimal("1")
                                                    val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        fee2Str = CommonUtils.formatTwoDecimals(fee2Str)
                                                    } else {
                                                        fee2Str = CommonUtils.formatMoney(fee2Str)
                                                    }
                                                } else {
                                                    fee2Str = CommonUtils.formatMoney(fee2Str)
                                                }

                                                // For withdrawals, the total is the out amount minus
                                                // the in amount, with a missing value counted as 0.
                                                // For example, 150.00 out and 20.00 in gives 130.00,
                                                // which is formatted with two decimals. Any result
                                                // below 1, negative included, goes through
                                                // formatMoney.
                                                if (recordType.equals("1")) {
                                                    var amountIn = BigDecimal("0")
                                                    if (!info.outTransAmount.isNullOrEmpty()) {
                                                        amountIn = BigDecimal(info.outTransAmount!!)
                                                    }
                                                    var amountOut = BigDecimal("0")
                                                    if (!info.inTransAmount.isNullOrEmpty()) {
                                                        amountOut = BigDecimal(info.inTransAmount!!)
                                                    }
                                                    val forwardSummay = amountIn.subtract(amountOut)
                                                    var forwardSummayStr: String
                                                    val fee = BigDecimal("1")
                                                    val compareResult = forwardSummay.compareTo(fee)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        forwardSummayStr = CommonUtils.formatTwoDecimals(forwardSummay.toString())
                                                    } else {
                                                        forwardSummayStr = CommonUtils.formatMoney(forwardSummay.toString())
                                                    }
                                                    // Two columns: the month label on the left and the
                                                    // withdrawal total pushed to the right edge.
                                                    setLeftRightText(mFloatingTV, createdTimeStr1, "提现合计: " + forwardSummayStr + "元")
                                                } else {
                                                    // For any type other than "1", the commission is
                                                    // formatted by the same 1-or-more rule, and the
                                                    // header shows three parts on two lines.
                                                    var transSalesCommission = info.transSalesCommission
                                                    if (transSalesCommission != null && !transSalesCommission.isEmpty()) {
                                                        val fee1 = BigDecimal(transSalesCommission)
                                                        val fee2 = BigDecimal("1")
                                                        val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                        if (compareResult >= 0) {
                                                            transSalesCommission = CommonUtils.formatTwoDecimals(transSalesCommission)
                                                        } else {
                                                            transSalesCommission = CommonUtils.formatMoney(transSalesCommission)
                                                        }
                                                    } else {
                                                        transSalesCommission = CommonUtils.formatMoney(transSalesCommission)
                                                    }
                                                    setThreeColumnText(mFloatingTV, createdTimeStr1, "支出: " + fee1Str + "元  收入: " + fee2Str + "元", "手续费: " + transSalesCommission + "元")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // When the first visible row changes, its position is remembered, any
                            // push-up offset is cleared, and the header text is rebuilt from that
                            // row by the same rules as the branch above.
                            if (currentPosition != firstVisibleItem) {
                                currentPosition = firstVisibleItem
                                mFloatingTV.translationY = 0f
                                // If the item at this position is not a SettleDetailList, the cast
                                // throws, and the catch below leaves the header unchanged.
                                val orderListResObj = adapter!!.getItem(firstVisibleItem) as WithdrawTransferListResNew.SettleDetailList
                                val list = adapter!!.moneyList
                                if (orderListResObj != null) {
                                    val createdTimeStr = orderListResObj.transCreateTime
                                    if (createdTimeStr != null) {
                                        val time = createdTimeStr// 创建时间戳
                                        val createdTimeStr1 = CommonUtils.formatTimestampSeconds(time.toString(), "yyyy年M月")// 创建时间
                                        val createdTimeStr2 = CommonUtils.formatTimestampSeconds(time.toString(), "yyyyMM")// 创建时间
                                        for (info in list) {
                                            if (info.transDate.toString() == createdTimeStr2) {
                                                var fee1Str = info.outTransAmount
                                                if (fee1Str != null && !fee1Str.isEmpty()) {
                                                    val fee1 = BigDecimal(fee1Str)
                                                    val fee2 = BigDecimal("1")
                                                    val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        fee1Str = CommonUtils.formatTwoDecimals(fee1Str)
                                                    } else {
                                                        fee1Str = CommonUtils.formatMoney(fee1Str)
                                                    }
                                                } else {
                                                    fee1Str = CommonUtils.formatMoney(fee1Str)
                                                }
                                                var fee2Str = info.inTransAmount
                                                if (fee2Str != null && !fee2Str.isEmpty()) {
                                                    val fee1 = BigDecimal(fee2Str)
                                                    val fee2 = BigDecimal("1")
                                                    val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        fee2Str = CommonUtils.formatTwoDecimals(fee2Str)
                                                    } else {
                                                        fee2Str = CommonUtils.formatMoney(fee2Str)
                                                    }
                                                } else {
                                                    fee2Str = CommonUtils.formatMoney(fee2Str)
                                                }

                                                if (recordType.equals("1")) {
                                                    var amountIn = BigDecimal("0")
                                                    if (!info.outTransAmount.isNullOrEmpty()) {
                                                        amountIn = BigDecimal(info.outTransAmount!!)
                                                    }
                                                    var amountOut = BigDecimal("0")
                                                    if (!info.inTransAmount.isNullOrEmpty()) {
                                                        amountOut = BigDecimal(info.inTransAmount!!)
                                                    }
                                                    val forwardSummay = amountIn.subtract(amountOut)
                                                    var forwardSummayStr: String
                                                    val fee = BigDecimal("1")
                                                    val compareResult = forwardSummay.compareTo(fee)// 结果大于等于0 说明金额>=1元
                                                    if (compareResult >= 0) {
                                                        forwardSummayStr = CommonUtils.formatTwoDecimals(forwardSummay.toString())
                                                    } else {
                                                        forwardSummayStr = CommonUtils.formatMoney(forwardSummay.toString())
                                                    }
                                                    setLeftRightText(mFloatingTV, createdTimeStr1, "提现合计: " + forwardSummayStr + "元")
                                                } else {
                                                    var transSalesCommission = info.transSalesCommission
                                                    if (transSalesCommission != null && !transSalesCommission.isEmpty()) {
                                                        val fee1 = BigDecimal(transSalesCommission)
                                                        val fee2 = BigDecimal("1")
                                                        val compareResult = fee1.compareTo(fee2)// 结果大于等于0 说明金额>=1元
                                                        if (compareResult >= 0) {
                                                            transSalesCommission = CommonUtils.formatTwoDecimals(transSalesCommission)
                                                        } else {
                                                            transSalesCommission = CommonUtils.formatMoney(transSalesCommission)
                                                        }
                                                    } else {
                                                        transSalesCommission = CommonUtils.formatMoney(transSalesCommission)
                                                    }
                                                    setThreeColumnText(mFloatingTV, createdTimeStr1, "支出: " + fee1Str + "元  收入: " + fee2Str + "元", "手续费: " + transSalesCommission + "元")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e1: Exception) {
                            // Cast, parse and formatting failures in either branch are only
                            // printed, so scrolling goes on with the previous header text.
                            e1.printStackTrace()
                        }

                    }
                }
            }
        })
    }

    /**
     * Sends no request when recordType is null or empty. Otherwise recordType must parse as an
     * Int, and the current pageNumber and pageSize go with it.
     */
    private fun loadData() {
        if (!recordType.isNullOrEmpty()){
            if (recordTypeId.isNullOrEmpty()){
                presenter.queryWithdrawTransferList(recordType!!.toInt(), pageNumber, pageSize, null)
            }else{
                presenter.queryWithdrawTransferList(recordType!!.toInt(), pageNumber, pageSize, recordTypeId!!.toLong())
            }
        }
    }

    /**
     * The first element of the pair holds the page data and the second says whether more pages
     * exist. The method does nothing once the adapter is missing.
     */
    override fun showWithdrawTransferList(result: Pair<WithdrawTransferListResNew, Boolean>) {
        if (adapter != null){
            if(result.second!=null){
                hasMore = result.second
            }
            if(result.first != null){
                if(result.first!=null){
                    if(result.first.settleDetailList!=null){
                        if (pageNumber == 1) {//第一页
                            // On page 1 the monthly totals are replaced only when the response
                            // carries them; otherwise the previous totals stay.
                            if (result.first.transCountList!= null) {
                                adapter!!.moneyList = result.first.transCountList.toMutableList()
                            }
                            adapter!!.setData(result.first.settleDetailList)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            // Later pages append their monthly totals, so the header can still
                            // find months that first appear deep in the list.
                            if (result.first.transCountList!= null) {
                                adapter!!.addMoneyList(result.first.transCountList)
                            }
                            // Returning to idle lets the paging list request the next page again
                            // when the user scrolls near the end.
                            mListView.state = BasePageListView.PageState.STATE_IDLE
                            adapter!!.addData(result.first.settleDetailList!!)
                            adapter!!.notifyDataSetChanged()
                        }
                    }else{
                        // A response without a detail list ends paging, and no further page is
                        // requested.
                        mListView.state = BasePageListView.PageState.STATE_FINISH
                    }
                }else{
                    mListView.state = BasePageListView.PageState.STATE_FINISH
                }
            }else{
                mListView.state = BasePageListView.PageState.STATE_FINISH
            }
            // The choice uses the adapter's total row count after merging, so an empty later page
            // keeps the content state once earlier rows exist.
            if (adapter!!.count == 0) {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }
    }

    /**
     * The index argument is not used. Paging follows pageNumber, which is incremented before
     * loadData so the request asks for the next page, and the loading state is shown once the
     * request is sent.
     */
    override fun onLoadNextPage(index: Int) {
        if(hasMore){
            pageNumber++
            loadData()
            mListView.state = BasePageListView.PageState.STATE_LOADING
        }else{
            mListView.state = BasePageListView.PageState.STATE_FINISH
        }
    }

    /**
     * Right-aligns content2 by padding with spaces after content1. For example, with 1000px
     * available, widths of 200 and 400, and a 10px space, 40 spaces are inserted. If the texts
     * fill the width, or the list has not been measured yet, the count is zero or negative and no
     * spaces are added.
     */
    fun setLeftRightText(tv: TextView, content1: String, content2: String) {
        val textPaint = tv.paint
        // Uses the list's measured width, less the header's own padding, as the line width.
        val availableWidth = mListView.measuredWidth - tv.paddingLeft - tv.paddingRight
        val content1Width = textPaint.measureText(content1)

        val content2Width = textPaint.measureText(content2)

        val spaceWidth = textPaint.measureText(" ")
        val availableSpaceCount = ((availableWidth - content1Width - content2Width) / spaceWidth).toInt()

        val stringBuildre = StringBuilder()
        stringBuildre.append(content1)
        for (i in 0 until availableSpaceCount) {
            stringBuildre.append(" ")
        }
        stringBuildre.append(content2)

        tv.text = stringBuildre.toString()

    }

    /**
     * Lays out two lines: the month label left and the amounts right on the first, and the
     * commission right-aligned on the second. Each line's space count is computed separately from
     * the same available width.
     */
    fun setThreeColumnText(tv: TextView, content1: String, content2: String, content3: String) {
        val textPaint = tv.paint
        val availableWidth = mListView.measuredWidth - tv.paddingLeft - tv.paddingRight
        val content1Width = textPaint.measureText(content1)

        val content2Width = textPaint.measureText(content2)

        val content3Width = textPaint.measureText(content3)

        val spaceWidth = textPaint.measureText(" ")
        //第一行空格占位个数
        val availableSpaceCount = ((availableWidth - content1Width - content2Width) / spaceWidth).toInt()
        //第二行空格占位个数
        val availableSpaceCount2 = ((availableWidth - content3Width) / spaceWidth).toInt()

        val stringBuildre = StringBuilder()
        stringBuildre.append(content1)
        for (i in 0 until availableSpaceCount) {
            stringBuildre.append(" ")
        }
        stringBuildre.append(content2)
        //手动换行
        stringBuildre.append("\n")
        //第二行空格占位个数
        for (i in 0 until availableSpaceCount2) {
            stringBuildre.append(" ")
        }
        stringBuildre.append(content3)
        tv.text = stringBuildre.toString()

    }

    /**
     * Fills the header with spaces across the screen width, not the list width, so it keeps a line
     * height before the first data arrives.
     */
    fun setFloatingText(tv: TextView) {
        val textPaint = tv.paint
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Reads the default display width in pixels and takes off the header's horizontal padding.
        val width = manager.defaultDisplay.width
        val humanizing = width - tv.paddingLeft - tv.paddingRight

        val spaceWidth = textPaint.measureText(" ")
        val availableSpaceCount = (humanizing / spaceWidth).toInt()
        val stringBuildre = StringBuilder()
        for (i in 0 until availableSpaceCount) {
            stringBuildre.append(" ")
        }
        // Only "2" adds a second padded line and a newline, giving the header two lines of height
        // to match the three-part layout.
        if (recordType == "2") {
            for (i in 0 until availableSpaceCount) {
                stringBuildre.append(" ")
            }
            stringBuildre.append("\n")
        }
        tv.text = stringBuildre.toString()
    }

}
