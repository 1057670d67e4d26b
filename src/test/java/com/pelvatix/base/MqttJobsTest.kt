package com.pelvatix.base

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechSynthesizer
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.LogoutDialogActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The MQTT service: home starts it once the merchant is signed in; it connects to the
 * broker with the session, subscribes to the shop's payment topic and the token's logout topic, and
 * handles what the backend publishes there.
 */
@RunWith(RobolectricTestRunner::class)
class MqttJobsTest {

    private lateinit var server: MerchantServer
    private lateinit var token: String
    /**
     * A getter, because each test runs with a fresh application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        server.mqtt.startBroker()
        token = PresenterHarness.signedInMerchant(server)
        // This phone number reappears in the MQTT username checked below.
        PrefsStore.saveString("loginPhoneNumber", "13800000001")
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\"}")
        PrefsStore.saveString("loginSubject", "4")
        // Paho's client binds to its own service; the system would hand it that service's binder
        paho = Robolectric.buildService(MqttService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, MqttService::class.java), paho.get().onBind(Intent()))
    }

    /**
     * Declared after setUp but assigned there; lateinit makes that order fine.
     */
    private lateinit var paho: ServiceController<MqttService>
    private var service: ServiceController<MQTTService>? = null

    /**
     * The app stops the service when the session ends (logout, token refused). Its client disconnects
     * on a thread of its own: that ends here, so the next test's client, under the same client id,
     * does not meet it at the broker.
     */
    @After
    fun stopTheService() {
        service?.destroy()
        // Paho's service is destroyed only after the broker has seen the client leave.
        waitFor("the client's disconnect") { server.mqtt.connectedClients().isEmpty() }
        paho.destroy()
    }

    /** Opens home as the login does; runs the service home starts until it has subscribed. */
    private fun homeStartsTheService() {
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
        // Fails if the navigation started no activity.
        AppTestSupport.open<HomeXBActivity>(nextStarted()!!)
        // Robolectric only records startService, so the test builds and runs the service itself
        // from that request.
        val start = shadowOf(app).nextStartedService
        assertEquals(MQTTService::class.java.name, start.component!!.className)
        // Flags 0 and start id 1, as for a first start.
        service = Robolectric.buildService(MQTTService::class.java, start).create().startCommand(0, 1)
        // Two subscriptions: the pay topic and the logout topic.
        waitFor("the subscriptions") { server.mqtt.subscriptions().size == 2 }
    }

    @Test
    fun aPaymentPushIsAnnouncedAndShownAsANotification() {
        homeStartsTheService()
        val report = server.mqtt.reports().single()
        // The username is the phone number with "@huaxiaobao" appended; the password is the token
        // itself.
        assertEquals("13800000001@huaxiaobao", report.get("username").asString)
        assertEquals(token, report.get("password").asString)
        // The logout topic uses the token without its "QSS_" prefix, e.g. "QSS_abc" gives
        // ".../logout/notice/abc".
        assertEquals(setOf("huaxiaobao/pay/notice/11/101", "huaxiaobao/logout/notice/" + token.removePrefix("QSS_")),
                server.mqtt.subscriptions().toSet())

        // Counted first so speech from earlier work does not count.
        val spoken = SpeechSynthesizer.getInstance().spokenTexts.size
        val msgId = server.mqtt.publishPayment(11, 101, "微信收款12.50元")
        // The receipt is the app's acknowledgement of this message id.
        waitFor("the receipt") { server.mqtt.receipts().contains(msgId) }
        assertEquals(listOf("微信收款12.50元"), SpeechSynthesizer.getInstance().spokenTexts.drop(spoken))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.mapNotNull { shadowOf(it).contentText?.toString() }
        assertTrue(shown.toString(), shown.contains("微信收款12.50元"))

        // another shop's payment is not this merchant's: nothing more is spoken
        server.mqtt.publishPayment(11, 102, "支付宝收款3.00元")
        // Gives the app time to speak, so that speaking for the wrong shop would be caught.
        runFor(1000)
        assertEquals(1, SpeechSynthesizer.getInstance().spokenTexts.size - spoken)
    }

    @Test
    fun aForcedLogoutPushEndsTheSessionAndOpensTheLogoutNotice() {
        homeStartsTheService()
        val msgId = server.mqtt.publishLogout(token, "2")
        // Kind "2" is the forced logout.
        waitFor("the logout notice") { nextStartedActivity()?.component?.className == LogoutDialogActivity::class.java.name }
        // The app itself calls logout on the server with the old token.
        assertTrue(server.calls().any { it.path == "/auth/logout.svc" && it.token() == token })
        assertTrue(server.auth.sessions("13800000001").isEmpty())
        assertEquals("", PrefsStore.getString("accessToken"))
        assertEquals("", PrefsStore.getString("shopId"))
        waitFor("the receipt") { server.mqtt.receipts().contains(msgId) }
    }

    @Test
    fun aLogoutPushOfAnotherKindIsOnlyAcknowledged() {
        homeStartsTheService()
        // Kind "3" must only be acknowledged.
        val msgId = server.mqtt.publishLogout(token, "3")
        waitFor("the receipt") { server.mqtt.receipts().contains(msgId) }
        runFor(500)
        assertTrue(server.calls("/auth/logout.svc").isEmpty())
        assertEquals(token, PrefsStore.getString("accessToken"))
        // Compares with the latest activity seen, so an earlier one counts too.
        assertTrue(nextStartedActivity()?.component?.className != LogoutDialogActivity::class.java.name)
    }

    /**
     * Kept between calls so that a look with nothing new still returns the last activity seen.
     */
    private var started: Intent? = null

    /** The latest activity the app started since the last look. */
    private fun nextStartedActivity(): Intent? {
        // Drains every pending start and keeps only the last.
        generateSequence { nextStarted() }.lastOrNull()?.let { started = it }
        return started
    }
}
