/*
 * Login screen that signs a user in either with phone number plus SMS code or through the SytaRex
 * one-key login, then settles which shop the session belongs to. Both paths end in presenter
 * calls, and results come back through the LoginShopView callbacks. showLogin stores the access
 * token and asks for the shop list. showShops either logs in with the device for a single shop or
 * routes to the account list, and onResultMessage stores shop identifiers and opens home.
 * PrefsStore carries state across screens and launches, and isReadyToLogin lets only one one-key
 * attempt run at a time.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.order.presenter.LoginPresenter
import com.pelvatix.order.presenter.view.LoginShopView
import com.pelvatix.order.data.protocol.response.AuthLoginResponse
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.kotlin.base.util.DeviceInfo
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.LoadingDialog
import com.kotlin.base.widgets.VerifyButton
import com.sytarex.SytaRexManager
import com.sytarex.callback.AuthCallback
import com.sytarex.callback.RegisterCallback
import com.sytarex.utils.OneKeyChecks
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import kotlinx.android.synthetic.main.activity_login.*
import java.util.regex.Pattern
import kotlin.jvm.JvmField

/**
 * 登录页
 */
@Route(path = "/hualalapay_order/login")
class LoginActivity : BaseMvpActivity<LoginPresenter>(), View.OnClickListener, LoginShopView {
    @Autowired(name = "isCloseService")
    @JvmField
    var closeService: Boolean? = false

    /**
     * Set only when the shop list holds exactly one shop. onResultMessage reads it to store
     * groupID and shopId, so after a multi-shop list it stays null here and only loginSubject is
     * saved.
     */
    private var selectedShop: QueryShopListResponse.ShopList? = null

