/*
 * Dialog-styled activity announcing a logoff, whose OK button clears the app's activities, stops
 * the MQTT service and routes to the login screen. Touching outside does not close it, so OK is
 * the only exit offered. A settle presenter is injected, but its result callback does nothing.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SettleInfoPresenter
import com.pelvatix.order.presenter.view.SettleView
import com.pelvatix.provider.common.data.NewSettle
import com.kotlin.base.manager.AppManager

@Route(path = "/hualalapay_order/logout_dialog")

class LogoutDialogActivity : BaseDialogMvpActivity<SettleInfoPresenter>(), SettleView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        setFinishOnTouchOutside(false)
        findViewById<View>(R.id.ok).setOnClickListener {
            // Order matters: all tracked activities are finished first, then the service is
            // stopped (a failure is only printed), and only then is login opened, so it is not
            // cleared along with the rest.
            AppManager.instance.finishAllActivities()
            try {
                stopService(Intent(this, MQTTService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ARouter.getInstance().build("/hualalapay_order/login").navigation()
        }
        findViewById<TextView>(R.id.content).text = getString(R.string.tv_logoff_notification_content)
    }

    override fun showSettle(result: NewSettle) {

    }

    override fun initInjector() {
        // Builds the Dagger component on the base activityComponent and injects this activity;
        // mPresenter can only be bound to this view after injection.
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build().inject(this)

        mPresenter.setView(this)
    }
}
