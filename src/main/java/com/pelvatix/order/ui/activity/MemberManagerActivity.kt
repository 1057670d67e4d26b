/*
 * Shows a paged list of customer card records that the injected CustomerInfosPresenter loads, with
 * results coming back through showCustomers. The paging state lives in the activity. loadData
 * sends the current pageNo and pageSize. showCustomers decides from the page info whether more
 * pages exist, then either replaces or appends the adapter rows. onLoadMore and onRefresh change
 * pageNo before reloading. Returning from the add, search or detail screens resets to the first
 * page and reloads. SearchAdapter draws each record's mobile and level name and hides the divider
 * under the last row.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CustomerInfosPresenter
import com.pelvatix.order.presenter.view.CustomerInfoView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore

@Route(path = "/hualalapay_order/member_manager")
class MemberManagerActivity : BaseMvpActivity<CustomerInfosPresenter>(), CustomerInfoView , XListView.XListViewListener {

    private var pageSize = 10
    /**
     * Page numbers start at 1; page 1 replaces the adapter's rows and later pages append to them.
     */
    private var pageNo = 1
    private var keyword: String = ""
    /**
     * Stays false until a response with complete page info reports more rows; onLoadMore reads it
     * to decide whether to request another page.
     */
    private var hasMore = false
    private var searchAdapter: SearchAdapter?  = null
    /**
     * Injection sets mPresenter, and pointing its view back at this activity routes results to
     * showCustomers; loadData dereferences mPresenter with !!, so this must run before onCreate
     * calls loadData.
     */
    override fun initView(){
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter!!.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_member_manager)
        // The views, and searchAdapter with them, must exist before the first load, because
        // showCustomers drops any response while searchAdapter is null.
        initViews()
        loadData()
    }

    private fun initViews(){
        findViewById<ImageView>(R.id.mLeftIv).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.mAdd).setOnClickListener {
            // The add and search screens share request code 1018, so onActivityResult handles a
            // return from either one the same way.
            ARouter.getInstance().build("/hualalapay_order/add_member").navigation(this@MemberManagerActivity, 1018)
        }

        findViewById<ImageView>(R.id.mSearch).setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/member_search").navigation(this@MemberManagerActivity, 1018)
        }
        searchAdapter = SearchAdapter(this)
        findViewById<CustomDragListView>(R.id.mSearchListView).adapter = searchAdapter
        findViewById<CustomDragListView>(R.id.mSearchListView).setOnOff(false)
        findViewById<CustomDragListView>(R.id.mSearchListView).setXListViewListener(this)
        // Enables the pull-up gesture that calls onLoadMore.
        findViewById<CustomDragListView>(R.id.mSearchListView).setPullLoadEnable(true)
        // The list shows this layout whenever the adapter has no rows.
        findViewById<CustomDragListView>(R.id.mSearchListView).emptyView = findViewById<LinearLayout>(R.id.mEmptyLL)

        findViewById<CustomDragListView>(R.id.mSearchListView) .setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            try {
                if (searchAdapter != null) {
                    // the list has a header row, so item positions are shifted by one
                    val cardInfo: QueryCustomerInfosResponse.CardInfo = searchAdapter!!.getData(position - 1)
                    ARouter.getInstance().build("/hualalapay_order/member_detail")
                            .withSerializable("member_info",  cardInfo)
                            .navigation(this@MemberManagerActivity, 1019)
                }
            } catch (e: java.lang.Exception) {
                // Any exception from the lookup or the navigation is only printed, so a bad click
                // does nothing.
                e.printStackTrace()
            }
        })
    }

    private fun loadData(){
        val groupId = PrefsStore.getInt("groupID")
        // The stored group ID is sent as a string together with the current keyword and paging
        // values.
        mPresenter!!.loadCustomerInfos(groupId.toString(), keyword, pageNo, pageSize)
    }

    override fun showCustomers(response: QueryCustomerInfosResponse) {
        if(searchAdapter != null) {
            if (response.page != null && !response.page.pageNo.isNullOrEmpty() && !response.page.pageSize.isNullOrEmpty() && !response.page.totalSize.isNullOrEmpty()) {
                // More pages exist while pageNo * pageSize < totalSize, e.g. page 2 of size 10
                // with total 25 gives 20 < 25. hasMore is set from this comparison on every
                // response, so it turns false once the last page arrives.
                if (response.page.pageNo!!.toLong() * response.page.pageSize!!.toLong() < response.page.totalSize!!.toLong()) {
                    hasMore = true
                } else {
                    hasMore = false
                }
                // A total of 0 has to clear the rows here, because the branch below runs only for
                // a non-empty list, so otherwise the previous rows would stay on screen.
                if (response.page.totalSize!!.toLong() == 0L) {
                    searchAdapter!!.getDataList().clear()
                    searchAdapter!!.notifyDataSetChanged()
                }
            }
            // A null or empty list leaves the current rows as they are.
            if(response.cardInfoList != null && response.cardInfoList.size > 0) {
                // pageNo 1 comes from a refresh or a return from another screen, so its rows
                // replace the old ones; for page 2 and later the rows are appended to the end.
                if (pageNo == 1) {
                    searchAdapter!!.setData(response.cardInfoList)
                    searchAdapter!!.notifyDataSetChanged()
                } else {
                    searchAdapter!!.addItems(response.cardInfoList)
                    searchAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The result code is not checked, so every return from these screens reloads page 1 with a
     * page size of 10.
     */
    override fun onActivityResult(requestCode: Int,resultCode: Int,data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1018 -> {
                pageNo = 1
                pageSize = 10
                loadData()
            }
            1019 -> {
                pageNo = 1
                pageSize = 10
                loadData()
            }
        }
    }





    override fun onLoadMore(footer: XListViewFooter?) {
        // Without more pages no request is made, and the footer reports the end of the list
        // instead.
        if(hasMore){
            pageNo ++
            loadData()
        }
        else{
            if (footer != null) {
                footer.showNoMore()
            }
        }
        // The footer's loading state is cleared after one second whether or not the request has
        // finished.
        Handler().postDelayed(Runnable {
            findViewById<CustomDragListView>(R.id.mSearchListView).stopLoadMore()
        }, 1000)
    }

    override fun onRefresh() {
        pageNo = 1
        loadData()
        // The refresh indicator stops right after the request is sent, before its data arrives.
        findViewById<CustomDragListView>(R.id.mSearchListView).stopRefresh()
    }

    /**
     * 适配器
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryCustomerInfosResponse.CardInfo>(context) {

        /**
         * Appends to the adapter's list without notifying; the caller calls notifyDataSetChanged
         * afterwards.
         */
        fun addItems(items: List<QueryCustomerInfosResponse.CardInfo>) {
            mList.addAll(items)
        }

        override fun getLayoutId(position: Int): Int {
            return R.layout.item_member_manager_list
        }

        /**
         * Reuses the ViewHolder stored in the row's tag, creating and storing one only the first
         * time a row view is bound.
         */
        override fun bindView(position: Int,  convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            // A row without data is returned unchanged, keeping whatever text it showed before.
            if (this.getData(position) == null) return convertView
            val cardInfo: QueryCustomerInfosResponse.CardInfo = this.getData(position) as QueryCustomerInfosResponse.CardInfo
            // A null mobile or level name clears the text, so a recycled row shows nothing from
            // its previous member.
            if (cardInfo.customerMobile != null) {
                holder.phoneView.text = if (cardInfo.customerMobile.isNotEmpty()) cardInfo.customerMobile else ""
            } else {
                holder.phoneView.text = ""
            }
            if (cardInfo.cardLevelName != null) {
                holder.gradeView.text = if (cardInfo.cardLevelName.isNotEmpty()) cardInfo.cardLevelName else ""
            } else {
                holder.gradeView.text = ""
            }
            // Hides the divider only under the last row; with 25 rows, position 24 hides it and
            // positions 0 to 23 show it.
            if (mList.size - 1 == position) {
                holder.dividerView.setVisibility(View.INVISIBLE)
            } else {
                holder.dividerView.setVisibility(View.VISIBLE)
            }
            return convertView
        }

        /**
         * Looks up the phone, level and divider views once per row view so later binds skip
         * findViewById.
         */
        private inner class ViewHolder(convertView: View) {
            val phoneView: TextView
            val gradeView: TextView
            val dividerView: View

            init {
                phoneView = convertView.findViewById(R.id.mPhone) as TextView
                gradeView = convertView.findViewById(R.id.mMemberGradeTv) as TextView
                dividerView = convertView.findViewById<View>(R.id.mDivider) as View
            }
        }
    }
}
