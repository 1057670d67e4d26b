/*
 * Lets the user build a filter for the business trading list and hands it back to the calling
 * activity. The filter object is the shared state: it arrives in the fragment arguments, and the
 * date picker, tag listeners, employee card and reset button each write into it. Every such change
 * ends in refreshCards, which rebuilds the tag adapters and the card list from the filter. Channel
 * data comes from the presenter: checkNetwork requests it, and showChannels stores it in channels,
 * filter.channel and previewChannels before rebuilding. The confirm button checks the times and
 * the type, then returns the filter under the same key it was read from and finishes the activity.
 */
package com.pelvatix.order.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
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
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ChannelListPresenter
import com.pelvatix.order.presenter.view.ChannelView
import com.pelvatix.order.ui.paylist.SelectDateCard
import com.pelvatix.order.ui.paylist.TypeCardProvider
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.support.v4.toast
import java.util.Calendar

/**
 * Shows a MaterialListView of filter cards under a header bar, with reset and confirm buttons. It
 * implements ChannelView so the presenter can deliver the channel list to showChannels.
 */
class FilteringBusinessTradingListFragment : BaseAccoutWithBtnMaterialListViewMvpFragment<ChannelListPresenter>(), ChannelView {

    /**
     * Set in initViews from the fragment context and used by every tag adapter's getView, so the
     * adapters must be built only after initViews has assigned it.
     */
    private lateinit var mInflater: LayoutInflater
    /**
     * One picker serves both date fields. dateMode, set just before show(), decides whether the
     * picked date becomes the start time or the end time.
     */
    private lateinit var mTimePicker: PickerView

    /**
     * A single instance is shared by every rebuilt date card, so the picker callback can push new
     * text into it with setStartTime and setEndTime without rebuilding the list.
     */
    private lateinit var selectDateCardProvider: SelectDateCard
    private lateinit var chooseEmployeeCommonCardProvider: ItemCardProvider
    /**
     * One action listener is attached to the start-date field, the end-date field, the expand icon
     * and the employee row; it tells them apart by view id and card tag.
     */
    private lateinit var mFilterViewAction: ViewAction

    /*状态*/
    private lateinit var mStatusTypeList: List<Int>
    private lateinit var mStatusTypeAdapter: TagAdapter<Int>
    private lateinit var mStatusOnTagClickListener: TagFlowLayout.OnTagClickListener
    /*类型*/
    private lateinit var mTransTypeList: List<Int>
    private lateinit var mTypeTagAdapter: TagAdapter<Int>
    private lateinit var mTypeOnTagClickListener: TagFlowLayout.OnTagClickListener
    /*渠道*/
    private lateinit var mChannelTypeList: ArrayList<String>
    private lateinit var mChannelTagAdapter: TagAdapter<String>
    private lateinit var mChannelOnTagClickListener: TagFlowLayout.OnTagClickListener

    /**
     * Holds the cards currently shown. refreshCards clears both this list and the list adapter
     * before adding new cards, so the same cards are not added a second time.
     */
    private val cards: MutableList<Card> = arrayListOf()

    private var dateMode: Int = 1//1开始2结束
    private var listMode: Int = 1//1默认显示3个
    /**
     * Starts with every slot null and is replaced by the argument copy in initViews. While a list
     * slot is null, the tag listeners' safe calls store nothing in it.
     */
    private var filter: FilteringBusinessDataList = FilteringBusinessDataList(
            null, null,
            null, null, null,
            null, null, null,
            null, null)

