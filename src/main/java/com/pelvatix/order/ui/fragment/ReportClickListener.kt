/*
 * Shared click listener that opens the report route through ARouter, ignoring the clicked view.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object ReportClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/report").navigation()

    }
}
