/*
 * Drives the printer screens as real activities: ARouter starts them, each started intent is
 * opened into a running activity, list rows are built straight from their adapters, and views are
 * clicked by id. Each test starts with a fresh server and a signed-in merchant and seeds printers,
 * templates or desks. It then checks both what the screens show and what the server stored or was
 * sent. Loading and saving are asynchronous, so rows, finishes and toasts are polled with waitFor.
 * Field validation toasts are read at once because no request comes before them. A list is re-read
 * by reopening its activity from its own intent.
 */
package com.pelvatix.order

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Printers: the hub, SaaS printers, cash-desk receipt printers and cloud printers. */
@RunWith(RobolectricTestRunner::class)
class PrinterJobsTest {

    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        // Runs before every test, so each screen opens with a merchant already signed in.
        PresenterHarness.signedInMerchant(server)
    }

    /**
     * Navigates by path and opens the intent that the navigation started. The caller picks the
     * activity type.
     */
    private fun <T : Activity> route(path: String): T {
        ARouter.getInstance().build(path).navigation()
        return opened()
    }

    private fun <T : Activity> opened(): T = AppTestSupport.open<T>(nextStarted()!!).get()

    private fun AbsListView.rows(): List<View> {
        // A HeaderViewListAdapter is unwrapped so that header and footer views are not counted: a
        // list with one header and one printer gives one row. A missing adapter gives no rows, so
        // waits keep polling until the data has loaded.
        val a = adapter?.let { (it as? HeaderViewListAdapter)?.wrappedAdapter ?: it } ?: return emptyList()
        // Each row is inflated anew with no recycled view, so it reflects the adapter's current
        // data rather than what is drawn on screen.
        return (0 until a.count).map { a.getView(it, null, this) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.check(id: Int) { findViewById<CompoundButton>(id).isChecked = true }
    private fun Activity.list(id: Int) = findViewById<AbsListView>(id)
    /**
     * What the header's right view does depends on the screen. In these tests it opens the add
     * screen, saves a desk's printers or deletes a printer.
     */
    private fun Activity.headerRight() = findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
    /** Waits for the toast, then clears it so that the next wait sees only a new one. */
    private fun toast(text: String) {
        waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }
        ShadowToast.reset()
    }

    /**
     * Builds and sets up a new instance from the same class and intent, so it loads again. The old
     * instance is left as it was.
     */
    private fun reopen(a: Activity): Activity = Robolectric.buildActivity(a.javaClass, a.intent).setup().get()

    @Test
    fun saasPrintersAreListedAddedEditedAndDeleted() {
        server.printers.addSaasPrinter(11, 101, "前台", "0", "1", "192.168.1.8", "58")
        PrefsStore.saveString("loginSubject", "4")
        val hub = route<Activity>("/hualalapay_order/printer_manager")
        hub.click(R.id.mPrinterItemLl)
        val list = opened<Activity>()
        waitFor("the printers") { list.list(R.id.listView).rows().size == 1 }
        val row = list.list(R.id.listView).rows()[0]
        assertEquals(listOf("前台", "热敏打印机", "端口", "192.168.1.8"),
                listOf(R.id.mPrinterNameTv, R.id.mPrinterStyle, R.id.mPortStyle, R.id.mIPAddress).map { row.text(it) })

        // add a network printer with 80 mm paper
        list.headerRight()
        // This is the add screen started by the list's header.
        val add = opened<Activity>()
        add.type(R.id.mPrinterNameET, "厨房")
        // This width choice must reach the server as printerPaperSize "80", as asserted after the
        // save.
        add.check(R.id.mWidthTwoRadio)
        add.type(R.id.mIPNameET, "192.168.1.9")
        add.click(R.id.mSaveBn)
        toast("保存成功")
        assertTrue(add.isFinishing)
        // The new printer is appended after the seeded one in the server's list.
        assertEquals(listOf("前台/0/1/192.168.1.8", "厨房/0/1/192.168.1.9"), server.printers.saasPrinters(11, 101))
        assertEquals("80", server.calls("/quickpay/insertSaasPrinter.svc").single().str("printerPaperSize"))

        // its row opens it for editing: make it a USB label printer
        val again = reopen(list)
        // A fresh list instance is polled for two rows, not the list that was opened before the
        // add.
        waitFor("two printers") { again.list(R.id.listView).rows().size == 2 }
        // Index 1 is the printer just added. Its mPrinterLL opens the edit screen with that
        // printer's fields filled in.
        again.list(R.id.listView).rows()[1].findViewById<View>(R.id.mPrinterLL).performClick()
        val edit = opened<Activity>()
        assertEquals("厨房", edit.text(R.id.mPrinterNameET))
        assertEquals("192.168.1.9", edit.text(R.id.mIPNameET))
        edit.check(R.id.mBiaoQianRadio)
        edit.check(R.id.mUsbRadio)
        // mLongAdd is pressed once. The update request is expected to carry length "41" and size
        // "30".
        edit.click(R.id.mLongAdd)
        edit.click(R.id.mSaveBn)
        toast("保存成功")
        // Only the second stored printer is compared. Its name has gained the USB suffix and its
        // address has become USB.
        assertEquals("厨房USB/1/4/USB", server.printers.saasPrinters(11, 101)[1])
        val update = server.calls("/quickpay/updateSaasPrinter.svc").single()
        assertEquals(listOf("41", "30"), listOf(update.str("printerPaperLength"), update.str("printerPaperSize")))

        // and delete it
        reopen(list).let { waitFor("two printers") { it.list(R.id.listView).rows().size == 2 }; it }
                .list(R.id.listView).rows()[1].findViewById<View>(R.id.mPrinterLL).performClick()
        // The second row of another reopened list opens the edit screen. There the header's right
        // view deletes the printer, leaving only the seeded one on the server.
        opened<Activity>().headerRight()
        toast("保存成功")
        assertEquals(listOf("前台/0/1/192.168.1.8"), server.printers.saasPrinters(11, 101))
    }

    @Test
    fun aPrinterIsRefusedWithoutNameOrAddressAndTheServersMessageShows() {
        server.printers.addSaasPrinter(11, 101, "前台", "0", "1", "192.168.1.8", "58")
        val add = route<Activity>("/hualalapay_order/add_printer")
        // With every field empty, the name check fires first. The address check fires only after a
        // name is typed.
        add.click(R.id.mSaveBn)
        assertEquals("打印机名称不能为空", ShadowToast.getTextOfLatestToast())
        add.type(R.id.mPrinterNameET, "前台")
        add.click(R.id.mSaveBn)
        assertEquals("IP地址不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(server.calls("/quickpay/insertSaasPrinter.svc").isEmpty())
        add.type(R.id.mIPNameET, "192.168.1.10")
        add.click(R.id.mSaveBn)
        // The third save reaches the server with the seeded printer's name. The toast shown is the
        // server's answer, and the count stays at one.
        toast("打印机名称已存在")
        assertEquals(1, server.printers.saasPrinters(11, 101).size)
    }

    @Test
    fun aPrinterIsPickedFromTheShopsPrinters() {
        val front = server.printers.addSaasPrinter(11, 101, "前台", "0", "1", "192.168.1.8", "58")
        server.printers.addSaasPrinter(11, 101, "厨房", "0", "1", "192.168.1.9", "58")
        // The picker gets the shop's current printer under "printer_info", built with the seeded
        // front printer's id.
        ARouter.getInstance().build("/hualalapay_order/select_printer_set").withSerializable("printer_info",
                QuerySaasPrinterResponse.Printers("前台", front, "p$front", "1", "192.168.1.8", "0", null, "58")).navigation()
        val pick = opened<Activity>()
        waitFor("the printers") { pick.list(R.id.listView).rows().size == 2 }
        val rows = pick.list(R.id.listView).rows()
        assertEquals(listOf("前台", "厨房"), rows.map { it.text(R.id.mSelectPrinterTv) })
        // Only the row matching the passed-in printer shows its check mark.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.mSelectPrinterIv).visibility })
        // Picking the second row finishes the picker and returns the chosen printer under the same
        // extra key.
        rows[1].findViewById<View>(R.id.mItemRl).performClick()
        assertTrue(pick.isFinishing)
        val chosen = shadowOf(pick).resultIntent.getSerializableExtra("printer_info") as QuerySaasPrinterResponse.Printers
        assertEquals("厨房", chosen.printerName)
    }

    @Test
    fun aCashDeskGetsItsReceiptPrinters() {
        server.printers.addSaasPrinter(11, 101, "前台", "0", "1", "192.168.1.8", "58")
        val desk = server.devices.addDevice(11, 101, "收银台1", "dk1", "1", "01", "0")
        val hub = route<Activity>("/hualalapay_order/printer_manager")
        hub.click(R.id.mSetItemLl)
        val set = opened<Activity>()
        waitFor("the desks") { set.list(R.id.listView).rows().size == 1 }
        val row = set.list(R.id.listView).rows()[0]
        assertEquals("收银台1", row.text(R.id.mDeviceNameTv))
        row.findViewById<View>(R.id.mPrinterLL).performClick()
        val detail = opened<Activity>()
        assertEquals("收银台1", detail.text(R.id.mDeviceNameTv))
        detail.click(R.id.mSpotPrinterLL)
        // The printer choice is an AlertDialog listing the shop's printers. Position 0 picks the
        // only one, and its name then shows on the detail.
        waitFor("the choice") { ShadowDialog.getLatestDialog() is AlertDialog }
        val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        items.performItemClick(null, 0, 0)
        assertEquals("前台", detail.text(R.id.mSpotPrinterTv))
        detail.headerRight()
        toast("保存成功")
        // The desk's stored description is compared whole, so a change to any of its other saved
        // fields also fails here.
        assertEquals("收银台1/01/0/p1/", server.devices.describe(desk))
    }

    @Test
    fun aCloudPrinterIsBoundGivenTemplatesAndUnbound() {
        server.printers.addTemplate(11, 101, "堂食单", "1")
        server.printers.addTemplate(11, 101, "外卖单", "2")
        val home = route<Activity>("/hualalapay_order/bind_printer_home")
        // The list request is awaited first, then the empty-state layout, which appears once no
        // printer has come back.
        waitFor("the list") { server.calls("/quickpay/yundian/shopPrinterList.svc").isNotEmpty() }
        waitFor("no printer") { home.findViewById<View>(R.id.mUnBindLL).visibility == View.VISIBLE }
        home.click(R.id.mBindBtn)
        val bind = opened<Activity>()
        // Required fields are checked in order: SN, then identifier, then name. Each refusal toast
        // is read right away.
        bind.click(R.id.mSaveBn)
        assertEquals("设备SN编码不能为空", ShadowToast.getTextOfLatestToast())
        bind.type(R.id.mDeviceSNET, "SN001")
        bind.click(R.id.mSaveBn)
        assertEquals("设备识别码不能为空", ShadowToast.getTextOfLatestToast())
        bind.type(R.id.mDeviceIdentifyET, "KEY1")
        bind.click(R.id.mSaveBn)
        assertEquals("设备名称不能为空", ShadowToast.getTextOfLatestToast())
        bind.type(R.id.mDeviceNameET, "吧台")
        // Clicked so that the row later shows "标签打印机" as the printer type.
        bind.click(R.id.mBQCb)
        bind.click(R.id.mManufacturesRL)
        // secondBtn in the manufacturer dialog picks the manufacturer whose name the screen then
        // shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondBtn).performClick()
        assertEquals("芯烨", bind.text(R.id.mManufacturesName))
        bind.click(R.id.mSaveBn)
        // A successful bind finishes this screen and starts the templates screen that is opened
        // next.
        waitFor("the templates screen") { bind.isFinishing }
        assertEquals(listOf("SN001"), server.printers.cloudPrinterSns(11, 101))

        // the new printer's templates: pick the dine-in one
        val templates = opened<Activity>()
        waitFor("the templates") { templates.list(R.id.listView).rows().size == 2 }
        templates.click(R.id.mSaveBn)
        assertEquals("请选择一种模版", ShadowToast.getTextOfLatestToast())
        templates.list(R.id.listView).rows()[0].findViewById<View>(R.id.mRL).performClick()
        templates.click(R.id.mSaveBn)
        waitFor("the save") { templates.isFinishing }
        // The printer id under which the server is expected to have stored the new printer's
        // templates.
        val printerID = "3"
        assertEquals(listOf("堂食单"), server.printers.boundTemplates(11, 101, printerID))

        // home shows the printer, on line, with its template; unbinding empties it
        val shown = reopen(home)
        val list = shown.list(R.id.mListView)
        waitFor("the printer") { list.rows().size == 1 }
        val row = list.rows()[0]
        assertEquals(listOf("吧台", "芯烨", "标签打印机", "SN001", "堂食单"),
                listOf(R.id.mPrinterName, R.id.mPlatform, R.id.mPrintTypeName, R.id.mPrintSN, R.id.mPrinterTv).map { row.text(it) })
        // Unbinding removes the SN on the server and brings the empty-state layout back on the
        // reopened home.
        row.findViewById<View>(R.id.mUnBind).performClick()
        waitFor("the unbinding") { server.printers.cloudPrinterSns(11, 101).isEmpty() }
        waitFor("no printer") { shown.findViewById<View>(R.id.mUnBindLL).visibility == View.VISIBLE }
    }

    @Test
    fun aPrinterBoundElsewhereShowsTheServersMessage() {
        // SN001 with key KEY1 is already bound on the server before the bind screen opens.
        server.printers.addCloudPrinter(11, 101, "SN001", "KEY1", "吧台", "1", "1")
        val bind = route<Activity>("/hualalapay_order/bind_printer")
        bind.type(R.id.mDeviceSNET, "SN001")
        bind.type(R.id.mDeviceIdentifyET, "KEY1")
        bind.type(R.id.mDeviceNameET, "吧台2")
        bind.click(R.id.mSaveBn)
        // The toast is the server's refusal, and the server still holds only the one SN.
        toast("该打印机已绑定")
        assertEquals(listOf("SN001"), server.printers.cloudPrinterSns(11, 101))
    }
}
