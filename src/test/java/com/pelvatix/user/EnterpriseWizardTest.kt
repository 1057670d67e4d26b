package com.pelvatix.user

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.db.DbManager
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.user.ui.activity.RNameVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The enterprise verification wizard, opened as the subject choice opens it, from its first page to
 * the submit; and the refusals of its legal person page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnterpriseWizardTest {

    private lateinit var server: MerchantServer
    private lateinit var screen: Activity
    /**
     * This is a getter, evaluated on each read, so it always searches the screen the latest
     * openWizard created.
     */
    private val pager get() = screen.findViewById<ViewPager>(R.id.mTradingFlowTypeVp)

    @Before
    fun setUp() {
        server = unverifiedMerchant()
        // The setter is called on the class, so its value outlives a single test. Clearing it
        // keeps a session from an earlier test out of this one.
        RNameVerifyActivity.setCachedSession(null)
    }

    /** The wizard, as the subject choice opens it for an enterprise. */
    private fun openWizard() {
        // Under Robolectric the start is only recorded. nextStarted takes the intent back, and
        // open creates and resumes the activity from it.
        ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                .withString("/hualalapay_user/verify_company_type", "1").navigation()
        screen = AppTestSupport.open<Activity>(nextStarted()!!).get()
        // Advances the clock 500 ms and settles, so work the first page posts with a delay up to
        // that has run before views are touched.
        runFor(500)
    }

    private fun pickPhoto(frame: Int, width: Int, height: Int) = pickPhoto(screen, frame, width, height)

    private fun type(id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)
    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Taps the page's Next until the pager shows that page (an upload may still be on its way). */
    private fun next(button: Int, page: Int) = waitFor("page $page, toast ${ShadowToast.getTextOfLatestToast()}") {
        // The click is inside the condition, so it is repeated on every polling round (about 50 ms
        // of looper time each) until the pager moves. The timeout text carries the latest toast,
        // which shows what the page last said.
        screen.findViewById<View>(button).performClick()
        pager.currentItem == page
    }

    /**
     * Only the latest toast is compared, so a toast replaced by another before a polling round is
     * never seen.
     */
    private fun toast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun enterpriseDocumentsGoPageByPageToTheSubmit() {
        // The three documents have sizes that match the photos picked later: 320×200 licence,
        // 330×210 ID front and 340×210 ID back. Their fields are the values the screen and the
        // stored document are checked against.
        server.documents.print(320, 200, mapOf("reg_num" to "91110000123456789X", "name" to "一号店餐饮有限公司",
                "address" to "北京市朝阳区一号路1号", "establish_date" to "20150301", "valid_period" to "20350228",
                "business" to "餐饮服务"))
        server.documents.print(330, 210, mapOf("name" to "李四", "num" to "110101198001011234"))
        server.documents.print(340, 210, mapOf("start_date" to "20200101", "end_date" to "20400101"))
        // Areas are chained by parent code: ZP1 → 11 → 1101 → 110105. Each level has a single
        // child, and the picker loop below takes it as item 0.
        server.shops.addArea("ZP1", 2, "11", "北京市")
        server.shops.addArea("11", 3, "1101", "北京城区")
        server.shops.addArea("1101", 4, "110105", "朝阳区")
        // Two banks are registered, so the search must narrow the list to exactly one.
        server.documents.bank("中国农业银行", "103100000026", "ABC")
        server.documents.bank("中国工商银行", "102100099996", "ICBC")
        openWizard()

        // 企业证件: the licence read, the type chosen
        pickPhoto(R.id.mPictureFl, 320, 200)
        // The licence fields fill only after the OCR call answers, so the wait watches the company
        // name instead of using a fixed delay.
        waitFor("the licence read") { text(R.id.ed_company_name).isNotEmpty() }
        screen.findViewById<View>(R.id.Rl_left_company).performClick()
        // The choice is made in the latest dialog, through its firstBtn.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstBtn).performClick()
        next(R.id.mRealNameNextBn, 1)

        // 法人证件: both sides of the ID card read
        pickPhoto(R.id.mPictureOneFl, 330, 210)
        pickPhoto(R.id.mPictureTwoFl, 340, 210)
        // On a timeout, the message lists the OCR sides sent so far and the latest toast, which
        // tells a missing call from a refused one.
        waitFor("the back read: ${server.calls("/ocrIDCard.svc").map { it.str("side") }} ${ShadowToast.getTextOfLatestToast()}") {
            text(R.id.ed_credentials_period_end).isNotEmpty() }
        assertEquals(listOf("李四", "110101198001011234", "20200101", "20400101"), listOf(R.id.ed_legal_person,
                R.id.ed_credentials_number, R.id.ed_credentials_period_start, R.id.ed_credentials_period_end).map(::text))
        // Two calls in picking order, face first and back second.
        assertEquals(listOf("face", "back"), server.calls("/ocrIDCard.svc").map { it.str("side") })
        type(R.id.ed_legal_person_phone_number, "13900000002")
        next(R.id.mNextBn, 2)

        // 企业信息: the area picked level by level, the contact
        type(R.id.ed_short_name, "一号店")
        screen.findViewById<View>(R.id.ed_store_address).performClick()
        for (name in listOf("北京市", "北京城区", "朝阳区")) {
            var list: ListView? = null
            // Each level opens a new dialog whose list is filled by a server call. Until that list
            // is filled, an empty or older list may be found, so the wait polls the latest dialog
            // until its first item has the expected name.
            waitFor(name) {
                list = ShadowDialog.getLatestDialog()?.findViewById(R.id.listview)
                (list?.adapter?.takeIf { it.count > 0 }?.getItem(0) as AreaModel.Area?)?.areaName == name
            }
            // Picks item 0. runFor(300) then lets the next level's dialog and its call come up.
            list!!.performItemClick(null, 0, 0)
            runFor(300)
        }
        // The three area names are joined with no separator.
        assertEquals("北京市北京城区朝阳区", text(R.id.ed_store_address))
        type(R.id.ed_detail_place, "一号路1号")
        type(R.id.ed_contact_name, "张三")
        type(R.id.ed_tv_contact_phone, "13900000003")
        type(R.id.ed_email, "zs@example.com")
        type(R.id.ed_contact_id_card_no, "110101199001011234")
        next(R.id.mPiecesInfoNextBn, 3)

        // 结算账户: a corporate account in the company's name, the bank searched, the opening licence
        assertEquals("一号店餐饮有限公司", text(R.id.ed_open_account_name))
        type(R.id.mbankAccountEt, "6222000011112222")
        screen.findViewById<View>(R.id.mOpenAccountRl).performClick()
        // The bank search is started for a result. The test builds it from its own intent and
        // hands its result back by hand with receiveResult.
        val search = shadowOf(screen).nextStartedActivityForResult
        val banks = AppTestSupport.open<Activity>(search.intent).get()
        // The wait that follows expects the list narrowed to the one matching bank.
        banks.findViewById<TextView>(R.id.mSearchBankNameTv).apply { setText("工商") }.onEditorAction(3) // IME_ACTION_SEARCH
        waitFor("the bank") { banks.findViewById<ListView>(R.id.listView)?.adapter?.count == 1 }
        banks.findViewById<ListView>(R.id.listView).performItemClick(null, 0, 0)
        // The list is queried twice: first with an empty name when the search screen opens, then
        // with the typed text.
        assertEquals(listOf("", "工商"), server.calls("/settle/queryAllBankParam.svc").map { it.str("bankName") })
        assertTrue(banks.isFinishing)
        shadowOf(screen).receiveResult(search.intent, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
        assertEquals("中国工商银行", text(R.id.mOpenAccountBank))
        pickPhoto(R.id.mOpenAccountLicencePictureFl, 300, 400)
        next(R.id.mmSettleAccountNextBn, 4)

        // 门店信息: door, inside and counter photos; then the submit
        pickPhoto(R.id.mStorePicOneFl, 200, 150)
        pickPhoto(R.id.mStorePicTwoFl, 210, 150)
        pickPhoto(R.id.mStorePicThree, 220, 150)
        next(R.id.mStoreNextBn, 5)

        // Seven uploads in picking order: licence, ID front, ID back, account licence, then door,
        // inside and counter. The expected map indexes urls in that order.
        val urls = server.uploads.urls()
        assertEquals(7, urls.size)
        val doc = server.documents.document(101)!!
        val expected = mapOf("unitType" to 1, "licenseCode" to "91110000123456789X", "companyName" to "一号店餐饮有限公司",
                "companyShortName" to "一号店", "licenseAddress" to "北京市朝阳区一号路1号", "licenseBeginDate" to "20150301",
                "licensePeriod" to "20350228", "licenseProvinceCode" to "11", "licenseCityCode" to "1101",
                "licenseDistrictCode" to "110105", "licenseProvinceName" to "北京市", "licenseCityName" to "北京城区",
                "licenseDistrictName" to "朝阳区", "imgLicense" to urls[0], "busiScope" to "餐饮服务",
                "businessAddress" to "一号路1号", "legalPersonSource" to "0", "lpCardType" to "0", "lpName" to "李四",
                "lpIDCardNo" to "110101198001011234", "imgLPIDCardFront" to urls[1], "imgLPIDCardBack" to urls[2],
                "lpPhone" to "13900000002", "lpIDCardPeriodBeginDate" to "20200101", "lpIDCardPeriod" to "20400101",
                "operatorName" to "张三", "operatorEmail" to "zs@example.com", "operatorMobile" to "13900000003",
                "contactIDCardNo" to "110101199001011234", "receiverType" to "1", "receiverName" to "一号店餐饮有限公司",
                "bankAccount" to "6222000011112222", "bankName" to "中国工商银行", "bankNo" to "102100099996",
                "bankCode" to "ICBC", "imgBankLicense" to urls[3], "imgBusiDoor" to urls[4], "imgBusiEnv" to urls[5],
                "imgBusiCounter" to urls[6], "bankPersonType" to "2", "processStatus" to 2)
        // Only the expected keys are compared. Extra stored fields are ignored, but a missing key
        // fails the test.
        assertEquals(expected, doc.filterKeys { it in expected })

        // 完成: back home
        screen.findViewById<View>(R.id.mbackHomeBn).performClick()
        assertTrue(nextStarted()!!.component!!.className.endsWith("HomeXBActivity"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun legalPersonPageRefusesMissingPhotosUnreadCardsAndAReversedPeriod() {
        // the draft the status page's re-upload leaves: the licence page already filled
        DbManager.getInstance().save(CompanySettleEntity().apply {
            // The draft is under shop 101, the id that query uses at the end. It fills only the
            // licence page, so Next leaves page 0 without any photo being picked.
            shopId = "101"; unitType = "1"; imgLicense = server.baseUrl() + "/files/0/licence.png"
            licenseCode = "91110000123456789X"; companyName = "一号店餐饮有限公司"; licenseAddress = "北京市朝阳区一号路1号"
            licenseBeginDate = "20150301"; licensePeriod = "20350228"; busiScope = "餐饮服务"
        })
        openWizard()
        next(R.id.mRealNameNextBn, 1)

        screen.findViewById<View>(R.id.mNextBn).performClick()
        // The assertion follows the click directly, so this refusal is shown without waiting for
        // any call.
        assertEquals("上传身份证人像面", ShadowToast.getTextOfLatestToast())
        // a photo the OCR cannot read: the server's refusal is shown, the fields stay empty
        pickPhoto(R.id.mPictureOneFl, 350, 220)
        toast("未识别到证件信息")
        assertEquals("", text(R.id.ed_legal_person))
        // The back photo is unprinted too. The fields are typed instead, with the start date after
        // the end date.
        pickPhoto(R.id.mPictureTwoFl, 360, 220)
        type(R.id.ed_legal_person, "李四")
        type(R.id.ed_credentials_number, "110101198001011234")
        type(R.id.ed_credentials_period_start, "20400101")
        type(R.id.ed_credentials_period_end, "20200101")
        type(R.id.ed_legal_person_phone_number, "13900000002")
        screen.findViewById<View>(R.id.mNextBn).performClick()
        assertEquals("证件有效期开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast())
        // The refusal keeps the pager on page 1 and leaves the draft with no legal person name
        // saved.
        assertEquals(1, pager.currentItem)
        assertEquals(null, DbManager.getInstance().query("101")!!.lpName)
    }
}
