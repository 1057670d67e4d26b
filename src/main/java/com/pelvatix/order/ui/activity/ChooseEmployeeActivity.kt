/*
 * Lets the user pick one employee of the current shop and hands the choice back to the calling
 * screen. onCreate sets up the header and calls LoadEmploys, which asks the presenter for the
 * shop's checkout employees. The presenter answers through showCheckoutByEmployees, which builds
 * an EmployeeAdapter over the result. Each row ticks the employee whose code matches
 * filteringData's current selection. Tapping a row writes that employee into filteringData,
 * returns it with RESULT_OK and finishes the screen.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CheckoutPresenter
import com.pelvatix.order.presenter.view.CheckoutByEmployeesView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_choose_employee.*
import java.io.Serializable
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/choose_employee")
class ChooseEmployeeActivity : BaseMvpActivity<CheckoutPresenter>(),
    CheckoutByEmployeesView {

    /**
     * Replaced by a new EmployeeAdapter on every result rather than updated in place.
     */
    private var adapter: BaseAdapter? = null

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
     * Mapped to the route extra of this name; it brings the current selection in, and the same
     * object, after changes, is sent back under that key.
     */
    @Autowired(name = "filtering_business_trading_list")
    @JvmField var filteringData: FilteringBusinessDataList?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_employee)
        initActivityComponent()
        LoadEmploys()
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("请选择员工")
        mHeaderBar.leftView.visibility = View.VISIBLE
    }

    /**
     * A null or empty employee list shows mEmptyLL instead of the list; otherwise the employees
     * are copied into a new ArrayList for the adapter.
     */
    override fun showCheckoutByEmployees(result: GetShopCheckoutByEmployeesResponse) {

        val employees = result.employees
        if (employees != null && employees.size > 0) {
            mEmptyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE


            var mList: ArrayList<GetShopCheckoutByEmployeesResponse.Employees> =
                ArrayList<GetShopCheckoutByEmployeesResponse.Employees>()
            for (it in employees) {
                mList.add(it)
            }


            adapter = EmployeeAdapter(this, mList, R.layout.card_employee_item)
            listView.adapter = adapter

        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }

    }

    /**
     * Without a stored shop ID no request is sent, so showCheckoutByEmployees never runs and
     * neither the list nor the empty view changes visibility.
     */
    private fun LoadEmploys() {
        val groupID = PrefsStore.getInt("groupID")//集团ID
        val shopId = PrefsStore.getString("shopId")//shopID
        if (shopId.isNullOrEmpty()) {
            return
        }
        presenter.queryCheckoutByEmployees(groupID.toString(),shopId,null,null)
    }

    inner class EmployeeAdapter(
        context: Context,
        datas: List<GetShopCheckoutByEmployeesResponse.Employees>,
        layoutId: Int

    ) : BaseListAdapter<GetShopCheckoutByEmployeesResponse.Employees>(context, datas, layoutId) {
        /**
         * The label uses the employee name, then the employee code, then an empty string, so an
         * employee with no name but code "E01" shows "E01".
         */
        override fun convert(holder: ViewHolder, result: GetShopCheckoutByEmployeesResponse.Employees, position: Int) {

            if (!result.empName.isNullOrEmpty()) {
                holder.setText(R.id.mEmployeeTv, result.empName)
            } else if (!result.empCode.isNullOrEmpty()) {
                holder.setText(R.id.mEmployeeTv, result.empCode)
            } else {
                holder.setText(R.id.mEmployeeTv, "")
            }

            // The tick is visible only when filteringData holds an employee ID equal to this row's
            // empCode; when filteringData is null, the tick's visibility is left untouched.
            holder.setImageResource(R.id.mLookShopIv,R.drawable.hxb_icon_check)
            filteringData?.let {
                if (it.emploayeeID != null) {
                    if (it.emploayeeID == result.empCode) {
                        holder.getView<ImageView>(R.id.mLookShopIv).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.mLookShopIv).visibility = View.GONE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mLookShopIv).visibility = View.GONE
                }
            }

            // The selection is stored as empCode to match the comparison above, so the tick
            // follows the choice when this screen opens again with the returned data. If
            // filteringData is null, a tap does nothing.
            holder.getView<RelativeLayout>(R.id.mShopItemRl).setOnClickListener {
                filteringData?.let { it1->
                    val mIntent = Intent()
                    it1.emploayeeID = result.empCode
                    if (!result.empName.isNullOrEmpty()){
                        it1.emploayeeName = result.empName
                    }else{
                        it1.emploayeeName = result.empCode
                    }
                    // The result uses the same key the data arrived under, so the caller reads it
                    // back the way it sent it.
                    mIntent.putExtra("filtering_business_trading_list", it1 as Serializable)
                    this@ChooseEmployeeActivity.setResult(Activity.RESULT_OK, mIntent)
                    this@ChooseEmployeeActivity.finish()
                }

            }
        }
    }
}
