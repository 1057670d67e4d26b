/*
 * Shows the shop's printers as a list that is reloaded each time the screen resumes. initView
 * injects the presenter and attaches the activity to it. onResume reads the group and shop ids
 * from PrefsStore and asks the presenter for printers. The results arrive in showPrinters, the
 * SaasPrinterView callback, which switches between the empty placeholder and the list and builds a
 * fresh ExpandableItemAdapter. The adapter turns port-type and printer-type codes into labels and
 * colours, and each row opens the add-printer route with that printer attached; the header's "添加"
 * button opens the same route with nothing attached.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse.Printers
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SaasPrinterPresenter
import com.pelvatix.order.presenter.view.SaasPrinterView
import com.kotlin.base.util.PrefsStore

import kotlinx.android.synthetic.main.activity_printer_list.*

/**
 * 打印机列表界面
 */
@Route(path = "/hualalapay_order/printer_list")
class PrinterListActivity : BaseMvpActivity<SaasPrinterPresenter>(), SaasPrinterView {

    // Replaced by a new adapter on every non-empty response; it is only kept as a reference.
    private var adapter: BaseAdapter? = null
    // The adapter's backing list. It is cleared and refilled in place rather than reassigned.
    private val printers = ArrayList<Printers>()

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // The injected presenter is given this activity as its view, so injection has to come
        // first.
        presenter.setView(this)
    }

    // The layout must be set before initHeaderBar, because mHeaderBar is a synthetic lookup into
    // activity_printer_list.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_list)
        initHeaderBar()
    }

    // Loading here rather than in onCreate refreshes the list whenever the user returns, for
    // example from the add-printer screen.
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    /**
     * 加载数据
     */
    private fun initActivityComponent() {

        // groupID is stored as an Int but is sent to the query as a string. Note that the two keys
        // are cased differently ("groupID" and "shopId").
        var groupId = PrefsStore.getInt("groupID")
        var shopId = PrefsStore.getString("shopId")

        // Without a shop id no request is made, so the list and empty views are left as they were.
        if (!shopId.isNullOrEmpty()) {
            presenter.querySaasPrinter(groupId.toString(), shopId, null, null)
        }
    }

    /**
     * 初始化HeaderBar
     */
    private fun initHeaderBar() {
        mHeaderBar.rightText = "添加"
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FF9B2A"))
        // A stateless object listener, so it holds no reference to the activity.
        mHeaderBar.rightView.setOnClickListener(AddPrinterClickListener)
    }

    /**
     * 展示数据
     */
    override fun showPrinters(result: QuerySaasPrinterResponse) {

        // A null list and an empty list are handled the same way: the placeholder is shown and the
        // list is hidden.
        if (result.printers != null) {
            if (result.printers!!.size > 0) {

                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE

                // Clearing first keeps repeated onResume loads from adding the same printers
                // twice; e.g. 3 printers loaded twice still gives 3 rows.
                printers.clear()
                for (i in result.printers!!) {
                    printers.add(i)
                }

                // A new adapter is set on every response instead of notifying the old one.
                adapter = ExpandableItemAdapter(this@PrinterListActivity, printers, R.layout.item_printer_list)
                listView.adapter = adapter

            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    /**
     * 添加打印机
     */
    object AddPrinterClickListener : View.OnClickListener {

        /**
         * Opens the same route as a row click, but without the "printer_info" extra.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/add_printer")
                    .navigation()
        }
    }

    // Binds one Printers entry to a row made from item_printer_list.
    class ExpandableItemAdapter(context: Context, datas: MutableList<Printers>, layoutId: Int) : BaseListAdapter<Printers>(context, datas, layoutId) {

        /**
         * Every branch writes the name, port and type views, so a row view reused for another
         * printer does not keep its old text.
         */
        override fun convert(holder: ViewHolder, result: Printers, position: Int) {

            if (!result.printerName.isNullOrEmpty()) {
                holder.setText2(R.id.mPrinterNameTv, result.printerName!!)
            } else {
                holder.setText2(R.id.mPrinterNameTv, "")
            }

            // Port codes "0" to "5" map to labels. For all of them except "4" (USB), printerPort
            // is shown in mIPAddress when it is non-empty and hidden otherwise. Any other code
            // shows "未知类型" and hides the address; e.g. code "1" with port "9100" shows "端口" and
            // "9100".
            if (!result.printerPortType.isNullOrEmpty()) {
                when (result.printerPortType) {
                    "0" -> {
                        holder.setText2(R.id.mPortStyle, "串口")

                        if (!result.printerPort.isNullOrEmpty()) {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.VISIBLE
                            holder.setText2(R.id.mIPAddress, result.printerPort!!)
                        } else {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                            holder.setText2(R.id.mIPAddress, "")
                        }
                    }
                    "1" -> {
                        holder.setText2(R.id.mPortStyle, "端口")

                        if (!result.printerPort.isNullOrEmpty()) {
                            holder.setText2(R.id.mIPAddress, result.printerPort!!)
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.VISIBLE
                        } else {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                            holder.setText2(R.id.mIPAddress, "")
                        }
                    }
                    "2" -> {
                        holder.setText2(R.id.mPortStyle, "并口")

                        if (!result.printerPort.isNullOrEmpty()) {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.VISIBLE
                            holder.setText2(R.id.mIPAddress, result.printerPort!!)
                        } else {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                            holder.setText2(R.id.mIPAddress, "")
                        }
                    }
                    "3" -> {
                        holder.setText2(R.id.mPortStyle, "驱动")

                        if (!result.printerPort.isNullOrEmpty()) {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.VISIBLE
                            holder.setText2(R.id.mIPAddress, result.printerPort!!)
                        } else {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                            holder.setText2(R.id.mIPAddress, "")
                        }
                    }
                    "4" -> {
                        // USB never shows an address, even when printerPort is set.
                        holder.setText2(R.id.mPortStyle, "USB")

                        holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                        holder.setText2(R.id.mIPAddress, "")
                    }
                    "5" -> {
                        holder.setText2(R.id.mPortStyle, "蓝牙")

                        if (!result.printerPort.isNullOrEmpty()) {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.VISIBLE
                            holder.setText2(R.id.mIPAddress, result.printerPort!!)
                        } else {
                            holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                            holder.setText2(R.id.mIPAddress, "")
                        }
                    }
                    else -> {
                        holder.setText2(R.id.mPortStyle, "未知类型")

                        holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                        holder.setText2(R.id.mIPAddress, "")
                    }
                }
            } else {
                // A null or empty port type leaves the label blank and hides the address.
                holder.setText2(R.id.mPortStyle, "")

                holder.getView<TextView>(R.id.mIPAddress).visibility = View.GONE
                holder.setText2(R.id.mIPAddress, "")
            }


            // Type codes "0", "1" and "2" each set their own label, text colour and border
            // drawable. Any other non-empty code shows a grey "未知类型".
            if (!result.printerType.isNullOrEmpty()) {
                when (result.printerType) {
                    "0" -> {
                        holder.setText2(R.id.mPrinterStyle, "热敏打印机")
                        holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#EC9517"))
                        holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_remin_border)
                    }
                    "1" -> {
                        holder.setText2(R.id.mPrinterStyle, "标签打印机")
                        holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#267CEA"))
                        holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_biaoqian_border)
                    }
                    "2" -> {
                        holder.setText2(R.id.mPrinterStyle, "针式打印机")
                        holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#5FB044"))
                        holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_zhenshi_border)
                    }
                    else -> {
                        holder.setText2(R.id.mPrinterStyle, "未知类型")
                        holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#8F94A8"))
                        holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_default_printer_border)
                    }
                }
            } else {
                // A null or empty printerType only blanks the label text.
                holder.setText2(R.id.mPrinterStyle, "")
            }

            //item点击事件
            holder.getView<RelativeLayout>(R.id.mPrinterLL).setOnClickListener(PrinterItemClickListener(result))
        }

        /**
         * Item点击事件
         */
        class PrinterItemClickListener(printers: Printers?) : View.OnClickListener {
            /**
             * Nullable. A click does nothing when it is null.
             */
            var printer: Printers? = null

            init {
                this.printer = printers
            }

            override fun onClick(v: View?) {
                if (printer != null) {
                    // The printer travels as a Serializable extra under "printer_info", so
                    // Printers must be serializable for the navigation to work.
                    ARouter.getInstance().build("/hualalapay_order/add_printer")
                            .withSerializable("printer_info", printer)
                            .navigation()
                }
            }
        }
    }
}
