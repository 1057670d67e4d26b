/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. onCreate wires the clicks and calls initActivityComponent,
 * which styles the bars, binds clear icons and the next button to field contents, and prefills the
 * phone from accountInfo. onClick validates input, then calls presenter.resetSms or
 * presenter.resetPassword, using groupID and shopId read from PrefsStore. The presenter answers
 * through setFlagA (code sent, countdown starts) and setFlagB (reset done, screen closes).
 * presenter is only usable once initView has injected it.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.base.utils.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AccountDetailResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ResetPresenter
import com.pelvatix.order.presenter.view.OptionPairAltView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.kotlin.base.widgets.VerifyButton
import kotlin.jvm.JvmField
import java.util.regex.Pattern

/**
 * ARouter opens this screen by this path; the "account_info" extra it carries ends up in
 * accountInfo.
 */
@Route(path = "/hualalapay_order/reset_password")
class ResetPasswordActivity : BaseMvpActivity<ResetPresenter>(), View.OnClickListener ,OptionPairAltView {
    /**
     * Null when no extra was passed. In that case the phone field stays editable, and the reset
     * request is never sent, because empCode comes from this object.
     */
    @Autowired(name = "account_info")
    @JvmField
    var accountInfo:AccountDetailResponse? = null

    /**
     * Injection runs first, then this activity is attached as the view for later calls through
     * presenter.
     */
    override fun initView() {
        // inject fills presenter; attachView on the next line needs it already set.
        DaggerOrderComponent.builder()
            .activityModule(getActivityComponent())
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before initActivityComponent and the findViewById calls below,
        // since they look up views in it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        initActivityComponent()
        // Clicks on this button are handled in onClick under mGetVerifyCodeVb.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnClickListener(this)
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)
            ?.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClickListener {
                override fun onVerifyClick() {
                }

            })
        findViewById<ImageView>(R.id.mDeleteNumber)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mDeletePassword)?.setOnClickListener(this)
        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Read and trimmed on every click, including clicks on the clear icons that do not use it.
        val phoneNumber = findViewById<EditText>(R.id.mPhoneNumberEt).text.toString().trim()
        when (v?.id) {
            R.id.mGetVerifyCodeVb -> {
                // Order matters: an empty number gets the "enter number" message rather than the
                // format message, because the empty check runs first.
                when {
                    (phoneNumber.isEmpty()) -> {
                        var toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    (isPhoneNumberValid(phoneNumber) == false) -> {
                        var toast = Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    else -> {
                        val myEditText = findViewById<EditText>(R.id.mPhoneNumberEt)
                        showSoftKeyboard(myEditText)
                        //接口
                        val groupId = PrefsStore.getInt("groupID")
                        // If shopId is null or empty, no SMS is requested and no message is shown.
                        val shopId = PrefsStore.getString("shopId")
                        if (shopId!=null && shopId.isNotEmpty()){
                            presenter.resetSms(groupId.toString(),shopId)
                        }
                    }
                }
            }
            //按钮
            R.id.mNextStepBtn -> {
                // Both values are trimmed, so a field of only spaces counts as empty here, even
                // though isFormFilled treats it as filled.
                val verifyCode = findViewById<EditText>(R.id.mGetVerifyCodeEt).text.toString().trim()
                val password = findViewById<EditText>(R.id.mPasswordEt).text.toString().trim()
                when {
                    (isPhoneNumberValid(phoneNumber)==false) -> {
                            ToastUtils.show(this, "手机号格式不正确", Toast.LENGTH_SHORT)
                    }
                    verifyCode.isEmpty() -> {
                            ToastUtils.show(this, "验证码不能为空", Toast.LENGTH_SHORT)
                    }
                    password.isEmpty() -> {
                            ToastUtils.show(this, "密码不能为空", Toast.LENGTH_SHORT)
                    }
                    else -> {
                        //接口
                        val newPassword =
                            findViewById<EditText>(R.id.mPasswordEt).text.toString().trim()

                        val groupId = PrefsStore.getInt("groupID")
                        val shopId = PrefsStore.getString("shopId")
                        // If accountInfo, shopRegister or shopEmpNo is missing, empCode is null
                        // and the request is skipped without a message.
                        var empCode = accountInfo?.shopRegister?.shopEmpNo
                        if (!empCode.isNullOrEmpty() && !shopId.isNullOrEmpty()){
                            presenter.resetPassword(groupId.toString(),shopId,empCode ,newPassword ,verifyCode)
                        }
                    }
                }
            }
            // Each clear icon empties only its own field.
            R.id.mDeleteNumber -> findViewById<EditText>(R.id.mPhoneNumberEt).text.clear()
            R.id.mDeleteVerifyCode -> findViewById<EditText>(R.id.mGetVerifyCodeEt).text.clear()
            R.id.mDeletePassword -> findViewById<EditText>(R.id.mPasswordEt).text.clear()
        }

    }

    private fun initActivityComponent() {
        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("重置登录密码")
        // White bar color. The first vendor-specific dark-text setter that succeeds applies it;
        // otherwise, on API 23 and up, the light status bar flag is used.
        statusBarColor = Color.parseColor("#FFFFFF")
        if (StatusBarUtil.instance.setMiuiStatusBarDark(window, false)) {
            StatusBarUtil.instance.setStatusBarColor(this, statusBarColor)
        } else if (StatusBarUtil.instance.setMeizuStatusBarDark(window, false)) {
            StatusBarUtil.instance.setStatusBarColor(this, statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.instance.setLightStatusBar(window)
            StatusBarUtil.instance.setStatusBarColor(this, statusBarColor)
        }
        // Runs regardless of which branch above applied.
        this.setLightStatusBar(this, true)
        // Each clear icon is passed to CommonUtils with its own field and a predicate on that
        // field's text.
        CommonUtils.bindVisibility(findViewById<ImageView>(R.id.mDeleteNumber), findViewById<EditText>(R.id.mPhoneNumberEt)) { isPhoneFilled() }
        CommonUtils.bindVisibility(findViewById<ImageView>(R.id.mDeleteVerifyCode), findViewById<EditText>(R.id.mGetVerifyCodeEt)) { isVerifyCodeFilled() }
        CommonUtils.bindVisibility(findViewById<ImageView>(R.id.mDeletePassword), findViewById<EditText>(R.id.mPasswordEt)) { isPasswordFilled() }
        // The same button and predicate are bound once per field. isFormFilled checks all three
        // fields, so whichever field triggers it, the result reflects the whole form.
        CommonUtils.bindButtonEnabled(findViewById<Button>(R.id.mNextStepBtn), findViewById<EditText>(R.id.mPhoneNumberEt)) { isFormFilled() }
        CommonUtils.bindButtonEnabled(findViewById<Button>(R.id.mNextStepBtn), findViewById<EditText>(R.id.mGetVerifyCodeEt)) { isFormFilled() }
        CommonUtils.bindButtonEnabled(findViewById<Button>(R.id.mNextStepBtn), findViewById<EditText>(R.id.mPasswordEt)) { isFormFilled() }
        // Losing focus always hides the clear icon for this field.
        this.findViewById<EditText>(R.id.mPhoneNumberEt).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // 更新 mDeleteNumber 的可见性
                    if (findViewById<EditText>(R.id.mPhoneNumberEt).text.isNotEmpty()) {
                        findViewById<ImageView>(R.id.mDeleteNumber).visibility = View.INVISIBLE
                    }
                } else {
                    findViewById<ImageView>(R.id.mDeleteNumber).visibility = View.INVISIBLE
                }
            }
        }
        // Starts hidden until a focus change or the binding above shows it.
        findViewById<ImageView>(R.id.mDeleteNumber).visibility = View.INVISIBLE
        // While focused and non-empty, the code's clear icon is shown; when focus leaves, it is
        // hidden.
        this.findViewById<EditText>(R.id.mGetVerifyCodeEt).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // 更新 mDeleteVerifyCode 的可见性
                    if (findViewById<EditText>(R.id.mGetVerifyCodeEt).text.isNotEmpty()) {
                        findViewById<ImageView>(R.id.mDeleteVerifyCode).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<ImageView>(R.id.mDeleteVerifyCode).visibility = View.INVISIBLE
                }
            }
        }
        // Puts the cursor in the code field and asks for the keyboard as soon as the screen opens.
        focusAndShowKeyboard(findViewById<EditText>(R.id.mGetVerifyCodeEt))

        // Same focus rule for the password field and its clear icon.
        this.findViewById<EditText>(R.id.mPasswordEt).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // 更新 mDeletePassword 的可见性
                        if (findViewById<EditText>(R.id.mPasswordEt).text.isNotEmpty()) {
                            findViewById<ImageView>(R.id.mDeletePassword).visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<ImageView>(R.id.mDeletePassword).visibility = View.INVISIBLE
                    }
                }
            }

        // A non-empty mobile from the account is shown and locked. Since it is non-empty,
        // isPhoneFilled and isFormFilled see the phone as filled.
        accountInfo?.let {
            val mobile = it.shopRegister?.mobile
            if (!mobile.isNullOrEmpty()){
                findViewById<EditText>(R.id.mPhoneNumberEt).setText(mobile)
                findViewById<EditText>(R.id.mPhoneNumberEt).setEnabled(false)
            }

        }
    }

    /**
     * Checks untrimmed text, so "   " passes here even though onClick later rejects it as empty.
     */
    private fun isFormFilled() = run {
        findViewById<EditText>(R.id.mPhoneNumberEt).text.isNotEmpty()
        && findViewById<EditText>(R.id.mGetVerifyCodeEt).text.isNotEmpty()
        && findViewById<EditText>(R.id.mPasswordEt).text.isNotEmpty()
    }

    /**
     * Predicates like this one and the two below are passed to CommonUtils and re-read their field
     * on each call.
     */
    private fun isPhoneFilled(): Boolean {
        return findViewById<EditText>(R.id.mPhoneNumberEt).text.isNotEmpty()
    }

    private fun isPasswordFilled(): Boolean {
        return findViewById<EditText>(R.id.mPasswordEt).text.isNotEmpty()
    }

    private fun isVerifyCodeFilled(): Boolean {
        return findViewById<EditText>(R.id.mGetVerifyCodeEt).text.isNotEmpty()
    }

    private fun showSoftKeyboard(myEditText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(myEditText, 0)
    }

    /**
     * Accepts exactly 11 ASCII digits and nothing else: "13800138000" matches, while "138 0013
     * 8000" or a 10-digit string fails. The pattern is compiled on every call.
     */
    fun isPhoneNumberValid(phoneNum: String): Boolean {
        val regex = "^[0-9]{11}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(phoneNum)
        return matcher.matches()
    }

    fun focusAndShowKeyboard(editText: EditText) {
        // 确保 EditText 可获取焦点
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true

        // 请求焦点
        editText.requestFocus()

        // 显示键盘
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests the keyboard without forcing it.
        imm.showSoftInput(editText, 0)
    }

    /**
     * Called when the SMS code request finishes. Only true shows the toast and starts the button
     * countdown; false does nothing.
     */
    override fun setFlagA(def: Boolean) {
        if (def){
            val toast = Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT)
            toast.show()
            val verifyButton = findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)
            verifyButton.startCountdown()
        }
    }

    /**
     * Called when the reset request finishes. true shows a toast and closes the screen; false
     * leaves the form as it is.
     */
    override fun setFlagB(def: Boolean) {
        if (def){
            val toast = Toast.makeText(this, "重置成功", Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }
    }
}
