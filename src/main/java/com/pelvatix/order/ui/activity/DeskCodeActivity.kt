/*
 * Shows a shop's tables grouped by area, lets the user pick tables, and opens a preview route with
 * the chosen table IDs. Every resume or pull-refresh resets paging and queries TablePresenter2
 * with the shop ID stored in PrefsStore. showTables appends the returned rows to shopTables,
 * regroups the whole list with groupByArea and hands the groups to AreaAdapter. AreaAdapter builds
 * a TableAdapter for each area's grid and appends a tile with flag "1" that opens the add-desk
 * route. selectedTableIds and allTableIds are shared by the select-all checkbox, the per-table
 * clicks and the preview button.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryTableNewResponse
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.presenter.TablePresenter2
import com.pelvatix.order.presenter.view.TableView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_desk_code.*

@Route(path = "/hualalapay_order/desk_code")
class DeskCodeActivity : BaseMvpActivity<TablePresenter2>(), TableView, XListView.XListViewListener {

    // Created in initViews, so showTables returns early until then. tableAdapter only refers to
    // the grid adapter made by the latest AreaAdapter bind, because every bind replaces it.
    private var areaAdapter :AreaAdapter ?=null
    private var tableAdapter :TableAdapter ?=null

    // hasMore comes from the page info of the last response. pageNo counts from 1 and is reset to
    // 1 by onResume and onRefresh. pageSize asks for up to 1000 rows per request.
    private var hasMore :Boolean = false
    private var pageNo :Long = 1
    private var pageSize :Long = 1000

    // selectedTableIds keeps insertion order without duplicates, and that order is the order of
    // IDs sent to the preview. allTableIds only grows here and is never cleared by a refresh; its
    // size is what "everything selected" is compared against.
    private val selectedTableIds :ArrayList<String> = arrayListOf()
    private val allTableIds :ArrayList<String> = arrayListOf()

    // Raw rows from every page loaded since the last reset; the whole list is regrouped on each
    // response.
    private val shopTables :ArrayList<QueryTableResponse.ShopTable> = arrayListOf()

    // Injection has to run before setView, because mPresenter is only assigned by inject(this).
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_desk_code)

        initViews()

        // The screen starts with nothing selected. The counter and select-all label keep their
        // layout defaults until the user acts.
        selectedTableIds.clear()
    }

    // Runs every time the activity comes back to the front, for example after the add-desk screen,
    // so tables created there show up. Paging restarts from page 1 with an empty shopTables.
    override fun onResume() {
        super.onResume()
        shopTables.clear()
        pageNo = 1
        loadTables()
    }

    // Sends the stored shop ID, three null filters and the current page values to the presenter.
    private fun loadTables(){
        val shopId = PrefsStore.getString("shopId")
        mPresenter.queryTable(shopId,null,null,null,pageNo,pageSize)
    }

    private fun initViews(){

        areaAdapter = AreaAdapter(this)
        mListView.setAdapter(areaAdapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        // Pull-to-load-more calls onLoadMore; mEmptyLL is shown while the area list has no rows.
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)

        // A CheckBox flips its isChecked before its click listener runs, so this branch reads the
        // new state. For example, with allTableIds [A,B,C] and selection [B], checking leaves
        // [B,A,C] and the counter shows 3.
        mSelectCb.setOnClickListener {
            if (mSelectCb.isChecked) {
                mSelectTV.text = "取消全选"
                for (tableId in allTableIds){
                    if (!selectedTableIds.contains(tableId)){
                        selectedTableIds.add(tableId)
                    }
                }
                // When allTableIds is empty the selection stays empty, and the counter keeps its
                // previous text.
                if (selectedTableIds.size > 0){
                    mSelectNum.text = "已选${selectedTableIds.size}个桌台"
                }
                // Rebinding the area rows recreates every grid adapter, so each table checkbox is
                // redrawn from selectedTableIds.
                areaAdapter?.notifyDataSetChanged()

            } else {
                mSelectTV.text = "全选"
                mSelectNum.text = "请选择桌台码"
                selectedTableIds.clear()
                areaAdapter?.notifyDataSetChanged()
            }
        }

        // The size check guarantees desksInfo is non-empty, so dropping the last character never
        // gets a negative index. Example: [A,B] builds "A,B," and the substring makes it "A,B".
        mPreviewCodeBn.setOnClickListener{
            if (selectedTableIds.size == 0){
                val toast = Toast.makeText(this, "请选择桌台码", Toast.LENGTH_SHORT)
                toast.show()
            }else{
                var desksInfo = ""
                for (tableId in selectedTableIds){
                    desksInfo += tableId+","
                }
                desksInfo = desksInfo.substring(0,desksInfo.length-1)
                ARouter.getInstance().build("/hualalapay_order/preview_table_code")
                        .withString("desk_info",desksInfo)
                        .navigation()
            }
        }
    }

    // Page info sets hasMore and can clear the list. The table rows are then merged into the
    // groups, and the bottom bar follows whether any group remains.
    override fun showTables(result: QueryTableResponse) {
        val adapter = areaAdapter ?: return

        // hasMore is page × pageSize < total. Page 2 of 1000 with total 2500 gives 2000 < 2500, so
        // more pages remain; page 3 gives 3000, so there are none. All three fields are needed,
        // otherwise hasMore keeps its old value.
        result.page?.let {
            if (it.pageNo != null && it.pageSize != null && it.totalSize != null) {
                val page = it.pageNo!!.toInt()
                val pageSize = it.pageSize!!.toInt()
                val total = it.totalSize!!.toInt()
                hasMore = page * pageSize < total
                if (total == 0) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // A null or empty list leaves the current groups unchanged unless total was 0 above. A
        // non-empty page is grouped together with every earlier page, so an area split across
        // pages shows as one row.
        result.shopTableList?.let {
            if (it.isNotEmpty()){
                if (pageNo == 1L){
                    for (eveShopTable in it){
                        shopTables.add(eveShopTable)
                    }
                }else{
                    for (eveShopTable in it){
                        shopTables.add(eveShopTable)
                    }
                }
                val groups = groupByArea(shopTables)
                adapter.setData(groups)
                // Collects IDs from the grouped tables, skipping empty and duplicate ones, so the
                // select-all check knows how many tables exist.
                for (group in groups){
                    group.shopTableList?.forEach { table ->
                        if (!table.tableID.isNullOrEmpty() && !allTableIds.contains(table.tableID!!)){
                            allTableIds.add(table.tableID!!)
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        // The bottom bar and divider are shown only while at least one area group exists.
        if (adapter.data.size == 0){
            mBottomLL.visibility = View.GONE
            mLine.visibility = View.GONE
        }else{
            mBottomLL.visibility = View.VISIBLE
            mLine.visibility = View.VISIBLE
        }
    }

    // Needs a non-empty list because it reads date[0]; showTables only calls it after adding a
    // non-empty page. Groups rows by areaName in first-seen order, and rows with a null or empty
    // areaName fall into no group. Example: areas X, Y, X give group X with rows 1 and 3, then
    // group Y with row 2.
    fun groupByArea(date:List<QueryTableResponse.ShopTable>):ArrayList<QueryTableNewResponse.TableList>{
        val tablesName = arrayListOf<String>()
        val firstAreaName = date[0].areaName
        if (!firstAreaName.isNullOrEmpty()){
            tablesName.add(firstAreaName!!)
        }
        val tablesID = arrayListOf<String>()
        val firstAreaID = date[0].areaID
        if (!firstAreaID.isNullOrEmpty()){
            tablesID.add(firstAreaID!!)
        }
        // The first area name may already be in the list, and the contains check stops it being
        // added twice.
        for (i in date.indices){
            val tableName = date[i].areaName
            if (!tableName.isNullOrEmpty() && !tablesName.contains(date[i].areaName)){
                tablesName.add(date[i].areaName!!)
            }
        }
        for (i in date.indices){
            val tableId = date[i].areaID
            // checks against the first area ID rather than the current one
            if (!tableId.isNullOrEmpty() && !tablesID.contains(firstAreaID)){
                tablesID.add(date[i].areaID!!)
            }
        }
        val tableLists = arrayListOf<QueryTableNewResponse.TableList>()
        // For every area name this scans all rows again. Each matching row is copied into a new
        // ShopTable with flag "0", the value TableAdapter treats as a real table.
        for (m in tablesName.indices) {
            val tbs = arrayListOf<QueryTableNewResponse.ShopTable>()
            for (n in date.indices) {
                if (tablesName[m] == date[n].areaName) {
                    val tb = QueryTableNewResponse.ShopTable(date[n].areaID, date[n].itemID, date[n].areaName,
                            date[n].tableName, date[n].person, "0")
                    tbs.add(tb)
                }
            }
            val bzTables = QueryTableNewResponse.TableList(tbs, null, tablesName[m])
            tableLists.add(bzTables)
        }
        return tableLists
    }

    // Loads the next page only while the last response said more rows exist; otherwise the footer
    // reports there is nothing more. stopLoadMore is posted one second later, whether or not the
    // request has answered.
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore){
            pageNo++
            loadTables()
        }else{
            footer?.showNoMore()
        }

        Handler().postDelayed({
            mListView.stopLoadMore()
        }, 1000)
    }

    // Starts paging again from an empty row list. stopRefresh is called straight away rather than
    // when the response arrives.
    override fun onRefresh() {
        shopTables.clear()
        pageNo = 1
        loadTables()

        mListView.stopRefresh()
    }

    // Cached in the row view's tag so recycled rows skip the findViewById lookups.
    private inner class AreaViewHolder(convertView:View){
        val titleView = convertView.findViewById<View>(R.id.mAreaNameTv) as TextView
        val gridView = convertView.findViewById<View>(R.id.mGridview) as NoScrollGridView
    }

    // Each bind gives an area row a new TableAdapter over that area's tables plus one trailing add
    // tile. It also re-syncs the select-all checkbox with the current selection.
    inner class AreaAdapter(ctx:Context) : PagerListAdapter<QueryTableNewResponse.TableList>(ctx) {

        override fun getLayoutId(position: Int) = R.layout.item_desk_item_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: AreaViewHolder? = null
            // A recycled view brings its holder in its tag; a new view gets one created and
            // stored.
            if (convertView.tag != null) {
                viewHolder = convertView.tag as AreaViewHolder
            }
            if (viewHolder == null) {
                viewHolder = AreaViewHolder(convertView)
                convertView.tag = viewHolder
            }

            try {
                if (getDataItem(position) != null){
                    val item = getDataItem(position) as QueryTableNewResponse.TableList
                    if (item != null){

                        if (!item.areaName.isNullOrEmpty()){
                            viewHolder.titleView.text = item.areaName
                        }else{
                            viewHolder.titleView.text = ""
                        }
                        val tables :ArrayList<QueryTableNewResponse.ShopTable> = arrayListOf()

                        // The add tile has flag "1" and takes its area ID from the area's first
                        // table, or null when the area has none. TableAdapter turns it into the
                        // add-desk action.
                        val addItem = QueryTableNewResponse.ShopTable(item.shopTableList?.firstOrNull()?.areaID,"",item.areaName,"","","1")

                        val shopTableList = item.shopTableList
                        if (shopTableList != null){
                            for (shopTable in shopTableList){
                                tables.add(shopTable)
                            }
                        }
                        tables.add(addItem)
                        tableAdapter = TableAdapter(this@DeskCodeActivity)
                        viewHolder.gridView.setAdapter(tableAdapter)
                        tableAdapter?.setData(tables)
                        tableAdapter?.notifyDataSetChanged()

                        // With an empty selection the checkbox and label are left as they are.
                        // Otherwise the box is checked only when every known table ID is selected.
                        if (selectedTableIds.size > 0){
                            if (selectedTableIds.size == allTableIds.size){
                                mSelectCb.isChecked = true
                                mSelectTV.text = "取消全选"
                            }else{
                                mSelectCb.isChecked = false
                                mSelectTV.text = "全选"
                            }
                        }
                    }
                }

            }catch (e: Exception){
                e.printStackTrace()
            }

            return convertView
        }
    }

    private inner class TableViewHolder(convertView:View){
        val nameView = convertView.findViewById<View>(R.id.mNameTv) as TextView
        val numView = convertView.findViewById<View>(R.id.mNumTv) as TextView
        val checkBox = convertView.findViewById<View>(R.id.mCb) as CheckBox
        val contentLayout = convertView.findViewById<View>(R.id.mLL) as LinearLayout
        val normalLayout = convertView.findViewById<View>(R.id.mNormalLL) as RelativeLayout
        val addLayout = convertView.findViewById<View>(R.id.mAddLL) as LinearLayout
    }

    // Draws one grid of tables in an area, plus the trailing add tile, and handles taps on them.
    inner class TableAdapter(ctx:Context) : PagerListAdapter<QueryTableNewResponse.ShopTable>(ctx) {

        override fun getLayoutId(position: Int) = R.layout.item_desk_item_detail_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: TableViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as TableViewHolder
            }
            if (viewHolder == null) {
                viewHolder = TableViewHolder(convertView)
                convertView.tag = viewHolder
            }

            try {
                if (getDataItem(position) != null){
                    val item = getDataItem(position) as QueryTableNewResponse.ShopTable

                    if (item != null){
                        // Flag "0" means a real table, showing its name and seat count. Any other
                        // flag shows the add layout instead.
                        if (item.flag == "0"){
                            if (!item.tableName.isNullOrEmpty()){
                                viewHolder.nameView.text = item.tableName
                            }else{
                                viewHolder.nameView.text = ""
                            }
                            if (!item.person.isNullOrEmpty()){
                                viewHolder.numView.text = item.person
                            }else{
                                viewHolder.numView.text = ""
                            }
                            viewHolder.normalLayout.visibility = View.VISIBLE
                            viewHolder.addLayout.visibility = View.GONE
                        }else{
                            viewHolder.normalLayout.visibility = View.GONE
                            viewHolder.addLayout.visibility = View.VISIBLE
                        }

                        // The checkbox and background are set from selectedTableIds only when the
                        // item has a table ID.
                        if (!item.tableID.isNullOrEmpty()){
                            viewHolder.checkBox.isChecked = selectedTableIds.contains(item.tableID)
                            if (selectedTableIds.contains(item.tableID)){
                                viewHolder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                            }else{
                                viewHolder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                            }
                        }

                        // For a real table the checkbox is toggled by hand, because the tap lands
                        // on the container, and the change is copied into selectedTableIds.
                        // Example: with three known IDs and two selected, tapping the third brings
                        // the selection to 3 and checks select-all.
                        viewHolder.contentLayout.setOnClickListener {
                            if (item.flag == "0"){
                                viewHolder.checkBox.isChecked = !viewHolder.checkBox.isChecked
                                if (viewHolder.checkBox.isChecked){
                                    if (!item.tableID.isNullOrEmpty()){
                                        if (!selectedTableIds.contains(item.tableID!!)){
                                            selectedTableIds.add(item.tableID!!)
                                        }
                                    }
                                    viewHolder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                                }else{
                                    if (!item.tableID.isNullOrEmpty()){
                                        if (selectedTableIds.contains(item.tableID!!)){
                                            selectedTableIds.remove(item.tableID!!)
                                        }
                                    }
                                    viewHolder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                                }

                                if (selectedTableIds.size > 0){
                                    mSelectNum.text = "已选"+selectedTableIds.size+"个桌台"
                                    if (selectedTableIds.size == allTableIds.size){
                                        mSelectCb.isChecked = true
                                        mSelectTV.text = "取消全选"
                                    }else{
                                        mSelectCb.isChecked = false
                                        mSelectTV.text = "全选"
                                    }
                                }else{
                                    mSelectNum.text = "请选择桌台码"
                                }
                            }else{
                                // The add tile opens the add-desk route with a new table that
                                // carries only this area's ID and name. onResume reloads the list
                                // when the user comes back.
                                val desk = QueryTableNewResponse.ShopTable(item.areaID,null,item.areaName,null,null,"0")
                                ARouter.getInstance().build("/hualalapay_order/add_desk")
                                        .withSerializable("desk_info",desk)
                                        .navigation()
                            }

                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            return convertView
        }
    }
}
