/*
 * Account settings screen: it shows the current cache size, opens dialogs that clear caches or
 * start logout, and uses ARouter to open the about, payment-method and business-on/off pages.
 * Logout takes two steps: confirming the dialog calls presenter.checkShopStatus(), and only
 * setCheckVersionLoading(true) stops MQTTService, removes the session keys and routes to login.
 * Version checking also goes through the presenter: checkVersionUpdate sends stored groupID and
 * version, and the answer arrives in showCheckVersion. That method compares it with
 * appProvider.appName.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.CacheUtils
import com.pelvatix.base.utils.VersionUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.VersionPresenter
import com.pelvatix.order.presenter.view.CheckVersionView
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.manager.AppManager
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_account_set.*
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * 账号设置界面
 */
@Route(path = "/hualalapay_order/account_set")
class AccoutSetActivity : BaseMvpActivity<VersionPresenter>(), CheckVersionView {

    /**
     * Set by the ARouter injector for this class from the matching path; nothing in this activity
     * reads it.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * showCheckVersion dereferences this with !!, so it must be injected before a version result
     * arrives or that call throws.
     */
    @Autowired(name = "/hualalapay_app/app_provider")
    @JvmField
    var appProvider: PelvatixAppProvider? = null

    /**
     * Both dialogs are built once in onCreate; the click handlers that show them assume onCreate
     * has already run.
     */
    private lateinit var mExitAppAlertView: AlertDialog
    private lateinit var mClearCacheAlertView: AlertDialog

    /**
     * Dagger与View组件的注入，与presenter的绑定
     */
    override fun initView() {
        // The presenter must be injected here before setView, which dereferences it.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        // Binding the view lets presenter results reach showCheckVersion and
        // setCheckVersionLoading.
        presenter.setView(this)
    }

    /**
     * 初始化界面组件及点击事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_set)

        // clearCache later refreshes this same TextView with the new size.
        var catchSize: String? = CacheUtils.getCacheSize(this)
        val mSize = findViewById<TextView>(R.id.mSize)
        mSize.text = catchSize

        mClearCacheAlertView = AlertDialog.Builder(this).setMessage(R.string.tv_dailog_clear_cache_msg)
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ -> clearCache() }
                .setNegativeButton(R.string.dailog_exit_btn_cancel, ClearCacheCancelListener)
                .create()

        // Confirming does not log out directly; logout happens only when
        // setCheckVersionLoading(true) is called.
        mExitAppAlertView = AlertDialog.Builder(this).setMessage("确定退出登录吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ -> presenter.checkShopStatus() }
                .setNegativeButton(R.string.dailog_exit_btn_cancel, LogoutCancelListener)
                .create()

        mNextStepBn.setOnClickListener {
            mExitAppAlertView.show()
            // AlertDialog.getButton returns the buttons only after show(), so the colours are set
            // after showing, on every click.
            mExitAppAlertView.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
            mExitAppAlertView.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
        }
        mBusinessOpenCloseRL.setOnClickListener(BusinessOnOffClickListener)
        mPaymentMethodRL.setOnClickListener(PaymentMethodClickListener)
        mCleanCache.setOnClickListener {
            mClearCacheAlertView.show()
        }
        mAboutRL.setOnClickListener(AboutClickListener)
        mVersionUpdateRL.setOnClickListener {
            checkVersionUpdate()
        }
    }

    /**
     * 登出
     */
    private fun logout() {
        // Only these session keys are removed; "version" stays, so checkVersionUpdate can still
        // read it after the next login.
        PrefsStore.removeKey("accessToken")
        PrefsStore.removeKey("groupID")
        PrefsStore.removeKey("shopId")
        PrefsStore.removeKey("settle")
        PrefsStore.removeKey("shop")
        // All activities are finished before routing to login, so back navigation cannot return to
        // logged-in screens.
        AppManager.instance.finishAllActivities()
        ARouter.getInstance().build("/hualalapay_order/login").navigation()
    }

    /**
     * 退出登录请求结果，成功后停止推送服务并登出
     */
    override fun setCheckVersionLoading(show: Boolean) {
        // A false value does nothing at all.
        if (show) {
            try {
                // A failure to stop the service is only printed, so logout() still runs.
                stopService(Intent(this, MQTTService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logout()
        }
    }

    /**
     * 版本更新检测
     */
    private fun checkVersionUpdate() {
        // The guard rejects an empty or "0" group id and a null or empty version, and then no
        // request or toast happens. Example: groupID 1024 and version "2.3.1" give
        // checkVersion(1024, "2.3.1", null, appCode, null).
        val groupId = PrefsStore.getInt("groupID").toString()
        val version = PrefsStore.getString("version")
        val appCode = UrlConfig.getAppCode()
        if (groupId.isNotEmpty()
                && groupId != "0"
                && !version.isNullOrEmpty()) {
            presenter.checkVersion(groupId.toInt(),
                    version,
                    null,
                    appCode.toInt(),
                    null)
        }
    }

    /**
     * 实现关于页面点击
     */
    private object AboutClickListener : View.OnClickListener {
        /**
         * The listeners are stateless singletons, so one instance can serve any click.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/about").navigation()
        }
    }

    /**
     * 实现收款方式点击
     */
    private object PaymentMethodClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/payment_method").navigation()
        }
    }

    /**
     * 实现营业开关点击
     */
    private object BusinessOnOffClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/business_on_off").navigation()
        }
    }

    /**
     * 实现退出登录弹窗点击取消按钮
     */
    private object LogoutCancelListener : DialogInterface.OnClickListener {
        /**
         * The empty body leaves dismissal to the dialog itself.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * 实现清除缓存弹窗取消按钮点击
     */
    private object ClearCacheCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    private fun clearCache() {
        // createInstance must come before CookieSyncManager.getInstance(), which throws
        // IllegalStateException otherwise.
        CookieSyncManager.createInstance(this);
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync()
        try {
            // Errors while deleting the WebView databases are only printed, so
            // CacheUtils.clearCache still runs.
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CacheUtils.clearCache(this)
        // The size is read again after clearing, so mSize shows what is actually left.
        val cacheSize: String? = CacheUtils.getCacheSize(this)
        val mSize = findViewById<TextView>(R.id.mSize)
        mSize.text = cacheSize
        Toast.makeText(this, "清除缓存完成", Toast.LENGTH_SHORT).show()
    }


    /**
     * 检测版本更新情况
     */
    override fun showCheckVersion(result: CheckVersion) {
        // Only the first record is checked; null or empty records make newestVersion null.
        val newestVersion = result.records?.firstOrNull()?.versionNo
        val currentVersion = appProvider!!.appName

        // The update dialog opens only when the flag is "1" and compareVersions returns 1.
        // Example: "2.4.0" against "2.3.1" opens it, while equal versions fall through to the
        // toast.
        if ("1" == result.records?.firstOrNull()?.isExistsNewUpdate) {
            if (!newestVersion.isNullOrEmpty()
                    && VersionUtils.compareVersions(newestVersion!!, currentVersion) == 1) {
                ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                        .withSerializable("checkVersion", result as Serializable)
                        .withString("checkVersion_from", "AccoutSetActivity")
                        .navigation()
            } else {
                // Both fallbacks show the same message, whether no update is flagged or the
                // flagged version is not newer.
                Toast.makeText(this, BaseApplication.context.getString(R.string.tv_version_message), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, BaseApplication.context.getString(R.string.tv_version_message), Toast.LENGTH_SHORT).show()
        }
    }
}
