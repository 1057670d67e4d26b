/*
 * Shows a pageable list of employees or accounts to pick from, leaving out the account that is
 * already opened. Each resume clears the shared employees list and calls loadEmployees, which
 * first asks the presenter for the opened account. showOpenAccount then either closes the activity
 * on bad data or requests group accounts (paged) or shop checkout employees, depending on
 * storeState. Both result callbacks append filtered rows to employees and push that list into the
 * adapter. Tapping a row or the next button opens the add-employee route.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.AccountPresenter
import com.pelvatix.order.presenter.view.AccountCheckoutView
import com.pelvatix.order.data.protocol.response.EmployeeResponse
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.order.data.protocol.response.StoreStateType
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.fragment_employee.*

class EmployeeFragment : BaseMvpFragment<AccountPresenter>(), BasePageListView.OnPageListener,
    AccountCheckoutView {

    // Created only in checkNetwork when a context exists; while it is null, both result callbacks
    // ignore their data.
    private var adapter: EmployeeAdapter? = null

    // Only ever set to true, when page number times page size is below the total; onLoadMore reads
    // it to decide whether to request another page.
    private var hasNextPage: Boolean = false

    // Set by showOpenAccount. While it is null, the filters in both callbacks reject every row, so
    // nothing is listed.
    private var openAccount: QueryOpenAccountRes? = null

    // Replaced from the "store_state" argument by ordinal; index 0 selects group accounts, any
    // other index selects shop checkout employees.
    private var storeState: StoreStateType = StoreStateType.HUAXIAOBAO

    // Reset to 1 on each resume and raised by onLoadMore; sent with pageSize in the group-accounts
    // request.
    private var pageNo: Int = 1

    private var pageSize: Int = 10

    // Shared by both result callbacks and handed to the adapter as its items; rows are only
    // appended, so onResume must clear it to avoid duplicates.
    private val employees: ArrayList<EmployeeResponse> = arrayListOf()

    override fun injectComponent() {
        DaggerOrderComponent
            .builder()
            .activityComponent(getActivityComponent())
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        // Attaching this fragment as the view is what routes the presenter's results to the show
        // methods below.
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before onResume in the fragment lifecycle, so the adapter and storeState are ready
        // when the first load starts.
        checkNetwork()
    }

    override fun onResume() {
        super.onResume()
        pageNo = 1
        pageSize = 10
        employees.clear()
        adapter?.notifyDataSetChanged()
        // Loading starts on every resume, so returning from the add-employee screen shows a fresh
        // first page.
        loadEmployees()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_employee, parent, false)
    }

    private fun checkNetwork() {
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so the first enum constant is used; an
            // ordinal past the end throws.
            storeState = StoreStateType.values()[it.getInt("store_state")]
        }
        mNextStepBn.setOnClickListener(AddEmployeeClickListener)
        context?.let {
            adapter = EmployeeAdapter(it)

            mListView.setAdapter(adapter)
            mListView.setOnPageListener(this)
            mListView.setEmptyView(mEmptyLL)
        }
    }

    // Every load, including load-more, repeats the open-account query; the actual list request
    // happens in showOpenAccount using the current pageNo.
    private fun loadEmployees() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // The extra null check lets shopId be passed as a non-null String.
        if (!shopId.isNullOrEmpty() && shopId != null)
            presenter.queryOpenAccount(groupId.toString(), shopId)
    }

    override fun showGroupAccounts(result: SelectGroupAccountsResponse) {
        if (adapter != null) {
            result?.apply {
                page?.apply {
                    if (pageNo != null && pageSize != null && totalSize != null) {
                        val pNo: Int = pageNo!!.toInt()
                        val pSize: Int = pageSize!!.toInt()
                        val tSize: Int = totalSize!!.toInt()
                        // Example: page 2, size 10, total 25 gives 20 < 25, so another page is
                        // available.
                        if (pNo * pSize < tSize) {
                            hasNextPage = true
                        }
                        // A total of zero clears the adapter items directly, emptying the list.
                        if (tSize == 0) {
                            adapter!!.getItems().clear()
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
                records?.let {
                    if (it.size > 0) {
                        if (pageNo == 1) {
                            // Skip the account that is already opened
                            for (s in it) {
                                // A record is kept only when it differs from the opened account's
                                // accountID; it is wrapped with type "1" and its userName as the
                                // display name.
                                if (openAccount != null && openAccount != null && s.accountID != (openAccount as QueryOpenAccountRes).accountID) {
                                    employees.add(EmployeeResponse(s, null, "1", s.userName))
                                }
                            }
                            adapter!!.setItems(employees)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            mListView.setState(BasePageListView.PageState.STATE_IDLE)
                            for (s in it) {
                                if (openAccount != null && openAccount != null && s.accountID != (openAccount as QueryOpenAccountRes).accountID) {
                                    employees.add(EmployeeResponse(s, null, "1", s.userName))
                                }
                            }
                            adapter!!.setItems(employees)
                            adapter!!.notifyDataSetChanged()
                        }

                    } else {
                        // An empty or null record list marks paging as finished.
                        mListView.setState(BasePageListView.PageState.STATE_FINISH)
                    }
                } ?: mListView.setState(BasePageListView.PageState.STATE_FINISH)
            }
        }
    }

    override fun showCheckoutByEmployees(result: GetShopCheckoutByEmployeesResponse) {
        if (adapter != null) {
            result?.apply {
                employees?.let {

                    for (s in it) {
                        // Rows are matched by empKey here and wrapped with type "2" and empName.
                        if (openAccount != null && openAccount != null && s.empKey != (openAccount as QueryOpenAccountRes).empKey) {
                            this@EmployeeFragment.employees.add(EmployeeResponse(null, s, "2", s.empName))
                        }
                    }

                }
            }?.apply {
                // result?.apply returns result, so this refresh runs for any non-null response,
                // even if its employee list was null.
                adapter!!.setItems(this@EmployeeFragment.employees)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    class EmployeeAdapter(context: Context) :
        PagerListAdapter<EmployeeResponse>(context) {

        override fun getLayoutId(type: Int): Int {
            return R.layout.item_employee_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            // Reuses the holder cached in the row's tag, creating and storing one only for a fresh
            // view.
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            holder = holder ?: ViewHolder(convertView).apply {
                convertView.tag = this
            }
            try {
                // Any exception while binding is printed, and the row view is still returned.
                if (getItemData(position) != null) {
                    val res = getItemData(position) as EmployeeResponse
                    res?.apply {
                        if (!name.isNullOrEmpty()) {
                            holder.nameView.text = res.name
                        } else {
                            holder.nameView.text = ""
                        }
                        // A new listener is bound on each getItemView call, so the click always
                        // carries the row's current data.
                        holder.layout.setOnClickListener(EmployeeEditClickListener(holder, res))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        fun addItems(items: List<EmployeeResponse>) {
            mItems.addAll(items)
        }

        private class EmployeeEditClickListener(
            val holder: ViewHolder,
            val response: EmployeeResponse?
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The row is passed as a Serializable extra under "employee_info", so the target
                // screen opens prefilled with that employee.
                response?.let { ARouter.getInstance().build("/hualalapay_order/add_employee").withSerializable("employee_info", it).navigation() }
            }
        }
    }

    private class ViewHolder(convertView: View) {
        /**
         * Looked up once per row view and kept through the tag.
         */
        val nameView: TextView = convertView.findViewById(R.id.mNameTv) as TextView
        val layout: RelativeLayout = convertView.findViewById(R.id.mRL) as RelativeLayout
    }

    object AddEmployeeClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Same route as a row click but without an extra, so it opens empty for a new
            // employee.
            ARouter.getInstance().build("/hualalapay_order/add_employee").navigation();
        }
    }

    override fun onLoadMore(pos: Int) {
        if (hasNextPage) {
            pageNo = pageNo + 1
            loadEmployees()
            // The loading state is set after the request is sent; showGroupAccounts returns it to
            // idle or finished.
            mListView.setState(BasePageListView.PageState.STATE_LOADING)
        } else {
            mListView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    override fun showOpenAccount(result: Triple<String, String, QueryOpenAccountRes>) {
        // first is the result code, second a message, third the opened account; an empty code does
        // nothing.
        if (!result.first.isNullOrEmpty()) {
            if (result.first == "000") {
                openAccount = result.third
                // If either identifier is missing, rows cannot be filtered, so an error toast is
                // shown and the activity closes after 500 ms.
                if (openAccount?.accountID.isNullOrEmpty() || openAccount?.empKey.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), "信息异常", Toast.LENGTH_SHORT).show()
                    Handler().postDelayed({
                        activity?.finish()
                    }, 500)
                } else {
                    // Store state with index 0 lists group accounts, others list shop checkout employees
                    if (storeState.index == 0) {
                        presenter.selectGroupAccounts(null, pageNo, pageSize)
                    } else {
                        val groupId = PrefsStore.getInt("groupID")
                        val shopId = PrefsStore.getString("shopId")
                        if (!shopId.isNullOrEmpty() && shopId != null)
                            // This request has no paging; it sends null for its last two
                            // arguments.
                            presenter.queryShopCheckoutByEmployees(groupId.toString(), shopId, null, null)
                    }
                }
            } else if (!result.second.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), result.second, Toast.LENGTH_SHORT).show()
                Handler().postDelayed({
                    activity?.finish()
                }, 500)
            }
        }
    }
}
