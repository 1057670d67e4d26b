/*
 * Hosts FilteringBillListFragment in a list screen and passes it the routed FilteringBillDataList.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.pelvatix.order.ui.fragment.FilteringBillListFragment

@Route(path = "/hualalapay_order/filtering_bill_trading_list")
class FilteringBillListActivity : BaseListViewActivity(){

    /**
     * The route key and the fragment argument key are both "filtering_business_trading_list", the
     * same names the business trade list screen uses.
     */
    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var filteringBillList : FilteringBillDataList? = null

    private var tradingListFragment : FilteringBillListFragment?=null

    /**
     * With no routed list, the fragment is created without arguments.
     */
    override fun createFragment(): BaseFragment {
        tradingListFragment = FilteringBillListFragment()
        if (filteringBillList != null){
            var bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list",filteringBillList)
            tradingListFragment!!.arguments = bundle
        }
        return tradingListFragment!!
    }
}
