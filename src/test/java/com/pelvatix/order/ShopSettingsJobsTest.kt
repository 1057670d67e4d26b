/*
 * Drives the shop settings screens as real activities against a seeded MerchantServer: business
 * and ordering switches, pay subjects, takeaway authorisation, device detail, and shop info with
 * its area picker and picture upload. Each test seeds shop 101 with params, subjects, devices or
 * areas, opens a screen by route, and acts on it. It then checks both what the screen shows and
 * what the server's shop state and recorded requests hold. Saves are asynchronous, so waits target
 * the n-th call to a path or a changed server value. Results between activities are handed over by
 * hand, through receiveResult or newIntent.
 */
package com.pelvatix.order

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.ui.activity.BaseWebViewWithTitleActivity
import com.kotlin.base.widgets.HeaderBar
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shop settings (area L): switches, ordering mode, pay subjects, takeaway binding, devices, shop info. */
@RunWith(RobolectricTestRunner::class)
class ShopSettingsJobsTest {

    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        PresenterHarness.signedInMerchant(server)
    }

    /**
     * The first nextStarted result is dropped. The intent that is opened comes from the call made
     * after navigating.
     */
    private fun <T : Activity> route(path: String): T {
        nextStarted()
        ARouter.getInstance().build(path).navigation()
        return AppTestSupport.open<T>(nextStarted()!!).get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * Inflates position i anew with no recycled view, so its texts follow the adapter's current
     * data.
     */
    private fun ListView.row(i: Int): View = adapter.getView(i, null, this)
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    /**
     * Reads the value the server now holds, not what the screen shows.
     */
    private fun param(name: String) = server.shops.get(101).param(name).paramValues
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Waits for at least n recorded calls to the path, then calls runFor(100) so the screen can
     * handle the reply. For example, the third switch save returns once three updateOneShopParam
     * calls exist.
     */
    private fun settled(what: String, path: String, n: Int) =
            waitFor(what) { server.calls(path).size >= n }.also { runFor(100) }

    @Test
    fun businessSwitchesLoadAndEachChangeIsSaved() {
        val shop = server.shops.get(101)
        shop.addParam("payBeforeCommit", "结算方式", "0", null)
        // Only this param has an option list of value and label pairs. Option 1 has value "2" and
        // label "仅点餐", which the function-limit pick below must save and show.
        shop.addParam("orderingAndPayment", "功能限制", "1",
                "[{\"value\":\"1\",\"label\":\"点餐并支付\"},{\"value\":\"2\",\"label\":\"仅点餐\"}]")
        shop.addParam("showEvaluation", "评价", "0", null)
        shop.addParam("moneyWipeZeroType", "抹零", "0", null)
        val screen = route<Activity>("/hualalapay_order/business_on_off")
        // The screen has loaded once the function text shows the label of the seeded value "1".
        waitFor("the params") { screen.text(R.id.mFunction) == "点餐并支付" }
        assertEquals("餐后结账", screen.text(R.id.mMode))
        assertEquals("不抹零", screen.text(R.id.mSmallChangeMode))
        // The load request carries shopID 101 in its body.
        assertEquals("101", server.calls("/shopapi/queryShop.svc").single().str("shopID"))

        screen.click(R.id.mSettleModeRL)
        // firstBtn of the settle-mode dialog saves "1" for payBeforeCommit. This is the first of
        // the four saves counted by settled.
        dialogClick(R.id.firstBtn)
        settled("settle mode", "/shopapi/updateOneShopParam.svc", 1)
        assertEquals("1", param("payBeforeCommit"))
        assertEquals("餐前结账", screen.text(R.id.mMode))

        screen.click(R.id.mFunctionLimitRL)
        // find searches the dialog's whole decor view for its ListView. performItemClick at
        // position 1 picks the second option.
        val list = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView.find<ListView>()
        list.performItemClick(null, 1, 0)
        settled("function limit", "/shopapi/updateOneShopParam.svc", 2)
        assertEquals("2", param("orderingAndPayment"))
        assertEquals("仅点餐", screen.text(R.id.mFunction))

        screen.click(R.id.mEvaluateSc)
        settled("evaluation", "/shopapi/updateOneShopParam.svc", 3)
        // The evaluation switch flips the seeded "0" to "1" and makes the third save.
        assertEquals("1", param("showEvaluation"))

        // the rounding chooser returns its pick
        screen.click(R.id.mSmallChangeModeRL)
        // The rounding row starts a chooser. The started intent is kept so that the result can be
        // routed back to the screen by hand.
        val ask = nextStarted()!!
        val chooser = AppTestSupport.open<Activity>(ask).get()
        // Row 4 carries the label checked below and is saved as "4".
        chooser.findViewById<ListView>(R.id.listView).row(4).findViewById<View>(R.id.mShopItemRl).performClick()
        assertTrue(chooser.isFinishing)
        val back = shadowOf(chooser).resultIntent
        assertEquals("四舍五入到元", back.getStringExtra("bill_info"))
        // The chooser's result intent is delivered to the screen as the answer to the kept
        // request, which triggers the fourth save.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, back)
        settled("rounding", "/shopapi/updateOneShopParam.svc", 4)
        assertEquals("4", param("moneyWipeZeroType"))
        assertEquals("四舍五入到元", screen.text(R.id.mSmallChangeMode))
        // Of the four saves, the last one is checked to carry shopID 101.
        assertEquals("101", server.calls("/shopapi/updateOneShopParam.svc").last().str("shopID"))
    }

    @Test
    fun orderingModeSwitchesAreSaved() {
        val shop = server.shops.get(101)
        shop.addParam("showVipEnterance", "会员入口", "0", null)
        shop.addParam("isOrderRemark", "整单备注", "1", null)
        shop.addParam("onlineMoneyWipeType", "线上抹零", "2", null)
        val screen = route<Activity>("/hualalapay_order/order_on_off")
        // The screen has loaded once the online rounding text shows the label for the seeded "2".
        waitFor("the params") { screen.text(R.id.mSmallChangeMode) == "向上抹零到角" }
        runFor(100)
        screen.click(R.id.mMemberSc)
        // Each switch flips its seeded value: member entry goes from "0" to "1", and remark from
        // "1" to "0".
        waitFor("member entry saved") { param("showVipEnterance") == "1" }
        screen.click(R.id.mRemarkSc)
        waitFor("remark saved") { param("isOrderRemark") == "0" }
    }

    @Test
    fun paymentMethodsListAndSwitchOff() {
        val shop = server.shops.get(101)
        shop.addSubject("wx", "微信支付")
        shop.addSubject("cash", "现金")
        val screen = route<Activity>("/hualalapay_order/payment_method")
        val list = screen.findViewById<ListView>(R.id.listView)
        // The adapter stays null until the subjects arrive. After that the empty-state layout
        // stays hidden.
        waitFor("the subjects") { list.adapter != null }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mEmptyLL).visibility)
        // Row 1 is cash, the second subject seeded.
        val row = list.row(1)
        assertEquals("现金", row.findViewById<TextView>(R.id.mPaymentTv).text.toString())
        row.findViewById<View>(R.id.mSc).performClick()
        waitFor("switched off") { shop.subject("cash").isActive == "0" }
        // Only the switched subject changes, and wx keeps "1".
        assertEquals("1", shop.subject("wx").isActive)
    }

    @Test
    fun takeoutBindingAsksForTheAuthorisationPage() {
        // The result is dropped before navigating, as route does.
        nextStarted()
        // HomeFragment's Meituan tile
        ARouter.getInstance().build("/hualalapay_order/take_out_bind").withString("source", "0").navigation()
        val opened = AppTestSupport.open<Activity>(nextStarted()!!)
        val screen = opened.get()
        waitFor("the binding") { screen.findViewById<View>(R.id.mUnBindLL).visibility == View.VISIBLE }
        // For source "0", the status query's platformCode is "1".
        assertEquals("1", server.calls("/quickpay/queryShopAuthorize.svc").single().str("platformCode"))
        screen.click(R.id.mBindBtn)
        var web: android.content.Intent? = null
        // web is set on every poll, so the wait ends holding the first intent started after the
        // bind button.
        waitFor("the web view") { web = nextStarted(); web != null }
        assertEquals(BaseWebViewWithTitleActivity::class.java.name, web!!.component!!.className)
        val url = web!!.getStringExtra("url")!!
        // The authorisation URL request asks with isBind "1". The URL is then fetched with a plain
        // GET, and the response body is ignored.
        assertEquals("1", server.calls("/quickpay/queryAuthorizeURL.svc").single().str("isBind"))
        // the platform's page binds the shop; back on the screen it shows bound
        java.net.URL(url).readBytes()
        // Pausing and resuming drive the screen through onResume again, after which it must show
        // the bound layout.
        opened.pause().resume()
        waitFor("bound") { screen.findViewById<View>(R.id.mBindLL).visibility == View.VISIBLE }
        // The name comes from the shop the server holds, not from anything entered here.
        assertEquals("测试门店", screen.text(R.id.mShopName))
    }

    @Test
    fun deviceListOpensTheDetailWhichSavesNumberAndMode() {
        val id = server.devices.addDevice(11, 101, "前台收银", "key-1", "1", "A01", "0")
        val list = route<Activity>("/hualalapay_order/device_manager_list")
        val lv = list.findViewById<ListView>(R.id.listView)
        waitFor("the devices") { lv.adapter != null }
        val row = lv.row(0)
        assertEquals("前台收银", row.findViewById<TextView>(R.id.mDeviceNameTv).text.toString())
        row.findViewById<View>(R.id.mDeviceRL).performClick()
        val detail = AppTestSupport.open<Activity>(nextStarted()!!).get()
        // The detail opens with the status label for the seeded mode and with the seeded number.
        assertEquals("正餐", detail.text(R.id.mStatusTv))
        assertEquals("A01", detail.text(R.id.mDeviceNOTv))

        // the number is required
        detail.type(R.id.mDeviceNOTv, "")
        detail.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        // An empty number is refused on the screen without sending updateDeviceInfo.
        assertEquals("请输入设备编号", toast())
        assertTrue(server.calls("/shopapi/updateDeviceInfo.svc").isEmpty())

        detail.type(R.id.mDeviceNOTv, "B02")
        detail.click(R.id.mStatusRL)
        // secondBtn switches the status label before saving.
        dialogClick(R.id.secondBtn)
        assertEquals("快餐", detail.text(R.id.mStatusTv))
        detail.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        waitFor("saved") { detail.isFinishing }
        assertEquals("保存成功", toast())
        // The stored description holds the new number "B02" and the mode that was picked.
        assertEquals("前台收银/B02/1//", server.devices.describe(id))
    }

    @Test
    fun shopInfoIsShownAndEditedWithANewAreaAndPicture() {
        val shop = server.shops.get(101)
        shop.tel = "010-1"
        shop.address = "老街1号"
        shop.openingHours = "09:00-21:00"
        // Four nested areas, each added under its parent's code with its level. The root parent is
        // "0000000".
        server.shops.addArea("0000000", 1, "110000", "北京市")
        server.shops.addArea("110000", 2, "110100", "北京城区")
        server.shops.addArea("110100", 3, "110105", "朝阳区")
        server.shops.addArea("110105", 4, "110105001", "建外街道")
        nextStarted()
        ARouter.getInstance().build("/hualalapay_order/shop_info").navigation()
        val infoScreen = AppTestSupport.open<Activity>(nextStarted()!!)
        val info = infoScreen.get()
        waitFor("the shop") { info.text(R.id.mStoreName) == "测试门店" }
        assertEquals("101", info.text(R.id.mStoreID))
        assertEquals("010-1", info.text(R.id.mStorePhone))
        assertEquals("老街1号", info.text(R.id.mStoreDetailAddress))

        info.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        val editing = AppTestSupport.open<Activity>(nextStarted()!!)
        val edit = editing.get()
        assertEquals("测试门店", edit.text(R.id.mStoreNameTv))
        assertEquals("010-1", edit.text(R.id.mStorePhoneEt))

        // the area picker, level by level
        edit.click(R.id.mStoreAreaLL)
        var picked: Intent = nextStarted()!!
        // Each pick finishes the picker and starts the next level. The code sent to queryAddresses
        // is the code just picked: after picking "110000", the next query asks for "110000".
        for (name in listOf("北京市", "北京城区", "朝阳区", "建外街道")) {
            val picker = AppTestSupport.open<Activity>(picked).get()
            val lv = picker.findViewById<ListView>(R.id.listView)
            waitFor(name) { lv.adapter != null }
            val row = lv.row(0)
            assertEquals(name, row.findViewById<TextView>(R.id.mNameTv).text.toString())
            row.findViewById<View>(R.id.mRL).performClick()
            assertTrue(picker.isFinishing)
            picked = nextStarted()!!
        }
        assertEquals(listOf("0000000", "110000", "110100", "110105"),
                server.calls("/shopapi/queryAddresses.svc").map { it.str("code") })
        // After the last level, the started intent targets the edit screen's own class.
        assertEquals(edit.javaClass.name, picked.component!!.className)
        // Delivered through newIntent to the running edit screen, which then shows the four names
        // joined.
        editing.newIntent(picked)
        assertEquals("北京市北京城区朝阳区建外街道", edit.text(R.id.mStoreAreaTv))

        // a picture from the gallery, uploaded
        edit.click(R.id.mStorePic)
        AppTestSupport.pickFromGallery(edit, "jpeg".toByteArray())
        waitFor("the upload") { server.uploads.urls().isNotEmpty() }
        // The uploaded bytes are exactly the ones handed to the gallery pick.
        assertEquals("jpeg", String(server.uploads.bytes(server.uploads.urls().single())))

        edit.type(R.id.mStorePhoneEt, "010-2")
        edit.type(R.id.mStoreAddressEt, "新街2号")
        edit.findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
        waitFor("saved") { edit.isFinishing }
        assertEquals("保存成功", toast())
        // The update sends the uploaded picture's URL as imagePath.
        assertEquals(server.uploads.urls().single(), server.calls("/shopapi/update.svc").single().str("imagePath"))
        // Phone and address take the typed values, and the town fields take the last area picked.
        // Opening hours stay as seeded.
        assertEquals(listOf("010-2", "新街2号", "110105001", "建外街道", "09:00-21:00"),
                listOf(shop.tel, shop.address, shop.newTownID, shop.newTownName, shop.openingHours))
        // shown again when the info screen comes back
        infoScreen.pause().resume()
        // The info screen shows the new area only after it resumes.
        waitFor("the new address") { info.text(R.id.mStoreAddress) == "北京市北京城区朝阳区建外街道" }
    }
}

/** Finds the first view of a type under a view. */
inline fun <reified T : View> View.find(): T = all<T>().firstOrNull() ?: throw NoSuchElementException(T::class.java.name)

/**
 * ARouter's DegradeService, told of every route with no screen in the build: records the
 * postcards (path and extras) the app asked for.
 */