    /**
     * Every channel received in showChannels, appended in arrival order. The mIV toggle copies
     * from this list when it expands the preview.
     */
    private val channels = arrayListOf<QueryChannelResponse.SaasChannel>()

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Builds the Dagger component that assigns mPresenter. setView must come after inject, because
     * mPresenter exists only once inject has run; setView is what lets the presenter call
     * showChannels on this fragment.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
                .activityComponent(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    /**
     * Swaps in a filter edited elsewhere. It replaces the whole object and then rebuilds every
     * card from it.
     */
    fun applyFilter(filteringAccount: FilteringBusinessDataList) {
        filter = filteringAccount
        refreshCards()
    }

    /**
     * Must run after the view exists, because every view!! lookup depends on it. The picker, tag
     * listeners, card providers and mFilterViewAction are all created before the first cards are
     * built, since buildDateCard, buildEmployeeCard and buildTypeCard read them.
     */
    private fun initViews() {
        arguments?.let {
            // The caller is expected to put the current filter under this key. The same key
            // carries the filter back in the confirm button's result Intent and in the
            // employee-chooser navigation.
            filter = it.getSerializable("filtering_business_trading_list") as FilteringBusinessDataList
        }
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_filtering_account)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE
        mInflater = LayoutInflater.from(context!!)
        var startDate = Calendar.getInstance()
        var endDate = Calendar.getInstance()
        // The picker's selectable range runs from one month before today up to today. For example,
        // opened on 15 March it allows 15 February through 15 March.
        startDate.add(Calendar.MONTH, -1)
        // The callback ignores a null date. Calendar months are zero-based, so one is added before
        // padding: 7 March 2024 gives month 2, which becomes "03", and day 7 becomes "07".
        mTimePicker = TimePickerBuilder(context, OnPickerSelectListener { date, _, _ ->
            date?.let {
                var calendar = Calendar.getInstance()
                calendar.time = it
                var month = calendar.get(Calendar.MONTH)
                var year = calendar.get(Calendar.YEAR)
                var day = calendar.get(Calendar.DAY_OF_MONTH)
                val menthStr: String = if ((month + 1) < 10) {
                    "0" + (month + 1).toString()
                } else {
                    (month + 1).toString()
                }
                val dayStr: String = if (day < 10) {
                    "0" + day.toString()
                } else {
                    day.toString()
                }
                // One picked date is kept in two shapes. dateTime ("2024/03/07") goes to the
                // date card, date1 ("2024-03-07") goes to displayStartTime or displayEndTime and,
                // with a time of day appended, is the input to dateToStamp.
                var dateTime = year.toString() + "/" + menthStr + "/" + dayStr
                val date1 = year.toString() + "-" + menthStr + "-" + dayStr
                // dateMode was set by the start or end action just before the picker opened. Any
                // other value leaves the filter untouched.
                when (dateMode) {
                    1 -> {
                        filter.displayStartTime = date1
                        filter.startTime = CommonUtils.dateToStamp("$date1 00:00:00")
                        selectDateCardProvider.setStartTime(dateTime)
                        // The shared date card provider now holds the new text, so the list
                        // adapter is only told to redraw; the cards are not rebuilt.
                        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()
                    }
                    2 -> {
                        filter.displayEndTime = date1
                        // The end time gets "23:59:59" appended while the start time gets
                        // "00:00:00". Because the picker only shows year, month and day, the range
                        // runs from the start day's first second to the end day's last second.
                        filter.endTime = CommonUtils.dateToStamp("$date1 23:59:59")
                        selectDateCardProvider.setEndTime(dateTime)
                        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()
                    }
                }
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(startDate, endDate)
                .build()

        // Each tag listener keeps a single choice: it empties the list and stores the tapped tag's
        // position, not its value. Tapping the second type tag stores 1, even though its list
        // value is 2. Returning true marks the tap as handled, and refreshCards redraws the cards
        // from the updated filter.
        mTypeOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filter.type?.clear()
            filter.type?.add(position)
            refreshCards()
            true
        }

        // Same single-choice pattern for status. Position 0 is the all entry.
        mStatusOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filter.statusIndex?.clear()
            filter.statusIndex?.add(position)
            refreshCards()
            true
        }

        // Position 0 is the all entry that buildChannelAdapter puts first. Positions from 1 follow
        // the named channels of previewChannels in order.
        mChannelOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filter.selectChannel?.clear()
            filter.selectChannel?.add(position)
            refreshCards()
            true
        }

        selectDateCardProvider = SelectDateCard()
        chooseEmployeeCommonCardProvider = ItemCardProvider(0, 1f, true)

        view!!.findViewById<Button>(R.id.mResetBn).setOnClickListener {
            resetFilterData()
        }

        // The checks run in a fixed order, and the first failure shows a toast and keeps the
        // screen open: start time, end time, end not before start, then at least one type. Only
        // when all of them pass does it log the filter event and return the filter with RESULT_OK.
        view!!.findViewById<Button>(R.id.mDetermineBn).setOnClickListener {
            if (filter.startTime.isNullOrEmpty()) {
                toast("请选择开始时间")
                return@setOnClickListener
            }
            if (filter.endTime.isNullOrEmpty()) {
                toast("请选择结束时间")
                return@setOnClickListener
            }
            if (!filter.startTime.isNullOrEmpty() && !filter.endTime.isNullOrEmpty()) {
                // Both times hold the stamps written by the picker callback, compared as Long.
                // Equal values pass the check.
                if (filter.endTime!!.toLong() < filter.startTime!!.toLong()) {
                    toast(R.string.tv_date_hint)
                    return@setOnClickListener
                }
            }
            // A null type list and an empty type list are both rejected.
            if (filter.type == null || filter.type?.size == 0) {
                toast("请至少选择一种类型")
                return@setOnClickListener
            }
            MobclickAgent.onEvent(context, "filter")
            val intent = Intent()
            intent.putExtra("filtering_business_trading_list", filter)
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }

        mFilterViewAction = ViewAction(BaseApplication.context).setListener(object : OnActionClickListener {
            override fun onActionClicked(view: View?, card: Card?) {
                // Both when blocks run on every click. The first matches the view ids of the date
                // fields and the expand icon; the second matches the card tag. A tap on the
                // employee row (mItemLl) matches nothing in the first block and opens the chooser
                // through the second.
                when (view?.id) {
                    R.id.mStartTime -> {
                        dateMode = 1
                        //回显
                        if (!filter.displayStartTime.isNullOrEmpty()) {
                            filter.displayStartTime?.let {
                                var a: String
                                var b: String
                                var c: String
                                if (it.contains("-")) {
                                    a = it.split("-")[0]
                                    b = it.split("-")[1]
                                    if (b[0].toString().contains("0")) {
                                        b = b.substring(1)
                                    }
                                    c = it.split("-")[2].split(" ")[0]
                                    if (c[0].toString().contains("0")) {
                                        c = c.substring(1)
                                    }
                                } else {
                                    a = it.split("/")[0]
                                    b = it.split("/")[1]
                                    if (b[0].toString().contains("0")) {
                                        b = b.substring(1)
                                    }
                                    c = it.split("/")[2].split(" ")[0]
                                    if (c[0].toString().contains("0")) {
                                        c = c.substring(1)
                                    }
                                }
                                var calendar = Calendar.getInstance()
                                calendar.set(a.toInt(), b.toInt() - 1, c.toInt())
                                mTimePicker.setDate(calendar)
                                mTimePicker.show()
                            }
                        } else {
                            // With no stored start date, the picker opens on today.
                            var calendar = Calendar.getInstance()
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        }
                    }
                    R.id.mEndTime -> {
                        // Same parsing as the start field, applied to displayEndTime, with
                        // dateMode 2 so the pick lands in the end time.
                        dateMode = 2
                        //回显
                        if (!filter.displayEndTime.isNullOrEmpty()) {

                            filter.displayEndTime?.let {
                                var a: String
                                var b: String
                                var c: String
                                if (it.contains("-")) {
                                    a = it.split("-")[0]
                                    b = it.split("-")[1]
                                    if (b[0].toString().contains("0")) {
                                        b = b.substring(1)
                                    }
                                    c = it.split("-")[2].split(" ")[0]
                                    if (c[0].toString().contains("0")) {
                                        c = c.substring(1)
                                    }
                                } else {
                                    a = it.split("/")[0]
                                    b = it.split("/")[1]
                                    if (b[0].toString().contains("0")) {
                                        b = b.substring(1)
                                    }
                                    c = it.split("/")[2].split(" ")[0]
                                    if (c[0].toString().contains("0")) {
                                        c = c.substring(1)
                                    }
                                }
                                var calendar = Calendar.getInstance()
                                calendar.set(a.toInt(), b.toInt() - 1, c.toInt())
                                mTimePicker.setDate(calendar)
                                mTimePicker.show()
                            }
                        } else {
                            var calendar = Calendar.getInstance()
                            mTimePicker.setDate(calendar)
                            mTimePicker.show()
                        }
                    }
                    // Switches the channel preview between every channel received and the first
                    // three. With five channels it flips between five and three. refreshCards then
                    // rebuilds the channel adapter from previewChannels.
                    R.id.mIV -> {
                        if (listMode == 1) {
                            listMode = 2
                            this@FilteringBusinessTradingListFragment.previewChannels.clear()
                            for ((index, data) in getChannels().withIndex()){
                                this@FilteringBusinessTradingListFragment.previewChannels.add(data)
                            }
                        } else {
                            listMode = 1
                            this@FilteringBusinessTradingListFragment.previewChannels.clear()
                            for ((index, data) in getChannels().withIndex()){
                                if (index < 3) {
                                    this@FilteringBusinessTradingListFragment.previewChannels.add(data)
                                }
                            }
                        }
                        refreshCards()
                    }
                }
                when (card?.tag) {
                    "card_choose_employee" -> {
                        // Opens the employee chooser with the current filter attached. Request
                        // code 1016 identifies this request in the activity result that follows.
                        ARouter.getInstance().build("/hualalapay_order/choose_employee")
                                .withSerializable("filtering_business_trading_list", filter)
                                .navigation(activity, 1016)
                    }
                }
            }
        })

        // Asks the presenter for the channel list. The reply arrives in showChannels, which fills
        // previewChannels and rebuilds the cards.
        checkNetwork()

        // Built here because buildTypeCard needs mTypeTagAdapter. buildChannelAdapter reads
        // previewChannels, which stays empty until showChannels runs.
        buildStatusAdapter()
        buildTransTypeAdapter()
        buildChannelAdapter()
        cards.add(buildDateCard())
        // The employee card appears only when the stored loginSubject is "4". refreshCards repeats
        // the same test, so the rebuilt list has the same shape.
        if (PrefsStore.getString("loginSubject") == "4") {
            cards.add(buildEmployeeCard())
        }
        cards.add(buildTypeCard(mTypeTagAdapter))

        addCards(cards)

    }

