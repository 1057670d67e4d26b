/*
 * Drives the menu-setup screens under Robolectric, opening each by its router path or from the
 * screen that links to it. Each test types and clicks as a user would, then checks the toasts, the
 * parameters of the last request to a service path, and the menu the server ends with. setUp signs
 * a merchant in before each test, and the tests seed and query group 11, shop 101. After an editor
 * finishes, list screens are reloaded with pause().resume(). Pickers hand their result back only
 * through deliver, since Robolectric does not pass activity results on by itself.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.ui.activity.*
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Menu jobs (area G): dish categories with their printer, sorting and deleting categories, cashier
 * tastes and side-dish groups, each driven from the screen the home tiles open.
 */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {

    /**
     * Replaced in setUp; the tests seed it and read its recorded calls and menu state.
     */
    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        // Signs a merchant in against this server before each test.
        PresenterHarness.signedInMerchant(server)
    }

    /**
     * Takes the intent the last click or navigation queued and builds that activity. It throws if
     * nothing was queued.
     */
    private fun <T : Activity> next(): ActivityController<T> = AppTestSupport.open(nextStarted()!!)

    private fun <T : Activity> route(path: String): ActivityController<T> {
        // navigation() only queues the intent; next() then builds the screen from it.
        ARouter.getInstance().build(path).navigation()
        return next()
    }

    private fun Activity.header(): HeaderBar = findViewById(R.id.mHeaderBar)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun Activity.rows(id: Int): List<View> {
        // Lets pending layout and posted work run so the children exist. Only the laid-out child
        // views are returned, not every adapter item.
        runFor(100)
        val list = findViewById<ViewGroup>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Hands a picker's result back to the screen that started it. */
    private fun deliver(caller: Activity, picker: Activity) {
        // The picker must have finished itself. Its result code and intent are then passed to the
        // caller through its shadow.
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun finished(what: String, screen: Activity) = waitFor(what) { screen.isFinishing }
    /**
     * Returns the given keys' values from the last call to the path, in the order the keys were
     * asked for. It throws if the path has no calls.
     */
    private fun sent(path: String, vararg keys: String) = server.calls(path).last().let { c -> keys.map { c.str(it) } }
    private fun Activity.shown(id: Int): String = findViewById<TextView>(id).text.toString()
    /**
     * Rows without that TextView, such as headers, are skipped, so only item names are listed.
     */
    private fun Activity.names(list: Int, id: Int) = rows(list).mapNotNull { it.findViewById<TextView?>(id)?.text?.toString() }
    /**
     * row counts only the rows that contain the view, so row 1 is the second such row; an index
     * past them throws.
     */
    private fun Activity.tap(list: Int, id: Int, row: Int = 0) = rows(list).filter { it.findViewById<View?>(id) != null }[row].findViewById<View>(id).performClick()

    @Test
    fun categoriesAreAddedWithTheDefaultPrinterEditedWithAnotherAndDeleted() {
        // Printer departments. The returned keys are compared with the departmentKey sent on save.
        val usb = server.menu.addDepartment(11, 101, "默认打印机USB", "1")
        val kitchen = server.menu.addDepartment(11, 101, "后厨打印机", "1")
        val manager = route<ClassifyManagerActivity>("/hualalapay_order/classify_manager")
        // No categories yet, so the empty view shows, and the list query is made with type 0.
        waitFor("the empty list") { manager.get().findViewById<View>(R.id.mEpyLL).visibility == View.VISIBLE }
        assertEquals("0", server.calls("/shopapi/queryShopFoodClass.svc").single().str("type"))

        manager.get().click(R.id.mAddLL)
        val add = next<AddClassifyActivity>().get()
        // A new category takes the first department as its default printer.
        waitFor("the default printer") { add.shown(R.id.mPrinterName) == "默认打印机USB" }
        // Padded with spaces; the save below sends "热菜", so the name is trimmed.
        add.type(R.id.mClassifyNameTv, " 热菜 ")
        add.click(R.id.mSaveBn)
        finished("the saved category", add)
        assertEquals("保存成功", toast())
        // The trimmed name, the USB printer's key and type 0.
        assertEquals(listOf("热菜", usb, "0"), sent("/shopapi/addShopFoodCategory.svc", "foodCategoryName", "departmentKey", "type"))

        // The manager reloads its list on resume after the editor has finished.
        manager.pause().resume()
        waitFor("the category") { manager.get().names(R.id.listView, R.id.mDeviceNameTv) == listOf("热菜") }
        manager.get().tap(R.id.listView, R.id.mDeviceRL)
        val edit = next<AddClassifyActivity>().get()
        assertEquals("热菜", edit.shown(R.id.mClassifyNameTv))
        waitFor("its printer") { edit.shown(R.id.mPrinterName) == "默认打印机USB" }

        // another printer, picked from the shop's printer departments
        edit.click(R.id.mPrinters)
        val picker = next<SelectPrinterActivity>().get()
        waitFor("the printers") { picker.rows(R.id.listView).size == 2 }
        val rows = picker.rows(R.id.listView)
        // Only the current printer, the first row, shows its check mark.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.mSelectPrinterIv).visibility })
        // Picking the second row chooses the kitchen printer, and the picker finishes.
        rows[1].findViewById<View>(R.id.mItemRl).performClick()
        deliver(edit, picker)
        assertEquals("后厨打印机", edit.shown(R.id.mPrinterName))
        edit.type(R.id.mClassifyNameTv, "招牌热菜")
        edit.click(R.id.mSaveBn)
        finished("the updated category", edit)
        assertEquals(listOf("招牌热菜", kitchen), sent("/shopapi/updateShopFoodCategory.svc", "foodCategoryName", "departmentKey"))

        manager.pause().resume()
        waitFor("the renamed category") { manager.get().names(R.id.listView, R.id.mDeviceNameTv) == listOf("招牌热菜") }
        manager.get().tap(R.id.listView, R.id.mDeviceRL)
        val delete = next<AddClassifyActivity>().get()
        // The header's right button deletes the category once the dialog is confirmed.
        delete.header().rightView.performClick()
        confirm()
        finished("the deleted category", delete)
        assertEquals("删除成功", toast())
        // Deleting the only category leaves the shop with none.
        assertEquals(emptyList<String>(), server.menu.categoryNames(11, 101))
    }

    @Test
    fun categoryChecksAndServerRefusalsAreShown() {
        server.menu.addDepartment(11, 101, "后厨打印机", "1")
        val hot = server.menu.addCategory(11, 101, "热菜", "")
        // A dish under 热菜 keeps that category from being deleted below.
        server.menu.addFood(11, 101, hot, "宫保鸡丁", "28", "份")
        val add = route<AddClassifyActivity>("/hualalapay_order/add_classify").get()
        waitFor("the first printer") { add.shown(R.id.mPrinterName) == "后厨打印机" }
        // A whitespace-only name counts as no name.
        add.type(R.id.mClassifyNameTv, "  ")
        add.click(R.id.mSaveBn)
        assertEquals("请输入分类名称", toast())
        add.type(R.id.mClassifyNameTv, "热菜")
        // A name the shop already uses is refused by the server, and the category list stays as it
        // was.
        add.click(R.id.mSaveBn)
        waitFor("the refusal") { toast() == "分类名称已存在" }
        assertEquals(listOf("热菜"), server.menu.categoryNames(11, 101))

        // a category that still has dishes is not deleted
        val sort = route<HXBSortClassifyActivity>("/hualalapay_order/sort_classify").get()
        // One category, so one row.
        waitFor("the category") { sort.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 }
        sort.tap(R.id.recyclerView, R.id.iv_delete)
        confirm()
        waitFor("the refusal") { toast() == "该分类下还有菜品，不能删除" }
        assertEquals(listOf("热菜"), server.menu.categoryNames(11, 101))
    }

    @Test
    fun categoriesAreSortedByDraggingAndDeleted() {
        // Seeded in the order 凉菜, 热菜, 主食.
        for (name in listOf("凉菜", "热菜", "主食")) server.menu.addCategory(11, 101, name, "")
        val manager = route<ClassifyManagerActivity>("/hualalapay_order/classify_manager")
        manager.get().click(R.id.mSortLL)
        val sort = next<HXBSortClassifyActivity>().get()
        val list = sort.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the categories") { sort.rows(R.id.recyclerView).size == 3 }

        // a long press on the first row's handle, then a drag below the last row
        val row = list.getChildAt(0)
        val handle = row.findViewById<View>(R.id.iv_drag)
        // Centre of the drag handle in the RecyclerView's coordinates, from the row's offset plus
        // the handle's.
        val x = row.left + handle.left + handle.width / 2f
        var y = row.top + handle.top + handle.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Held 800 ms so the long press starts the drag before any move.
        runFor(800)
        for (i in 1..20) {
            // 20 steps of 3/20 of a row height move three rows in all, past the last of the three
            // rows.
            y += row.height * 3 / 20f
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            runFor(20)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Lets the drop settle and the sort request go out.
        runFor(1000)
        waitFor("the new place") { server.calls("/shopapi/setFoodCategorySortIndex.svc").isNotEmpty() }
        // The first row moved to the end, so it is sent sortIndex 3 and the order becomes 热菜, 主食,
        // 凉菜.
        assertEquals("3", server.calls("/shopapi/setFoodCategorySortIndex.svc").last().str("sortIndex"))
        assertEquals(listOf("热菜", "主食", "凉菜"), server.menu.categoryNames(11, 101))

        // the delete button of a row, confirmed
        sort.tap(R.id.recyclerView, R.id.iv_delete)
        confirm()
        // Deletes the new first row, 热菜; the list and the server both keep 主食 and 凉菜.
        waitFor("the row gone") { sort.names(R.id.recyclerView, R.id.tv_info) == listOf("主食", "凉菜") }
        assertEquals(listOf("主食", "凉菜"), server.menu.categoryNames(11, 101))
    }

    @Test
    fun tastesAreAddedFromAPresetEditedAndDeleted() {
        val list = route<HXBTasteManagerListActivity>("/hualalapay_order/taste_manager_list")
        waitFor("the empty list") { list.get().findViewById<View>(R.id.mEmptyLL).visibility == View.VISIBLE }
        list.get().header().rightView.performClick()
        val add = next<HXBAddTasteActivity>().get()
        // Focusing the name field shows the preset panel.
        add.findViewById<View>(R.id.mTasteNameET).requestFocus()
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.mRecommendLL).visibility)
        add.click(R.id.mPungencyTV)
        // The pungency preset fills four labels, in order.
        assertEquals(listOf("不辣", "微辣", "中辣", "重辣"), add.names(R.id.listView, R.id.mTasteLabelEdt))
        add.header().rightView.performClick()
        finished("the saved taste", add)
        assertEquals("保存成功", toast())
        // The taste is sent with notesType 30 and stored as name:label/label/….
        assertEquals(listOf("30"), sent("/shopapi/addFoodRemark.svc", "notesType"))
        assertEquals(listOf("辣度:不辣/微辣/中辣/重辣"), server.menu.tastes(11, 101))

        list.pause().resume()
        waitFor("the taste") { list.get().names(R.id.listView, R.id.mTastesTv) == listOf("不辣/微辣/中辣/重辣") }
        assertEquals(listOf("辣度"), list.get().names(R.id.listView, R.id.mTasteTypeTv))
        list.get().tap(R.id.listView, R.id.mEditTv)
        val edit = next<HXBAddTasteActivity>().get()
        assertEquals("辣度", edit.shown(R.id.mTasteNameET))
        // Removes the fourth label, 重辣. The label added next becomes row 3 and is typed as 特辣.
        edit.tap(R.id.listView, R.id.mDeleteIV, 3)
        edit.click(R.id.mAddNewLabelTv)
        edit.rows(R.id.listView)[3].findViewById<EditText>(R.id.mTasteLabelEdt).setText("特辣")
        edit.header().rightView.performClick()
        finished("the updated taste", edit)
        assertEquals(listOf("辣度:不辣/微辣/中辣/特辣"), server.menu.tastes(11, 101))

        list.pause().resume()
        waitFor("the edited taste") { list.get().names(R.id.listView, R.id.mTastesTv) == listOf("不辣/微辣/中辣/特辣") }
        // Delete from the list takes no confirmation; it removes the taste from the server and
        // from the list.
        list.get().tap(R.id.listView, R.id.mDelTv)
        waitFor("the deleted taste") { toast() == "删除成功" }
        assertEquals(emptyList<String>(), server.menu.tastes(11, 101))
        assertEquals(0, list.get().rows(R.id.listView).size)
    }

    @Test
    fun tasteChecksAndServerRefusalsAreShown() {
        val add = route<HXBAddTasteActivity>("/hualalapay_order/add_taste").get()
        add.header().rightView.performClick()
        // With no name, the name prompt appears first; with a name but no labels, the label
        // prompt.
        assertEquals("请输入口味类名", toast())
        add.type(R.id.mTasteNameET, "做法")
        add.header().rightView.performClick()
        assertEquals("请输入口味标签", toast())
        // The avoid preset fills the labels; runFor lets them render before the save.
        add.click(R.id.mAvoidTV)
        runFor(100)
        add.header().rightView.performClick()
        finished("the first taste", add)
        val again = route<HXBAddTasteActivity>("/hualalapay_order/add_taste").get()
        // Only the preset is chosen here. The server refuses the save as a duplicate name and
        // keeps a single taste.
        again.click(R.id.mAvoidTV)
        runFor(100)
        again.header().rightView.performClick()
        waitFor("the refusal") { toast() == "口味类名已存在" }
        assertEquals(1, server.menu.tastes(11, 101).size)
    }

    @Test
    fun sideDishGroupsAreAddedWithPickedDishesEditedAndDeletedAndNamesStayUnique() {
        val hot = server.menu.addCategory(11, 101, "热菜", "")
        val chicken = server.menu.addFood(11, 101, hot, "宫保鸡丁", "28", "份")
        val fish = server.menu.addFood(11, 101, hot, "鱼香肉丝", "22", "份")
        // An existing group 小料 of type PC that holds the chicken.
        server.menu.addTag(11, 101, "小料", "PC", chicken)
        val list = route<ContornoManagerListActivity>("/hualalapay_order/contorno_manager_list")
        waitFor("the group") { list.get().names(R.id.listView, R.id.mSideNameTv) == listOf("小料") }
        // The list query asks for tag type PC.
        assertEquals(listOf("PC"), sent("/shopapi/queryShopFoodTag.svc", "tagType"))
        list.get().header().rightView.performClick()
        val add = next<AddSideGroupActivity>().get()
        add.type(R.id.mSideNameET, "加料")
        add.click(R.id.mSaveBn)
        // A group needs at least one dish before it can be saved.
        assertEquals("请选择菜品", toast())

        add.click(R.id.mAddNewFoodTv)
        val pick = next<SelectFoodActivity>().get()
        waitFor("the dishes") { pick.names(R.id.mPagerListView, R.id.mNameTv) == listOf("宫保鸡丁", "鱼香肉丝") }
        // Ticks both dishes' checkboxes.
        for (row in 0..1) pick.tap(R.id.mPagerListView, R.id.mSelectCb, row)
        pick.header().rightView.performClick()
        deliver(add, pick)
        assertEquals(listOf("宫保鸡丁", "鱼香肉丝"), add.names(R.id.listView, R.id.mFoodNameTv))
        add.click(R.id.mSaveBn)
        finished("the saved group", add)
        // Each tag reads as its name and its dish keys joined by commas, in pick order.
        assertEquals(listOf("小料:$chicken", "加料:$chicken,$fish"), server.menu.tags(11, 101))

        list.pause().resume()
        waitFor("the new group") { list.get().names(R.id.listView, R.id.mSideNameTv) == listOf("小料", "加料") }
        // Row 1 is 加料, the second group.
        list.get().tap(R.id.listView, R.id.mRL, 1)
        val edit = next<AddSideGroupActivity>().get()
        assertEquals("加料", edit.shown(R.id.mSideNameET))
        // Removes the first dish, the chicken, leaving the fish.
        edit.tap(R.id.listView, R.id.mDeleteIV)
        edit.type(R.id.mSideNameET, "小料")
        edit.click(R.id.mSaveBn)
        // Renaming to another group's name is refused.
        waitFor("the refusal") { toast() == "配菜分组名称已存在" }
        edit.type(R.id.mSideNameET, "配菜")
        edit.click(R.id.mSaveBn)
        finished("the updated group", edit)
        assertEquals(listOf("小料:$chicken", "配菜:$fish"), server.menu.tags(11, 101))

        list.pause().resume()
        waitFor("the renamed group") { list.get().names(R.id.listView, R.id.mSideNameTv) == listOf("小料", "配菜") }
        list.get().tap(R.id.listView, R.id.mRL, 1)
        val delete = next<AddSideGroupActivity>().get()
        delete.header().rightView.performClick()
        confirm()
        finished("the deleted group", delete)
        // Deleting 配菜 leaves only 小料 with its chicken.
        assertEquals(listOf("小料:$chicken"), server.menu.tags(11, 101))
    }
}
