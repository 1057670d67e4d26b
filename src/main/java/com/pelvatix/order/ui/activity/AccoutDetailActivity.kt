/*
 * Opens an account detail screen whose content is an AccoutDetailFragment and relays the routed
 * values to it. The router fills the six @Autowired fields from the intent, and createFragment
 * copies each one that holds a value into the fragment's arguments under the same key it was read
 * from. Absent or empty values are left out of the bundle rather than stored as null or empty.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.ui.fragment.AccoutDetailFragment

@Route(path = "/hualalapay_order/accout_detail")
class AccoutDetailActivity : BaseListViewActivity() {


    @JvmField
    @Autowired(name = "pay_order_info")
    var payOrderInfo: NewTradeListRes.PayOrderInfoList?=null

    @JvmField
    @Autowired(name = "PayTerminal")
    var payTerminal: NewPayTerminal.PayInfo?=null

    /**
     * Starts empty and becomes null when the extra is absent; in both cases it is kept out of the
     * fragment arguments.
     */
    @JvmField
    @Autowired(name = "refundInfo")
    var refundInfo: String?= ""

    @JvmField
    @Autowired(name = "flag")
    var flag: String?=""

    @JvmField
    @Autowired(name = "originalOrder")
    var originalOrder: String?=""

    @JvmField
    @Autowired(name = "account_detail_flag")
    var accountDetailFlag: String?=""

    override fun createFragment(): BaseFragment {
        val fragment = AccoutDetailFragment()
        val bundle = Bundle()
        // Serializable extras are forwarded whenever they are non-null, while the string extras
        // must also be non-empty.
        payTerminal?.let { bundle.putSerializable("PayTerminal", payTerminal) }
        if (!refundInfo.isNullOrEmpty()) {
            bundle.putString("refundInfo", refundInfo)
        }
        payOrderInfo?.let { bundle.putSerializable("pay_order_info", payOrderInfo) }
        if (!flag.isNullOrEmpty()){
            bundle.putString("flag", flag)
        }
        if (!originalOrder.isNullOrEmpty()){
            bundle.putString("originalOrder", originalOrder)
        }
        if (!accountDetailFlag.isNullOrEmpty()){
            bundle.putString("account_detail_flag", accountDetailFlag)
        }
        fragment.arguments = bundle
        return fragment
    }
}
