/*
 * Opens each web-view screen by the route its caller uses, after a fresh sign-in with a saved
 * login phone number. Each check is against the URL that Robolectric's WebView shadow recorded as
 * loaded last. For pages built from assets, submitsThrough reads the subForm signature from the
 * asset and then fires onPageFinished by hand. After that, the last loaded URL must be a
 * javascript call with that many arguments. opened() waits for the next started intent with a
 * component and fails if its screen has another class.
 */
package com.pelvatix.provider

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.data.protocol.response.ContractStatusResponse
import com.pelvatix.base.data.protocol.response.SignConfirmResponse
import com.pelvatix.order.ui.activity.AboutActivity
import com.pelvatix.order.ui.activity.TakeOutBindActivity
import com.pelvatix.provider.ui.activity.BaseWebViewWithTitleActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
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

/** The web-view containers, opened as their callers open them. */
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

    private fun Activity.root(): View = window.decorView

    /** The web page the screen loaded last. */
    private fun Activity.page(): String? = shadowOf(findViewById<WebView>(R.id.mWebView)).lastLoadedUrl

    /**
     * The screen loaded [page] from the app's assets; once it has loaded, the screen calls the page's
     * subForm with [arguments] values, which is as many as subForm takes.
     */
    private fun Activity.submitsThrough(page: String, arguments: Int) {
        assertEquals("file:///android_asset/web/$page", page())
        val html = assets.open("web/$page").bufferedReader().readText()
        // Counts subForm's comma-separated parameters in the asset, e.g. "a,b,c" gives 3; an empty
        // list would still count as 1.
        assertEquals(arguments, Regex("function subForm\\(([^)]*)\\)").find(html)!!.groupValues[1].split(",").size)
        val view = findViewById<WebView>(R.id.mWebView)
        // Robolectric does not run the page, so the client's onPageFinished is called by hand to
        // make the screen issue subForm.
        shadowOf(view).webViewClient.onPageFinished(view, page())
        val call = page()!!
        assertTrue(call, call.startsWith("javascript:subForm("))
        // Splitting on commas counts one argument per value only if no value itself holds a comma.
        assertEquals(arguments, call.removePrefix("javascript:subForm(").removeSuffix(")").split(",").size)
    }

    /** The next screen the app started (the route's intent with its extras). */
    private inline fun <reified T : Activity> opened(): T {
        var found: android.content.Intent? = null
        // generateSequence drains started intents until one with a component turns up or the queue
        // is empty, and waitFor repeats that until a screen is found.
        waitFor("a screen") { found = generateSequence { nextStarted() }.firstOrNull { it.component != null }; found != null }
        assertEquals(T::class.java.name, found!!.component!!.className)
        return open<T>(found!!).get()
    }

    @Test
    fun theAgreementLinkOfAboutShowsThePageWithItsTitle() {
        ARouter.getInstance().build("/hualalapay_order/about").navigation()
        val about = opened<AboutActivity>()
        val rows = about.root().all<AdapterView<*>>().first()
        // The first row of the first AdapterView opens the agreement page.
        rows.performItemClick(null, 0, 0)

        val web = opened<BaseWebViewWithTitleActivity>()
        assertEquals(UrlConfig.getServiceContractUrl(), web.page())
        // the page reports its title: the bar shows it; a title that is the page's URL is left out
        val chrome = shadowOf(web.findViewById<WebView>(R.id.mWebView)).webChromeClient
        chrome.onReceivedTitle(web.findViewById(R.id.mWebView), "用户协议")
        assertEquals("用户协议", web.findViewById<TextView>(R.id.mTitleTv).text.toString())
        chrome.onReceivedTitle(web.findViewById(R.id.mWebView), UrlConfig.getServiceContractUrl())
        // A title equal to the loaded URL leaves the title bar empty.
        assertEquals("", web.findViewById<TextView>(R.id.mTitleTv).text.toString())
        web.findViewById<View>(R.id.mCloseIv).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun bindingTakeawayOpensThePlatformsAuthorisationPage() {
        ARouter.getInstance().build("/hualalapay_order/take_out_bind").withString("source", "0").navigation()
        val bind = opened<TakeOutBindActivity>()
        waitFor("the bind status") { server.calls("/quickpay/queryShopAuthorize.svc").isNotEmpty() }
        // The bind button is pressed only once the status query has returned and the unbound panel
        // shows.
        waitFor("the unbound shop") { bind.findViewById<View>(com.pelvatix.order.R.id.mUnBindLL).visibility == View.VISIBLE }
        bind.findViewById<View>(com.pelvatix.order.R.id.mBindBtn).performClick()

        val web = opened<BaseWebViewWithTitleActivity>()
        val url = web.page()!!
        // The authorisation URL names shop 101, platform "1" and isBind=1 on the server's own base
        // URL.
        assertEquals(server.baseUrl() + "/takeout/authorize?shopID=101&platformCode=1&isBind=1", url)
        // the page the web view shows is the platform's: opening it authorises the shop
        assertEquals("已授权", URL(url).readText())
        // Reading the URL from the server marks the shop's platform "1" bound.
        assertEquals("1", server.shops.get(101).platform("1").isBind)
    }

    @Test
    fun theOtherContainersOpenTheirPages() {
        fun route(path: String, build: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): Activity {
            ARouter.getInstance().build(path).apply(build).navigation()
            // Unlike opened(), this takes the first intent with a component at once, without
            // waiting or checking its class.
            return generateSequence { nextStarted() }.first { it.component != null }.let { open<Activity>(it).get() }
        }
        val web = route("/providerlayer/webview") { withString("url", "http://loan.example/home?a=1") }
        // The plain web view appends uid, token and otherParams to the given URL; uid is empty for
        // this session.
        assertTrue(web.page()!!.startsWith("http://loan.example/home?a=1&uid=&token=$token&otherParams="))
        val borrow = route("/providerlayer/webview_with_borrow_title") { withString("url", "http://loan.example/home?a=1") }
        assertTrue(borrow.page()!!.contains("&token=$token&"))
        // The charge info is a JSON object of eight string fields; the pages below take seven or
        // eight subForm arguments.
        val prepay = "{\"spMerchantNo\":\"sp\",\"encryptedData\":\"d\",\"encryptedKey\":\"k\",\"interfaceCode\":\"i\"," +
                "\"merchantNo\":\"m\",\"requestUrl\":\"http://pay.example/\",\"signedData\":\"s\",\"version\":\"1\"}"
        route("/providerlayer/webview_with_form") { withString("charge_info", prepay) }.submitsThrough("blance.html", 7)
        route("/providerlayer/webview_with_collection") { withString("charge_info", prepay) }.submitsThrough("quickblance.html", 8)
        route("/providerlayer/webview_with_equity_charge_form") { withString("charge_info", prepay) }
                .submitsThrough("equietblance.html", 8)
        route("/providerlayer/webview_with_sign") {
            // SignConfirmResponse is built from nine values, matching the nine arguments of
            // signConfirm.html.
            withSerializable("sign", SignConfirmResponse("sp", "s", "d", "1", "k", "i", "1", "http://sign.example/#done", "m"))
        }.submitsThrough("signConfirm.html", 9)
        route("/providerlayer/webview_with_sign_form") {
            withSerializable("sign_info", ContractStatusResponse("sp", "s", "d", "k", "i", "1", "http://sign.example/#done", "m"))
        }.submitsThrough("sign.html", 8)
    }
}
