package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.PackageDetailResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopPresenter
import com.pelvatix.order.presenter.view.UploadDepartmentAltView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_package.*

/**
 * 添加/编辑套餐: with "shop_food_info" it edits (and can delete) that package, otherwise it adds
 * one to the category in "bill_info" or the one picked on the category list. The package's
 * groups of dishes are edited on /hualalapay_order/package_detail and saved as the package's
 * setFoodDetailJson. The caller is told RESULT_OK once the package is saved or deleted.
 */
@Route(path = "/hualalapay_order/add_package")
class AddPackageActivity : FoodEditorActivity<ShopPresenter>(), UploadDepartmentAltView {

    // Null, or a record without a foodID, means save() adds a new package instead of updating one.
    @JvmField
    @Autowired(name = "shop_food_info")
    var shopFoodInfo: QueryShopFoodInfoListResponse.Records? = null

    @JvmField
    @Autowired(name = "foodCategoryName")
    var foodCategoryName: String? = null

    private var packageInfo: PackageDetailResponse? = null

    override val editedFood get() = shopFoodInfo

    override fun initView() {
        // mPresenter is set by this injection, so setView must come after it.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_package)
        bindEditor(foodCategoryName, "编辑套餐", "确定删除该套餐吗？")

        // A package with no stored or readable JSON starts with no groups and shows 未设置.
        shopFoodInfo?.let { packageInfo = parsePackage(it.setFoodDetailJson) }
        showPackage()

        // The current groups, possibly null, go to the detail screen. Its answer comes back in
        // onActivityResult under REQUEST_PACKAGE_DETAIL.
        mDetailLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/package_detail")
                    .withSerializable("package_info", packageInfo)
                    .navigation(this, REQUEST_PACKAGE_DETAIL)
        }
    }

    override fun queryDepartments(groupID: String, shopId: String, departmentKey: String?) =
            mPresenter.queryShopDepartment(groupID, shopId, "1", "1", "0", departmentKey)

    override fun deleteFood(groupID: String, shopId: String, food: QueryShopFoodInfoListResponse.Records) =
            mPresenter.deleteShopFood(groupID, shopId, food.foodName ?: "", food.foodID ?: "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result with data replaces the groups, so backing out keeps the previous
        // ones. An OK result without the extra clears them.
        if (requestCode == REQUEST_PACKAGE_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            packageInfo = data.getSerializableExtra("package_info") as PackageDetailResponse?
            showPackage()
        }
    }

    /** A saved package keeps its groups as the JSON of PackageDetailResponse; unreadable text counts as none. */
    private fun parsePackage(json: String?): PackageDetailResponse? {
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, PackageDetailResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun showPackage() {
        val groups = packageInfo?.foodLst
        // For example, three groups show as "3个分组"; null or empty shows 未设置.
        mDetailTv.text = if (groups.isNullOrEmpty()) "未设置" else "${groups.size}个分组"
    }

    override fun save() {
        // Fields are checked in order: name, price, unit, then groups. The first empty one gets a
        // toast and nothing is sent. Only emptiness after trimming is checked.
        val name = mFoodNameEt.text.toString().trim()
        val price = mPriceEt.text.toString().trim()
        val unit = mUnitEt.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入套餐名称")
            return
        }
        if (price.isEmpty()) {
            showToast("请输入价格")
            return
        }
        if (unit.isEmpty()) {
            showToast("请输入单位")
            return
        }
        val detail = packageInfo
        if (detail == null || detail.foodLst.isNullOrEmpty()) {
            showToast("请设置套餐明细")
            return
        }
        val food = shopFoodInfo
        // With no category chosen, save stops here without a toast of its own.
        val (foodCategoryID, foodCategoryKey) = chosenCategory() ?: return

        // The group id is stored as an int and sent as text, e.g. 1234 becomes "1234".
        val groupID = PrefsStore.getInt("groupID").toString()
        val shopID = PrefsStore.getString("shopId")
        // The whole PackageDetailResponse is written in the form parsePackage reads back.
        val setFoodDetailJson = Gson().toJson(detail)
        // What an edited package had, kept as it was; a new package starts without them.
        val type = food?.type ?: 0
        val minOrderCount = food?.minOrderCount ?: "1"
        val departmentKey1 = departmentKey ?: ""
        val salDayType = food?.salDayType ?: 0
        // Sent as text, e.g. 0 becomes "0".
        val salTimeType = (food?.salTimeType ?: 0).toString()
        val batchingFoodCategoryID = food?.batchingFoodCategoryID ?: ""
        val isActive = food?.isActive ?: 1
        val isOpen = food?.isOpen ?: 0
        val isNeedConfirmFoodNumber = food?.IsNeedConfirmFoodNumber ?: 0

        // The arguments are positional, in the order of the request's fields (AddShopFoodReq,
        // UpdateShopFoodReq): ..., type, foodName, unit, price, isSetFood (1: a package),
        // setFoodDetailJson, setFoodDetailLst, tasteGroupList, units, minOrderCount, imgePath,
        // departmentKey1, salDayType, salBeginDay, salEndDay, mon..sun, salTimeType, salTimeJson,
        // batchingFoodJson, batchingFoodCategoryID, isActive, isOpen, IsNeedConfirmFoodNumber,
        // batchingFoodTagID (tasteGroupListJson and tasteList are sent empty by the presenter).
        if (food?.foodID.isNullOrEmpty()) {
            // unit is passed twice, as unit and as units.
            mPresenter.addShopFood(groupID, shopID, foodCategoryKey, foodCategoryID, type, name,
                    unit, price, 1, setFoodDetailJson, null, null,
                    unit, minOrderCount, imagePath, departmentKey1,
                    salDayType, food?.salBeginDay, food?.salEndDay,
                    food?.mon, food?.tues, food?.wed, food?.thur, food?.fri, food?.sat, food?.sun,
                    salTimeType, food?.salTimeJson, food?.batchingFoodJson, batchingFoodCategoryID,
                    isActive, isOpen, isNeedConfirmFoodNumber, null)
        } else {
            // This branch runs only when foodID is non-empty, so food and foodID are non-null
            // here. A missing foodKey or foodCode is sent as "".
            mPresenter.updateShopFood(groupID, shopID, foodCategoryKey, foodCategoryID,
                    food!!.foodID!!, food.foodKey ?: "", food.foodCode ?: "", type, name,
                    unit, price, 1, setFoodDetailJson, null, null,
                    unit, minOrderCount, imagePath, departmentKey1,
                    salDayType, food.salBeginDay, food.salEndDay,
                    food.mon, food.tues, food.wed, food.thur, food.fri, food.sat, food.sun,
                    salTimeType, food.salTimeJson, food.batchingFoodJson, batchingFoodCategoryID,
                    isActive, isOpen, isNeedConfirmFoodNumber, null)
        }
    }

    companion object {
        /**
         * Must differ from other request codes this activity uses so onActivityResult can tell the
         * results apart.
         */
        private const val REQUEST_PACKAGE_DETAIL = 1017
    }
}
