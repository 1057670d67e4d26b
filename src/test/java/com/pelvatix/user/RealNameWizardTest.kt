/*
 * Drives the enterprise and small-merchant verification screens through their ARouter routes, for
 * an unverified, signed-in merchant that setUp builds before each test. Each test opens a route,
 * then clicks Next or picks a photo. It then checks the pager's page, the latest toast, the
 * server's recorded calls and the draft kept in DbManager. The licence test prints fields for a
 * 320x200 photo and then picks a photo of that same size, so both calls must use matching sizes.
 */
package com.pelvatix.user

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.db.DbManager
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.stub.MerchantServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The two verification wizards, opened as the subject choice opens them: their pages, and the
 * refusals of their first page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealNameWizardTest {

    /**
     * Assigned in setUp before every test; the assertions on documents, uploads and calls all read
     * this instance.
     */
    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = unverifiedMerchant()
    }

    /**
     * A null companyType adds no extra, which is how the small-merchant route is opened. The type
     * goes in under a key spelled like a route path.
     */
    private fun open(path: String, companyType: String? = null): Activity {
        val postcard = ARouter.getInstance().build(path)
        companyType?.let { postcard.withString("/hualalapay_user/verify_company_type", it) }
        postcard.navigation()
        // nextStarted()!! fails the test if navigation started no screen. The following 500 ms run
        // lets the screen settle before it is returned.
        val screen = AppTestSupport.open<Activity>(nextStarted()!!).get()
        runFor(500)
        return screen
    }

    @Test
    fun enterpriseLicencePhotoIsReadAndTheFirstPageKeptAsTheDraft() {
        server.documents.print(320, 200, mapOf("reg_num" to "91110000123456789X", "name" to "一号店餐饮有限公司",
                "address" to "北京市朝阳区一号路1号", "establish_date" to "20150301", "valid_period" to "20350228",
                "business" to "餐饮服务"))
        val screen = open("/hualalapay_user/verify_real_name", "1")
        pickPhoto(screen, R.id.mPictureFl, 320, 200)
        // If the licence read never arrives, the failure is rethrown with the server paths called
        // and the latest toast, to show where the chain stopped.
        try {
            waitFor("the licence read") { screen.findViewById<TextView>(R.id.ed_company_name).text.isNotEmpty() }
        } catch (e: AssertionError) {
            throw AssertionError("calls ${server.calls().map { it.path }}, toast ${ShadowToast.getTextOfLatestToast()}")
        }
        runFor(500)
        assertEquals("一号店餐饮有限公司", screen.findViewById<TextView>(R.id.ed_company_name).text.toString())
        assertEquals("91110000123456789X", screen.findViewById<TextView>(R.id.ed_unified_social_credit_code).text.toString())

        // This click brings up a dialog, and its first button is pressed before Next is tried.
        screen.findViewById<View>(R.id.Rl_left_company).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstBtn).performClick()
        // the picture's upload answers apart from the reading: until it has, Next asks for the picture
        waitFor("the second page") {
            screen.findViewById<View>(R.id.mRealNameNextBn).performClick()
            screen.findViewById<ViewPager>(R.id.mTradingFlowTypeVp).currentItem == 1
        }
        // The !! fails here if the wizard moved on without writing a company draft under key
        // "101".
        val draft = DbManager.getInstance().queryCompanySettle("101")!!
        assertEquals("一号店餐饮有限公司", draft.companyName)
        // single() also checks that exactly one upload took place, and that its URL is the one
        // kept as the licence image.
        assertEquals(server.uploads.urls().single(), draft.imgLicense)
    }

    @Test
    fun enterpriseWizardRefusesToGoOnWithoutTheLicencePhoto() {
        val screen = open("/hualalapay_user/verify_real_name", "1")
        val pager = screen.findViewById<ViewPager>(R.id.mTradingFlowTypeVp)
        // The enterprise wizard has six pages, and the first is titled 企业证件.
        assertEquals(6, pager.adapter!!.count)
        assertEquals("企业证件", pager.adapter!!.getPageTitle(0))

        screen.findViewById<TextView>(R.id.mRealNameNextBn).performClick()
        assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast())
        // The refusal shows the toast instead of paging, so the wizard stays on its first page.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun smallMerchantWizardRefusesToGoOnWithoutTheIdCard() {
        val screen = open("/hualalapay_user/xiao_wei_verify_real_name")
        val pager = screen.findViewById<ViewPager>(R.id.mXWTradingFlowTypeVp)
        // The small-merchant wizard, opened without a company type, has five pages.
        assertEquals(5, pager.adapter!!.count)

        screen.findViewById<TextView>(R.id.mXWRealNameNextBn).performClick()
        assertEquals("上传身份证人像面", ShadowToast.getTextOfLatestToast())
        assertEquals(0, pager.currentItem)
    }
}
