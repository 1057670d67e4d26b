/*
 * Lets the user rebind a cash desk's dine-in and takeaway printers. onCreate copies the desk's
 * current printer keys into spotPrinterKey and takeawayPrinterKey, then asks the presenter for the
 * shop's printers with TYPE_NAMES. Each reply lands in showPrinters, which caches the list in
 * printers and redraws both rows as names. Tapping a row asks again with that row's type, and that
 * reply opens a choice dialog that changes one key. save sends both keys for the desk, and
 * onResult closes the screen once the presenter reports success.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrinterBindPresenter
import com.pelvatix.order.presenter.view.PrinterView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_printer_set_detail.*

/**
 * 打印设置详情: PrinterSetActivity opens it with the cash desk ("printer_info"). It shows the
 * printers the desk's dine-in and takeaway bills go to; a row lists the shop's printers to choose
 * from, and saving binds the two choices to the desk.
 */
@Route(path = "/hualalapay_order/printer_set_detail")
class PrinterSetDetailActivity : BaseMvpActivity<PrinterBindPresenter>(), PrinterView {

    // @JvmField exposes a plain field for the ARouter injector to assign; it stays null without
    // the extra, and save then sends nothing.
    @JvmField
    @Autowired(name = "printer_info")
    var printerInfo: QueryCashDeskPrinterResponse.CashDeskPrinterModel? = null

    // Latest printer list from showPrinters; printerName resolves keys against it.
    private var printers: List<QuerySaasPrinterResponse.Printers> = emptyList()
    // An empty string means no printer is bound to that row.
    private var spotPrinterKey = ""
    private var takeawayPrinterKey = ""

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
        setContentView(R.layout.activity_printer_set_detail)
        spotPrinterKey = printerInfo?.spotPrinterkey ?: ""
        takeawayPrinterKey = printerInfo?.takeawayPrinterkey ?: ""
        mDeviceNameTv.text = printerInfo?.deviceName ?: ""

        mSpotPrinterLL.setOnClickListener { queryPrinters(TYPE_SPOT) }
        mTakeawayPrinterLL.setOnClickListener { queryPrinters(TYPE_TAKEAWAY) }
        mHeaderBar.rightView.setOnClickListener { save() }
        // TYPE_NAMES only turns the two keys into printer names; no dialog opens for it.
        queryPrinters(TYPE_NAMES)
    }

    /** type says what the list is for when it arrives: only the names shown, or a choice for one of the two rows. */
    private fun queryPrinters(type: Int) {
        val shopId = PrefsStore.getString("shopId")
        // With no stored shop id no request is made, so row taps do nothing.
        if (shopId.isEmpty()) return
        mPresenter.querySaasPrinterBinding(PrefsStore.getInt("groupID").toString(), shopId, null, null, type)
    }

    override fun showPrinters(response: QuerySaasPrinterResponse, type: Int) {
        printers = response.printers ?: emptyList()
        showPrinterNames()
        if (type == TYPE_NAMES) return
        if (printers.isEmpty()) {
            showToast("暂无打印机")
            return
        }
        // A last item "不使用" follows the printers: with 3 printers, which 0–2 picks that printer's
        // key and which 3 yields "", clearing that row.
        val names = printers.map { it.printerName ?: "" } + "不使用"
        AlertDialog.Builder(this)
                .setTitle(if (type == TYPE_SPOT) "堂食打印机" else "外卖打印机")
                .setItems(names.toTypedArray()) { _, which ->
                    val key = if (which < printers.size) printers[which].printerKey ?: "" else ""
                    if (type == TYPE_SPOT) spotPrinterKey = key else takeawayPrinterKey = key
                    showPrinterNames()
                }
                .show()
    }

    private fun showPrinterNames() {
        mSpotPrinterTv.text = printerName(spotPrinterKey)
        mTakeawayPrinterTv.text = printerName(takeawayPrinterKey)
    }

    private fun printerName(key: String): String {
        if (key.isEmpty()) return ""
        // A key with no match in the latest list is shown as the raw key itself.
        return printers.firstOrNull { it.printerKey == key }?.printerName ?: key
    }

    private fun save() {
        val desk = printerInfo ?: return
        // A missing itemID or deviceKey is sent as an empty string; the keys go as chosen, "" for
        // an unused row.
        mPresenter.updateCashDeskPrinter(desk.itemID ?: "", desk.deviceKey ?: "", spotPrinterKey, takeawayPrinterKey)
    }

    override fun onResult(result: Boolean) {
        // On false the screen stays open with the choices kept.
        if (result) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        /**
         * Sent with each query; showPrinters branches on the type it receives to decide whether to
         * open a dialog and which key it changes.
         */
        private const val TYPE_NAMES = 0
        private const val TYPE_SPOT = 1
        private const val TYPE_TAKEAWAY = 2
    }
}
