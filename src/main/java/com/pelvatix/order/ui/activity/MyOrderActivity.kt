/*
 * Pages through the shop's orders. loadOrders asks the presenter for page pageNo, and
 * showOrderList adds the answer to orders and records hasMore. onLoadMore, called by the paging
 * list view, advances pageNo only while hasMore is set. The adapter and the click handler share
 * the orders list, so a row's position is its index there.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.OrderListPresenter
import com.pelvatix.order.presenter.view.OrderListView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 我的订单: every order of the current shop, newest pages appended as the list is scrolled; a
 * row opens the bill detail.
 */
@Route(path = "/hualalapay_order/myOrder")
class MyOrderActivity : BaseMvpActivity<OrderListPresenter>(), OrderListView, BasePageListView.OnPageListener {

    // 1-based page counter; it only grows, so page 1 is requested just once, from onCreate.
    private var pageNo = 1L
    private val pageSize = 20L
    // False until the first answer arrives, so a load-more before then marks the list finished
    // instead of loading.
    private var hasMore = false
    private val orders = ArrayList<QueryOrderListResponse.OrderMasterVO>()
    private lateinit var adapter: OrderAdapter

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        adapter = OrderAdapter(this, orders)
        mListView.adapter = adapter
        mListView.setOnPageListener(this)
        mListView.setOnItemClickListener { _, _, position, _ ->
            orders.getOrNull(position)?.let {
                ARouter.getInstance().build("/hualalapay_order/bill_list_detail")
                        .withSerializable("bill_info", it).navigation()
            }
        }
        loadOrders()
    }

    override fun onLoadMore(position: Int) {
        if (hasMore) {
            // Raised before the request, e.g. from 1 to 2 on the first load-more, so showOrderList
            // appends instead of clearing.
            pageNo++
            mListView.setState(BasePageListView.PageState.STATE_LOADING)
            loadOrders()
        } else {
            mListView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    private fun loadOrders() {
        val groupID = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // Returns before any request, leaving pageNo and the list state as the caller set them.
        if (shopId.isEmpty()) return
        // The arguments are, in the request's order: start and end date (none: all orders), order
        // type, order statuses, order number, pay subject, page number, page size, channel.
        mPresenter.queryOrderList(groupID.toString(), shopId, null, null, null, null, null, null, pageNo, pageSize, null)
    }

    override fun showOrderList(response: QueryOrderListResponse) {
        hasMore = response.hasMore
        // Only page 1 replaces the list; later pages add to it.
        if (pageNo == 1L) orders.clear()
        // A null order list adds nothing, but hasMore and the list state are still updated.
        orders.addAll(response.orderMasterList ?: emptyList())
        adapter.notifyDataSetChanged()
        mListView.setState(if (hasMore) BasePageListView.PageState.STATE_IDLE else BasePageListView.PageState.STATE_FINISH)
        // Shown when the adapter has no rows after this answer.
        mEmptyTv.visibility = if (adapter.count == 0) View.VISIBLE else View.GONE
    }

    /** One order a row: its number and paid amount, then its time and state. */
    class OrderAdapter(context: Context, orders: List<QueryOrderListResponse.OrderMasterVO>) :
            BaseListAdapter<QueryOrderListResponse.OrderMasterVO>(context, orders, R.layout.item_my_order) {

        override fun convert(holder: ViewHolder, order: QueryOrderListResponse.OrderMasterVO, position: Int) {
            holder.setText2(R.id.mOrderNoTv, order.saasOrderNo ?: "")
            // A missing paid amount shows as "¥0".
            holder.setText2(R.id.mMoneyTv, "¥${order.paidAmount ?: "0"}")
            holder.setText2(R.id.mTimeTv, formatTime(order.createTime))
            holder.setText2(R.id.mStatusTv, statusText(order.orderStatus))
        }

        /** yyyyMMddHHmmss as yyyy/MM/dd HH:mm; anything shorter is shown as it is. */
        private fun formatTime(time: String?): String {
            // Null gives "", and a value under 12 characters is returned unchanged. Longer values
            // are cut into 4-2-2 and 2:2 pieces, with anything past the twelfth character dropped:
            // "ABCDEFGHIJKLMN" becomes "ABCD/EF/GH IJ:KL".
            if (time == null || time.length < 12) return time ?: ""
            return "${time.substring(0, 4)}/${time.substring(4, 6)}/${time.substring(6, 8)} ${time.substring(8, 10)}:${time.substring(10, 12)}"
        }

        /** The order states as the bill detail names them. */
        private fun statusText(status: String?): String = when (status) {
            "10", "20" -> "未结账"
            "30" -> "已作废"
            "40" -> "已结账"
            else -> ""
        }
    }
}
