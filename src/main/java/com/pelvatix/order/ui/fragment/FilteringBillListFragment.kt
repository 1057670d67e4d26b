/*
 * Builds a filter form for a bill list as a stack of material cards and returns the chosen filter
 * to the calling activity. The incoming FilteringBillDataList is read from the arguments and then
 * changed in place by tag clicks, the date picker and the order-number field. On confirm it is
 * checked and sent back through setResult. Channel and pay-way data arrive later through the
 * presenter callbacks showChannels and showShopSubjects, which fill the shared lists and rebuild
 * the cards. Every change goes through refreshCardList, which recreates all tag adapters and cards
 * from filterData, billNo and the expanded flags.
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
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.card.ItemCardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.QueryChannelResponse.SaasChannel
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse.ShopSubjectDetail
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ChannelSubjectPresenter
import com.pelvatix.order.presenter.view.ChannelSubjectView
import com.pelvatix.order.ui.paylist.OrderNoCard
import com.pelvatix.order.ui.paylist.PayWayTagCard
import com.pelvatix.order.ui.paylist.SelectTimeCard
import com.pelvatix.order.ui.paylist.StatusTagCard
import com.pelvatix.order.ui.paylist.TypeTagCard
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Calendar

/**
 * 交易账单筛选
 */

class FilteringBillListFragment : BaseAccoutWithBtnMaterialListViewMvpFragment<ChannelSubjectPresenter>() ,
        ChannelSubjectView{

    companion object {

    }


    /**
     * Holds the cards handed to addCards. refreshCardList clears it and refills it in the same
     * order that initViews uses.
     */
    private val cards = mutableListOf<Card>()
    /**
     * Built once in initViews. Both date-card branches of mFilterViewAction call setDate and show
     * on it, so it must exist before any card action fires.
     */
    private lateinit var mTimePicker: PickerView
    /**
     * Holds the trimmed text of the order-number field. It is copied into filterData only when the
     * confirm button passes validation, and resetFilterData clears it.
     */
    var billNo = ""
    /**
     * 1 shows only the first three channels and 2 shows all of them. Each mIV action switches
     * between the two.
     */
    private var channelExpanded = 1
    /**
     * Same switch for pay ways, driven by mSubScriptIV. It is also passed to PayWayTagCard on each
     * rebuild.
     */
    private var payWayExpanded = 1
    /**
     * One provider shared by every date card built, so the picker callback can change its subtitle
     * without rebuilding the cards.
     */
    private lateinit var selectDateCommonCardProvider: ItemCardProvider

    /**
     * A single action shared by the date card and the pay-way card. Its listener tells the callers
     * apart by clicked view id and by card tag.
     */
    private lateinit var mFilterViewAction: ViewAction

    /**
     * Appended to by showChannels and used as the source when topChannels is expanded or
     * collapsed.
     */
    val channels = arrayListOf<SaasChannel>()
    /**
     * The channels whose names become tags after the "全部" entry: either the first three of
     * channels or all of them.
     */
    val topChannels = arrayListOf<SaasChannel>()
    /**
     * Only records whose isActive is "1". When this is empty, no pay-way card is built and confirm
     * does not require a pay way.
     */
    val activePayWays = arrayListOf<ShopSubjectDetail>()
    /**
     * The active pay ways shown as tags after "全部": either the first three or all of them.
     */
    val topPayWays = arrayListOf<ShopSubjectDetail>()
    /**
     * Starts with every field null, so the null-safe clear/add calls in the tag listeners do
     * nothing until arguments or resetFilterData supply real lists.
     */
    private var filterData = FilteringBillDataList(null,null,null,null,null,null,null,null,null)

    /**
     * Set in initViews before any init*Tags call, because each adapter's getView inflates with it.
     */
    private lateinit var mInflater:LayoutInflater
    /**
     * Its items are the codes 1 to 4, but clicks store the tag position (0 to 3) in
     * filterData.type, not the code.
     */
    private lateinit var mTypeTagAdapter: TagAdapter<Int>
    private lateinit var mTypeOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mTransTypeList: List<Int>

    private lateinit var mStatusTagAdapter: TagAdapter<Int>
    private lateinit var mStatusOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mStatusTypeList: List<Int>

    /**
     * Position 0 of mChannelTypeList is always "全部", so a stored channel position counts from that
     * entry.
     */
    private lateinit var channelTagAdapter: TagAdapter<String>
    private lateinit var channelOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mChannelTypeList: ArrayList<String>

    private lateinit var mPayTagAdapter: TagAdapter<String>
    private lateinit var mPayOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mPayTypeList: ArrayList<String>

    /**
     * Passed to every OrderNoCard. Only onTextChanged acts, so billNo follows each keystroke.
     */
    private val orderNoWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            billNo = s.trim().toString()
        }
    }

    /**
     * The Dagger component injects the presenter. setView must run after inject, because presenter
     * is only assigned by the injection.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().appComponent(activityComponent).orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    /**
     * initViews runs after super so that view is set. initViews dereferences it with !!
     * throughout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Order matters: arguments replace filterData first, then the picker, listeners, buttons and
     * action are set up, data is requested, and the adapters are built. The cards come last,
     * because the build*Card calls read lateinit adapters and listeners.
     */
    private fun initViews() {
        arguments?.let {
            // The argument under this key must be a FilteringBillDataList. It replaces the
            // all-null default, so its lists decide whether tag clicks are recorded.
            filterData = it.getSerializable("filtering_business_trading_list") as FilteringBillDataList
        }
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_filtering_account)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE

        mInflater = LayoutInflater.from(context!!)

        // 控制时间范围
        val calendar = Calendar.getInstance()
        // startDate is six months before now. Calendar.add clamps the day, so from the 31st of a
        // month the result is the last day of the shorter target month.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -6)
        // The callback turns the picked date into three strings: a "/" form for the subtitle, a
        // "-" form kept as displayTime, and a full timestamp converted to seconds.
        mTimePicker = TimePickerBuilder(context, OnPickerSelectListener { date, v, index ->
            if(date != null){
                val calendar = Calendar.getInstance()
                calendar.time = date

                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                // Calendar months start at 0, so the month index gets +1 before padding. Each
                // field is padded to two digits, for example month index 2 gives "03" and day 5
                // gives "05".
                val monthStr = (month + 1).run { if (this < 10) "" + 0 + this else ""+this }
                val dayStr = day.run { if (this < 10) "" + 0 + this else ""+this }
                val hourStr = hour.run { if (this < 10) "" + 0 + this else ""+this }
                val minuteStr = minute.run { if (this < 10) "" + 0 + this else ""+this }

                val display1 = "$year" + "/" + monthStr + "/" + dayStr
                val display2 = "$year" + "-" + monthStr + "-" + dayStr
                // The seconds are fixed to ":00". With hour 9 and minute 7 the tail becomes "
                // 09:07:00" before CommonUtils.toTimestampSeconds parses it.
                val tsStr = "$year" + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr + ":00"

                filterData.apply {
                    displayTime = display2
                    time = CommonUtils.toTimestampSeconds(tsStr)
                }
                // Only the shared provider's subtitle changes and the list adapter is told to
                // redraw. No cards are rebuilt here.
                selectDateCommonCardProvider.setSubtitle(display1)

                view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()

            }
        })
            .setType(booleanArrayOf(true,true,true,false,false,false))
            .setDate(startDate,calendar)
            .build();


        // Single choice: the list is cleared before the clicked position is added, so it holds at
        // most one entry. Returning true consumes the click, and refreshCardList redraws the
        // selection from filterData.
        mStatusOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filterData.statusIndex?.clear()
            filterData.statusIndex?.add(position)
            refreshCardList()
            true
        }

        // Same single-choice pattern for type. Position 0 is the "全部" tag, the item with code 1.
        mTypeOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filterData.type?.clear()
            filterData.type?.add(position)

            refreshCardList()
            true
        }

        // The position indexes mChannelTypeList as it stands now, whose length depends on
        // channelExpanded and on which channels have names.
        channelOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filterData.selectChannel?.clear()
            filterData.selectChannel?.add(position)
            refreshCardList()
            true
        }

        // Same pattern for pay ways. The position indexes mPayTypeList, where 0 is "全部".
        mPayOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filterData.selectPayWay?.clear()
            filterData.selectPayWay?.add(position)
            refreshCardList()
            true
        }

        // Created once and reused by each date card that buildDateCard makes.
        selectDateCommonCardProvider = ItemCardProvider(0, 1f, true)

        view!!.findViewById<Button>(R.id.mResetBn).setOnClickListener {
            //重置筛选条件
            resetFilterData()
        }

        // Checks run in order: date, type, status, then pay way. The first one that fails shows a
        // toast and stops. The pay way is required only when activePayWays is non-empty, which is
        // the same condition that adds the pay-way card.
        view!!.findViewById<Button>(R.id.mDetermineBn).setOnClickListener {

            if(filterData.time.isNullOrEmpty()){
                Toast.makeText(requireActivity(), "请选择日期", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // True when the type list is null or empty. The status and pay-way checks below have
            // the same shape.
            if(filterData.type == null || (filterData.type != null && filterData.type?.size == 0)){
                Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            }
            if(filterData.statusIndex == null || (filterData.statusIndex != null && filterData.statusIndex?.size == 0)){
                Toast.makeText(requireActivity(), "请至少选择一种状态", Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            }
            if(activePayWays.size > 0 && (filterData.selectPayWay == null || (filterData.selectPayWay != null && filterData.selectPayWay?.size == 0))){
                Toast.makeText(requireActivity(), "请至少选择一种支付方式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //传递筛选数据
            filterData.billNo = billNo
            MobclickAgent.onEvent(this.context, "filter")
            val intent = Intent()
            // Uses the same key that initViews reads from the arguments, so the caller can pass
            // the result back in on the next visit.
            intent.putExtra("filtering_business_trading_list", filterData)
            // setResult has to come before finish so that the hosting activity receives RESULT_OK
            // with the filter.
            activity!!.setResult(Activity.RESULT_OK,intent)
            activity!!.finish()
        }

        val context = BaseApplication.context!!
        // Dispatches first on the clicked view id, for the two expand toggles. It then checks
        // separately whether the card is the date card, whose tag is set in buildDateCard.
        mFilterViewAction = ViewAction(context).setListener(object : OnActionClickListener{
            override fun onActionClicked(view: View?, card: Card?) {
                val id = view?.id
                if(id == R.id.mIV) {
                    // Collapsed (1) copies every channel into topChannels, and expanded copies
                    // back only indices 0 to 2. The rebuild then regenerates the channel labels
                    // from topChannels.
                    if (channelExpanded == 1) {
                        channelExpanded = 2
                        topChannels.clear()
                        channels?.forEach {
                            topChannels.add(it)
                        }
                    } else {
                        channelExpanded = 1
                        topChannels.clear()
                        channels?.forEachIndexed { index, saasChannel ->
                            if (index < 3) {
                                topChannels.add(saasChannel)
                            }
                        }
                    }
                    refreshCardList()
                }else if(id == R.id.mSubScriptIV){
                    // Same toggle for pay ways: topPayWays takes all of activePayWays or just its
                    // first three.
                    if (payWayExpanded == 1) {
                        payWayExpanded = 2
                        topPayWays.clear()
                        activePayWays?.forEach {
                            topPayWays.add(it)
                        }
                    } else {
                        payWayExpanded = 1
                        topPayWays.clear()
                        activePayWays?.forEachIndexed { index, shopSubject ->
                            if (index < 3) {
                                topPayWays.add(shopSubject)
                            }
                        }
                    }
                    refreshCardList()
                }

                // Opens the picker preset to the stored date when one exists, and to today
                // otherwise.
                if(card?.tag == "card_select_date"){
                    //设置起始选择时间
                    if(filterData != null && !filterData.displayTime.isNullOrEmpty()){
                        var year: Int
                        var month:String
                        var date: String
                        // Parses a "-" form displayTime such as "yyyy-03-05": year from part 0,
                        // and a single leading zero dropped from month and day, giving "3" and
                        // "5". Any time after a space in the day part is cut off.
                        if(filterData.displayTime!!.contains("-")){
                            year = filterData?.displayTime!!.split("-").get(0).toInt()
                            month = filterData?.displayTime!!.split("-").get(1)
                            if(month.get(0).toString().contains("0")){
                                month = month.substring(1)
                            }
                            date = filterData?.displayTime!!.split("-").get(2).split(" ").get(0)
                            if(date.get(0).toString().contains("0")){
                                date = date.substring(1)
                            }
                        }else{
                            year = filterData?.displayTime!!.split("/").get(0).toInt()
                            month = filterData?.displayTime!!.split("-").get(1)
                            if(month.get(0).toString().contains("0")){
                                month = month.substring(1)
                            }
                            date = filterData?.displayTime!!.split("-").get(2).split(" ").get(0)
                            if(date.get(0).toString().contains("0")){
                                date = date.substring(1)
                            }
                        }
                        val calendar = Calendar.getInstance()
                        // The parsed month is 1-based, so it is lowered by one for Calendar.set.
                        calendar.set(year.toInt(),month.toInt() - 1,date.toInt())
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    }else{
                        // No stored date, so the picker opens at the current date.
                        val calendar = Calendar.getInstance()
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    }
                }
            }

        })

        // Starts the channel and shop-subject requests. Until their callbacks fill channels and
        // activePayWays, the channel and pay-way label lists hold only "全部" and no pay-way card is
        // added.
        loadShopInfo()
        // These four calls must precede the build*Card calls below, which read the lateinit
        // adapters.
        initStatusTags()
        initTransTypeTags()
        initChannelTags()
        initPayWayTags()

        cards.add(buildTradingTimeCard())
        cards.add(buildDateCard())
        cards.add(buildOrderNoCard())
        cards.add(this.buildTypeCard(mTypeTagAdapter))
        cards.add(this.buildStatusCard(mStatusTagAdapter))
        if(activePayWays.size > 0){
            cards.add(this.buildPayWayCard(mPayTagAdapter))
        }
        addCards(cards)
    }




    /**
     * Code 1 to 4 decides the label. A new adapter is created on each call, so the selection
     * survives only through filterData, which the card receives together with the adapter.
     */
    private fun initTransTypeTags() {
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

            // A selected tag gets the checked background and a different text colour. unSelected
            // restores the plain look.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#CD8D28"))
            }
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }


    /**
     * 获取商户组信息
     */
    fun loadShopInfo() {
        // groupID is read as an int and sent as a string. Without a stored shopId neither request
        // is made, so the channel and pay-way lists stay empty and no pay-way card appears.
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (shopId.isNullOrEmpty())
            return
        presenter.queryChannel("$groupId")
        presenter.queryShopSubject("$groupId",shopId)
    }

    /**
     * Labels are "全部" followed by the names in topChannels. Null or empty names are skipped, so
     * the collapsed state gives at most four labels.
     */
    private fun initChannelTags(){
        mChannelTypeList = arrayListOf()
        mChannelTypeList.add("全部")
        topChannels?.onEach {
            if(!it.channelName.isNullOrEmpty()){
                mChannelTypeList.add(it.channelName!!)
            }
        }
        channelTagAdapter = object : TagAdapter<String>(mChannelTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                view.findViewById<TextView>(R.id.mPayMethodTv).text = t
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Built like the channel labels but from topPayWays and subjectName. Null or empty names are
     * skipped.
     */
    private fun initPayWayTags(){
        mPayTypeList = arrayListOf()
        mPayTypeList.add("全部")
        topPayWays?.onEach {
            if(!it.subjectName.isNullOrEmpty()){
                mPayTypeList.add(it.subjectName!!)
            }

        }
        mPayTagAdapter = object : TagAdapter<String>(mPayTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                // A null label leaves the inflated text view unchanged.
                t?.let {
                    view.findViewById<TextView>(R.id.mPayMethodTv).text = it
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Built like the type tags, but codes 1 to 4 map to the four status labels. A click stores the
     * position in statusIndex.
     */
    private fun initStatusTags() {
        //初始化交易状态
        mStatusTypeList = listOf(1, 2, 3, 4)
        mStatusTagAdapter = object : TagAdapter<Int>(mStatusTypeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                when (t) {
                    1 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "全部"
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "未结账"
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "已结账"
                    }
                    4 -> {
                        view.findViewById<TextView>(R.id.mPayMethodTv).text = "已作废"
                    }
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#CD8D28"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    private fun resetFilterData(){
        // Selections reset to empty lists. The full channel and pay-way lists, each led by its
        // "全部" entry, are passed in again. billNo is cleared alongside.
        filterData  = FilteringBillDataList(null,null,null,ArrayList(),ArrayList(),
                filterData.channel,ArrayList(),filterData.payWay, ArrayList())
        // Besides the existing reset notes, time and displayTime are now null, so confirm asks for
        // a date again. Selections are empty lists rather than null, so later tag clicks are
        // recorded.
        billNo = ""
        //更新ui
        refreshCardList()
    }

    /**
     * Called after each tag click, expand toggle, reset and presenter callback. It rebuilds the
     * adapters from the current lists, clears both the local cards and the list adapter, re-adds
     * the cards in initViews order and then redraws.
     */
    private fun refreshCardList() {

        initStatusTags()
        initTransTypeTags()
        initChannelTags()
        initPayWayTags()

        cards.clear()
        // The list adapter is cleared as well as the local cards, so addCards below does not stack
        // a second copy of every card.
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.clearAll()

        cards.add(buildTradingTimeCard())
        cards.add(buildDateCard())
        cards.add(buildOrderNoCard())
        cards.add(this.buildTypeCard(mTypeTagAdapter))
        cards.add(this.buildStatusCard(mStatusTagAdapter))
        if(activePayWays.size > 0){
            cards.add(this.buildPayWayCard(mPayTagAdapter))
        }
        addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.notifyDataSetChanged()
    }


    /**
     * Wires the status adapter, the current filterData and the status click listener into one
     * flow-layout card.
     */
    private fun buildStatusCard(StatusTagAdapter: TagAdapter<Int>): Card {
        //状态
        return Card.Builder(context!!)
                .withProvider(StatusTagCard(0F, Color.WHITE, StatusTagAdapter, filterData))
                .setLayout(R.layout.card_bill_list_flowlayout)
                .setTitle("状态")
                .setTitleColor(R.color.text_light_dark)
                .setTagClickListener(mStatusOnTagClickListener)
                .endConfig()
                .build()
    }



    /**
     * Same wiring as the status card but with the type adapter, the type listener and a different
     * layout.
     */
    private fun buildTypeCard(TagAdapter: TagAdapter<Int>): Card {
        //类型
        return Card.Builder(context!!)
                .withProvider(TypeTagCard(10F, Color.WHITE, TagAdapter, filterData))
                .setLayout(R.layout.card_flowlayout_bill_list)
                .setTitle("类型")
                .setTitleColor(R.color.text_light_dark)
                .setTagClickListener(mTypeOnTagClickListener)
                .endConfig()
                .build()
    }

    //支付方式
    private fun buildPayWayCard(tagAdapter:TagAdapter<String>): Card {
        // True when more than three active pay ways exist. It is passed with payWayExpanded to
        // PayWayTagCard, and mSubScriptIV clicks are routed to the shared action's toggle.
        val hasMorePayWays:Boolean = activePayWays.size > 3
        return Card.Builder(context!!)
                .withProvider(PayWayTagCard(10F, Color.WHITE, tagAdapter, filterData,payWayExpanded,hasMorePayWays))
                .setLayout(R.layout.card_payway_flowlayout)
                .setTitle("支付方式")
                .setTitleColor(R.color.text_light_dark)
                .setTagClickListener(mPayOnTagClickListener)
                .addAction(R.id.mSubScriptIV,mFilterViewAction)
                .endConfig()
                .build()
    }


    /**
     * Static section card with only a title resource and no state.
     */
    private fun buildTradingTimeCard(): Card {
        return Card.Builder(context!!)
                .withProvider(SelectTimeCard<Any>())
                .setLayout(R.layout.card_account_date_flowlayout_for_trade_list)
                .setTitle(R.string.tv_select_trading_time)
                .setTitleColor(R.color.text_light_dark)
                .endConfig()
                .build()
    }
    private fun buildDateCard(): Card {// 选择日期
        // Show the stored date with "/" instead of "-" as separator
        val time = if (!filterData?.displayTime.isNullOrEmpty() ) filterData?.displayTime!!.replace("-", "/") else filterData.displayTime
        // The tag "card_select_date" is what mFilterViewAction checks to open the picker when
        // mItemLl is clicked.
        return Card.Builder(BaseApplication.context!!).setTag("card_select_date").withProvider(selectDateCommonCardProvider)
                .setTitle("选择日期")
                .setTitleColor(R.color.text_normal)
                .setSubtitle(time)
                .setSubtitleColor(R.color.text_normal)
                .setLayout(R.layout.card_common_filtering_account)
                .addAction(R.id.mItemLl,mFilterViewAction)
                .endConfig()
                .build()
    }
    private fun buildOrderNoCard(): Card {// 单据编号
        // Each rebuilt card gets the current billNo and the shared watcher, so it starts from and
        // writes back to the same value.
        return Card.Builder(context!!)
                .withProvider(OrderNoCard(orderNoWatcher, billNo, filterData))
                .setLayout(R.layout.card_order_no_section)
                .endConfig()
                .build()
    }

    /**
     * Position 0 is preselected only when selectChannel is an empty list, and a null list gets no
     * default. Channels are appended in both branches.
     */
    override fun showChannels(result: QueryChannelResponse) {
        //渠道和支付方式默认展示前三个
        if(filterData.selectChannel != null && filterData.selectChannel?.size == 0){
            filterData.selectChannel?.add(0)  // 默认选中全部渠道

            result.channels?.forEach {
                channels.add(it)
            }
        }else{
            result.channels?.forEach {
                channels.add(it)
            }

        }
        // The synthetic "全部" entry goes first in filterData.channel, so index 0 there lines up
        // with the "全部" tag at position 0.
        val totalRate = SaasChannel("全部", "")
        filterData.channel?.add(totalRate)
        result.channels?.forEach {
            filterData.channel?.add(it)
        }

        // The first three channels are shown by default. channelExpanded is not changed here.
        result.channels?.forEachIndexed { index, saasChannel ->
            if(index < 3){
                topChannels.add(saasChannel)
            }
        }
        refreshCardList()
    }

    /**
     * Mirrors showChannels for shop subjects, but only records with isActive "1" reach
     * activePayWays, filterData.payWay and topPayWays.
     */
    override fun showShopSubjects(result: ShopSubjectQueryResponse) {
        //渠道和支付方式默认展示前三个
        if(filterData.selectPayWay != null && filterData.selectPayWay?.size == 0){
            filterData.selectPayWay?.add(0)
            result.records?.forEach {
                if(it.isActive == "1"){
                    activePayWays.add(it)
                }
            }
        }else{
            result.records?.forEach {
                if(it.isActive == "1"){
                    activePayWays.add(it)
                }
            }
        }

        // The synthetic "全部" subject leads filterData.payWay, matching tag position 0 in
        // mPayTypeList.
        val totalRate = ShopSubjectDetail("0", "全部", "0","1")
        filterData.payWay?.add(totalRate)
        result.records?.forEach {
            if(it.isActive == "1"){
                filterData.payWay?.add(it)
            }
        }

        // only active subjects are counted
        var index = 0
        // If the active flags are "1","0","1","1","1", records 0, 2 and 3 become the top three,
        // because the skipped record does not advance index.
        result.records?.forEach { shopSubject ->
            if(shopSubject.isActive == "1"){
                if(index < 3){
                    topPayWays.add(shopSubject)
                }
                index++
            }
        }
        // This rebuild is the first one that can add the pay-way card, once activePayWays is
        // non-empty.
        refreshCardList()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
