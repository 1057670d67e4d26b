/*
 * Runs a registration screen that collects a register code, an 11-digit phone number and an SMS
 * verification code, checks them locally and passes them to the injected RegisterCodePresenter.
 * initView injects dependencies and attaches this view to the presenter, while onCreate inflates
 * the layout and wires the listeners and enabled-state bindings. All button clicks go through
 * onClick, which calls either sendRegisterSms or validateRegisterCode. The OptionPairView
 * callbacks setFlagA and setFlagB start the resend countdown or open the finish route. A scan
 * screen opened with request code 1001 returns a string that onActivityResult writes into the
 * register code field.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.RegisterCodePresenter
import com.pelvatix.order.presenter.view.OptionPairView
import com.kotlin.base.widgets.VerifyButton
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/register")
class HXBRegisterActivity : BaseMvpActivity<RegisterCodePresenter>(), View.OnClickListener, OptionPairView {

    override fun initView() {
        // Builds the order component from the activity's component and a fresh
        // OrderServiceProvider and injects this activity; setView runs afterwards so it acts on
        // the injected presenter.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_register)
        // Must follow setContentView, because every findViewById below reads views from the
        // inflated layout.
        initActivityComponent()
    }

    private fun initActivityComponent() {

        // The delete icon appears only when the code field gains focus while holding text; losing
        // focus hides it with INVISIBLE, which keeps its layout space.
        findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.text.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.mDeleteVerifyCode)!!.visibility = View.VISIBLE
                }
            } else {
                findViewById<ImageView>(R.id.mDeleteVerifyCode)!!.visibility = View.INVISIBLE
            }
        }
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)
        findViewById<Button>(R.id.mNextBtn)?.setOnClickListener(this)
        // The plain click listener routes this button into onClick, where the SMS request is made.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnClickListener(this)
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnVerifyBtnClick( object : VerifyButton.OnVerifyBtnClickListener {
            override fun onVerifyClick() {
            }

        })

        CommonUtils.bindEnabled(findViewById(R.id.mDeleteVerifyCode)!!, findViewById(R.id.mGetVerifyCodeEt)!!,
                { isVerifyCodeNotEmpty() }
        )
        // The Next button is bound once for each of the three fields with the same predicate, and
        // isNextBtnEnable always checks all three fields, whichever one triggered it.
        CommonUtils.bindEnabled(findViewById(R.id.mNextBtn)!!, findViewById(R.id.mPhoneET)!!) { isNextBtnEnable() }

        CommonUtils.bindEnabled(findViewById(R.id.mNextBtn)!!, findViewById(R.id.mGetVerifyCodeEt)!!) { isNextBtnEnable() }

        CommonUtils.bindEnabled(findViewById(R.id.mNextBtn)!!, findViewById(R.id.mRegisterET)!!) { isNextBtnEnable() }
        findViewById<RelativeLayout>(R.id.mScanIv)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Request code 1001 is the value onActivityResult matches to accept the scanned
                // register code.
                ARouter.getInstance().build("/hualalapay_order/scan").withSerializable("source", "HXBRegisterActivity").navigation(this@HXBRegisterActivity, 1001)
            }
        })
    }

    private fun isVerifyCodeNotEmpty(): Boolean {
        return !findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.text.isNullOrEmpty()
    }

    // True only when phone, verify code and register code are all filled in
    private fun isNextBtnEnable(): Boolean {
        // The checks do not trim, so a field holding only "  " counts as filled here, while
        // onClick trims it to "" and shows the empty-field toast.
        return !findViewById<EditText>(R.id.mPhoneET)!!.text.isNullOrEmpty() && !findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.text.isNullOrEmpty() &&
                !findViewById<EditText>(R.id.mRegisterET)!!.text.isNullOrEmpty()
    }

    override fun onClick(v: View?) {
        // All three fields are read and trimmed on every click, including a delete click that uses
        // none of them.
        val mMobileStr = findViewById<EditText>(R.id.mPhoneET)!!.text.toString().trim()
        val mLicenseStr = findViewById<EditText>(R.id.mRegisterET)!!.text.toString().trim()
        val mVerifyCodeStr = findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.text.toString().trim()
        // Checks run in a fixed order: register code, then phone presence, then phone format. The
        // first failure shows a single toast and returns, and sending the SMS does not need a
        // verification code.
        if (v?.id == R.id.mGetVerifyCodeVb) {
            when{
                mLicenseStr.isEmpty() -> {
                    Toast.makeText(this@HXBRegisterActivity, "请输入注册串码", Toast.LENGTH_SHORT).show()
                    return
                }
                mMobileStr.isEmpty() -> {
                    Toast.makeText(this@HXBRegisterActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                else -> {
                    if (!this.isPhoneValid(mMobileStr)) {
                        Toast.makeText(this@HXBRegisterActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
            presenter.sendRegisterSms(mLicenseStr, mMobileStr)
        } else if (v?.id == R.id.mNextBtn) {
            // Next repeats the same three checks before additionally requiring the verification
            // code.
            when{
                mLicenseStr.isEmpty() -> {
                    Toast.makeText(this@HXBRegisterActivity, "请输入注册串码", Toast.LENGTH_SHORT).show()
                    return
                }
                mMobileStr.isEmpty() -> {
                    Toast.makeText(this@HXBRegisterActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                else -> {
                    if (!this.isPhoneValid(mMobileStr)) {
                        Toast.makeText(this@HXBRegisterActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }

            when{
                // An empty code only shows a toast; because this branch is the last step of
                // onClick, no return is needed.
                mVerifyCodeStr.isEmpty() -> {
                    Toast.makeText(this@HXBRegisterActivity, "请输入校验码", Toast.LENGTH_SHORT).show()
                }
                else -> presenter.validateRegisterCode(mLicenseStr,mMobileStr,mVerifyCodeStr)
            }
        } else if (v?.id == R.id.mDeleteVerifyCode) {
            findViewById<EditText>(R.id.mGetVerifyCodeEt)!!.text.clear()
        }
    }

    /**
     * The whole string must be exactly 11 ASCII digits: "12345678901" passes, while a 10-digit
     * string, spaces or a leading "+" fail. The pattern is compiled again on each call.
     */
    fun isPhoneValid(phoneNum: String): Boolean {
        val pat = Pattern.compile("^[0-9]{11}$")
        return pat.matcher(phoneNum).matches()
    }

    override fun setFlagA(flag: Boolean) {
        // The countdown starts whether or not the send succeeded; only the success toast depends
        // on flag.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)!!.startCountdown()
        if(flag){
            Toast.makeText(this@HXBRegisterActivity, "发送验证码成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun setFlagB(flag: Boolean) {
        if(flag){
            // The fields are read again when the callback arrives, so edits made after pressing
            // Next are what the finish route receives.
            val mMobileStr = findViewById<EditText>(R.id.mPhoneET)!!.text.toString().trim()
            val mLicenseStr = findViewById<EditText>(R.id.mRegisterET)!!.text.toString().trim()
            ARouter.getInstance().build("/hualalapay_order/register_finish").withString("mobile",mMobileStr).withString("license",mLicenseStr).navigation()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan result fills in the register code
        if (requestCode == 1001 && data != null) {
            // The result is read under the same "source" key that was sent to the scan route.
            val result = data.getStringExtra("source")
            if (result != null) {
                findViewById<EditText>(R.id.mRegisterET)!!.setText(result)
                // This places the cursor after the inserted text; it is skipped for an empty
                // result.
                if(!result.isEmpty()){
                    findViewById<EditText>(R.id.mRegisterET)!!.setSelection(result.length);
                }
            }
        }
    }
}
