/*
 * Hosts a TradingFlowDetailFragment inside BaseListViewActivity and hands it the trading detail
 * that arrives with the route, as a serializable argument under "trading_detail".
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.order.ui.fragment.TradingFlowDetailFragment

@Route(path = "/hualalapay_order/trading_flow_detail")
class TradingFlowDetailActivity : BaseListViewActivity() {

    override fun createFragment(): BaseFragment {
        val fragment = TradingFlowDetailFragment()
        // With no detail on the route, the fragment gets no arguments bundle at all rather than an
        // empty one.
        if (null != tradingDetail) {
            val bundle = Bundle()
            bundle.putSerializable("trading_detail", tradingDetail)
            fragment.arguments = bundle
        }
        return fragment
    }

    @Autowired(name = "trading_detail")
    @JvmField
    var tradingDetail: TradingDetailNew.TradingDetailInfo? = null
}
