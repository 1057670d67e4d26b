/*
 * Registers a printer for the current shop and then opens the bill list for it. The user enters
 * the SN, identification code and name, picks a printer type with two checkboxes and a
 * manufacturer from a bottom dialog. Save checks the fields, reads the group and shop ids from
 * PrefsStore and passes everything to PrinterPresenter2.addPrinter. The presenter answers through
 * showPrinterList, which moves on only when the returned list has at least one printer.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrinterPresenter2
import com.pelvatix.order.presenter.view.PrinterListView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_bind_printer.*

@Route(path = "/hualalapay_order/bind_printer")
class BindPrinterActivity : BaseMvpActivity<PrinterPresenter2>(), PrinterListView {
    var printerType: String = "1"//mRMCb 选中为 1，mBQCb 选中为 2
    var manufacturer: String = "1"//飞鹅 1，芯烨 2，355 3
    private var manufacturerDialog: BottomButtonDialog? = null

    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // mPresenter is only filled in by the inject call above, so the view can be attached only
        // after injection.
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_printer)
        initViews()
    }

    private fun initViews() {
        mHeaderBar.setTitleText("绑定打印机")
        // The two checkboxes behave like a radio pair. Unchecking one does nothing, so printerType
        // keeps the last checked value even when both boxes end up clear.
        mRMCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBQCb.isChecked = false
                printerType = "1"
            }
        }
        mBQCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mRMCb.isChecked = false
                printerType = "2"
            }
        }
        mManufacturesRL.setOnClickListener {
            // Any dialog still showing is dismissed before a new one replaces the reference, so at
            // most one dialog stays on screen.
            if (manufacturerDialog != null && manufacturerDialog!!.isShowing) {
                manufacturerDialog!!.dismiss()
            }
            // The four buttons map in order to manufacturer "1", "2", "3" and cancel. Cancel
            // leaves the earlier choice and label unchanged.
            manufacturerDialog = BottomButtonDialog(this, "飞鹅", "芯烨", "355", getString(R.string.dailog_btn_cancel))

            manufacturerDialog?.setFirstClickListener(View.OnClickListener {
                manufacturer = "1"
                mManufacturesName.text = "飞鹅"
                manufacturerDialog?.dismiss()
            })
            manufacturerDialog?.setSecondClickListener(View.OnClickListener {
                manufacturer = "2"
                mManufacturesName.text = "芯烨"
                manufacturerDialog?.dismiss()
            })
            manufacturerDialog?.setThirdClickListener(View.OnClickListener {
                manufacturer = "3"
                mManufacturesName.text = "355"
                manufacturerDialog?.dismiss()
            })
            manufacturerDialog?.setFourthClickListener(View.OnClickListener { manufacturerDialog?.dismiss() })

            manufacturerDialog?.show()
        }
        mSaveBn.setOnClickListener {
            // The input is trimmed first, so text made only of spaces fails the empty check. Each
            // failed check shows a toast and stops the save.
            val sn = mDeviceSNET.text.toString().trim()
            if (sn.isEmpty()) {
                Toast.makeText(this, "设备SN编码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val identify = mDeviceIdentifyET.text.toString().trim()
            if (identify.isEmpty()) {
                Toast.makeText(this, "设备识别码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val deviceName = mDeviceNameET.text.toString().trim()
            if (deviceName.isEmpty()) {
                Toast.makeText(this, "设备名称不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The group id is stored as an int and sent as a string. For example, 12 is sent as
            // "12".
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")

            mPresenter.addPrinter(groupId.toString(), shopId, null, sn, identify,
                    deviceName, null, printerType, manufacturer)

        }
    }

    // Only the first printer's ID is passed to the bill list. A null or empty list keeps this
    // screen open with no message.
    override fun showPrinterList(result: ShopPrinterListResponse) {
        //返回的打印机列表不为空时跳转到打印单据列表
        if (result.printerList != null && result.printerList!!.size > 0) {
            val printerID = result.printerList?.get(0)?.printerID
            ARouter.getInstance()
                    .build("/hualalapay_order/print_bill_list")
                    .withString("printer_id", printerID).navigation()
            finish()
        }

    }
}
