/*
 * Click listener that opens the put-forward detail route through ARouter, whichever view was
 * clicked.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

//查看明细
object DetailClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/put_forward_detail").navigation()

    }
}
