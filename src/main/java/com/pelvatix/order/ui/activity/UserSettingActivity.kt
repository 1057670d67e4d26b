/*
 * Routes /hualalapay_order/user_setting to a BaseListViewActivity whose createFragment supplies a
 * new UserSettingFragment as its content.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.UserSettingFragment

@Route(path = "/hualalapay_order/user_setting")
class UserSettingActivity: BaseListViewActivity() {

    override fun createFragment(): BaseFragment {
        return UserSettingFragment()
    }

}
