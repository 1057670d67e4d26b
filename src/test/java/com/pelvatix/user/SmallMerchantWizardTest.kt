/*
 * Walks the small-merchant wizard page by page on one screen, which setUp opens for an unverified
 * merchant. setUp also prints ID card fields for two photo sizes: 330x210 for the front and
 * 331x210 for the back. It registers the card prefix 622202 with its bank, so the photos and card
 * numbers used later decide what the server returns. scanCard answers the scanner's request by
 * hand. passIdCardPage must run first, because the bank card page shows the legal person's name
 * that the ID card page fills in. The test checks calls, toasts, pager position and the DbManager
 * draft after each page.
 */
package com.pelvatix.user

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.db.DbManager
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The small/micro merchant wizard (小微实名认证), opened as the subject choice opens it: the ID card
 * page read by OCR, the bank card page looked up by the scanned number, the merchant page with its
 * area picker; with what the bank card and merchant pages refuse on the way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallMerchantWizardTest {

    /**
     * Both server and screen are set in setUp and shared by every helper below.
     */
    private lateinit var server: MerchantServer
    private lateinit var screen: Activity

    @Before
    fun setUp() {
        server = unverifiedMerchant()
        server.documents.print(330, 210, mapOf("name" to "李小微", "num" to "110101199001011234"))
        server.documents.print(331, 210, mapOf("start_date" to "20150101", "end_date" to "20350101"))
        server.settle.addBankBin("622202", "ICBC", "102100099996", "中国工商银行")
        // The route is opened with no company type, as the subject choice opens this wizard.
        ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name").navigation()
        screen = AppTestSupport.open<Activity>(nextStarted()!!).get()
        runFor(500)
    }

    private fun pager() = screen.findViewById<ViewPager>(R.id.mXWTradingFlowTypeVp)

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun type(id: Int, value: String) = screen.findViewById<TextView>(id).setText(value)

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    private fun pickPhoto(frame: Int, width: Int, height: Int) = pickPhoto(screen, frame, width, height)

    /** The card number the bank card scanner reads, handed back as the scanner screen does. */
    private fun scanCard(number: String) {
        click(R.id.mXWScanIv)
        val scan = shadowOf(screen).nextStartedActivityForResult
        // Checks that the tap launched the bank card scanner screen before a result is handed back
        // for it.
        assertEquals("com.wintone.smartvision_bankCard.ScanCamera", scan.intent.component!!.className)
        // The result is delivered against the request's own intent, with result code 200, and the
        // number goes under BankNo.
        shadowOf(screen).receiveResult(scan.intent, 200, Intent().putExtra("BankNo", number))
        runFor(500)
    }

    /** Page 1: both sides of the ID card photographed, read and uploaded; then Next. */
    private fun passIdCardPage() {
        // The 330x210 size matches the front-side fields printed in setUp.
        pickPhoto(R.id.mXWPictureOneFl, 330, 210)
        // the upload's answer goes to the side picked last: let it come before the other side is picked
        waitFor("the front read and kept") { text(R.id.xw_ed_legal_person).isNotEmpty() && server.uploads.urls().size == 1 }
        pickPhoto(R.id.mXWPictureTwoFl, 331, 210)
        // By now there are two uploads, front then back; the test later destructures them in that
        // order.
        waitFor("the back read and kept") { text(R.id.xw_ed_credentials_period_end).isNotEmpty() && server.uploads.urls().size == 2 }
        runFor(500)
        click(R.id.mXWRealNameNextBn)
        // Next reaches page 1 only after both sides are read and uploaded.
        assertEquals(1, pager().currentItem)
    }

    @Test
    fun idCardAndBankCardAreReadAndKeptTheirPagesRefuseWhatIsMissingAndTheMerchantPageStopsOnTheEmailCheck() {
        passIdCardPage()
        assertEquals("110101199001011234", text(R.id.xw_ed_credentials_number))
        assertEquals("20150101", text(R.id.xw_ed_credentials_period_start))
        val ocr = server.calls().filter { it.path.endsWith("ocrIDCard.svc") }
        // The OCR calls send the face side first, then the back, in the order the photos were
        // picked.
        assertEquals(listOf("face", "back"), ocr.map { it.body.get("side").asString })

        // page 2: the account is the legal person's own, the bank comes from the scanned number
        runFor(500)
        assertEquals("李小微", text(R.id.xw_ed_open_account_name))
        // The bank page names the legal person read from the ID card front.
        assertEquals("只能绑定李小微本人的银行卡", text(R.id.mXWStateTv))
        // 9999001234567890 does not start with the registered 622202, so the bank lookup finds no
        // bank.
        scanCard("9999001234567890")
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "未查询到该卡的开户银行" }
        click(R.id.mBindInfoNextBn)
        // With no bank found, Next refuses because the bank field is empty.
        assertEquals(screen.getString(R.string.tv_account_bank_must_be_not_null), ShadowToast.getTextOfLatestToast())
        // This number starts with 622202, so the lookup returns 中国工商银行 with code ICBC and number
        // 102100099996.
        scanCard("6222021234567890")
        waitFor("the bank of the card") { text(R.id.mXWOpenAccountBank) == "中国工商银行" }
        // The last bank lookup sends the scanned number as bankAccount.
        assertEquals("6222021234567890", server.calls().last { it.path == "/settle/queryBankInfo.svc" }.body.get("bankAccount").asString)
        click(R.id.mBindInfoNextBn)
        // Once a bank is set, the next refusal is the missing card photo, and the pager stays on
        // page 1.
        assertEquals("银行卡正面照片不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(1, pager().currentItem)
        pickPhoto(R.id.mBankCardPictureFl, 332, 210)
        // Next is clicked on every poll until the card photo's upload has answered and the pager
        // reaches page 2.
        waitFor("the bank card photo kept") {
            click(R.id.mBindInfoNextBn)
            pager().currentItem == 2
        }
        // Destructuring needs at least three upload URLs, and they come front, back, then card,
        // the order the photos were picked.
        val (front, back, card) = server.uploads.urls()
        // The draft is read after leaving page 2, so it holds the fields of the first two pages.
        val draft = DbManager.getInstance().queryVerifiedTable("101")!!
        assertEquals(listOf("0", "0", "李小微", "110101199001011234", "20150101", "20350101", front, back),
                listOf(draft.legalPersonSource, draft.lpCardType, draft.lpName, draft.lpIDCardNo,
                        draft.lpIDCardPeriodBeginDate, draft.lpIDCardPeriod, draft.imgLPIDCardFront, draft.imgLPIDCardBack))
        // The card photo's URL is kept inside businessData as bankCardPic=<url>, not in a field of
        // its own.
        assertEquals(listOf("李小微", "6222021234567890", "中国工商银行", "ICBC", "102100099996", "bankCardPic=$card"),
                listOf(draft.receiverName, draft.bankAccount, draft.bankName, draft.bankCode, draft.bankNo, draft.businessData))

        // page 3: the store's area picked level by level from the server's areas
        runFor(500)
        // The areas are added before the picker opens. Each area is keyed under its parent's id
        // with a level, starting from ZP1.
        server.shops.addArea("ZP1", 2, "110000", "北京市")
        server.shops.addArea("110000", 3, "110100", "市辖区")
        server.shops.addArea("110100", 4, "110105", "朝阳区")
        type(R.id.ed_xw_name, "李小微餐饮店")
        type(R.id.ed_xw_short_name, "小微餐饮")
        click(R.id.xw_ed_store_address)
        // Each dialog lists the children of the area picked last. Tapping item 0 picks the only
        // child, and its id becomes the next parent: ZP1 gives 110000, 110000 gives 110100, and
        // 110100 gives 110105.
        for (level in 1..3) {
            waitFor("area level $level") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listview)
            list.performItemClick(list, 0, 0)
            runFor(500)
        }
        assertEquals(listOf("ZP1", "110000", "110100"),
                server.calls().filter { it.path == "/settle/queryArea.svc" }.map { it.body.get("areaParentId").asString })
        // The field shows the three picked names joined with no separator.
        assertEquals("北京市市辖区朝阳区", text(R.id.xw_ed_store_address))
        type(R.id.xw_ed_detail_place, "建国路1号")
        type(R.id.xw_ed_contact_name, "李小微")
        // This number has ten digits, one short of eleven, so the phone format check refuses it.
        type(R.id.xw_ed_tv_contact_phone, "1380000000")
        type(R.id.xw_ed_email, "owner@shop.example")
        type(R.id.xw_ed_contact_id_card_no, "110101199001011234")
        click(R.id.mXWPiecesInfoNextBn)
        assertEquals("业务联系手机号格式不正确", ShadowToast.getTextOfLatestToast())
        // With eleven digits the phone check passes, so the e-mail check is reached next.
        type(R.id.xw_ed_tv_contact_phone, "13800000001")
        click(R.id.mXWPiecesInfoNextBn)
        // the e-mail pattern is a hidden literal (CommonUtils.isMatchingEmpty): no address passes it
        assertEquals(screen.getString(R.string.tv_contacts_email_format), ShadowToast.getTextOfLatestToast())
        // The e-mail refusal keeps the wizard on page 2.
        assertEquals(2, pager().currentItem)
    }
}