    /**
     * List values 1 to 4 only pick the label text in getView, while the type listener stores
     * positions 0 to 3. A value outside 1 to 4 would keep the layout's default text.
     */
    private fun buildTransTypeAdapter() {
        mTransTypeList = listOf(1, 2, 3, 4)
        mTypeTagAdapter = object : TagAdapter<Int>(mTransTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    1 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "全部"
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "堂食"
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "自提"
                    }
                    4 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "外卖"
                    }
                }
                return view
            }

            // Selected tags get the checked background and orange text; unselected tags get the
            // gray border and dark text. The channel and status adapters use the same styling.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    /**
     * Rebuilds the channel tags from scratch: the all entry first, then the names in
     * previewChannels, skipping null or empty names. A preview of three channels with one blank
     * name therefore yields three tags.
     */
    private fun buildChannelAdapter() {
        mChannelTypeList = arrayListOf()
        mChannelTypeList.add("全部")
        for (data in previewChannels){
            if (!data.channelName.isNullOrEmpty()){
                mChannelTypeList.add(data.channelName!!)
            }
        }

        mChannelTagAdapter = object : TagAdapter<String>(mChannelTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    "全部" -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "全部"
                    }
                    else -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = t
                    }
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    /**
     * Values 1 to 3 give the all, settled and voided labels. As with types, the listener stores
     * positions 0 to 2.
     */
    private fun buildStatusAdapter() {
        mStatusTypeList = listOf(1, 2, 3)
        mStatusTypeAdapter = object : TagAdapter<Int>(mStatusTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    1 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "全部"
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "已结账"
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "已作废"
                    }
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    /**
     * Replaces the filter with a new object built from positional values: nulls, fresh empty
     * lists, and previewChannels in the ninth slot. Picks made in the old object are no longer
     * read, and the cards are redrawn from the new one.
     */
    private fun resetFilterData() {
        filter = FilteringBusinessDataList(
                null, null, null,
                null, arrayListOf(), null,
                null, arrayListOf(),
                previewChannels, arrayListOf())
        refreshCards()
    }

    /**
     * Rebuilds everything from filter and previewChannels: new adapters, a cleared card list and
     * list adapter, then the date card, the employee card when loginSubject is "4", and the type
     * card, followed by a redraw. Every tag listener calls this, so one tap rebuilds the whole
     * list.
     */
    private fun refreshCards() {
        buildStatusAdapter()
        buildTransTypeAdapter()
        buildChannelAdapter()
        cards.clear()
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.clearAll()
        cards.add(buildDateCard())
        if (PrefsStore.getString("loginSubject") == "4") {
            cards.add(buildEmployeeCard())
        }
        cards.add(buildTypeCard(mTypeTagAdapter))
        addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()
    }

    /**
     * The provider receives the filter as well as the adapter. The tag listener passed here is the
     * one that writes into filter.type.
     */
    private fun buildTypeCard(mTypeTagAdapter: TagAdapter<Int>): Card {
        return Card.Builder(context!!)
                .withProvider(TypeCardProvider(1f, Color.WHITE, mTypeTagAdapter, filter))
                .setLayout(R.layout.card_business_trading_flowlayout)
                .setTitle("类型")
                .setTitleColor(R.color.text_light_dark)
                .setTagClickListener(mTypeOnTagClickListener)
                .endConfig()
                .build()
    }

    /**
     * Turns stored display dates back into the card's slash form and drops any time part.
     * "2024-03-07" and "2024-03-07 00:00:00" both show as "2024/03/07", and a null or empty date
     * shows as an empty string.
     */
    private fun buildDateCard(): Card {

        var startTime = ""
        if (!filter.displayStartTime.isNullOrEmpty()) {
            startTime = filter.displayStartTime!!.replace("-", "/")
            if (startTime.contains(" ")) {
                startTime = startTime.split(" ")[0]
            }
        }
        var endTime = ""
        if (!filter.displayEndTime.isNullOrEmpty()) {
            endTime = filter.displayEndTime!!.replace("-", "/")
            if (endTime.contains(" ")) {
                endTime = endTime.split(" ")[0]
            }
        }

        // Both date fields share mFilterViewAction, which reads the view id to set dateMode before
        // opening the picker.
        return Card.Builder(BaseApplication.context)
                .withProvider(selectDateCardProvider)
                .setLayout(R.layout.card_account_select_date)
                .setTitle(R.string.tv_select_trading_time)
                .setTitleColor(R.color.text_light_dark)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAction(R.id.mEndTime, mFilterViewAction)
                .addAction(R.id.mStartTime, mFilterViewAction)
                .endConfig()
                .build()
    }

    /**
     * Shows the chosen employee's name, or a prompt when none is set. The card tag is what
     * mFilterViewAction matches to open the employee chooser.
     */
    private fun buildEmployeeCard(): Card {
        var mEmployeeName = filter.emploayeeName
        if (mEmployeeName.isNullOrEmpty()) {
            mEmployeeName = "请选择员工"
        }
        return Card.Builder(BaseApplication.context)
                .setTag("card_choose_employee")
                .withProvider(chooseEmployeeCommonCardProvider)
                .setTitle("员工")
                .setTitleColor(R.color.common_black)
                .setContent(mEmployeeName)
                .setContentColor(R.color.text_normal)
                .setLayout(R.layout.card_common_select_employee)
                .addAction(R.id.mItemLl, mFilterViewAction)
                .endConfig()
                .build()

    }

    /**
     * Reads groupID from PrefsStore as an Int and sends it to the presenter as text.
     */
    fun checkNetwork(){
        val groupID = PrefsStore.getInt("groupID")
        mPresenter.queryChannel(groupID.toString())
    }

    /**
     * Returns the live channels list itself, not a copy, so the mIV toggle sees everything
     * showChannels has appended.
     */
    fun getChannels() = channels

    /**
     * The channels whose names become tags. showChannels adds the first three received, the mIV
     * toggle switches between all and three, and resetFilterData hands this list to the new
     * filter.
     */
    val previewChannels = arrayListOf<QueryChannelResponse.SaasChannel>()

    /**
     * When the filter's channel selection list exists but is empty, it first selects position 0,
     * the all tag; a null selection list stays null. Both branches then append every received
     * channel to channels.
     */
    override fun showChannels(result: QueryChannelResponse) {
        if (filter.selectChannel != null && filter.selectChannel!!.size == 0){
            filter.selectChannel?.add(0)
            result.channels?.forEach {
                channels.add(it)
            }
        } else {
            result.channels?.forEach {
                channels.add(it)
            }
        }
        // filter.channel gets an all entry with an empty second value before the real channels.
        // Its index 0 is therefore the all entry, like tag position 0.
        val data = QueryChannelResponse.SaasChannel("全部", "")
        filter.channel?.add(data)
        //查找封装
        result.channels?.forEach {
            filter.channel?.add(it)
        }
        //数据展现
        result.channels?.forEachIndexed { index, saasChannel ->
            if (index < 3){
                previewChannels.add(saasChannel)
            }
        }
        //刷新数据
        refreshCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
