/*
 * Shows a paged list of food tag records fetched through the presenter and, when a non-empty
 * `source` is routed in, turns it into a multi-select picker that returns the chosen records to
 * the caller. `loadRecords` asks the presenter for the page in `pageNo`, and `showFoods` receives
 * the response. `showFoods` replaces the adapter items on page 1 and appends them on later pages.
 * `onNextPage` advances `pageNo` only while `hasMorePages` is set. In picker mode, checkbox state
 * lives in `checkedMap`, keyed by list position, and `allRecords` mirrors the adapter items so
 * those positions can be turned back into records when saving.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryFoodResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodTagPresenter2
import com.pelvatix.order.presenter.view.FoodListView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_contorno_manager.*

@Route(path = "/hualalapay_order/contorno_manager_list")
class ContornoManagerListActivity : BaseMvpActivity<FoodTagPresenter2>(), BasePageListView.OnPageListener,
        FoodListView {

    // Page requested next; `onResume` resets it to 1 and `onNextPage` increments it.
    private var pageNo: Int = 1
    private var pageSize: Int = 10
    // Set to true by `showFoods` when the server reports rows beyond the current page;
    // `onNextPage` reads it.
    private var hasMorePages = false
    private var adapter: ContornoAdapter? = null

    // checked list positions
    val checkedMap = HashMap<Int, Boolean>()
    // Filled only when the save button is pressed, then sent back in the result intent.
    val selectedRecords = ArrayList<QueryFoodResponse.Records>()
    // Filled only in picker mode and kept in the same order as the adapter items, so index N here
    // is list position N.
    val allRecords = ArrayList<QueryFoodResponse.Records>()
    // positions whose preselection from contornoInfo has already been applied
    private val preselectedPositions = HashSet<Int>()

    // Any non-empty value switches the screen into picker mode: checkboxes appear and row clicks
    // no longer navigate.
    @Autowired(name = "source")
    @JvmField
    var source: String? = ""

    // Records that should start out checked; they are matched to loaded rows by `itemID`, not by
    // position.
    @Autowired(name = "contorno_info")
    @JvmField
    var contornoInfo: QueryFoodResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_contorno_manager)
        initViews()
    }

    // Each resume restarts from page 1, so the reload replaces the adapter items instead of
    // appending duplicates.
    override fun onResume() {
        super.onResume()
        pageNo = 1
        pageSize = 10
        loadRecords()
    }

    private fun loadRecords() {
        // Group and shop identifiers come from preferences; the group ID is stored as an int but
        // sent as a string.
        val groupInfo: Int = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        mPresenter.queryFoodTag(groupInfo.toString(), shopId, "PC", pageNo, pageSize)
    }

    // Builds the Dagger component, injects it into this activity, then hands this view to
    // `mPresenter` so it can call `showFoods`.
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .appComponent(this.activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    private fun initViews() {
        // The header's right button opens the add-side-group screen with no record attached.
        mHeaderBar.getRightView().setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/add_side_group")
                    .navigation()
        }
        adapter = ContornoAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnPageListener(this)
        listView.setEmptyView(this.mEmptyLL)

        // Saving maps each checked position back to `allRecords`. Iteration follows `HashMap`
        // order, so the returned records need not follow list order.
        mSaveBn.setOnClickListener {
            checkedMap?.let {
                for (mutableEntry in checkedMap) {
                    selectedRecords.add(allRecords[mutableEntry.key])
                }
            }
            val queryFoodResponse = QueryFoodResponse( selectedRecords,null)
            val data = Intent()
            data.putExtra("contorno_info", queryFoodResponse)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    // Returns early until `initViews` has created the adapter.
    override fun showFoods(result: QueryFoodResponse) {
        if (adapter == null) return
        result.page?.let {
            if (it.pageNo != null && it.pageSize != null && it.totalSize != null) {
                val pageIndex = it.pageNo!!
                val limit = it.pageSize!!
                val totalSize = it.totalSize!!

                // Example: page 1 with a limit of 10 and a total of 25 gives 10 < 25, so more
                // pages exist. This branch only ever sets the flag to true.
                if (pageIndex * limit < totalSize) {
                    hasMorePages = true
                }
                // A reported total of zero empties the list, even when rows were shown before.
                if (totalSize == 0) {
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }
        }

        val dataList = result.records
        if (dataList != null) {
            if (dataList.size > 0) {
                // Uses the activity's own `pageNo`, not the page number echoed in the response, to
                // choose between replacing and appending.
                if (pageNo == 1) {
                    adapter!!.setItems(dataList)
                    adapter!!.notifyDataSetChanged()
                } else {
                    listView.setState(BasePageListView.PageState.STATE_IDLE)
                    adapter!!.addItems(dataList)
                    adapter!!.notifyDataSetChanged()
                }
            } else {
                // An empty page or a missing record list tells the pager there is nothing more to
                // load.
                listView.setState(BasePageListView.PageState.STATE_FINISH)
            }
        } else {
            listView.setState(BasePageListView.PageState.STATE_FINISH)
        }

        if (!source.isNullOrEmpty()) {
            // mirror the adapter's items so checked positions map to records
            allRecords.clear()
            adapter?.items?.let {
                for (item in it) {
                    allRecords.add(item)
                }
            }
            // `preselectedPositions.add` returns false for a position already handled. Each
            // preselection is therefore applied once, and a box the user later unchecks is not
            // re-checked when more pages arrive.
            contornoInfo?.records?.let { preselected ->
                allRecords.forEachIndexed { index, record ->
                    if (preselected.any { it.itemID == record.itemID } && preselectedPositions.add(index)) {
                        checkedMap.put(index, true)
                    }
                }
            }
            // The selection area is shown only once this response has actually delivered rows.
            if(dataList != null && dataList.size > 0){
                mItemLl.visibility = View.VISIBLE
            }
        }
    }

    override fun onNextPage(pageIndex: Int) {
        // Sets the loading state after the request is issued. When no more pages are known, it
        // marks the list finished instead.
        if (hasMorePages) {
            pageNo++
            loadRecords()
            listView.setState(BasePageListView.PageState.STATE_LOADING)
        } else {
            listView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    inner class ContornoAdapter(context: Context) : PagerListAdapter<QueryFoodResponse.Records
            >(context) {

        override fun getLayoutId(position: Int): Int {
            return R.layout.item_contorno_manager_list
        }

        // The `ViewHolder` is created once per inflated view and cached in its tag, so recycled
        // views skip the `findViewById` lookups.
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {

            // get  views
            val viewHolder = convertView.tag as ViewHolder? ?: ViewHolder(convertView).also {
                convertView.tag = it
            }

            // Any exception thrown while binding is printed, and the view is still returned,
            // possibly half-bound.
            try {
                // set data
                (getItem(position) as QueryFoodResponse.Records?)?.run {
                    if (tagName.isNullOrEmpty()) {
                        viewHolder.nameView.text = ""
                    } else {
                        viewHolder.nameView.text = tagName
                    }

                    // In browse mode, tapping a row opens the add-side-group screen with this
                    // record passed as a serializable extra; in picker mode the tap does nothing.
                    viewHolder.layout.setOnClickListener {
                        this?.let {
                            if (source.isNullOrEmpty()) {
                                ARouter.getInstance()
                                        .build("/hualalapay_order/add_side_group")
                                        .withSerializable("side_groupS_info", this)
                                        .navigation()
                            }
                        }
                    }
                    //如果Record来源是从商品编辑 显示左边选择
                    if (!source.isNullOrEmpty()) {
                        viewHolder.rightIcon.visibility = View.GONE
                        viewHolder.checkBox.visibility = View.VISIBLE

                        // Clicks keep `checkedMap` in sync by position: checking adds an entry and
                        // unchecking removes it.
                        viewHolder.checkBox.setOnClickListener {
                            if (viewHolder.checkBox.isChecked) {
                                checkedMap.put(position, true)
                            } else {
                                checkedMap.remove(position)
                            }
                        }

                        // A recycled view may still show the previous row's checkbox state, so it
                        // is reset from `checkedMap` on every bind.
                        if (checkedMap != null && checkedMap!!.containsKey(position)) {
                            viewHolder.checkBox.isChecked = true
                        } else {
                            viewHolder.checkBox.isChecked = false
                        }


                    } else {
                        viewHolder.rightIcon.visibility = View.VISIBLE
                        viewHolder.checkBox.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

        // Appends to the adapter's backing list without refreshing; `showFoods` calls
        // `notifyDataSetChanged` afterwards.
        fun addItems(items: List<QueryFoodResponse.Records>) {
            dataList.addAll(items)
        }
    }

    private inner class ViewHolder(convertView: View) {
        val nameView: TextView = convertView.findViewById<View>(R.id.mSideNameTv) as TextView
        val layout: RelativeLayout = convertView.findViewById<View>(R.id.mRL) as RelativeLayout
        val rightIcon: ImageView = convertView.findViewById<View>(R.id.mRight) as ImageView
        val checkBox: CheckBox = convertView.findViewById<View>(R.id.mSelectCb) as CheckBox
    }
}
