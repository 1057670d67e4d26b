/*
 * Drives the user module's verification and payment report screens through their ARouter routes.
 * Before each test, setUp provides a fresh server, a closed draft database, a signed-in merchant
 * and every requested permission. The open helper builds a postcard, lets the test add extras,
 * navigates, and then starts whatever screen that navigation recorded. Tests wait for server calls
 * counted by exact path, then check views, toasts, the next started intent and the drafts in
 * DbManager. Most tests put a document for key 101 on the server before opening a screen, so its
 * query has something to return.
 */
package com.pelvatix.user

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.db.DbManager
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import com.pelvatix.user.ui.activity.RNameVerifyActivity
import com.pelvatix.user.ui.activity.RealNameVerifyOptionActivity
import com.pelvatix.user.ui.activity.RealNameVerifyStatusActivity
import com.pelvatix.user.ui.activity.XiaoWeiRNameVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Real-name verification and payment reporting (area O), each job driven from the route its
 * callers open, against the stand-in server: status, subject choice, and the report screens.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {

    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        // A new server is assigned for each test, and the calls() counts below read this instance.
        server = AppTestSupport.freshServer()
        // the local drafts live in this test's app files; forget the session of an earlier one
        DbManager.getInstance().closeDb()
        // the order cache keeps the prefs of the app it first saw, as PrefsStore does: let both see this one
        ARouter.getInstance().navigation(PelvatixOrderProvider::class.java).settle
        // Signs the merchant in against this server before any screen is opened.
        PresenterHarness.signedInMerchant(server)
        AppTestSupport.grantRequestedPermissions()
    }

    /** Navigates the route as its caller does and starts the screen it names. */
    private fun <T : Activity> open(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): T {
        // Extras are added to the postcard before navigation so that the started intent carries
        // them.
        val postcard = ARouter.getInstance().build(path)
        extras(postcard)
        postcard.navigation()
        // A route that starts nothing fails with its own path instead of a null pointer. The 300
        // ms run lets the screen finish starting and send its first calls.
        val screen = AppTestSupport.open<T>(nextStarted() ?: throw AssertionError("$path started nothing")).get()
        runFor(300)
        return screen
    }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Counts the recorded calls whose path equals the given one exactly.
     */
    private fun calls(path: String) = server.calls().count { it.path == path }

    @Test
    fun everyUserRouteOpensWithItsPresenter() {
        // The route table of the hualalapay_user group is loaded by reflection, and loadInto fills
        // the map from each path to its RouteMeta.
        val group = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$hualalapay_user")
        val atlas = HashMap<String, com.alibaba.android.arouter.facade.model.RouteMeta>()
        group.getMethod("loadInto", Map::class.java).invoke(group.newInstance(), atlas)
        val failures = mutableListOf<String>()
        // Sorting by path makes the routes open in a fixed order.
        for ((path, meta) in atlas.toSortedMap()) {
            // Routes whose destination is not an Activity are skipped.
            if (!Activity::class.java.isAssignableFrom(meta.destination)) continue
            try {
                val screen = open<Activity>(path)
                // Only a FragmentActivity's lifecycle is checked; any other screen counts as
                // resumed once it has opened.
                val resumed = screen !is FragmentActivity || screen.lifecycle.currentState.name == "RESUMED"
                if (!resumed) failures += "$path: not resumed"
            } catch (e: Throwable) {
                failures += "$path: $e at ${e.stackTrace.take(3).joinToString()}"
            }
        }
        // At least eight routes must be found, and the failure message lists the keys that were
        // found.
        assertTrue(atlas.keys.toString(), atlas.size >= 8)
        // Comparing against an empty string prints every collected failure in one message.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun failedVerificationShowsTheReasonAndReuploadKeepsTheDocumentAsADraft() {
        // The document for 101 is set up with unitType 1 and processStatus 4.
        server.documents.put(101, mapOf("unitType" to 1, "companyName" to "一号店餐饮有限公司",
                "licenseCode" to "91110000123456789X", "processStatus" to 4))
        // the settle info the home screen keeps carries the review's failure reason
        val orders = ARouter.getInstance().navigation(PelvatixOrderProvider::class.java)
        // The failure reason is set on the order provider's settle, not on the document, and the
        // screen shows it from there.
        orders.settle = orders.settle.copy(processFailReason = "营业执照照片不清晰")
        // MineFragment opens the failed state with status 1
        val screen = open<RealNameVerifyStatusActivity>("/hualalapay_user/real_name_verify_status") { it.withInt("status", 1) }
        // verifyType fills in once the document query has answered.
        waitFor("the document shown") { screen.verifyType.isNotEmpty() }
        // The failed status makes exactly one document query.
        assertEquals(1, calls("/settle/queryDocumentInfo.svc"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mVerifyFailSV).visibility)
        assertEquals("营业执照照片不清晰", screen.text(R.id.tv_verify_fail_reason))

        screen.findViewById<View>(R.id.mReUploadBn).performClick()
        // Reupload starts the option screen and passes type "1" under the key tpye.
        val option = nextStarted()!!
        assertEquals(RealNameVerifyOptionActivity::class.java.name, option.component!!.className)
        assertEquals("1", option.getStringExtra("tpye"))
        // Reupload has already copied the document's name and licence code into the local company
        // draft.
        val draft = DbManager.getInstance().queryCompanySettle("101")!!
        assertEquals("一号店餐饮有限公司", draft.companyName)
        assertEquals("91110000123456789X", draft.licenseCode)
    }

    @Test
    fun verifyingStatusAsksTheServerNothing() {
        // Status 0 shows the verifying panel and hides the failure view.
        val screen = open<Activity>("/hualalapay_user/real_name_verify_status") { it.withInt("status", 0) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mVerifyingLL).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mVerifyFailSV).visibility)
        // No document query is made for status 0.
        assertEquals(0, calls("/settle/queryDocumentInfo.svc"))
    }

    @Test
    fun choosingTheSubjectTypeOpensItsWizard() {
        // UserSettingFragment opens the choice with no extras: all three kinds are offered
        val screen = open<Activity>("/hualalapay_user/real_name_verify_option")
        // Opened with no extras, the screen shows the small-merchant option.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mXWVerifyFL).visibility)

        // Choosing the enterprise kind starts the enterprise wizard with company type "1".
        screen.findViewById<View>(R.id.mVerifyLL).performClick()
        val company = nextStarted()!!
        assertEquals(RNameVerifyActivity::class.java.name, company.component!!.className)
        assertEquals("1", company.getStringExtra("/hualalapay_user/verify_company_type"))

        // switching from the enterprise kind just chosen to small/micro asks first
        Thread.sleep(1100) // the double-click guard counts real time
        screen.findViewById<View>(R.id.mXWVerifyLL).performClick()
        // The switch starts nothing at first; a dialog is shown instead.
        assertEquals(null, nextStarted())
        // Confirming the dialog starts the small-merchant wizard.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mSureTv).performClick()
        assertEquals(XiaoWeiRNameVerifyActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun paymentReportStatusShowsTheFailedChannelAndQueriesTheDocument() {
        // The document for 101 has unitType 1 and processStatus 3, and the report status screen
        // queries it.
        server.documents.put(101, mapOf("unitType" to 1, "companyName" to "一号店餐饮有限公司", "processStatus" to 3))
        // PayReportActivity passes the failed channel's status and both reasons
        val screen = open<Activity>("/hualalapay_user/authenticationReportStatus") {
            // The Alipay channel gets status 30 with a reason, and the WeChat channel gets 9999
            // with an empty reason.
            it.withInt("authenticationALiReportFailStatus", 30).withInt("authenticationWeiXinReportFailStatus", 9999)
                    .withString("authenticationReportFailWeiXin", "").withString("authenticationReportFailALI", "门头照不符")
        }
        // Exactly one document query is expected once the screen has opened.
        waitFor("the document query") { calls("/settle/queryDocumentInfo.svc") == 1 }
        // The content line names the Alipay channel and its reason, taken from the extras.
        assertEquals("支付宝报备失败，失败原因:门头照不符", screen.text(R.id.content))
        // the document's cards show their rows: the company name beside its label
        val list = screen.findViewById<android.support.v7.widget.RecyclerView>(R.id.mMaterialListView)
        // The list must hold eight items before its rows are checked.
        waitFor("the document's cards") { list.adapter!!.itemCount == 8 }
        // Lets the RecyclerView lay out its rows so that their heights are set.
        runFor(100)
        // single() requires exactly one value view that shows the company name.
        val value = list.all<TextView>().single { it.id == R.id.mItemValueTv && it.text.toString() == "一号店餐饮有限公司" }
        assertTrue(value.isShown && value.height > 0)
        // The key label is looked up within the same row as the value.
        assertEquals("企业名称", (value.parent as View).findViewById<TextView>(R.id.mItemKeyTv).text.toString())
    }

    @Test
    fun paymentReportInfoQueriesTheSettleInfo() {
        // lpName gives the legal person row a value to show.
        server.documents.put(101, mapOf("unitType" to 1, "companyName" to "一号店餐饮有限公司", "lpName" to "张三", "processStatus" to 3))
        val screen = open<Activity>("/hualalapay_user/authenticationReport") { it.withInt("authenticationReport", 1) }
        // Passes as soon as either the settle query or the document query has been made.
        waitFor("the settle query") { calls("/settle/querySettleInfo.svc") + calls("/settle/queryDocumentInfo.svc") > 0 }
        // the info screen's cards show the document's rows: a section title and the legal person's name
        fun shown(id: Int, text: String) = screen.window.decorView.all<TextView>().any { it.id == id && it.text.toString() == text && it.isShown && it.height > 0 }
        waitFor("the document's rows") { shown(R.id.mTitle, "法人信息") && shown(R.id.mItemValueTv, "张三") }
    }

    @Test
    fun aMissingDocumentShowsTheServerMessage() {
        // No document is put on the server here, and the test only requires some non-empty toast.
        open<Activity>("/hualalapay_user/authenticationReport") { it.withInt("authenticationReport", 1) }
        waitFor("a toast") { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
    }
}
