/*
 * Lists the shop's food categories in one of two modes, chosen by the "source" extra. With a
 * non-empty source the screen works as a picker: the bottom bar is hidden, the header "添加" button
 * opens the add screen, and the row whose foodCategoryID matches classifyInfo is marked. A tap in
 * this mode returns that record under "classify_info" with RESULT_OK. Without a source the screen
 * manages the categories: the add and sort bar is shown, and a tap opens the add screen with the
 * record for editing. Categories are requested in every onResume, and the presenter answers
 * through showFoodClasses, which switches between the list and the empty view.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodClassPresenter
import com.pelvatix.order.presenter.view.FoodClassView
import com.kotlin.base.util.PrefsStore
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_classify_manager.*

@Route(path = "/hualalapay_order/classify_manager")
class ClassifyManagerActivity : BaseMvpActivity<FoodClassPresenter>(), FoodClassView {
    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        mPresenter.setView(this)
    }

    private var adapter: BaseAdapter? = null
    @JvmField
    @Autowired(name = "classify_info")
    var classifyInfo: QueryShopFoodClassResponse.Records? = null

    // The "" default is replaced by the injector with getStringExtra, which yields null when the
    // extra is missing, so every mode check tests both null and empty.
    @JvmField
    @Autowired(name = "source")
    var source: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_manager)
        setupListeners()
    }

    // Reloading on each resume makes categories added, edited or sorted on the screens opened from
    // here appear on return.
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    private fun initActivityComponent() {
        // Both ids come from stored preferences, and the group id is sent as text.
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        mPresenter.queryShopFoodClass(groupId.toString(), shopId, "0")
    }

    // This needs the layout already set, because it looks up mBottomLL, mAddLL and mSortLL by id.
    private fun setupListeners() {
        // With a source the screen is used to pick a category; otherwise it manages the categories
        if (source != null && source!!.isNotEmpty()) {
            mHeaderBar.setRightText("添加")
            val mBottomLL = findViewById<View>(R.id.mBottomLL) as LinearLayout
            mBottomLL.visibility = View.GONE
            mHeaderBar.rightView.setOnClickListener {
                ARouter.getInstance().build("/hualalapay_order/add_classify").navigation()
            }
        } else {
            val mBottomLL = findViewById<View>(R.id.mBottomLL) as LinearLayout
            mBottomLL.visibility = View.VISIBLE
        }
        // The add and sort listeners are attached in both modes, although in picker mode their bar
        // is hidden.
        val mAddLL = findViewById<View>(R.id.mAddLL) as LinearLayout
        mAddLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/add_classify").navigation()
        }
        val mSortLL = findViewById<View>(R.id.mSortLL) as LinearLayout
        mSortLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/sort_classify").navigation()
        }
    }


    inner class ClassifyAdapter(context: Context, datas: List<QueryShopFoodClassResponse.Records>, layoutId: Int) : BaseListAdapter<QueryShopFoodClassResponse.Records>(context, datas, layoutId) {

        override fun convert(viewHolder: ViewHolder, item: QueryShopFoodClassResponse.Records, position: Int) {
            if (!item.foodCategoryName.isNullOrEmpty()) {
                viewHolder.setText(R.id.mDeviceNameTv, item.foodCategoryName)
            } else {
                viewHolder.setText(R.id.mDeviceNameTv, "")
            }

            // Each branch sets both icons explicitly. In picker mode the arrow is hidden and the
            // select mark appears only on an id match. For example, classifyInfo with
            // foodCategoryID 12 marks only the row whose id is 12, and a null classifyInfo marks
            // none.
            if (source != null && source!!.isNotEmpty()) {
                viewHolder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                if (classifyInfo != null) {
                    if (classifyInfo!!.foodCategoryID == item.foodCategoryID) {
                        viewHolder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    } else {
                        viewHolder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    }
                } else {
                    viewHolder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                }
            } else {
                viewHolder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                viewHolder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
            }
            // In picker mode the record itself goes back to the caller. Otherwise it is passed to
            // the add screen as "classify_info" for editing.
            viewHolder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {
                item?.let {
                    if (source != null && source!!.isNotEmpty()) {
                        val intent = Intent()
                        intent.putExtra("classify_info", item)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        ARouter.getInstance().build("/hualalapay_order/add_classify").withSerializable("classify_info", item).navigation()
                    }
                }
            }
        }
    }

    // A null or empty records list shows the empty view and hides the list. A non-empty list gets
    // a new adapter on every call.
    override fun showFoodClasses(result: QueryShopFoodClassResponse) {
        result.records?.let {
            if (it.size > 0) {
                adapter = ClassifyAdapter(this, it, R.layout.item_device_manager_list)
                val listView = findViewById<View>(R.id.listView) as ExpandableHeightListView
                listView!!.setAdapter(adapter)
                val mEpyLL = findViewById<View>(R.id.mEpyLL) as LinearLayout
                mEpyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
            } else {
                val mEpyLL = findViewById<View>(R.id.mEpyLL) as LinearLayout
                mEpyLL.visibility = View.VISIBLE
                val listView = findViewById<View>(R.id.listView) as ExpandableHeightListView
                listView.visibility = View.GONE
            }
        }?:run {
            val mEpyLL = findViewById<View>(R.id.mEpyLL) as LinearLayout
            mEpyLL.visibility = View.VISIBLE
            val listView = findViewById<View>(R.id.listView) as ExpandableHeightListView
            listView.visibility = View.GONE
        }

    }
}
