/*
 * Drives the withdraw screen and its follow-on screens through ARouter against a fresh
 * MerchantServer, whose settle unit for shop 101 each test seeds with balances, cards, a fee rule
 * or a notice. setUp signs in, keeps the session token and saves a settle record in PrefsStore.
 * calls() keeps only requests carrying that token, because requests from earlier tests can still
 * arrive. openWithdraw waits for the settle-info and notice loads before a test types an amount.
 * Each test then compares the screens with the requests the server got and the balances it now
 * holds.
 */
package com.pelvatix.order

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.ui.activity.TransferRecordListActivity
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.widgets.WithdrawDialog
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.all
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Withdrawals (area E): the withdraw screen as the receipt account opens it (choose card, balance,
 * tips, notice, fee, confirm), its result, the notice detail, and the withdraw history with its
 * detail, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawJobsTest {

    private lateinit var server: MerchantServer
    private lateinit var token: String

    /** What the server got from this test's session (calls of earlier tests may still land). */
    private fun calls(path: String) = server.calls(path).filter { it.token() == token }

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        token = PresenterHarness.signedInMerchant(server)
        // The saved JSON holds process status "3", group 11 and the settle unit ID taken from the
        // server's unit for shop 101.
        PrefsStore.saveString("settle", "{\"processStatus\":\"3\",\"settleUnitID\":${server.settle.of(101).settleUnitID},\"groupID\":11}")
    }

    /** Opens a route as its caller does and gives the screen it started. */
    private fun route(path: String, build: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): Activity {
        // Drains an intent left over from earlier, so started() sees only the screen this
        // navigation opens.
        nextStarted()
        val postcard = ARouter.getInstance().build(path)
        build(postcard)
        postcard.navigation()
        return started()
    }

    /**
     * runFor(300) lets the new screen's first loads run before it is handed back.
     */
    private fun started(): Activity = AppTestSupport.open<Activity>(nextStarted()!!).get().also { runFor(300) }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun texts(v: View): List<String> = v.all<TextView>().map { it.text.toString() }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The withdraw screen, opened from the receipt account's button, with its loads done. */
    private fun openWithdraw(): Activity {
        val screen = route("/hualalapay_order/put_forward")
        waitFor("the settle info") { calls("/settle/querySettleInfo.svc").isNotEmpty() }
        waitFor("the notice") { calls("/settle/getWithdrawNotice.svc").isNotEmpty() }
        AppTestSupport.settle()
        return screen
    }

    /**
     * The amount is set first because the button checks it when pressed.
     */
    private fun Activity.withdraw(amount: String) {
        findViewById<EditText>(R.id.mPutForwardAmountEt).setText(amount)
        findViewById<View>(R.id.mPutForwardBn).performClick()
    }

    @Test
    fun withdrawToTheMasterCardConfirmsTheFeeAndShowsTheResult() {
        // Of the two cards, the screen selects the first one added, as the bank name and last four
        // digits below show.
        server.settle.of(101).balance("T1", "500").feeRule("2", "0.01", "2")
                .addCard("6222021234567890", "招商银行", "308", "张三", "1")
                .addCard("6217000011112222", "建设银行", "105", "张三", "1")
        server.settle.of(101).notice.apply { title = "到账说明"; noticeMessage = "次日到账"; festivalAbstracts = "节假日顺延" }
        val screen = openWithdraw()
        // With a T1 balance present, only T1 is asked for; the next test shows D0 asked after T1.
        assertEquals("T1", calls("/settle/getWithdrawBalance.svc").single().str("settleType"))
        assertEquals(1, calls("/settle/getWithdrawTips.svc").size)
        assertEquals("招商银行", screen.text(R.id.mBankName))
        // mBankInfo shows only the last four digits of the card number.
        assertEquals("7890", screen.text(R.id.mBankInfo))
        assertTrue(screen.text(R.id.mPutForwardAmountTv), screen.text(R.id.mPutForwardAmountTv).contains("500.00"))
        // mNoticeTv shows the notice's festivalAbstracts, not its noticeMessage.
        assertEquals("节假日顺延", screen.text(R.id.mNoticeTv))

        // all of it, then 100 of it
        screen.findViewById<View>(R.id.mAllPutForwardAmountTv).performClick()
        // The all-amount link fills the box with the balance to two decimals.
        assertEquals("500.00", screen.text(R.id.mPutForwardAmountEt))
        screen.findViewById<EditText>(R.id.mRemark).setText("周结")
        screen.withdraw("100")
        waitFor("the fee") { calls("/settle/withDrawFee.svc").isNotEmpty() }
        AppTestSupport.settle()
        val fee = calls("/settle/withDrawFee.svc").single()
        // The fee request carries the amount as typed, type "2", and the selected card's number,
        // bank, bank ID and account type.
        assertEquals(listOf("100", "2", "6222021234567890", "招商银行", "308", "1"),
                listOf("volume", "type", "accountNo", "bankName", "bankId", "accountType").map { fee.str(it) })
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<WithdrawDialog>().last()
        assertTrue(dialog.isShowing)
        assertEquals("¥2.00", dialog.findViewById<TextView>(R.id.mFeeMoney).text.toString())
        // A fee of 2.00 on 100 leaves 98.00 to reach the account.
        assertEquals("98.00", dialog.findViewById<TextView>(R.id.mToAccountMoney).text.toString())
        dialog.findViewById<View>(R.id.mPutForwardBn).performClick()

        waitFor("the withdrawal") { calls("/settle/withdrawMoney.svc").isNotEmpty() }
        val call = calls("/settle/withdrawMoney.svc").single()
        // This path sends transType "203" and passes the remark typed earlier through unchanged.
        assertEquals(listOf("100", "203", "周结"), listOf(call.str("volume"), call.str("transType"), call.str("remark")))
        waitFor("the result") { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The server's T1 balance drops from 500 to 400.00 once the 100 is withdrawn.
        assertEquals("400.00", server.settle.of(101).balance("T1"))
        assertTrue(screen.isFinishing)

        val result = started()
        assertEquals("提现请求提交成功", result.text(R.id.mResultTv))
        assertEquals("¥100", result.text(R.id.mPayMoneyValueTv))
        assertEquals("招商银行", result.text(R.id.mReciprocalAccountValueTv))
        // The result masks the card number down to its first and last four digits.
        assertEquals("6222 **** **** 7890", result.text(R.id.mReciprocalAccountIDValueTv))
        assertEquals("次日到账", result.text(R.id.mNoticeTv))
        assertEquals("到账说明", result.text(R.id.mNoticeTitleTv))
        // the header's 完成 closes the result
        result.findViewById<View>(R.id.mRightTv).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun withNothingDueTodayTheQuickBalanceIsWithdrawnWithoutAFeeDialog() {
        server.settle.of(101).balance("D0", "80").addCard("6222021234567890", "招商银行", "308", "张三", "1")
        val screen = openWithdraw()
        // With nothing due on T1, the screen asks for T1 and then D0 and shows mMarkedWords.
        assertEquals(listOf("T1", "D0"), calls("/settle/getWithdrawBalance.svc").map { it.str("settleType") })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mMarkedWords).visibility)
        screen.withdraw("80")
        waitFor("the withdrawal") { calls("/settle/withdrawMoney.svc").isNotEmpty() }
        // The fee is queried with type "1", no dialog is shown, and the withdrawal goes out with
        // transType "206".
        assertEquals("1", calls("/settle/withDrawFee.svc").single().str("type"))
        assertEquals("206", calls("/settle/withdrawMoney.svc").single().str("transType"))
        waitFor("the result") { screen.isFinishing }
        assertEquals("0.00", server.settle.of(101).balance("D0"))
        // The result screen gets a TransferPayResult extra whose payStatus is SUCCESS.
        assertEquals("SUCCESS", (nextStarted()!!.getSerializableExtra("pay_result_fortune_info") as TransferPayResult).payStatus)
    }

    @Test
    fun refusalsOfTheAmountTheBalanceAndAMissingCard() {
        server.settle.of(101).balance("T1", "50").addCard("6222021234567890", "招商银行", "308", "张三", "1")
        val screen = openWithdraw()
        // An empty amount and 0 are refused locally, so no fee request is sent.
        screen.withdraw("")
        assertEquals("请输入提现金额", toast())
        screen.withdraw("0")
        assertEquals("金额不能小于等于0", toast())
        assertTrue(calls("/settle/withDrawFee.svc").isEmpty())

        // more than the balance: the server refuses, the screen says so and reloads the settle info
        screen.withdraw("60")
        waitFor("the refusal") { toast() == "账户可提现余额不足" }
        assertEquals("60", calls("/settle/withdrawMoney.svc").single().str("volume"))
        assertEquals("50.00", server.settle.of(101).balance("T1"))
        waitFor("the reload") { calls("/settle/querySettleInfo.svc").size == 2 }

        // any other refusal opens the failed result with the server's message
        server.auth.account("13800000001").payPassword = "123456"
        screen.withdraw("10")
        waitFor("the failed result") { screen.isFinishing }
        val failed = started()
        assertEquals("提现请求提交失败", failed.text(R.id.mResultTv))
        assertEquals("支付密码错误", failed.text(R.id.mReasonValueTv))

        // no card to withdraw to: the screen says so and closes
        AppTestSupport.freshServer()
        // A new sign-in gives a new token, so calls() counts only this session's requests.
        token = PresenterHarness.signedInMerchant(server)
        val empty = route("/hualalapay_order/put_forward")
        waitFor("the card list") { calls("/settle/querySettleBankList.svc").isNotEmpty() }
        AppTestSupport.settle()
        assertEquals("银行卡信息异常", toast())
        // The screen closes itself some time after the card-error toast; runFor(600) covers that
        // time.
        runFor(600)
        assertTrue(empty.isFinishing)
    }

    @Test
    fun theNoticeOpensItsDetail() {
        server.settle.of(101).addCard("6222021234567890", "招商银行", "308", "张三", "1")
        server.settle.of(101).notice.apply { festivalAbstracts = "春节提现顺延"; festivalTitle = "春节安排"; festivalContent = "2月1日起暂停提现" }
        val screen = openWithdraw()
        // Drains the queue so started() returns the notice detail.
        nextStarted()
        screen.findViewById<View>(R.id.mNoticeTv).performClick()
        val detail = started()
        waitFor("the notice card") { texts(detail.window.decorView).contains("春节安排") }
        // The detail shows festivalContent with two full-width spaces in front.
        assertTrue(texts(detail.window.decorView).contains("　　2月1日起暂停提现"))
        // The detail screen fetches the notice again, so two requests in all.
        assertEquals(2, calls("/settle/getWithdrawNotice.svc").size)
    }

    @Test
    fun theHistoryListsTheWithdrawalsAndOpensOne() {
        val unit = server.settle.of(101).balance("T1", "300").addCard("6222021234567890", "招商银行", "308", "张三", "1")
        unit.withdraw("120.5", "20261201100000")
        unit.withdraw("30", "20261205100000")
        val screen = openWithdraw()
        screen.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        val list = started() as TransferRecordListActivity
        assertTrue(texts(list.findViewById(R.id.mHeaderBar)).contains("提现记录"))
        waitFor("the history") { list.adapter!!.count == 2 }
        val asked = calls("/settle/getWithdrawTransferList.svc").single()
        // The history is asked for with transType "1" and page "1".
        assertEquals(listOf("1", "1"), listOf(asked.str("transType"), asked.str("pageNo")))

        val rows = list.findViewById<ListView>(R.id.mListView)
        // Position 1 with id 1; the detail intent then carries type "1".
        rows.performItemClick(rows, 1, 1)
        val intent = nextStarted()!!
        assertEquals("1", intent.getStringExtra("transfer_history_detail_info_type"))
        val detail = AppTestSupport.open<Activity>(intent).get()
        runFor(300)
        val shown = texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("转账详情", "提现账户", "招商银行")))
    }
}
