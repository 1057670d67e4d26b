package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SettleInfoPresenter
import com.pelvatix.order.presenter.view.SettleView
import com.pelvatix.provider.common.data.NewSettle
import kotlinx.android.synthetic.main.activity_receipt_account.*

/**
 * 收款账户: HomeFragment and MineFragment open it while the merchant has no receipt account
 * (settle processStatus 0). It shows the account's state, and while none is open its button
 * starts the real-name verification that opens one.
 */
@Route(path = "/hualalapay_order/receipt_account")
class ReceiptAccountActivity : BaseMvpActivity<SettleInfoPresenter>(), SettleView {

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_account)
        mOpenBn.setOnClickListener {
            // This only navigates; the shown state changes when onResume reloads after the
            // verification screens return.
            ARouter.getInstance().build("/hualalapay_user/real_name_verify_option").navigation()
        }
    }

    /** Reloaded on every return, so the state follows what the verification screens did. */
    override fun onResume() {
        super.onResume()
        mPresenter.loadSettleInfo()
    }

    override fun showSettle(response: NewSettle) {
        val settle = response.fsmSettleUnit
        // A missing settle unit counts as 0, not opened, which shows the open button.
        val status = settle?.processStatus ?: 0
        // The states as HomeFragment and UserSettingFragment read processStatus.
        mStatusTv.text = when (status) {
            0 -> "尚未开通收款账户"
            2, 6 -> "收款账户审核中"
            3, 5 -> "收款账户已开通"
            4 -> "收款账户审核失败"
            else -> ""
        }
        val reason = settle?.processFailReason
        // The failure reason shows only at status 4, and stays hidden in every other state, or
        // when empty.
        if (status == 4 && !reason.isNullOrEmpty()) {
            mReasonTv.text = reason
            mReasonTv.visibility = View.VISIBLE
        } else {
            mReasonTv.visibility = View.GONE
        }
        // Opening is offered only at status 0; the review, opened, failed and unknown states hide
        // the button.
        mOpenBn.visibility = if (status == 0) View.VISIBLE else View.GONE
    }
}
