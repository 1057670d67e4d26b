/*
 * Stateless click listener that opens the device manager list route through ARouter on every
 * click, whatever view was clicked.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object DeviceManagerClickListener:View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/device_manager_list").navigation()
    }
}
