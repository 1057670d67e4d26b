/*
 * Hosts FilteringAccountFragment inside a list screen and passes it the routed filteringAccount as
 * the "filtering_account" argument. When request 1001 returns data, the new filter is stored and
 * handed to the same fragment through applyFilter.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.FilteringAccountFragment
import com.pelvatix.provider.common.data.FilteringAccount

@Route(path = "/hualalapay_order/filtering_account")
class FilteringAccountActivity : BaseListViewActivity(){

    @Autowired(name = "filtering_account")
    @JvmField
    var filteringAccount: FilteringAccount? = null

    private var filteringAccountFragment: FilteringAccountFragment? = null

    /**
     * The fragment reference is kept so onActivityResult can update it later; arguments are set
     * only when a filter was routed in.
     */
    override fun createFragment(): BaseFragment {
        filteringAccountFragment = FilteringAccountFragment()
        if(filteringAccount != null){
            var bundle = Bundle()
            bundle.putSerializable("filtering_account",filteringAccount)
            filteringAccountFragment!!.arguments = bundle
        }
        return filteringAccountFragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any result for 1001 that carries data is applied.
        if (requestCode == 1001 && data != null) {
            // The result must hold a FilteringAccount under this key; if the extra is missing, the
            // non-null cast throws.
            filteringAccount = data.getSerializableExtra("filtering_account") as FilteringAccount
            filteringAccountFragment?.applyFilter(filteringAccount!!)
        }
    }
}
