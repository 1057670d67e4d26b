/*
 * Click listener that opens the transfer history list route through ARouter, passing record_type
 * "1" and an empty record_type_id as string extras.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

//转账历史
object TransferHistoryClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/transfer_history_list")
                .withString("record_type","1")
                .withString("record_type_id","")
                .navigation()

    }
}
