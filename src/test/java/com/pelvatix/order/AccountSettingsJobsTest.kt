/*
 * Covers the account and app settings screens under Robolectric, each test starting from a fresh
 * MerchantServer with a signed-in merchant whose loginSubject is "4". A test opens a screen by its
 * ARouter path and drives it by typing into and clicking views. It then checks the latest toast,
 * the next started activity, and the requests and state the server recorded. Verification codes
 * are read back through server.auth.lastCode, so a flow can send a wrong code first and then the
 * right one. Toasts that follow a server answer are awaited with waitFor. Refusals the screen
 * makes before any request are asserted at once.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.ui.activity.BaseWebViewWithTitleActivity
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.order.ui.activity.LoginActivity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Account and app settings (area M): account info, rebinding the phone, password reset, feedback, settings, about. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The signed-in account's phone number. The account screen is expected to show it, and codes
     * sent to it are read back from the server.
     */
    private val mobile = "13800000001"

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        PresenterHarness.signedInMerchant(server)
        // Written after signedInMerchant, so every screen here reads loginSubject "4".
        PrefsStore.saveString("loginSubject", "4")
    }

    private fun <T : Activity> route(path: String): T {
        // Clears any pending start, so the nextStarted below returns the intent this navigation
        // started.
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
     * Polls until the latest toast equals the given text, for answers that arrive asynchronously.
     */
    private fun toastSays(what: String) = waitFor("toast $what") { toast() == what }

    /** The account screen as the "me" page opens it, with its detail loaded. */
    private fun accountManager(): Activity {
        val screen = route<Activity>("/hualalapay_order/account_manager")
        // The phone number appears only after the account detail request has answered, so it works
        // as the signal that loading is done.
        waitFor("the account") { screen.text(R.id.mAccountTv) == mobile }
        return screen
    }

    @Test
    fun accountInfoAndResettingTheCashierPassword() {
        val screen = accountManager()
        assertEquals("101", screen.text(R.id.mStoreIdTv))
        assertEquals("001", screen.text(R.id.mYunDianAccountTv))
        // The cashier password reset row is visible with this session.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mResetPasswordRL).visibility)

        screen.click(R.id.mResetPassword)
        val reset = next<Activity>()
        // The reset screen fills in the account's phone and disables the field.
        assertEquals(mobile, reset.text(R.id.mPhoneNumberEt))
        assertFalse(reset.findViewById<View>(R.id.mPhoneNumberEt).isEnabled)
        reset.click(R.id.mGetVerifyCodeVb)
        toastSays("获取验证码成功")
        // Exactly one code request was made, and it carries shop 101.
        assertEquals("101", server.calls("/cloudShop/resetSms.svc").single().str("shopID"))

        // a wrong code: the server's refusal is shown
        reset.type(R.id.mGetVerifyCodeEt, "000000")
        reset.type(R.id.mPasswordEt, "654321")
        reset.click(R.id.mNextStepBtn)
        // The wait ends only after the reset request has been made and the toast has changed from
        // the code message, which means the server's refusal was shown.
        waitFor("the refusal") { server.calls("/cloudShop/resetPassword.svc").isNotEmpty() && toast() != "获取验证码成功" }
        assertFalse(reset.isFinishing)

        // The code the server last sent to this phone, so this attempt succeeds.
        reset.type(R.id.mGetVerifyCodeEt, server.auth.lastCode(mobile))
        reset.click(R.id.mNextStepBtn)
        waitFor("the reset") { reset.isFinishing }
        assertEquals("重置成功", toast())
        // The new password is stored on shop 101's record, and the request names employee "001".
        assertEquals("654321", server.shops.get(101).shopEmpPWD)
        assertEquals("001", server.calls("/cloudShop/resetPassword.svc").last().str("shopEmpNo"))

        // empty fields are refused before any call
        val again = route<Activity>("/hualalapay_order/reset_password")
        again.type(R.id.mPhoneNumberEt, "138")
        // A three-digit phone is refused on the screen itself, so the toast is asserted without
        // waiting.
        again.click(R.id.mNextStepBtn)
        assertEquals("手机号格式不正确", toast())
    }

    @Test
    fun rebindingThePhoneVerifiesTheOldOneThenSignsOut() {
        val screen = accountManager()
        screen.click(R.id.mRebindMobile)
        val first = next<Activity>()
        assertEquals(mobile, first.text(R.id.mBindPhoneET))
        assertEquals("换绑手机号码", first.text(R.id.mBindPhoneTv))
        first.click(R.id.mGetVerifyCodeVb)
        toastSays("发送成功")
        first.type(R.id.mGetVerifyCodeEt, "000000")
        first.click(R.id.mNextStepBn)
        // The wrong code has to reach the validation request and get a toast other than the send
        // message. The first step then stays open.
        waitFor("the refusal") { server.calls("/account/rebindValidate.svc").isNotEmpty() && toast() != "发送成功" }
        assertFalse(first.isFinishing)
        first.type(R.id.mGetVerifyCodeEt, server.auth.lastCode(mobile))
        first.click(R.id.mNextStepBn)
        // The first step finishes only after the old phone is validated, and it starts the second
        // step.
        waitFor("step two") { first.isFinishing }

        val second = next<Activity>()
        assertEquals("新绑定手机号码", second.text(R.id.mBindPhoneTv))
        second.type(R.id.mBindPhoneET, "13900000002")
        second.click(R.id.mGetVerifyCodeVb)
        toastSays("发送成功")
        second.type(R.id.mGetVerifyCodeEt, server.auth.lastCode("13900000002"))
        second.click(R.id.mNextStepBn)
        // A successful rebind clears the access token to an empty string and then starts
        // LoginActivity.
        waitFor("signed out") { PrefsStore.getString("accessToken").isEmpty() }
        assertEquals("13900000002", server.calls("/account/rebind.svc").single().str("mobile"))
        // The server now has an account for the new number.
        assertTrue(server.auth.account("13900000002") != null)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun feedbackIsSentWithVersionAndBrand() {
        val screen = route<Activity>("/hualalapay_order/feedback")
        // Empty feedback is refused with a toast before any request is made.
        screen.click(R.id.mFeedbackBn)
        assertEquals("请输入反馈意见", toast())
        screen.type(R.id.mFeedbackContentEt, "打印太慢")
        screen.click(R.id.mFeedbackBn)
        waitFor("sent") { screen.isFinishing }
        assertEquals("提交反馈内容成功", toast())
        val sent = server.accounts.feedback().single()
        // The feedback stored on the server carries the account's phone, the text and app version
        // "1.0".
        assertEquals(listOf(mobile, "打印太慢", "1.0"), listOf(sent.mobile, sent.content, sent.appVersion))
    }

    @Test
    fun settingsClearTheCacheCheckTheVersionAndOpenAbout() {
        val app = RuntimeEnvironment.getApplication()
        // 2048 bytes in the cache directory are shown as "2.00KB".
        File(app.cacheDir, "img.bin").writeBytes(ByteArray(2048))
        val screen = route<Activity>("/hualalapay_order/account_set")
        assertEquals("2.00KB", screen.text(R.id.mSize))
        screen.click(R.id.mCleanCache)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(100)
        assertEquals("0B", screen.text(R.id.mSize))
        assertEquals("清除缓存完成", toast())
        assertFalse(File(app.cacheDir, "img.bin").exists())

        // no newer release: told so
        screen.click(R.id.mVersionUpdateRL)
        // Waits for the toast to change from the cache message, which means the version check has
        // answered.
        waitFor("the answer") { toast() != "清除缓存完成" }
        assertEquals(app.getString(R.string.tv_version_message), toast())
        // Publishes version 1.1, newer than the app's 1.0. The next check therefore starts the
        // update dialog activity instead of toasting.
        server.versions.publish("1.1", false, "修复问题", ByteArray(1))
        screen.click(R.id.mVersionUpdateRL)
        // peekNextStartedActivity looks without taking, so nextStarted below still receives the
        // dialog's intent.
        waitFor("the update dialog") { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        val dialog = nextStarted()!!
        assertEquals("AccoutSetActivity", dialog.getStringExtra("checkVersion_from"))
        // The version check sends the app's own version, "1.0".
        assertEquals("1.0", server.calls("/sskf/client/checkVersionUpdate").last().str("versionNo"))

        // about: the contract link asks for the web view with its URL
        screen.click(R.id.mAboutRL)
        val about = next<Activity>()
        runFor(100)
        val list = about.window.decorView.find<ListView>()
        // Each row is built straight from the adapter with getView, and its label is read from
        // mItemKeyTv.
        val labels = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.mItemKeyTv).text.toString()
        }
        assertEquals(listOf("用户协议", "隐私政策", app.getString(R.string.tv_version_number)), labels)
        // Position 0 is the first label in the list checked above.
        list.performItemClick(null, 0, 0)
        val web = nextStarted()!!
        assertEquals(BaseWebViewWithTitleActivity::class.java.name, web.component!!.className)
        // The web view is asked to open the contract URL that UrlConfig supplies.
        assertEquals(UrlConfig.accessor.getServiceContractUrl(), web.getStringExtra("url"))
    }
}
