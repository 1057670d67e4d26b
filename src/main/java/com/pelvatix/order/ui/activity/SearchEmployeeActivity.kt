/*
 * Searches for employees by the typed keyword and lets the user pick one, which is then passed on
 * to the add-employee screen. Each text change resets paging and calls loadEmployees, which first
 * asks the presenter for the opening account. The showOpenAccount callback then fetches either
 * paged group accounts or shop checkout employees, depending on employeeType. The
 * showGroupAccounts and showCheckout callbacks drop the opening account's own entry, append the
 * rest to the shared employees list and hand it to EmployeeAdapter. Further pages are fetched
 * through onLoadNextPage, using the pageNo and hasNextPage fields.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.AccountPresenter3
import com.pelvatix.order.presenter.view.AccountView
import com.pelvatix.order.data.protocol.response.EmployeeResponse
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_search_employee.*

@Route(path = "/hualalapay_order/search_employee")
class SearchEmployeeActivity : BaseMvpActivity<AccountPresenter3>(), BasePageListView.OnPageListener, AccountView {

    // Route parameter: "0" selects the paged group-account search, and any other value, including
    // the empty default, selects the shop checkout search.
    @Autowired(name = "employee_type")
    @JvmField
    var employeeType: String = ""
    // Results from both search paths collect here; the list is cleared on each new keyword and
    // passed whole to adapter.setItems after every response.
    val employees = ArrayList<EmployeeResponse>()
    private var adapter: EmployeeAdapter? = null
    // Page number sent to selectGroupAccounts, counting from 1; reset by the text watcher and
    // raised by onLoadNextPage.
    private var pageNo = 1
    private var pageSize = 10
    // Only showGroupAccounts sets this to true, and only the text watcher sets it back to false.
    private var hasNextPage = false
    var keyword = ""
    private var openAccount: QueryOpenAccountRes? = null

    // Injection has to come before attachView, because attachView is called on the injected
    // presenter so its callbacks reach this activity.
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Panning keeps the focused search field visible above the soft keyboard instead of
        // resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_search_employee)
        initViews()
    }

    private fun initViews() {
        mHeaderBar.setTitleText("搜索")
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every non-empty change starts a fresh search from page 1 with an empty list;
            // clearing the field only switches the visible views.
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                if (str != null && str.isNotEmpty()) {
                    keyword = str.toString()
                    pageNo = 1
                    hasNextPage = false
                    mDeleteIV.visibility = View.VISIBLE
                    mListView.visibility = View.GONE
                    employees.clear()
                    adapter?.notifyDataSetChanged()
                    mListView.visibility = View.VISIBLE
                    loadEmployees()
                } else {
                    mDeleteIV.visibility = View.INVISIBLE
                    mListView.visibility = View.GONE
                    mEmptyLL.visibility = View.VISIBLE
                }
            }
        })
        mDeleteIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Setting empty text fires onTextChanged with an empty string, which hides the
                // delete icon as well.
                mSearchMangermentEv.setText("")
                mListView.visibility = View.GONE
                mEmptyLL.visibility = View.VISIBLE
            }
        })
        adapter = EmployeeAdapter(this)
        mListView.adapter = adapter
        mListView.setOnPageListener(this)
        // The list view shows mEmptyLL by itself whenever the adapter has no rows.
        mListView.setEmptyView(mEmptyLL)
        mListView.visibility = View.GONE
        mEmptyLL.visibility = View.VISIBLE
    }

    // Only the opening-account query is sent here; the employee request follows in
    // showOpenAccount. Without a stored shopId, nothing is loaded.
    private fun loadEmployees() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty())
            presenter.queryOpenAccount(groupId.toString(), shopId)
    }

    // Page fields arrive as values that are converted with toInt. For example, pageNo 2, pageSize
    // 10 and totalSize 25 give 20 < 25, so another page exists; at page 3, 30 is not below 25, so
    // the flag is left unchanged.
    override fun showGroupAccounts(result: SelectGroupAccountsResponse) {
        if (adapter == null)
            return
        result.page?.let { page ->
            page.pageNo?.let { pageNo ->
                page.pageSize?.let { pageSize ->
                    page.totalSize?.let { totalSize ->
                        if (pageNo.toInt() * pageSize.toInt() < totalSize.toInt())
                            hasNextPage = true
                        // A total of zero clears the adapter's own items so that old rows
                        // disappear.
                        if (totalSize.toInt() == 0) {
                            adapter?.items?.clear()
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        result.records?.let { records ->
            if (records.size > 0) {
                if (pageNo == 1) {
                    result.records.forEach {
                        // Records are kept only once openAccount is set and their accountID
                        // differs from it, so the opening account never lists itself; kept rows
                        // use type "1" and userName.
                        openAccount?.let { account ->
                            if (it.accountID != account.accountID)
                                employees.add(EmployeeResponse(it, null, "1", it.userName))
                        }
                    }
                    adapter?.setItems(employees)
                } else {
                    // Later pages come from onLoadNextPage, so the loading state it set is
                    // returned to idle here.
                    mListView.setState(BasePageListView.PageState.STATE_IDLE)
                    result.records.forEach {
                        openAccount?.let { account ->
                            if (it.accountID != account.accountID)
                                employees.add(EmployeeResponse(it, null, "1", it.userName))
                        }
                    }
                    adapter?.setItems(employees)
                }
                adapter?.notifyDataSetChanged()
            } else {
                // Empty or missing records tell the list that there is nothing more to page.
                mListView.setState(BasePageListView.PageState.STATE_FINISH)
            }
        } ?: run {
            mListView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    // This path has no paging: each response is appended once. Entries whose empKey matches the
    // opening account are skipped, and the rest are stored with type "2" and empName.
    override fun showCheckout(result: GetShopCheckoutByEmployeesResponse) {
        if (adapter == null)
            return
        if (result.employees != null) {
            result.employees.forEach {
                openAccount?.let { account ->
                    if (it.empKey != account.empKey)
                        employees.add(EmployeeResponse(null, it, "2", it.empName))
                }
            }
        }
        adapter?.setItems(employees)
        adapter?.notifyDataSetChanged()
    }

    // The page argument is ignored; the activity's own pageNo counter is advanced and used
    // instead.
    override fun onLoadNextPage(page: Int) {
        if (hasNextPage) {
            pageNo++
            loadEmployees()
            mListView.setState(BasePageListView.PageState.STATE_LOADING)
        } else {
            mListView.setState(BasePageListView.PageState.STATE_FINISH)
        }
    }

    // The triple holds a result code, a message and the account data; the code "000" counts as
    // success.
    override fun showOpenAccount(result: Triple<String, String, QueryOpenAccountRes>) {
        if (!result.first.isNullOrEmpty()) {
            if (result.first == "000") {
                openAccount = result.third
                // Both accountID and empKey are needed, because the two result callbacks filter on
                // them.
                if (openAccount?.accountID.isNullOrEmpty() || openAccount?.empKey.isNullOrEmpty()) {
                    val toast = Toast.makeText(this, "信息异常", Toast.LENGTH_SHORT)
                    toast.show()
                    // The 500 ms delay lets the toast appear before the screen closes; the
                    // no-argument Handler posts to the current thread's looper.
                    Handler().postDelayed({
                        finish()
                    }, 500)
                    return
                }
                // The current keyword and pageNo go to selectGroupAccounts. The checkout query is
                // sent with null as its third argument.
                if (employeeType == "0") {
                    presenter.selectGroupAccounts(keyword, pageNo, pageSize)
                } else {
                    val groupId = PrefsStore.getInt("groupID")
                    val shopId = PrefsStore.getString("shopId")
                    if (!shopId.isNullOrEmpty())
                        presenter.queryShopCheckout(groupId.toString(), shopId, null, keyword)
                }
            } else {
                // A failure code with a message shows that message and closes the screen; with no
                // message, nothing happens.
                if (!result.second.isNullOrEmpty()) {
                    val toast = Toast.makeText(this, result.second, Toast.LENGTH_SHORT)
                    toast.show()
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            }
        }
    }


    // Declared inner so that the row click can call the activity's finish.
    inner class EmployeeAdapter(context: Context) : PagerListAdapter<EmployeeResponse>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_employee_list
        }

        /**
         * The ViewHolder is stored in the view's tag, so a recycled row skips the findViewById
         * lookups.
         */
        override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder = convertView.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (getItemAt(position) != null) {
                    val employee = getItemAt(position) as EmployeeResponse
                    if (!employee.name.isNullOrEmpty())
                        holder.nameView.text = employee.name
                    else
                        holder.nameView.text = ""
                    // The tapped employee is sent as a Serializable under "employee_info", and the
                    // search screen closes after navigating.
                    holder.rowLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            employee?.let {
                                ARouter.getInstance()
                                        .build("/hualalapay_order/add_employee")
                                        .withSerializable("employee_info", it)
                                        .navigation()
                                finish()
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

        /**
         * Appends to the backing items without notifying, so the caller has to refresh the list.
         */
        fun appendItems(newItems: List<EmployeeResponse>) {
            items.addAll(newItems)
        }
    }

    // Looks up the name text and row layout once per inflated row view.
    private class ViewHolder(convertView: View) {
        val nameView: TextView = convertView.findViewById(R.id.mNameTv) as TextView
        val rowLayout: RelativeLayout = convertView.findViewById(R.id.mRL) as RelativeLayout
    }

}
