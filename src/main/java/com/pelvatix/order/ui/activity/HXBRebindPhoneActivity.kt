/*
 * Lets the user verify a phone number by SMS code and then rebind it, in one of two modes chosen
 * by whether an AccountDetailResponse arrived under "account_info". With an account, the field
 * shows its shopRegister mobile, locked, and "next" asks the presenter to validate the code.
 * Without one, the user types a number and "next" asks it to rebind the account. Presenter results
 * come back through the FourFlagView setters: A starts the resend countdown, B reopens this route
 * with no account, C asks for the shop, and D logs the user out.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AccountDetailResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.RebindPresenter
import com.pelvatix.order.presenter.view.FourFlagView
import com.kotlin.base.manager.AppManager
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.VerifyButton
import kotlinx.android.synthetic.main.activity_hxb_rebind_phone.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/rebind_phone")
class HXBRebindPhoneActivity : BaseMvpActivity<RebindPresenter>(), FourFlagView {

    @Autowired(name = "account_info")
    @JvmField
    var accountInfo: AccountDetailResponse? = null

    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // The presenter field is filled by the inject call just above, so setView must come after
        // it.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initActivityComponent runs, or its synthetic view
        // references would find no views.
        setContentView(R.layout.activity_hxb_rebind_phone)

        initActivityComponent()
    }

    private fun initActivityComponent() {
        if (accountInfo != null) {
            // If shopRegister or mobile is null, the field stays empty and keeps the enabled state
            // the layout gave it, though the title still shows the rebind text.
            accountInfo?.shopRegister?.apply {
                this.mobile?.apply {
                    mBindPhoneET.setText(this)
                    mBindPhoneET.isEnabled = false
                }
            }
            mBindPhoneTv.text = "换绑手机号码"
        } else {
            mBindPhoneET.isEnabled = true
            mBindPhoneTv.text = "新绑定手机号码"
        }

        mDeleteVerifyCode.setOnClickListener {
            mGetVerifyCodeEt.text.clear()
        }

        // isVerifyCodeEntered is passed as the test for showing the clear icon beside the code
        // field.
        CommonUtils.bindVisibility(mDeleteVerifyCode, mGetVerifyCodeEt) { isVerifyCodeEntered() }

        // With focus, the clear icon appears only when a code is already typed. Losing focus hides
        // it with INVISIBLE, so the layout keeps its space.
        mGetVerifyCodeEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mGetVerifyCodeEt.text.isNotEmpty()) {
                    mDeleteVerifyCode.visibility = View.VISIBLE
                }
            } else {
                mDeleteVerifyCode.visibility = View.INVISIBLE
            }
        }
        // Only emptiness is checked here; the 11-digit format check runs only when the next-step
        // button is pressed.
        mGetVerifyCodeVb.setOnClickListener {
            val phoneNum = mBindPhoneET.text.toString().trim()
            if (phoneNum.isNotEmpty()) {
                presenter.sendRebindSms(phoneNum)
            } else {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show()
            }
        }

        mGetVerifyCodeVb.setOnVerifyBtnClick(EmptyVerifyListener())

        mNextStepBn.setOnClickListener {
            val phoneNum = mBindPhoneET.text.toString().trim()
            // Checks run in order, and the first failure shows a toast and returns: empty number,
            // bad format, then empty code. Only after all pass does accountInfo pick
            // validateRebindSms (existing account) or rebindAccount (new number), both given
            // trimmed text.
            when {
                phoneNum.isEmpty() -> {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                !isValidPhoneNum(phoneNum) -> {
                    ToastUtils.show(this, "手机号格式不正确", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                mGetVerifyCodeEt.text.toString().trim().isEmpty() -> {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                accountInfo != null -> {
                    presenter.validateRebindSms(phoneNum, mGetVerifyCodeEt.text.toString().trim())
                }
                else -> {
                    presenter.rebindAccount(phoneNum, mGetVerifyCodeEt.text.toString().trim())
                }
            }
        }
    }

    /**
     * Its callback body is empty, so registering it adds no work; sending is driven by the click
     * listener set on the same button.
     */
    class EmptyVerifyListener : VerifyButton.OnVerifyBtnClickListener{
        override fun onVerifyClick() {
        }
    }

    private fun isVerifyCodeEntered() = mGetVerifyCodeEt.text.isNotEmpty()

    /**
     * Reacts only to true: it confirms the SMS was sent and starts the button's countdown.
     */
    override fun setFlagA(flag: Boolean) {
        if (flag) {

            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show()
            mGetVerifyCodeVb.startCountdown()
        }
    }

    override fun setFlagC(flag: Boolean) {
        if (flag) {
            presenter.queryShop()

        }
    }

    override fun setFlagB(flag: Boolean) {
        if (flag) {

            // No account_info extra is put on this route, so the relaunched screen reads null and
            // opens in new-number mode; finish then closes the current one.
            ARouter.getInstance()
                    .build("/hualalapay_order/rebind_phone")
                    .navigation()

            this.finish()
        }
    }

    /**
     * This runs whatever the flag is. Any exception from stopping the MQTT service is only logged,
     * so the session is cleared even if stopping fails.
     */
    override fun setFlagD(flag: Boolean) {
        try {
            stopService(Intent(this, MQTTService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        clearSession()
    }

    /**
     * Removes the five stored session keys, closes every activity through AppManager, then opens
     * the login route.
     */
    private fun clearSession() {
        PrefsStore.removeKey("accessToken")
        PrefsStore.removeKey("groupID")
        PrefsStore.removeKey("shopId")
        PrefsStore.removeKey("settle")
        PrefsStore.removeKey("shop")
        AppManager.INSTANCE.finishAllActivities()
        ARouter.getInstance()
                .build("/hualalapay_order/login")
                .navigation()
    }

    /**
     * True only for exactly 11 ASCII digits, with no sign, spaces or separators. "13800138000"
     * passes, while a 10-digit string or "+8613800138000" fails. Callers trim the text before
     * calling.
     */
    fun isValidPhoneNum(phoneNum: String): Boolean {
        return Pattern.compile("^[0-9]{11}$").matcher(phoneNum).matches()
    }
}
