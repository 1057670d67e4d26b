package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.PutForwardFragment

/**
 * Withdrawal screen; the UI comes from PutForwardFragment. AccountActivity opens it without
 * extras.
 */
@Route(path = "/hualalapay_order/put_forward")
class PutForwardActivity : BaseListViewActivity() {

    /**
     * Returns a new PutForwardFragment on each call, with no arguments, as the launch carries no
     * extras.
     */
    override fun createFragment(): BaseFragment {
        return PutForwardFragment()
    }
}
