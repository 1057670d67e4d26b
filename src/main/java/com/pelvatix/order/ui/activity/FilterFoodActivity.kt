/*
 * Lets the user choose a trading date range and one food category, then hands the filter back to
 * the caller as a result. On start it adopts the routed filter or a blank one, saves any preset
 * category selection, and asks the presenter for categories once a shop id and both display dates
 * exist. Picking a date through the shared time picker updates the filter and the date card, then
 * sends the request again. showFoodCategories rebuilds the category lists, restores the preset
 * selection once and redraws the cards. From initActivityComponent on, selectedFilter and
 * filteringFoodList reference the same object, and reset replaces both together.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.pelvatix.base.card.ItemCardProvider
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.order.presenter.FoodCategoryPresenter
import com.pelvatix.order.presenter.view.FoodCategoryView
import com.pelvatix.order.ui.paylist.FoodNameCardProvider
import com.pelvatix.order.ui.paylist.SelectDateCard
import com.pelvatix.provider.common.data.FilteringFoodList
import com.kotlin.base.util.PrefsStore
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_filter_food.*
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Route(path = "/hualalapay_order/fill_food")
class FilterFoodActivity : BaseMaterialListViewMvpActivity<FoodCategoryPresenter>(), FoodCategoryView {

    companion object {}

    override fun initView() {
        // Builds the Dagger component from the activity component and an order service module,
        // then injects this activity's fields.
        DaggerOrderComponent
                .builder()
                .activityModule(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // The presenter needs this view before any request, and initActivityComponent calls
        // requestFoodCategories, which uses the presenter.
        presenter.setView(this)
    }

    private lateinit var mInflater: LayoutInflater
    private lateinit var mFoodNameTagAdapter: TagAdapter<String>
    private lateinit var mFoodNameOnTagClickListener: TagFlowLayout.OnTagClickListener
    /**
     * One picker serves both dates; pickerType decides which field a selection writes.
     */
    private lateinit var mTimePicker: PickerView
    private lateinit var selectDateCardProvider: SelectDateCard
    private lateinit var spacingDecoration: ItemCardProvider
    private lateinit var mFilterViewAction: ViewAction
    /**
     * Filled from the launching intent's extra by the generated injector; initActivityComponent
     * then points it at selectedFilter.
     */
    @JvmField
    @Autowired(name = "filtering_account_food_list")
    var filteringFoodList: FilteringFoodList? = null
    /**
     * 1 means the start date and 2 the end date; the date card's action sets it before showing the
     * picker, and onTimeSelect reads it.
     */
    private var pickerType = 1
    /**
     * Cards currently handed to the list; every rebuild clears this list and the adapter together
     * so the two stay in step.
     */
    private val cards: MutableList<Card> = mutableListOf()

    /**
     * Working copy of the filter; initActivityComponent replaces it with the routed filteringFoodList when one
     * was passed, so edits then land on that same object.
     */
    private var selectedFilter = FilteringFoodList(null, null, null, null, null, null, null)
    /**
     * Copies of a preset selection, taken in initActivityComponent because showFoodCategories
     * clears the filter's own lists in place before refilling them.
     */
    private var selectedFoodIndexes: ArrayList<Int> = arrayListOf()
    private var selectedFoodNames: ArrayList<String> = arrayListOf()
    private var selectedFoodKeys: ArrayList<String> = arrayListOf()
    /**
     * True from initActivityComponent until the first showFoodCategories, which then restores the
     * copied selection instead of selecting index 0.
     */
    private var hasPresetFilter = false

    /**
     * Returns silently unless a shop id is stored and both display dates are set, so a blank
     * filter sends nothing until both dates are picked. compactDate turns each "yyyy-MM-dd hh:mm"
     * date into "yyyyMMdd" before the call.
     */
    fun requestFoodCategories() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (shopId.isNullOrEmpty())
            return

        if (selectedFilter.displayStartTime.isNullOrEmpty())
            return
        if (selectedFilter.displayEndTime.isNullOrEmpty())
            return
        val startTime = compactDate(selectedFilter.displayStartTime!!)
        val endTime = compactDate(selectedFilter.displayEndTime!!)
        presenter.listFoodCategory(groupId.toString(), shopId, startTime, endTime)
    }

    override fun initActivityComponent() {
        filteringFoodList?.let {
            selectedFilter = it
        }
        // Both fields reference one object from here on; refreshCards, buildFoodNameCard and
        // showFoodCategories read filteringFoodList with !! and would throw if it were still null.
        filteringFoodList = selectedFilter
        // A preset counts only when both the name list and the selected indexes are non-empty.
        // Elements are copied one by one because showFoodCategories later clears these same list
        // objects.
        if (selectedFilter.FoodNameList != null && selectedFilter.FoodNameList!!.size > 0
                && selectedFilter.selectFoodIndex != null && selectedFilter.selectFoodIndex!!.size > 0) {
            hasPresetFilter = true
            selectedFilter.selectFoodIndex?.let {
                for (selectFoodIndex in it) {
                    selectedFoodIndexes.add(selectFoodIndex)
                }
            }
            selectedFilter.FoodNameList?.let {
                for (foodName in it) {
                    selectedFoodNames.add(foodName)
                }
            }
            // Keys are copied when present but play no part in the preset check.
            selectedFilter.FoodKeyList?.let {
                for (foodKey in it) {
                    selectedFoodKeys.add(foodKey)
                }
            }
        }
        // First request uses whatever dates the routed filter carried; a blank filter returns
        // early here.
        requestFoodCategories()
        mHeaderBar.setTitleText("筛选")
        mHeaderBar.leftView.visibility = View.VISIBLE

        mInflater = LayoutInflater.from(this)
        // The picker's range runs from three months before now up to now.
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.MONTH, -3)
        mTimePicker = TimePickerBuilder(
            this,
            object : OnPickerSelectListener {
                override fun onTimeSelect(date: Date?, view: View?, index: Int) {
                    if (date != null) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val month = calendar.get(Calendar.MONTH)
                        val year = calendar.get(Calendar.YEAR)
                        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                        // Calendar.MONTH is 0-based, so 1 is added before zero-padding; MONTH 2
                        // and day 5 give "03" and "05".
                        val sMonth = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"
                        val sDayOfMonth = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

                        // The start date is stored at 00:00 and the end date at 23:59, with
                        // matching seconds in the timestamp, so a range covers whole days. The
                        // card shows slashes while the filter keeps dashes, and both branches
                        // request categories again for the new range.
                        when (pickerType) {
                            1 -> {
                                selectedFilter.displayStartTime = "${year}-${sMonth}-${sDayOfMonth} 00:00"
                                // startTime keeps the string returned by
                                // CommonUtils.toTimestampSeconds; the confirm handler compares it
                                // with endTime as a Long.
                                selectedFilter.startTime = CommonUtils
                                    .toTimestampSeconds("${year}-${sMonth}-${sDayOfMonth} 00:00:00")
                                selectDateCardProvider.setStartTime("${year}/${sMonth}/${sDayOfMonth}")
                                mMaterialListView.adapter.notifyDataSetChanged()
                                requestFoodCategories()
                            }

                            2 -> {
                                selectedFilter.displayEndTime = "${year}-${sMonth}-${sDayOfMonth} 23:59"
                                selectedFilter.endTime = CommonUtils
                                    .toTimestampSeconds("${year}-${sMonth}-${sDayOfMonth} 23:59:59")
                                selectDateCardProvider.setEndTime("${year}/${sMonth}/${sDayOfMonth}")
                                mMaterialListView.adapter.notifyDataSetChanged()
                                requestFoodCategories()
                            }
                            else -> {

                            }
                        }
                    }
                }

            }
        ).apply { setType(true, true, true, false, false, false) }
            .setRangeDate(minDate, maxDate)
            .build()

        // Created once and reused by every date card built later, so the picker's setStartTime and
        // setEndTime calls reach whichever card is on screen.
        selectDateCardProvider = SelectDateCard()

        spacingDecoration = ItemCardProvider(0, 10.0f, true)

        mResetBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetFilter()
            }
        })
        // Checks run in order and stop at the first failure with a toast: start missing, end
        // missing, end before start, then categories loaded with none selected. Equal timestamps
        // pass.
        mDetermineBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedFilter.startTime.isNullOrEmpty()) {
                    Toast.makeText(
                        this@FilterFoodActivity,
                        "请选择开始时间",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                if (selectedFilter.endTime.isNullOrEmpty()) {
                    Toast.makeText(
                        this@FilterFoodActivity,
                        "请选择结束时间",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                // Both timestamps are compared as numbers; toLong throws on any non-numeric
                // string.
                if (!selectedFilter.startTime.isNullOrEmpty()
                    && !selectedFilter.endTime.isNullOrEmpty()
                    && selectedFilter.endTime!!.toLong() < selectedFilter.startTime!!.toLong()
                ) {
                    Toast.makeText(
                        this@FilterFoodActivity,
                        "开始时间应该小于结束时间",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                // When no category list has loaded (null or empty), confirming without a category
                // is allowed.
                if (selectedFilter.FoodNameList != null
                    && selectedFilter.FoodNameList!!.size > 0
                    && (selectedFilter.selectFoodIndex == null
                            || selectedFilter.selectFoodIndex!!.size == 0)
                ) {
                    Toast.makeText(
                        this@FilterFoodActivity,
                        "请选择菜品分类",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                MobclickAgent.onEvent(this@FilterFoodActivity, "filter")
                // Sends the same object this screen edited, under the same key the injector reads
                // on entry, after the analytics event above.
                val intent = Intent().apply {
                    putExtra("filtering_account_food_list", selectedFilter as Serializable)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // Single selection: the tapped position replaces any earlier index, and the cards are
        // rebuilt to show it. If selectFoodIndex is null, the tap changes nothing.
        mFoodNameOnTagClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->
            selectedFilter.selectFoodIndex?.clear()
            selectedFilter.selectFoodIndex?.add(position)
            refreshCards()
            true
        }

        // One action serves both date fields and tells them apart by the clicked view's id. It
        // sets pickerType, then opens the picker at today when that date is unset, or at the
        // stored date otherwise.
        mFilterViewAction = ViewAction(BaseApplication.context!!).setListener(object : OnActionClickListener {
            override fun onActionClicked(v: View?, c: Card?) {
                when (v?.getId()) {
                    R.id.mStartTime -> {
                        pickerType = 1
                        if (selectedFilter.displayStartTime.isNullOrEmpty()) {
                            val calendar = Calendar.getInstance()
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        } else {
                            val year: String
                            var month: String
                            var day: String
                            // A stored date may use dashes, as the picker writes it, or slashes.
                            // Year, month and day are split out, and one leading zero is dropped,
                            // so a month of "03" becomes "3" before toInt.
                            if (selectedFilter.displayStartTime!!.contains("-")) {
                                // yyyy-MM-dd hh:mm
                                year = selectedFilter.displayStartTime!!.split("-").get(0)
                                month = selectedFilter.displayStartTime!!
                                    .split("-").get(1)
                                if (month.get(0) == '0') {
                                    month = month.substring(1)
                                }
                                day = selectedFilter.displayStartTime!!
                                    .split("-").get(2)
                                    .split(" ").get(0)
                                if (day.get(0) == '0') {
                                    day = day.substring(1)
                                }
                            } else {
                                // yyyy/MM/dd hh:mm
                                year = selectedFilter.displayStartTime!!
                                    .split("/").get(0)
                                month = selectedFilter.displayStartTime!!
                                    .split("/").get(1)
                                if (month.get(0) == '0') {
                                    month = month.substring(1)
                                }
                                day = selectedFilter.displayStartTime!!
                                    .split("/").get(2)
                                    .split(" ").get(0)
                                if (day.get(0) == '0') {
                                    day = day.substring(1)
                                }
                            }

                            val calendar = Calendar.getInstance()
                            // Calendar months are 0-based, hence month - 1; the time of day stays
                            // at the current time.
                            calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        }
                    }
                    // Mirrors the start-date branch for displayEndTime, with pickerType 2.
                    R.id.mEndTime -> {
                        pickerType = 2
                        if (selectedFilter.displayEndTime.isNullOrEmpty()) {
                            val calendar = Calendar.getInstance()
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        } else {
                            val year: String
                            var month: String
                            var day: String
                            if (selectedFilter.displayEndTime!!.contains("-")) {
                                // yyyy-MM-dd hh:mm
                                year = selectedFilter.displayEndTime!!.split("-").get(0)
                                month = selectedFilter.displayEndTime!!
                                    .split("-").get(1)
                                if (month.get(0) == '0') {
                                    month = month.substring(1)
                                }
                                day = selectedFilter.displayEndTime!!
                                    .split("-").get(2)
                                    .split(" ").get(0)
                                if (day.get(0) == '0') {
                                    day = day.substring(1)
                                }
                            } else {
                                // yyyy/MM/dd hh:mm
                                year = selectedFilter.displayEndTime!!
                                    .split("/").get(0)
                                month = selectedFilter.displayEndTime!!
                                    .split("/").get(1)
                                if (month.get(0) == '0') {
                                    month = month.substring(1)
                                }
                                day = selectedFilter.displayEndTime!!
                                    .split("/").get(2)
                                    .split(" ").get(0)
                                if (day.get(0) == '0') {
                                    day = day.substring(1)
                                }
                            }

                            val calendar = Calendar.getInstance()
                            calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        }
                    }
                }
            }
        })

        // Only the date card is shown at first; the category card appears once showFoodCategories
        // calls refreshCards.
        cards.add(buildDateCard())
        addCards(cards)
    }

    /**
     * Swaps in a fresh blank filter and shows only an empty date card. No request is sent, so
     * categories come back only after both dates are picked again. The preset copies and
     * pickerType stay as they were.
     */
    private fun resetFilter() {
        selectedFilter = FilteringFoodList(null, null, null, null, null, null, null)
        filteringFoodList = selectedFilter
        cards.clear()
        mMaterialListView.adapter.clearAll()
        cards.add(buildDateCard())
        addCards(cards)
        mMaterialListView.adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the whole list: the date card first, then the category card when at least one name
     * exists. The tag adapter is recreated only when there is more than one name, so it wraps the
     * current list.
     */
    private fun refreshCards() {
        if (filteringFoodList!!.FoodNameList != null && filteringFoodList!!.FoodNameList!!.size > 1) {
            buildFoodNameTagAdapter()
        }
        cards.clear()
        mMaterialListView.adapter.clearAll()
        cards.add(buildDateCard())
        if (filteringFoodList!!.FoodNameList != null && filteringFoodList!!.FoodNameList!!.size > 0) {
            cards.add(buildFoodNameCard(mFoodNameTagAdapter))
        }
        addCards(cards)
        mMaterialListView.adapter.notifyDataSetChanged()
    }

    /**
     * The provider receives the adapter and filteringFoodList itself; the tag click listener that
     * changes the selection is attached here.
     */
    private fun buildFoodNameCard(adapter: TagAdapter<String>): Card {
        val card = Card.Builder(this)
            .withProvider(FoodNameCardProvider(10.0f, -1, adapter, filteringFoodList!!))
            .setLayout(R.layout.card_cashier_flowlayout_with_bottom)
            .setTitle("菜品分类")
            .setTitleColor(R.color.text_light_dark)
            .setTagClickListener(mFoodNameOnTagClickListener)
            .endConfig()
            .build()

        return card
    }

    private fun buildFoodNameTagAdapter() {
        // Wraps the filter's name list directly. Each tag gets a 10dp right margin unless its
        // position % 4 == 3, so positions 0, 1 and 2 get one and 3 does not. Selecting or
        // unselecting a tag switches its background and text color.
        mFoodNameTagAdapter = object : TagAdapter<String>(filteringFoodList!!.FoodNameList) {
            override fun getView(parent: FlowLayout?, position: Int, text: String?): View {
                val view = mInflater
                    .inflate(R.layout.adapter_food_name_item, parent, false)
                val foodNameTv = view.findViewById<TextView>(R.id.mFoodNameTv)
                foodNameTv.setText(text)
                var params = view.layoutParams as ViewGroup.MarginLayoutParams
                if (filteringFoodList!!.FoodNameList!!.size > 1 && position % 4 != 3) {
                    params.rightMargin = CommonUtils.dpToPx(10.0f)
                    view.layoutParams = params
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mFoodNameTv)
                    ?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mFoodNameTv)
                    ?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Turns "yyyy-MM-dd hh:mm" into "yyyy/MM/dd" for display by swapping dashes for slashes and
     * keeping the part before the space. A null or empty value, or one without a space, shows as
     * an empty string.
     */
    private fun buildDateCard(): Card {
        val startDate = (if (!selectedFilter.displayStartTime.isNullOrEmpty())
            selectedFilter.displayStartTime!!.replace("-", "/")
        else
            selectedFilter.displayStartTime
            ).let { if (!it.isNullOrEmpty() && it.contains(" ")) it.split(" ")[0] else "" }
        val endDate = (if (!selectedFilter.displayEndTime.isNullOrEmpty())
            selectedFilter.displayEndTime!!.replace("-", "/")
        else
            selectedFilter.displayEndTime
                ).let { if (!it.isNullOrEmpty() && it.contains(" ")) it.split(" ")[0] else "" }
        // Both date fields share mFilterViewAction, which tells them apart by view id.
        val card = Card.Builder(BaseApplication.context!!)
            .withProvider(selectDateCardProvider)
            .setLayout(R.layout.card_account_select_date)
            .setTitle(R.string.tv_select_trading_time)
            .setTitleColor(R.color.text_light_dark)
            .setStartTime(startDate)
            .setEndTime(endDate)
            .addAction(R.id.mEndTime, mFilterViewAction)
            .addAction(R.id.mStartTime, mFilterViewAction)
            .endConfig()
            .build()
        return card
    }

    /**
     * Builds fresh name and key lists that share a fixed first entry at index 0, then appends each
     * category's name and key, dropping empty values from each list separately. A pending preset
     * restores the copied selection once; otherwise index 0 is selected, and each list is stored
     * only if at least one category added to it.
     */
    override fun showFoodCategories(result: ListFoodCategoryResponse) {
        // Clears the existing lists in place, which is why initActivityComponent copied the preset
        // into separate lists.
        filteringFoodList!!.FoodNameList?.clear()
        filteringFoodList!!.FoodKeyList?.clear()
        filteringFoodList!!.selectFoodIndex?.clear()
        val names = ArrayList<String>()
        val keys = ArrayList<String>()
        names.add("全部")
        keys.add("全部")

        result.categoryVOList?.forEach {
            if (!it.foodCategoryName.isNullOrEmpty())
                names.add(it.foodCategoryName!!)
            if (!it.foodCategoryKey.isNullOrEmpty())
                keys.add(it.foodCategoryKey!!)
        }
        if (hasPresetFilter) {
            filteringFoodList?.selectFoodIndex = selectedFoodIndexes
            filteringFoodList?.FoodNameList = selectedFoodNames
            filteringFoodList?.FoodKeyList = selectedFoodKeys

            hasPresetFilter = false
        } else {
            if (names.size > 1) {
                filteringFoodList!!.FoodNameList = names
            }
            val selected = arrayListOf(0)
            filteringFoodList?.selectFoodIndex = selected
            if (keys.size > 1) {
                filteringFoodList!!.FoodKeyList = keys
            }
        }
        refreshCards()
    }

    /**
     * Joins the first two dash-separated parts with the first two characters of the third, so
     * "yyyy-MM-dd hh:mm" becomes "yyyyMMdd". Empty input, input with fewer than two dashes, or a
     * third part shorter than two characters returns an empty string through the catch.
     */
    fun compactDate(str: String): String {
        try {
            if (!str.isNullOrEmpty()) {
                val dates = str.split("-")
                return "${dates[0]}${dates[1]}${dates[2].substring(0, 2)}"
            }
        } catch (ex: Exception) {

        }
        return ""
    }
}
