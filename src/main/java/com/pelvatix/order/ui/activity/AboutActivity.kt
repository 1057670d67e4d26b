/*
 * Opens the about screen at its router path by handing the list-view activity base an
 * AboutFragment to show as its content.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.AboutFragment

@Route(path = "/hualalapay_order/about")
class AboutActivity : BaseListViewActivity() {
    override fun createFragment(): BaseFragment {
        return AboutFragment()
    }
}
