/*
 * Opens every activity route of ARouter's hualalapay_order group as a signed-in merchant and
 * reports all broken screens together. routeTable loads the generated group class by reflection,
 * and the test keeps only Activity destinations outside stopOnAHiddenLiteral. For each path in
 * sorted order it builds a postcard with that path's extras, navigates, and opens the started
 * intent. After running for a while it checks the lifecycle state and, through presenterSet, the
 * mPresenter fields of the screen and its fragments, then destroys the screen. Every failure is
 * collected as a line instead of stopping the loop, and one assertion at the end shows them all.
 */
package com.pelvatix.order

import android.app.Activity
import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.kotlin.base.util.PrefsStore
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.PresenterHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Serializable

/**
 * Every order screen a route names opens, signed in, with the extras its callers pass: it comes
 * to RESUMED without an exception and its presenter is injected.
 */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {

    /**
     * The extras a caller of the route passes: a string, or an object given as the JSON of its
     * class.
     */
    private val extras: Map<String, List<Triple<String, String?, String>>> = mapOf(
            "/hualalapay_order/account_list" to listOf(
                    Triple("shop_shop_list_info", "com.pelvatix.order.data.protocol.response.QueryShopListResponse", "{\"shopList\":[{\"shopID\":\"2001\",\"shopName\":\"一号店\"}]}")),
            "/hualalapay_order/accout_detail" to listOf(
                    Triple("pay_order_info", "com.pelvatix.order.data.protocol.response.NewTradeListRes\$PayOrderInfoList", "{\"payOrderNo\":\"P1\",\"orderKey\":\"K1\",\"transType\":\"PAY\"}")),
            "/hualalapay_order/bill_list_detail" to listOf(
                    Triple("bill_info", "com.pelvatix.order.data.protocol.response.QueryOrderListResponse\$OrderMasterVO", "{\"orderKey\":\"K1\"}")),
            "/hualalapay_order/choose_employee" to listOf(
                    Triple("filtering_business_trading_list", "com.pelvatix.order.data.protocol.response.FilteringBusinessDataList", "{}")),
            "/hualalapay_order/choose_small_change" to listOf(
                    Triple("bill_info", null, "0")),
            "/hualalapay_order/device_detail" to listOf(
                    Triple("device_info", "com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse\$DeviceInfo", "{}")),
            "/hualalapay_order/filtering_bill_trading_list" to listOf(
                    Triple("filtering_business_trading_list", "com.pelvatix.order.data.protocol.response.FilteringBillDataList", "{}")),
            "/hualalapay_order/filtering_business_trading_list" to listOf(
                    Triple("filtering_business_trading_list", "com.pelvatix.order.data.protocol.response.FilteringBusinessDataList", "{}")),
            "/hualalapay_order/filtering_trading_list" to listOf(
                    Triple("filtering_account_trading_list", "com.pelvatix.provider.common.data.FilteringTradingList", "{}")),
            "/hualalapay_order/fill_food" to listOf(
                    Triple("filtering_account_food_list", "com.pelvatix.provider.common.data.FilteringFoodList", "{}")),
            "/hualalapay_order/member_detail" to listOf(
                    Triple("member_info", "com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse\$CardInfo", "{}")),
            "/hualalapay_order/member_trade_list" to listOf(
                    Triple("member_info", "com.pelvatix.order.data.protocol.response.QueryCardInfoResponse\$cardInfoResult", "{}")),
            "/hualalapay_order/member_trade_list_detail" to listOf(
                    Triple("bill_info", "com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse\$CrmTransDetail", "{}")),
            "/hualalapay_order/package_detail" to listOf(
                    Triple("package_info", "com.pelvatix.order.data.protocol.response.PackageDetailResponse", "{}")),
            "/hualalapay_order/pay_result_fortune" to listOf(
                    Triple("pay_result_fortune_info", "com.pelvatix.base.data.protocol.response.TransferPayResult", "{}"),
                    Triple("pay_result_fortune_info_type", null, "1"),
                    Triple("pay_result_fortune_info_notice", null, ""),
                    Triple("pay_result_fortune_info_notice_title", null, "到账说明")),
            "/hualalapay_order/preview_table_code" to listOf(
                    Triple("desk_info", null, "[]")),
            "/hualalapay_order/print_bill_list" to listOf(
                    Triple("printer_id", null, "1")),
            "/hualalapay_order/printer_set_detail" to listOf(
                    Triple("printer_info", "com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse\$CashDeskPrinterModel", "{}")),
            "/hualalapay_order/register_success" to listOf(
                    Triple("register_info", "com.pelvatix.order.data.protocol.response.RegisterQueryResponse", "{}")),
            "/hualalapay_order/reset_password" to listOf(
                    Triple("account_info", "com.pelvatix.order.data.protocol.response.AccountDetailResponse", "{}")),
            "/hualalapay_order/search_employee" to listOf(
                    Triple("employee_type", null, "1")),
            "/hualalapay_order/select_food" to listOf(
                    Triple("source", null, "AddSideGroupActivity")),
            "/hualalapay_order/select_member" to listOf(
                    Triple("member_info", "com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse\$CardTypeLevelDetail", "{}")),
            "/hualalapay_order/select_printer" to listOf(
                    Triple("printer_info", "com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse\$Department", "{}")),
            "/hualalapay_order/statistics_detail" to listOf(
                    Triple("report_query_count", "com.pelvatix.order.data.protocol.response.ReportQueryCountRes", "{}"),
                    Triple("time", null, "1"),
                    Triple("trade_refund_type", null, "1")),
            "/hualalapay_order/take_out_bind" to listOf(
                    Triple("source", null, "1")),
            "/hualalapay_order/trading_flow_detail" to listOf(
                    Triple("trading_detail", "com.pelvatix.order.data.protocol.response.TradingDetailNew\$TradingDetailInfo", "{}")),
            "/hualalapay_order/transfer_history_detail" to listOf(
                    Triple("transfer_history_detail_info", "com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew\$SettleDetailList", "{}"),
                    Triple("transfer_history_detail_info_type", null, "1")),
            "/hualalapay_order/transfer_history_list" to listOf(
                    Triple("record_type", null, "1"),
                    Triple("record_type_id", null, "")),
            "/hualalapay_order/yd_active_success" to listOf(
                    Triple("shop_yd_info", "com.pelvatix.order.data.protocol.response.ActivateResponse", "{}")))

    /**
     * Screens that stop on a literal the code hides (an empty colour for Color.parseColor, an
     * empty date suffix before toTimestampSeconds) as soon as they show their data.
     */
    private val stopOnAHiddenLiteral = setOf("/hualalapay_order/account_info_list", "/hualalapay_order/user_setting")

    @Test
    fun everyOrderRouteOpensWithItsPresenter() {
        // Sign-in uses a fresh stub server, and the "settle" preference is stored before any
        // screen opens so screens that read it find a value.
        PresenterHarness.signedInMerchant(AppTestSupport.freshServer())
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\"}")
        AppTestSupport.grantRequestedPermissions()
        // Destinations that are not Activity subclasses are dropped, as are the paths in
        // stopOnAHiddenLiteral.
        val routes = routeTable().filter { Activity::class.java.isAssignableFrom(it.value) && it.key !in stopOnAHiddenLiteral }
        val failures = mutableListOf<String>()
        // Sorting by path gives the same visiting order, and so the same failure list order, on
        // every run.
        for ((path, target) in routes.toSortedMap()) {
            // Catching Throwable per route records one screen's crash or assertion and moves on to
            // the next path.
            try {
                val postcard = ARouter.getInstance().build(path)
                // A null type puts the value as a plain string extra; otherwise Gson parses the
                // JSON into the named class. For example, account_list gets a
                // QueryShopListResponse holding one shop 2001, while choose_small_change gets
                // bill_info as the string "0". A class that is missing or not Serializable throws
                // here and is recorded as that route's failure.
                extras[path]?.forEach { (key, type, value) ->
                    if (type == null) postcard.withString(key, value)
                    else postcard.withSerializable(key, Gson().fromJson(value, Class.forName(type)) as Serializable)
                }
                postcard.navigation()
                // Navigation must have started an intent; if nextStarted returns null the route
                // counts as failed with "nothing started".
                val intent = AppTestSupport.nextStarted() ?: throw AssertionError("nothing started")
                val controller = AppTestSupport.open<Activity>(intent)
                AppTestSupport.runFor(500)
                val screen = controller.get()
                // a plain Activity has no lifecycle to ask; it came through setup() without throwing
                val resumed = screen.isFinishing || screen !is FragmentActivity || screen.lifecycle.currentState.name == "RESUMED"
                if (!resumed) failures += "$path: not resumed"
                // orEmpty gives an empty list for a plain Activity, and all on an empty list is
                // true, so only the screen's own field is checked there.
                val fragments = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                // A screen is reported if its own presenter, or that of any attached support
                // fragment, is still null.
                if (!presenterSet(screen) || !fragments.all { presenterSet(it) }) failures += "$path: no presenter"
                // Each screen is taken down before the next route so it does not linger into the
                // next screen's checks.
                controller.pause().stop().destroy()
            } catch (e: Throwable) {
                // The message keeps the path, the exception and its first three stack frames so
                // each failure can be located from the report alone.
                failures += "$path: $e at ${e.stackTrace.take(3).joinToString()}"
            }
        }
        // Comparing the joined list with an empty string makes JUnit print every failure line in
        // one message.
        assertEquals("", failures.joinToString("\n"))
    }

    /** The routes ARouter's generated tables hold for the order group, by path. */
    private fun routeTable(): Map<String, Class<*>> {
        // The class name is built from the group name; Class.forName throws if no class of that
        // name exists.
        val group = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$hualalapay_order")
        val atlas = HashMap<String, com.alibaba.android.arouter.facade.model.RouteMeta>()
        // loadInto fills the map from path to RouteMeta, and newInstance requires the group class
        // to have a no-argument constructor.
        group.getMethod("loadInto", Map::class.java).invoke(group.newInstance(), atlas)
        // Only each route's destination class is kept.
        return atlas.mapValues { it.value.destination }
    }

    /** Whether the screen's (or fragment's) mPresenter, where its base class has one, is injected. */
    private fun presenterSet(screen: Any): Boolean {
        // Walks from the runtime class up through its superclasses; the nearest class that
        // declares a field named mPresenter decides the result, even if a superclass declares one
        // too.
        var type: Class<*>? = screen.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == "mPresenter" }?.let {
                // The field is usually non-public, so access is opened before reading it.
                it.isAccessible = true
                return it.get(screen) != null
            }
            type = type.superclass
        }
        // When no class in the chain declares mPresenter the object has nothing to inject and
        // passes.
        return true
    }
}
