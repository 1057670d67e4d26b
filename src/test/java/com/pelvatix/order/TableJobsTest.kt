/*
 * Drives the table screens through ARouter under Robolectric against a freshly seeded
 * MerchantServer, and checks both what the screens show and what the server recorded or stored.
 * setUp seeds group 11, shop 101 with two areas of one table each, mounts external storage and
 * routes RxJava's computation scheduler to a TestScheduler. Because of that scheduler, the QR-code
 * services' delayed queries wait until the test moves the clock; tearDown removes the hook. The
 * helpers find the started screen through nextStarted, read list and grid rows by asking each
 * adapter for its views, and fill in forms. The two table-code tests share previewAllTables, which
 * selects every table, and poll, which steps the service's two queries.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.DialogInterface
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.ui.service.DownLoadService
import com.pelvatix.order.ui.service.SendMailService
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.waitFor
import com.pelvatix.testsupport.PresenterHarness
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Tables, table areas, the tables' QR codes and the store's QR code. */
@RunWith(RobolectricTestRunner::class)
class TableJobsTest {

    private lateinit var server: MerchantServer
    private lateinit var hall: String
    private lateinit var room: String
    /**
     * Runs queued work only when triggerActions or advanceTimeBy is called; setUp makes it the
     * computation scheduler.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        PresenterHarness.signedInMerchant(server)
        // The returned area IDs are kept so tables can be added into them; the map checks below
        // expect the hall area first, as added here.
        hall = server.tables.addArea(11, 101, "大厅")
        room = server.tables.addArea(11, 101, "包间")
        server.tables.addTable(11, 101, hall, "A1", "4")
        server.tables.addTable(11, 101, room, "V1", "10")
        // A mounted state lets the code screens write image files, which files() and the
        // store-code test read back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // From here on, every computation-scheduler timer is queued on clock, so delayed polling
        // stays pending until poll advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun route(path: String): Activity {
        // navigation starts the activity through the shadow application, so the screen is found by
        // reading the started intent back.
        ARouter.getInstance().build(path).navigation()
        return opened()
    }

    /**
     * The !! fails the test at once when nothing was started.
     */
    private fun opened(): Activity = AppTestSupport.open<Activity>(nextStarted()!!).get()

