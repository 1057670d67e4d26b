/*
 * Opens AuthenticationReportFragment inside the shared list-view screen. It forwards two integers,
 * injected by ARouter from the route extras, to the fragment as arguments under the same keys.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.user.ui.fragment.AuthenticationReportFragment

@Route(path = "/hualalapay_user/authenticationReport")
class AuthenticationReportActivity : BaseListViewActivity() {
    /**
     * Filled from the route extra "authenticationReport" and starts at 0 before injection.
     */
    @Autowired(name = "authenticationReport")
    @JvmField
    var reportType: Int? = 0

    @Autowired(name = "authenticationReportStatus")
    @JvmField
    var reportStatus: Int? = 0

    override fun createFragment(): BaseFragment {
        val fragment = AuthenticationReportFragment()
        // Arguments are attached only when reportType is non-null. reportStatus is also unwrapped
        // with !!, so it must be non-null whenever reportType is.
        if (reportType != null) {
            val mBundle = Bundle()
            mBundle.putInt("authenticationReport", reportType!!)
            mBundle.putInt("authenticationReportStatus", reportStatus!!)
            fragment.arguments = mBundle
        }
        return fragment
    }


}
