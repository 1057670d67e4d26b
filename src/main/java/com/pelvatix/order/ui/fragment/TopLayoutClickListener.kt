/*
 * Stateless click listener that opens the shop info route through ARouter on every click, the same
 * route ShopInfoClickListener opens.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object TopLayoutClickListener:View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/shop_info").navigation()
    }
}