    private fun AbsListView.rows(): List<View> {
        // Lists with header or footer views wrap their adapter, so unwrapping keeps those extra
        // rows out of the count and the positions.
        val a = adapter.let { (it as? HeaderViewListAdapter)?.wrappedAdapter ?: it }
        // Each row is built fresh by getView with no view to reuse. The result is a snapshot of
        // the adapter's data at call time, and clicks on it run the adapter's own listeners.
        return (0 until a.count).map { a.getView(it, null, this) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.list(id: Int) = findViewById<AbsListView>(id)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Name first, then seats, then save, so each save goes through the screen's full validation.
     */
    private fun Activity.saveDesk(name: String, seats: String) {
        type(R.id.mDeskNameTv, name)
        type(R.id.mSeatTv, seats)
        click(R.id.mSaveBn)
    }
    private fun findTitle(a: Activity): String = a.findViewById<HeaderBar>(R.id.mHeaderBar).titleText
    private fun Activity.headerRight() = findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()

    /** Area name → the table names its grid shows (the add tile last, blank). */
    private fun areaGrid(list: AbsListView) = list.rows().associate { row ->
        row.text(R.id.mAreaNameTv) to row.grid().map { it.text(R.id.mNameTv) }
    }

    /**
     * Each area row holds its own grid, whose rows are the table tiles followed by the blank add
     * tile.
     */
    private fun View.grid() = findViewById<AbsListView>(R.id.mGridview).rows()

    /**
     * Picks a tile by position inside the named area's grid. Index 0 is the first table, and the
     * index equal to the area's table count is its add tile.
     */
    private fun cell(list: AbsListView, area: String, index: Int): View =
            list.rows().first { it.text(R.id.mAreaNameTv) == area }.grid()[index]

    /**
     * Every delete here is confirmed by pressing the positive button of the latest dialog.
     */
    private fun confirmDialog() =
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Waits for the toast, then clears it so that the next wait sees only a new one. */
    private fun toast(text: String) {
        waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }
        // Without the reset, getTextOfLatestToast keeps returning the old text, so a later wait
        // for the same text, such as a second save, would pass at once.
        ShadowToast.reset()
    }

    @Test
    fun tablesAreListedByAreaEditedAddedAndDeleted() {
        val manager = route("/hualalapay_order/desk_manager")
        val list = manager.list(R.id.mListView)
        waitFor("the tables") { areaGrid(list).isNotEmpty() }
        // Each grid ends with a blank add tile, so an area with one table shows two cells, e.g.
        // "A1" then "".
        assertEquals(mapOf("大厅" to listOf("A1", ""), "包间" to listOf("V1", "")), areaGrid(list))
        // single fails on zero or several calls, so the list was asked for shop 101 exactly once.
        assertEquals("101", server.calls("/deptapi/queryTable.svc").single().str("shopID"))

        // a table opens itself for editing
        cell(list, "大厅", 0).findViewById<View>(R.id.mLL).performClick()
        var edit = opened()
        assertEquals("编辑桌台", findTitle(edit))
        // The edit screen loads its area asynchronously, so the test waits for the area name
        // before reading the seats.
        waitFor("its area") { edit.text(R.id.mAreaName) == "大厅" }
        assertEquals("4", edit.text(R.id.mSeatTv))
        edit.saveDesk("A2", "6")
        toast("保存成功")
        assertTrue(edit.isFinishing)
        // tables returns "area/name/seats" entries in stored order; the hall table now reads A2
        // with 6 seats.
        assertEquals(listOf("大厅/A2/6", "包间/V1/10"), server.tables.tables(11, 101))

        // the add tile of an area adds a table there
        cell(list, "包间", 1).findViewById<View>(R.id.mLL).performClick()
        val add = opened()
        assertEquals("添加桌台", findTitle(add))
        waitFor("its area") { add.text(R.id.mAreaName) == "包间" }
        add.saveDesk("V2", "8")
        toast("保存成功")
        assertEquals(listOf("大厅/A2/6", "包间/V1/10", "包间/V2/8"), server.tables.tables(11, 101))

        // back on the list the changes show; a table is deleted after confirming
        val list2 = Robolectric.buildActivity(manager.javaClass, manager.intent).setup().get().list(R.id.mListView)
        waitFor("the new tables") { areaGrid(list2)["包间"] == listOf("V1", "V2", "") }
        cell(list2, "大厅", 0).findViewById<View>(R.id.mLL).performClick()
        edit = opened()
        // On the edit screen the header's right view starts a delete, which asks for confirmation.
        edit.headerRight()
        confirmDialog()
        toast("删除成功")
        assertEquals(listOf("包间/V1/10", "包间/V2/8"), server.tables.tables(11, 101))
    }

    @Test
    fun aTableIsRefusedUntilItsFieldsAreValidAndTheServersMessageShows() {
        // The add screen opened from the manager's own add entry has no area passed in and shows
        // the first area.
        route("/hualalapay_order/desk_manager").click(R.id.mAreaAddLL)
        val add = opened()
        waitFor("the first area") { add.text(R.id.mAreaName) == "大厅" }
        // Each name and seats pair breaks a different local rule. The toast is read right after
        // each click with no wait, since these refusals come without a server call.
        val refusals = listOf(
                ("" to "4") to "请输入桌台名称",
                ("A 1" to "4") to "桌台名称只能由汉字、数字或者英文字母组成",
                ("A1234567890123456" to "4") to "桌台名称不能多于15个字符",
                ("A3" to "") to "请输入席位数",
                ("A3" to "0") to "席位数必须大于0",
                ("A3" to "1000") to "席位数最多不能超过999")
        for ((fields, message) in refusals) {
            add.saveDesk(fields.first, fields.second)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // None of the refused inputs reached the server.
        assertTrue(server.calls("/deptapi/addOneTable.svc").isEmpty())
        // A name already in use passes the local checks and is refused by the server, whose
        // message shows; the stored tables stay as seeded.
        add.saveDesk("A1", "2")
        toast("桌台名称已存在")
        assertEquals(listOf("大厅/A1/4", "包间/V1/10"), server.tables.tables(11, 101))
    }

    @Test
    fun areasAreAddedRenamedPickedForATableAndDeletedWhenEmpty() {
        val manager = route("/hualalapay_order/desk_manager")
        manager.click(R.id.mAreaManagerLL)
        val areas = opened()
        val list = areas.list(R.id.listView)
        // The area list loads asynchronously; two rows means both seeded areas arrived.
        waitFor("the areas") { list.rows().size == 2 }
        assertEquals(listOf("大厅", "包间"), list.rows().map { it.text(R.id.mSideNameTv) })

        areas.headerRight()
        val add = opened()
        add.type(R.id.mAreaNameET, "露台")
        add.click(R.id.mSaveBn)
        toast("保存成功")
        assertEquals(listOf("大厅", "包间", "露台"), server.tables.areaNames(11, 101))
        // The add screen is still open after saving, so a second name is tried on it; the space
        // fails the local check.
        add.type(R.id.mAreaNameET, "露 台")
        add.click(R.id.mSaveBn)
        assertEquals("区域名称只能由汉字、数字或者英文字母组成", ShadowToast.getTextOfLatestToast())

        // a row opens the area for editing: rename it, then try to delete it while it has tables
        list.rows()[0].findViewById<View>(R.id.mRL).performClick()
        val edit = opened()
        assertEquals("大厅", edit.text(R.id.mAreaNameET))
        edit.type(R.id.mAreaNameET, "大堂")
        edit.click(R.id.mSaveBn)
        toast("保存成功")
        edit.headerRight()
        confirmDialog()
        // The area still holds a table, so the server refuses the delete and only the rename
        // stays.
        toast("该区域下还有桌台，不能删除")
        assertEquals(listOf("大堂", "包间", "露台"), server.tables.areaNames(11, 101))

        // the add-table screen picks an area from the list
        manager.click(R.id.mAreaAddLL)
        val desk = opened()
        waitFor("the first area") { desk.text(R.id.mAreaName) == "大堂" }
        // The click starts the area picker for a result. Robolectric does not pass results between
        // activities, so the picker is opened from that intent and its result is handed back by
        // hand.
        desk.click(R.id.mPrinters)
        val pickIntent = shadowOf(desk).nextStartedActivityForResult
        val picker = AppTestSupport.open<Activity>(pickIntent.intent).get()
        val rows = picker.list(R.id.listView)
        waitFor("the areas") { rows.rows().size == 3 }
        // The picker marks the area now chosen: the first row shows mRight, and the third row's is
        // hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(0, 2).map { rows.rows()[it].findViewById<View>(R.id.mRight).visibility })
        rows.rows()[2].findViewById<View>(R.id.mRL).performClick()
        assertTrue(picker.isFinishing)
        // receiveResult feeds the picker's result intent to the desk screen, which then shows the
        // picked area.
        shadowOf(desk).receiveResult(pickIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("露台", desk.text(R.id.mAreaName))
        desk.saveDesk("T1", "2")
        toast("保存成功")
        assertEquals("露台/T1/2", server.tables.tables(11, 101).last())

        // an empty area is deleted
        val area = server.tables.addArea(11, 101, "空区")
        ARouter.getInstance().build("/hualalapay_order/add_area")
                .withSerializable("area_info", QueryGroupbyAreaResponse.ShopAreaGroup("空区", area))
                .navigation()
        opened().headerRight()
        confirmDialog()
        // An empty area's delete is not refused, so the test waits on the server's area names
        // instead of a toast.
        waitFor("the delete") { "空区" !in server.tables.areaNames(11, 101) }
    }

    /**
     * list() returns null for a missing folder, which counts as empty here; sorting makes the
     * order of writing irrelevant.
     */
    private fun files(folder: String) =
            File(Environment.getExternalStorageDirectory(), folder).list()?.sorted() ?: emptyList()

    /** Selects every table on the table-code screen and opens the preview. */
    private fun previewAllTables(): Activity {
        val codes = route("/hualalapay_order/desk_code")
        val list = codes.list(R.id.mListView)
        // Two entries mean both areas' grids are shown.
        waitFor("the tables") { areaGrid(list).size == 2 }
        codes.click(R.id.mPreviewCodeBn)
        // Previewing with nothing selected is refused before select-all is used.
        assertEquals("请选择桌台码", ShadowToast.getTextOfLatestToast())
        codes.click(R.id.mSelectCb)
        assertEquals("已选2个桌台", codes.text(R.id.mSelectNum))
        assertEquals("取消全选", codes.text(R.id.mSelectTV))
        codes.click(R.id.mPreviewCodeBn)
        val preview = nextStarted()!!
        // The preview gets the selected table IDs joined with commas, in the seeded order.
        assertEquals("3,4", preview.extras!!.getString("desk_info"))
        return AppTestSupport.open<Activity>(preview).get()
    }

    /** The service's polling: the first query starts the codes, the next gets them. */
    private fun poll() {
        val path = "/deptapi/queryTableWxAppPlatformCode.svc"
        // Each try runs the work already due on clock, until the service's first query reaches the
        // server.
        waitFor("the first code query") { clock.triggerActions(); server.calls(path).size == 1 }
        AppTestSupport.runFor(100)
        // Ten seconds on the clock releases the service's delayed second query, which the next
        // wait counts.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        waitFor("the second code query") { server.calls(path).size == 2 }
    }

    @Test
    fun tableCodesArePreviewedInAColourAndSavedToTheGallery() {
        val preview = previewAllTables()
        preview.click(R.id.mGreenBg)
        preview.click(R.id.mSaveQrCodeBn)
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownLoadService::class.java.name, start.component!!.className)
        // The green background reaches the service as color "1".
        assertEquals("1", start.extras!!.getString("color"))
        // Robolectric does not run a started service by itself, so one is built from the same
        // intent and given one start command.
        Robolectric.buildService(DownLoadService::class.java, start).create().startCommand(0, 1)
        poll()
        // The composed images in hxb_new_download are named after the tables.
        waitFor("the composed codes") { files("hxb_new_download") == listOf("A1.png", "V1.png") }
        val asked = server.calls("/deptapi/queryTableWxAppPlatformCode.svc").last()
        // The last code query carries the group, the shop and both table IDs, joined here as
        // "11/101/3,4".
        assertEquals("11/101/3,4", listOf("groupID", "shopID", "tableIDs").joinToString("/") { asked.str(it) })
        // The raw files in hxb_download are removed after composing; runFor keeps queued work
        // moving during the wait.
        waitFor("the raw files cleared") { AppTestSupport.runFor(100); files("hxb_download").isEmpty() }
    }

    @Test
    fun tableCodesAreMailedAsAZip() {
        val preview = previewAllTables()
        preview.click(R.id.mSendMailBn)
        val mail = opened()
        mail.type(R.id.mMailET, "boss@shop")
        mail.click(R.id.mSendMailBn)
        // An address with no dot after the @ is refused locally, with no service started.
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast())
        mail.type(R.id.mMailET, "boss@shop.example")
        mail.click(R.id.mSendMailBn)
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(SendMailService::class.java.name, start.component!!.className)
        assertEquals("boss@shop.example", start.extras!!.getString("mail"))
        Robolectric.buildService(SendMailService::class.java, start).create().startCommand(0, 1)
        poll()
        waitFor("the mail") { AppTestSupport.runFor(200); server.tables.mails().isNotEmpty() }
        val sent = server.tables.mails().single()
        assertEquals("boss@shop.example", sent.receiver)
        assertEquals("测试门店", sent.shopName)
        // the zip the mail links to holds the two composed codes
        val zip = java.util.zip.ZipInputStream(server.uploads.bytes(server.uploads.urls().single()).inputStream())
        // generateSequence stops at the first null entry, the end of the zip.
        assertEquals(listOf("A1.png", "V1.png"), generateSequence { zip.nextEntry?.name }.toList().sorted())
    }

    @Test
    fun theStoreCodeShowsTheShopAndIsMailedAsAnImage() {
        val code = route("/hualalapay_order/table_code")
        waitFor("the shop") { code.text(R.id.mStoreNameTv) == "测试门店" }
        // contains is used because the shop ID appears inside a longer label.
        assertTrue(code.text(R.id.mStoreIdTv).contains("101"))
        assertTrue(code.findViewById<android.widget.ImageView>(R.id.mDisplayQrCodeIv).drawable != null)
        code.click(R.id.mSaveQrCodeBn)
        assertEquals("保存图片成功，请到手机相册查看", ShadowToast.getTextOfLatestToast())
        // Saving writes exactly one png at the storage root.
        assertEquals(1, Environment.getExternalStorageDirectory().list()!!.count { it.endsWith(".png") })
        code.click(R.id.mSendMailBn)
        val mail = opened()
        mail.type(R.id.mMailET, "boss@shop.example")
        mail.click(R.id.mSendMailBn)
        toast("发送成功")
        // Mailing the store code uploads one image, and the mail's url ends with that upload's
        // file name.
        assertEquals(1, server.uploads.urls().size)
        val sent = server.tables.mails().single()
        assertEquals("boss@shop.example", sent.receiver)
        assertTrue(sent.url.endsWith(server.uploads.urls().single().substringAfterLast('/')))
    }
}
