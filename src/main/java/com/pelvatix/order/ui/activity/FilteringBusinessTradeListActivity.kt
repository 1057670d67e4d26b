/*
 * Hosts FilteringBusinessTradingListFragment in a list screen and passes it the routed
 * FilteringBusinessDataList under "filtering_business_trading_list". When request 1016 returns
 * data, the updated list replaces the stored one and is passed to the same fragment through
 * applyFilter.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.order.ui.fragment.FilteringBusinessTradingListFragment

@Route(path = "/hualalapay_order/filtering_business_trading_list")
class FilteringBusinessTradeListActivity :  BaseListViewActivity(){

    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var filteringBusinessList : FilteringBusinessDataList? = null

    private var tradingListFragment : FilteringBusinessTradingListFragment?=null

    /**
     * The fragment is kept in a field so onActivityResult can reach it; arguments are set only
     * when a list was routed in.
     */
    override fun createFragment(): BaseFragment {
        tradingListFragment = FilteringBusinessTradingListFragment()
        if (filteringBusinessList != null){
            var bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list",filteringBusinessList)
            tradingListFragment!!.arguments = bundle
        }
        return tradingListFragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored, so any 1016 result with data is applied; a missing extra makes
        // the non-null cast below throw.
        if (requestCode == 1016 && data != null) {
            filteringBusinessList = data.getSerializableExtra("filtering_business_trading_list") as FilteringBusinessDataList
            tradingListFragment?.applyFilter(filteringBusinessList!!)
        }
    }
}
