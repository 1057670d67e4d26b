/*
 * Shared click listener that opens the total business route through ARouter, whatever view was
 * clicked.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object TotalBusinessClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/total_business").navigation()

    }
}
