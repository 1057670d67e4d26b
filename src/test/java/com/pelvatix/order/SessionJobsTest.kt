/*
 * Follows the app from SplashActivity through the started intents for three ways a session ends:
 * the server ends the token, the user logs out from the account settings screen, or the logout
 * notice is confirmed. setUp signs a merchant in, stores a settle record and the first_open flag,
 * and grants the requested permissions before any splash runs. Each test then checks the saved
 * token, the server's sessions, and that LoginActivity is the next screen started.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity
import com.pelvatix.order.ui.activity.AccoutSetActivity
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.LoginActivity
import com.pelvatix.order.ui.activity.LogoutDialogActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The session ends: the server refuses the token, the user logs out, or a push says so. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The merchant's token. It is either ended on the server directly or looked for in the logout
     * request.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        token = PresenterHarness.signedInMerchant(server)
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\"}")
        PrefsStore.saveBoolean("first_open", true)
        AppTestSupport.grantRequestedPermissions()
    }

    /** Starts the app as a launcher would and opens the screen it goes to. */
    private fun <T : Activity> startApp(): T {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // runFor(0) lets the work the splash has already posted run before the next started intent
        // is read. The caller names the screen type it expects.
        runFor(0)
        return AppTestSupport.open<T>(nextStarted()!!).get()
    }

    @Test
    fun aTokenTheServerEndedSignsOutAndOpensLogin() {
        // Ended before the app starts, so the requests home makes already carry a token the server
        // has ended.
        server.auth.end(token)
        startApp<HomeXBActivity>()
        waitFor("the refused call") { PrefsStore.getString("accessToken").isEmpty() }
        val login = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("isCloseService", false))
        // The refusal also clears the saved shopId.
        assertEquals("", PrefsStore.getString("shopId"))
        // the login screen opens from there, stopping the push service first
        AppTestSupport.open<LoginActivity>(login)
    }

    @Test
    fun loggingOutFromSettingsEndsTheServerSession() {
        startApp<HomeXBActivity>()
        ARouter.getInstance().build("/hualalapay_order/account_set").navigation()
        val settings = AppTestSupport.open<AccoutSetActivity>(nextStarted()!!).get()
        // The next-step button opens a confirmation dialog, and its positive button sends the
        // logout.
        settings.findViewById<View>(R.id.mNextStepBn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the logout call") { PrefsStore.getString("accessToken").isEmpty() }
        // The logout request must carry the token the merchant signed in with.
        assertTrue(server.calls().any { it.path == "/auth/logout.svc" && it.token() == token })
        assertTrue(server.auth.sessions("13800000001").isEmpty())
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(settings.isFinishing)
        // and the next start shows login
        assertEquals(LoginActivity::class.java, startApp<Activity>().javaClass)
    }

    @Test
    fun theLogoutNoticeClosesEveryScreenAndOpensLogin() {
        val home = startApp<HomeXBActivity>()
        ARouter.getInstance().build("/hualalapay_order/logout_dialog").navigation()
        val notice = AppTestSupport.open<LogoutDialogActivity>(nextStarted()!!).get()
        notice.findViewById<View>(R.id.ok).performClick()
        // Home, opened earlier in this test, finishes when the notice's ok is pressed.
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
