/*
 * The base for full screens. In `onCreate` it builds the swipe-back helper, registers with
 * `AppManager`, lets ARouter inject fields and styles the status bar on Android 6.0+; in
 * `onDestroy` it hands the activity back to `AppManager`. `onResume` and `onPause` report visits
 * to `MobclickAgent`. Back presses and completed swipes both go through `SwipeBackHelper` rather
 * than the framework's default back handling.
 */
package com.pelvatix.base.ui.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.R
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.base.widgets.swipebacklayout.SwipeBackHelper
import com.kotlin.base.manager.AppManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

open class BaseActivity : RxAppCompatActivity(), SwipeBackHelper.SwipeListener {

    protected open var pageName: String? = null

    protected var swipeBackHelper: SwipeBackHelper? = null

    /**
     * This is read once in `onCreate`, so a subclass must set it in its initializer or before
     * calling `super.onCreate`; later changes do not recolor the bar.
     */
    var statusBarColor: Int = StatusBarUtil.defaultColor


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before `super.onCreate`, so `swipeBackHelper` is already set when the rest of
        // creation and any subclass `onCreate` code run.
        initSwipeBack()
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
        // Pairs with `pushActivity` in `onCreate`.
        AppManager.getInstance().finishActivity(this)


    }

    /**
     * Assigns the whole `systemUiVisibility` value, replacing earlier flags. Both branches lay
     * content out under the status bar, and only `isDark=true` adds the light-status-bar flag that
     * makes its icons dark.
     */
    fun setLightStatusBar(activity: Activity, isDark: Boolean) {

        val decorView = activity.getWindow().getDecorView()
        if (isDark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }


    override fun onSwipeBackLayoutExecuted() {
        swipeBackHelper?.swipeBackward()
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {}

    /**
     * Returning true turns swipe-back on for every subclass that does not override this.
     */
    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun onSwipeBackLayoutCancel() {

    }

    /**
     * `super.onBackPressed` is never called, so closing on back depends on
     * `swipeBackHelper.backward()`; with a null helper, back does nothing.
     */
    override fun onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (swipeBackHelper != null && swipeBackHelper!!.isSliding()) {
            return
        }
        swipeBackHelper?.backward()

    }


    /**
     * Limits swipe tracking to the left edge and turns on the shadow drawable with its alpha
     * gradient.
     */
    private fun initSwipeBack() {
        swipeBackHelper = SwipeBackHelper(this, this)
        swipeBackHelper?.setSwipeBackEnable(true)

        swipeBackHelper?.setIsOnlyTrackingLeftEdge(true)

        swipeBackHelper?.setIsWeChatStyle(true)
        // 自定义滑动返回的阴影效果
        swipeBackHelper?.setShadowResId(R.drawable.bga_sbl_shadow)

        swipeBackHelper?.setIsNeedShowShadow(true)

        swipeBackHelper?.setIsShadowAlphaGradient(true)

        swipeBackHelper?.setSwipeBackThreshold(0.3f)

        swipeBackHelper?.setIsNavigationBarOverlap(false)
    }
}
