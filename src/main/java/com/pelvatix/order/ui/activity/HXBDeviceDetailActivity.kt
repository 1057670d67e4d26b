/*
 * Shows one device's details passed in by route and lets the user edit its name, number and
 * business mode, then saves them through the presenter. initActivityComponent copies deviceInfo
 * into the form. The bottom dialog changes status. The header's right view reads the fields back
 * and calls updateDeviceInfo. The presenter answers through onResult, which closes the screen on
 * success. status is the state shared by the prefill, the dialog and the save.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.UpdateDeviceInfoPresenter
import com.pelvatix.order.presenter.view.BoolResultView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_device_detail.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/device_detail")
class HXBDeviceDetailActivity : BaseMvpActivity<UpdateDeviceInfoPresenter>(), BoolResultView {

    /**
     * Injection runs before setView because mPresenter is used immediately afterwards.
     */
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        mPresenter.setView(this)
    }

    private var mdialog: BottomButtonDialog? = null
    /**
     * Business mode code sent on save: 0, 1 or 2 when picked in the dialog, otherwise the parsed
     * siteBizModel, and 0 when neither sets it.
     */
    private var status = 0
    @Autowired(name = "device_info")
    @JvmField
    var deviceInfo: GetDeviceInfoLstResponse.DeviceInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_device_detail)
        initActivityComponent()
    }

    private fun initActivityComponent() {

        mHeaderBar.rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val deviceName = mDeviceNameTv.text.toString().trim()
                val deviceNo = mDeviceNOTv.text.toString().trim()
                // Only an empty device number blocks the save with a toast; an empty name is still
                // sent.
                if (deviceNo.isEmpty()) {
                    Toast.makeText(this@HXBDeviceDetailActivity, "请输入设备编号", Toast.LENGTH_SHORT).show()
                    return
                }
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                // The update is sent only when the device, its itemID and deviceKey, and the
                // stored shopId are all present; otherwise the click ends with no message.
                if (deviceInfo != null)

                    if (!deviceInfo!!.itemID.isNullOrEmpty() && !deviceInfo!!.deviceKey.isNullOrEmpty()
                            && !shopId.isNullOrEmpty()) {
                        // groupID is stored as an Int and sent as text, so 42 goes out as "42";
                        // status is sent the same way.
                        mPresenter!!.updateDeviceInfo(groupId.toString(),
                                shopId,
                                deviceName,
                                deviceInfo!!.itemID!!,
                                deviceInfo!!.deviceKey!!,
                                deviceNo,
                                status.toString())
                    }
            }
        })

        if (deviceInfo != null) {
            mDeviceNameTv.text = deviceInfo!!.deviceName
            mDeviceNOTv.setText(deviceInfo!!.deviceCode)
            if (!deviceInfo!!.deviceCode.isNullOrEmpty()) {
                mDeviceNOTv.setSelection(deviceInfo!!.deviceCode!!.length)//将光标移至文字末尾
            }

            // Only codes 0, 1 and 2 get a label; any other value leaves the label as the layout
            // had it, though it is still parsed into status below.
            if (deviceInfo!!.siteBizModel == "0") {
                mStatusTv.text = "正餐"
            } else if (deviceInfo!!.siteBizModel == "1") {
                mStatusTv.text = "快餐"
            } else if (deviceInfo!!.siteBizModel == "2") {
                mStatusTv.text = "美食广场"
            }

            if (!deviceInfo!!.siteBizModel.isNullOrEmpty()) {
                status = deviceInfo!!.siteBizModel!!.toInt()
            }

            if (!deviceInfo!!.firstRunTime.isNullOrEmpty()) {
                mRegisterTimeTv.text = formatTime(deviceInfo!!.firstRunTime!!)
            }
            if (!deviceInfo!!.lastRequestTime.isNullOrEmpty()) {
                mLastStartTimeTv.text = formatTime(deviceInfo!!.lastRequestTime!!)
            }
        }

        mStatusRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // An earlier dialog that is still showing is closed before mdialog is replaced, so
                // only one sheet is ever on screen.
                if (mdialog != null) {
                    if (mdialog!!.isShowing) {
                        mdialog!!.dismiss()
                    }
                }
                // Button order matters: the first three listeners set codes 0, 1 and 2, matching
                // the labels used in the prefill, and the fourth only dismisses.
                mdialog = BottomButtonDialog(this@HXBDeviceDetailActivity, "正餐", "快餐", "美食广场", "取消")
                mdialog?.setFirstClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        status = 0
                        mStatusTv.text = "正餐"
                        mdialog?.dismiss()
                    }
                })
                mdialog?.setSecondClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        status = 1
                        mStatusTv.text = "快餐"
                        mdialog?.dismiss()
                    }
                })
                mdialog?.setThirdClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        status = 2
                        mStatusTv.text = "美食广场"
                        mdialog?.dismiss()
                    }
                })
                mdialog?.setFourthClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mdialog?.dismiss()
                    }
                })
                mdialog?.show()
            }
        })
    }

    /**
     * Slices a stamp of at least 14 characters as 4-2-2-2-2-2 into slashed date and colon time
     * parts, so 12345678901234 becomes 1234/56/78 90:12:34 and characters past the 14th are
     * dropped. An input of 13 characters or fewer yields an empty string, and an exception returns
     * the input unchanged.
     */
    fun formatTime(time: String): String {
        try {

            var date = ""
            if (!time.isNullOrEmpty() && time.length > 13) {
                date = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14)
            }
            return date
        } catch (e: Exception) {
            return time
        }

    }

    /**
     * On false nothing happens, so the user stays on the form with no message.
     */
    override fun onResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

}
