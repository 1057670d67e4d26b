package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

/**
 * What the dish and package editors share: the category the food is saved in (from "bill_info"
 * or picked on the category list), the department that makes it, its picture's path, deleting it,
 * and the answers of the save and delete calls, which tell the caller RESULT_OK and end the screen.
 */
abstract class FoodEditorActivity<T : BasePresenter<*>> : BaseMvpActivity<T>() {

    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QueryShopFoodClassResponse.Records? = null

    private var departments: List<QueryShopDepartmentResponse.Department> = emptyList()
    protected var departmentKey: String? = null
    protected var imagePath: String? = null

    /** The dish or package being edited, or null for a new one. */
    protected abstract val editedFood: QueryShopFoodInfoListResponse.Records?

    protected abstract fun queryDepartments(groupID: String, shopId: String, departmentKey: String?)

    protected abstract fun deleteFood(groupID: String, shopId: String, food: QueryShopFoodInfoListResponse.Records)

    protected abstract fun save()

    /** Shows the edited food's rows (after setContentView) and wires the rows both layouts have. */
    protected fun bindEditor(categoryName: String?, editTitle: String, deleteMessage: String) {
        val food = editedFood
        // The food's own department wins over its category's default.
        departmentKey = food?.departmentKey1 ?: billInfo?.departmentKey1
        imagePath = food?.imgePath
        val categoryTv = findViewById<TextView>(R.id.mCategoryTv)
        // A name passed by the subclass wins over the one in "bill_info".
        categoryTv.text = categoryName ?: billInfo?.foodCategoryName ?: ""
        val header = findViewById<HeaderBar>(R.id.mHeaderBar)
        val deleteBn = findViewById<View>(R.id.mDeleteBn)
        // For a new food, the title, text fields and delete button keep their layout state.
        if (food != null) {
            header.setTitleText(editTitle)
            findViewById<EditText>(R.id.mFoodNameEt).setText(food.foodName ?: "")
            findViewById<EditText>(R.id.mPriceEt).setText(food.price ?: "")
            findViewById<EditText>(R.id.mUnitEt).setText(food.unit ?: "")
            // A food without an ID cannot be deleted, so the button is hidden.
            deleteBn.visibility = if (food.foodID.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        header.rightView.setOnClickListener { save() }
        findViewById<View>(R.id.mDepartmentLL).setOnClickListener { chooseDepartment() }
        deleteBn.setOnClickListener { confirmDelete(deleteMessage) }
        // The category is picked on the category list, opened in its pick mode.
        categoryTv.setOnClickListener {
            // The picked category returns through onActivityResult under REQUEST_CATEGORY.
            ARouter.getInstance().build("/hualalapay_order/classify_manager")
                    .withString("source", javaClass.simpleName)
                    .withSerializable("classify_info", billInfo)
                    .navigation(this, REQUEST_CATEGORY)
        }

        val shopId = PrefsStore.getString("shopId")
        // Without a shop ID, departments are never loaded, and picking one only shows "暂无出品部门".
        if (shopId.isNotEmpty()) {
            queryDepartments(PrefsStore.getInt("groupID").toString(), shopId, departmentKey)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CATEGORY && resultCode == Activity.RESULT_OK && data != null) {
            // A result without "classify_info" clears billInfo, so chosenCategory falls back to
            // the edited food's category.
            billInfo = data.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
            findViewById<TextView>(R.id.mCategoryTv).text = billInfo?.foodCategoryName ?: ""
        }
    }

    /** The ID and key of the category to save in (the picked one, else the edited food's), or null after telling the user to pick one. */
    protected fun chosenCategory(): Pair<String, String>? {
        val food = editedFood
        // The picked category wins: a picked "12" over the food's "7" gives "12". The key falls
        // back on its own and ends as "" when neither has one.
        val foodCategoryID = billInfo?.foodCategoryID ?: food?.foodCategoryID
        if (foodCategoryID.isNullOrEmpty()) {
            showToast("请先选择菜品分类")
            return null
        }
        return foodCategoryID to (billInfo?.foodCategoryKey ?: food?.foodCategoryKey ?: "")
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
                    findViewById<TextView>(R.id.mDepartmentTv).text = departments[which].departmentName
                }
                .show()
    }

    private fun confirmDelete(message: String) {
        // A new food has nothing to delete, so no dialog is shown.
        val food = editedFood ?: return
        AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("删除") { _, _ ->
                    deleteFood(PrefsStore.getInt("groupID").toString(), PrefsStore.getString("shopId"), food)
                }
                .show()
    }

    fun showDepartmentsForShop(response: QueryShopDepartmentResponse, shopId: String?) {
        // Each answer replaces the list, and a null list becomes empty.
        departments = response.departmentList ?: emptyList()
        // shopId is the department key this screen asked with (the food's or its category's).
        departments.firstOrNull { it.departmentKey == shopId }?.let { findViewById<TextView>(R.id.mDepartmentTv).text = it.departmentName }
    }

    /** The path of an uploaded picture is saved with the food. */
    fun showUploadResult(response: AppUploadResponse) {
        imagePath = response.url
    }

    /** Result of adding. */
    fun setUploadLoading(loading: Boolean) {
        // Only true ends the screen; false leaves it open without a message.
        if (loading) finishSaved("保存成功")
    }

    /** Result of updating. */
    fun setUploadEnabled(enabled: Boolean) {
        if (enabled) finishSaved("保存成功")
    }

    /** Result of deleting. */
    fun setUploadVisible(visible: Boolean) {
        if (visible) finishSaved("删除成功")
    }

    private fun finishSaved(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * A subclass must not reuse this request code, or its results are read as category picks.
         */
        private const val REQUEST_CATEGORY = 1018
    }
}
