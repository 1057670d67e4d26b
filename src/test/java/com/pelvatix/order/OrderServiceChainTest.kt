/*
 * Drives each presenter group end to end against a MerchantServer and checks both sides: the
 * requests the server recorded (path, body fields, query token) and the arguments the view
 * received. Every test takes the server from setUp, seeds it, and attaches a presenter to a
 * PresenterHarness built for its view interface. Most tests also sign a merchant in with
 * signedInMerchant. Presenter calls finish asynchronously, so each step waits before asserting,
 * either with await on a view method name or with waitFor on a condition. The access token travels
 * through PrefsStore, so it is saved before the calls that need it.
 */
package com.pelvatix.order

import com.kotlin.base.util.PrefsStore
import com.pelvatix.order.data.protocol.response.AuthLoginResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.presenter.FeedbackPresenter
import com.pelvatix.order.presenter.FoodClassPresenter
import com.pelvatix.order.presenter.FoodTagPresenter
import com.pelvatix.order.presenter.LoginConfirmPresenter
import com.pelvatix.order.presenter.LoginPresenter
import com.pelvatix.order.presenter.ShopFoodCategoryPresenter
import com.pelvatix.order.presenter.ShopParamsPresenter
import com.pelvatix.order.presenter.ShopReportPresenter
import com.pelvatix.order.presenter.VersionPresenter
import com.pelvatix.order.presenter.WithdrawPresenter
import com.pelvatix.order.presenter.view.CheckVersionView
import com.pelvatix.order.presenter.view.DepartmentToggleView
import com.pelvatix.order.presenter.view.DualToggleView
import com.pelvatix.order.presenter.view.FlagView
import com.pelvatix.order.presenter.view.FoodClassView
import com.pelvatix.order.presenter.view.LoginShopView
import com.pelvatix.order.presenter.view.MessageResultView
import com.pelvatix.order.presenter.view.ShopParamsView
import com.pelvatix.order.presenter.view.ShopStatsView
import com.pelvatix.order.presenter.view.WithdrawView
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.PresenterHarness
import com.pelvatix.testsupport.PresenterHarness.Companion.signedInMerchant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each presenter family through the real chain: presenter → OrderApiService → OrderServiceImpl →
 * OrderRepository → Retrofit → the stand-in server. The server gets the path and body the
 * presenter means; the view gets the mapped result.
 */
@RunWith(RobolectricTestRunner::class)
class OrderServiceChainTest {

