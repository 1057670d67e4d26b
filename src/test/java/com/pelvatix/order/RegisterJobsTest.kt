/*
 * Walks through merchant self-registration and device activation using the real activities. Inputs
 * from outside the app are supplied directly: ScanActivity gets a constructed BarcodeResult, the
 * finish screen gets GeocodeResult answers through onGeocodeSearched, and setUp grants the camera
 * permission. firstStep covers the licence scan, the SMS code and its check. submitShop fills the
 * shop form and picks the area one dialog at a time from areas seeded on the server. Tests then
 * read the registration or activation the server stored and the pages the app opens afterwards,
 * including a pending registration that ends on the fail page.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.google.zxing.BarcodeFormat
import com.pelvatix.base.data.protocol.response.AreaModel
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.pelvatix.order.ui.activity.HXBRegisterFinishActivity
import com.pelvatix.order.ui.activity.ScanActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Merchant self-registration and device activation (area N). */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The text the scan returns; it shows up in the licence field, the SMS request and the extras
     * of the second step.
     */
    private val license = "91110105MA01"
    private val mobile = "13700000003"

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        // the scan screen asks for the camera as a user would have allowed it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
    }

    private fun <T : Activity> route(path: String): T {
        // Drops at most one earlier launch, so the intent read after navigation belongs to this
        // route.
        nextStarted()
        ARouter.getInstance().build(path).navigation()
        return AppTestSupport.open<T>(nextStarted()!!).get()
    }

    private fun <T : Activity> next(): T = AppTestSupport.open<T>(nextStarted()!!).get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    /**
     * Only peeks, so waitFor can poll without taking the intent that next() or the test reads
     * later.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    /**
     * Builds only the decoded text and QR format, with no image data.
     */
    private fun scanned(text: String) = BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)

    /** The first step as the login screen opens it, the licence scanned, the phone's code checked. */
    private fun firstStep(): Activity {
        val screen = route<Activity>("/hualalapay_order/register")
        screen.click(R.id.mScanIv)
        val ask = nextStarted()!!
        // The scan is started with source "HXBRegisterActivity"; its result is handed back by hand
        // through receiveResult.
        assertEquals("HXBRegisterActivity", ask.getSerializableExtra("source"))
        val scan = AppTestSupport.open<ScanActivity>(ask).get()
        scan.barcodeResult(scanned(license))
        assertTrue(scan.isFinishing)
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(scan).resultIntent)
        assertEquals(license, screen.text(R.id.mRegisterET))

        screen.type(R.id.mPhoneET, mobile)
        screen.click(R.id.mGetVerifyCodeVb)
        waitFor("the code") { toast() == "发送验证码成功" }
        // The SMS code request carries the scanned licence.
        assertEquals(license, server.calls("/register/smsCode.svc").single().str("license"))
        // a wrong code: the server's refusal is shown
        screen.type(R.id.mGetVerifyCodeEt, "000000")
        screen.click(R.id.mNextBtn)
        // Both parts are needed: validateCode must have been called, and the latest toast must no
        // longer be the SMS success message.
        waitFor("the refusal") { server.calls("/register/validateCode.svc").isNotEmpty() && toast() != "发送验证码成功" }
        // The refused code starts no screen.
        assertTrue(nextStarted() == null)
        screen.type(R.id.mGetVerifyCodeEt, server.auth.lastCode(mobile))
        screen.click(R.id.mNextBtn)
        // Waits with a peek, so the second step's intent stays queued for the caller.
        waitFor("the second step") { started() }
        return screen
    }

    /** Fills the shop form: name, area picked level by level, address located; then submits. */
    private fun submitShop(): HXBRegisterFinishActivity {
        // Four levels, each one's parent matching the previous one's code. "ZP1" is the root the
        // first dialog asks for.
        server.shops.addArea("ZP1", 2, "11", "北京市")
        server.shops.addArea("11", 3, "1101", "北京城区")
        server.shops.addArea("1101", 4, "110105", "朝阳区")
        server.shops.addArea("110105", 5, "110105001", "建外街道")
        val finish = next<HXBRegisterFinishActivity>()
        finish.type(R.id.mStoreNameET, "小面馆")
        finish.click(R.id.mNextBtn)
        // Submitting with only a name is refused until an area is picked.
        assertEquals("请选择所属区域", toast())

        // Waits for a showing dialog whose first list item carries the expected name; the cast
        // expects AreaModel.Area items.
        fun listed(name: String): ListView {
            var list: ListView? = null
            waitFor(name) {
                list = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.listview)
                (list?.adapter?.takeIf { it.count > 0 }?.getItem(0) as AreaModel.Area?)?.areaName == name
            }
            return list!!
        }
        // a dialog closed with back after the province is picked; the row opens a new one
        finish.click(R.id.mAreaRL)
        // Picking the province opens a city dialog; cancelling it and clicking mAreaRL again
        // starts over from the province.
        listed("北京市").performItemClick(null, 0, 0)
        listed("北京城区")
        ShadowDialog.getLatestDialog().cancel()
        finish.click(R.id.mAreaRL)
        for (name in listOf("北京市", "北京城区", "朝阳区", "建外街道")) listed(name).performItemClick(null, 0, 0)
        // Queried parents: ZP1 and 11 from the cancelled attempt, then ZP1, 11, 1101 and 110105.
        // Picking the street, the fifth level, makes no further query.
        assertEquals(listOf("ZP1", "11", "ZP1", "11", "1101", "110105"), server.calls("/settle/queryArea.svc").map { it.str("areaParentId") })
        assertEquals("北京市北京城区朝阳区建外街道", finish.text(R.id.mAreaNameTV))
        finish.type(R.id.mDetailAddressET, "建国路")
        finish.click(R.id.mNextBtn)
        // With the address typed but no located place, submission is refused.
        assertEquals("未定位到，请尝试重新输入区域和地址", toast())
        // the map SDK's answers to the address searches: the place found for the first text is
        // not sent with an address that is then finished and found nowhere
        val place = GeocodeAddress().apply { latLonPoint = LatLonPoint(39.9, 116.4) }
        // A place found for the first address text does not count once the address changes: the
        // second text gets an empty answer and is refused. Only a place found for the current text
        // lets the form submit.
        finish.onGeocodeSearched(GeocodeResult(GeocodeQuery("北京市北京城区朝阳区建外街道建国路", null), listOf(place)), 1000)
        finish.type(R.id.mDetailAddressET, "建国路1号")
        finish.onGeocodeSearched(GeocodeResult(GeocodeQuery("北京市北京城区朝阳区建外街道建国路1号", null), listOf()), 1000)
        finish.click(R.id.mNextBtn)
        assertEquals("未定位到，请尝试重新输入区域和地址", toast())
        finish.onGeocodeSearched(GeocodeResult(GeocodeQuery("北京市北京城区朝阳区建外街道建国路1号", null), listOf(place)), 1000)
        finish.click(R.id.mNextBtn)
        return finish
    }

    @Test
    fun registeringAMerchantOpensItsShop() {
        firstStep()
        // Peeked, not taken, so the finish screen is still queued for submitShop; it carries the
        // phone number and licence.
        val ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(mobile, ask.getStringExtra("mobile"))
        assertEquals(license, ask.getStringExtra("license"))
        submitShop()
        waitFor("the result") { started() }
        val success = nextStarted()!!
        // Exactly one registration was stored, holding the form fields sent.
        val submitted = server.registrations.all().single()
        assertEquals(listOf(mobile, license, "小面馆", "建国路1号"),
                listOf(submitted.mobile, submitted.license, submitted.form["shopName"], submitted.form["address"]))
        val shop = submitted.shop
        // The shop's town name is the street picked at the last level.
        assertEquals("建外街道", shop.newTownName)
        val page = AppTestSupport.open<Activity>(success).get()
        assertEquals(shop.shopID.toString(), page.text(R.id.mShopCode))
        assertEquals(mobile, page.text(R.id.mAccount))
    }

    @Test
    fun aRegistrationStillPendingEndsOnTheFailPage() {
        // The registration stays pending, and the app keeps asking /register/query.svc about it.
        server.registrations.approveAtOnce = false
        firstStep()
        submitShop()
        waitFor("the first query") { server.calls("/register/query.svc").isNotEmpty() }
        // No page opens right after the first status query.
        assertTrue(nextStarted() == null)
        waitFor("the fail page") { started() }
        assertTrue(nextStarted()!!.component!!.className.endsWith("HXBRegisterFailActivity"))
    }

    @Test
    fun scanningADeviceCodeActivatesItForTheShop() {
        // Sets up the signed-in merchant of shop 101, which the activation is made for.
        PresenterHarness.signedInMerchant(server)
        // HomeFragment's scan icon
        val scan = route<ScanActivity>("/hualalapay_order/scan")
        // The scanned URL's query parameters become the activation fields, and salt is sent with
        // the activate call.
        scan.barcodeResult(scanned("https://shop.example/activate?deviceKey=K-77&salt=s1&productCode=YD&productVersion=2.0"
                + "&deviceModel=T2&deviceScreen=1080&devicePlatform=android&osVersion=9&deviceType=1&deviceName=前台"))
        waitFor("activated") { started() }
        val activation = server.accounts.activations().single()
        assertEquals(listOf(101L, "K-77", "前台", "1", "YD"),
                listOf(activation.shopID, activation.deviceKey, activation.deviceName, activation.deviceType, activation.productCode))
        assertEquals("s1", server.calls("/cloudShop/activate.svc").single().str("salt"))
        assertTrue(scan.isFinishing)
        val done = next<Activity>()
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.mHasDataRL).visibility)
        // The result page shows account "001" and the shop's employee password.
        assertEquals("001", done.text(R.id.mAccount))
        assertEquals(server.shops.get(101).shopEmpPWD, done.text(R.id.mPassword))
    }
}
