/*
 * Runs the one-key (carrier) login against an in-process MerchantServer stub, starting from a real
 * SplashActivity that leads to LoginActivity under Robolectric. setUp gives each test a fresh
 * server, granted permissions and one shop. sim, registerApp and the account set up what the click
 * will meet. oneKey clicks the login screen's button. Each test then checks the server's recorded
 * calls, the stored accessToken, the started intents and the latest toast. The refusal tests reuse
 * one login screen, changing SIM, network and server state between clicks, so the order of those
 * steps matters.
 */
package com.pelvatix.order

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.kotlin.base.util.PrefsStore
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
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
 * One-key (carrier) login from the login screen's "mSytaRexTV": the one-key login server's two
 * steps, the carrier token, /auth/sytaRex.svc, then the shop confirm and home as after an SMS login.
 */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginTest {

    /**
     * Replaced in every setUp, so calls() only ever holds requests made by the current test.
     */
    private lateinit var server: MerchantServer
    private lateinit var shop1: ShopService.Shop
    /**
     * Serves both as the merchant account's number and as the SIM's line number, so the server can
     * match the carrier's number to the account.
     */
    private val mobile = "13800000001"
    /**
     * Expected toast when the one-key flow gives up before login: the tests expect it both for an
     * unregistered app and for a carrier that yields an empty operatorCode.
     */
    private val failToast = "一键登录跳转失败，请用其他方式登录"

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        AppTestSupport.grantRequestedPermissions()
        // Shop 11/101 is the only shop the account gets, which is why the confirm request is
        // expected to carry shopID "101".
        shop1 = server.shops.add(11, 101, "一号店")
    }

    /** The app's appId and bizSrc (as the login screen passes them) registered with the one-key login server. */
    private fun registerApp() = server.auth.oneKeyApp("YOUR_ONE_KEY_LOGIN_APP_ID", "YOUR_ONE_KEY_LOGIN_APP_NAME")

    /** The device's SIM: its carrier (MCC+MNC), whether mobile data is on, and the line's number. */
    private fun sim(operator: String, number: String?, dataOn: Boolean = true, state: Int = TelephonyManager.SIM_STATE_READY) {
        // All setters act on the shadow of the application's single TelephonyManager, so a later
        // sim() call overwrites the earlier SIM for the same login screen; a null number means the
        // line has no number.
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimOperator(operator)
        shadowOf(tm).setSimState(state)
        shadowOf(tm).setDataEnabled(dataOn)
        shadowOf(tm).setLine1Number(number)
    }

    /** Not signed in, welcome guide seen: the splash opens the login screen. */
    private fun startAtLogin(): LoginActivity {
        PrefsStore.saveBoolean("first_open", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runFor(0)
        // Skips started intents that have no component; first throws if nextStarted runs out
        // (returns null) before an intent with a component turns up.
        val login = generateSequence { nextStarted() }.first { it.component != null }
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        return open<LoginActivity>(login).get()
    }

    /**
     * Only clicks the view; all later effects are observed through the server, toasts and started
     * intents.
     */
    private fun LoginActivity.oneKey() = findViewById<View>(R.id.mSytaRexTV).performClick()

    /**
     * Compares only the latest toast's text, so the condition passes as soon as the newest toast
     * equals the given text.
     */
    private fun toastAfter(what: String, text: String) =
            waitFor(what) { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun oneKeyLoginReachesHomeThroughBothStepsAndTheShopConfirm() {
        server.auth.addAccount(mobile, "店长").addShop(shop1, "9001", "4")
        registerApp()
        // With this SIM and the account's number the test expects operatorCode "CMCC" in both
        // server steps and a token starting "CM0" in the second.
        sim("46000", mobile)
        startAtLogin().oneKey()

        var home: Intent? = null
        // The block stores the first started intent that has a component in home and reports
        // whether one was found.
        waitFor("home") {
            home = generateSequence { nextStarted() }.firstOrNull { it.component != null }
            home != null
        }
        assertEquals(HomeXBActivity::class.java.name, home!!.component!!.className)
        // single() fails the test if a step was sent more than once or not at all.
        val first = server.calls("/loginFirstStep").single()
        assertEquals("YOUR_ONE_KEY_LOGIN_APP_NAME", first.str("bizSrc"))
        assertEquals("CMCC", first.str("operatorCode"))
        val second = server.calls("/loginSecondStep").single()
        assertEquals("CMCC", second.str("operatorCode"))
        assertTrue(second.str("token")!!.startsWith("CM0"))
        val sytaRex = server.calls("/auth/sytaRex.svc").single()
        assertFalse(sytaRex.str("messageToken").isNullOrEmpty())
        // The server's only session token for this number must be the one the app saved and then
        // sent as the accessToken query of the shop list, so the token is stored before shops are
        // listed.
        val token = server.auth.sessions(mobile).single().token
        assertEquals(token, PrefsStore.getString("accessToken"))
        assertEquals(token, server.calls("/auth/queryShopListV2.svc").single().query["accessToken"])
        assertEquals("101", server.calls("/auth/loginConfirmV2.svc").single().str("shopID"))
        // The home screen is opened from the captured intent and must end up showing the confirmed
        // shop's name.
        val screen = open<HomeXBActivity>(home!!).get()
        waitFor("home showing the shop") {
            (screen.findViewById(R.id.mShopName) as TextView).text.toString() == "一号店"
        }
    }

    /** No carrier for one-key login, or no carrier network: the user stays on the SMS login. */
    @Test
    fun withoutACarrierNetworkTheUserStaysOnSmsLogin() {
        server.auth.addAccount(mobile, "店长").addShop(shop1, "9001", "4")
        registerApp()
        // For this operator the first step is still sent, but with an empty operatorCode, and the
        // flow stops with the fail toast.
        sim("46020", mobile)
        val login = startAtLogin()
        login.oneKey()
        toastAfter("the other-way toast", failToast)
        assertEquals("", server.calls("/loginFirstStep").single().str("operatorCode"))

        // With no line number, a second first step is sent, yet no second step, no sytaRex call
        // and no new screen follow.
        sim("46000", null)
        login.oneKey()
        waitFor("the second registration") { server.calls("/loginFirstStep").size == 2 }
        // The pause before the negative checks lets any late request or started screen show up in
        // the recorded state.
        runFor(500)
        assertTrue(server.calls("/loginSecondStep").isEmpty())
        assertTrue(server.calls("/auth/sytaRex.svc").isEmpty())
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component != null })
        assertFalse(login.isFinishing)
        assertTrue(login.findViewById<View>(R.id.mNextStepBtn).isShown)
    }

    @Test
    fun oneKeyLoginRefusesWithoutNetworkDataOrSimAndShowsServerRefusals() {
        val login = startAtLogin()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the real network can be restored after the no-network check.
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        // Each local refusal shows its toast at once, so the text is read right after the click
        // without waiting.
        login.oneKey()
        assertEquals("无网络，请检查网络后重试", ShadowToast.getTextOfLatestToast())
        shadowOf(cm).setActiveNetworkInfo(network)
        sim("46000", mobile, dataOn = false)
        login.oneKey()
        assertEquals("请开启移动数据网络", ShadowToast.getTextOfLatestToast())
        sim("46000", mobile, state = TelephonyManager.SIM_STATE_ABSENT)
        login.oneKey()
        assertEquals("请检查sim卡是否正确安装", ShadowToast.getTextOfLatestToast())
        runFor(100)
        // None of the three local refusals reaches the one-key login server.
        assertTrue(server.calls().none { it.path == "/loginFirstStep" })

        // the app is not registered with the one-key login server
        sim("46000", mobile)
        // The app is not yet registered here, so the flow ends in the fail toast before any second
        // step.
        login.oneKey()
        toastAfter("the refused registration", failToast)
        assertTrue(server.calls("/loginSecondStep").isEmpty())

        // the carrier's number has no merchant account: the backend's message is shown
        registerApp()
        // Registered now, but this number has no merchant account: one sytaRex call is made and
        // fails, no shop list follows and no token is stored.
        login.oneKey()
        toastAfter("the backend's message", "一键登录失败，请使用验证码登录")
        assertEquals(1, server.calls("/auth/sytaRex.svc").size)
        assertTrue(server.calls("/auth/queryShopListV2.svc").isEmpty())
        assertTrue(PrefsStore.getString("accessToken").isNullOrEmpty())
    }
}
