/*
 * Shows the reporting status of the ALi and WeiXin channels and sends a tap on either channel to a
 * follow-up route. Four Autowired extras carry each channel's status code and failure reason.
 * onCreate inflates the layout, then sets both labels and click listeners from those values.
 * Status 30 and 40 each get their own label and route, and any other value, including null, falls
 * to a third.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopItemPresenter
import com.pelvatix.order.presenter.view.SecondStubView
import kotlinx.android.synthetic.main.activity_pay_report.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/pay_report")
class PayReportActivity : BaseMvpActivity<ShopItemPresenter>(),SecondStubView {

    /**
     * Status code for the ALi channel, read under the extra name shown. It stays 0 when nothing is
     * injected, which the code below handles like any status other than 30 or 40.
     */
    @JvmField
    @Autowired(name = "authenticationALiReportFailStatus")
    var aliReportFailStatus: Int? = 0

    @JvmField
    @Autowired(name = "authenticationWeiXinReportFailStatus")
    var weixinReportFailStatus: Int? = 0

    /**
     * Both failure reasons are passed on unchanged to the status route from either click handler.
     */
    @JvmField
    @Autowired(name = "authenticationReportFailWeiXin")
    var weixinReportFailReason: String? = ""

    @JvmField
    @Autowired(name = "authenticationReportFailALI")
    var aliReportFailReason : String? = ""


    override fun initView() {
        // The component has to inject mPresenter before setView is called on it, or the presenter
        // field would still be unset.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initActivityComponent, because the synthetic view
        // properties look their views up in the inflated content.
        setContentView(R.layout.activity_pay_report)
        initActivityComponent()
    }

    private fun initActivityComponent() {

        // Example: status 40 selects the second label, while 35 or null reaches the else branch.
        if (aliReportFailStatus == 30) mZhiFuBaoStatus.text = "未报备"
        else if (aliReportFailStatus == 40) mZhiFuBaoStatus.text = "已报备"
        else mZhiFuBaoStatus.text = "报备中"

        if (weixinReportFailStatus == 30) mWXStatus.text = "未报备"
        else if (weixinReportFailStatus == 40) mWXStatus.text = "已报备"
        else mWXStatus.text = "报备中"

        mZFB.setOnClickListener {

            if (aliReportFailStatus == 30) {
                if (aliReportFailStatus != null) {
                    var app = ARouter.getInstance().build("/hualalapay_user/authenticationReportStatus")
                    // The !! holds because this branch runs only when the status equals 30. The
                    // WeiXin slot gets 9999, a value outside the 30 and 40 cases used here.
                    app.withInt("authenticationALiReportFailStatus", aliReportFailStatus!!)
                            .withInt("authenticationWeiXinReportFailStatus",9999)
                            .withString("authenticationReportFailWeiXin", weixinReportFailReason)
                            .withString("authenticationReportFailALI", aliReportFailReason)
                            .navigation()
                }
            } else if (aliReportFailStatus == 40) {
                // Status 40 opens the report route with authenticationReport set to 1.
                ARouter.getInstance().build("/hualalapay_user/authenticationReport")
                        .withInt("authenticationReport",1)
                        .navigation()
            } else ARouter.getInstance().build("/hualalapay_user/authenticationReporting").navigation()
        }

        mWX.setOnClickListener {
            if (weixinReportFailStatus == 30) {
                if (weixinReportFailStatus != null) {
                    var app = ARouter.getInstance().build("/hualalapay_user/authenticationReportStatus")
                    // This mirrors the ALi case: the ALi slot gets 9999 and the WeiXin slot gets
                    // its own status.
                    app.withInt("authenticationALiReportFailStatus", 9999)
                            .withInt("authenticationWeiXinReportFailStatus",weixinReportFailStatus!!)
                            .withString("authenticationReportFailWeiXin", weixinReportFailReason)
                            .withString("authenticationReportFailALI", aliReportFailReason)
                            .navigation()
                }
            } else if (weixinReportFailStatus == 40) {
                ARouter.getInstance().build("/hualalapay_user/authenticationReport")
                        .withInt("authenticationReport",1)
                        .navigation()
            } else {
                ARouter.getInstance().build("/hualalapay_user/authenticationReporting").navigation()
            }
        }

        mSHHOne.setOnClickListener(NoOpClickListener)
        // A view holds one click listener, so this call replaces the previous one. Either way, a
        // tap on mSHHOne does nothing.
        mSHHOne.setOnClickListener(NoOpClickListenerB)
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    private object NoOpClickListenerB : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }
}
