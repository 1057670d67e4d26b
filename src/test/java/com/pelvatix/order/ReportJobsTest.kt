/*
 * Drives the order module's report screens under Robolectric against a local MerchantServer,
 * checking both the requests the app sends and the figures it shows. Each test seeds trades or
 * bills for shop 101 of group 11, opens a screen through ARouter and opens each started Intent by
 * hand with openNext. Server work is awaited with waitFor and waitCalls, and the helpers tap tags
 * and dialog buttons. Results from filter and employee screens are passed back with receiveResult.
 * setUp gives every test a fresh server and a signed-in session, so tests share no state.
 */
package com.pelvatix.order

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.base.widgets.timePicker.WheelView
import com.pelvatix.order.ui.activity.ChooseEmployeeActivity
import com.pelvatix.order.ui.activity.FilterFoodActivity
import com.pelvatix.order.ui.activity.FilteringBusinessTradeListActivity
import com.pelvatix.order.ui.activity.FoodSellReportActivity
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.ReportActivity
import com.pelvatix.order.ui.activity.TotalBusinessActivity
import com.pelvatix.order.ui.fragment.ReportFragment
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Reports (area F): the reports tab's receipt report, total business with its filter and the
 * employee choice, and the dish sales ranking with its filter, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ReportJobsTest {

    /**
     * Recreated in setUp for every test; the tests count its recorded calls per path.
     */
    private lateinit var server: MerchantServer
    private val now = LocalDate.now()
    /**
     * Compact yyyyMMdd form. Trade and bill times append HHmmss to it, and date-only request
     * fields are compared against it directly.
     */
    private val today: String = now.format(DateTimeFormatter.BASIC_ISO_DATE)

    @Before
    fun setUp() {
        // The signed-in account is tied to shop 101 in group 11. The saved groupID and shopId are
        // the values the count and countOrder requests are later asserted to carry, as "11" and
        // "101".
        server = AppTestSupport.freshServer()
        server.auth.addAccount("13800000001", "店长").addShop(server.shops.add(11, 101, "一号店"), "9001", "4")
        server.settle.of(101).processStatus = 3
        PrefsStore.saveString("accessToken", server.auth.signIn("13800000001"))
        PrefsStore.saveInt("groupID", 11)
        PrefsStore.saveString("shopId", "101")
        PrefsStore.saveString("loginSubject", "4")
    }

    /**
     * Reads a view's text as a String, so screen figures compare against plain literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the tag of a TagFlowLayout that shows the label. */
    private fun View.clickTag(label: String) {
        // Searches every TagFlowLayout under this view, flattens their children, and takes the
        // first whose TextViews show the label. It throws if no tag matches.
        all<TagFlowLayout>().flatMap { f -> (0 until f.childCount).map { f.getChildAt(it) } }
                .first { t -> t.all<TextView>().any { it.text.toString() == label } }.performClick()
        runFor(0)
    }

    /**
     * Finds the first TextView anywhere in the dialog's window showing the text and clicks it. The
     * window must exist, or the !! throws.
     */
    private fun Dialog.clickText(text: String) {
        window!!.decorView.all<TextView>().first { it.text.toString() == text }.performClick()
        runFor(0)
    }

    /**
     * Blocks until the server has recorded at least count calls of the path, then advances 300
     * more before the test reads the screen. Because the test uses at least, calls beyond count
     * also pass.
     */
    private fun waitCalls(path: String, count: Int) {
        waitFor("$count calls of $path") { server.calls(path).size >= count }
        runFor(300)
    }

    /** Opens the next screen the app asked for, as the system would. */
    private fun <T : Activity> openNext(): Pair<Intent, T> {
        // The !! makes the test fail at once if the app started no screen.
        val intent = nextStarted()!!
        return intent to AppTestSupport.open<T>(intent).get()
    }

    @Test
    fun reportsTabOpensTheReceiptReportOfTodayAndOfTheWeek() {
        // Two trades today add up to 100 + 50 = 150 with a 0.60 fee. A third trade three days ago
        // adds 30, which only the seven-day view includes.
        server.trades.add(101, today + "093000", "WX", "100").fee = "0.60"
        server.trades.add(101, today + "100500", "ZFB", "50")
        server.trades.add(101, now.minusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE) + "120000", "WX", "30")
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
        val home = AppTestSupport.open<HomeXBActivity>(nextStarted()!!).get()
        runFor(300)
        // Drops the screen the home screen started on its own, so openNext below receives the one
        // started by the report button.
        nextStarted()
        home.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().single().view!!.findViewById<View>(R.id.mAccountListBn).performClick()
        val (_, report) = openNext<ReportActivity>()
        waitCalls("/report/query/histogram.svc", 1)
        // Exactly one count request is expected: today from 000000 to 235959, with timeUnit 1.
        val count = server.calls("/report/query/count.svc").single()
        assertEquals(listOf("11", "101", today + "000000", today + "235959", "1"), listOf(count.str("groupID"), count.str("shopID"),
                count.str("startTime"), count.str("endTime"), count.str("timeUnit")))
        waitFor("today's total") { report.text(R.id.mTotalAmountTv) == "150.00" }
        assertEquals(listOf("手续费 0.60", "150.00", "2笔", "0.00", "0笔"), listOf(report.text(R.id.mFeeAmountTv),
                report.text(R.id.mPayAmountTv), report.text(R.id.mPayCountTv), report.text(R.id.mRefundAmountTv), report.text(R.id.mRefundCountTv)))
        // With timeUnit 1 the histogram has one row per hour, 24 in all. Row 9 is the 09:00 slot,
        // which holds the 100 trade made at 093000.
        waitFor("the hours") { report.findViewById<ListView>(R.id.mHistogramLv).adapter?.count == 24 }
        val hours = report.findViewById<ListView>(R.id.mHistogramLv)
        val nine = hours.adapter.getView(9, null, hours)
        assertEquals(listOf("09:00", "¥100.00"), listOf(nine.findViewById<TextView>(R.id.mTimeTv).text.toString(), nine.findViewById<TextView>(R.id.mMoneyTv).text.toString()))

        // the last seven days, day by day
        report.findViewById<View>(R.id.mWeekTv).performClick()
        // The week button sends a second histogram request that starts six days back, with
        // timeUnit 2. Today plus six earlier days gives the 7 rows checked below.
        waitCalls("/report/query/histogram.svc", 2)
        val week = server.calls("/report/query/histogram.svc").last()
        assertEquals(listOf(now.minusDays(6).format(DateTimeFormatter.BASIC_ISO_DATE) + "000000", "2"), listOf(week.str("startTime"), week.str("timeUnit")))
        // The seven days cover all three trades: 150 + 30 = 180.
        waitFor("the week's total") { report.text(R.id.mTotalAmountTv) == "180.00" }
        waitFor("the days") { report.findViewById<ListView>(R.id.mHistogramLv).adapter.count == 7 }

        // the payments open their detail with the report
        report.findViewById<View>(R.id.mPayLL).performClick()
        // Clicking the payments area starts the detail screen. The Intent carries refund type "1"
        // and the serialized count query.
        val detail = nextStarted()!!
        assertEquals("1", detail.getStringExtra("trade_refund_type"))
        assertTrue(detail.getSerializableExtra("report_query_count") != null)
    }

    @Test
    fun totalBusinessShowsTodaysFiguresAndFiltersByDateTypeAndEmployee() {
        server.employees.addEmployee(11, 101, "E01", "张三", "13800000002")
        // Only bills with status 40 match the requested orderStatusList ["40"], so the 70 bill is
        // left out. This gives 2 orders, real money 100 + 50 = 150, an average of 150 / 2 = 75,
        // and one reverse checkout.
        server.bills.add(101, today + "093000", "40", "100").apply { createBy = "E01"; foodAmount = "120.00"; reverseCheckoutCount = 1 }
        server.bills.add(101, today + "101500", "40", "50").apply { createBy = "E02"; orderSubType = "20" }
        server.bills.add(101, today + "111500", "20", "70").apply { createBy = "E01" }
        ARouter.getInstance().build("/hualalapay_order/total_business").navigation()
        val (_, total) = openNext<TotalBusinessActivity>()
        waitCalls("/sass/report/countByOrderSubType.svc", 1)
        // On the first load, each of these three endpoints is called exactly once with the same
        // shop, the same dates (today to today) and the same status list.
        for (path in listOf("/sass/report/countOrder.svc", "/sass/report/countOrderBySubject.svc", "/sass/report/orderChart.svc")) {
            val c = server.calls(path).single()
            assertEquals(listOf("11", "101", today, today, "[\"40\"]"), listOf(c.str("groupID"), c.str("shopID"), c.str("startReportDate"),
                    c.str("endReportDate"), c.body.get("orderStatusList").toString()))
        }
        waitFor("the figures") { total.text(R.id.mSumNumTv) == "2" }
        // The trade money of 170 is 120 + 50, which suggests the first bill counts its 120.00
        // foodAmount rather than its 100.
        assertEquals(listOf("170.00", "150.00", "75.00", "1", "1"), listOf(total.text(R.id.mTradeMoneyTv), total.text(R.id.mRealMoneyTv),
                total.text(R.id.mAveragePriceTv), total.text(R.id.mAntiSettlementTimeTv), total.text(R.id.mAntiSettlementCountTv)))
        // one day: the hour chart; no payments: no pay subject charts (with payments they stop on
        // the hidden colours, Color.parseColor(""))
        assertEquals(View.VISIBLE, total.findViewById<View>(R.id.mBusinessTradeHourLine).visibility)
        assertEquals(View.GONE, total.findViewById<View>(R.id.mSubjectsCountLL).visibility)
        // widened, the hour chart spreads its bars at once: the bubble points at the last one, at the new right end
        val hours = total.findViewById<ViewGroup>(R.id.mBusinessTradeHourLine)
        // Doubles the chart's width with an exact measure and lays it out again. The chart's
        // children are then placed for the wider size without waiting for a later layout pass.
        hours.measure(MeasureSpec.makeMeasureSpec(hours.width * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hours.height, MeasureSpec.EXACTLY))
        hours.layout(0, 0, hours.measuredWidth, hours.measuredHeight)
        val pointer = hours.findViewById<View>(R.id.income_dialog_income_bottom_ll)
        // The bubble is the one direct child that holds the pointer view. Its left edge plus the
        // pointer's left margin must lie past three quarters of the new width.
        val bubble = (0 until hours.childCount).map { hours.getChildAt(it) }.single { it.findViewById<View>(pointer.id) != null }
        assertTrue(bubble.left + (pointer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin > hours.measuredWidth * 3 / 4)

        // the filter: an employee chosen from the shop's, and dine-in only
        total.findViewById<View>(R.id.mRightTv).performClick()
        val (filterIntent, filter) = openNext<FilteringBusinessTradeListActivity>()
        waitCalls("/shopapi/queryChannel.svc", 1)
        // The employee card is the item row whose text still shows the placeholder label.
        val card = filter.window.decorView.all<View>().first { it.id == R.id.mItemLl && it.all<TextView>().any { t -> t.text.toString() == "请选择员工" } }
        card.performClick()
        val (chooseIntent, choose) = openNext<ChooseEmployeeActivity>()
        waitCalls("/empapi/getShopCheckoutByEmployees.svc", 1)
        val row = choose.findViewById<ListView>(R.id.listView).all<View>().first { it.id == R.id.mShopItemRl }
        assertEquals("张三", row.findViewById<TextView>(R.id.mEmployeeTv).text.toString())
        row.performClick()
        assertTrue(choose.isFinishing)
        // Robolectric does not route results back on its own, so the chooser's result Intent is
        // delivered to the filter screen by hand.
        shadowOf(filter).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).resultIntent)
        runFor(300)
        assertTrue(filter.window.decorView.all<TextView>().any { it.text.toString() == "张三" })
        filter.window.decorView.clickTag("堂食")
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        assertTrue(filter.isFinishing)
        // Applying the filter triggers a second load. The count request then carries empCode E01
        // and orderSubType "0".
        shadowOf(total).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        waitCalls("/sass/report/countByOrderSubType.svc", 2)
        val asked = server.calls("/sass/report/countOrder.svc").last()
        assertEquals(listOf("E01", "0"), listOf(asked.str("empCode"), asked.str("orderSubType")))
        // Only the first bill is status 40, made by E01 and not of subtype 20, so one order with
        // 100.00 remains.
        waitFor("the employee's figures") { total.text(R.id.mSumNumTv) == "1" }
        assertEquals("100.00", total.text(R.id.mRealMoneyTv))

        // an end before the start is refused
        val before = server.calls("/sass/report/countOrder.svc").size
        total.findViewById<View>(R.id.mEndTimeSelectorTv).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheels = picker.window!!.decorView.all<WheelView>()
        // Moves the third wheel back one item, or the second wheel if the third is at its first
        // item, so the chosen end falls before today's start.
        if (wheels[2].currentItem > 0) wheels[2].currentItem = wheels[2].currentItem - 1 else wheels[1].currentItem = wheels[1].currentItem - 1
        picker.clickText("确定")
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.calls("/sass/report/countOrder.svc").size)
    }

    @Test
    fun reportFiltersRefuseAResetFilterWithoutTimes() {
        ARouter.getInstance().build("/hualalapay_order/total_business").navigation()
        val (_, total) = openNext<TotalBusinessActivity>()
        total.findViewById<View>(R.id.mRightTv).performClick()
        val (_, filter) = openNext<FilteringBusinessTradeListActivity>()
        waitCalls("/shopapi/queryChannel.svc", 1)
        // Reset clears the dates. Confirming then shows a toast and keeps the filter screen open.
        filter.findViewById<View>(R.id.mResetBn).performClick()
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast())
        assertFalse(filter.isFinishing)

        ARouter.getInstance().build("/hualalapay_order/food_sell_report").navigation()
        val (_, report) = openNext<FoodSellReportActivity>()
        report.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        val (_, foods) = openNext<FilterFoodActivity>()
        waitCalls("/report/listFoodCategory.svc", 1)
        foods.findViewById<View>(R.id.mResetBn).performClick()
        // The toast count is read before confirming so that the test proves this confirm shows a
        // new toast. Without it, the test could reread the earlier filter's toast, which has the
        // same text.
        val toasts = ShadowToast.shownToastCount()
        foods.findViewById<View>(R.id.mDetermineBn).performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast())
        assertFalse(foods.isFinishing)
    }

    @Test
    fun dishRankingFiltersByCategoryAndSorts() {
        // Category k1 holds 3 of one dish for 60 and 4 of another for 38, 98 in amount. The k2
        // dish is dropped once k1 is chosen.
        server.bills.add(101, today + "093000", "40", "100")
                .addFood("宫保鸡丁", "k1", "热菜", 3, "60").addFood("拍黄瓜", "k2", "凉菜", 5, "40")
        server.bills.add(101, today + "103000", "40", "38").addFood("鱼香肉丝", "k1", "热菜", 4, "38")
        ARouter.getInstance().build("/hualalapay_order/food_sell_report").navigation()
        val (_, report) = openNext<FoodSellReportActivity>()
        // the first request's dates come from a hidden date pattern (SimpleDateFormat("")): the server refuses them
        waitCalls("/report/rankSaleFood.svc", 1)
        // An absent start date and an empty one both read as null here.
        assertEquals(null, server.calls("/report/rankSaleFood.svc").single().str("startReportDate")?.ifEmpty { null })
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "统计开始日期不能为空" }

        report.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        val (filterIntent, filter) = openNext<FilterFoodActivity>()
        waitCalls("/report/listFoodCategory.svc", 1)
        val asked = server.calls("/report/listFoodCategory.svc").single()
        // The category list is queried for today to today, even though the first ranking request
        // went out without valid dates.
        assertEquals(listOf(today, today), listOf(asked.str("startReportDate"), asked.str("endReportDate")))
        waitFor("the categories") { filter.window.decorView.all<TextView>().any { it.text.toString() == "热菜" } }
        filter.window.decorView.clickTag("热菜")
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        assertTrue(filter.isFinishing)
        shadowOf(report).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        waitCalls("/report/rankSaleFood.svc", 2)
        // After filtering, the ranking asks for category k1 over today, sorted by count
        // descending. By count, 4 ranks above 3.
        val rank = server.calls("/report/rankSaleFood.svc").last()
        assertEquals(listOf("k1", today, today, "desc"), listOf(rank.str("foodCategoryKey"), rank.str("startReportDate"),
                rank.str("endReportDate"), rank.str("saleCountSort")))
        assertEquals("热菜", report.text(R.id.mFoodName))
        fun rows() = report.findViewById<ListView>(R.id.listView).let { lv -> (0 until lv.childCount).map { lv.getChildAt(it) } }
                .map { it.findViewById<TextView>(R.id.mFoodNameTv).text.toString() + " " + it.findViewById<TextView>(R.id.mSellNumTv).text + " " + it.findViewById<TextView>(R.id.mSellMoneyTv).text }
        waitFor("the ranking") { rows().size == 2 }
        // The percentages are shares of the category's amount: 38 / 98 = 38.78% and 60 / 98 =
        // 61.22%.
        assertEquals(listOf("鱼香肉丝 4(38.78%) 38.00", "宫保鸡丁 3(61.22%) 60.00"), rows())

        // by sales amount, then ascending
        report.findViewById<View>(R.id.mSellMoneyTv).performClick()
        // The first tap on the amount header re-sorts by amount descending (call 3), so the dish
        // worth 60 comes first.
        waitFor("by amount") { rows().firstOrNull()?.startsWith("宫保鸡丁") == true }
        report.findViewById<View>(R.id.mSellMoneyTv).performClick()
        waitCalls("/report/rankSaleFood.svc", 4)
        // The second tap (call 4) asks for amount ascending and sends no count sort, so the dish
        // worth 38 comes first again.
        assertEquals(listOf(null, "asc"), server.calls("/report/rankSaleFood.svc").last().let { listOf(it.str("saleCountSort"), it.str("saleAmountSort")) })
        waitFor("ascending") { rows().firstOrNull()?.startsWith("鱼香肉丝") == true }
    }
}
