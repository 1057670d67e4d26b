/*
 * Drives login under Robolectric from the splash screen onward. Each test seeds the MerchantServer
 * with an account and its shops, then follows the activities the app launches by reading them one
 * at a time through nextStarted. Helpers type the phone number and the code the server issued, and
 * awaitStarted polls until a launch that names a component appears. Assertions check both sides of
 * the exchange: the calls the server recorded, by path and parameter, and what PrefsStore holds
 * afterwards. Shop choice runs through the account list, both after sign-in and when home switches
 * shops.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.kotlin.base.util.PrefsStore
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.ui.activity.AccountListActivity
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.LoginActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.stub.ShopService
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.open
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Log in with phone + SMS code and choose a shop, from the program's start
 * through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * Replaced in setUp before each test through AppTestSupport.freshServer, so calls, sessions
     * and codes are read from this test's server only.
     */
    private lateinit var server: MerchantServer
    private lateinit var shop1: ShopService.Shop
    private lateinit var shop2: ShopService.Shop
    /**
     * Eleven digits; the second test shows that a seven-digit number is refused before any SMS
     * request is made.
     */
    private val mobile = "13800000001"

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        AppTestSupport.grantRequestedPermissions()
        // The first two numbers return in the assertions: groupID 11 or 12 in PrefsStore, and
        // shopID "101" or "202" in loginConfirmV2 and the stored shopId.
        shop1 = server.shops.add(11, 101, "一号店")
        shop2 = server.shops.add(12, 202, "二号店")
    }

    /** Not signed in, welcome guide seen: the splash opens the login screen. */
    private fun startAtLogin(): LoginActivity {
        // Stored before the splash is built, so the splash already sees the flag when it picks its
        // next screen.
        PrefsStore.saveBoolean("first_open", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Lets work the splash has already posted run, so its launch is queued before the queue is
        // read.
        runFor(0)
        // generateSequence ends at the first null from nextStarted, so first throws if the queue
        // empties before a launch with a component is found.
        val login = generateSequence { nextStarted() }.first { it.component != null }
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        return open<LoginActivity>(login).get()
    }

    /**
     * Casts to EditText, so an id naming any other view type fails with ClassCastException.
     */
    private fun Activity.text(id: Int, value: String) = (findViewById(id) as EditText).setText(value)

    /** Asks for a code for the number and signs in with the code the server sent. */
    private fun LoginActivity.signInBySms() {
        text(R.id.mPhoneNumberEt, mobile)
        findViewById<View>(R.id.mGetVerifyCodeVb).performClick()
        // The code is read only once the toast appears, because the server issues it during the
        // asynchronous sendSms request.
        waitFor("the SMS toast") { ShadowToast.getTextOfLatestToast() == "发送验证码成功" }
        text(R.id.mGetVerifyCodeEt, server.auth.lastCode(mobile))
        findViewById<View>(R.id.mNextStepBtn).performClick()
    }

    /** The next screen the app started (skipping intents without a component, such as HOME). */
    private fun awaitStarted(what: String): Intent {
        // Each polling attempt drains component-less intents and keeps the first one with a
        // component; found!! relies on waitFor returning only after the predicate is true.
        var found: Intent? = null
        waitFor(what) {
            found = generateSequence { nextStarted() }.firstOrNull { it.component != null }
            found != null
        }
        return found!!
    }

    /** Home's shop name comes to show the shop. */
    private fun HomeXBActivity.shows(shopName: String) = waitFor("home showing $shopName") {
        (findViewById(R.id.mShopName) as TextView).text.toString() == shopName
    }

    private fun ListView.row(position: Int): View {
        // The shadow has to populate the adapter's rows before getChildAt returns anything. The
        // position counts child views, so it matches the adapter position only while the list
        // shows its first row at the top.
        shadowOf(this).populateItems()
        return getChildAt(position)
    }

    @Test
    fun smsLoginWithOneShopConfirmsTheDeviceAndOpensHome() {
        // One shop, with account "9001" and login subject "4"; both values come back in the
        // loginConfirmV2 request.
        server.auth.addAccount(mobile, "店长").addShop(shop1, "9001", "4")
        val login = startAtLogin()
        login.signInBySms()

        // With a single shop the app goes straight to home, without showing the account list.
        val home = awaitStarted("home")
        assertEquals(HomeXBActivity::class.java.name, home.component!!.className)
        // Each single() also fails if the app sent the request more than once.
        assertEquals(mobile, server.calls("/auth/sendSms.svc").single().str("mobile"))
        val token = server.auth.sessions(mobile).single().token
        assertEquals(mobile, server.calls("/auth/login.svc").single().str("mobile"))
        // The token of the session created by the login call is sent as the accessToken query
        // parameter of the shop list request.
        assertEquals(token, server.calls("/auth/queryShopListV2.svc").single().query["accessToken"])
        val confirm = server.calls("/auth/loginConfirmV2.svc").single()
        assertEquals("101", confirm.str("shopID"))
        assertEquals("9001", confirm.str("accountID"))
        assertEquals("4", confirm.str("loginSubject"))
        // The deviceID the app sent in the confirm request is the one the server bound to the
        // session.
        assertEquals(confirm.str("deviceID"), server.auth.sessions(mobile).single().deviceID)
        // 11 is shop1's group from setUp; the login and session token are stored alongside it.
        assertEquals(11, PrefsStore.getInt("groupID"))
        assertEquals("101", PrefsStore.getString("shopId"))
        assertEquals("4", PrefsStore.getString("loginSubject"))
        assertEquals(token, PrefsStore.getString("accessToken"))
        open<HomeXBActivity>(home).get().shows("一号店")
    }

    @Test
    fun loginRefusesShortNumbersAWrongCodeAndStaysWithoutShops() {
        // The account has no shops, which the final part of this test relies on.
        server.auth.addAccount(mobile, "店长")
        val login = startAtLogin()
        // With an empty number, the tap is refused locally and no request is made.
        login.findViewById<View>(R.id.mGetVerifyCodeVb).performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.text(R.id.mPhoneNumberEt, "1380000")
        login.findViewById<View>(R.id.mGetVerifyCodeVb).performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        // The next-step button runs the same phone-format check first, so the typed code does not
        // get past it.
        login.text(R.id.mGetVerifyCodeEt, "123456")
        login.findViewById<View>(R.id.mNextStepBtn).performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        // Gives any request that did start time to reach the server before the checks that none
        // did.
        runFor(100)
        assertTrue(server.calls("/auth/sendSms.svc").isEmpty())
        assertTrue(server.calls("/auth/login.svc").isEmpty())

        login.text(R.id.mPhoneNumberEt, mobile)
        login.findViewById<View>(R.id.mGetVerifyCodeVb).performClick()
        waitFor("the SMS toast") { ShadowToast.getTextOfLatestToast() == "发送验证码成功" }
        val sent = server.auth.lastCode(mobile)
        // Picks a code that is sure to differ from the one the server sent.
        login.text(R.id.mGetVerifyCodeEt, if (sent == "000000") "111111" else "000000")
        login.findViewById<View>(R.id.mNextStepBtn).performClick()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // takeUnless turns an empty string into null, so both a missing token and an empty token
        // pass as "not signed in".
        assertNull(PrefsStore.getString("accessToken").takeUnless { it.isNullOrEmpty() })
        assertTrue(server.calls("/auth/queryShopListV2.svc").isEmpty())
        // The refused code starts no screen.
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component != null })

        // the right code signs in, but an account without shops stays on the login screen
        login.text(R.id.mGetVerifyCodeEt, sent)
        // the next-step button drops a second tap within 1 s of wall-clock time
        Thread.sleep(1100)
        login.findViewById<View>(R.id.mNextStepBtn).performClick()
        // The extra 500 ms lets the app handle the empty shop list before its results are checked.
        waitFor("the shop list") { server.calls("/auth/queryShopListV2.svc").isNotEmpty() }
        runFor(500)
        // The token is stored even though no shop is confirmed, and the login screen stays open.
        assertEquals(server.auth.sessions(mobile).single().token, PrefsStore.getString("accessToken"))
        assertTrue(server.calls("/auth/loginConfirmV2.svc").isEmpty())
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component != null })
        assertFalse(login.isFinishing)
    }

    @Test
    fun severalShopsAreChosenOnTheAccountList() {
        // The two shops have different accounts and login subjects, so the confirm request shows
        // which row's data was sent.
        server.auth.addAccount(mobile, "店长").addShop(shop1, "9001", "4").addShop(shop2, "9002", "1")
        startAtLogin().signInBySms()

        val pick = awaitStarted("the shop list")
        assertEquals(AccountListActivity::class.java.name, pick.component!!.className)
        // With two shops nothing is confirmed until a row is picked.
        assertTrue(server.calls("/auth/loginConfirmV2.svc").isEmpty())
        val list = open<AccountListActivity>(pick).get().findViewById(R.id.listView) as ListView
        // The list follows the order the shops were added in, so row 1 is shop2.
        assertEquals("二号店", (list.row(1).findViewById(R.id.mShopNameTv) as TextView).text.toString())
        list.row(1).findViewById<View>(R.id.mDeviceRL).performClick()

        val home = awaitStarted("home")
        assertEquals(HomeXBActivity::class.java.name, home.component!!.className)
        val confirm = server.calls("/auth/loginConfirmV2.svc").single()
        assertEquals("202", confirm.str("shopID"))
        assertEquals("9002", confirm.str("accountID"))
        assertEquals("1", confirm.str("loginSubject"))
        // The server records the chosen shop on the session, so the session shows 202 as well.
        assertEquals("202", server.auth.sessions(mobile).single().chosen.shop.shopID.toString())
        assertEquals(12, PrefsStore.getInt("groupID"))
        assertEquals("202", PrefsStore.getString("shopId"))
        assertEquals("1", PrefsStore.getString("loginSubject"))
    }

    @Test
    fun homeSwitchesToAnotherShopAndRefusesTheCurrentOne() {
        // Both shops use login subject "4"; this test checks only the shop and group that are
        // switched to.
        server.auth.addAccount(mobile, "店长").addShop(shop1, "9001", "4").addShop(shop2, "9002", "4")
        startAtLogin().signInBySms()
        val pick = awaitStarted("the shop list")
        val first = open<AccountListActivity>(pick).get().findViewById(R.id.listView) as ListView
        first.row(0).findViewById<View>(R.id.mDeviceRL).performClick()
        val homeActivity = open<HomeXBActivity>(awaitStarted("home")).get()
        // The first shop list query was made during login, so a count of 2 means home's own query
        // has been answered.
        waitFor("the shop list on home") { server.calls("/auth/queryShopListV2.svc").size == 2 }
        runFor(500)

        homeActivity.findViewById<View>(R.id.mShopNameLL).performClick()
        val switch = awaitStarted("the shop list from home")
        assertEquals(AccountListActivity::class.java.name, switch.component!!.className)
        // Home launches the account list with source "MineFragment" and passes the shop list it
        // loaded as a serializable extra.
        assertEquals("MineFragment", switch.getStringExtra("source"))
        val passed = switch.getSerializableExtra("shop_shop_list_info") as QueryShopListResponse
        assertEquals(listOf("101", "202"), passed.shopList!!.map { it.shopID })

        val list = open<AccountListActivity>(switch).get().findViewById(R.id.listView) as ListView
        // mSelectIV marks the current shop: visible on row 0 (shop1, picked at login) and gone on
        // row 1.
        assertEquals(View.VISIBLE, list.row(0).findViewById<ImageView>(R.id.mSelectIV).visibility)
        assertEquals(View.GONE, list.row(1).findViewById<ImageView>(R.id.mSelectIV).visibility)
        // Picking the current shop only shows a toast; the confirm count stays at the one sent
        // during login.
        list.row(0).findViewById<View>(R.id.mDeviceRL).performClick()
        assertEquals("已经是当前店铺", ShadowToast.getTextOfLatestToast())
        runFor(100)
        assertEquals(1, server.calls("/auth/loginConfirmV2.svc").size)

        // a switch without network keeps the current shop, which can then be switched again
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so the network can be restored after the offline attempt.
        val network = cm.activeNetworkInfo
        // With no active network the switch is refused before any request, and shopId stays "101".
        shadowOf(cm).setActiveNetworkInfo(null)
        list.row(1).findViewById<View>(R.id.mDeviceRL).performClick()
        assertEquals(listOf("网络不可用", "101"), listOf(ShadowToast.getTextOfLatestToast(), PrefsStore.getString("shopId")))
        shadowOf(cm).setActiveNetworkInfo(network)
        list.row(1).findViewById<View>(R.id.mDeviceRL).performClick()
        val again = awaitStarted("home again")
        assertEquals(HomeXBActivity::class.java.name, again.component!!.className)
        // Index 1 is the second confirm request; index 0 came from login.
        assertEquals("202", server.calls("/auth/loginConfirmV2.svc")[1].str("shopID"))
        assertEquals("202", PrefsStore.getString("shopId"))
        assertEquals(12, PrefsStore.getInt("groupID"))
        open<HomeXBActivity>(again).get().shows("二号店")
    }
}
