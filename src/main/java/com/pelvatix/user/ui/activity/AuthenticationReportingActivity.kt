/*
 * Shows the static payment-report screen: onCreate inflates activity_reporting and only then sets
 * the header title, because the HeaderBar is looked up inside that layout.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.user.R
import com.kotlin.base.widgets.HeaderBar

@Route(path = "/hualalapay_user/authenticationReporting")
class AuthenticationReportingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reporting)
        setupHeaderBar()
    }

    private fun setupHeaderBar() {
        val headerBar = findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.setTitleText("支付报备")
    }
}
