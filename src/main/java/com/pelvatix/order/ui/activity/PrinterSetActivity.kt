/*
 * Lists the cash-desk printer devices that can be configured, reloading them whenever the screen
 * resumes. initView injects CashDeskPrinterPresenter and attaches the activity as its view.
 * onResume triggers queryCashDeskPrinter, and the response comes back through
 * showCashDeskPrinters, which swaps between the empty placeholder and a freshly built
 * PrinterSetAdapter. Each row shows the device name and, when tapped, opens the print-setting
 * detail route with the device model attached under "printer_info".
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse.CashDeskPrinterModel
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CashDeskPrinterPresenter
import com.pelvatix.order.presenter.view.CashDeskPrinterView

import kotlinx.android.synthetic.main.activity_printer_set.*

/**
 * 打印设置列表界面
 */
@Route(path = "/hualalapay_order/printer_set_list")
class PrinterSetActivity : BaseMvpActivity<CashDeskPrinterPresenter>(), CashDeskPrinterView {

    // Replaced by a new adapter on each non-empty response.
    private var adapter: BaseAdapter? = null
    // Backing list shared with the adapter, cleared and refilled on each response.
    private val deviceList = ArrayList<CashDeskPrinterModel>()

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_set)
        initHeaderBar()
    }

    // Querying in onResume refreshes the list after returning from the detail screen.
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    /**
     * 加载数据
     */
    private fun initActivityComponent(){

        // The query takes no group or shop arguments, unlike the printer list.
        presenter.queryCashDeskPrinter()
    }


    override fun showCashDeskPrinters(result: QueryCashDeskPrinterResponse) {

        // A null list and an empty list both show the placeholder and hide the list.
        if (result.deviceInfoList != null) {
            if (result.deviceInfoList!!.size > 0) {

                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE

                // Clearing first keeps repeated loads from duplicating devices.
                deviceList.clear()
                for (i in result.deviceInfoList!!) {
                    deviceList.add(i)
                }

                adapter = PrinterSetAdapter(this@PrinterSetActivity, deviceList, R.layout.item_printer_set_list)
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

    // Empty, so the header bar keeps whatever the layout defines.
    private fun initHeaderBar() {
    }


    class PrinterSetAdapter(context: Context, datas: MutableList<CashDeskPrinterModel>, layoutId: Int) : BaseListAdapter<CashDeskPrinterModel>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: CashDeskPrinterModel, position: Int) {

            // An empty or null name is written as "" so a reused row does not keep a previous
            // device's name.
            if (!result.deviceName.isNullOrEmpty()) {
                holder.setText2(R.id.mDeviceNameTv, result.deviceName!!)
            } else {
                holder.setText2(R.id.mDeviceNameTv, "")
            }

            //item点击事件
            holder.getView<RelativeLayout>(R.id.mPrinterLL).setOnClickListener(PrinterSetItemClickListener(result))
        }


        /**
         * item点击事件
         */
        class PrinterSetItemClickListener(model: CashDeskPrinterModel?) : View.OnClickListener {
            /**
             * Nullable. A click does nothing when it is null.
             */
            var model: CashDeskPrinterModel? = null

            init {
                this.model = model
            }

            override fun onClick(v: View?) {
                if (model != null) {
                    // The model is passed as a Serializable extra under "printer_info", the same
                    // key the printer list uses for its printers.
                    ARouter.getInstance().build("/hualalapay_order/printer_set_detail")
                            .withSerializable("printer_info", model)
                            .navigation()
                }
            }
        }
    }

}
