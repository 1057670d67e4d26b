/*
 * Runs the launch screen. It styles the status bar, registers for push when no push ID is stored,
 * and on API 23+ asks for any missing runtime permissions before starting the launch sequence.
 * That sequence sets up the speech synthesizer, posts a message to SplashHandler and uploads the
 * stored group ID through the presenter. SplashHandler routes to the welcome guide or, if logged
 * in, the order home. One second later it checks whatever CheckVersion the presenter has delivered
 * through showCheckVersion, may open the update dialog, and finishes the activity. The
 * checkVersion field is the state shared between the presenter callback and the handler.
 */
package com.pelvatix.huaxiaobao.ui.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.TtsMode
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.VersionUtils
import com.pelvatix.huaxiaobao.R
import com.pelvatix.huaxiaobao.di.component.DaggerAppComponent
import com.pelvatix.huaxiaobao.di.module.ActivityModule
import com.pelvatix.huaxiaobao.presenter.SplashPresenter
import com.pelvatix.huaxiaobao.presenter.view.SplashView
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.runIfLoggedIn
import com.pelvatix.quickpay.baidutts.resources.OfflineResource
import com.kotlin.base.util.PrefsStore
import app.log.AppLogger
import org.inagora.push.core.PushRegistrar
import java.io.Serializable
import java.util.Arrays

class SplashActivity : BaseMvpActivity<SplashPresenter>(), SplashView {

    /**
     * Read with !! in uploadGroupInfo and SplashHandler, so it must be set before startSplashFlow
     * runs, otherwise a NullPointerException is thrown.
     */
    @Autowired(name = "/hualalapay_app/app_provider")
    @JvmField
    var appProvider: PelvatixAppProvider? = null

    /**
     * Created on first use on the main thread, so its messages run on the main looper. As an inner
     * class it reads this activity's fields directly.
     */
    private val mHandler: SplashHandler by lazy { SplashHandler(this) }

    /** 更新检查结果，供各处跳转使用 */
    var checkVersion: CheckVersion? = null
        /**
         * Only showCheckVersion writes it. While it is null, the ACTIVITY_SWITCH branch sees no
         * update and just finishes.
         */
        private set

