/*
 * Drives the order module's bill screens end to end under Robolectric. Each test seeds the
 * MerchantServer with a shop, bills, pay ways or printers and signs in through PrefsStore. It then
 * opens screens by ARouter route, taps their views, and checks both what the screen shows and the
 * request bodies the server recorded. The helpers openBills, waitForBills and lastBills work from
 * the count of queryOrderList calls, so a test can tell a new list load from an earlier one. setUp
 * gives every test a fresh server, and loggedIn must run before any screen opens, since the
 * screens read the saved token and ids.
 */
package com.pelvatix.order

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.base.widgets.timePicker.WheelView
import com.pelvatix.order.ui.activity.BillListActivity
import com.pelvatix.order.ui.activity.BillListDetailActivity
import com.pelvatix.order.ui.activity.FilteringBillListActivity
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.MyOrderActivity
import com.pelvatix.order.ui.fragment.BillListFragment
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * Bills (area C): the bill tab's list and its filters, the advanced bill filter, the order detail
 * and printing it on the shop's cloud printers, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class BillJobsTest {

    /**
     * Replaced in setUp before every test, so stubbed data and recorded calls from one test never
     * reach another; being lateinit, any use before setUp throws.
     */
    private lateinit var server: MerchantServer
    /**
     * Today in BASIC_ISO_DATE form (eight digits, year first), the same form the list request
     * sends as startReportDate and endReportDate; bills are stamped with it plus a six-digit time
     * of day, and bill numbers start with it.
     */
    private val today: String = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)

    @Before
    fun setUp() {
        // A fresh server also starts an empty call log, which waitForBills and lastBills count
        // from.
        server = AppTestSupport.freshServer()
    }

    /** A cashier (loginSubject 5) of group 11 signed in at shop 101: the bill tab comes first. */
    private fun loggedIn(loginSubject: String = "5") {
        // Registers the account and links it to shop 101 of group 11 with the given login subject;
        // the screens read the token and ids saved below, so this must run before any screen
        // opens.
        server.auth.addAccount("13800000001", "收银员").addShop(server.shops.add(11, 101, "一号店"), "9001", loginSubject)
        server.settle.of(101).processStatus = 3
        // The token from signIn is what the app's requests carry, so the server treats them as
        // coming from this account.
        PrefsStore.saveString("accessToken", server.auth.signIn("13800000001"))
        // Group 11 and shop "101" come back in every list request as groupID and shopID, as the
        // first test checks.
        PrefsStore.saveInt("groupID", 11)
        PrefsStore.saveString("shopId", "101")
        PrefsStore.saveString("loginSubject", loginSubject)
    }

    private fun openBills(): Pair<HomeXBActivity, BillListFragment> {
        // Under Robolectric, navigation only records the started intent; nextStarted takes it and
        // open builds the activity through its lifecycle.
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
        val home = AppTestSupport.open<HomeXBActivity>(nextStarted()!!).get()
        // single() fails the test unless the home screen holds exactly one bill fragment.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<BillListFragment>().single()
        // merchants (4) see home first: go to the bills
        if (PrefsStore.getString("loginSubject") == "4") home.findViewById<ViewGroup>(R.id.mBottomNavBar).getChildAt(1).performClick()
        // The first list request shows the tab has loaded; the 300 ms afterwards lets the response
        // be bound to the rows.
        waitFor("the first bill list") { server.calls("/sass/order/queryOrderList.svc").isNotEmpty() }
        runFor(300)
        return home to tab
    }

    /** The bill rows on screen as "no-channel money". */
    private fun BillListFragment.rows(): List<String> = view!!.findViewById<View>(R.id.mListView).all<View>()
            .filter { it.id == R.id.mLL }
            .map { it.findViewById<TextView>(R.id.mChannelNameTv).text.toString() + " " + it.findViewById<TextView>(R.id.mMoneyTv).text }

    /** Taps the tag of a TagFlowLayout that shows the label. */
    private fun View.clickTag(label: String) {
        // Searches every TagFlowLayout under this view and taps the first tag holding a TextView
        // whose text is exactly the label; first throws if no tag matches, and runFor(0) runs
        // whatever the tap posted.
        all<TagFlowLayout>().flatMap { f -> (0 until f.childCount).map { f.getChildAt(it) } }
                .first { t -> t.all<TextView>().any { it.text.toString() == label } }.performClick()
        runFor(0)
    }

    private fun Dialog.clickText(text: String) {
        // Searches the dialog's whole decor view, so it also finds buttons the dialog builds
        // itself; it throws when no text matches.
        window!!.decorView.all<TextView>().first { it.text.toString() == text }.performClick()
        runFor(0)
    }

    /**
     * The latest recorded list request; it is only meaningful after waitForBills has made sure the
     * expected request arrived.
     */
    private fun lastBills() = server.calls("/sass/order/queryOrderList.svc").last()

    /**
     * Callers pass the call count taken before a tap plus one, so the wait ends only once that tap
     * has caused a new list request; the 300 ms then lets the rows redraw.
     */
    private fun waitForBills(count: Int) = waitFor("bill list $count") { server.calls("/sass/order/queryOrderList.svc").size >= count }.also { runFor(300) }

    /**
     * Three bills: today's 88 with status "40", today's 20.5 with status "20", and yesterday's 30
     * with status "40". The first request asks for today only with status list ["40"], so one row
     * shows. Its number is today + "0001" because it was added first, and 88 shows with two
     * decimals as 88.00, as 20.5 later shows as 20.50.
     */
    @Test
    fun billTabListsTodaysSettledBillsAndFiltersByStatusAndDate() {
        loggedIn()
        server.bills.add(101, today + "093000", "40", "88").apply { channelName = "堂食点餐" }
        server.bills.add(101, today + "101500", "20", "20.5").apply { channelName = "扫码点餐" }
        val yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        server.bills.add(101, yesterday + "120000", "40", "30").apply { channelName = "外卖" }

        val (_, tab) = openBills()
        val first = lastBills()
        assertEquals(listOf("11", "101", today, today, "[\"40\"]", "1"), listOf(first.str("groupID"), first.str("shopID"),
                first.str("startReportDate"), first.str("endReportDate"), first.body.get("orderStatusList").toString(), first.str("pageNo")))
        waitFor("the settled bill") { tab.rows().size == 1 }
        assertEquals(listOf(today + "0001-堂食点餐 88.00"), tab.rows())

        // status "all": no status filter, both of today's bills
        var calls = server.calls("/sass/order/queryOrderList.svc").size
        // The status dialog's first button is the all choice: the next request carries no
        // orderStatusList, so the status "20" bill shows too. Both lists are sorted because the
        // row order is not checked.
        tab.view!!.findViewById<View>(R.id.mStatusSelectorTv).performClick()
        (ShadowDialog.getLatestDialog().findViewById<Button>(R.id.firstBtn)).performClick()
        waitForBills(calls + 1)
        assertEquals(null, lastBills().body.get("orderStatusList"))
        waitFor("both bills") { tab.rows().size == 2 }
        assertEquals(listOf(today + "0001-堂食点餐 88.00", today + "0002-扫码点餐 20.50").sorted(), tab.rows().sorted())

        // another day from the date picker: the list of that day
        calls = server.calls("/sass/order/queryOrderList.svc").size
        tab.view!!.findViewById<View>(R.id.mTimeSelectorTv).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheels = picker.window!!.decorView.all<WheelView>()
        // Steps the third wheel back one item, or the second wheel when the third is already at
        // its first item, so the confirmed date differs from today whatever day it is.
        if (wheels[2].currentItem > 0) wheels[2].currentItem = wheels[2].currentItem - 1 else wheels[1].currentItem = wheels[1].currentItem - 1
        picker.clickText("确定")
        waitForBills(calls + 1)
        // The label shows the date with slashes; removing them gives the eight digits the request
        // sends.
        val shown = tab.view!!.findViewById<TextView>(R.id.mTimeSelectorTv).text.toString()
        assertNotEquals(today, shown.replace("/", ""))
        assertEquals(shown.replace("/", ""), lastBills().str("startReportDate"))
        assertEquals(shown.replace("/", ""), lastBills().str("endReportDate"))
        // The third bill added carries number yesterday + "0003", so numbering follows the order
        // in which bills were added, not their day. Any other day has no bills and shows the empty
        // view.
        if (shown.replace("/", "") == yesterday) waitFor("yesterday's bill") { tab.rows() == listOf(yesterday + "0003-外卖 30.00") }
        else waitFor("an empty day") { tab.view!!.findViewById<View>(R.id.mEmptyLL).visibility == View.VISIBLE }
    }

    /**
     * Sets up one channel for group 11 and two pay ways for shop 101, one of them inactive. Of
     * today's three bills, only the 35 one has subtype "20", a WX payment and number 0002, so only
     * it meets the filter set below.
     */
    @Test
    fun moreFilterOffersChannelsAndPayWaysAndHandsItsChoiceBack() {
        loggedIn()
        server.shops.addChannel(11, "c1", "美团外卖")
        server.shops.get(101).addSubject("WX", "微信")
        server.shops.get(101).addSubject("CASH", "现金").isActive = "0"
        server.bills.add(101, today + "093000", "40", "88").apply { channelName = "堂食点餐" }
        server.bills.add(101, today + "110000", "20", "35").apply { channelName = "美团外卖"; orderSubType = "20"; addPay("WX", "微信", "35") }
        // This bill has the same subtype as the 35 bill but no payment, so only the WX pay filter
        // keeps it out.
        server.bills.add(101, today + "120000", "20", "12").apply { channelName = "美团外卖"; orderSubType = "20" }
        val (home, tab) = openBills()

        tab.view!!.findViewById<View>(R.id.mMoreTv).performClick()
        val started = nextStarted()!!
        // The more button starts the filter screen directly rather than through a route, so its
        // class name is checked.
        assertEquals(FilteringBillListActivity::class.java.name, started.component!!.className)
        val filter = AppTestSupport.open<FilteringBillListActivity>(started).get()
        // Both option lists load on opening; the wait covers either order of arrival.
        waitFor("channels and pay ways") {
            server.calls("/shopapi/subjectQuery.svc").isNotEmpty() && server.calls("/shopapi/queryChannel.svc").isNotEmpty()
        }
        assertEquals("101", server.calls("/shopapi/subjectQuery.svc").single().str("shopID"))
        runFor(300)
        val root = filter.window.decorView
        waitFor("the pay way card") { root.all<TextView>().any { it.text.toString() == "微信" } }
        // the bill filter has no channel card: the channels it loads are not offered
        assertTrue(root.all<TextView>().none { it.text.toString() == "美团外卖" })
        // inactive pay ways are not offered
        assertTrue(root.all<TextView>().none { it.text.toString() == "现金" })

        // unsettled take-away paid by WeChat, with a bill number
        root.clickTag("未结账")
        // This tag is what becomes orderSubType "20", and 未结账 becomes status list ["10","20"], as
        // the request check below shows.
        root.clickTag("外卖")
        filter.window.decorView.clickTag("微信")
        // The number is padded with spaces; the request carries it trimmed.
        filter.window.decorView.all<EditText>().single { it.id == R.id.OrderNoEdt }.setText(" " + today + "0002 ")
        val calls = server.calls("/sass/order/queryOrderList.svc").size
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        assertTrue(filter.isFinishing)
        // Robolectric does not pass results back by itself, so the filter's result intent is
        // handed to the home screen by hand; the new list request shows that the tab then loads
        // again.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        waitForBills(calls + 1)
        val asked = lastBills()
        assertEquals(listOf("20", "[\"10\",\"20\"]", today + "0002", "WX"), listOf(asked.str("orderSubType"),
                asked.body.get("orderStatusList").toString(), asked.str("saasOrderNo"), asked.str("paySubjectCode")))
        waitFor("the matching bill") { tab.rows() == listOf(today + "0002-美团外卖 35.00") }
    }

    /**
     * Reset clears the date as well, so the confirm button refuses with a toast and leaves the
     * filter screen open.
     */
    @Test
    fun moreFilterRefusesAResetFilterWithoutADate() {
        loggedIn()
        val (_, tab) = openBills()
        tab.view!!.findViewById<View>(R.id.mMoreTv).performClick()
        val filter = AppTestSupport.open<FilteringBillListActivity>(nextStarted()!!).get()
        waitFor("channels") { server.calls("/shopapi/queryChannel.svc").isNotEmpty() }
        runFor(300)
        filter.findViewById<View>(R.id.mResetBn).performClick()
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())
        assertTrue(!filter.isFinishing)
    }

    @Test
    fun myOrdersListTheShopsOrdersAndOpenTheirDetail() {
        loggedIn()
        server.bills.add(101, today + "093000", "40", "88")
        ARouter.getInstance().build("/hualalapay_order/myOrder").navigation()
        val list = AppTestSupport.open<MyOrderActivity>(nextStarted()!!).get().findViewById<ListView>(R.id.mListView)
        // The list wraps its adapter for header or footer views; the wrapped adapter counts only
        // the orders.
        val orders = (list.adapter as HeaderViewListAdapter).wrappedAdapter
        waitFor("the order") { orders.count == 1 }
        val row = orders.getView(0, null, list)
        // Turns the eight-digit date into the slash form the row shows, followed by the bill's
        // 09:30.
        val day = "${today.substring(0, 4)}/${today.substring(4, 6)}/${today.substring(6)}"
        assertEquals(listOf(today + "0001", "¥88.00", "$day 09:30", "已结账"),
                listOf(R.id.mOrderNoTv, R.id.mMoneyTv, R.id.mTimeTv, R.id.mStatusTv).map { row.findViewById<TextView>(it).text.toString() })
        list.performItemClick(row, 0, 0)
        assertEquals(BillListDetailActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /**
     * Adds eleven bills with no food amount. The first page shows ten, and a load-more fetches
     * page 2 with the eleventh. Picking the all status afterwards must ask for page 1 again, both
     * on the tab and on the separate bill list screen.
     */
    @Test
    fun billListsAddTheirNextPageAndANewStatusAsksForTheFirst() {
        loggedIn()
        // "09%02d00" gives the times 090000 to 091000, one minute apart, so each bill has its own
        // time.
        repeat(11) { server.bills.add(101, today + "09%02d00".format(it), "40", "10").foodAmount = null }
        fun statusAll(root: View) {
            val calls = server.calls("/sass/order/queryOrderList.svc").size
            root.findViewById<View>(R.id.mStatusSelectorTv).performClick()
            (ShadowDialog.getLatestDialog().findViewById<Button>(R.id.firstBtn)).performClick()
            waitForBills(calls + 1)
            assertEquals("1", lastBills().str("pageNo"))
        }
        val (home, tab) = openBills()
        tab.onLoadMore(null)
        waitFor("the second page") { lastBills().str("pageNo") == "2" }
        statusAll(tab.view!!)
        // the tab's view is gone within the second that the list's footer waits after a load-more
        tab.onLoadMore(null)
        // settle lets the load-more request finish before the fragment is removed. The 1100 ms
        // then outlasts the footer's one-second wait, so its delayed step runs against a fragment
        // without a view; the test passes if nothing throws.
        AppTestSupport.settle()
        home.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        runFor(1100)

        ARouter.getInstance().build("/hualalapay_order/bill_list").navigation()
        val screen = AppTestSupport.open<BillListActivity>(nextStarted()!!).get()
        val bills = (screen.findViewById<ListView>(R.id.mListView).adapter as HeaderViewListAdapter).wrappedAdapter
        waitFor("the first page") { bills.count == 10 }
        screen.onLoadMore(null)
        waitFor("both pages") { bills.count == 11 }
        // a row without a food amount still opens its bill
        bills.getView(10, null, screen.findViewById(R.id.mListView)).findViewById<View>(R.id.mLL).performClick()
        assertTrue(nextStarted()!!.component!!.className.endsWith("BillListDetailActivity"))
        statusAll(screen.window.decorView)
    }

    /**
     * Taps the first bill row, opens the started detail screen and waits for its detail request;
     * the tab must already be showing rows.
     */
    private fun openDetail(tab: BillListFragment): BillListDetailActivity {
        waitFor("a bill row") { tab.rows().isNotEmpty() }
        tab.view!!.findViewById<View>(R.id.mListView).all<View>().first { it.id == R.id.mLL }.performClick()
        val detail = AppTestSupport.open<BillListDetailActivity>(nextStarted()!!).get()
        waitFor("the detail") { server.calls("/sass/order/queryOrderDetail.svc").isNotEmpty() }
        runFor(300)
        return detail
    }

    /**
     * Five dishes with counts 1 to 5, prices 2 to 10 and one WX payment. The detail shows 5 items
     * and 1+2+3+4+5 = 15 in total, and the payment list shows one row. Each of the shop's two
     * cloud printers then gets one print job for this order.
     */
    @Test
    fun billDetailShowsTheOrderAndPrintsItOnTheShopsCloudPrinters() {
        loggedIn()
        val order = server.bills.add(101, today + "093000", "40", "88").apply {
            channelName = "堂食点餐"; createBy = "E01"; saasOrderRemark = "少辣"
            // The fourth argument is i, the dish count that is summed into the total of 15.
            for (i in 1..5) addFood("菜$i", "k1", "热菜", i.toLong(), "${i * 2}")
            addPay("WX", "微信", "88")
        }
        val p1 = server.printers.addCloudPrinter(11, 101, "SN1", "K1", "前台", "1", "1")
        val p2 = server.printers.addCloudPrinter(11, 101, "SN2", "K2", "后厨", "1", "1")
        val (_, tab) = openBills()
        val detail = openDetail(tab)
        assertEquals(order.saasOrderKey, server.calls("/sass/order/queryOrderDetail.svc").single().str("saasOrderKey"))
        waitFor("the order fields") { detail.findViewById<TextView>(R.id.mDayOrderNo).text.toString() == order.saasOrderNo }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("堂食点餐", "堂食", order.saasOrderKey, "已结账", "少辣", "5", "15", "E01", "¥88.00"),
                listOf(text(R.id.mChannel), text(R.id.mType), text(R.id.mOrderKey), text(R.id.mOrderStatus), text(R.id.mOrderRemark),
                        text(R.id.mFoodItemNo), text(R.id.mFoodTotalNum), text(R.id.mCreator), text(R.id.mPayMoney)))
        // The 093000 stamp shows as 09:30:00 after the slash date.
        assertEquals(today.substring(0, 4) + "/" + today.substring(4, 6) + "/" + today.substring(6) + " 09:30:00", text(R.id.mCreateTime))
        // four dishes until expanded
        val dishes = detail.findViewById<android.widget.ListView>(R.id.mListView)
        // The collapsed list shows four of the five dishes; the expand button shows all five.
        assertEquals(4, dishes.adapter.count)
        detail.findViewById<View>(R.id.mExpandTv).performClick()
        assertEquals(5, detail.findViewById<android.widget.ListView>(R.id.mListView).adapter.count)
        assertEquals(1, detail.findViewById<android.widget.ListView>(R.id.mDetailListView).adapter.count)

        // a cashier prints it again on every cloud printer of the shop
        val header = detail.findViewById<HeaderBar>(R.id.mHeaderBar)
        assertEquals("再次打印", header.rightView.text.toString())
        header.rightView.performClick()
        waitFor("the print jobs") { server.printers.printJobs(11, 101).size == 2 }
        // One job per printer, in the order the printers were added, each carrying the order key.
        assertEquals(listOf(p1, p2), server.printers.printJobs(11, 101).map { it.printerID })
        assertEquals(order.saasOrderKey, server.printers.printJobs(11, 101).first().saasOrderKey)
    }

    /**
     * With no printers, the reprint stops after the printer list request with a toast and sends no
     * print request. With one offline printer, the toast names it (前台, as given to
     * addCloudPrinter) and no print job is made.
     */
    @Test
    fun printingStopsWithoutPrintersAndShowsTheServersRefusal() {
        loggedIn()
        server.bills.add(101, today + "093000", "40", "88").apply { channelName = "堂食点餐" }
        val (_, tab) = openBills()
        val detail = openDetail(tab)
        val header = detail.findViewById<HeaderBar>(R.id.mHeaderBar)
        header.rightView.performClick()
        waitFor("the printer list") { server.calls("/quickpay/yundian/shopPrinterList.svc").isNotEmpty() }
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == "打印机数据为空,请重试" }
        assertTrue(server.calls("/quickpay/yundian/printOrder.svc").isEmpty())

        val p = server.printers.addCloudPrinter(11, 101, "SN1", "K1", "前台", "1", "1")
        server.printers.setOnline(11, 101, p, false)
        header.rightView.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "打印机前台离线" }
        assertTrue(server.printers.printJobs(11, 101).isEmpty())
    }

    @Test
    fun merchantsCannotReprint() {
        // Login subject "4" makes openBills tap the second bottom-bar item to reach the bills.
        loggedIn(loginSubject = "4")
        // a bill without a food amount still opens its detail from its row
        server.bills.add(101, today + "093000", "40", "88").apply { channelName = "堂食点餐"; foodAmount = null }
        server.printers.addCloudPrinter(11, 101, "SN1", "K1", "前台", "1", "1")
        val (_, tab) = openBills()
        val detail = openDetail(tab)
        val header = detail.findViewById<HeaderBar>(R.id.mHeaderBar)
        // For this login subject the header's right view has no text, and tapping it asks for no
        // printer list; runFor(500) gives any such request time to show up.
        assertEquals("", header.rightView.text.toString())
        header.rightView.performClick()
        runFor(500)
        assertTrue(server.calls("/quickpay/yundian/shopPrinterList.svc").isEmpty())
    }
}
