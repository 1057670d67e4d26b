/*
 * Stateless click listener that opens the account manager route through ARouter on every click,
 * whatever view was clicked.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object AccountManagerClickListener:View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/account_manager").navigation()
    }
}
