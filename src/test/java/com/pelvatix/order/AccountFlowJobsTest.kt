/*
 * Runs the receipt account screens end to end under Robolectric against a fresh MerchantServer.
 * Each test signs a merchant in and seeds shop 101 with a settle unit that has an ALIPAY report.
 * That unit is mirrored into prefs and OrderCache the way the home screen keeps it. Screens are
 * opened by their ARouter paths, and the tests assert on both the rendered views and the requests
 * the server recorded. nextStarted yields the next started activity intent, or null. Tests call it
 * once before navigating to clear anything pending, then hand the new intent to
 * AppTestSupport.open. Some tests expect a screen to throw and catch the throwable with
 * runCatching.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.cache.OrderCache
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.order.ui.activity.AccountActivity
import com.pelvatix.order.ui.activity.AccoutListActivity
import com.pelvatix.order.ui.activity.FilteringTradingListActivity
import com.pelvatix.provider.common.data.FilteringTradingList
import com.pelvatix.order.ui.paylist.WeixinReportAdapter
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.stub.MerchantServer
import com.pelvatix.stub.SettleService
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Receipt account and trading flow (area D): the balance and in/out list with its filter, one
 * flow item, the trade detail, the settlement settings; against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The session token from signedInMerchant; calls() keeps only requests carrying it.
     */
    private lateinit var token: String

    /** What the server got from this test's session (calls of earlier tests may still land). */
    private fun calls(path: String) = server.calls(path).filter { it.token() == token }
    /**
     * The settle unit created in setUp. Tests add flows, amounts and reports to it before opening
     * a screen, so the screen loads them.
     */
    private lateinit var unit: SettleService.Unit
    /**
     * BASIC_ISO_DATE gives the eight-digit yyyyMMdd date n days back. The fixed suffix 120000 is
     * appended, giving a 14-digit timestamp string for seeded flows and trades.
     */
    private fun daysAgo(n: Long): String = LocalDate.now().minusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE) + "120000"

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        token = PresenterHarness.signedInMerchant(server)
        // Creates the unit for shop 101 together with an ALIPAY report in status "40", the same
        // report the cached settle JSON lists.
        unit = server.settle.of(101).report("ALIPAY", "40", null)
        // Points the cached settle at the server's real unit id, so the balance request asks for a
        // unit that exists.
        settle(unit.settleUnitID)
    }

    /** The settle info as the home screen keeps it (through the order provider's cache). */
    private fun settle(id: Int) {
        // Built once as text, so the prefs entry and the object parsed into OrderCache hold the
        // same content.
        val json = "{\"processStatus\":3,\"settleUnitID\":$id,\"groupID\":11,\"reportList\":[{\"payMethod\":\"ALIPAY\",\"reportStatus\":\"40\"}]}"
        PrefsStore.saveString("settle", json)
        OrderCache.settleRef = Gson().fromJson(json, Settle::class.java)
    }

    /**
     * The 300 ms of run time lets the opened activity's startup work finish before the caller
     * asserts.
     */
    private fun started(): Activity = AppTestSupport.open<Activity>(nextStarted()!!).get().also { runFor(300) }

    /** The receipt account as the home tile opens it, with its balance and first page in. */
    private fun openAccount(): AccountActivity {
        // Clears any pending start, so the nextStarted inside started() gets the account screen.
        nextStarted()
        ARouter.getInstance().build("/hualalapay_order/account").navigation()
        val account = started() as AccountActivity
        // The list and the balance are requested separately, so the wait is for both.
        waitFor("the list") { calls("/settle/getInOutComeList.svc").isNotEmpty() && calls("/settle/getSettleBalance.svc").isNotEmpty() }
        AppTestSupport.settle()
        return account
    }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun texts(v: View): List<String> = v.all<TextView>().map { it.text.toString() }

    private fun Activity.shown(): List<String> = texts(window.decorView)

    /**
     * The filter screen with the filter the account's button builds, fills the amounts and
     * confirms. The button itself stops before (see theFilterButtonStopsOnAHiddenDateLiteral), so
     * the screen is opened with the same class and key, its dates (the part that stops) left out.
     */
    private fun filter(account: AccountActivity, min: String, max: String): Activity {
        // Uses the same extra key the account's filter button uses, with the filter values passed
        // as they stand.
        val request = Intent(account, FilteringTradingListActivity::class.java)
                .putExtra("filtering_account_trading_list", FilteringTradingList(null, null, null, null, null, null, "0,1", "0,1,2"))
        val filter = AppTestSupport.open<Activity>(request).get().also { runFor(300) }
        val edits = filter.window.decorView.all<EditText>()
        // single fails unless exactly one EditText has this id.
        edits.single { it.id == R.id.startMoneyEdt }.setText(min)
        edits.single { it.id == R.id.endMoneyEdt }.setText(max)
        // When the input is accepted the screen finishes with a result; when it is refused it
        // shows a toast and stays open, and the tests check both outcomes.
        filter.findViewById<View>(R.id.mDetermineBn).performClick()
        return filter
    }

    @Test
    fun balanceAndInOutListShowAndAFlowItemOpensItsDetail() {
        // An unsettled amount of "12" is shown as 12.00 below.
        unit.unSettleAmount = "12"
        unit.addFlow(203, "提现", "20", daysAgo(3))
        // The balance and the withdrawable amount asserted below are 68.50, which is 88.5 minus
        // 20.
        unit.addFlow(101, "扫码收款", "88.5", daysAgo(1))
        val account = openAccount()

        // The balance request names the seeded unit's id as settleID.
        assertEquals(unit.settleUnitID.toString(), calls("/settle/getSettleBalance.svc").single().str("settleID"))
        // the first page; its dates come from hidden literals (getMonthOffsetCompact, getCurrentTimeCompact)
        assertEquals("1", calls("/settle/getInOutComeList.svc").single().str("page"))
        waitFor("the balance") { account.text(R.id.mAccountBalanceMoney) == "68.50" }
        assertEquals("68.50", account.text(R.id.mWithdrawMoney))
        assertEquals("12.00", account.text(R.id.mSettleMoney))
        assertEquals(2, account.adapter!!.count)

        val list = account.findViewById<ListView>(R.id.mListView)
        // Position 0 holds the more recent flow, the 88.5 receipt from one day ago, as the
        // transTypeName check confirms.
        list.performItemClick(list, 0, 0)
        val intent = nextStarted()!!
        // The detail screen receives the clicked flow as a Serializable extra under
        // "trading_detail".
        val item = intent.getSerializableExtra("trading_detail") as TradingDetailNew.TradingDetailInfo
        assertEquals("扫码收款", item.transTypeName)
        val detail = AppTestSupport.open<Activity>(intent).get()
        runFor(300)
        // Besides the type name, the detail shows the session's shop name.
        assertTrue(detail.shown().toString(), detail.shown().containsAll(listOf("扫码收款", "测试门店")))
        // The 88.5 amount is shown with two decimals, as 88.50.
        assertTrue(detail.shown().toString(), detail.shown().any { it.contains("88.50") })

        // the header opens the settlement settings
        account.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        assertEquals("com.pelvatix.order.ui.activity.UserSettingActivity", nextStarted()!!.component!!.className)
    }

    @Test
    fun theFilterNarrowsTheListByAmount() {
        // Two flows of 30 and 150. The filter's minimum of 100 below leaves only the 150 one.
        unit.addFlow(101, "扫码收款", "30", daysAgo(2))
        unit.addFlow(101, "扫码收款", "150", daysAgo(1))
        val account = openAccount()
        assertEquals(2, account.adapter!!.count)

        // the filter button stops on a hidden literal: getMonthOffsetDate's date + "" before toTimestampSeconds
        val stop = runCatching { account.findViewById<View>(R.id.mFilterTv).performClick() }.exceptionOrNull()
        assertTrue(stop.toString(), stop is java.text.ParseException)
        // The click threw before any activity was started.
        assertEquals(null, nextStarted())

        val filter = filter(account, "100", "")
        assertTrue(filter.isFinishing)
        // The filter screen was not started for a result by the account, so its result code and
        // intent are handed to the account's onActivityResult by hand, with request code 1013.
        shadowOf(account).callOnActivityResult(1013, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // The second list request is the filtered one. The empty maximum sends only beginAccount.
        waitFor("the filtered list") { calls("/settle/getInOutComeList.svc").size == 2 }
        val asked = calls("/settle/getInOutComeList.svc").last()
        assertEquals("100", asked.str("beginAccount"))
        assertEquals("101,105,117,109,110,111,118,199,301,303,305,315,302,201,203,206,219,204,208,299", asked.str("transType"))
        // Only the 150 flow passes a minimum of 100.
        waitFor("one row") { account.adapter!!.count == 1 }
    }

    @Test
    fun filterRefusalsAndABalanceTheServerRefuses() {
        // 99999 names a unit the server does not have. The balance request is refused, its message
        // is toasted, and both amounts show "--".
        settle(99999)
        val account = openAccount()
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == "结算账户不存在" }
        assertEquals("--", account.text(R.id.mWithdrawMoney))
        assertEquals("--", account.text(R.id.mSettleMoney))

        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A minimum of 100 above a maximum of 50 is refused on the screen itself, which stays
        // open.
        val reversed = filter(account, "100", "50")
        assertEquals(app.getString(R.string.tv_money_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(!reversed.isFinishing)
        // A maximum of "0" is refused the same way, even with no minimum.
        val zero = filter(account, "", "0")
        assertEquals(app.getString(R.string.tv_max_value_not_zero), ShadowToast.getTextOfLatestToast())
        assertTrue(!zero.isFinishing)
    }

    @Test
    fun settlementSettingsShowTheChannelReportsAndOpenTheWechatMerchant() {
        // Set on the server before the screen loads. The same value is expected back in OrderCache
        // afterwards, which shows that the screen stores what the server sent.
        unit.processStatus = 5
        // Adds a WEIXINPAY report in status "20" whose authorization is pending. Its two codes are
        // expected as extras when the WeChat row is tapped.
        unit.report("WEIXINPAY", "20", null).weixinAuthorization("PENDING_AUTHORIZE", "WX8801", "C9")
        nextStarted()
        ARouter.getInstance().build("/hualalapay_order/user_setting").navigation()
        val screen = started()
        waitFor("the settle info") { calls("/settle/querySettleInfo.svc").isNotEmpty() }
        AppTestSupport.settle()
        assertTrue(screen.shown().toString(), screen.shown().containsAll(listOf("实名报备", "已报备", "报备中")))
        // kept for the other screens
        assertEquals(5, OrderCache.settle.processStatus)

        nextStarted()
        // There must be exactly one ListView backed by WeixinReportAdapter among all the screen's
        // lists.
        val wechat = screen.window.decorView.all<ListView>().single { it.adapter is WeixinReportAdapter }
        wechat.performItemClick(wechat, 0, 0)
        val intent = nextStarted()!!
        assertEquals("WX8801", intent.getStringExtra("bankMerchantCode"))
        assertEquals("C9", intent.getStringExtra("channelId"))
    }

    @Test
    fun aTradeDetailAsksForThePaymentThenStopsOnAHiddenColour() {
        val trade = server.trades.add(101, daysAgo(0), "W", "66.6")
        // the row as the trade list passes it on
        val row = Gson().fromJson("{\"orderKey\":\"${trade.orderKey}\",\"payOrderNo\":\"${trade.payOrderNo}\",\"orderTotal\":\"66.60\",\"transType\":\"PAY\",\"payWayType\":\"W\"}",
                NewTradeListRes.PayOrderInfoList::class.java)
        nextStarted()
        // The row goes to the detail screen as a Serializable extra under "pay_order_info".
        ARouter.getInstance().build("/hualalapay_order/accout_detail").withSerializable("pay_order_info", row).navigation()
        val intent = nextStarted()!!
        // its rows are coloured with Color.parseColor("") (DetailListAdapter), which throws once they show
        val error = runCatching {
            AppTestSupport.open<Activity>(intent)
            // A condition that is never true keeps the looper running until something throws. The
            // final assertion requires parseColor in the stack trace, so a plain timeout would
            // fail the test.
            waitFor("the rows to throw") { false }
        }.exceptionOrNull()
        // The detail request went out before the rows threw, and it carries the trade's payOrderNo
        // and orderKey.
        val asked = calls("/trans/queryTradeDetail.svc").single()
        assertEquals(listOf(trade.payOrderNo, trade.orderKey), listOf(asked.str("payOrderNo"), asked.str("orderKey")))
        assertTrue(error.toString(), error!!.stackTrace.any { it.methodName == "parseColor" })
    }

    @Test
    fun theTradeListStopsOnTheHiddenDateLiteralBeforeItAsks() {
        server.trades.add(101, daysAgo(0), "W", "10")
        nextStarted()
        ARouter.getInstance().build("/hualalapay_order/account_info_list").navigation()
        val intent = nextStarted()!!
        assertEquals(AccoutListActivity::class.java.name, intent.component!!.className)
        val error = runCatching { AppTestSupport.open<Activity>(intent) }.exceptionOrNull()
        var cause: Throwable? = error
        // The ParseException can arrive wrapped in other exceptions, so the loop walks the cause
        // chain until it finds one or runs out.
        while (cause != null && cause !is java.text.ParseException) cause = cause.cause
        assertTrue(error.toString(), cause is java.text.ParseException)
        // Nothing was requested, because opening the screen threw before the trade list was asked
        // for.
        assertTrue(calls("/trans/getTradeList.svc").isEmpty())
    }
}
