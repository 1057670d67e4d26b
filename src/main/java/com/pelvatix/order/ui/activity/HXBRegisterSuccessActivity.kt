/*
 * Shows the registration-success screen. It fills the shop ID and account fields from a
 * RegisterQueryResponse delivered under the "register_info" key. Both the main button and the
 * header's left view open LoginActivity. The presenter is injected and attached in initView, but
 * nothing else in the class uses it.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SettlePresenter2
import com.pelvatix.order.presenter.view.SeventhStubView
import com.kotlin.base.widgets.HeaderBar

@Route(path = "/hualalapay_order/register_success")
class HXBRegisterSuccessActivity : BaseMvpActivity<SettlePresenter2>(), SeventhStubView {
    @JvmField
    @Autowired(name = "register_info")
    var registerInfo: RegisterQueryResponse? = null

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_register_success)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        // Each value is written only when it is non-null, so a response with a mobile but no
        // shopID still fills the account field.
        registerInfo?.shopRegister?.let {
            it.shopID?.let {
                findViewById<TextView>(R.id.mShopCode)!!.text = it
            }
            it.mobile?.let {
                findViewById<TextView>(R.id.mAccount)!!.text = it
            }
        }

        findViewById<TextView>(R.id.mKaiZhangBtn)!!.setOnClickListener {
            startActivity(Intent(this@HXBRegisterSuccessActivity,LoginActivity::class.java))
        }
        // The header's back control opens LoginActivity instead of finishing this activity, and
        // this screen also stays on the back stack.
        findViewById<HeaderBar>(R.id.mHeaderBar)!!.leftView.setOnClickListener {
            startActivity(Intent(this@HXBRegisterSuccessActivity,LoginActivity::class.java))
        }
    }
}
