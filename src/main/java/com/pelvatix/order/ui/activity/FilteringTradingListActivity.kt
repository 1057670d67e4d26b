/*
 * Shows a filtered trading list behind a router path: the router fills filteringTradingList from
 * the launch extras, and createFragment passes it to the list fragment as a serializable argument
 * under the same key.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.FilteringTradingListFragment
import com.pelvatix.provider.common.data.FilteringTradingList
import java.io.Serializable

@Route(path = "/hualalapay_order/filtering_trading_list")
class FilteringTradingListActivity : BaseListViewActivity() {
    /**
     * Kept as a plain field so the injector can assign it directly; if it is null, the fragment
     * gets no arguments at all.
     */
    @JvmField
    @Autowired(name = "filtering_account_trading_list")
    var filteringTradingList: FilteringTradingList? = null

    private lateinit var mFilteringTradingListFragment: FilteringTradingListFragment

    override fun createFragment(): BaseFragment {
        mFilteringTradingListFragment = FilteringTradingListFragment()
        filteringTradingList?.let {
            val args = Bundle()
            args.putSerializable("filtering_account_trading_list",it as Serializable)
            mFilteringTradingListFragment.arguments = args
        }
        return mFilteringTradingListFragment
    }

}
