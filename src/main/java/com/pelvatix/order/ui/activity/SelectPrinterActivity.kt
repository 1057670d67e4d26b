/*
 * Lists the shop's departments and returns the tapped one to the caller as an activity result,
 * with the department passed in as printerInfo shown checked. Every onResume sends a new
 * department query through DepartmentPresenter2. Its reply arrives in showDepartments, which
 * replaces the list's adapter with a fresh DepartmentAdapter. The header's right button opens the
 * add-printer screen and is gated by the stored loginSubject, both when the header is built and
 * again when it is clicked.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.DepartmentPresenter2
import com.pelvatix.order.presenter.view.DepartmentView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_select_printer.*

@Route(path = "/hualalapay_order/select_printer")
class SelectPrinterActivity : BaseMvpActivity<DepartmentPresenter2>(), DepartmentView {
    // The department chosen earlier, read under "printer_info" and matched against rows by
    // departmentKey; when it is null, every check icon stays hidden.
    @Autowired(name = "printer_info")@JvmField
    var printerInfo: QueryShopDepartmentResponse.Department? = null
    private var adapter: BaseAdapter? = null

    // mPresenter is usable only after this injection; setView lets the presenter deliver
    // showDepartments here.
    override fun initView() {
        DaggerOrderComponent.builder()
                .appComponet(appComponent)
                .orderServiceModule(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_printer)
        initHeader()
    }

    // The list is reloaded each time the screen comes back to the foreground, for example after
    // the add-printer screen closes.
    override fun onResume() {
        initActivityComponent()
        super.onResume()
    }

    private fun initActivityComponent() {
        val groupID = PrefsStore.getInt("groupID")
        val shopID = PrefsStore.getString("shopId")
        mPresenter.queryDepartments(groupID.toString(), shopID, "1", "1", "0")
    }

    // Only login subject "4" may add printers from the header's right button
    private fun initHeader() {
        var loginSubject = PrefsStore.getString("loginSubject")
        if (loginSubject == "4")
            mHeaderBar.rightView.visibility = View.VISIBLE
        else
            mHeaderBar.rightView.visibility = View.GONE
        // The listener is attached even when the button is hidden, so it checks loginSubject again
        // on click.
        mHeaderBar.rightView.setOnClickListener(HeaderRightClickListener)
    }

    // This object holds no state and reads PrefsStore at click time, so a changed loginSubject
    // takes effect without rebuilding the header.
    private object HeaderRightClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            var loginSubject = PrefsStore.getString("loginSubject")
            if (loginSubject == "4") {
                ARouter.getInstance().build("/hualalapay_order/add_printer").navigation()
            }
        }
    }

    // Null and empty lists both show the empty layout. A non-empty list gets a new adapter, so
    // repeated resumes replace the rows instead of adding to them.
    override fun showDepartments(result: QueryShopDepartmentResponse) {
        if (result.departmentList != null) {
            if (result.departmentList.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                adapter = DepartmentAdapter(this, result.departmentList!!, R.layout.item_select_printer)
                listView.setAdapter(adapter)
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    // Unlike the member list, these rows have no divider handling; each row shows only the name,
    // the check mark and a click handler.
    inner class DepartmentAdapter(context: Context, datas: List<QueryShopDepartmentResponse.Department>, layoutId: Int) : BaseListAdapter<QueryShopDepartmentResponse.Department>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: QueryShopDepartmentResponse.Department, i: Int) {
            var name = result.departmentName
            if (!name.isNullOrEmpty()) {
                holder.setText(R.id.mSelectPrinterTv, result.departmentName)
            } else {
                holder.setText(R.id.mSelectPrinterTv, "")
            }
            // The icon is set on every bind and its visibility is set in every branch, so a reused
            // row never keeps the previous row's check state.
            holder.setImageResource(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            var info = printerInfo
            if (info == null) {
                holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
            } else {
                if (info.departmentKey == result.departmentKey) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            }

            // Tapping returns this department under "printer_info", the same key printerInfo is
            // read from, and then closes the screen.
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                val intent = Intent()
                intent.putExtra("printer_info", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
}
