/*
 * Shows a filter page for the account trading list and hands the chosen filter back to the calling
 * activity. initViews reads an optional FilteringTradingList from the arguments and sets up one
 * time picker, two tag adapters with selection listeners, and one card action. It then fills the
 * material list with six cards: trading time, start date, end date, amount, income tags and
 * outcome tags. The single filter object is written by the picker callback and the tag listeners;
 * the amount texts wait in beginAccount and endAccount, which two text watchers keep up to date.
 * The confirm button validates the choices, sets RESULT_OK with the filter and finishes the
 * activity, while the reset button swaps in an empty filter and rebuilds every card.
 */
package com.pelvatix.order.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.card.ItemCardProvider
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.DiscountPresenter
import com.pelvatix.order.presenter.view.ReadyView
import com.pelvatix.order.ui.paylist.IncomeTagFilterCard
import com.pelvatix.order.ui.paylist.MoneyFilterCard
import com.pelvatix.order.ui.paylist.OutcomeTagFilterCard
import com.pelvatix.order.ui.paylist.SelectTimeCard
import com.pelvatix.provider.common.data.FilteringTradingList
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.io.Serializable
import java.math.BigInteger
import java.util.Calendar
import java.util.Date

/**
 * Hosts the filter page inside the account list base fragment and implements ReadyView so the
 * injected presenter can attach to it. Every lateinit field below is set in initViews, which runs
 * from onViewCreated before any card, listener or picker reads them.
 */
class FilteringTradingListFragment : BaseAccoutWithBtnMaterialListViewMvpFragment<DiscountPresenter>(), ReadyView {

    /**
     * Builds the order component from the base activity component and injects mPresenter.
     * attachView must come after inject, because mPresenter is only assigned by the injection.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews looks everything up through view, so it must run after super.onViewCreated,
        // once the fragment view exists.
        initViews()
    }

    /**
     * Taken from the fragment context in initViews and used by both tag adapters to inflate each
     * tag view.
     */
    private lateinit var mInflater: LayoutInflater

    /**
     * One picker serves both date cards; pickerType decides whether a chosen time fills the start
     * or the end of the range.
     */
    private lateinit var mTimePicker: PickerView

    /**
     * Created once in initViews and reused on every rebuildCards. This lets the picker callback
     * change the subtitle on whichever card is currently shown.
     */
    private lateinit var selectStartDateCommonCardProvider: ItemCardProvider
    private lateinit var selectEndDateCommonCardProvider: ItemCardProvider


    // 收入tag
    private lateinit var mIncomeTypeList: List<Int>
    /**
     * Replaced by initIncomeTags on every rebuild, so each rebuilt income card gets a fresh
     * adapter.
     */
    private lateinit var mIncomeTagAdapter: TagAdapter<Int>
    private lateinit var incomeTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mIncomeOnSelectListener: TagFlowLayout.OnSelectListener

    /**
     * One action shared by both date cards; it tells them apart only by card tag.
     */
    private lateinit var mFilterViewAction: ViewAction


    /**
     * Outcome tag data: the values 1, 2 and 3 that the outcome adapter labels.
     */
    private lateinit var mOutcomeTransTypeList: List<Int>
    private lateinit var mOutcomeTypeTagAdapter: TagAdapter<Int>
    private lateinit var outcomeTypeTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mOutcomeTypeOnSelectListener: TagFlowLayout.OnSelectListener
    /**
     * Cards in display order. rebuildCards clears this list and refills it in the same order as
     * initViews.
     */
    private val cardList = mutableListOf<Card>()
    /**
     * Raw trimmed text of the maximum and minimum amount fields, kept by the two watchers. It is
     * parsed as BigInteger only on confirm, and an empty string means no bound.
     */
    var endAccount = ""
    var beginAccount = ""
    /**
     * 1 means the picker writes the start time and 2 the end time. The card action sets it just
     * before showing the picker.
     */
    private var pickerType = 1
    /**
     * All-null filter used when no arguments arrive; resetFilter replaces it with another all-null
     * instance.
     */
    private var filter: FilteringTradingList = FilteringTradingList(null, null, null, null, null, null, null, null)
    private fun initViews() {

        var bundle = arguments
        if (bundle != null) {
            // Precondition: when arguments exist, they must hold a FilteringTradingList under this
            // key, since the non-null cast fails on a missing value.
            filter = bundle.getSerializable("filtering_account_trading_list") as FilteringTradingList
        }
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_filtering_account)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE



