/*
 * Keeps the specs as a column of inflated rows in mSpecContainerLL, each row carrying its original
 * Specification, or null, as its tag. onCreate seeds the rows, and showFoodInfos appends rows when
 * the presenter's query answers. done() walks the rows in screen order, merges each edited name
 * and price with the fields kept on the tag, and returns the list as the activity result.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.SpecificationsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopFoodPresenter2
import com.pelvatix.order.presenter.view.FoodInfoView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_muti_specification.*

/**
 * 多规格: edits the specs (name and price) of a dish for AddDishesActivity, which opens it with
 * "specifications" and gets them back under the same key. With no specs but a "foodID" it loads
 * that dish's specs, one list record per spec.
 */
class MutiSpecificationActivity : BaseMvpActivity<ShopFoodPresenter2>(), FoodInfoView {

    @JvmField
    @Autowired(name = "specifications")
    var specifications: ArrayList<SpecificationsResponse.Specification>? = null

    @JvmField
    @Autowired(name = "foodID")
    var foodID: String? = null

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
        setContentView(R.layout.activity_muti_specification)
        mAddSpecBn.setOnClickListener { addRow(null) }
        mHeaderBar.rightView.setOnClickListener { done() }

        val given = specifications
        val id = foodID
        // A non-null but empty list falls through to the foodID check.
        if (given != null && given.isNotEmpty()) {
            given.forEach { addRow(it) }
        } else if (!id.isNullOrEmpty()) {
            // The rows appear later, in showFoodInfos; until then the container is empty.
            mPresenter.queryShopFoodInfoList(PrefsStore.getInt("groupID").toString(), PrefsStore.getString("shopId"), null, null, 1, 100, id)
        } else {
            // With neither source, one blank row is shown to fill in.
            addRow(null)
        }
    }

    /** A row for the spec (an empty row for null); the spec rides on the row as its tag. */
    private fun addRow(spec: SpecificationsResponse.Specification?) {
        val row = layoutInflater.inflate(R.layout.item_muti_specification, mSpecContainerLL, false)
        // The tag keeps the title, vipPrice, rowKey, itemID and actionType that the row does not
        // show, so done() can copy them back; a new row's tag is null.
        row.tag = spec
        row.findViewById<EditText>(R.id.mSpecNameEt).setText(spec?.name ?: "")
        row.findViewById<EditText>(R.id.mSpecPriceEt).setText(spec?.price ?: "")
        // Deleting drops the row and its tag together, so that spec is simply absent from the
        // result.
        row.findViewById<TextView>(R.id.mSpecDeleteTv).setOnClickListener { mSpecContainerLL.removeView(row) }
        mSpecContainerLL.addView(row)
    }

    private fun done() {
        val result = ArrayList<SpecificationsResponse.Specification>()
        for (i in 0 until mSpecContainerLL.childCount) {
            val row: View = mSpecContainerLL.getChildAt(i)
            val name = row.findViewById<EditText>(R.id.mSpecNameEt).text.toString().trim()
            val price = row.findViewById<EditText>(R.id.mSpecPriceEt).text.toString().trim()
            // A row with both fields blank is skipped, such as an untouched starting row.
            if (name.isEmpty() && price.isEmpty()) continue
            if (name.isEmpty() || price.isEmpty()) {
                showToast("请填写规格名称和价格")
                // A half-filled row aborts the whole result: the screen stays open, and the rows
                // read so far are discarded.
                return
            }
            // For rows added here, old is null, so the spec gets null title, vipPrice, rowKey and
            // itemID, and actionType "1".
            val old = row.tag as SpecificationsResponse.Specification?
            result.add(SpecificationsResponse.Specification(old?.title, name, price, old?.vipPrice, old?.rowKey, old?.actionType ?: "1", old?.itemID))
        }
        val intent = Intent()
        // Sent back under the key it came in on; if every row was blank, an empty list is
        // returned.
        intent.putExtra("specifications", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showFoodInfos(response: QueryShopFoodInfoListResponse) {
        response.records?.forEach {
            // Each record becomes a spec with its unit as the name and no title, appended after
            // any rows already present.
            addRow(SpecificationsResponse.Specification(null, it.unit, it.price, it.vipPrice, it.rowKey, "1", it.itemID))
        }
    }

    // These FoodInfoView callbacks are not used by this screen and do nothing.
    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
    }

    override fun showFoodInfoRecords(response: QueryShopFoodInfoListResponse, records: QueryShopFoodInfoListResponse.Records) {
    }

    override fun onResult(result: Boolean) {
    }
}
