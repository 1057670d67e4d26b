package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.SpecificationsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopFoodPresenter
import com.pelvatix.order.presenter.view.UploadDepartmentView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_dishes.*
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 添加/编辑菜品: with "shop_food_info" it edits (and can delete) that dish, otherwise it adds one
 * to the category in "bill_info" or the one picked on the category list. A dish has one price
 * and unit, or several specs edited on MutiSpecificationActivity. The caller is told RESULT_OK
 * once the dish is saved or deleted.
 */
@Route(path = "/hualalapay_order/add_dishes")
class AddDishesActivity : FoodEditorActivity<ShopFoodPresenter>(), UploadDepartmentView {

    @JvmField
    @Autowired(name = "shop_food_info")
    var foodInfo: QueryShopFoodInfoListResponse.Records? = null

    @JvmField
    @Autowired(name = "foodCategoryName")
    var categoryName: String? = null

    /**
     * Empty means a single-price dish; save() and showSpecs() both branch on this list being
     * empty.
     */
    private var specs = ArrayList<SpecificationsResponse.Specification>()

    override val editedFood get() = foodInfo

    override fun initView() {
        // Injection must come first: mPresenter is only set by the injector, so setView before it
        // would have no presenter.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_dishes)
        bindEditor(categoryName, "编辑菜品", "确定删除该菜品吗？")

        // Only a dish flagged isMutiSpec == 1 brings its specs; ArrayList(it) copies them so edits
        // here leave foodInfo's list untouched.
        if (foodInfo?.isMutiSpec == 1) {
            foodInfo?.specList?.let { specs = ArrayList(it) }
        }
        showSpecs()

        mSpecLL.setOnClickListener {
            val intent = Intent(this, MutiSpecificationActivity::class.java)
            intent.putExtra("specifications", specs)
            // For a new dish foodID is null and the spec editor gets no ID.
            intent.putExtra("foodID", foodInfo?.foodID)
            startActivityForResult(intent, REQUEST_SPECS)
        }
        // A picture picked from the gallery is uploaded; its URL is saved with the dish.
        mFoodPicIv.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
        }
    }

    override fun queryDepartments(groupID: String, shopId: String, departmentKey: String?) =
            mPresenter.queryShopDepartment(groupID, shopId, "1", "1", "0", departmentKey)

    override fun deleteFood(groupID: String, shopId: String, food: QueryShopFoodInfoListResponse.Records) =
            mPresenter.delShopFood(groupID, shopId, food.foodName ?: "", food.foodID ?: "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data.data is read again with !! because a property getter cannot be smart-cast after the
        // null check.
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data?.data != null) {
            // Every picked picture is copied to the same cache file, so each pick overwrites the
            // last one before upload.
            val file = File(cacheDir, "dish_picture")
            contentResolver.openInputStream(data.data!!)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            mPresenter.uploadFile(file)
        }
        if (requestCode == REQUEST_SPECS && resultCode == Activity.RESULT_OK && data != null) {
            // A missing or wrongly typed extra becomes an empty list, which turns the dish back
            // into a single price and unit.
            @Suppress("UNCHECKED_CAST")
            val returned = data.getSerializableExtra("specifications") as? ArrayList<SpecificationsResponse.Specification>
            specs = returned ?: ArrayList()
            showSpecs()
        }
    }

    /** With specs the single price and unit rows are hidden: the specs carry them. */
    private fun showSpecs() {
        if (specs.isEmpty()) {
            mSpecTv.text = "未设置"
            mPriceLL.visibility = View.VISIBLE
            mUnitLL.visibility = View.VISIBLE
        } else {
            mSpecTv.text = specs.joinToString("、") { it.name ?: "" }
            mPriceLL.visibility = View.GONE
            mUnitLL.visibility = View.GONE
        }
    }

    /**
     * Checks run in order and stop at the first failure: name, then category, then price and unit
     * for a single-spec dish.
     */
    override fun save() {
        val name = mFoodNameEt.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入菜品名称")
            return
        }
        val food = foodInfo
        // With no category chosen, nothing is saved.
        val (foodCategoryID, foodCategoryKey) = chosenCategory() ?: return

        val unit: String
        val price: String
        val units: String
        if (specs.isEmpty()) {
            price = mPriceEt.text.toString().trim()
            unit = mUnitEt.text.toString().trim()
            if (price.isEmpty()) {
                showToast("请输入价格")
                return
            }
            if (unit.isEmpty()) {
                showToast("请输入单位")
                return
            }
            // With one spec, units is just the unit text, the same as unit.
            units = unit
        } else {
            // Several specs travel in units as a JSON list; unit and price are the first one's.
            unit = specs[0].name ?: ""
            // Example: large at 30 (vip 28) and small at 20 (no vip) give unit "large", price "30"
            // and units
            // [{"unit":"large","price":"30","vipPrice":"28"},{"unit":"small","price":"20","vipPrice":"20"}].
            price = specs[0].price ?: ""
            val list = JSONArray()
            for (spec in specs) {
                list.put(JSONObject().put("unit", spec.name ?: "").put("price", spec.price ?: "").put("vipPrice", spec.vipPrice ?: spec.price ?: ""))
            }
            units = list.toString()
        }

        // The group ID is stored as an int but sent as a string.
        val groupID = PrefsStore.getInt("groupID").toString()
        val shopID = PrefsStore.getString("shopId")
        // What an edited dish had, kept as it was; a new dish starts without them.
        val type = food?.type ?: 0
        val tasteGroupListJson = food?.tasteGroupListJson
        val minOrderCount = food?.minOrderCount ?: "1"
        // departmentKey comes from the editor's department choice; none picked is sent as an empty
        // string.
        val departmentKey1 = departmentKey ?: ""
        val salDayType = food?.salDayType ?: 0
        val salTimeType = (food?.salTimeType ?: 0).toString()
        val batchingFoodCategoryID = food?.batchingFoodCategoryID ?: ""
        val isActive = food?.isActive ?: 1
        val isOpen = food?.isOpen ?: 0
        val isNeedConfirmFoodNumber = food?.IsNeedConfirmFoodNumber ?: 0

        // The arguments are positional, in the order of the request's fields (AddShopFoodReq,
        // UpdateShopFoodReq): ..., type, foodName, unit, price, isSetFood, setFoodDetailJson,
        // setFoodDetailLst, tasteGroupList, tasteGroupListJson, tasteList, units, minOrderCount,
        // imgePath, departmentKey1, salDayType, salBeginDay, salEndDay, mon..sun, salTimeType,
        // salTimeJson, batchingFoodJson, batchingFoodCategoryID, isActive, isOpen,
        // IsNeedConfirmFoodNumber, batchingFoodTagID.
        if (food?.foodID.isNullOrEmpty()) {
            mPresenter.addShopFood(groupID, shopID, foodCategoryKey, foodCategoryID, type, name,
                    unit, price, 0, null, null, null, tasteGroupListJson, null,
                    units, minOrderCount, imagePath, departmentKey1,
                    salDayType, food?.salBeginDay, food?.salEndDay,
                    food?.mon, food?.tues, food?.wed, food?.thur, food?.fri, food?.sat, food?.sun,
                    salTimeType, food?.salTimeJson, food?.batchingFoodJson, batchingFoodCategoryID,
                    isActive, isOpen, isNeedConfirmFoodNumber, null)
        } else {
            // food!! cannot fail here: a non-empty foodID means food is not null.
            mPresenter.updateShopFood(groupID, shopID, foodCategoryKey, foodCategoryID,
                    food!!.foodID!!, food.foodKey ?: "", food.foodCode ?: "", type, name,
                    unit, price, 0, null, null, null, tasteGroupListJson, null,
                    units, minOrderCount, imagePath, departmentKey1,
                    salDayType, food.salBeginDay, food.salEndDay,
                    food.mon, food.tues, food.wed, food.thur, food.fri, food.sat, food.sun,
                    salTimeType, food.salTimeJson, food.batchingFoodJson, batchingFoodCategoryID,
                    isActive, isOpen, isNeedConfirmFoodNumber, null)
        }
    }

    companion object {
        /**
         * The two request codes differ so onActivityResult can tell the spec editor's result from
         * the picture picker's.
         */
        private const val REQUEST_SPECS = 1016
        private const val REQUEST_PICTURE = 1019
    }
}
