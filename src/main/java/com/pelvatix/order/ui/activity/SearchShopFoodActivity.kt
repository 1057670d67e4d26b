/*
 * Searches a shop's food items by the keyword typed into the search box and shows them in a paged
 * list. Each text change resets to page 1 and asks FoodInfoPresenter for that page. The presenter
 * answers through showFoodInfos, which works out whether more pages exist, merges records sharing
 * a foodID into one multi-spec entry via groupRecords, and fills SearchAdapter. Tapping a set food
 * opens the package screen, while other foods first go through queryFoodInfoListForRecord and
 * showFoodInfoRecords before the add-dishes screen opens. Returning from either screen reloads
 * from page 1 with a page size of 100.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.SpecificationsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodInfoPresenter
import com.pelvatix.order.presenter.view.FoodInfoListView
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_search_shop_food.*
import java.math.BigDecimal
import java.util.Collections
import kotlin.jvm.JvmField

/**
 * 搜索菜品界面
 */
@Route(path = "/hualalapay_order/search_shop_food")
class SearchShopFoodActivity : BaseMvpActivity<FoodInfoPresenter>(), BasePageListView.OnPageListener, FoodInfoListView {

    /**
     * Set from the launch intent by the generated ARouter injector; requestFoodList sends nothing
     * while this is null or empty.
     */
    @JvmField
    @Autowired(name = "currentFoodCategoryID")
    var currentFoodCategoryId: String? = ""

    /**
     * Passed on as foodCategoryName to both the package screen and the add-dishes screen.
     */
    @JvmField
    @Autowired(name = "currentFoodCategoryName")
    var currentFoodCategoryName: String? = ""

    /**
     * Last non-empty search text; clearing the box does not reset it, so later reloads reuse it.
     */
    var keyword: String = ""

    /**
     * 1-based page to request; reset to 1 on each new keyword and after returning from a detail
     * screen, and incremented by onLoadMore.
     */
    private var pageNum: Int = 1
    /**
     * Starts at 10 and becomes 100 after returning from a detail screen in onActivityResult,
     * staying 100 for every later request.
     */
    private var pageSize: Int = 10
    /**
     * Set to true by showFoodInfos when the server reports rows beyond the current page;
     * onLoadMore reads it to decide whether to fetch again.
     */
    private var hasMore: Boolean = false
    private var adapter: SearchAdapter? = null

