/*
 * Shows the employee account and password for a cloud shop after activation. initView injects the
 * presenter through Dagger and binds it to this view. onCreate sets the layout and calls
 * initViews. initViews makes the status bar translucent and fills the account and password from
 * shopYdInfo, or shows the no-data panel. It also wires both next buttons to open the home route.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.data.protocol.response.ActivateResponse
import com.pelvatix.order.presenter.OrderStatusPresenter2
import com.pelvatix.order.presenter.view.ReportView2
import kotlinx.android.synthetic.main.activity_hxb_active_success.*

import kotlin.jvm.JvmField

/**
 * 云店激活成功
 */
@Route(path = "/hualalapay_order/yd_active_success")
class YDActiveSuccessActivity : BaseMvpActivity<OrderStatusPresenter2>(),ReportView2 {
    override fun initView() {
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        // The presenter is only available after the inject call above, so setView must come after
        // it.
        presenter.setView(this)
    }

    @JvmField
    @Autowired(name = "shop_yd_info")
    var shopYdInfo: ActivateResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews reads synthetic views, so the layout has to be set first.
        setContentView(R.layout.activity_hxb_active_success)
        initViews()
    }


    private fun initViews() {

        initActivityComponent()

        mLeftIv.setOnClickListener { finish() }
        // The data panel is shown only when shopEmpNo is non-empty; otherwise the no-data panel
        // stays visible.
        shopYdInfo?.let { ydInfo ->
            if (!ydInfo.shopEmpNo.isNullOrEmpty()) {
                mAccount.text = ydInfo.shopEmpNo
                mNoDataRL.visibility = View.GONE
                mHasDataRL.visibility = View.VISIBLE
            } else {
                mNoDataRL.visibility = View.VISIBLE
                mHasDataRL.visibility = View.GONE
            }

            // The password is filled under the same shopEmpNo condition, so the panels end in the
            // same state as after the first check.
            if (!ydInfo.shopEmpNo.isNullOrEmpty()) {
                mPassword.text = ydInfo.shopEmpPWD
                mNoDataRL.visibility = View.GONE
                mHasDataRL.visibility = View.VISIBLE
            } else {
                mNoDataRL.visibility = View.VISIBLE
                mHasDataRL.visibility = View.GONE
            }
        } ?: let {
            mNoDataRL.visibility = View.VISIBLE
            mHasDataRL.visibility = View.GONE
        }


        // Both listeners are stateless singletons that open the home route; they hold no reference
        // to this activity and do not finish it.
        mNextBtn.setOnClickListener(NextClickListener)

        mNewNextBtn.setOnClickListener(NewNextClickListener)


    }


    private object NextClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter.getInstance().build("/hualalapay_order/home")
                .navigation()
        }
    }

    private object NewNextClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter.getInstance().build("/hualalapay_order/home")
                .navigation()
        }
    }






    /**
     * Any exception from the status bar calls is printed and swallowed, so the screen still opens
     * with the default bar.
     */
    fun initActivityComponent() {
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window = window
                window.addFlags(0x80000000.toInt())
                window.clearFlags(0x04000000)
                window.statusBarColor = Color.TRANSPARENT
                val decorView = window.decorView
                // Stable fullscreen layout lets the content draw behind the now transparent status
                // bar.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = option
                //设置状态栏深色字体
                StatusBarUtils.setLightStatusBar(this, true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
