/*
 * Shows the current account's details and links to the reset-password and rebind-phone screens.
 * initView injects the presenter and registers this activity as its view. onCreate inflates the
 * layout and sets which rows are visible. Each onResume asks the presenter for fresh details, and
 * the presenter delivers them to showAccountDetail, which stores them and fills the text views.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AccountDetailResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.AccountDetailPresenter
import com.pelvatix.order.presenter.view.AccountDetailView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_accout_manager.*
import java.io.Serializable

@Route(path = "/hualalapay_order/account_manager")
class HXBAccoutManagerActivity : BaseMvpActivity<AccountDetailPresenter>(),
        AccountDetailView {

    /**
     * Holds the latest response given to showAccountDetail. It stays null until the first query
     * returns, and only this class can set it.
     */
    var accountInfo: AccountDetailResponse? = null //账户详情
        private set
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // This must run after inject, because mPresenter is only assigned by the injection.
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_accout_manager)
        // This is called after setContentView because the synthetic view references need the
        // inflated layout.
        updateAccountVisibility()

    }

    override fun onResume() {
        super.onResume()
        // Querying in onResume reloads the details each time the screen resumes, so returning from
        // the screens it opens shows fresh data.
        refreshAccountDetail()

    }

    /**
     * 获取账户新信息
     */
    private fun refreshAccountDetail() {
        mPresenter.queryAccountDetail()
    }



    /**
     * 设置账号信息
     */
    private fun updateAccountVisibility(){
        // Only a stored loginSubject of exactly "4" shows the account and reset-password rows with
        // their dividers; any other value hides them.
        if (PrefsStore.getString("loginSubject") == "4") {
            mYunDianAccountRL.visibility = View.VISIBLE
            mLoginAccountDivider.visibility = View.VISIBLE
            mResetPasswordRL.visibility = View.VISIBLE
            mPasswordDivider.visibility = View.VISIBLE
        } else {
            mYunDianAccountRL.visibility = View.GONE
            mLoginAccountDivider.visibility = View.GONE
            mResetPasswordRL.visibility = View.GONE
            mPasswordDivider.visibility = View.GONE
        }
        /**
         * 重置密码
         */
        mResetPassword.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_order/reset_password")
                    .withSerializable("account_info", accountInfo as Serializable?)
                    .navigation()
        }
        /**
         * 更换手机号码
         */
        mRebindMobile.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_order/rebind_phone")
                    .withSerializable("account_info", accountInfo as Serializable?)
                    .navigation()
        }
    }

    override fun showAccountDetail(result: AccountDetailResponse) {
        this.accountInfo = result
        val account = result.shopRegister
        // Each field is written only when it is non-null, so a missing value leaves the view's
        // previous text.
        account?.shopID?.run { mStoreIdTv.text = this }
        account?.mobile?.run {
            mAccountTv.text = this
        }
        account?.shopEmpNo?.run {
            mYunDianAccountTv.text = this
        }
    }
}