    /**
     * Time of the last accepted Next tap, in epoch milliseconds; starting at 0 makes the first tap
     * always pass.
     */
    private var lastClickTime: Long = 0
    private val CLICK_INTERVAL = 1000 // 1秒间隔
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Guards sytaRex against starting a second one-key attempt. It is cleared on entry and set
     * back to true on SDK results and failures, in onResume and in onBackPressed.
     */
    private var isReadyToLogin = true
    val loginDoneWhat = 1
    val loginFailWhat = 2
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread. SDK callbacks post here so that hiding the loading dialog and showing the
     * failure toast run on that thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == loginDoneWhat) {
                hideLoading()
            } else if (msg.what == loginFailWhat) {
                Toast.makeText(this@LoginActivity, "一键登录跳转失败，请用其他方式登录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds the Dagger graph and injects mPresenter; this must run before any click or callback
     * touches mPresenter, and setView links presenter results back to this activity.
     */
    override fun initView() {
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used in initViews resolve against this layout, so
        // setContentView has to come first.
        setContentView(R.layout.activity_login)
        initViews()
        swipeBackHelper?.setEnabled(false)
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnClickListener(this)
        // The verify button gets both the generic click listener and its own verify listener. The
        // SMS request is sent from onVerifyClick with the trimmed phone text, while onClick only
        // validates and starts the countdown.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnVerifyBtnClick(object : VerifyButton.OnVerifyBtnClickListener {
            override fun onVerifyClick() {
                mPresenter.sendSms(mPhoneNumberEt.text.toString().trim())
            }
        })
        findViewById<ImageView>(R.id.mDeleteNumber)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)
        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_login)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.mSytaRexTV)?.setOnClickListener(this)
    }

    /**
     * 防止用户疯狂点击
     */
    private fun isWithinClickInterval(): Boolean {
        // Returns true (ignore the tap) when at most 1000 ms have passed since the last accepted
        // tap. Rejected taps do not move lastClickTime, so with an accepted tap at t=0, a tap at
        // 500 is dropped and one at 1200 passes.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime <= CLICK_INTERVAL) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    override fun onClick(v: View?) {
        // Read once for every click, even the clear buttons; trimmed so leading or trailing spaces
        // don't fail the 11-digit check.
        val phoneNumber = mPhoneNumberEt.text.toString().trim()
        when (v?.id) {
            R.id.mGetVerifyCodeVb -> { //发送验证码
                if (phoneNumber.isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                } else if (!isValidPhone(phoneNumber)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                } else {
                    showSoftInput2(mPhoneNumberEt)
                    mGetVerifyCodeVb.startCountdown()
                }
            }
            R.id.mNextStepBtn -> {// 下一步
                // No emptiness check here: an empty number fails isValidPhone too, and the
                // button's enabled state is bound to isBothFilled in initViews. The code is sent
                // trimmed and otherwise unchecked.
                if (!isValidPhone(phoneNumber)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                } else {
                    // Taps within CLICK_INTERVAL of the previous accepted one are dropped so the
                    // login request isn't fired twice.
                    if (!isWithinClickInterval()) {
                        mPresenter.loginWithMobileCode(
                                phoneNumber,
                                mGetVerifyCodeEt.text.toString().trim()
                        )
                    }
                }
            }
            R.id.mDeleteNumber -> {// 清空手机号
                mPhoneNumberEt.text.clear()
            }
            R.id.mDeleteVerifyCode -> {// 清空验证码
                mGetVerifyCodeEt.text.clear()
            }
            R.id.ll_login -> {
                ARouter.getInstance().build("/hualalapay_order/register").navigation()
            }
            R.id.mSytaRexTV -> {
                // 检查网络连接
                if (!OneKeyChecks.isNetworkAvailable(this)) {
                    Toast.makeText(this, "无网络，请检查网络后重试", Toast.LENGTH_SHORT).show()
                    return;
                }

                // 检查移动数据是否打开
                if (!OneKeyChecks.isMobileDataOn(this)) {
                    Toast.makeText(this, "请开启移动数据网络", Toast.LENGTH_SHORT).show()
                    return
                }

                // 检查SIM卡是否准备好
                if (!OneKeyChecks.isSimReady(this)) {
                    Toast.makeText(this, "请检查sim卡是否正确安装", Toast.LENGTH_SHORT).show()
                    return
                }
                sytaRex()
            }
        }
    }

    /**
     * 执行一键登录
     */
    private fun sytaRex() {
        // A second tap while an attempt is in flight does nothing, because the flag was cleared on
        // the first entry.
        if (isReadyToLogin) {
            isReadyToLogin = false
            showLoading("准备登录中")
            // init2 registers with the one-key SDK and reports through RegisterCallback; only on
            // code "000" does the SDK login follow.
            SytaRexManager.getInstance().init2(
                this, "YOUR_ONE_KEY_LOGIN_APP_ID",
                "YOUR_ONE_KEY_LOGIN_APP_NAME", object : RegisterCallback {
                    override fun onResult(code: String?, message: String?) {
                        var msg: Message = Message()
                        // loginDoneWhat is posted before the code is checked, so the loading
                        // dialog is hidden after every registration result, success or not.
                        msg.what = loginDoneWhat
                        handler.sendMessage(msg)

                        //000代表成功，其他代表失败
                        if ("000" == code) {
                            isReadyToLogin = false
                            // A successful auth carries the token in msg, which goes to the
                            // presenter; a null msg is skipped without any message. NoOpCallback
                            // makes the fallback choice do nothing.
                            SytaRexManager.getInstance().login(this@LoginActivity, object : AuthCallback {
                                override fun onResult(code: String?, msg: String?) {
                                    if ("000" == code) {
                                        msg?.let {
                                            mPresenter.loginWithOneKey(it)
                                        }
                                    } else {
                                        // This local shadows the callback's msg parameter; posting
                                        // loginFailWhat shows the toast asking the user to log in
                                        // another way.
                                        var msg: Message = Message()
                                        msg.what = loginFailWhat
                                        handler.sendMessage(msg)
                                        isReadyToLogin = true
                                    }
                                    // Runs after either branch, so the flag is re-armed as soon as
                                    // the auth result arrives.
                                    isReadyToLogin = true
                                }
                            }, NoOpCallback()) //无动作回调
                        } else {
                            var msg: Message = Message()
                            msg.what = loginFailWhat
                            handler.sendMessage(msg)
                            isReadyToLogin = true
                        }
                    }
                }
            )
        }
    }

    override fun onResume() {
        // Returning to this screen re-arms the one-key button.
        isReadyToLogin = true
        super.onResume()
    }

    private fun initViews() {
        // 停止mqtt服务
        if (closeService == true) {
            // Stopping the service is wrapped so a failure only prints its stack trace and the
            // screen still initialises.
            try {
                stopService(Intent(this@LoginActivity, MQTTService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val tv_service = mUserAgreement
        tv_service.setOnClickListener(UserAgreementClickListener)
        val tv_privacy = mPricePolicy
        tv_privacy.setOnClickListener(PricePolicyClickListener)

        statusBarColor = Color.parseColor("#FFFFFF")
        // Tries the MIUI and then the Meizu dark-text calls, falling back to the API 23+ light
        // status bar; setLightStatusBar below runs in every case.
        if (StatusBarUtil.setMiuiStatusBarDark(window, false)) {
            StatusBarUtil.setStatusBarColor(this@LoginActivity, statusBarColor)
        } else if (StatusBarUtil.setMeizuStatusBarDark(window, false)) {
            StatusBarUtil.setStatusBarColor(this@LoginActivity, statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightStatusBar(window)
            StatusBarUtil.setStatusBarColor(this@LoginActivity, statusBarColor)
        }
        setLightStatusBar(this, true)
        val deleteNumber = mDeleteNumber
        val numberEditText = mPhoneNumberEt
        // The lambda decides the clear icon's visibility for the phone field.
        CommonUtils.bindVisibility(deleteNumber, numberEditText) { hasPhoneText() }

        val deleteCode = mDeleteVerifyCode
        val codeEditText = mGetVerifyCodeEt
        CommonUtils.bindVisibility(deleteCode, codeEditText) { hasVerifyCodeText() }

        val nextBtn = mNextStepBtn
        // Both fields are bound to the same predicate so the Next button is enabled only when
        // neither is empty, whichever one changes.
        CommonUtils.bindButtonEnabled(nextBtn, numberEditText) { isBothFilled() }
        CommonUtils.bindButtonEnabled(nextBtn, codeEditText) { isBothFilled() }
        // Prefills the number that showLogin saved on an earlier login and puts the cursor after
        // it; a null result leaves the field untouched.
        val loginPhoneNumber = PrefsStore.getString("loginPhoneNumber")
        loginPhoneNumber?.let {
            mPhoneNumberEt.setText(loginPhoneNumber.toCharArray(), 0, loginPhoneNumber.length)
            if (loginPhoneNumber.isNotEmpty()) {
                mPhoneNumberEt.setSelection(loginPhoneNumber.length)
            }
        }

        // On focus the keyboard is shown and the clear icon appears only if there is text; on blur
        // it becomes INVISIBLE, which keeps its layout space.
        mPhoneNumberEt.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasfocus: Boolean) {
                if (hasfocus) {
                    showSoftInput2(mPhoneNumberEt)
                    if (mPhoneNumberEt.getText().isNotEmpty()) {
                        mDeleteNumber.visibility = View.VISIBLE
                    }
                } else {
                    mDeleteNumber.visibility = View.INVISIBLE
                }
            }
        })

        // Same rule for the code field, without forcing the keyboard.
        mGetVerifyCodeEt.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasfocus: Boolean) {
                if (hasfocus) {
                    if (mGetVerifyCodeEt.getText().isNotEmpty()) {
                        mDeleteVerifyCode.visibility = View.VISIBLE
                    }
                } else {
                    mDeleteVerifyCode.visibility = View.INVISIBLE
                }
            }
        })
        // showLogin and showShops use this dialog, so it must exist before any login result
        // arrives.
        mLoadingDialog = LoadingDialog.create(this@LoginActivity)
    }

    /**
     * 判断手机号和验证码是否都已填写
     */
    private fun isBothFilled(): Boolean {
        return mPhoneNumberEt.getText().isNotEmpty() && mGetVerifyCodeEt.getText().isNotEmpty()
    }

    private fun hasPhoneText(): Boolean = mPhoneNumberEt.getText().isNotEmpty()

    private fun hasVerifyCodeText(): Boolean = mGetVerifyCodeEt.getText().isNotEmpty()

    /**
     * 弹出软键盘
     */
    private fun showSoftInput2(editText: EditText) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, 0)
    }

    /**
     * 检查手机号
     */
    fun isValidPhone(phoneNum: String): Boolean {
        // Accepts exactly 11 ASCII digits and nothing else: "13800138000" passes, while
        // "+8613800138000" or a 10-digit number fails. The pattern is compiled anew on each call.
        val pattern = Pattern.compile("^[0-9]{11}$")
        return pattern.matcher(phoneNum).matches()
    }

    /**
     * 按返回键回到后台而不是退出
     */
    override fun onBackPressed() {
        // super is not called, so the activity is not finished; the HOME intent sends the app to
        // the background and leaves this screen in place. The one-key flag is re-armed first.
        isReadyToLogin = true
        try {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_HOME)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //-----------------------------MvpView 接口实现-----------
    // 登录结果回调
    override fun onResultMessage(result: Boolean, loginSubject: String) {
        // Only success is handled; a false result does nothing here.
        if (result) {
            //选中的门店信息
            if (null != selectedShop) {
                //商户集团ID
                val groupId = selectedShop?.groupID
                if (!groupId.isNullOrEmpty()) {
                    // groupID is stored as an Int, so it must parse as one; shopId is kept as a
                    // string.
                    PrefsStore.saveInt("groupID", Integer.parseInt(groupId))
                }

                val shopId = selectedShop?.shopID
                if (!shopId.isNullOrEmpty()) {
                    PrefsStore.saveString("shopId", shopId)
                }
            }

            // Saved on every success, even when no shop was selected here, before routing to home.
            PrefsStore.saveString("loginSubject", loginSubject)
            ARouter
                .getInstance()
                .build("/hualalapay_order/home")
                .navigation()
        }
    }

    // 点击获取验证码回调
    override fun onResult(result: Boolean) {
        // A failed send shows nothing from here.
        if (result) {
            Toast.makeText(this@LoginActivity, "发送验证码成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLogin(result: AuthLoginResponse) {
        val authorization = result.accessToken
        // A null or empty token stops the flow with a toast. Otherwise the mobile number is saved
        // for prefilling, the token is stored, and the shop list is requested.
        if (!authorization.isNullOrEmpty()) {
            val mobile = result.mobile
            if (!mobile.isNullOrEmpty()) {
                //手机号保存
                PrefsStore.saveString("loginPhoneNumber", mobile)
            }
            PrefsStore.saveString("accessToken", authorization)
            mPresenter.loadShopList()
            // The dialog shown here is dismissed at the start of showShops.
            mLoadingDialog.showWithState("")
        } else {
            Toast.makeText(this@LoginActivity, "获取token失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showShops(result: QueryShopListResponse) {
        // Dismissed before the list is inspected, so a null or empty list ends the flow with no
        // message.
        mLoadingDialog.dismiss()
        val shopList = result.shopList
        if (null != shopList && shopList.isNotEmpty()) {
            // One shop: log in with it directly. Two or more: hand the whole response to the
            // account list screen for the user to choose.
            if (shopList.size == 1) {
                //直接登录
                selectedShop = shopList[0]
                val accountID = shopList[0].accountID
                val shopId = shopList[0].shopID
                val loginSubject = shopList[0].loginSubject
                val getDeviceId2 = DeviceInfo.getDeviceId2(this)
                // All four values must be non-empty, or the device login is skipped without a
                // message; shopID must parse as a Long.
                if (!accountID.isNullOrEmpty() && !shopId.isNullOrEmpty() && !getDeviceId2.isNullOrEmpty() && !loginSubject.isNullOrEmpty()) {
                    mPresenter.loginWithDevice(
                            getDeviceId2,
                            shopId.toLong(),
                            accountID,
                            loginSubject
                    )
                }
            } else {
                //门店选择
                ARouter
                    .getInstance()
                    .build("/hualalapay_order/account_list")
                    .withSerializable("shop_shop_list_info", result)
                    .navigation()
            }
        }
    }


}
