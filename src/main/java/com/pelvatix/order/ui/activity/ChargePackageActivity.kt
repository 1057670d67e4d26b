/*
 * Shows a paged list of top-up packages for the current shop and opens the add_charge_package
 * route, either empty from the header or with a tapped package attached. Every request goes
 * through GetPackageList, which reads the group and shop IDs from PrefsStore and asks the
 * presenter for page pageNo. The presenter answers through showSaveMoneySets, which updates
 * hasMore and fills SearchAdapter. onResume and onRefresh reset pageNo to 1 so the first page
 * replaces the rows, and onLoadMore advances pageNo so later pages are appended. pageNo and
 * hasMore are the state shared between the request side and the result side.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.order.presenter.CrmSaveMoneyPresenter
import com.pelvatix.order.presenter.view.CrmSaveMoneyView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_charge_package.*
import java.io.Serializable
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/charge_package")
class ChargePackageActivity : BaseMvpActivity<CrmSaveMoneyPresenter>(),
    CrmSaveMoneyView,XListView.XListViewListener {

    /**
     * Created in setupViews; the result and refresh callbacks reach it through safe calls, or
     * through !! after a null check.
     */
    private var searchAdapter: SearchAdapter? = null

    /**
     * Set only from a response's page info, so it stays false until the first complete response
     * arrives; a load-more before that only shows the footer.
     */
    private var hasMore: Boolean = false
    /**
     * 1-based page index sent with each request; showSaveMoneySets checks this value, not the
     * response's, against 1 to choose between replacing and appending rows.
     */
    private var pageNo: Long = 1
    private var pageSize: Long = 10

    /**
     * Injection must run before setView, because presenter is the field Dagger fills.
     */
    override fun initView() {
        //注入 presenter
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    /**
     * Read on every GetPackageList call; while it or its card type list is null or empty, no
     * request is sent.
     */
    @Autowired(name= "/hualalapay_order/order_provider")
    @JvmField var orderProvider : PelvatixOrderProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_package)
        setupViews()
    }

    /**
     * Reloads page 1 each time the screen returns to the foreground, for example after the package
     * screen closes.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        GetPackageList()
    }

    /**
     * The list gets the adapter, this activity as its pull listener and load-more turned on;
     * mEmptyLL is shown while the adapter has no rows.
     */
    private fun setupViews() {
        mHeaderBar.setTitleText("充值套餐")
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/add_charge_package").navigation(this)
        }
        searchAdapter = SearchAdapter(this)
        mSearchListView.setAdapter(searchAdapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }


    /**
     * No request is sent unless a shop ID is stored, the provider holds at least one card type and
     * the first card type has a non-empty ID. That ID only gates the call; the presenter gets the
     * group ID as text, the shop ID, two nulls and the current page.
     */
    private fun GetPackageList(){
        val groupID = PrefsStore.getInt("groupID")//集团ID
        val shopId = PrefsStore.getString("shopId")//shopID
        val orderData = orderProvider?.cardTypeBaseInfoList
        val orderItem = orderData?.cardTypeBaseInfoList

        if (shopId.isNullOrEmpty()){
            return
        }

        if (orderItem.isNullOrEmpty()){
            return
        }

        val cardTypeId = orderItem[0]?.cardTypeID ?: return

        if (cardTypeId.isNullOrEmpty()){
            return
        }



        presenter.queryCrmSaveMoneySetsNew(
            groupID.toString(),
            shopId,
            null,
            null,
            pageNo,
            pageSize)
    }


    /**
     * Page info updates hasMore only when pageNo, pageSize and totalSize are all present and
     * non-empty, and a total of 0 clears the rows. A non-empty row list replaces the rows on page
     * 1 and is appended on later pages; an empty or null list leaves the rows unchanged.
     */
    override fun showSaveMoneySets(result: QueryCrmSaveMoneySetsNewResponse) {

        if (searchAdapter != null) {
            if (result.page != null && (result.page?.pageNo?.isNotEmpty() ?: false) && (result.page?.pageSize?.isNotEmpty()
                    ?: false
                ) &&
                (result.page?.totalSize?.isNotEmpty() ?: false)
            ) {
                // toLong throws NumberFormatException if a field holds non-numeric text.
                val mPageNo = result.page!!.pageNo!!.toLong()
                val mPageSize = result.page!!.pageSize!!.toLong()
                val mTotalSize = result.page!!.totalSize!!.toLong()
                // Example: page 2 of size 10 with 25 total gives 20 < 25, so more pages remain.
                // The flag is cleared once the last page has been reached.
                hasMore = mPageNo * mPageSize < mTotalSize
                // This clear is needed because an empty row list below leaves the previous rows in
                // place.
                if (mTotalSize == 0L) {
                    searchAdapter!!.items.clear()
                    searchAdapter!!.notifyDataSetChanged()
                }
            }

            result.payCrmSaveMoneySetList?.let {
                if (it.size > 0) {
                    if (pageNo == 1L) {
                        searchAdapter!!.items = it
                    } else {
                        searchAdapter!!.appendItems(it)
                    }
                    searchAdapter!!.notifyDataSetChanged()

                }
            }
        }



    }

    /**
     * The rows are cleared before the page-1 request is sent, and stopRefresh runs as soon as the
     * request is issued rather than when the result arrives.
     */
    override fun onRefresh() {

        searchAdapter?.items?.clear()
        searchAdapter?.notifyDataSetChanged()
        pageNo = 1
        GetPackageList()
        mSearchListView.stopRefresh()
    }

    /**
     * With hasMore false, the footer is shown and no request is sent, for example after page 3 of
     * size 10 with 25 in total. In both cases the load-more indicator is stopped 1000 ms later on
     * the calling thread's looper, whether or not a result has arrived.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            GetPackageList()
        } else {
            footer?.show()
        }
        Handler().postDelayed(Runnable { mSearchListView.stopLoadMore() }, 1000)
    }


    /**
     * Rows live in the base class's mItems; appendItems adds to it without notifying, so the
     * caller must call notifyDataSetChanged.
     */
    inner class SearchAdapter(context: Context) :
        PagerListAdapter<QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail>(context) {


        fun appendItems(items: List<QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail>) {
            this.mItems.addAll(items)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_charge_package_list
        }

        /**
         * The ViewHolder is kept in convertView's tag, so findViewById runs only the first time a
         * row view is bound. A missing amount leaves its label empty.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder: ViewHolder? =
                if (convertView.tag != null) {
                    convertView.tag as ViewHolder
                } else {
                    null
                }
            val realHolder: ViewHolder = holder ?: ViewHolder(convertView).also {
                convertView.tag = it
            }
            (getItemData(position) as QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail?)?.let { detail ->
                realHolder.packageNameTv.text = detail.setName ?: ""
                realHolder.chargeMoneyTv.text = detail.setSaveMoney?.let { "充值金额：${it}元" } ?: ""
                realHolder.giveMoneyTv.text = detail.returnMoney?.let { "赠送金额：${it}元" } ?: ""

                // Each bind replaces the click listener, so a recycled row opens the package it
                // currently shows.
                realHolder.itemLayout.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/add_charge_package")
                        .withSerializable("charge_package",detail as Serializable)
                        .navigation(this@ChargePackageActivity)
                }
            }
            return convertView
        }


        /**
         * Each cast fails if the row layout lacks the ID or uses another view type there.
         */
        private inner class ViewHolder(convertView: View) {
            val packageNameTv = convertView.findViewById<View>(R.id.mPackageName) as TextView
            val chargeMoneyTv = convertView.findViewById<View>(R.id.mChargeMoneyTv) as TextView
            val giveMoneyTv = convertView.findViewById<View>(R.id.mGiveMoneyTv) as TextView
            val itemLayout = convertView.findViewById<View>(R.id.mItemLL) as LinearLayout
        }
    }

}
