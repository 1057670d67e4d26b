package com.pelvatix.provider

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.order.ui.activity.AboutActivity
import com.pelvatix.order.ui.activity.TakeOutBindActivity
import com.pelvatix.provider.ui.activity.BaseWebViewWithTitleActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.open
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The web-view containers (jobs.md §4-P), opened as their callers open them. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {

    private lateinit var server: MerchantServer
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        token = PresenterHarness.signedInMerchant(server)
        PrefsStore.saveString("loginPhoneNumber", "13800000001")
    }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }

    private fun Activity.root(): View = window.decorView

    /** The web page the screen loaded last. */
    private fun Activity.page(): String? = shadowOf(findViewById<WebView>(R.id.mWebView)).lastLoadedUrl

    /** The next screen the app started (the route's intent with its extras). */
    private inline fun <reified T : Activity> opened(): T {
        var found: android.content.Intent? = null
        waitFor("a screen") { found = generateSequence { nextStarted() }.firstOrNull { it.component != null }; found != null }
        assertEquals(T::class.java.name, found!!.component!!.className)
        return open<T>(found!!).get()
    }

    @Test
    fun theAgreementLinkOfAboutShowsThePageWithItsTitle() {
        ARouter.getInstance().build("/hualalapay_order/about").navigation()
        val about = opened<AboutActivity>()
        val rows = about.root().find(AdapterView::class.java)!!
        rows.performItemClick(null, 0, 0)

        val web = opened<BaseWebViewWithTitleActivity>()
        assertEquals(UrlConfig.getServiceContractUrl(), web.page())
        // the page reports its title: the bar shows it; a title that is the page's URL is left out
        val chrome = shadowOf(web.findViewById<WebView>(R.id.mWebView)).webChromeClient
        chrome.onReceivedTitle(web.findViewById(R.id.mWebView), "用户协议")
        assertEquals("用户协议", web.findViewById<TextView>(R.id.mTitleTv).text.toString())
        chrome.onReceivedTitle(web.findViewById(R.id.mWebView), UrlConfig.getServiceContractUrl())
        assertEquals("", web.findViewById<TextView>(R.id.mTitleTv).text.toString())
        web.findViewById<View>(R.id.mCloseIv).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun bindingTakeawayOpensThePlatformsAuthorisationPage() {
        ARouter.getInstance().build("/hualalapay_order/take_out_bind").withString("source", "0").navigation()
        val bind = opened<TakeOutBindActivity>()
        waitFor("the bind status") { server.calls("/quickpay/queryShopAuthorize.svc").isNotEmpty() }
        waitFor("the unbound shop") { bind.findViewById<View>(com.pelvatix.order.R.id.mUnBindLL).visibility == View.VISIBLE }
        bind.findViewById<View>(com.pelvatix.order.R.id.mBindBtn).performClick()

        val web = opened<BaseWebViewWithTitleActivity>()
        val url = web.page()!!
        assertEquals(server.baseUrl() + "/takeout/authorize?shopID=101&platformCode=1&isBind=1", url)
        // the page the web view shows is the platform's: opening it authorises the shop
        assertEquals("已授权", URL(url).readText())
        assertEquals("1", server.shops.get(101).platform("1").isBind)
    }

    @Test
    fun theOtherContainersOpenTheirPages() {
        fun route(path: String, build: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): Activity {
            ARouter.getInstance().build(path).apply(build).navigation()
            return generateSequence { nextStarted() }.first { it.component != null }.let { open<Activity>(it).get() }
        }
        val web = route("/providerlayer/webview") { withString("url", "http://loan.example/home?a=1") }
        assertTrue(web.page()!!.startsWith("http://loan.example/home?a=1&uid=&token=$token&otherParams="))
        val borrow = route("/providerlayer/webview_with_borrow_title") { withString("url", "http://loan.example/home?a=1") }
        assertTrue(borrow.page()!!.contains("&token=$token&"))
        val prepay = "{\"spMerchantNo\":\"sp\",\"encryptedData\":\"d\",\"encryptedKey\":\"k\",\"interfaceCode\":\"i\"," +
                "\"merchantNo\":\"m\",\"requestUrl\":\"http://pay.example/\",\"signedData\":\"s\",\"version\":\"1\"}"
        assertEquals("file:///android_asset/web/blance.html",
                route("/providerlayer/webview_with_form") { withString("charge_info", prepay) }.page())
        assertEquals("file:///android_asset/web/quickblance.html",
                route("/providerlayer/webview_with_collection") { withString("charge_info", prepay) }.page())
        assertEquals("file:///android_asset/web/equietblance.html",
                route("/providerlayer/webview_with_equity_charge_form") { withString("charge_info", prepay) }.page())
        assertEquals("file:///android_asset/web/signConfirm.html",
                route("/providerlayer/webview_with_sign").page())
        assertEquals("file:///android_asset/web/sign.html", route("/providerlayer/webview_with_sign_form").page())
    }
}
