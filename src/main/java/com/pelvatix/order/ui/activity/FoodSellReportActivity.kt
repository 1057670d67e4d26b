/*
 * Shows the current shop's food sales as a ranked list, sorted by quantity or by sales amount,
 * with an optional filter for a time range and one food. onCreate requests the list with quantity
 * descending. The header's right button opens the filter screen for a result. onActivityResult
 * stores the returned FilteringFoodList, queries again and refreshes the range and food labels.
 * The two column headers switch and toggle the sort, and each tap queries again. The presenter
 * answers through showRankSaleFoods, which refills rankList and attaches a new adapter.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.RankSaleFoodPresenter
import com.pelvatix.order.presenter.view.RankSaleView
import com.pelvatix.provider.common.data.FilteringFoodList
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_food_sell_report.*
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

@Route(path = "/hualalapay_order/food_sell_report")
class FoodSellReportActivity : BaseMvpActivity<RankSaleFoodPresenter>(), RankSaleView {

    /**
     * Backing list for the adapter. It is cleared and refilled only when a non-empty result
     * arrives, so an empty or null result leaves the old rows in it.
     */
    private val rankList = ArrayList<RankSaleFoodResponse.RankingVOList>()
    /**
     * While null, no filter has been chosen: queries use the current time for both ends and the
     * labels show the current month and all foods.
     */
    var filter: FilteringFoodList? = null

    /**
     * Starts as "desc" to match the first request. After any header tap, exactly one of
     * numSortOrder and moneySortOrder is non-null.
     */
    var numSortOrder: String? = "desc" //排序
    var moneySortOrder: String? = null
    private var adapter: BaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_sell_report)
        // Runs before initViews, with filter still null, so the first query takes the no-filter
        // branch.
        requestRankList(numSortOrder, moneySortOrder)
        initViews()
    }

    private fun initViews() {
        mHeaderBar.rightView.text = "筛选"
        mHeaderBar.rightView.setOnClickListener {
                if (filter == null) {
                    // A default filter built from the current month's boundaries is assigned
                    // before navigating. Later sort taps therefore take the filter branch of
                    // requestRankList even if the filter screen returns nothing.
                    filter = FilteringFoodList(CommonUtils.formatMonthBoundaryMinutes(Calendar.getInstance(), 0, 0),
                            CommonUtils.formatMonthBoundaryMinutes(Calendar.getInstance(), 0, 1),
                            CommonUtils.getMonthOffsetMinutes(0),
                            CommonUtils.getEndOfCurrentMinute(), null, null, null)
            }
            // Request code 1012 and the extra key must match those checked in onActivityResult, or
            // the chosen filter is never read back.
            ARouter.getInstance().build("/hualalapay_order/fill_food").withSerializable("filtering_account_food_list",
                    filter).navigation(this, 1012)
        }
        refreshFilterText()

        //销量sort
        mSellNumTv.setOnClickListener {
            // If amount sort was active, this tap switches to quantity descending and clears the
            // amount sort. Otherwise it toggles: desc becomes asc, and asc becomes desc.
            if (numSortOrder.isNullOrEmpty()) {
                numSortOrder = "desc"
                moneySortOrder = null
                mSellNumTv.text = "销量(份)↓"
                mSellNumTv.setTextColor(Color.parseColor("#FF9B2A"))

                mSellMoneyTv.text = "销售总额(元)"
                mSellMoneyTv.setTextColor(Color.parseColor("#333333"))
            } else {
                if (numSortOrder == "desc") {
                    numSortOrder = "asc"
                    mSellNumTv.text = "销量(份)↑"
                } else {
                    numSortOrder = "desc"
                    mSellNumTv.text = "销量(份)↓"
                }
                mSellNumTv.setTextColor(Color.parseColor("#FF9B2A"))

                mSellMoneyTv.text = "销售总额(元)"
                mSellMoneyTv.setTextColor(Color.parseColor("#333333"))
                moneySortOrder = null
            }
            requestRankList(numSortOrder, moneySortOrder)
        }

        //销售金额排序
        mSellMoneyTv.setOnClickListener {
            // Mirror of the quantity handler. The first tap sets amount descending and clears the
            // quantity sort, and later taps toggle desc and asc.
            if (moneySortOrder.isNullOrEmpty()) {
                moneySortOrder = "desc"
                numSortOrder = null
                mSellMoneyTv.text = "销售总额(元)↓"
                mSellMoneyTv.setTextColor(Color.parseColor("#FF9B2A"))

                mSellNumTv.text = "销量(份)"
                mSellNumTv.setTextColor(Color.parseColor("#333333"))
            } else {
                if (moneySortOrder == "desc") {
                    moneySortOrder = "asc"
                    mSellMoneyTv.text = "销售总额(元)↑"
                } else {
                    moneySortOrder = "desc"
                    mSellMoneyTv.text = "销售总额(元)↓"
                }
                mSellMoneyTv.setTextColor(Color.parseColor("#FF9B2A"))

                mSellNumTv.text = "销量(份)"
                mSellNumTv.setTextColor(Color.parseColor("#333333"))
                numSortOrder = null
            }
            requestRankList(numSortOrder, moneySortOrder)
        }


    }

    /**
     * Called once during setup and again after each filter result, so the labels follow the
     * current filter.
     */
    private fun refreshFilterText(){
        if (filter == null) {
            val startStr = CommonUtils.formatMonthBoundaryDate(Calendar.getInstance(), 0, 0)
            val endStr = CommonUtils.formatMonthBoundaryDate(Calendar.getInstance(), 0, 1)
            mAccoutDatentervalITv.text = "$startStr ~ $endStr"
            mFoodName.text = "全部"
        } else {
            val displayStartTime = filter?.displayStartTime
            val displayEndTime = filter?.displayEndTime
            if (!displayStartTime.isNullOrEmpty() && !displayEndTime.isNullOrEmpty()) {
                // Keeps only the text before the first space, so "A B" shows "A". A value with no
                // space leaves that side of the range blank.
                val startTime = if (displayStartTime.contains(" ")) {
                    displayStartTime.split(" ")[0]
                } else ""
                val endTime = if (displayEndTime.contains(" ")) {
                    displayEndTime.split(" ")[0]
                } else ""
                mAccoutDatentervalITv.text =
                    startTime + "~" + endTime
            }
            if (filter?.selectFoodIndex == null) {
                mFoodName.text = "全部"
            } else {
                // Index 0 in the selection stands for all foods, matching requestRankList, which
                // sends a null food key in that case.
                if (filter?.selectFoodIndex!!.contains(0)) {
                    mFoodName.text = "全部"
                } else {
                    // A name is shown only when the name list has more than one entry and
                    // something is selected. Otherwise the label keeps its previous text.
                    if (filter?.FoodNameList != null && filter!!.FoodNameList!!.size > 1 && filter!!.selectFoodIndex!!.size > 0) {
                        val foodName =
                            filter!!.FoodNameList!![filter!!.selectFoodIndex!![0]]
                        if (!foodName.isNullOrEmpty()) {
                            mFoodName.text = foodName
                        }
                    }
                }
            }
        }
    }

    // 按筛选条件和排序方式查询菜品销售排行
    private fun requestRankList(numSortOrder: String?, moneySortOrder: String?) {

        // groupID and shopId come from stored preferences. Without a shopId no request is made at
        // all.
        val groupID = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (shopId.isNullOrEmpty()) return
        if (filter == null) {
            if (!shopId.isNullOrEmpty()) {
                // No filter yet: start and end are both the current compact time string.
                presenter.rankSaleFood(
                    groupID.toString(), shopId, null, CommonUtils.getCurrentTimeCompactString()!!,
                    CommonUtils.getCurrentTimeCompactString()!!, numSortOrder, moneySortOrder
                )
            }
        } else {
            // With a filter, both display times must be non-empty, or nothing is sent and the list
            // stays as it is.
            if (!shopId.isNullOrEmpty() && !filter?.displayStartTime.isNullOrEmpty() && !filter?.displayEndTime.isNullOrEmpty()) {
                // Both times are reduced to yyyyMMdd by formatDate. A value it cannot parse is
                // sent as an empty string.
                val startTime = formatDate(filter!!.displayStartTime!!)
                val endTime = formatDate(filter!!.displayEndTime!!)
                if (filter?.selectFoodIndex == null) {
                    presenter.rankSaleFood(
                        groupID.toString(), shopId, null, startTime,
                        endTime, numSortOrder, moneySortOrder
                    )
                } else {
                    // Index 0 means all foods, so the query carries no food key.
                    if (filter?.selectFoodIndex!!.contains(0)) {
                        presenter.rankSaleFood(
                            groupID.toString(), shopId, null,
                            startTime, endTime, numSortOrder, moneySortOrder
                        )
                    } else {
                        // The FoodKeyList is indexed the same way as FoodNameList. If the
                        // selected key is null or empty, no request is sent at all.
                        if (filter?.FoodKeyList != null && filter!!.FoodKeyList!!.size > 1) {
                            if (filter?.selectFoodIndex!!.size > 0) {
                                val foodKey =
                                    filter!!.FoodKeyList!![filter!!.selectFoodIndex!![0]]

                                if (!foodKey.isNullOrEmpty()) {
                                    presenter.rankSaleFood(
                                        groupID.toString(), shopId, foodKey,
                                        startTime, endTime, numSortOrder, moneySortOrder
                                    )
                                }
                            }
                        } else {
                            // A key list that is null or has at most one entry is treated as no
                            // food selection.
                            presenter.rankSaleFood(
                                groupID.toString(), shopId, null,
                                startTime, endTime, numSortOrder, moneySortOrder
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty ranking list shows the empty view and hides the list.
     */
    override fun showRankSaleFoods(result: RankSaleFoodResponse) {
        if (result.rankingVOList != null) {
            if (result.rankingVOList.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                rankList.clear()
                result.rankingVOList?.forEach {
                    rankList.add(it)
                }
                // A new adapter over rankList is built for every non-empty result.
                adapter = FoodSellRankAdapter(this, rankList, R.layout.item_rank_list)
                listView.adapter = adapter
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else{
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    override fun initView() {
        DaggerOrderComponent
            .builder()
            .appComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        // The presenter field is filled by the Dagger inject call above, so setView must come
        // after it.
        presenter.setView(this)

    }

    /**
     * Inner class, so it can use the activity's CommonUtils formatting. Each row shows the food
     * name, "count(rate%)" and the amount.
     */
    inner class FoodSellRankAdapter(context: Context, datas: List<RankSaleFoodResponse.RankingVOList>, layoutId: Int) :
        BaseListAdapter<RankSaleFoodResponse.RankingVOList>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: RankSaleFoodResponse.RankingVOList, position: Int) {
            if (!result.foodName.isNullOrEmpty()) {
                holder.setText2(R.id.mFoodNameTv, result.foodName)
            }else{
                holder.setText2(R.id.mFoodNameTv, "")
            }
            // A missing or non-integer saleCount, for example "3.5", is shown as 0.
            var saleCount = 0
            try {
                saleCount = if (!result.saleCount.isNullOrEmpty()) {
                    result.saleCount!!.toInt()
                } else {
                    0
                }
            }catch (e:Exception){
                saleCount = 0
            }
            var foodSaleRate = "0%"
            try {
                if (!result.foodSaleRate.isNullOrEmpty()) {
                    // Rates of 1 or more go through formatTwoDecimals and smaller rates through
                    // formatMoney, so "0.5" takes the formatMoney branch. Any parse failure shows
                    // "0%".
                    val bigAlSR = BigDecimal(result.foodSaleRate)
                    val bigBlSR = BigDecimal("1")
                    foodSaleRate =
                        if (bigAlSR.compareTo(bigBlSR) >= 0) "${CommonUtils.formatTwoDecimals(result.foodSaleRate)}%" else "${CommonUtils.formatMoney(result.foodSaleRate)}%"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                foodSaleRate = "0%"
            }
            holder.setText2(R.id.mSellNumTv, "$saleCount($foodSaleRate)")
            var saleAmount = ""
            if (!result.saleAmount.isNullOrEmpty()) {
                // Same 1-threshold choice as the rate: amounts of 1 or more use formatTwoDecimals,
                // smaller ones use formatMoney.
                val bigAleamt = BigDecimal(result.saleAmount)
                val bigBleamt = BigDecimal("1")
                saleAmount =
                    if (bigAleamt.compareTo(bigBleamt) >= 0) CommonUtils.formatTwoDecimals(result.saleAmount) else CommonUtils.formatMoney(
                        result.saleAmount
                    )
            } else {
                // A null or empty amount is passed straight to formatMoney, which decides what is
                // shown.
                saleAmount = CommonUtils.formatMoney(result.saleAmount)
            }
            holder.setText2(R.id.mSellMoneyTv, saleAmount)

        }
    }

    //得到yyyymmdd格式日期
    fun formatDate(str: String): String {
        // Splits on "-" and joins the first two parts with the first two characters of the third,
        // so "yyyy-MM-dd HH:mm" becomes "yyyyMMdd". Fewer than three parts, or a third part
        // shorter than two characters, throws. That error is swallowed and "" is returned, as it
        // is for empty input.
        try {
            if (str.isNotEmpty()) {
                val dates = str.split("-")
                return "${dates[0]}${dates[1]}${dates[2].substring(0, 2)}"
            }
        } catch (e: Exception) {
        }
        return ""
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the filter screen's request code is handled. A result whose data has no filter
        // extra still refreshes the labels but does not query again.
        if (requestCode == 1012) {
            if (data != null) {
                val serializableExtra = data.getSerializableExtra("filtering_account_food_list")
                if (serializableExtra != null) {
                    // The returned filter replaces the current one and is queried with the sort
                    // order currently active.
                    filter = serializableExtra as FilteringFoodList
                    requestRankList(numSortOrder, moneySortOrder)
                }
                refreshFilterText()
            }
        }
    }
}
