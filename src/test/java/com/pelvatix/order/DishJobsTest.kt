/*
 * Exercises the order module's menu editing screens with a merchant signed in by PresenterHarness:
 * the dish and package editors, the category picker, the spec and package-detail screens, dish
 * search and taste selection. route and next open the last started intent. deliver hands a
 * finished picker's result back to its caller, since Robolectric does not do that itself.
 * Assertions check both screen text and the fields of recorded server calls such as addShopFood
 * and updateShopFood. setUp seeds two departments and one category and keeps two of their keys for
 * comparing request fields.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.data.protocol.response.TasteListResponse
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Menu jobs (area G): dishes and packages, added from the dish-type screen and the home tile,
 * edited and deleted from the dish search; the cashier tastes a dish can be given.
 */
@RunWith(RobolectricTestRunner::class)
class DishJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The key addCategory returned for 热菜; it is compared with the foodCategoryID sent on save and
     * passed to the search screen.
     */
    private lateinit var hot: String
    /**
     * The key of the second department, the one chooseDepartment(…, 1) picks; a saved dish sends
     * it as departmentKey1.
     */
    private lateinit var kitchen: String

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        // Signs in for group 11 and shop 101, which every menu call below uses.
        PresenterHarness.signedInMerchant(server)
        // Added first; the tests expect item 1 of the department dialog to be the kitchen
        // department added next.
        server.menu.addDepartment(11, 101, "默认打印机USB", "1")
        kitchen = server.menu.addDepartment(11, 101, "后厨打印机", "1")
        hot = server.menu.addCategory(11, 101, "热菜", "")
    }

    /**
     * Opens the activity of the last started intent; nextStarted()!! fails the test if nothing was
     * started.
     */
    private fun <T : Activity> next(): ActivityController<T> = AppTestSupport.open(nextStarted()!!)

    /**
     * Every extra is added as a string before navigation, so the screen reads them from its
     * starting intent.
     */
    private fun <T : Activity> route(path: String, extras: Map<String, String> = emptyMap()): ActivityController<T> {
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> postcard.withString(k, v) }
        postcard.navigation()
        return next()
    }

    private fun Activity.header(): HeaderBar = findViewById(R.id.mHeaderBar)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.shown(id: Int): String = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    /**
     * The cast fails if the latest dialog is not a support AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun rows(list: ViewGroup): List<View> {
        // The 100 ms lets the list lay out first; the result holds only the child views that are
        // present, not every adapter item.
        runFor(100)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun deliver(caller: Activity, picker: Activity) {
        // The caller receives the result as the answer to the picker's own intent, with the code
        // and data the picker set; the picker must already be finishing.
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Picks the category on the category list the editor opens in its pick mode. */
    private fun pickCategory(editor: Activity, name: String) {
        editor.click(R.id.mCategoryTv)
        val list = next<ClassifyManagerActivity>().get()
        waitFor("the categories") { rows(list.findViewById(R.id.listView)).isNotEmpty() }
        // In pick mode the list hides its bottom bar; tapping a row's mDeviceRL picks that
        // category and finishes the list.
        assertEquals(View.GONE, list.findViewById<View>(R.id.mBottomLL).visibility)
        rows(list.findViewById(R.id.listView)).first { it.text(R.id.mDeviceNameTv) == name }.findViewById<View>(R.id.mDeviceRL).performClick()
        deliver(editor, list)
        assertEquals(name, editor.shown(R.id.mCategoryTv))
    }

    private fun chooseDepartment(editor: Activity, which: Int) {
        editor.click(R.id.mDepartmentLL)
        val items = latestDialog().listView
        // which is the item's position in the department dialog; here 1 is the kitchen department.
        items.performItemClick(rows(items)[which], which, which.toLong())
    }

    /** Searches the dishes as the search screen is opened for a category, and taps the one named. */
    private fun searchAndOpen(keyword: String, name: String): ActivityController<SearchShopFoodActivity> {
        // The search opens with 热菜's key and name as extras, as it would from a category; typing
        // the keyword starts the query.
        val search = route<SearchShopFoodActivity>("/hualalapay_order/search_shop_food",
                mapOf("currentFoodCategoryID" to hot, "currentFoodCategoryName" to "热菜"))
        search.get().type(R.id.mSearchMangermentEv, keyword)
        val list = search.get().findViewById<ListView>(R.id.mSearchListView)
        waitFor("the results") { rows(list).any { it.findViewById<TextView?>(R.id.mNameTv)?.text == name } }
        val row = rows(list).first { it.findViewById<TextView?>(R.id.mNameTv)?.text == name }
        // getPositionForView gives the row's adapter position for the click.
        list.performItemClick(row, list.getPositionForView(row), 0)
        // peek leaves the started intent in place, so the caller's next() can still open the
        // editor.
        waitFor("the editor") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return search
    }

    /**
     * Save is refused until a category is picked. The new dish's addShopFood call carries its
     * name, price, unit, category key, the kitchen department key and the uploaded picture's URL.
     * Found by the search, the dish opens in edit mode, a new price goes out with updateShopFood
     * and shows in the search after it reloads, and the dish is then deleted after confirmation.
     */
    @Test
    fun aDishIsAddedWithCategoryDepartmentAndPictureEditedFromTheSearchAndDeleted() {
        val types = route<DishesClassifyActivity>("/hualalapay_order/dishes_type").get()
        types.click(R.id.mDishesLL)
        val add = next<AddDishesActivity>().get()
        add.type(R.id.mFoodNameEt, "水煮鱼")
        add.type(R.id.mPriceEt, "58")
        add.type(R.id.mUnitEt, "份")
        add.header().rightView.performClick()
        // Name, price and unit are filled, so the missing category is the check that fails.
        assertEquals("请先选择菜品分类", toast())
        pickCategory(add, "热菜")
        waitFor("the departments") { server.calls("/shopapi/queryShopDepartment.svc").isNotEmpty() }
        runFor(200)
        chooseDepartment(add, 1)
        assertEquals("后厨打印机", add.shown(R.id.mDepartmentTv))

        // a picture from the gallery, uploaded
        add.click(R.id.mFoodPicIv)
        // The picked bytes are uploaded and kept by the server under one URL, which the dish later
        // sends as imgePath.
        AppTestSupport.pickFromGallery(add, "jpeg".toByteArray())
        waitFor("the upload") { server.uploads.urls().isNotEmpty() }
        assertEquals("jpeg", String(server.uploads.bytes(server.uploads.urls().single())))
        runFor(200)

        add.header().rightView.performClick()
        waitFor("the saved dish") { add.isFinishing }
        assertEquals("保存成功", toast())
        server.calls("/shopapi/addShopFood.svc").single().let {
            assertEquals(listOf("水煮鱼", "58", "份", hot, kitchen, server.uploads.urls().single()),
                    listOf("foodName", "price", "unit", "foodCategoryID", "departmentKey1", "imgePath").map { k -> it.str(k) })
        }
        assertEquals(listOf("水煮鱼"), server.menu.foodNames(11, 101))

        // found by the search, edited
        val search = searchAndOpen("鱼", "水煮鱼")
        // Later queries may follow, but the first one carries the typed keyword.
        assertEquals("鱼", server.calls("/shopapi/queryShopFoodInfoList.svc").first().str("keyword"))
        val edit = next<AddDishesActivity>().get()
        assertEquals(listOf("编辑菜品", "水煮鱼", "58", "份", "热菜"), listOf(edit.header().titleView.text.toString(),
                edit.shown(R.id.mFoodNameEt), edit.shown(R.id.mPriceEt), edit.shown(R.id.mUnitEt), edit.shown(R.id.mCategoryTv)))
        waitFor("its department") { edit.shown(R.id.mDepartmentTv) == "后厨打印机" }
        edit.type(R.id.mPriceEt, "62")
        edit.header().rightView.performClick()
        waitFor("the updated dish") { edit.isFinishing }
        server.calls("/shopapi/updateShopFood.svc").single().let {
            assertEquals(listOf("水煮鱼", "62", kitchen), listOf("foodName", "price", "departmentKey1").map { k -> it.str(k) })
        }
        val before = server.calls("/shopapi/queryShopFoodInfoList.svc").size
        // Handing the editor's result back makes the search query again; the count taken just
        // before proves that a new query was made.
        deliver(search.get(), edit)
        waitFor("the search again") { server.calls("/shopapi/queryShopFoodInfoList.svc").size > before }
        // The row shows price and unit together, as ¥62.00/份.
        waitFor("the new price") { rows(search.get().findViewById(R.id.mSearchListView)).any { it.findViewById<TextView?>(R.id.mPriceTv)?.text == "¥62.00/份" } }

        // and deleted
        searchAndOpen("水煮", "水煮鱼")
        val delete = next<AddDishesActivity>().get()
        delete.click(R.id.mDeleteBn)
        // The delete button asks for confirmation; only the positive button deletes.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deleted dish") { delete.isFinishing }
        assertEquals("删除成功", toast())
        assertEquals(emptyList<String>(), server.menu.foodNames(11, 101))
    }

    /**
     * Two specs set on the spec screen replace the single price. The first spec's name and price
     * are sent as unit and price, and every spec goes into the units JSON array.
     */
    @Test
    fun aDishWithSeveralSpecsIsSavedWithThemAsItsUnits() {
        route<DishesClassifyActivity>("/hualalapay_order/dishes_type").get().click(R.id.mDishesLL)
        val add = next<AddDishesActivity>().get()
        add.type(R.id.mFoodNameEt, "烤鸭")
        pickCategory(add, "热菜")
        add.click(R.id.mSpecLL)
        val specs = next<MutiSpecificationActivity>().get()
        val rows = specs.findViewById<ViewGroup>(R.id.mSpecContainerLL)
        fun fill(row: Int, name: String, price: String) {
            rows.getChildAt(row).findViewById<EditText>(R.id.mSpecNameEt).setText(name)
            rows.getChildAt(row).findViewById<EditText>(R.id.mSpecPriceEt).setText(price)
        }
        fill(0, "整只", "")
        specs.header().rightView.performClick()
        // A spec with a name but no price is refused.
        assertEquals("请填写规格名称和价格", toast())
        fill(0, "整只", "128")
        // Adds a second spec row, which is filled at index 1.
        specs.click(R.id.mAddSpecBn)
        fill(1, "半只", "68")
        specs.header().rightView.performClick()
        deliver(add, specs)
        // Once specs are set, their names are joined with 、 and the price row is hidden.
        assertEquals("整只、半只", add.shown(R.id.mSpecTv))
        assertEquals(View.GONE, add.findViewById<View>(R.id.mPriceLL).visibility)

        add.header().rightView.performClick()
        waitFor("the saved dish") { add.isFinishing }
        val sent = server.calls("/shopapi/addShopFood.svc").single()
        assertEquals(listOf("整只", "128"), listOf(sent.str("unit"), sent.str("price")))
        val units = org.json.JSONArray(sent.str("units"))
        assertEquals(listOf("整只" to "128", "半只" to "68"), (0 until units.length()).map { units.getJSONObject(it).let { u -> u.getString("unit") to u.getString("price") } })
    }

    /**
     * Save refuses a missing name, price or unit, in turn. A name already on the menu passes those
     * checks and is refused by the server, leaving the menu unchanged.
     */
    @Test
    fun dishChecksAndServerRefusalsAreShown() {
        server.menu.addFood(11, 101, hot, "水煮鱼", "58", "份")
        val add = route<DishesClassifyActivity>("/hualalapay_order/dishes_type").get().let {
            it.click(R.id.mDishesLL)
            next<AddDishesActivity>().get()
        }
        add.header().rightView.performClick()
        assertEquals("请输入菜品名称", toast())
        add.type(R.id.mFoodNameEt, "水煮鱼")
        // Picked here so that the category check is not the one that fails next.
        pickCategory(add, "热菜")
        add.header().rightView.performClick()
        assertEquals("请输入价格", toast())
        add.type(R.id.mPriceEt, "58")
        add.header().rightView.performClick()
        assertEquals("请输入单位", toast())
        add.type(R.id.mUnitEt, "份")
        add.header().rightView.performClick()
        waitFor("the refusal") { toast() == "菜品名称已存在" }
        assertEquals(listOf("水煮鱼"), server.menu.foodNames(11, 101))
    }

    /**
     * A package needs its detail: one group named 主菜 with two dishes picked from the menu, the
     * chicken raised to 2 and the rice removed. The saved call carries isSetFood "1" and a
     * setFoodDetailJson naming the group, the chicken's foodID and number "2". The search opens
     * the package in the package editor, where its price is updated and it is deleted, leaving
     * both dishes on the menu.
     */
    @Test
    fun aPackageIsAddedWithAGroupOfDishesEditedFromTheSearchAndDeleted() {
        val chicken = server.menu.addFood(11, 101, hot, "宫保鸡丁", "28", "份")
        server.menu.addFood(11, 101, hot, "米饭", "2", "碗")
        ARouter.getInstance().build("/hualalapay_order/add_package").navigation()
        val add = next<AddPackageActivity>().get()
        add.type(R.id.mFoodNameEt, "单人套餐")
        add.type(R.id.mPriceEt, "30")
        add.type(R.id.mUnitEt, "份")
        pickCategory(add, "热菜")
        add.header().rightView.performClick()
        assertEquals("请设置套餐明细", toast())

        // one group with a dish picked from the menu, two of it
        add.click(R.id.mDetailLL)
        val detail = next<PackageDetailActivity>().get()
        // The detail screen opens with a single empty group row.
        val group = rows(detail.findViewById(R.id.listView)).single()
        group.findViewById<EditText>(R.id.mGroupNameNameET).setText("主菜")
        Thread.sleep(1100) // the group's buttons ignore taps in their first second
        group.findViewById<View>(R.id.mSelectDishesTv).performClick()
        val pick = next<SelectFoodActivity>().get()
        val dishes = pick.findViewById<ViewGroup>(R.id.mPagerListView)
        waitFor("the dishes") { rows(dishes).any { it.findViewById<TextView?>(R.id.mNameTv)?.text == "宫保鸡丁" } }
        // Tapping each dish's check box selects it; the header's right view then confirms the
        // choice.
        for (name in listOf("宫保鸡丁", "米饭")) {
            rows(dishes).first { it.findViewById<TextView?>(R.id.mNameTv)?.text == name }.findViewById<View>(R.id.mSelectCb).performClick()
        }
        pick.header().rightView.performClick()
        deliver(detail, pick)
        // The dishes sit in a list inside the single group row; it is looked up again on each call
        // because a removal redraws the rows.
        fun packageDishes() = rows(rows(detail.findViewById(R.id.listView)).single().findViewById(R.id.listView))
        // Dish rows show name and unit, as 宫保鸡丁(份).
        val dish = packageDishes().first { it.text(R.id.mDishesNameTv) == "宫保鸡丁(份)" }
        dish.findViewById<View>(R.id.mAdd).performClick()
        assertEquals("2", dish.text(R.id.mNumTv))
        // the rice removed: the chicken keeps its count when the rows are redrawn
        packageDishes().first { it.text(R.id.mDishesNameTv) == "米饭(碗)" }.findViewById<View>(R.id.mDeleteIV).performClick()
        assertEquals(listOf("宫保鸡丁(份) 2"), packageDishes().map { it.text(R.id.mDishesNameTv) + " " + it.text(R.id.mNumTv) })
        detail.header().rightView.performClick()
        deliver(add, detail)
        // The detail screen's result sets the summary to 1个分组, one group.
        assertEquals("1个分组", add.shown(R.id.mDetailTv))

        add.header().rightView.performClick()
        waitFor("the saved package") { add.isFinishing }
        assertEquals("保存成功", toast())
        val sent = server.calls("/shopapi/addShopFood.svc").single()
        assertEquals(listOf("单人套餐", "30", "1"), listOf("foodName", "price", "isSetFood").map { sent.str(it) })
        // The JSON is passed as the assertion message, so it is shown if the check fails.
        assertTrue(sent.str("setFoodDetailJson"), sent.str("setFoodDetailJson").contains("\"foodCategoryName\":\"主菜\""))
        assertTrue(sent.str("setFoodDetailJson").contains("\"foodID\":\"$chicken\"") && sent.str("setFoodDetailJson").contains("\"number\":\"2\""))

        // the search opens a package in the package editor, with its group
        searchAndOpen("套餐", "单人套餐")
        val edit = next<AddPackageActivity>().get()
        assertEquals(listOf("单人套餐", "1个分组"), listOf(edit.shown(R.id.mFoodNameEt), edit.shown(R.id.mDetailTv)))
        edit.type(R.id.mPriceEt, "32")
        edit.header().rightView.performClick()
        waitFor("the updated package") { edit.isFinishing }
        assertEquals("32", server.calls("/shopapi/updateShopFood.svc").single().str("price"))

        searchAndOpen("套餐", "单人套餐")
        val delete = next<AddPackageActivity>().get()
        delete.click(R.id.mDeleteBn)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deleted package") { delete.isFinishing }
        assertEquals(listOf("宫保鸡丁", "米饭"), server.menu.foodNames(11, 101))
    }

    /**
     * Adds three taste groups; the two added with "30" are listed and the one added with "10" is
     * not, and each row joins its items with /. Choosing the second row and saving returns a
     * TasteListResponse under taste_info, holding that group's name, the id addTaste returned and
     * its item.
     */
    @Test
    fun tastesArePickedFromTheShopsCashierTastes() {
        server.menu.addTaste(11, 101, "辣度", "30", "不辣", "微辣")
        val sweet = server.menu.addTaste(11, 101, "甜度", "30", "少糖")
        server.menu.addTaste(11, 101, "整单备注", "10", "多放餐具")
        val select = route<SelectTasteListActivity>("/hualalapay_order/select_taste").get()
        waitFor("the tastes") { rows(select.findViewById(R.id.listView)).map { it.text(R.id.mTastesTv) } == listOf("不辣/微辣", "少糖") }
        rows(select.findViewById(R.id.listView))[1].findViewById<View>(R.id.mSelectCb).performClick()
        select.click(R.id.mSaveBn)
        // The result code is read from the screen itself, since no caller receives it here.
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        val picked = shadowOf(select).resultIntent.getSerializableExtra("taste_info") as TasteListResponse
        assertEquals(listOf(Triple("甜度", sweet, "少糖")), picked.list!!.map { Triple(it.groupName, it.groupIngID, it.notesName) })
    }
}
