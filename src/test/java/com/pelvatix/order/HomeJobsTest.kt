/*
 * Drives the merchant home screen under Robolectric: each test seeds the server's accounts, shops,
 * settle status and bills, writes the session prefs through loggedIn, and opens home by its router
 * path through openHome. It then clicks tabs, tiles and links, and checks both the views and the
 * requests the server recorded. Screens the app starts are read back with nextStarted and mapped
 * to router paths through routes, which is loaded by reflection from the router's generated group
 * table, so the assertions name paths rather than activity classes. loggedIn must run before
 * openHome, because home reads those prefs when it starts and openHome waits for the settle info
 * home saves.
 */
package com.pelvatix.order

import android.content.Intent
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.fragment.BillListFragment
import com.pelvatix.order.ui.fragment.HomeFragment
import com.pelvatix.order.ui.fragment.MineFragment
import com.pelvatix.order.ui.fragment.ReportFragment
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Home with its four tabs and the "Me" page, driven from the home screen
 * as the login opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Replaced in setUp before every test; the helpers and assertions all read this instance.
     */
    private lateinit var server: MerchantServer
    /**
     * Today as eight digits, year then month then day. Bill times are this plus six digits of time
     * of day, and each report request must carry it as both its start and its end date.
     */
    private val today: String = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)

    @Before
    fun setUp() {
        // Taken anew for each test, so checks such as server.calls(...).single() see only this
        // test's requests.
        server = AppTestSupport.freshServer()
        AppTestSupport.grantRequestedPermissions()
    }

    /**
     * A merchant of group 11 with shops 101 ("一号店") and, if asked, 102, signed in at shop 101
     * with the prefs the login leaves (no settle yet).
     */
    private fun loggedIn(loginSubject: String = "4", shops: Int = 2, processStatus: Int = 3) {
        // The phone number is also the key signIn uses below to issue the token stored as
        // accessToken.
        val account = server.auth.addAccount("13800000001", "店长")
        // Shop 101 is always added. With shops = 1 it is the only shop, which disables home's shop
        // picker and hides mDropIv.
        account.addShop(server.shops.add(11, 101, "一号店"), "9001", loginSubject)
        if (shops > 1) account.addShop(server.shops.add(11, 102, "二号店"), "9002", loginSubject)
        // processStatus chooses home's state. 3 (the default) shows turnover; 0 and 5 show the
        // greeting and send receipt account to different paths; 2 and 4 send the turnover tap to
        // the real-name status screen.
        server.settle.of(101).processStatus = processStatus
        // These prefs mirror what the login leaves. Home reads them when it starts, so they must
        // be written before openHome.
        PrefsStore.saveString("accessToken", server.auth.signIn("13800000001"))
        PrefsStore.saveInt("groupID", 11)
        // aShopTheAccountLostShowsTheServersMessage overwrites this with 102 after loggedIn
        // returns.
        PrefsStore.saveString("shopId", "101")
        // Chooses the tab set: "4" puts 首页 first, while "1" starts on 账单 with 功能配置 second.
        PrefsStore.saveString("loginSubject", loginSubject)
    }

    /** Opens home as the login does (its route), and lets its first calls come back. */
    private fun openHome(): HomeXBActivity {
        // Under Robolectric, navigation() only queues the intent. nextStarted() takes it, and open
        // builds the activity from it.
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
        val home = AppTestSupport.open<HomeXBActivity>(nextStarted()!!).get()
        // Home saves the settle JSON to prefs once querySettleInfo returns, so waiting for it
        // means the first round of calls has come back.
        waitFor("the settle info") { PrefsStore.getString("settle").isNotEmpty() }
        // Gives the calls made after settle (shop, shop list, counts) 500 ms to land before the
        // tests assert.
        runFor(500)
        return home
    }

    /**
     * single() fails the test if the manager holds no fragment of type T or more than one.
     */
    private inline fun <reified T : Fragment> HomeXBActivity.tab(): T =
            supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * view!! throws if the fragment has no view yet, so tabs are read only after openHome.
     */
    private fun Fragment.text(id: Int): String = view!!.findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) {
        view!!.findViewById<View>(id).performClick()
    }

    /** The labels of the bottom bar, left to right. */
    private fun HomeXBActivity.tabLabels(): List<String> {
        // Each bar item is a ViewGroup whose second child is its label TextView. An item with
        // another layout would throw ClassCastException in the map below.
        val bar = findViewById<ViewGroup>(R.id.mBottomNavBar)
        return (0 until bar.childCount).map { ((bar.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
    }

    private fun HomeXBActivity.clickTab(position: Int) {
        findViewById<ViewGroup>(R.id.mBottomNavBar).getChildAt(position).performClick()
        // runFor(0) runs the work the click posted, so the shown tab has switched before the
        // caller checks isHidden.
        runFor(0)
    }

    /** The route of the screen the app asked for last, from the route table. */
    private fun routeOf(intent: Intent?): String? {
        // Returns null when no intent was queued or the intent has no component; an assertEquals
        // against a path then fails.
        val name = intent?.component?.className ?: return null
        // Reverse lookup by destination class name. If two paths share one class, which key comes
        // back depends on HashMap iteration order.
        return routes.entries.firstOrNull { it.value.name == name }?.key
    }

    private val routes: Map<String, Class<*>> by lazy {
        // The router's generated group class for hualalapay_order. Its loadInto fills a
        // path-to-RouteMeta map, and only each entry's destination class is kept.
        val group = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$hualalapay_order")
        val atlas = HashMap<String, com.alibaba.android.arouter.facade.model.RouteMeta>()
        group.getMethod("loadInto", Map::class.java).invoke(group.newInstance(), atlas)
        atlas.mapValues { it.value.destination }
    }

    /** Drags a finger down the view by the given distance, as the user pulls to refresh. */
    private fun pullDown(view: View, distance: Float) {
        // All events share one downTime. The moves come 16 ms apart and the up comes at 200 ms.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        // Starts 10 px from the top. With distance 600, each of the ten moves adds 60, ending at y
        // = 610.
        var y = 10f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            y += distance / 10
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun homeShowsSettleShopAndTodaysTurnoverRefreshesAndTheNextStartGoesStraightHome() {
        loggedIn()
        // Status "40" bills count toward paid turnover and status "20" toward uncollected. The
        // 2020 bill is outside today's range and must not count.
        server.bills.add(101, today + "093000", "40", "12345.6")
        server.bills.add(101, today + "101500", "20", "20")
        server.bills.add(101, "20200101120000", "40", "99")

        val home = openHome()
        // loginSubject 4: home first
        assertEquals(listOf("首页", "账单", "报表", "我的"), home.tabLabels())
        val tab = home.tab<HomeFragment>()
        assertFalse(tab.isHidden)
        assertTrue(home.tab<BillListFragment>().isHidden)
        // Only the 12345.6 bill is paid today, so the order count is 1.
        waitFor("today's turnover") { tab.text(R.id.mOrderNumTv) == "1" }

        // Exactly one settle query, and it carries the session token from prefs.
        assertEquals(PrefsStore.getString("accessToken"), server.calls("/settle/querySettleInfo.svc").single().token())
        // the home and "me" tabs each ask for the shop
        val shops = server.calls("/shopapi/queryShop.svc")
        assertEquals(listOf("11/101", "11/101"), shops.map { it.str("groupID") + "/" + it.str("shopID") })
        assertEquals(1, server.calls("/auth/queryShopListV2.svc").size)
        val count = server.calls("/sass/report/countByShop.svc").single()
        assertEquals(listOf("11", "101", today, today), listOf(count.str("groupID"), count.str("shopID"),
                count.str("startReportDate"), count.str("endReportDate")))

        assertEquals("一号店", tab.text(R.id.mShopName))
        // 12345.6 shown with grouping and two decimals. The unpaid 20 and the 2020 bill's 99 are
        // left out.
        assertEquals("12,345.60", tab.text(R.id.mAmountncomeTv))
        // The status-20 bill is the only uncollected one: it shows as 20.00 here and as a count of
        // 1 below.
        assertEquals("20.00", tab.text(R.id.mUncollectedMoneyTv))
        assertEquals("1", tab.text(R.id.mUnSettleOrderTv))
        // The account has two shops, so the drop arrow shows.
        assertEquals(View.VISIBLE, tab.view!!.findViewById<View>(R.id.mDropIv).visibility)
        // loginSubject 4 shows 打印机 here; the loginSubject 1 test expects 云打印机.
        assertEquals("打印机", tab.text(R.id.mPrinterNameTv))
        // The saved settle JSON keeps the processStatus seeded in loggedIn.
        assertEquals(3, com.google.gson.Gson().fromJson(PrefsStore.getString("settle"),
                com.pelvatix.provider.common.data.Settle::class.java).processStatus)

        // pull to refresh loads it all again
        server.bills.add(101, today + "110000", "40", "25.5")
        // Renamed on the server, so the refresh must query the shop again rather than reuse the
        // saved one.
        server.shops.get(101).shopName = "一号店(新)"
        pullDown(tab.view!!.findViewById(R.id.mRefreshLayout), 600f)
        // 12345.6 + 25.5 = 12371.1, shown as 12,371.10. The new bill is also status 40, so the
        // order count becomes 2.
        waitFor("the refreshed turnover") { tab.text(R.id.mAmountncomeTv) == "12,371.10" }
        waitFor("the refreshed shop") { tab.text(R.id.mShopName) == "一号店(新)" }
        assertEquals("2", tab.text(R.id.mOrderNumTv))
        // The pull repeats the settle query and the shop-list query once each, so each now has two
        // calls.
        assertEquals(2, server.calls("/settle/querySettleInfo.svc").size)
        assertEquals(2, server.calls("/auth/queryShopListV2.svc").size)

        // the settle info saved, the next start goes straight home
        PrefsStore.saveBoolean("first_open", true)
        // Drains any queued intent, so the assert below sees only what the splash starts.
        nextStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runFor(0)
        // With settle saved and first_open set, the splash opens home directly.
        assertEquals(HomeXBActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun functionTilesOpenTheirRoutes() {
        loggedIn(loginSubject = "4")
        // Seeded so the card-type query made by the member tiles finds a type for group 11.
        server.members.addCardType(11, "金卡")
        val home = openHome()
        val tab = home.tab<HomeFragment>()
        // Drains the intent left by openHome, so the loop's first nextStarted() reflects only the
        // first tile.
        nextStarted()
        val tiles = linkedMapOf(
                R.id.mMemberPackageTv to "/hualalapay_order/charge_package",
                R.id.mOrderModelTv to "/hualalapay_order/order_on_off",
                R.id.mDeskCodeTv to "/hualalapay_order/desk_code",
                R.id.mStoreCodeTv to "/hualalapay_order/table_code",
                R.id.mScanIv to "/hualalapay_order/scan",
                R.id.mMyOrder to "/hualalapay_order/myOrder",
                R.id.mTasteTv to "/hualalapay_order/taste_manager_list",
                R.id.mClassifyManagerLL to "/hualalapay_order/classify_manager",
                R.id.mContornoTv to "/hualalapay_order/contorno_manager_list",
                R.id.mAddCombo to "/hualalapay_order/add_package",
                R.id.mEmployeeManager to "/hualalapay_order/employee_manager",
                R.id.mStoreInfoTv to "/hualalapay_order/desk_manager",
                R.id.mPrinter to "/hualalapay_order/printer_manager",
                R.id.mReceiptAccountTv to "/hualalapay_order/account")
        // linkedMapOf keeps click order, and each click's route is checked before the next click.
        for ((id, route) in tiles) {
            tab.click(id)
            assertEquals(route, routeOf(nextStarted()))
        }
        // Both takeout tiles open take_out_bind; the source extra, "0" or "1", tells them apart.
        tab.click(R.id.mMeiTuanLL)
        nextStarted()!!.let {
            assertEquals("/hualalapay_order/take_out_bind", routeOf(it))
            assertEquals("0", it.getStringExtra("source"))
        }
        tab.click(R.id.mELeMeLL)
        assertEquals("1", nextStarted()!!.getStringExtra("source"))

        // the member tiles ask for the group's card types first
        tab.click(R.id.mMemberManagerTv)
        // The member tile starts its screen only after its query returns, so this waits until an
        // intent is queued.
        waitFor("the member screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("/hualalapay_order/member_manager", routeOf(nextStarted()))
        // Exactly one card-type query so far, made for the session shop.
        assertEquals("101", server.calls("/crm/cardTypeLevelService_queryCardTypeBaseInfoList.svc").single().str("shopID"))
        tab.click(R.id.mMemberGradeTv)
        waitFor("the grade screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("/hualalapay_order/member_grade", routeOf(nextStarted()))

        // several shops: the shop name opens the shop list with the shops
        tab.click(R.id.mShopNameLL)
        // The intent carries the account's shops as a serialized QueryShopListResponse, in the
        // order loggedIn added them, and its source extra names MineFragment.
        nextStarted()!!.let {
            assertEquals("/hualalapay_order/account_list", routeOf(it))
            val list = it.getSerializableExtra("shop_shop_list_info") as QueryShopListResponse
            assertEquals(listOf("一号店", "二号店"), list.shopList!!.map { s -> s.shopName })
            assertEquals("MineFragment", it.getSerializableExtra("source"))
        }

        // the reports tab's buttons
        home.clickTab(2)
        // clickTab(2) must have shown the reports fragment before its buttons are clicked.
        val reports = home.tab<ReportFragment>()
        assertFalse(reports.isHidden)
        reports.click(R.id.mFoodSellNumBn)
        assertEquals("/hualalapay_order/food_sell_report", routeOf(nextStarted()))
        reports.click(R.id.mAccountListBn)
        assertEquals("/hualalapay_order/report", routeOf(nextStarted()))
        reports.click(R.id.mTotalBusinessBn)
        assertEquals("/hualalapay_order/total_business", routeOf(nextStarted()))
    }

    @Test
    fun otherSubjectsStartOnTheBillsBindCloudPrintersAndTheTurnoverTapShowsTheBills() {
        loggedIn(loginSubject = "1")
        val home = openHome()
        // loginSubject 1 swaps the first two tabs: bills lead, and 功能配置, which holds HomeFragment,
        // is second.
        assertEquals(listOf("账单", "功能配置", "报表", "我的"), home.tabLabels())
        assertFalse(home.tab<BillListFragment>().isHidden)
        assertTrue(home.tab<HomeFragment>().isHidden)
        // the bill list asked for today's paid orders of the shop
        val bills = server.calls("/sass/order/queryOrderList.svc").first()
        // The bill list's first request asks for today's range for the session shop.
        assertEquals(listOf("101", today, today), listOf(bills.str("shopID"), bills.str("startReportDate"), bills.str("endReportDate")))

        home.clickTab(1)
        val tab = home.tab<HomeFragment>()
        assertFalse(tab.isHidden)
        // Non-4 subjects get the cloud printer, whose tile opens bind_printer_home rather than
        // printer_manager.
        assertEquals("云打印机", tab.text(R.id.mPrinterNameTv))
        nextStarted()
        tab.click(R.id.mPrinter)
        assertEquals("/hualalapay_order/bind_printer_home", routeOf(nextStarted()))

        // processStatus 3: the turnover tap goes to the bill list, refreshed from its first page
        val before = server.calls("/sass/order/queryOrderList.svc").size
        tab.click(R.id.mLL)
        waitFor("the bill list") { server.calls("/sass/order/queryOrderList.svc").size > before }
        // pageNo 1 shows the list was reloaded from its start rather than paged.
        assertEquals("1", server.calls("/sass/order/queryOrderList.svc").last().str("pageNo"))
        // The bar's first item (bills, for this subject) becomes selected, and HomeFragment is
        // hidden.
        assertTrue(home.findViewById<ViewGroup>(R.id.mBottomNavBar).getChildAt(0).isSelected)
        assertFalse(home.tab<BillListFragment>().isHidden)
        assertTrue(tab.isHidden)

        // no device manager on the "me" page
        home.clickTab(3)
        assertFalse(home.tab<MineFragment>().isHidden)
        // GONE for loginSubject 1; the "me" page test expects VISIBLE for 4.
        assertEquals(View.GONE, home.tab<MineFragment>().view!!.findViewById<View>(R.id.mDeviceManager).visibility)
    }

    @Test
    fun merchantsNotYetOpenSeeTheGreetingAndAreSentOn() {
        // Each pair is a processStatus and the path both receipt-account links must open for it.
        for ((status, route) in listOf(0 to "/hualalapay_order/receipt_account", 5 to "/hualalapay_order/account")) {
            AppTestSupport.freshServer()
            // A single shop, so the shop-name row below is disabled.
            loggedIn(shops = 1, processStatus = status)
            val home = openHome()
            val tab = home.tab<HomeFragment>()
            waitFor("the shop") { tab.text(R.id.mShopName) == "一号店" }
            // Instead of turnover, the amount field shows 开业大吉, and no count request is made.
            assertEquals("开业大吉", tab.text(R.id.mAmountncomeTv))
            assertTrue(server.calls("/sass/report/countByShop.svc").isEmpty())
            // a single shop: no shop list to pick from
            assertFalse(tab.view!!.findViewById<View>(R.id.mShopNameLL).isEnabled)
            assertEquals(View.GONE, tab.view!!.findViewById<View>(R.id.mDropIv).visibility)
            // Drains the intent left by openHome, so the check below sees only the tile's.
            nextStarted()
            tab.click(R.id.mReceiptAccountTv)
            assertEquals(route, routeOf(nextStarted()))
            // the "me" page's receipt account follows the same status
            home.tab<MineFragment>().click(R.id.mCashier)
            // The "me" page's mCashier link follows the same status-to-path rule.
            assertEquals(route, routeOf(nextStarted()))
        }
        // under review (2, 6) and refused (4) open the real-name status
        for (status in listOf(2, 4)) {
            AppTestSupport.freshServer()
            // One shop at each status, in a server taken anew for the pass.
            loggedIn(shops = 1, processStatus = status)
            val tab = openHome().tab<HomeFragment>()
            nextStarted()
            // For these statuses the turnover tap opens the real-name status screen. That screen
            // is outside the order route table, so its class name is compared instead.
            tab.click(R.id.mLL)
            assertEquals("com.pelvatix.user.ui.activity.RealNameVerifyStatusActivity", nextStarted()?.component?.className)
        }
    }

    @Test
    fun aShopTheAccountLostShowsTheServersMessage() {
        loggedIn(shops = 1)
        // the session's shop is one the account no longer has
        PrefsStore.saveString("shopId", "102")
        val home = openHome()
        val tab = home.tab<HomeFragment>()
        waitFor("the message") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the server's refusal text, naming shop 102.
        assertEquals("无权查看该门店：102", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The shop name stays empty when the shop query is refused.
        assertEquals("", tab.text(R.id.mShopName))
        // The count request still goes out, once, for shop 102.
        assertEquals("102", server.calls("/sass/report/countByShop.svc").single().str("shopID"))
        // the screen stays usable: a pull asks again
        pullDown(tab.view!!.findViewById(R.id.mRefreshLayout), 600f)
        // A second settle query shows the pull still reloads after the refused round.
        waitFor("the second settle query") { server.calls("/settle/querySettleInfo.svc").size == 2 }
    }

    @Test
    fun minePageShowsTheShopAndItsLinksOpenTheirScreens() {
        loggedIn(loginSubject = "4")
        val home = openHome()
        home.clickTab(3)
        val mine = home.tab<MineFragment>()
        assertFalse(mine.isHidden)
        waitFor("the shop") { mine.text(R.id.mShopName) == "一号店" }
        // The shop id and group id seeded in loggedIn, shown with their label prefixes.
        assertEquals("门店ID:101", mine.text(R.id.mShopId))
        assertEquals("商户编号:11", mine.text(R.id.mGroupId))
        // last(): home's tab made an earlier shop query, and this one is the "me" page's.
        val asked = server.calls("/shopapi/queryShop.svc").last()
        assertEquals(listOf("11", "101"), listOf(asked.str("groupID"), asked.str("shopID")))
        // kept for the other pages
        assertTrue(PrefsStore.getString("shop").contains("\"shopName\":\"一号店\""))
        // VISIBLE for loginSubject 4; the bills-first test expects GONE for "1".
        assertEquals(View.VISIBLE, mine.view!!.findViewById<View>(R.id.mDeviceManager).visibility)

        nextStarted()
        // mTopLL and mShopperInfo both open shop_info, and mCashier opens account because
        // processStatus is 3.
        val links = linkedMapOf(
                R.id.mTopLL to "/hualalapay_order/shop_info",
                R.id.mShopperInfo to "/hualalapay_order/shop_info",
                R.id.mReceiptSetting to "/hualalapay_order/feedback",
                R.id.mDeviceManager to "/hualalapay_order/device_manager_list",
                R.id.mAccountManagerRL to "/hualalapay_order/account_manager",
                R.id.SettingRL to "/hualalapay_order/account_set",
                R.id.mCashier to "/hualalapay_order/account")
        for ((id, route) in links) {
            mine.click(id)
            assertEquals(route, routeOf(nextStarted()))
        }
    }
}
