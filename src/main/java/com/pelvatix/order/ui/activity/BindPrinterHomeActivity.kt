/*
 * Shows the shop's first bound cloud printer with its online status, vendor, type, serial and
 * bound bill templates, and links to binding, template selection and unbinding. Each onResume
 * starts a chain of presenter callbacks: the shop printer list picks a printer, its templates are
 * fetched, then its status is queried, and only that last callback puts the printer into the list
 * adapter. Shop and group ids are re-read from PrefsStore at each step. The adapter reads the
 * activity's shared fields (selectedPrinter, printerId, printerStatus, templateIds,
 * templateNames), so rows show whatever the latest callbacks stored.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.order.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrinterPresenter4
import com.pelvatix.order.presenter.view.PrinterView2
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_bind_printer_home.*

@Route(path = "/hualalapay_order/bind_printer_home")
class BindPrinterHomeActivity : BaseMvpActivity<PrinterPresenter4>(), PrinterView2,XListView.XListViewListener {
    override fun onFooterReady(view: XListViewFooter) {
    }
    // Set to the first entry of the last non-empty printer list; the unbind button deletes this
    // printer.
    var selectedPrinter:ShopPrinterListResponse.CloudPrinterDto? = null
    var printerId:String?=null
    // Latest status reply, read by the adapter when it picks the status icon.
    var printerStatus: QueryPrinterStatusResponse? = null
    // Template ids of the selected printer, rebuilt on each template reply and passed on when a
    // row is tapped.
    val templateIds = ArrayList<String>()
    // Template names, each followed by "/", so two templates named A and B give "A/B/".
    var templateNames = ""
    private var adapter: PrinterAdapter? = null
    // Builds the Dagger component to inject the presenter, then attaches this activity as the
    // presenter's view; presenter calls need both steps first.
    override fun initView() {
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_printer_home)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up binds, unbinds or template changes made on the
        // screens opened from here.
        loadPrinters()
    }

    // Starts the callback chain; with no stored shopId nothing is requested and the screen keeps
    // its current state.
    private fun loadPrinters() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            presenter.getShopPrinterList(groupId.toString(),shopId)
        }
    }

    private fun initViews() {
        adapter = PrinterAdapter(this)
        mListView.adapter = adapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(false)
        mBindBtn.setOnClickListener(BindPrinterClickListener)
    }

    // A null or empty list shows the unbound layout; otherwise the bound layout is shown and only
    // index 0 is used, so any further printers are ignored.
    override fun showShopPrinterList(result: ShopPrinterListResponse) {
        when {
            result.printerList != null -> {
                when {
                    result.printerList!!.size != 0 -> {
                        mBindLL.visibility = View.VISIBLE
                        mUnBindLL.visibility = View.GONE
                        selectedPrinter =  result.printerList!![0]
                        val groupId = PrefsStore.getInt("groupID")
                        val shopId = PrefsStore.getString("shopId")
                        printerId = selectedPrinter!!.printerID
                        // Without a printer id the chain stops here, so the adapter is never
                        // filled for this printer.
                        if (!printerId.isNullOrEmpty()) {
                            presenter.getPrinterTemplate(groupId.toString(),shopId,printerId!!)
                        }
                    }
                    else -> {
                        mBindLL.visibility = View.GONE
                        mUnBindLL.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                mBindLL.visibility = View.GONE
                mUnBindLL.visibility = View.VISIBLE
            }
        }
    }

    // A true flag triggers a full reload of the printer list, not a spinner.
    override fun setPrinterLoading(showLoading: Boolean) {
        if (showLoading) {
            loadPrinters()
        }
    }

    // Rebuilds the template ids and names from scratch, skipping null names or ids, then asks for
    // the status of the single selected printer.
    override fun showPrinterTemplate(result: GetPrinterTemplateResponse) {
        templateIds.clear()
        templateNames = ""
        result.template?.forEach {
            // For templates A and B this builds "A/B/"; the row later drops the last slash.
            it.templateName?.let { templateNames = templateNames + it  + "/" }
            it?.let { it.templateID?.let { templateIds.add(it) } }   }
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!printerId.isNullOrEmpty()){
            val list = ArrayList<String>()
            list.add(printerId!!)
            presenter.queryPrinterStatus(groupId.toString(),shopId,list)
        }

    }

    // Clears the shown row and restarts the chain; the row comes back only when a new status reply
    // arrives.
    override fun onRefresh() {
        adapter?.data?.clear()
        loadPrinters()
        mListView.stopRefresh()
    }

    override fun showPrinterStatus(result: QueryPrinterStatusResponse) {
        // The list is cleared even when no printer is selected, leaving it empty in that case.
        adapter?.data?.clear()
        printerStatus = result
        if (selectedPrinter != null) {
            val list = ArrayList<ShopPrinterListResponse.CloudPrinterDto>()
            list.add(selectedPrinter!!)
            adapter?.data= list
            adapter?.notifyDataSetChanged()
        }
    }

    // Renders rows of cloud printers; in practice it holds at most the one selected printer set by
    // showPrinterStatus.
    inner class PrinterAdapter(context: Context) : PagerListAdapter<ShopPrinterListResponse.CloudPrinterDto>(context) {
        override fun getLayoutId(position: Int): Int = R.layout.item_bind_printer_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: ViewHolder? = null
            // Reuses the ViewHolder stored in the view's tag, creating and storing one only for a
            // fresh view.
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }

            if (getDataItem(position) != null) {
                val item = getDataItem(position) as ShopPrinterListResponse.CloudPrinterDto
                // Inside this block name, platform, printerType and sn are the item's own
                // properties.
                item?.run {
                    printerStatus?.run {
                        // Only the first status entry is checked, matching the one-printer request
                        // made in showPrinterTemplate.
                        if (printerStatus != null && printerStatus!!.size > 0) {
                            // a status value containing "0" means the printer is online
                            printerStatus!![0].statusValue.let {
                                if (!it.isNullOrEmpty() && it.contains("0")) {
                                    viewHolder.statusIcon.setImageResource(R.drawable.hxb_on_status)
                                } else {
                                    viewHolder.statusIcon.setImageResource(R.drawable.hxb_offline_status)
                                }
                            }
                        }

                    }
                    name?.let { if(!it.isNullOrEmpty()) viewHolder.nameView.setText(it) else viewHolder.nameView.setText("") }
                    // Platform codes "1" to "3" map to fixed vendor labels; any other non-null
                    // code shows the unknown-vendor label.
                    platform?.let {
                        when(it) {
                            "1" -> viewHolder.platformView.setText("飞鹅")
                            "2" -> viewHolder.platformView.setText("芯烨")
                            "3" -> viewHolder.platformView.setText("355")
                            else -> viewHolder.platformView.setText("未知厂商")
                         }
                    }
                    // Code "1" shows the thermal-printer label, "2" the label-printer label,
                    // anything else the unknown-type label.
                    printerType?.let { when(it) {
                        "1" -> viewHolder.typeView.setText("热敏打印机")
                        "2" -> viewHolder.typeView.setText("标签打印机")
                        else -> viewHolder.typeView.setText("未知类型")
                    }
                    }
                    sn?.let { if (!it.isNullOrEmpty()) viewHolder.snView.setText(it) else viewHolder.snView.setText("") }

                    if (templateNames.isNotEmpty()) {
                        // drop the trailing "/" separator
                        val str = templateNames.substring(0,templateNames.length -1)
                        viewHolder.bindView.setText(str)
                    } else {viewHolder.bindView.setText("请选择")}
                    // Tapping the row opens the template list screen with the current template ids
                    // and printer id, so it can show the existing binding.
                    viewHolder.rootView.setOnClickListener {
                        ARouter.getInstance().build("/hualalapay_order/print_bill_list")
                            .withStringArrayList("printer_info",templateIds)
                            .withString("printer_id",printerId)
                            .navigation()
                    }
                    // Deletes the selected printer, using its own printer id rather than the
                    // activity field, and only when a shopId is stored.
                    viewHolder.unbindView.setOnClickListener {
                        if (selectedPrinter!= null ){
                            val printerId = selectedPrinter!!.printerID
                            val groupID = PrefsStore.getInt("groupID")
                            val shopID = PrefsStore.getString("shopId")
                            if (!shopID.isNullOrEmpty()) {
                                if (!printerId.isNullOrEmpty()) {
                                    presenter.deletePrinter(groupID.toString(),shopID,printerId)
                                }
                            }
                        }
                    }
                }
            }
            return convertView
        }

        /**
         * Looks up each row widget once so recycled views skip repeated findViewById calls.
         */
        private inner class ViewHolder(convertView: View) {
            val statusIcon = convertView.findViewById<View>(R.id.mStatusIV) as ImageView
            val nameView = convertView.findViewById<View>(R.id.mPrinterName) as TextView
            val platformView = convertView.findViewById<View>(R.id.mPlatform) as TextView
            val typeView = convertView.findViewById<View>(R.id.mPrintTypeName) as TextView
            val snView = convertView.findViewById<View>(R.id.mPrintSN) as TextView
            val bindView = convertView.findViewById<View>(R.id.mPrinterTv) as TextView
            val unbindView = convertView.findViewById<View>(R.id.mUnBind) as TextView
            val rootView = convertView.findViewById<View>(R.id.mPrinterRL) as RelativeLayout
        }

    }

    // Stateless click handler for the bind button that opens the printer binding screen.
    private object BindPrinterClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/bind_printer").navigation()
        }
    }

}
