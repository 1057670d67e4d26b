package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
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
class AddDishesActivity : BaseMvpActivity<ShopFoodPresenter>(), UploadDepartmentView {

    @JvmField
    @Autowired(name = "shop_food_info")
    var foodInfo: QueryShopFoodInfoListResponse.Records? = null

    @JvmField
    @Autowired(name = "foodCategoryName")
    var categoryName: String? = null

    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QueryShopFoodClassResponse.Records? = null

    private var specs = ArrayList<SpecificationsResponse.Specification>()
    private var departments: List<QueryShopDepartmentResponse.Department> = emptyList()
    private var departmentKey: String? = null
    private var imagePath: String? = null

    override fun initView() {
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

        val food = foodInfo
        departmentKey = food?.departmentKey1 ?: billInfo?.departmentKey1
        imagePath = food?.imgePath
        mCategoryTv.text = categoryName ?: billInfo?.foodCategoryName ?: ""
        if (food != null) {
            mHeaderBar.setTitleText("编辑菜品")
            mFoodNameEt.setText(food.foodName ?: "")
            mPriceEt.setText(food.price ?: "")
            mUnitEt.setText(food.unit ?: "")
            if (food.isMutiSpec == 1) {
                food.specList?.let { specs = ArrayList(it) }
            }
            mDeleteBn.visibility = if (food.foodID.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        showSpecs()

        mHeaderBar.rightView.setOnClickListener { save() }
        mSpecLL.setOnClickListener {
            val intent = Intent(this, MutiSpecificationActivity::class.java)
            intent.putExtra("specifications", specs)
            intent.putExtra("foodID", foodInfo?.foodID)
            startActivityForResult(intent, REQUEST_SPECS)
        }
        mDepartmentLL.setOnClickListener { chooseDepartment() }
        mDeleteBn.setOnClickListener { confirmDelete() }
        // A picture picked from the gallery is uploaded; its URL is saved with the dish.
        mFoodPicIv.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
        }
        // The category is picked on the category list, opened in its pick mode.
        mCategoryTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/classify_manager")
                    .withString("source", javaClass.simpleName)
                    .withSerializable("classify_info", billInfo)
                    .navigation(this, REQUEST_CATEGORY)
        }

        val shopId = PrefsStore.getString("shopId")
        if (shopId.isNotEmpty()) {
            mPresenter.queryShopDepartment(PrefsStore.getInt("groupID").toString(), shopId, "1", "1", "0", departmentKey)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CATEGORY && resultCode == Activity.RESULT_OK && data != null) {
            billInfo = data.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
            mCategoryTv.text = billInfo?.foodCategoryName ?: ""
        }
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data?.data != null) {
            val file = File(cacheDir, "dish_picture")
            contentResolver.openInputStream(data.data!!)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            mPresenter.uploadFile(file)
        }
        if (requestCode == REQUEST_SPECS && resultCode == Activity.RESULT_OK && data != null) {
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

    private fun chooseDepartment() {
        if (departments.isEmpty()) {
            showToast("暂无出品部门")
            return
        }
        AlertDialog.Builder(this)
                .setTitle("出品部门")
                .setItems(departments.map { it.departmentName ?: "" }.toTypedArray()) { _, which ->
                    departmentKey = departments[which].departmentKey
                    mDepartmentTv.text = departments[which].departmentName
                }
                .show()
    }

    private fun confirmDelete() {
        val food = foodInfo ?: return
        AlertDialog.Builder(this)
                .setMessage("确定删除该菜品吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除") { _, _ ->
                    mPresenter.delShopFood(PrefsStore.getInt("groupID").toString(), PrefsStore.getString("shopId"),
                            food.foodName ?: "", food.foodID ?: "")
                }
                .show()
    }

    private fun save() {
        val name = mFoodNameEt.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入菜品名称")
            return
        }
        val food = foodInfo
        val foodCategoryID = billInfo?.foodCategoryID ?: food?.foodCategoryID
        if (foodCategoryID.isNullOrEmpty()) {
            showToast("请先选择菜品分类")
            return
        }
        val foodCategoryKey = billInfo?.foodCategoryKey ?: food?.foodCategoryKey ?: ""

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
            units = unit
        } else {
            // Several specs travel in units as a JSON list; unit and price are the first one's.
            unit = specs[0].name ?: ""
            price = specs[0].price ?: ""
            val list = JSONArray()
            for (spec in specs) {
                list.put(JSONObject().put("unit", spec.name ?: "").put("price", spec.price ?: "").put("vipPrice", spec.vipPrice ?: spec.price ?: ""))
            }
            units = list.toString()
        }

        val groupID = PrefsStore.getInt("groupID").toString()
        val shopID = PrefsStore.getString("shopId")
        // What an edited dish had, kept as it was; a new dish starts without them.
        val type = food?.type ?: 0
        val tasteGroupListJson = food?.tasteGroupListJson
        val minOrderCount = food?.minOrderCount ?: "1"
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

    override fun showDepartmentsForShop(response: QueryShopDepartmentResponse, shopId: String?) {
        departments = response.departmentList ?: emptyList()
        // shopId is the department key this screen asked with (the dish's or its category's).
        departments.firstOrNull { it.departmentKey == shopId }?.let { mDepartmentTv.text = it.departmentName }
    }

    /** The path of an uploaded picture is saved with the dish. */
    override fun showUploadResult(response: AppUploadResponse) {
        imagePath = response.url
    }

    /** Result of adding. */
    override fun setUploadLoading(loading: Boolean) {
        if (loading) finishSaved("保存成功")
    }

    /** Result of updating. */
    override fun setUploadEnabled(enabled: Boolean) {
        if (enabled) finishSaved("保存成功")
    }

    /** Result of deleting. */
    override fun setUploadVisible(visible: Boolean) {
        if (visible) finishSaved("删除成功")
    }

    private fun finishSaved(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val REQUEST_SPECS = 1016
        private const val REQUEST_CATEGORY = 1018
        private const val REQUEST_PICTURE = 1019
    }
}
