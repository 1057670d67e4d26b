/*
 * Drives the push receiver under Robolectric by broadcasting the intents the JPush SDK would send,
 * then checks what the receiver did. The checks cover the saved registration id, text given to the
 * speech synthesizer, posted notifications, receipts and push counts recorded on the
 * MerchantServer's mqtt side, the cleared session on a forced logout, and the trade-list refresh
 * broadcast. Each test starts from a fresh server. Tests call signIn before the pushes they expect
 * to be handled, because pushes that arrive with no session are dropped. runFor advances time so
 * that the delayed refresh can be counted.
 */
package com.pelvatix.huaxiaobao

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.content.LocalBroadcastManager
import cn.jpush.android.api.JPushInterface
import com.baidu.tts.client.SpeechSynthesizer
import com.kotlin.base.util.PrefsStore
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The JPush receiver: the SDK's broadcasts reach the receiver the manifest declares;
 * it saves the registration id and handles the custom messages of a signed-in merchant.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * Replaced in setUp before every test, so receipts and statistics recorded by one test never
     * show up in another.
     */
    private lateinit var server: MerchantServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Counts local broadcasts of the trade-list refresh action. JUnit builds a new instance for
     * each test, so the count starts at zero every time.
     */
    private var refreshes = 0

    @Before
    fun setUp() {
        // The server must exist before signIn, because signedInMerchant sets the session up
        // against this server.
        server = AppTestSupport.freshServer()
        // Registered through LocalBroadcastManager, so only in-process local broadcasts reach this
        // receiver; the global broadcasts that send() makes do not.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshes++
            }
        }, IntentFilter("com.pelvatix.quickpay.refresh.tradeList"))
    }

    private fun signIn() {
        PresenterHarness.signedInMerchant(server)
        // Stores a settle record with processStatus 3 next to the session; every push test that
        // expects its push handled calls signIn first.
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\"}")
    }

    /** Broadcasts what the JPush SDK delivers for a custom message, and lets the main looper run it. */
    private fun push(message: String, extra: String) {
        // The extra travels under the literal key "cn.jpush.android.EXTRA" as a JSON string
        // carrying pushType and msgId.
        send(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra("cn.jpush.android.EXTRA", extra))
    }

    private fun send(intent: Intent) {
        // The app's package name is added as the category. idle() then runs the receiver on the
        // main looper, so the effects can be asserted as soon as send returns.
        app.sendBroadcast(intent.addCategory(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun notified(): List<String> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returns the content text of every notification posted so far; mapNotNull drops any
        // notification that has no content text.
        return shadowOf(manager).allNotifications.mapNotNull { shadowOf(it).contentText?.toString() }
    }

    /**
     * The synthesizer is a shared instance that can keep texts from earlier tests, so callers take
     * this size as a baseline and drop that many entries.
     */
    private fun spoken() = SpeechSynthesizer.getInstance().spokenTexts.size

    @Test
    fun theRegistrationIdIsSavedOnceEvenWhileLoggedOut() {
        send(Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"))
        assertEquals("reg-1", PrefsStore.getString("jpushID"))
        // There is no signIn here, so the id is saved while logged out. The second id does not
        // replace the first, and the assertion below still expects "reg-1".
        send(Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-2"))
        assertEquals("reg-1", PrefsStore.getString("jpushID"))
    }

    @Test
    fun aPaymentPushIsAnnouncedCountedAcknowledgedAndRefreshesTheTrades() {
        signIn()
        val before = spoken()
        push("微信收款12.50元", "{\"pushType\":\"0\",\"msgId\":\"m-pay\"}")
        // drop(before) leaves only what this push spoke: exactly one utterance, the message text
        // unchanged.
        assertEquals(listOf("微信收款12.50元"), SpeechSynthesizer.getInstance().spokenTexts.drop(before))
        assertTrue(notified().toString(), notified().contains("微信收款12.50元"))
        // The receipt and the statistic arrive asynchronously, so waitFor polls for them instead
        // of asserting once.
        waitFor("the receipt") { server.mqtt.receipts() == listOf("m-pay") }
        // Push counts are keyed by Build.BRAND, and this one push makes the count 1.
        waitFor("the push statistic") { server.mqtt.pushesReceived() == mapOf(Build.BRAND to 1) }
        // single() also requires exactly one statistic request; that request carried no token.
        assertTrue(server.calls("/pushStatistic").single().token() == null)

        // The refresh is not sent at once. After 2100 ms of run time exactly one refresh has come
        // in.
        assertEquals(0, refreshes)
        runFor(2100)
        assertEquals(1, refreshes)
    }

    @Test
    fun aForcedLogoutPushEndsTheSessionAndOpensTheLogoutNotice() {
        signIn()
        // pushType "1" with an empty message text is the forced logout.
        push("", "{\"pushType\":\"1\",\"msgId\":\"m-out\"}")
        // The token and the shop id are cleared to empty strings rather than removed.
        assertEquals("", PrefsStore.getString("accessToken"))
        assertEquals("", PrefsStore.getString("shopId"))
        assertEquals(LogoutDialogActivity::class.java.name, nextStarted()!!.component!!.className)
        // Both the server logout and the receipt for m-out have to arrive before the test goes on.
        waitFor("the logout and the receipt") { server.calls("/logout").size == 1 && server.mqtt.receipts() == listOf("m-out") }
        runFor(2100)
        // A forced logout never asks for a trade-list refresh, even after the same 2100 ms.
        assertEquals(0, refreshes)
    }

    @Test
    fun anotherPushIsOnlyShownCountedAndAcknowledged() {
        signIn()
        val before = spoken()
        // pushType "4" is shown, counted and acknowledged. It is not spoken and it leaves the
        // session alone, which the shop id check below confirms.
        push("您有一笔退款", "{\"pushType\":\"4\",\"msgId\":\"m-refund\"}")
        assertTrue(notified().contains("您有一笔退款"))
        waitFor("the receipt") { server.mqtt.receipts() == listOf("m-refund") }
        waitFor("the push statistic") { server.mqtt.pushesReceived() == mapOf(Build.BRAND to 1) }
        assertEquals(before, spoken())
        assertTrue(server.calls("/logout").isEmpty())
        assertEquals(101.toString(), PrefsStore.getString("shopId"))
        runFor(2100)
        assertEquals(1, refreshes)
    }

    @Test
    fun pushesOfNoSessionWithoutAnIdOrSeenBeforeAreDropped() {
        // No signIn yet, so m-1 is dropped: it gets no speech, no receipt and no statistic.
        val before = spoken()
        push("微信收款1.00元", "{\"pushType\":\"0\",\"msgId\":\"m-1\"}")
        signIn()
        // This push has no msgId and is dropped even with a session.
        push("微信收款2.00元", "{\"pushType\":\"0\"}")
        push("微信收款3.00元", "{\"pushType\":\"0\",\"msgId\":\"m-3\"}")
        // A second push with the same msgId m-3 is dropped as already seen.
        push("微信收款3.00元", "{\"pushType\":\"0\",\"msgId\":\"m-3\"}")
        waitFor("the receipt") { server.mqtt.receipts() == listOf("m-3") }
        // The extra 500 ms gives a late duplicate time to show up before the exact counts are
        // asserted.
        runFor(500)
        assertEquals(listOf("微信收款3.00元"), SpeechSynthesizer.getInstance().spokenTexts.drop(before))
        assertEquals(listOf("m-3"), server.mqtt.receipts())
        assertEquals(mapOf(Build.BRAND to 1), server.mqtt.pushesReceived())
    }
}
