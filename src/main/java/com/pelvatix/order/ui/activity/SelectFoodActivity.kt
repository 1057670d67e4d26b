/*
 * Lets the user pick foods for a side group from a left list of food categories and a right, paged
 * list of that category's foods with check boxes. The header's right view returns the picks. On
 * create it sets up the views, copies any picks passed in through side_group_info into
 * selectedFoods, and asks the presenter for categories. showFoodClasses then selects the first
 * category and requests its foods. showFoodInfos fills or extends the right adapter depending on
 * pageNum. selectedFoods and checkedMap are shared state, read and written by every right-list row
 * and by the header click that sends selectedFoods back with RESULT_OK.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.SideFoodRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodPresenter
import com.pelvatix.order.presenter.view.FoodMenuView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_select_food.*
import java.io.Serializable
import java.util.Collections

@Route(path = "/hualalapay_order/select_food")
class SelectFoodActivity : BaseMvpActivity<FoodPresenter>(), FoodMenuView, CustomDragListView.OnChangeListener,
    XListView.XListViewListener {

    /**
     * Injects this activity's dependencies, including mPresenter, and binds the presenter back to
     * this view. It has to have run before loadFoodClass or loadFoodInfoList, since both call
     * mPresenter.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    /**
     * Filled from the intent extra "source". When non-empty, records are grouped by food ID and a
     * pick matches a row by food ID alone; otherwise it matches by food ID and item ID.
     */
    @JvmField
    @Autowired(name = "source")
    var source: String? = null

    /**
     * Set by showFoodInfos from the page header: true while pageNo * pageSize is below totalSize.
     */
    private var hasNextPage = false
    private var rightAdapter: SelectFoodRightListItemDataAdapter? = null
    private var leftAdapter: BaseAdapter? = null
    /**
     * Page requested next, starting at 1. A category tap resets it to 1, which makes showFoodInfos
     * replace the rows rather than append.
     */
    private var pageNum : Int = 1
    /**
     * Starts at 20 and becomes 10 once a category is tapped in the left list.
     */
    private var pageSize : Int = 20
    /**
     * Group passed in by the caller. Its foodInfo seeds selectedFoods, and its position goes back
     * in the result.
     */
    @JvmField
    @Autowired(name = "side_group_info")
    var sideGroupInfo : SideFoodRes? = null
    var selectedFoods : ArrayList<SideFoodRes.FoodInfo> = ArrayList()

    /**
     * Set from the first category and then by each left-list tap. categoryName feeds the
     * right-list title, and categoryId feeds the food query.
     */
    var categoryName : String = ""
    var categoryId : String = ""

    /**
     * Checked state keyed by row position in the right list, not by food. It is cleared on a
     * category change so positions from the old list don't carry over.
     */
    var checkedMap : HashMap<Int , Boolean> = HashMap()

    /**
     * setupViews runs before loadFoodClass so rightAdapter exists when showFoodInfos checks it,
     * and the passed-in picks are already in selectedFoods when rows are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_food)
        setupViews()
        loadFoodClass()
    }


    private fun loadFoodClass() {
        // Group and shop IDs come from PrefsStore. The result arrives in showFoodClasses.
        val groupId: Int = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        mPresenter.queryFoodClass(groupId.toString(), shopId, "0")
    }

    private fun setupViews() {

        this.rightAdapter = SelectFoodRightListItemDataAdapter(this)
        mPagerListView.setAdapter(rightAdapter)
        mPagerListView.setOnChangeListener(this)
        mPagerListView.setDragResponseMS(100)
        mPagerListView.setOnOff(false)
        mPagerListView.setXListViewListener(this)
        mPagerListView.setPullLoadEnable(true)
        mPagerListView.setEmptyView(mEmptyLL)

        // Builds a new SideFoodRes from the incoming group's position (null when none was passed)
        // and the current picks, returns it under the same extra key it arrived on, and closes.
        mHeaderBar.getRightView().setOnClickListener {
            val intent = Intent()
            val sideFoodRes = SideFoodRes(sideGroupInfo?.position, selectedFoods)
            intent.putExtra("side_group_info", sideFoodRes as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }


        // Adds each passed-in food to selectedFoods so earlier picks show as checked. The list is
        // new, but the FoodInfo objects are the ones passed in.
        if (sideGroupInfo != null) {
            if (sideGroupInfo?.foodInfo != null) {
                for (foodInfo in sideGroupInfo!!.foodInfo!!) {
                    selectedFoods.add(foodInfo)
                }
            }
        }

    }


    /**
     * Does nothing for a null or empty category list. Otherwise it fills the left list and selects
     * the first category, whose foods are requested only when it has an ID.
     */
    override fun showFoodClasses(result: QueryShopFoodClassResponse) {
        if ((result.records != null) && (result.records.size > 0)) {
            leftAdapter = SelectFoodLeftListItemDataAdapter(this, result.records.toMutableList(), R.layout.item_my_order_left_list)
            left_listview.setAdapter(leftAdapter)
            if (!result.records[0].foodCategoryID.isNullOrEmpty()) {
                categoryId = result.records[0].foodCategoryID!!
                loadFoodInfoList()
            }
            if (!result.records[0].foodCategoryName.isNullOrEmpty()) {
                categoryName = result.records[0].foodCategoryName!!
            }
        }

    }

    override fun showFoodInfos(result: QueryShopFoodInfoListResponse) {
        if (rightAdapter != null) {
            var total: Long = 0
            // Paging is read only when all three header fields are present. Otherwise hasNextPage
            // keeps its last value and the title count shows 0.
            if ((result.pageHeader != null) && !result.pageHeader.pageNo.isNullOrEmpty() && !result.pageHeader
                    .pageSize.isNullOrEmpty() && !result.pageHeader.totalSize.isNullOrEmpty()) {
                val pageNo: Long = result.pageHeader.pageNo!!.toLong()
                val pageSize: Long = result.pageHeader.pageSize!!.toLong()
                total = result.pageHeader.totalSize!!.toLong()
                // Example: page 2 of size 20 with totalSize 45 gives 40 < 45, so another page can
                // be fetched; with totalSize 40 loading stops.
                if (pageNo * pageSize < total) {
                    hasNextPage = true
                } else {
                    hasNextPage = false
                }
                // An empty category clears the rows left from the previous one.
                if (total == 0L) {
                    rightAdapter!!.getDataList().clear()
                    rightAdapter!!.notifyDataSetChanged()
                }
            }

            if (result.records != null) {
                if (result.records.size > 0) {
                    // Page 1 replaces the rows, and later pages append to them.
                    if (pageNum == 1) {
                        rightAdapter!!.setItems(buildFoodItems(result.records))
                        rightAdapter!!.notifyDataSetChanged()
                    } else {
                        rightAdapter!!.appendItems(buildFoodItems(result.records))
                        rightAdapter!!.notifyDataSetChanged()
                    }
                    mTitle.visibility = View.VISIBLE
                    // Shows the category name followed by the header total in parentheses, such as
                    // a name with (45).
                    mTitle.text = "$categoryName($total)"
                } else {
                    mTitle.visibility = View.GONE
                }
            } else {
                mTitle.visibility = View.GONE
            }
        }

    }


    // With a source set, records sharing a food ID are merged into their first record,
    // which collects the prices and units of all specs. Set meals are left out.
    private fun buildFoodItems(list: List<QueryShopFoodInfoListResponse.Records>): ArrayList<QueryShopFoodInfoListResponse.Records> {
        val result = mutableListOf<QueryShopFoodInfoListResponse.Records>()
        if (!source.isNullOrEmpty()) {
            val tempIds = mutableListOf<String>()
            // Collects food IDs in list order, adding one only when it differs from the ID before
            // it, so a run of adjacent records with one ID gives one entry. list must be non-empty
            // because list[0] is read; showFoodInfos calls this only with records.
            var prevId = list[0].foodID
            if (!prevId.isNullOrEmpty()) {
                tempIds.add(prevId!!)
            }
            list.forEach {
                if (!it.foodID.isNullOrEmpty()) {
                    if (it.foodID != prevId) {
                        tempIds.add(it.foodID!!)
                        prevId = it.foodID
                    }
                }
            }
            // For each collected ID, gathers every record in list carrying that ID, in list order.
            val tempList = mutableListOf<MutableList<QueryShopFoodInfoListResponse.Records>>()
            tempIds.forEach {
                val temp = mutableListOf<QueryShopFoodInfoListResponse.Records>()
                list.forEach { item ->
                    if (it == item.foodID) {
                        temp.add(item)
                    }
                }
                tempList.add(temp)
            }
            tempList.forEach { temp ->
                if (temp.size == 1) {
                    val replace = temp[0]
                    replace.isMutiSpec = 0
                    result.add(replace)
                } else {
                    // Empty prices or units are skipped, so priceList and unitList can differ in
                    // length.
                    val prices = ArrayList<String>()
                    val units = ArrayList<String>()
                    temp.forEach {
                        val price = it.price
                        if (!price.isNullOrEmpty()) {
                            prices.add(price!!)
                        }
                        val unit = it.unit
                        if (!unit.isNullOrEmpty()) {
                            units.add(unit!!)
                        }
                    }
                    // The group's first record is changed in place and reused, so the adapter
                    // holds the same objects the presenter returned.
                    val replace = temp[0]
                    replace.isMutiSpec = 1
                    replace.priceList = prices
                    replace.unitList = units
                    result.add(replace)
                }
            }
        } else {
            // Without a source, each record is its own single-spec row.
            list.forEach {
                it.isMutiSpec = 0
                result.add(it)
            }
        }
        // Drops records whose isSetFood is 1; records with a null flag are kept.
        val result2 = ArrayList<QueryShopFoodInfoListResponse.Records>()
        result.forEach {
            if (it.isSetFood != null) {
                if (it.isSetFood != 1) {
                    result2.add(it)
                }
            } else {
                result2.add(it)
            }
        }
        return result2
    }

    override fun onChange(from: Int, to: Int) {
    }

    /**
     * Requests the next page only while hasNextPage holds, and otherwise tells the footer there is
     * no more. The footer's loading state is cleared a second later on this thread's looper,
     * whether or not the query has answered.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasNextPage) {
            pageNum++
            loadFoodInfoList()
        } else {
            footer?.showNoMoreData()
        }
        Handler().postDelayed({ mPagerListView.stopLoadMore() }, 1000)
    }

    /**
     * A refresh also requests the next page when one exists, and it ends the refresh at once.
     */
    override fun onRefresh() {
        if (hasNextPage) {
            pageNum++
            loadFoodInfoList()
        }

        mPagerListView.stopRefresh()
    }

    override fun onLoadFinished() {
    }


    private fun loadFoodInfoList() {

        val groupId: Int = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        // Sends the current categoryId, pageNum and pageSize, with null for the third argument.
        // The answer comes back in showFoodInfos.
        mPresenter.queryFoodInfoList(groupId.toString(), shopId, null, categoryId, pageNum, pageSize)

    }

    /**
     * Each row's tap switches categoryId and reloads, and the row whose ID equals categoryId gets
     * the highlight color.
     */
    inner class SelectFoodLeftListItemDataAdapter(context: Context, datas: MutableList<QueryShopFoodClassResponse.Records>,
                                                  layoutId: Int) : BaseListAdapter<QueryShopFoodClassResponse.Records>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: QueryShopFoodClassResponse.Records, position: Int) {
            if (!result.foodCategoryName.isNullOrEmpty()) {
                holder.setText2(R.id.mName, result.foodCategoryName)
            } else {
                holder.setText2(R.id.mName, "")
            }
            holder.findView<RelativeLayout>(R.id.mRL).setOnClickListener {

                if (result.foodCategoryName != null) {
                    categoryName = result.foodCategoryName!!
                }

                // Only a category with an ID triggers a reload, although the name above may still
                // have changed.
                if (result.foodCategoryID != null) {
                    // Redrawing this adapter moves the highlight to the tapped row.
                    checkedMap.clear()
                    categoryId = result.foodCategoryID!!
                    notifyDataSetChanged()
                    // Back to page 1 so showFoodInfos replaces the rows.
                    pageNum = 1
                    pageSize = 10
                    loadFoodInfoList()
                }

            }

            if (categoryId == result.foodCategoryID) {
                holder.findView<TextView>(R.id.mName).setTextColor(Color.parseColor("#FF9B2A"))
            } else {
                holder.findView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
            }

        }

    }

    /**
     * Right list of the current category's foods. Its rows read and write the activity's
     * selectedFoods and checkedMap.
     */
    inner class SelectFoodRightListItemDataAdapter(context: Context) : PagerListAdapter<QueryShopFoodInfoListResponse.Records>(context) {

        /**
         * Appends without notifying; showFoodInfos calls notifyDataSetChanged afterwards.
         */
        fun appendItems(items: List<QueryShopFoodInfoListResponse.Records>) {
            mDataList.addAll(items)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_select_food_right_list
        }

        /**
         * Reuses the row's holder through the view tag. Any exception while binding is caught and
         * printed, leaving the row partly bound.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            } else {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            try {
                if (getItemData(position) != null) {
                    val item = getItemData(position) as QueryShopFoodInfoListResponse.Records
                    if (!item.imgePath.isNullOrEmpty()) {
                        // A relative image path gets the resource host in front, and a path
                        // starting with http, in any letter case, is used as is.
                        val url = if (!item.imgePath!!.startsWith("http", true)) "http://res.cateringcloud.example/${item.imgePath}" else item.imgePath!!
                        ImageLoader.loadImageWithTransform(mContext, url, viewHolder.picView, R.drawable.hxb_default_img)
                    } else {
                        viewHolder.picView.setImageResource(R.drawable.hxb_default_img)
                    }
                    if (item.foodName != null) {
                        viewHolder.nameView.text = item.foodName
                    }

                    // The tag shows the set-food label when isSetFood is 1, else the multi-spec
                    // label when isMutiSpec is 1, and is hidden otherwise.
                    if (item.isSetFood != null) {
                        if (item.isSetFood == 1) {
                            viewHolder.typeView.text = "套餐"
                            viewHolder.typeView.visibility = View.VISIBLE
                        } else {
                            if (item.isMutiSpec != null && item.isMutiSpec == 1) {
                                viewHolder.typeView.text = "多规格"
                                viewHolder.typeView.visibility = View.VISIBLE
                            } else {
                                viewHolder.typeView.visibility = View.GONE
                            }
                        }
                    } else {
                        if (item.isMutiSpec != null && item.isMutiSpec == 1) {
                            viewHolder.typeView.text = "多规格"
                            viewHolder.typeView.visibility = View.VISIBLE
                        } else {
                            viewHolder.typeView.visibility = View.GONE
                        }
                    }
                    // Multi-spec rows show the lowest parsed price with a suffix. For example,
                    // prices 12, 9.5 and 10 sort to 9.5 first.
                    if (item.isMutiSpec != null && item.isMutiSpec == 1) {
                        val temp = mutableListOf<Double>()
                        if (item.priceList != null) {
                            item.priceList!!.forEach {
                                if (!it.isNullOrEmpty()) {
                                    temp.add(it.toDouble())
                                }
                            }
                        }
                        Collections.sort(temp, PriceComparator())
                        val str = temp[0].toString()
                        viewHolder.priceView.text = "¥$str/起"

                    } else {
                        // Single-spec rows set the price text only when both price and unit are
                        // present.
                        if (!item.price.isNullOrEmpty() && !item.unit.isNullOrEmpty()) {
                            viewHolder.priceView.text = "¥${item.price}/${item.unit}"
                        }
                    }

                    // Marks this position checked when any pick matches the item. It never
                    // unmarks, so here checkedMap only grows.
                    selectedFoods.forEach {
                        if (!source.isNullOrEmpty()) {
                            if (it.foodID == item.foodID) {
                                checkedMap[position] = true
                            }
                        } else {
                            if ((it.foodID == item.foodID) && (it.itemID == item.itemID)) {
                                checkedMap[position] = true
                            }
                        }
                    }

                    // The listener is set again on each bind so it captures this bind's item and
                    // position.
                    viewHolder.checkBox.setOnClickListener {
                        if (viewHolder.checkBox.isChecked) {
                            checkedMap[position] = true
                            // Checking stores a new FoodInfo built from the row's fields.
                            selectedFoods.add(SideFoodRes.FoodInfo(item.foodKey, item.foodID, item.unitKey, item.foodName,
                                    item.price, item.unit, item.itemID, item.foodEstimateCost, item.number, item.addPrice, item
                                    .fulfilledPrice, item.selected, item.limitCount ,item.key))
                        } else {
                            try {
                                // Loops over a copy of the list, so every matching pick is
                                // removed.
                                selectedFoods.toList().forEach {
                                    if (!source.isNullOrEmpty()) {
                                        if (it.foodID == item.foodID) {
                                            selectedFoods.remove(it)
                                        }
                                    } else {
                                        if ((it.foodID == item.foodID) && (it.itemID == item.itemID)) {
                                            selectedFoods.remove(it)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            checkedMap.remove(position)
                        }
                    }
                    // Applied after the listener is set. Setting isChecked does not fire an
                    // OnClickListener, so binding leaves selectedFoods unchanged.
                    if (checkedMap.containsKey(position)) {
                        viewHolder.checkBox.isChecked = true
                    } else {
                        viewHolder.checkBox.isChecked = false
                    }

                    // The last row hides its divider.
                    if (mDataList.size - 1 == position) {
                        viewHolder.dividerView.visibility = View.GONE
                    } else {
                        viewHolder.dividerView.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Orders prices ascending. Equal values compare as -1, since 0 is never returned.
         */
        private inner class PriceComparator : Comparator<Double> {
            override fun compare(o1: Double?, o2: Double?): Int {
                return if (o1!!.compareTo(o2!!) > 0) 1 else -1
            }
        }

        /**
         * Looks up the row's child views once per row view; getItemView keeps the holder in the
         * view's tag.
         */
        private inner class ViewHolder(convertView: View) {

            val checkBox : CheckBox = convertView.findViewById<View>(R.id.mSelectCb) as CheckBox
            val picView: ImageView = convertView.findViewById<View>(R.id.mPic) as ImageView
            val nameView: TextView = convertView.findViewById<View>(R.id.mNameTv) as TextView
            val typeView: TextView = convertView.findViewById<View>(R.id.mTypeTv) as TextView
            val priceView: TextView = convertView.findViewById<View>(R.id.mPriceTv) as TextView
            val dividerView: View = convertView.findViewById<View>(R.id.mDivider) as View

        }
    }



}
