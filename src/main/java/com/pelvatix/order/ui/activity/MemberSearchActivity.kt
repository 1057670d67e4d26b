/*
 * Searches a group's member cards by keyword and shows them in a paged list that supports
 * pull-to-refresh and load-more. Each load sends the shared fields keyword, page and pageSize to
 * the presenter. showCustomers then works out from the response's page fields whether more pages
 * exist, and it either replaces or appends the adapter's rows. A new non-empty keyword, a refresh
 * and a return from another screen all restart at page 1. The load-more callback moves page
 * forward only while hasMore is set.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CustomerListPresenter
import com.pelvatix.order.presenter.view.CustomerListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_member_search.*

@Route(path = "/hualalapay_order/member_search")
class MemberSearchActivity : BaseMvpActivity<CustomerListPresenter>(), CustomerListView, XListView.XListViewListener {

    // Only showCustomers sets this, and only when the response carries pageNo, pageSize and
    // totalSize. Until then it stays false, so load-more shows "no more" instead of asking for
    // another page.
    private var hasMore = false
    private var adapter: SearchAdapter? = null
    var keyword = ""
    // One-based page index. onLoadMore raises it; a keyword change, onRefresh and onActivityResult
    // set it back to 1.
    private var page = 1
    private var pageSize = 10

    override fun initView() {
        // Injects the presenter and attaches this view. loadCustomers calls presenter, so it needs
        // this step to have run first.
        DaggerOrderComponent.builder().activityComponent(
                activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window so the focused search field stays visible when the keyboard opens,
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_member_search)
        initViews()
        // The first load uses the empty keyword and page 1.
        loadCustomers()
    }

    private fun initViews() {
        mCancelTV.setOnClickListener { finish() }
        adapter = SearchAdapter(this)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Clearing the text only hides the delete icon. No reload happens, so the rows
                // from the last search stay in the list.
                if (!charSequence.isNullOrEmpty()) {
                    keyword = charSequence.toString()
                    page = 1
                    mDeleteIV.visibility = View.VISIBLE
                    mSearchListView.visibility = View.GONE
                    loadCustomers()
                } else {
                    mDeleteIV.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        // Setting empty text fires onTextChanged with an empty sequence, which hides the icon
        // again.
        mDeleteIV.setOnClickListener { mSearchMangermentEv.setText("") }
        mSearchListView.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            try {
                if (null != adapter) {
                    // The click position is shifted down by one before it indexes the adapter, so
                    // row 1 reads data index 0. A failed lookup or cast is caught and printed
                    // below.
                    val cardInfo = adapter?.getData(position - 1) as QueryCustomerInfosResponse.CardInfo
                    // Request code 1019 is handled in onActivityResult, which reloads page 1 when
                    // the detail screen returns.
                    ARouter.getInstance().build("/hualalapay_order/member_detail")
                            .withSerializable("member_info", cardInfo)
                            .navigation(this@MemberSearchActivity,
                                    1019)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun loadCustomers() {
        // The group ID is read from preferences as an Int and sent to the presenter as a string.
        val groupID = PrefsStore.getInt("groupID")
        presenter.loadCustomerInfos(groupID.toString(), keyword, page, pageSize)
    }

    override fun showCustomers(result: QueryCustomerInfosResponse) {
        if (null != adapter) {
            if (null != result.page) {
                val no = result.page.pageNo
                if (!no.isNullOrEmpty()) {
                    val size = result.page.pageSize
                    if (!size.isNullOrEmpty()) {
                        val total = result.page.totalSize
                        if (!total.isNullOrEmpty()) {
                            val no_ = java.lang.Long.parseLong(no)
                            val size_ = java.lang.Long.parseLong(size)
                            val total_ = java.lang.Long.parseLong(total)
                            // For example, pageNo 2, pageSize 10 and totalSize 25 give 20 < 25, so
                            // hasMore is true. With pageNo 3 the product is 30 ≥ 25, so hasMore is
                            // false. parseLong throws on text that is not a number.
                            if (no_ * size_ < total_) {
                                hasMore = true
                            } else {
                                hasMore = false
                            }
                            // Stale rows are cleared only when the total is zero. An empty card
                            // list with a nonzero total leaves the current rows as they are.
                            if (total_ == 0L) {
                                adapter?.data?.clear()
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }


            if (null != result.cardInfoList && result.cardInfoList.size > 0) {
                // Page 1 replaces everything, so a new keyword or a refresh drops older results.
                // Later pages are appended.
                if (page == 1) {
                    adapter?.setData(result.cardInfoList)
                    adapter?.notifyDataSetChanged()
                } else {
                    adapter?.addItems(result.cardInfoList.toMutableList())
                    adapter?.notifyDataSetChanged()
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes reset paging to the first 10 rows and reload with the current
        // keyword. The result code and intent are ignored.
        when (requestCode) {

            1018 -> {
                page = 1
                pageSize = 10
                loadCustomers()
            }

            1019 -> {
                page = 1
                pageSize = 10
                loadCustomers()
            }
        }


    }


    ///////////////////////////////////////////////////////////////////////////
    //  PagerList Adapter
    ///////////////////////////////////////////////////////////////////////////

    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryCustomerInfosResponse.CardInfo>(context) {

        /**
         * Appends without notifying the list; showCustomers calls notifyDataSetChanged after this.
         */
        fun addItems(items: MutableList<QueryCustomerInfosResponse.CardInfo>) {
            data.addAll(items)
        }

        override fun getItemLayout(position: Int): Int = R.layout.item_member_manager_list

        private inner class ViewHolder(convertView: View) {
            val phoneView: TextView = convertView.findViewById(R.id.mPhone)
            val dividerView: View = convertView.findViewById(R.id.mDivider)
            val gradeView: TextView = convertView.findViewById(R.id.mMemberGradeTv)
        }


        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            // The holder is cached in the view's tag, so recycled views skip the findViewById
            // lookups.
            if (null != convertView.tag) {
                holder = convertView.tag as ViewHolder
            }
            if (null == holder) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            // A null item leaves the recycled view showing whatever it held before.
            if (null == getData(position)) {
                return convertView
            }


            val item = getData(position) as QueryCustomerInfosResponse.CardInfo

            //电话号码
            (item.customerMobile ?: "").let {
                if (it.isNotEmpty()) {
                    holder.phoneView.text = it
                } else {
                    holder.phoneView.text = ""
                }
            }
            //等级
            (item.cardLevelName ?: "").let {
                if (it.isNotEmpty()) {
                    holder.gradeView.text = it
                } else {
                    holder.gradeView.text = ""
                }
            }

            // Hides the divider under the last row only.
            if (data.size - 1 == position) {
                holder.dividerView.visibility = View.INVISIBLE

            } else {
                holder.dividerView.visibility = View.VISIBLE
            }

            return convertView
        }

    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // Without hasMore, page is not raised and the footer shows its no-more state.
        if (hasMore) {
            page++
            loadCustomers()
        } else {
            footer?.showNoMore()
        }

        // The load-more spinner stops after a fixed second, whether or not showCustomers has run
        // by then.
        Handler().postDelayed({
            mSearchListView.stopLoadMore()
        }, 1000)
    }

    override fun onRefresh() {
        page = 1
        loadCustomers()
        // Called right after the request is made, without waiting for showCustomers.
        mSearchListView.stopRefresh()
    }
}