        mInflater = LayoutInflater.from(context!!)
        // startDate is now and endDate is one month earlier. setRangeDate receives them as lower
        // bound endDate and upper bound startDate, so selectable times run from one month ago up
        // to now, e.g. from the 15th of last month to the 15th of this month.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.MONTH, -1)
        // Formats the chosen time twice: displayedTime with slashes for the card subtitle and
        // displayMonth with dashes for the filter. For the 5th of March at 9:07 the subtitle reads
        // yyyy/03/05 09:07 and the stored text reads yyyy-03-05 09:07. A null date is ignored.
        val onTimeSelectListener = object : OnPickerSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, index: Int) {
                if (date == null)
                    return
                val currentTime = Calendar.getInstance()
                currentTime.time = date
                // Calendar.MONTH is zero-based, which is why one is added before padding.
                val month = currentTime.get(Calendar.MONTH)
                val year = currentTime.get(Calendar.YEAR)
                val day = currentTime.get(Calendar.DAY_OF_MONTH)
                val hour = currentTime.get(Calendar.HOUR_OF_DAY)
                val minute = currentTime.get(Calendar.MINUTE)
                var mon = ""
                var monForMont = ""
                // Pads month, day, hour and minute to two digits so the stored text can be parsed
                // back positionally by the card action.
                if ((month + 1) < 10) {
                    mon = String.format("0%s", month + 1)
                    monForMont = String.format("0%s", month + 1)
                } else {
                    mon = String.format("%s", month + 1)
                    monForMont = String.format("%s", month + 1)
                }

                var d = ""
                var dForMont = ""
                if (day < 10) {
                    d = "0$day"
                    dForMont = "0$day"
                } else {
                    d = "$day"
                    dForMont = "$day"

                }
                var mins = ""
                if (minute < 10) {
                    mins = "0$minute"
                } else {
                    mins = "$minute"
                }

                var hs = ""
                if (hour < 10) {
                    hs = "0$hour"
                } else {
                    hs = "$hour"
                }

                val displayedTime = "$year/$mon/$d $hs:$mins"
                val displayMonth = "$year-$monForMont-$dForMont $hs:$mins"
                // The start time gets ":00" and the end time ":59" before conversion, so a range
                // includes the whole end minute. notifyDataSetChanged then redraws the card whose
                // provider subtitle was just changed.
                when (pickerType) {
                    1 -> {
                        filter.displayStartTime = displayMonth
                        filter.startTime = CommonUtils.toTimestampSeconds("$displayMonth:00")
                        selectStartDateCommonCardProvider.setSubtitle(displayedTime)
                        setDefaultDateRange()
                        val materialListView = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)
                        materialListView.adapter.notifyDataSetChanged()
                    }
                    2 -> {
                        filter.displayEndTime = displayMonth
                        filter.endTime = CommonUtils.toTimestampSeconds("$displayMonth:59")
                        selectEndDateCommonCardProvider.setSubtitle(displayedTime)
                        setDefaultDateRange()

                        val materialListView = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)
                        materialListView.adapter.notifyDataSetChanged()

                    }
                }

            }
        }
        // The picker shows year, month, day, hour and minute but no seconds, which matches the
        // seconds the callback appends itself.
        mTimePicker = TimePickerBuilder(activity, onTimeSelectListener)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setRangeDate(endDate, startDate)
                .build()

        // Both listeners return true for every tag click.
        outcomeTypeTagClickListener = OutcomeTagClickAcceptAll
        incomeTagClickListener = IncomeTagClickAcceptAll

        // Records the selected outcome positions as comma-terminated text, e.g. positions 0 and 2
        // become "0,2,". An empty selection stores "" rather than null, and the confirm check
        // treats that like no type.
        mOutcomeTypeOnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: Set<Int>?) {
                var selectPosition = ""
                for (i in selectPosSet!!) {
                    selectPosition += "$i,"

                }
                filter.selectOutcomeTypeIndex = selectPosition
            }

        }

        // Same encoding as the outcome listener, written to selectIncomeTypeIndex.
        mIncomeOnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: Set<Int>?) {
                var selectPosition = ""
                for (i in selectPosSet!!) {
                    selectPosition += "$i,"

                }
                filter.selectIncomeTypeIndex = selectPosition
            }

        }

        selectStartDateCommonCardProvider = ItemCardProvider(0, 1.0F, true)
        selectEndDateCommonCardProvider = ItemCardProvider(0, 1.0F, true)
        view!!.findViewById<Button>(R.id.mResetBn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetFilter()
            }

        })
        // Checks run in a fixed order: type chosen, date order, amount order, then a nonzero
        // maximum. The first failing check shows a toast and returns, leaving the page open with
        // the filter unchanged in the caller.
        view!!.findViewById<Button>(R.id.mDetermineBn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 判断是否至少选择一个类型
                if (filter.selectIncomeTypeIndex == null && filter.selectOutcomeTypeIndex == null) {
                    Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                    return
                } else {
                    // Only income is recorded, so the income text alone must contain a position
                    // digit, e.g. "" fails and "1," passes.
                    if (filter.selectIncomeTypeIndex != null && filter.selectOutcomeTypeIndex == null) {
                        if (!filter.selectIncomeTypeIndex!!.contains("0") && !filter.selectIncomeTypeIndex!!.contains("1") && !filter.selectIncomeTypeIndex!!.contains("2") && !filter.selectIncomeTypeIndex!!.contains("3") && !filter.selectIncomeTypeIndex!!.contains("4")) {
                            Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                            return
                        }

                    } else if (filter.selectIncomeTypeIndex == null && filter.selectOutcomeTypeIndex != null) {
                        if (!filter.selectOutcomeTypeIndex!!.contains("0") && !filter.selectOutcomeTypeIndex!!.contains("1") && !filter.selectOutcomeTypeIndex!!.contains("2") && !filter.selectOutcomeTypeIndex!!.contains("3") && !filter.selectOutcomeTypeIndex!!.contains("4")) {
                            Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                            return
                        }
                    } else if (!filter.selectIncomeTypeIndex!!.contains("0") && !filter.selectIncomeTypeIndex!!.contains("1") && !filter.selectIncomeTypeIndex!!.contains("2") && !filter.selectIncomeTypeIndex!!.contains("3") && !filter.selectIncomeTypeIndex!!.contains("4")
                            && !filter.selectOutcomeTypeIndex!!.contains("0") && !filter.selectOutcomeTypeIndex!!.contains("1") && !filter.selectOutcomeTypeIndex!!.contains("2") && !filter.selectOutcomeTypeIndex!!.contains("3") && !filter.selectOutcomeTypeIndex!!.contains("4")) {
                        Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                        return
                    }


                }

                // Both values are numeric strings from toTimestampSeconds, compared as Long. An
                // end earlier than the start is rejected, while equal values pass; if either time
                // is unset, the check is skipped.
                if (!filter.startTime.isNullOrEmpty() && !filter.endTime.isNullOrEmpty()) {
                    if (filter.endTime!!.toLong() < filter.startTime!!.toLong()) {
                        Toast.makeText(requireActivity(), com.pelvatix.order.R.string.tv_date_hint, Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                if (endAccount.isNotEmpty() && beginAccount.isNotEmpty()) {
                    // compareTo returning -1 means the maximum is below the minimum, e.g. 50
                    // against 100. The field text is parsed directly, so it must be digits only,
                    // or BigInteger throws.
                    if (BigInteger(endAccount).compareTo(BigInteger(beginAccount)) == -1) {
                        Toast.makeText(requireActivity(), com.pelvatix.order.R.string.tv_money_hint, Toast.LENGTH_SHORT).show()
                        return
                    }

                }
                // 最小金额
                if (beginAccount.isNotEmpty()) {
                    filter.beginAccount = BigInteger(beginAccount)
                } else filter.beginAccount = null

                // 最大金额
                if (endAccount.isNotEmpty()) {
                    // A maximum of zero is rejected even when the minimum is also zero; a zero
                    // minimum alone passes.
                    if (BigInteger(endAccount).compareTo(BigInteger("0")) == 0) {
                        Toast.makeText(requireActivity(), com.pelvatix.order.R.string.tv_max_value_not_zero, Toast.LENGTH_SHORT).show()
                        return
                    }
                    filter.endAccount = BigInteger(endAccount)
                } else filter.endAccount = null

                // Reports a "filter" event to the analytics SDK only after every check has passed.
                MobclickAgent.onEvent(context, "filter")


                var intent = Intent()
                // Uses the same key that initViews reads, so the caller can pass this filter back
                // later and reopen the page with the same choices.
                intent.putExtra("filtering_account_trading_list", filter as Serializable)
                activity!!.setResult(Activity.RESULT_OK, intent)
                activity!!.finish()
            }

        })
        // Opens the picker at the time chosen before, parsed from the stored text, or at the
        // current time when nothing is stored.
        mFilterViewAction = ViewAction(BaseApplication.context!!)
                .setListener(object : OnActionClickListener {
                    override fun onActionClicked(view: View?, card: Card?) {
                        when (card?.tag) {
                            CARD_START_DATE -> {
                                pickerType = 1
                                // For "yyyy-03-05 09:07", splitting on "-" gives the year, "03"
                                // and "05 09:07". One leading zero is dropped from month and day,
                                // giving 3 and 5. The part after the space is then split on ":"
                                // for hour 09 and minute 07, which toInt reads as 9 and 7.
                                if (filter != null && !filter.displayStartTime.isNullOrEmpty()) {
                                    var year = ""
                                    var month = ""
                                    var day = ""
                                    var hour = "0"
                                    var minute = "0"
                                    val displayStartTime = filter.displayStartTime!!
                                    if (displayStartTime.contains("-")) {
                                        year = displayStartTime.split("-")[0]
                                        month = displayStartTime.split("-")[1]
                                        if (month[0].toString().contains("0")) {
                                            month = month.substring(1)
                                        }
                                        day = displayStartTime.split("-")[2].split(" ")[0]
                                        if (day[0].toString().contains("0")) {
                                            day = day.substring(1)
                                        }
                                        val time = displayStartTime.split("-")[2].split(" ")[1]


                                        if (time.contains(":")) {
                                            hour = time.split(":")[0]
                                            minute = time.split(":")[1]
                                        }


                                    } else {
                                        year = displayStartTime.split("/")[0]
                                        month = displayStartTime.split("-")[1]
                                        if (month[0].toString().contains("0")) {
                                            month = month.substring(1)
                                        }
                                        day = displayStartTime.split("-")[2].split(" ")[0]
                                        if (day[0].toString().contains("0")) {
                                            day = day.substring(1)
                                        }
                                        val time = displayStartTime.split("-")[2].split(" ")[1]


                                        if (time.contains(":")) {
                                            hour = time.split(":")[0]
                                            minute = time.split(":")[1]
                                        }
                                    }

                                    var instance = Calendar.getInstance()
                                    // Calendar months are zero-based, so 3 becomes 2 here. Seconds
                                    // keep the value from getInstance because set only touches the
                                    // fields it is given.
                                    instance.set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt())
                                    mTimePicker.setDate(instance)
                                    mTimePicker.show()


                                } else {
                                    var instance = Calendar.getInstance()
                                    mTimePicker.setDate(instance)
                                    mTimePicker.show()
                                }

                            }
                            CARD_END_DATE -> {
                                pickerType = 2
                                // Parses displayEndTime in the same way as the start card, then
                                // shows the picker with pickerType 2.
                                if (filter != null && !filter.displayEndTime.isNullOrEmpty()) {
                                    var year = ""
                                    var month = ""
                                    var day = ""
                                    var hour = "0"
                                    var minute = "0"
                                    val displayEndTime = filter.displayEndTime!!
                                    if (displayEndTime.contains("-")) {
                                        year = displayEndTime.split("-")[0]
                                        month = displayEndTime.split("-")[1]
                                        if (month[0].toString().contains("0")) {
                                            month = month.substring(1)
                                        }
                                        day = displayEndTime.split("-")[2].split(" ")[0]
                                        if (day[0].toString().contains("0")) {
                                            day = day.substring(1)
                                        }
                                        val time = displayEndTime.split("-")[2].split(" ")[1]


                                        if (time.contains(":")) {
                                            hour = time.split(":")[0]
                                            minute = time.split(":")[1]
                                        }


                                    } else {
                                        year = displayEndTime.split("/")[0]
                                        month = displayEndTime.split("-")[1]
                                        if (month[0].toString().contains("0")) {
                                            month = month.substring(1)
                                        }
                                        day = displayEndTime.split("-")[2].split(" ")[0]
                                        if (day[0].toString().contains("0")) {
                                            day = day.substring(1)
                                        }
                                        val time = displayEndTime.split("-")[2].split(" ")[1]


                                        if (time.contains(":")) {
                                            hour = time.split(":")[0]
                                            minute = time.split(":")[1]
                                        }
                                    }

                                    var instance = Calendar.getInstance()
                                    instance.set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt())
                                    mTimePicker.setDate(instance)
                                    mTimePicker.show()


                                } else {
                                    var instance = Calendar.getInstance()
                                    mTimePicker.setDate(instance)
                                    mTimePicker.show()
                                }
                            }
                        }
                    }

                })
        // The adapters must exist before the income and outcome cards are built, because those
        // builders receive them. The order of the add calls is the on-screen order.
        initOutcomeTypeTags()
        initIncomeTags()

        cardList.add(buildTradingTimeCard())
        cardList.add(buildStartDateCard())
        cardList.add(buildEndDateCard())
        cardList.add(buildMoneyCard())
        cardList.add(buildIncomeCard(mIncomeTagAdapter))
        cardList.add(buildOutcomeCard(mOutcomeTypeTagAdapter))

        addCards(cardList)
    }

    /**
     * Returns early unless both start and end are set. Otherwise it computes the day difference,
     * plus zero-padded year, month and day text for today, two days ago and six days ago, all held
     * in local variables.
     */
    private fun setDefaultDateRange() {
        val endTime = filter.endTime
        val startTime = filter.startTime
        if (endTime.isNullOrEmpty() || startTime.isNullOrEmpty())
            return
        val diff = CommonUtils.daysBetween(filter.endTime, filter.startTime)

        val mEndDate = filter.displayEndTime
        val mStartDate = filter.displayStartTime
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val monFor = if (month < 10) {
            "0$month"
        } else {
            "$month"
        }
        val spaceDay = Calendar.DAY_OF_MONTH
        val day: Int = Calendar.getInstance().get(spaceDay)
        val dayFor = if (day < 10) {
            "0$day"
        } else {
            "$day"
        }
        val date = Calendar.getInstance()
        // Adding negative days rolls across month and year boundaries, e.g. two days before the
        // 1st of a month falls in the previous month.
        date.add(spaceDay, -2)
        val currentYearForTwo = date.get(Calendar.YEAR).toString()
        val currentMonForTwo = (date.get(Calendar.MONTH) + 1).run {
            if (this < 10) {
                "0$this"
            } else
                "$this"
        }

        val currentDayForTwo = date.get(Calendar.DAY_OF_MONTH)
        var currentDayForTwoFor = ""
        currentDayForTwoFor = if (day < 10) {
            "0$currentDayForTwo"
        } else
            "$currentDayForTwo"
        val dateForWeek = Calendar.getInstance()
        dateForWeek.add(spaceDay, -6)
        val currentYearForWeek = dateForWeek.get(Calendar.YEAR).toString()
        val currentMonForWeek = (dateForWeek.get(Calendar.MONTH) + 1).run {
            if (this < 10) {
                "0$this"
            } else
                "$this"
        }

        val currentDayForWeek = dateForWeek.get(Calendar.DAY_OF_MONTH)
        var currentDayForWeekFor = ""
        currentDayForWeekFor = if (day < 10) {
            "0$currentDayForWeek"
        } else
            "$currentDayForWeek"
    }

    /**
     * Outcome tags show refund, withdrawal and other for the values 1, 2 and 3. The selection
     * listener stores positions 0 to 2, not these values.
     */
    private fun initOutcomeTypeTags() {
        mOutcomeTransTypeList = listOf(1, 2, 3)
        mOutcomeTypeTagAdapter = object : TagAdapter<Int>(mOutcomeTransTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val tv = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    1 -> {
                        val refundTv: TextView = tv.findViewById(R.id.mPayMethodTv)
                        refundTv.text = "退款"
                    }

                    2 -> {
                        val refundTv: TextView = tv.findViewById(R.id.mPayMethodTv)
                        refundTv.text = "提现"
                    }
                    3 -> {
                        val refundTv: TextView = tv.findViewById(R.id.mPayMethodTv)
                        refundTv.text = "其他"
                    }
                }

                return tv
            }

            // A selected tag gets the checked background and the highlight text colour, and
            // unSelected restores the grey bottom border and the normal text colour. The super
            // calls keep the library's own selection handling.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                val mPayMethodTv = view?.findViewById<TextView>(R.id.mPayMethodTv)
                mPayMethodTv?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                val mPayMethodTv = view?.findViewById<TextView>(R.id.mPayMethodTv)
                mPayMethodTv?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Income tags show collection and other for the values 1 and 2, stored as positions 0 and 1.
     */
    private fun initIncomeTags() {
        mIncomeTypeList = listOf(1, 2)
        mIncomeTagAdapter = object : TagAdapter<Int>(mIncomeTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val tv = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    1 -> {
                        val refundTv: TextView = tv.findViewById(R.id.mPayMethodTv)
                        refundTv.text = "收款"
                    }

                    2 -> {
                        val refundTv: TextView = tv.findViewById(R.id.mPayMethodTv)
                        refundTv.text = "其他"
                    }
                }
                return tv
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                val mPayMethodTv = view?.findViewById<TextView>(R.id.mPayMethodTv)
                mPayMethodTv?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                val mPayMethodTv = view?.findViewById<TextView>(R.id.mPayMethodTv)
                mPayMethodTv?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Clears the filter and both amount strings before rebuilding, so every card is rendered from
     * empty values.
     */
    private fun resetFilter() {
        filter = FilteringTradingList(null, null, null, null, null, null, null, null)
        beginAccount = ""
        endAccount = ""
        rebuildCards()
    }

    /**
     * New adapters are created first because the tag cards take them. The list adapter is cleared
     * before the cards are added again so that nothing is shown twice.
     */
    private fun rebuildCards() {
        initOutcomeTypeTags()
        initIncomeTags()
        cardList.clear()
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.clearAll()


        cardList.add(buildTradingTimeCard())
        cardList.add(buildStartDateCard())
        cardList.add(buildEndDateCard())
        cardList.add(buildMoneyCard())
        cardList.add(buildIncomeCard(mIncomeTagAdapter))
        cardList.add(buildOutcomeCard(mOutcomeTypeTagAdapter))
        addCards(cardList)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()
    }

    /**
     * The provider receives the current filter instance; after resetFilter this is the new, empty
     * instance. Selections reach the filter through mIncomeOnSelectListener.
     */
    private fun buildIncomeCard(incomeTypeTagAdapter: TagAdapter<Int>): Card {
        return Card.Builder(context!!)
                .withProvider(IncomeTagFilterCard(10F, -1, incomeTypeTagAdapter, filter))
                .setLayout(R.layout.card_account_pay_flowlayout)
                .setTitle("收入")
                .setTitleColor(R.color.text_light_dark)
                .setSelectListener(mIncomeOnSelectListener)
                .endConfig()
                .build()
    }

    /**
     * Same as the income card, but with the outcome adapter, its own layout, and
     * mOutcomeTypeOnSelectListener.
     */
    private fun buildOutcomeCard(outcomeTypeTagAdapter: TagAdapter<Int>): Card {
        return Card.Builder(context!!)
                .withProvider(OutcomeTagFilterCard(0F, -1, outcomeTypeTagAdapter, filter))
                .setLayout(R.layout.card_account_pay_flowlayout_trading_list)
                .setTitle("支出")
                .setTitleColor(R.color.text_light_dark)
                .setSelectListener(mOutcomeTypeOnSelectListener)
                .endConfig()
                .build()
    }

    private fun buildTradingTimeCard(): Card {
        return Card.Builder(context!!)
                .withProvider(SelectTimeCard<Any>())
                .setLayout(R.layout.card_account_date_flowlayout_for_trade_list)
                .setTitle(R.string.tv_select_trading_time)
                .setTitleColor(R.color.text_light_dark)
                .endConfig()
                .build()
    }

    /**
     * Stored dashes become slashes so the subtitle matches the format the picker callback shows. A
     * null or empty time is passed through unchanged.
     */
    private fun buildStartDateCard(): Card {
        var startDateStr: String? = ""
        if (!filter.displayStartTime.isNullOrEmpty()) {
            startDateStr = filter.displayStartTime!!.replace("-", "/")
        } else startDateStr = filter.displayStartTime
        return Card.Builder(BaseApplication.context!!)
                .setTag(CARD_START_DATE)
                .withProvider(selectStartDateCommonCardProvider)
                .setTitle(getString(R.string.tv_select_start_date))
                .setTitleColor(R.color.text_normal)
                .setSubtitle(startDateStr)
                .setSubtitleColor(R.color.text_normal)
                .setLayout(R.layout.card_common_filtering_account)
                .addAction(R.id.mItemLl, mFilterViewAction)
                .endConfig()
                .build()
    }

    /**
     * Same as the start card, but for displayEndTime and tagged CARD_END_DATE.
     */
    private fun buildEndDateCard(): Card {
        val endDateStr: String?
        if (!filter.displayEndTime.isNullOrEmpty()) {
            endDateStr = filter.displayEndTime!!.replace("-", "/")
        } else endDateStr = filter.displayEndTime
        return Card.Builder(BaseApplication.context!!)
                .setTag(CARD_END_DATE)
                .withProvider(selectEndDateCommonCardProvider)
                .setTitle(getString(R.string.tv_select_end_date))
                .setTitleColor(R.color.text_normal)
                .setSubtitle(endDateStr)
                .setSubtitleColor(R.color.text_normal)
                .setLayout(R.layout.card_common_filtering_account)
                .addAction(R.id.mItemLl, mFilterViewAction)
                .endConfig()
                .build()
    }

    /**
     * The amount card receives both watchers together with the current filter.
     */
    private fun buildMoneyCard(): Card {
        return Card.Builder(context!!)
                .withProvider(MoneyFilterCard(beginAccountWatcher, endAccountWatcher, filter))
                .setLayout(R.layout.card_account_money_section)
                .endConfig()
                .build()
    }


    /**
     * Keeps beginAccount equal to the trimmed minimum field. afterTextChanged removes one leading
     * zero when the text is longer than one character; the edit fires the watcher again, so "007"
     * becomes "07" and then "7", while a lone "0" stays.
     */
    private val beginAccountWatcher: TextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            beginAccount = s.toString().trim()

        }

        override fun afterTextChanged(s: Editable) {

            var text = s.toString()
            if (s.toString().length > 1 && text.startsWith("0")) {
                s.replace(0, 1, "")
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


        }
    }
    /**
     * Mirrors beginAccountWatcher for the maximum field, so endAccount never keeps a leading zero
     * unless the text is just "0".
     */
    private val endAccountWatcher: TextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            endAccount = s.toString().trim()

        }

        override fun afterTextChanged(s: Editable) {

            var text = s.toString()
            if (s.toString().length > 1 && text.startsWith("0")) {
                s.replace(0, 1, "")
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         * Card tags that the shared date action switches on to set pickerType.
         */
        const val CARD_START_DATE = "card_select_start_date"
        const val CARD_END_DATE = "card_select_end_date"
    }
}
