/*
 * Shows a shop's tables grouped by area, with one list row per area and a grid of that area's
 * tables inside it. Every query asks the presenter for page pageNo of pageSize tables for the shop
 * id in PrefsStore, and showTableStatus receives the result. Each page is appended to tableList,
 * and the whole list is regrouped by groupByArea and handed to AreaAdapter. For each area row,
 * AreaAdapter builds a DeskTableAdapter whose last cell carries flag "1" and is drawn as an add
 * tile. Table cells and header buttons open the add-desk, add-area or area-manager screens through
 * ARouter.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryTableNewResponse
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.QueryTablePresenter
import com.pelvatix.order.presenter.view.TableStatusView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_desk_manager.*

@Route(path = "/hualalapay_order/desk_manager")
class DeskManagerActivity : BaseMvpActivity<QueryTablePresenter>(), TableStatusView, XListView.XListViewListener {

    private var areaAdapter: AreaAdapter? = null
    private var tableAdapter: DeskTableAdapter? = null
    // Set by showTableStatus when more pages remain; onLoadMore reads it to decide between
    // fetching the next page and marking the footer as finished.
    private var hasMore: Boolean = false
    private var pageNo: Long = 1

    // With 1000 tables per page, most shops fit in one page, so load-more seldom fetches anything.
    private var pageSize: Long = 1000
    // Holds every table loaded so far across pages; it is cleared whenever loading restarts from
    // page 1.
    private val tableList: ArrayList<QueryTableResponse.ShopTable> = arrayListOf()

    override fun initView() {
        // Injection has to come first because it fills the presenter field, and attachView is
        // called on that presenter.
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        presenter.attachView(this)
    }

    override fun onRefresh() {
        tableList.clear()
        pageNo = 1
        loadTables()
        // The refresh indicator stops as soon as the query is sent, not when the result arrives.
        mListView.stopRefresh()
    }

    override fun onLoadMore(pFooter: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            loadTables()

        } else {
            pFooter?.setNoMore()
        }


        // Stops the load-more indicator after 1000 ms, whether or not a page was requested.
        Handler().postDelayed({ mListView.stopLoadMore() }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_desk_manager)
        initViews()
    }

    // Reloads from page 1 each time the screen returns to the foreground, so tables added in the
    // routed screens show up after coming back.
    override fun onResume() {
        super.onResume()
        tableList.clear()
        pageNo = 1
        loadTables()
    }

    private fun loadTables() {
        val shopID = PrefsStore.getString("shopId")
        // Only the shop id and paging are passed; the three other filters are null.
        presenter.queryTable(shopID, null, null, null, pageNo, pageSize)
    }

    private fun initViews() {
        mHeaderBar.rightView.setOnClickListener(AddAreaClickListener)
        mAreaManagerLL.setOnClickListener(AreaManagerClickListener)
        mAreaAddLL.setOnClickListener(AddDeskClickListener)
        areaAdapter = AreaAdapter(this)
        mListView.setAdapter(areaAdapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)
    }

    override fun showTableStatus(result: QueryTableResponse) {

        // Returns early if a result arrives before initViews has created the adapter.
        if (areaAdapter == null) {
            return
        }
        if (result.page?.pageNo != null && result.page?.pageSize != null && result.page?.totalSize != null) {
            val pageNumber = result.page?.pageNo
            val pageSize = result.page?.pageSize
            val totalSize = result.page?.totalSize

            // Example: pageNo 1 × pageSize 1000 = 1000 < totalSize 1500, so hasMore becomes true
            // and the next load-more asks for page 2.
            if ((pageNumber as Int) * (pageSize as Int) < (totalSize as Int)) {
                hasMore = true
            }
            // An empty total clears the rows already shown, because the early return below would
            // otherwise leave stale areas on screen.
            if (totalSize == 0) {
                areaAdapter?.datas?.clear()
                areaAdapter?.notifyDataSetChanged()
            }
        }


        if (result.shopTableList == null || result.shopTableList.size <= 0) {
            return
        }
        // Both branches append the page to tableList; the full accumulated list is regrouped
        // below, not just the new page.
        if (pageNo == 1L) {
            result.shopTableList?.let {
                for (table in it) {
                    tableList.add(table)
                }
            }
        } else {
            result.shopTableList?.let {
                for (table in it) {
                    tableList.add(table)
                }
            }
        }
        areaAdapter?.datas = groupByArea(tableList)
        areaAdapter?.notifyDataSetChanged()

    }


    // 按区域名称把桌台分组
    fun groupByArea(date: List<QueryTableResponse.ShopTable>): ArrayList<QueryTableNewResponse.TableList> {

        val areanames: ArrayList<String> = ArrayList()
        val areanamefir: String? = date[0].areaName

        if (!areanamefir.isNullOrEmpty()) {
            areanames.add(areanamefir.toString())
        }

        val areaids: ArrayList<String> = ArrayList()
        val areaidfir: String? = date[0].areaID
        if (!areaidfir.isNullOrEmpty()) {
            areaids.add(areaidfir.toString())
        }
        date.map {
            if (!it.areaName.isNullOrEmpty() && !areanames.contains(it.areaName)) {
                areanames.add(it.areaName.toString())
            }
        }

        date.map {
            if (!it.areaID.isNullOrEmpty() && !areaids.contains(areaidfir)) {
                areaids.add(it.areaID.toString())
            }
        }
        val dataList: ArrayList<QueryTableNewResponse.TableList> = ArrayList()
        areanames.map { s ->
            val shopTable: ArrayList<QueryTableNewResponse.ShopTable> = ArrayList() //当前区域的桌
            date.map {
                if (s == it.areaName)
                    shopTable.add(QueryTableNewResponse.ShopTable(it.areaID, it.itemID, it.areaName, it.tableName, it.person, "0"))
            }

            // The non-null assertion holds because only non-empty names are added to areanames.
            dataList.add(QueryTableNewResponse.TableList(shopTable, null, s!!))
        }
        return dataList
    }

    // Renders one area's grid cells: flag "0" shows a table's name and person count, and any other
    // flag shows the add tile.
    class DeskTableAdapter(context: Context) : PagerListAdapter<QueryTableNewResponse.ShopTable>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_desk_manager_detail_list
        }

        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is cached in the view's tag, so a recycled row reuses its looked-up child
            // views.
            var viewHolder: TableViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as TableViewHolder
            }

            if (viewHolder == null) {
                viewHolder = TableViewHolder(convertView)
                convertView.tag = viewHolder
            }
            try {
                if (getItemData(position) != null) {

                    val table = getItemData(position) as QueryTableNewResponse.ShopTable


                    if (table?.flag == "0") {
                        if (!table.tableName.isNullOrEmpty()) {
                            viewHolder.nameView.text = table.tableName
                        } else {
                            viewHolder.nameView.text = ""
                        }

                        if (!table.person.isNullOrEmpty()) {
                            viewHolder.numView.text = table.person
                        } else {
                            viewHolder.numView.text = ""
                        }

                        viewHolder.normalLayout.visibility = View.VISIBLE
                        viewHolder.addLayout.visibility = View.GONE

                    } else {
                        viewHolder.normalLayout.visibility = View.GONE
                        viewHolder.addLayout.visibility = View.VISIBLE
                    }
                    // The listener is replaced on every bind, so a recycled cell always opens the
                    // table it currently shows.
                    viewHolder.layout.setOnClickListener(TableClickListener(viewHolder, table))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        private class TableClickListener(private val holder: TableViewHolder, private val table: QueryTableNewResponse.ShopTable) : View.OnClickListener {
            override fun onClick(pV: View?) {
                if (table == null) {
                    return
                }
                // A real table is sent as-is to the add_desk screen for editing. The add tile is
                // turned into a new flag "0" ShopTable that carries only the area id and area
                // name, so the desk is created in that area.
                if (table.flag == "0") {
                    table?.let {
                        ARouter.getInstance().build("/hualalapay_order/add_desk").withSerializable("desk_info", table).navigation()
                    }


                } else {
                    val shopTable = QueryTableNewResponse.ShopTable(table.areaID, null, table.areaName, null, null, "0")
                    ARouter.getInstance().build("/hualalapay_order/add_desk").withSerializable("desk_info", shopTable).navigation()

                }
            }
        }
    }

    private object AddAreaClickListener : View.OnClickListener {
        override fun onClick(pV: View?) {
            ARouter.getInstance().build("/hualalapay_order/add_area").navigation()
        }
    }

    private object AreaManagerClickListener : View.OnClickListener {
        override fun onClick(pV: View?) {
            ARouter.getInstance().build("/hualalapay_order/area_manager_list").navigation()
        }
    }

    private object AddDeskClickListener : View.OnClickListener {
        override fun onClick(pV: View?) {
            ARouter.getInstance().build("/hualalapay_order/add_desk").navigation()
        }
    }

    // An inner class because each bind assigns the activity's tableAdapter field, which therefore
    // holds the grid adapter of the last row bound.
    inner class AreaAdapter : PagerListAdapter<QueryTableNewResponse.TableList> {

        constructor(pContext: Context) : super(pContext)

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_desk_manager_list
        }

        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: AreaViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as AreaViewHolder
            }

            if (viewHolder == null) {
                viewHolder = AreaViewHolder(convertView)
                convertView.tag = viewHolder
            }

            try {

                if (getItemData(position) != null) {

                    val list = getItemData(position) as QueryTableNewResponse.TableList
                    if (!list?.areaName.isNullOrEmpty()) {
                        viewHolder.areaNameView.text = list.areaName
                    } else {
                        viewHolder.areaNameView.text = ""
                    }
                    val addShop = arrayListOf<QueryTableNewResponse.ShopTable>()
                    // A flag "1" entry that DeskTableAdapter draws as the add tile; it carries
                    // this area's name but no area id.
                    val DataModel = QueryTableNewResponse.ShopTable(null, "", list?.areaName, "", "", "1")


                    list?.shopTableList?.map { addShop.add(it) }
                    // The tile is added after the tables, so it is always the last cell of the
                    // grid.
                    addShop.add(DataModel)

                    // A new grid adapter is created on every bind, so a recycled row never shows
                    // tables from the area it displayed before.
                    tableAdapter = DeskTableAdapter(this@DeskManagerActivity)
                    viewHolder.gridView.adapter = tableAdapter
                    tableAdapter?.datas = addShop
                    tableAdapter?.notifyDataSetChanged()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    // Caches the area title and grid views of an area row in the row's tag.
    private class AreaViewHolder {
        val areaNameView: TextView
        val gridView: NoScrollGridView

        constructor(pItemView: View) {
            areaNameView = pItemView.findViewById(R.id.mAreaNameTv)
            gridView = pItemView.findViewById(R.id.mGridview)
        }
    }

    // Caches a table cell's views; normalLayout and addLayout are toggled so that exactly one of
    // them is visible.
    private class TableViewHolder {
        val nameView: TextView
        val numView: TextView
        val layout: LinearLayout
        val normalLayout: RelativeLayout
        val addLayout: LinearLayout

        constructor(pItemView: View) {
            nameView = pItemView.findViewById(R.id.mNameTv)
            numView = pItemView.findViewById(R.id.mNumTv)
            layout = pItemView.findViewById(R.id.mLL)
            normalLayout = pItemView.findViewById(R.id.mNormalLL)
            addLayout = pItemView.findViewById(R.id.mAddLL)
        }
    }
}