    /**
     * Injection runs before attachView so the presenter used there and in every request is in
     * place; attachView hands over this activity as the FoodInfoListView that receives the
     * results.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window to keep the focused search box visible above the keyboard
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_search_shop_food)

        // Must follow setContentView, since it reaches the layout's views through synthetic
        // properties.
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("搜索")

        // The adapter is created once here and shared by all list callbacks, which dereference it
        // with !!.
        adapter = SearchAdapter(this)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnPageListener(this)
        mSearchListView.setEmptyView(mEmptyLL)

        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Fires on every edit, so every change restarts the search at page 1. Clearing the box
            // only empties the adapter and sends no request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    mDeleteIV.visibility = View.INVISIBLE
                    adapter!!.data.clear()
                    adapter!!.notifyDataSetChanged()
                } else {
                    keyword = s.toString()
                    pageNum = 1
                    mDeleteIV.visibility = View.VISIBLE
                    mSearchListView.visibility = View.GONE
                    requestFoodList()
                }
            }
        })
        mDeleteIV.setOnClickListener {
            // Setting empty text passes through onTextChanged above, which hides this icon and
            // clears the list.
            this.mSearchMangermentEv.setText("")
        }
        // Any exception thrown while handling a tap is printed and otherwise ignored.
        mSearchListView.setOnItemClickListener { parent, view, position, id ->
            try {
                if (adapter != null) {
                    val mRecord = adapter!!.getData(position)
                    if (mRecord != null) {
                        // Set foods (isSetFood == 1) go straight to the package screen with
                        // request code 1015; other foods need a detail query first.
                        if (mRecord.isSetFood == 1) {
                            ARouter.getInstance().build("/hualalapay_order/add_package")
                                    .withSerializable("shop_food_info", mRecord)
                                    .withString("foodCategoryName", currentFoodCategoryName)
                                    .navigation(this@SearchShopFoodActivity, 1015)
                        } else {
                            if (mRecord.foodID != null && mRecord.foodID.isNotEmpty()) {
                                val groupId = PrefsStore.getInt("groupID").toString()
                                val shopId = PrefsStore.getString("shopId")
                                // Requests up to 100 rows for the tapped record's foodID and
                                // passes the record along so showFoodInfoRecords can enrich it. A
                                // record without a foodID does nothing on tap.
                                mPresenter.queryFoodInfoListForRecord(groupId, shopId, null, null, 1, 100, mRecord.foodID, mRecord)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Paging callback from mSearchListView. With more pages it requests pageNum + 1 and shows the
     * loading state; otherwise it marks the list finished.
     */
    override fun onLoadMore(oldState: Int) {
        if (hasMore) {
            pageNum++
            requestFoodList()
            mSearchListView.setState(BasePageListView.PageState.STATE_LOADING)
        } else {
            mSearchListView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    /**
     * Sends the current keyword, pageNum and pageSize with the stored group and shop IDs; the
     * category ID only decides whether a request is made.
     */
    private fun requestFoodList() {
        if (!currentFoodCategoryId.isNullOrEmpty()) {
            // groupID is stored as an int and sent as text.
            val groupId = PrefsStore.getInt("groupID").toString()
            val shopId = PrefsStore.getString("shopId")
            mPresenter.queryFoodInfoList(groupId, shopId, keyword, null, pageNum, pageSize)
        }
    }

    /**
     * Results for both new searches and later pages arrive here, and pageNum tells them apart:
     * page 1 replaces the adapter's rows, while later pages append to them.
     */
    override fun showFoodInfos(result: QueryShopFoodInfoListResponse) {
        if (adapter != null) {
            if (result.pageHeader != null && result.pageHeader.pageNo != null
                    && result.pageHeader.pageNo.isNotEmpty() && result.pageHeader.pageSize != null
                    && result.pageHeader.pageSize.isNotEmpty() && result.pageHeader.totalSize != null
                    && result.pageHeader.totalSize.isNotEmpty()) {
                val pageNo = result.pageHeader.pageNo.toLong()
                val pageSize = result.pageHeader.pageSize.toLong()
                val totalSize = result.pageHeader.totalSize.toLong()
                // Example: pageNo "1", pageSize "10" and totalSize "25" give 10 < 25, so another
                // page exists. pageNo "3" gives 30, which is not below 25, and hasMore keeps its
                // previous value. Non-numeric text makes toLong throw.
                if (pageNo * pageSize < totalSize) {
                    hasMore = true
                }
                // A zero total empties the list even though records may still be handled below.
                if (totalSize == 0L) {
                    adapter!!.data.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }

            if (result.records != null) {
                // An empty or missing records list ends paging with STATE_FINISH without touching
                // the rows already shown.
                if (result.records.isEmpty()) {
                    mSearchListView.setState(BasePageListView.PageState.STATE_FINISH)
                } else {
                    // Grouping runs per page, so rows of one foodID split across two pages stay as
                    // separate entries.
                    if (pageNum == 1) {
                        adapter!!.setItems(groupRecords(result.records))
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // Clears the loading state that onLoadMore set before this page was
                        // requested.
                        mSearchListView.setState(BasePageListView.PageState.STATE_IDLE)
                        adapter!!.addItems(groupRecords(result.records))
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                mSearchListView.setState(BasePageListView.PageState.STATE_FINISH)
            }
        }
    }

    /**
     * 多规格分组
     */
    private fun groupRecords(records: List<QueryShopFoodInfoListResponse.Records>): ArrayList<QueryShopFoodInfoListResponse.Records> {
        // Collects foodIDs in order, adding one each time it differs from the previous non-empty
        // ID. records[0] is read directly, so callers must pass a non-empty list, as showFoodInfos
        // does.
        val list = ArrayList<String>()
        var temp = records[0].foodID
        if (temp != null && temp.isNotEmpty()) {
            list.add(temp)
        }
        records.forEach {
            if (it.foodID != null && it.foodID.isNotEmpty() && it.foodID != temp) {
                list.add(it.foodID)
                temp = it.foodID
            }
        }
        // Each collected ID then gathers every record with that ID, wherever it sits. Example: IDs
        // A, A, B give list [A, B] and groups [[A1, A2], [B1]]. Records with a null or empty
        // foodID match no group and are dropped.
        val specList: ArrayList<ArrayList<QueryShopFoodInfoListResponse.Records>> = ArrayList()
        list.forEach { item ->
            val itemList = ArrayList<QueryShopFoodInfoListResponse.Records>()
            records.forEach {
                if (item == it.foodID) {
                    itemList.add(it)
                }
            }
            specList.add(itemList)
        }
        val returnList = ArrayList<QueryShopFoodInfoListResponse.Records>()
        specList.forEach {
            // A lone record is returned as a single-spec entry. A larger group is folded into its
            // first record, which gets isMutiSpec 1, every non-empty price and unit in the group,
            // and one Specification per member built from its unit, prices, rowKey and itemID. The
            // other members are not returned.
            if (it.size == 1) {
                it[0].isMutiSpec = 0
                returnList.add(it[0])
            } else {
                val priceList = ArrayList<String>()
                val unitList = ArrayList<String>()
                val list = ArrayList<SpecificationsResponse.Specification>()
                it.forEach {
                    if (it.price != null && it.price.isNotEmpty()) {
                        priceList.add(it.price)
                    }
                    if (it.unit != null && it.unit.isNotEmpty()) {
                        unitList.add(it.unit)
                    }
                    val specification = SpecificationsResponse.Specification(null, it.unit, it.price, it.vipPrice, it.rowKey, "1", it.itemID)
                    list.add(specification)
                }
                it[0].isMutiSpec = 1
                it[0].priceList = priceList
                it[0].unitList = unitList
                it[0].specList = list
                returnList.add(it[0])
            }
        }
        return returnList
    }

    /**
     * Called after the detail query that a tap starts. It copies the first returned record's
     * tasteGroupListJson onto the tapped record, then opens the add-dishes screen with request
     * code 1014 even when no record came back.
     */
    override fun showFoodInfoRecords(result: QueryShopFoodInfoListResponse, mRecord: QueryShopFoodInfoListResponse.Records) {
        if (result.records != null && result.records.isNotEmpty()) {
            mRecord.tasteGroupListJson = result.records[0].tasteGroupListJson
        }
        ARouter.getInstance().build("/hualalapay_order/add_dishes")
                .withSerializable("shop_food_info", mRecord)
                .withString("foodCategoryName", currentFoodCategoryName)
                .navigation(this, 1014)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both detail screens trigger the same reload, page 1 with a page size of 100, whatever
        // the resultCode.
        when (requestCode) {
            1014 -> {
                pageNum = 1
                pageSize = 100
                requestFoodList()
            }
            1015 -> {
                pageNum = 1
                pageSize = 100
                requestFoodList()
            }
        }
    }

    /**
     * Rows live in PagerListAdapter's data list. setItems replaces them and addItems appends, and
     * showFoodInfos calls notifyDataSetChanged after each.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryShopFoodInfoListResponse.Records>(context) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_search_shop_list
        }

        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View? {
            // Reuses the ViewHolder cached in the row's tag, so findViewById runs only once per
            // inflated row.
            var holder = convertView.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            val item = getData(position)
            if (item != null) {
                if (item.imgePath != null && item.imgePath.isNotEmpty()) {
                    val imagePath = item.imgePath
                    // Relative image paths get a fixed host prefix; paths starting with http, in
                    // any letter case, are used as they are.
                    val mPic = if (imagePath.startsWith("http", true)) imagePath else "http://res.images.example/" + imagePath
                    ImageLoader.loadImageWithTransform(mContext, mPic, holder.picView, R.drawable.hxb_default_img)
                } else {
                    holder.picView.setImageResource(R.drawable.hxb_default_img)
                }
                if (item.foodName != null) {
                    holder.nameView.text = item.foodName
                }
                // Set foods show the set-meal tag. Otherwise, multi-spec entries from groupRecords
                // show the multi-spec tag, and all other rows hide it.
                if (item.isSetFood != null) {
                    if (item.isSetFood == 1) {
                        holder.typeView.text = "套餐"
                        holder.typeView.visibility = View.VISIBLE
                    } else {
                        if (item.isMutiSpec == 1) {
                            holder.typeView.text = "多规格"
                            holder.typeView.visibility = View.VISIBLE
                        } else {
                            holder.typeView.visibility = View.GONE
                        }
                    }
                } else {
                    if (item.isMutiSpec == 1) {
                        holder.typeView.text = "多规格"
                        holder.typeView.visibility = View.VISIBLE
                    } else {
                        holder.typeView.visibility = View.GONE
                    }
                }
                // Multi-spec entries show the lowest of their prices as a starting price. Example:
                // prices "12.5" and "8" sort to [8.0, 12.5]. "8.0" is at least 1, so it goes
                // through formatTwoDecimals, while prices below 1 use formatMoney instead.
                if (item.isMutiSpec == 1) {
                    val prices = ArrayList<Double>()
                    item?.priceList?.forEach {
                        if (it != null && it.isNotEmpty()) {
                            prices.add(it.toDouble())
                        }
                    }
                    Collections.sort(prices, PriceComparator())
                    if (prices.isNotEmpty()) {
                        val mPrice = prices[0].toString()
                        if (mPrice.isNotEmpty() && BigDecimal(mPrice) >= BigDecimal("1")) {
                            holder.priceView.text = "¥${CommonUtils.formatTwoDecimals(mPrice)}" + "/" + "起"
                        } else {
                            holder.priceView.text = "¥${CommonUtils.formatMoney(mPrice)}" + "/" + "起"
                        }
                    }
                } else {
                    // Single-spec rows show price per unit only when both values are non-empty;
                    // otherwise priceView is not updated.
                    if (item.price != null && item.price.isNotEmpty() && item.unit != null && item.unit.isNotEmpty()) {
                        if (item.price != null && item.price.isNotEmpty() && BigDecimal(item.price) >= BigDecimal("1")) {
                            holder.priceView.text = "¥${CommonUtils.formatTwoDecimals(item.price)}" + "/" + item.unit
                        } else {
                            holder.priceView.text = "¥${CommonUtils.formatMoney(item.price)}" + "/" + item.unit
                        }
                    }
                }
                // Only the last row hides its divider.
                if (data.size - 1 == position) {
                    holder.dividerView.visibility = View.INVISIBLE
                } else {
                    holder.dividerView.visibility = View.VISIBLE
                }
            }
            return convertView
        }

        /**
         * Appends without notifying; the caller then calls notifyDataSetChanged.
         */
        fun addItems(items: List<QueryShopFoodInfoListResponse.Records>) {
            data.addAll(items)
        }

        private inner class ViewHolder(convertView: View) {
            val picView: ImageView = convertView.findViewById<View>(R.id.mPic) as ImageView
            val nameView: TextView = convertView.findViewById<View>(R.id.mNameTv) as TextView
            val typeView: TextView = convertView.findViewById<View>(R.id.mTypeTv) as TextView
            val priceView: TextView = convertView.findViewById<View>(R.id.mPriceTv) as TextView
            val dividerView: View = convertView.findViewById<View>(R.id.mDivider) as View
        }

        /**
         * Sorts prices ascending, so index 0 holds the lowest price.
         */
        private inner class PriceComparator : Comparator<Double> {
            override fun compare(o1: Double?, o2: Double?): Int {
                return if (o1!!.compareTo(o2!!) > 0) 1 else -1
            }
        }
    }
}
