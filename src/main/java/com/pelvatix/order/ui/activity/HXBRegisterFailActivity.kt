/*
 * Shows the registration-failure screen. injection attaches this activity as the InfoPresenter's
 * SixthStubView, and the single button opens LoginActivity.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.InfoPresenter
import com.pelvatix.order.presenter.view.SixthStubView

@Route(path = "/hualalapay_order/register_fail")
class HXBRegisterFailActivity : BaseMvpActivity<InfoPresenter>(), SixthStubView {
    override fun initView() {
        // The same injection sequence as the other order activities: build the component, inject,
        // then attach the view.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_register_fail)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        // LoginActivity is started with an explicit Intent and this activity is not finished, so
        // it stays on the back stack.
        findViewById<TextView>(R.id.mRestBtn)!!.setOnClickListener {
            startActivity(Intent(this@HXBRegisterFailActivity,LoginActivity::class.java))
        }
    }
}
