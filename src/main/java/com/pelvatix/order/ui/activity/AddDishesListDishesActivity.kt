/*
 * Lists categories and dishes in two steps. onCreate asks the presenter for the shop's categories,
 * and showFoodClasses stores them and loads the dishes of the selected one. The categories list
 * and the selected index are shared by every handler: the category click, the editor and search
 * buttons, and loadFoods all read the category at selected, and they do nothing, or show a toast,
 * until categories have arrived. showFoodInfos folds the per-spec rows of a dish into one entry
 * before handing the list to the adapter.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.SpecificationsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopFoodPresenter2
import com.pelvatix.order.presenter.view.FoodInfoView
import com.pelvatix.order.ui.adapter.FoodListAdapter
import com.pelvatix.order.ui.adapter.LeftListAdapter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_dishes_list_dishes.*

/**
 * 菜品: the shop's dish categories on the left and the dishes of the chosen one on the right. A
 * dish opens its editor (add_dishes, or add_package for a package) with the dish, the category
 * name and the category record; the bottom buttons open the same editors for a new dish or
 * package of the chosen category, and the header's right text opens the search of that category.
 */
class AddDishesListDishesActivity : BaseMvpActivity<ShopFoodPresenter2>(), FoodInfoView {

    private var categories: List<QueryShopFoodClassResponse.Records> = emptyList()
    // Index into categories. showFoodClasses resets it to 0 when a reload leaves it out of range.
    private var selected = 0
    // Assigned in onCreate before the list is given its adapter or any listener is set.
    private lateinit var foodAdapter: FoodListAdapter

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // Needs mPresenter to have been filled by the inject call just above.
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_dishes_list_dishes)
        foodAdapter = FoodListAdapter(this)
        mFoodLv.adapter = foodAdapter

        // Rebuilds the left list so the highlight moves to the new position, then loads that
        // category's dishes.
        mCategoryLv.setOnItemClickListener { _, _, position, _ ->
            selected = position
            showCategories()
            loadFoods()
        }
        // A null item does nothing. Otherwise isSetFood == 1 opens the package editor and any
        // other value opens the dish editor, passing the existing record.
        mFoodLv.setOnItemClickListener { _, _, position, _ ->
            foodAdapter.getDataItem(position)?.let { openEditor(it.isSetFood == 1, it) }
        }
        mAddDishesBn.setOnClickListener { openEditor(false, null) }
        mAddPackageBn.setOnClickListener { openEditor(true, null) }
        mHeaderBar.rightView.setOnClickListener {
            // With no category at that index the tap is ignored. Search uses REQUEST_EDITOR, so
            // returning from it reloads the dishes.
            val category = categories.getOrNull(selected) ?: return@setOnClickListener
            ARouter.getInstance().build("/hualalapay_order/search_shop_food")
                    .withString("currentFoodCategoryID", category.foodCategoryID)
                    .withString("currentFoodCategoryName", category.foodCategoryName)
                    .navigation(this, REQUEST_EDITOR)
        }

        val shopId = PrefsStore.getString("shopId")
        // With an empty shopId no category query is sent, so the lists stay empty and the add
        // buttons only show the toast.
        if (shopId.isNotEmpty()) {
            mPresenter.queryShopFoodClass(PrefsStore.getInt("groupID").toString(), shopId, "0")
        }
    }

    /** Whatever an editor or the search did, the dishes of the chosen category are reloaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDITOR) {
            loadFoods()
        }
    }

    private fun openEditor(isPackage: Boolean, food: QueryShopFoodInfoListResponse.Records?) {
        // Null both before categories load and when the shop has none.
        val category = categories.getOrNull(selected)
        if (category == null) {
            showToast("请先添加菜品分类")
            return
        }
        // food is null for a new dish or package. "bill_info" carries the whole category record
        // alongside its name.
        ARouter.getInstance().build(if (isPackage) "/hualalapay_order/add_package" else "/hualalapay_order/add_dishes")
                .withSerializable("shop_food_info", food)
                .withString("foodCategoryName", category.foodCategoryName)
                .withSerializable("bill_info", category)
                .navigation(this, REQUEST_EDITOR)
    }

    private fun showCategories() {
        val names = categories.map { it.foodCategoryName ?: "" }.toTypedArray()
        // The flag is true only at the selected index: with 4 categories and selected 2 it is
        // [false, false, true, false].
        val flags = BooleanArray(names.size) { it == selected }
        mCategoryLv.adapter = LeftListAdapter(this, names, flags)
    }

    private fun loadFoods() {
        // Without a category nothing is queried and the dish list keeps its current contents.
        val category = categories.getOrNull(selected) ?: return
        mPresenter.queryShopFoodInfoList(PrefsStore.getInt("groupID").toString(), PrefsStore.getString("shopId"),
                null, category.foodCategoryID, 1, 100, null)
    }

    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        categories = response.records ?: emptyList()
        // Example: selected 3 and a reload that returns only 2 categories sets it back to 0.
        if (selected >= categories.size) selected = 0
        showCategories()
        if (categories.isEmpty()) {
            // The dish list is not cleared here. In the other branch, showFoodInfos sets this
            // text's visibility once the dishes arrive.
            mEmptyTv.visibility = View.VISIBLE
        } else {
            loadFoods()
        }
    }

    /** The list has one record per spec; a dish with several is shown once, with all its specs. */
    override fun showFoodInfos(response: QueryShopFoodInfoListResponse) {
        val dishes = ArrayList<QueryShopFoodInfoListResponse.Records>()
        // LinkedHashMap keeps dishes in the order their first row arrived. Rows with a null foodID
        // all fall into one group keyed "".
        val byFood = LinkedHashMap<String, ArrayList<QueryShopFoodInfoListResponse.Records>>()
        for (record in response.records ?: emptyList()) {
            byFood.getOrPut(record.foodID ?: "") { ArrayList() }.add(record)
        }
        for (rows in byFood.values) {
            // Example: rows A-small, A-large and B give A once, with isMutiSpec 1 and two specs,
            // then B with isMutiSpec 0. The first row is changed in place and stands for the whole
            // dish.
            val first = rows[0]
            if (rows.size == 1) {
                first.isMutiSpec = 0
            } else {
                first.isMutiSpec = 1
                // mapNotNull drops null prices and units, so these lists can be shorter than
                // specList, which keeps one entry per row.
                first.priceList = ArrayList(rows.mapNotNull { it.price })
                first.unitList = ArrayList(rows.mapNotNull { it.unit })
                // Each row becomes one spec built from its unit, price, vipPrice, rowKey and
                // itemID.
                first.specList = ArrayList(rows.map {
                    SpecificationsResponse.Specification(null, it.unit, it.price, it.vipPrice, it.rowKey, "1", it.itemID)
                })
            }
            dishes.add(first)
        }
        foodAdapter.setData(dishes)
        foodAdapter.notifyDataSetChanged()
        // Shown only when the grouped list is empty.
        mEmptyTv.visibility = if (dishes.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showFoodInfoRecords(response: QueryShopFoodInfoListResponse, records: QueryShopFoodInfoListResponse.Records) {
    }

    override fun onResult(result: Boolean) {
    }

    companion object {
        /**
         * One code for the dish editor, the package editor and the search, so returning from any
         * of them reloads the dishes.
         */
        private const val REQUEST_EDITOR = 1014
    }
}
