/*
 * Shows the shop's printers as a list from which the user picks one to hand back to the caller.
 * The presenter is injected by Dagger in initView and asked for printers on every onResume, using
 * the group and shop ids kept in PrefsStore. It answers through showPrinters, which switches
 * between the list and the empty layout. Each row marks the printer whose key matches the one
 * passed in, and tapping a row returns that printer as the "printer_info" result and closes the
 * screen. The header's right button opens the add-printer screen, and the reload on resume picks
 * up a printer added there.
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
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrinterPresenter3
import com.pelvatix.order.presenter.view.SaasPrinterListView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_select_printer.*
import kotlin.jvm.JvmField

/**
 * @Note 打印机选择
 */
@Route(path = "/hualalapay_order/select_printer_set")
class SelectPrinterFromSetActivity : BaseMvpActivity<PrinterPresenter3>(), SaasPrinterListView {

    /**
     * Replaced with a new PrinterAdapter on every non-empty load rather than updated in place.
     */
    private var adapter: BaseAdapter? = null

    /**
     * The printer chosen earlier, read from the "printer_info" extra. Only its printerKey is used,
     * to place the check mark, and when it is null no row is marked.
     */
    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QuerySaasPrinterResponse.Printers? = null

    override fun initView() {
        // Dagger injects the presenter here, so this must run before loadPrinters uses presenter.
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_printer)
        initHeader()
    }

    override fun onResume() {
        // Querying on every resume rather than only on create refreshes the list after returning
        // from the add-printer screen.
        loadPrinters()
        super.onResume()
    }

    private fun loadPrinters() {
        // The group id is stored as an int but the query takes strings, hence the toString below.
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // The last two filters are passed as null. Results arrive later through showPrinters.
        presenter
                .queryPrinters(groupId.toString(), shopId, null, null)
    }

    private fun initHeader() {
        mHeaderBar.getRightView().setOnClickListener(AddPrinterClickListener)
    }

    /**
     * Holds no state, so one shared object serves as the listener. It routes to the add-printer
     * screen without asking for a result.
     */
    private object AddPrinterClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter
                    .getInstance()
                    .build("/hualalapay_order/add_printer")
                    .navigation()
        }
    }

    override fun showPrinters(result: QuerySaasPrinterResponse) {
        // A null list and an empty list both end with the empty layout shown and the list hidden.
        result.printers?.let {
            if (it.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // Copied with toMutableList because BaseListAdapter takes a MutableList.
                adapter = PrinterAdapter(this, it.toMutableList(), R.layout.item_select_printer)
                listView.setAdapter(adapter)
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        }
            ?: run {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
    }

    /**
     * @Note 打印机列表
     */
    inner class PrinterAdapter(context: Context, datas: MutableList<QuerySaasPrinterResponse.Printers>, layoutId: Int) : BaseListAdapter<QuerySaasPrinterResponse.Printers>(context, datas, layoutId) {

        override fun convert(holder: ViewHolder, result: QuerySaasPrinterResponse.Printers, position: Int) {
            if (result.printerName.isNullOrEmpty()) {
                holder.setText2(R.id.mSelectPrinterTv, "")
            } else {
                holder.setText2(R.id.mSelectPrinterTv, result.printerName)
            }
            // The check icon is set on every bind, and only its visibility changes per row.
            holder.setImageResource2(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            // Rows are recycled, so every branch sets visibility explicitly instead of changing it
            // only on a match.
            if (printerInfo == null) {
                holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
            } else printerInfo!!.let {
                // Matching by printerKey lets the printer from the intent extra match its entry in
                // the freshly loaded list.
                if (it.printerKey == result.printerKey) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            }
            // The whole row is the tap target. The tapped printer goes back under the same
            // "printer_info" key this screen reads as input, with RESULT_OK, and the screen
            // closes.
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                val intent = Intent()
                intent.putExtra("printer_info", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

}