    /**
     * Builds the Dagger component and injects before attaching the view, so presenter is usable
     * only after this has run.
     */
    override fun initView() {
        DaggerAppComponent
                .builder()
                .baseComponent(activityComponent)
                .appModule(ActivityModule())
                .build()
                .inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setupStatusBar()
        swipeBackHelper?.setEnable(false)
        applySplashBackground()

        // A null or empty stored "jpushID" means no registration result has been saved yet, so
        // registration is started with the application instance; a stored ID skips it.
        val jpushId = PrefsStore.getString("jpushID")
        if (jpushId.isNullOrEmpty()) {
            PushRegistrar.register(BaseApplication.instance)
        }

        // Below M, permissions are granted at install time, so there is nothing to request and the
        // flow starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ensurePermissions()
        } else {
            startSplashFlow()
        }
    }

    /**
     * Swaps the background only when the display height is exactly 2111 pixels. Any failure here,
     * such as a bad cast from findViewById, is logged and the layout's own background stays.
     */
    private fun applySplashBackground() {
        try {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            if (dm.heightPixels == 2111) {
                val mRL = findViewById<View>(R.id.mRL) as RelativeLayout
                mRL.setBackgroundResource(R.drawable.logo_splash_bg_new)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Continues the flow for every request code and whatever the grant results are; only request
     * 1001 is logged. This is the path taken after requestMissingPermissions returned false.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1001) {
            AppLogger.log("onRequestPermissionsResult(): permissions = ${Arrays.toString(permissions)}, grantResults = ${Arrays.toString(grantResults)}")
        }
        // 不管权限是否授予都继续启动
        startSplashFlow()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The handler reads this only when ACTIVITY_SWITCH fires, about one second after routing, so a
     * result arriving later is not used for the update check.
     */
    override fun showCheckVersion(result: CheckVersion) {
        checkVersion = result
    }

    /**
     * 请求缺失的权限后继续启动流程
     */
    private fun ensurePermissions() {
        // True means every permission is already granted and the flow can start now. False means a
        // system dialog was shown, and the flow resumes in onRequestPermissionsResult.
        if (requestMissingPermissions()) {
            startSplashFlow()
        }
        // 如果权限请求被触发，用户回调后会在 onRequestPermissionsResult 中继续
    }

    /**
     * Checks 13 permissions and collects the ungranted ones in a fixed order. Example: if only
     * CAMERA and READ_CONTACTS are denied, the list is [CAMERA, READ_CONTACTS]; it is requested
     * with code 1001 and the method returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun requestMissingPermissions(): Boolean {
        val cameraPermission = checkSelfPermission(Manifest.permission.CAMERA)
        val coarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val readExternalStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
        val changeWifiStatePermission = checkSelfPermission(Manifest.permission.CHANGE_WIFI_STATE)
        val wakeLockPermission = checkSelfPermission(Manifest.permission.WAKE_LOCK)
        val modifyAudioSettingsPermission = checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
        val writeSettingsPermission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS)
        val accessWifiStatePermission = checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
        val rsrPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS)
        val finger = checkSelfPermission(Manifest.permission.USE_FINGERPRINT)
        // Only the first three results are logged.
        AppLogger.log("checkAppPermission(): CAMERA = ${cameraPermission}, ACCESS_COARSE_LOCATION = ${coarseLocationPermission}, ACCESS_FINE_LOCATION = ${fineLocationPermission}")
        val permissionsTest = java.util.ArrayList<String>()
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.CAMERA)
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.READ_PHONE_STATE)
        if (changeWifiStatePermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.CHANGE_WIFI_STATE)
        if (wakeLockPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.WAKE_LOCK)
        if (modifyAudioSettingsPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
        if (writeSettingsPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.WRITE_SETTINGS)
        if (accessWifiStatePermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.ACCESS_WIFI_STATE)
        if (rsrPermission != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.READ_CONTACTS)
        if (finger != PackageManager.PERMISSION_GRANTED) permissionsTest.add(Manifest.permission.USE_FINGERPRINT)

        // All missing permissions are requested in one batch, so the user answers a single
        // callback.
        if (permissionsTest.isNotEmpty()) {
            try {
                val tempStr = permissionsTest.toTypedArray()
                requestPermissions(tempStr, 1001)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        return true
    }

    /**
     * Speech setup errors are caught so they cannot block navigation. The handler message is
     * queued on the main looper, so uploadGroupInfo runs before the routing message is handled.
     */
    private fun startSplashFlow() {
        try {
            initVoiceEngine()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        scheduleVersionCheck()
        uploadGroupInfo()
    }

    /**
     * Example: a stored groupID of 42 becomes "42", passes the check and is sent as 42 with the
     * parsed app code; the two remaining arguments are always null.
     */
    private fun uploadGroupInfo() {
        val groupId = PrefsStore.getInt("groupID").toString()
        val appName = appProvider!!.appName
        val appCode = UrlConfig.getAppCode()
        // The stored int is turned into a string, so a missing value reads as "0" and is skipped,
        // as is an empty appName. UrlConfig.getAppCode() must parse as an int.
        if (groupId.isNotEmpty() && groupId != "0" && !appName.isNullOrEmpty()) {
            presenter.uploadGroupInfo(groupId.toInt(), appName, null, appCode.toInt(), null)
        }
    }

    /**
     * 初始化语音合成引擎
     */
    private fun initVoiceEngine() {
        // An auth failure is only logged; parameter setup and initTts still run afterwards.
        val ttsMode = TtsMode.MIX
        val mSpeechSynthesizer = SpeechSynthesizer.getInstance()
        val ret = mSpeechSynthesizer.auth(ttsMode)
        if (!ret.isSuccess) {
            Log.d("baiduVoice", "鉴权失败 =" + ret.ttsError.detailMessage)
        } else {
            Log.d("baiduVoice", "验证通过，离线正式授权文件存在。")
        }
        // 设置合成参数
        val params = buildTtsParams(BaseApplication.instance)
        for ((key, value) in params) {
            mSpeechSynthesizer.setParam(key, value)
        }
        val result = mSpeechSynthesizer.initTts(ttsMode)
        if (result != 0) {
            Log.d("baiduVoice", "【error】initTts 初始化失败 + errorCode：$result")
        }
        Log.d("baiduVoice", "合成引擎初始化成功")

    }

    /**
     * Volume 15, speed 7 and pitch 5 are passed as strings. Because of the !! below, a null from
     * createOfflineResource throws here, and startSplashFlow's catch absorbs it, so the engine is
     * never initialised.
     */
    protected fun buildTtsParams(context: Context): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params[SpeechSynthesizer.PARAM_SPEAKER] = "0"
        params[SpeechSynthesizer.PARAM_VOLUME] = "15" // 音量
        params[SpeechSynthesizer.PARAM_SPEED] = "7" // 语速

        params[SpeechSynthesizer.PARAM_PITCH] = "5"
        params[SpeechSynthesizer.PARAM_MIX_MODE] = SpeechSynthesizer.MIX_MODE_DEFAULT
        // 离线资源文件
        val offlineResource = createOfflineResource(context, "F")!!
        // 声学模型文件路径 (离线引擎使用)
        params[SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE] = offlineResource.textFilename
        params[SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE] = offlineResource.modelFilename
        return params
    }

    /**
     * Returns null instead of propagating when OfflineResource's constructor throws, for example
     * when copying from assets fails.
     */
    protected fun createOfflineResource(context: Context, voiceType: String): OfflineResource? {
        var offlineResource: OfflineResource? = null
        try {
            offlineResource = OfflineResource(context, voiceType)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("baiduVoice","【error】:copy files from assets failed."+e.message)
        }
        return offlineResource
    }

    /**
     * A delay of 0 still defers handling to a later looper pass, after the current onCreate or
     * permission callback returns.
     */
    private fun scheduleVersionCheck() {
        mHandler.sendEmptyMessageDelayed(MVP_VERSION, 0)
    }

    /**
     * Makes the status bar translucent with light icons and lays the content out behind it on API
     * 21+. Any exception is logged and the default styling is kept.
     */
    fun setupStatusBar() {
        try {
            StatusBarCompat.setTranslucent(window, true)
            StatusBarCompat.setLightStatusBar(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window = window
                window.addFlags(Int.MIN_VALUE)
                window.clearFlags(67108864)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes checkVersion, possibly null, as the "ad_page" extra. A non-null value must be
     * Serializable or the cast throws.
     */
    fun navigateToWelcomeGuide() {
        ARouter.getInstance()
                .build("/hualalapay_app/welcome_guide")
                .withSerializable("ad_page", checkVersion as Serializable?)
                .navigation()
    }

    private fun finishSplash() {
    }

    /**
     * MVP_VERSION triggers routing; ACTIVITY_SWITCH triggers the update check and finishes the
     * activity.
     */
    companion object {
        private const val MVP_VERSION = 1002
        private const val ACTIVITY_SWITCH = 1003
    }

    /**
     * 处理启动页的延时消息：先进入首页或引导页，再检查版本更新
     */
    inner class SplashHandler(context: SplashActivity) : Handler() {
        /**
         * For MVP_VERSION, when appName is "1.0" and "first_open" is not set, only the welcome
         * guide opens and no ACTIVITY_SWITCH is posted. Otherwise home opens only when logged in,
         * and ACTIVITY_SWITCH is posted after 1000 ms in either case.
         */
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                MVP_VERSION -> {
                    if (appProvider!!.appName == "1.0" && !PrefsStore.getBoolean("first_open")) {
                        navigateToWelcomeGuide()
                    } else {
                        runIfLoggedIn {
                            ARouter.getInstance().build("/hualalapay_order/home").navigation()
                        }
                        mHandler.sendEmptyMessageDelayed(ACTIVITY_SWITCH, 1000)
                    }
                }

                ACTIVITY_SWITCH -> {
                    // All values come from the first record. When records are null or empty,
                    // existsUpdate is false and the flow goes straight to finish.
                    val version = checkVersion?.records?.firstOrNull()?.versionNo
                    val appVersionName = appProvider!!.appName
                    val oldVersionKey = PrefsStore.getString(UrlConfig.getNewVersionNoKey())
                    val existsUpdate = checkVersion?.records?.firstOrNull()?.isExistsNewUpdate == "1"
                    val mustUpdate = checkVersion?.records?.firstOrNull()?.isMustUpdate != null
                    val mustUpdateFlag = checkVersion?.records?.firstOrNull()?.isMustUpdate

                    // Example: versionNo "2.1", isExistsNewUpdate "1", isMustUpdate "0", and
                    // compareVersions returns 1. If the stored key differs from "2.1", "2.1" is
                    // saved and the dialog opens; on a later launch with the same record, it is
                    // skipped. isMustUpdate "1" opens the dialog every time without saving.
                    if (existsUpdate && mustUpdate && !version.isNullOrEmpty()) {
                        val cmp = VersionUtils.compareVersions(version!!, appVersionName)
                        if (cmp == 1) {
                            if (mustUpdateFlag == "1") {
                                ARouter.getInstance()
                                    .build("/hualalapay_app/version_update_dialog")
                                    .withSerializable("checkVersion", checkVersion as Serializable?)
                                    .navigation()
                            } else if (oldVersionKey != version) {
                                PrefsStore.saveString(UrlConfig.getNewVersionNoKey(), version)
                                ARouter.getInstance()
                                    .build("/hualalapay_app/version_update_dialog")
                                    .withSerializable("checkVersion", checkVersion as Serializable?)
                                    .withString("checkVersion_from", "SplashActivity")
                                    .navigation()
                            } else finishSplash()
                        } else finishSplash()
                    } else finishSplash()

                    // Reached on every ACTIVITY_SWITCH path, after any navigation has been
                    // started.
                    finish()
                }
            }
        }
    }
}
