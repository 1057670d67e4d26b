/*
 * The base for screens without swipe-back. Like `BaseActivity`, it registers with `AppManager`
 * after `super.onCreate`, lets ARouter inject fields, styles the status bar on Android 6.0+ and
 * reports resume and pause to `MobclickAgent`, then hands itself back to `AppManager` in
 * `onDestroy`.
 */
package com.pelvatix.base.ui.activity

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.utils.StatusBarUtil
import com.kotlin.base.manager.AppManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

open class BaseDialogActivity : RxAppCompatActivity() {

    protected open var pageName: String? = null

    /**
     * Private, so every subclass gets the default color.
     */
    private var statusBarColor: Int = StatusBarUtil.defaultColor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().pushActivity(this)
        ARouter.getInstance().inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //6.0以及6.0以上的，改变文字颜色和背景
            StatusBarUtil.setLightStatusBar(window)
            StatusBarUtil.setStatusBarColor(this, statusBarColor)
        }
        this.pageName = javaClass.simpleName


    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().finishActivity(this)


    }


}
