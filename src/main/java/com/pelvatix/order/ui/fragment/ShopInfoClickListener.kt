package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton, so one instance is shared by every view it is set on.
 */
internal object ShopInfoClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/shop_info").navigation()
    }
}
