package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.PutForwardDetailFragment

/**
 * Withdrawal notice detail; the UI comes from PutForwardDetailFragment. DetailClickListener opens
 * it without extras.
 */
@Route(path = "/hualalapay_order/put_forward_detail")
class PutForwardDetailActivity : BaseListViewActivity() {

    /**
     * A new PutForwardDetailFragment with no arguments; nothing from the launching intent is
     * passed into it here.
     */
    override fun createFragment(): BaseFragment {
        return PutForwardDetailFragment()
    }
}