    /**
     * Assigned in setUp before each test. The single() and size checks on its recorded calls count
     * every request this server has seen.
     */
    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
    }

    /**
     * The class object tells the harness which view interface to answer for. Its await and calls
     * then expose the view methods the presenter invoked, by name, with their arguments.
     */
    private fun <V : com.pelvatix.base.mvp.BaseView> harness(type: Class<V>) = PresenterHarness(type)

    @Test
    fun loginFamily() {
        val shop = server.shops.add(11, 101, "一号店")
        // The "9001" and "4" given to addShop are the same values that the device and shop-list
        // confirmations send further down.
        server.auth.addAccount("13800000001", "店长").addShop(shop, "9001", "4")
        val h = harness(LoginShopView::class.java)
        val login = h.attach(LoginPresenter())

        login.sendSms("13800000001")
        assertEquals(true, h.await("onResult")[0])
        assertEquals("13800000001", server.calls("/auth/sendSms.svc").single().str("mobile"))

        login.loginWithMobileCode("13800000001", "000000")
        // A wrong code is tried first, and only a toast is awaited. Then the code the server
        // issued for this mobile is read back and used.
        AppTestSupport.waitFor("the refusal") { h.toasts().isNotEmpty() }
        val code = server.auth.lastCode("13800000001")
        login.loginWithMobileCode("13800000001", code)
        val token = (h.await("showLogin")[0] as AuthLoginResponse).accessToken!!
        // Saved under accessToken before loadShopList and the confirmations run. The confirm
        // request's query is later checked to carry this same value.
        PrefsStore.saveString("accessToken", token)

        login.loadShopList()
        val shops = (h.await("showShops")[0] as QueryShopListResponse).shopList!!
        assertEquals("一号店", shops.single().shopName)

        // the device confirmation reaches the login-confirm endpoint
        login.loginWithDevice("dev-1", 101L, "9001", "4")
        assertEquals(listOf(true, "4"), h.await("onResultMessage"))
        val confirm = server.calls("/auth/loginConfirmV2.svc").single()
        assertEquals("dev-1", confirm.str("deviceID"))
        // The token is read from the request's query string, not from its body.
        assertEquals(token, confirm.query["accessToken"])

        // the shop list's choice goes there too
        val m = harness(MessageResultView::class.java)
        m.attach(LoginConfirmPresenter()).confirmLogin("dev-1", 101L, "9001", "4")
        assertEquals(listOf(true, "4"), m.await("onResultMessage"))
        // Both confirmations hit the same endpoint, so there are two calls: one from
        // LoginPresenter and one from LoginConfirmPresenter.
        assertEquals(2, server.calls("/auth/loginConfirmV2.svc").size)
    }

    @Test
    fun homeFamilyLoadsSettleShopAndTurnover() {
        signedInMerchant(server)
        // The value set on the server's settle record must come back unchanged inside
        // NewSettle.fsmSettleUnit.
        server.settle.of(101).processStatus = 3
        val h = harness(ShopStatsView::class.java)
        val p = h.attach(ShopReportPresenter())
        p.loadSettleInfo()
        val settle = h.await("showSettle")[0] as NewSettle
        assertEquals(3, settle.fsmSettleUnit!!.processStatus)
        assertEquals(1, server.calls("/settle/querySettleInfo.svc").size)
        p.loadShop("11", "101")
        // showShop and showShopCount are awaited only to know that the requests finished. Of their
        // payloads, only the shopID sent to countByShop is checked.
        h.await("showShop")
        p.loadCountByShop("11", "101", "20260101", "20261231")
        h.await("showShopCount")
        assertEquals("101", server.calls("/sass/report/countByShop.svc").single().str("shopID"))
    }

    @Test
    fun withdrawFamilyMovesMoneyAndPassesTheServersCode() {
        signedInMerchant(server)
        // Seeds a balance of "100". The first withdrawal of "30" is below it and the second of
        // "500" is above it.
        server.settle.of(101).balance("T1", "100")
        val h = harness(WithdrawView::class.java)
        val p = h.attach(WithdrawPresenter())
        p.withdrawMoney("30", "2", 0, null, null, null)
        // The first element of the showPair pair is the code the server answered, passed through
        // unchanged.
        assertEquals("000", (h.await("showPair")[0] as Pair<*, *>).first)
        assertEquals("30", server.calls("/settle/withdrawMoney.svc").single().str("volume"))
        // Cleared so that the next await cannot return the showPair already recorded for the first
        // withdrawal.
        h.calls.clear()
        p.withdrawMoney("500", "2", 0, null, null, null)
        assertEquals("S1009", (h.await("showPair")[0] as Pair<*, *>).first)
    }

    @Test
    fun menuFamilyAddsACategoryTheQueryThenShows() {
        signedInMerchant(server)
        // addDepartment returns the department value that addFoodCategory then sends with the new
        // category.
        val dept = server.menu.addDepartment(11, 101, "后厨", "1")
        val h = harness(DepartmentToggleView::class.java)
        h.attach(ShopFoodCategoryPresenter()).addFoodCategory("11", "101", dept, "", "凉菜", "1", 1)
        // addFoodCategory has no result method to await. The test waits until the server has seen
        // the add and the view has got setDepartmentLoading.
        AppTestSupport.waitFor("the category added") { server.calls("/shopapi/addShopFoodCategory.svc").isNotEmpty() && h.calls.any { it.first == "setDepartmentLoading" } }
        val q = harness(FoodClassView::class.java)
        // The new category is checked by querying it back through a second harness and presenter,
        // not through the add's reply.
        q.attach(FoodClassPresenter()).queryShopFoodClass("11", "101", "1")
        val classes = q.await("showFoodClasses")[0] as QueryShopFoodClassResponse
        assertTrue(classes.records!!.any { it.foodCategoryName == "凉菜" })

        val t = harness(DualToggleView::class.java)
        t.attach(FoodTagPresenter()).updateShopFoodTag("11", "101", "404", "加料", "2", 1, "")
        AppTestSupport.waitFor("the tag update") { server.calls("/shopapi/updateShopFoodTag.svc").isNotEmpty() }
    }

    @Test
    fun settingsFamilyParamsFeedbackAndLogout() {
        // Kept so that, after checkShopStatus, the test can show the server holds no session with
        // this token.
        val token = signedInMerchant(server)
        val s = harness(ShopParamsView::class.java)
        s.attach(ShopParamsPresenter()).updateShopParams("11", "101", null, "isOpenTakeFood", null, "1")
        AppTestSupport.waitFor("the param update") { server.calls("/shopapi/updateOneShopParam.svc").isNotEmpty() }

        val f = harness(FlagView::class.java)
        f.attach(FeedbackPresenter()).submitFeedback("好用", "1.0", "robolectric")
        f.await("onResult")
        assertEquals("好用", server.calls("/account/feedback.svc").single().str("content"))

        // the settings screen's logout call ends the session on the server
        val v = harness(CheckVersionView::class.java)
        v.attach(VersionPresenter()).checkShopStatus()
        // setCheckVersionLoading receiving true marks the end of the call. Only after it are the
        // account's sessions checked for the token.
        assertEquals(listOf(true), v.await("setCheckVersionLoading"))
        assertTrue(server.auth.sessions("13800000001").none { it.token == token })
    }

    @Test
    fun anUnknownTokenIsRefusedWithTheServersCode() {
        signedInMerchant(server)
        // Replaces the saved token with one the test never gave the server.
        PrefsStore.saveString("accessToken", "QSS_unknown")
        val h = harness(ShopStatsView::class.java)
        h.attach(ShopReportPresenter()).loadShop("11", "101")
        AppTestSupport.waitFor("the refusal") { h.toasts().isNotEmpty() }
        assertEquals(listOf("登录已失效，请重新登录"), h.toasts())
        // The refusal also clears the token saved under accessToken.
        assertEquals("", PrefsStore.getString("accessToken"))
    }
}
