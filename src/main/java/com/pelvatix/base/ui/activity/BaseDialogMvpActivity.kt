/*
 * Adds MVP wiring to `BaseDialogActivity`. `onCreate` builds a Dagger `ActivityComponent` from the
 * application's component, then calls the subclass's `initInjector`, then creates the loading
 * dialog, which the `BaseView` methods show and hide. The order matters because
 * `mActivityComponent` and `mLoadingDialog` are lateinit: `initInjector` can read the component
 * only after `initComponent` has set it.
 */
package com.pelvatix.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.di.component.ActivityComponent
import com.pelvatix.base.di.component.DaggerActivityComponent
import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.kotlin.base.widgets.LoadingDialog2

abstract class BaseDialogMvpActivity<T : BasePresenter<*>> : BaseDialogActivity(), BaseView {
    lateinit var mPresenter: T
    lateinit var mActivityComponent: ActivityComponent

    // the names the screens use for mPresenter and mActivityComponent
    var presenter: T
        get() = mPresenter
        set(value) { mPresenter = value }
    val activityComponent
        @JvmName("activityComponent") get() = mActivityComponent
    fun getActivityComponent() = mActivityComponent

    private lateinit var mLoadingDialog: LoadingDialog2
    private var toast: Toast? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
        initInjector()
        mLoadingDialog = LoadingDialog2.create(this)
        ARouter.getInstance().inject(this)
    }


    /**
     * Skipped while finishing. Any exception, including a call made before `onCreate` created the
     * dialog, is only printed, so callers never see a failure.
     */
    override fun showLoading(state: String) {
        try {
            if (!isFinishing) {
                mLoadingDialog.show(state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Checks `isDestroyed` rather than `isFinishing`, so the dialog is still dismissed while the
     * activity is finishing.
     */
    override fun hideLoading() {
        try {
            if (!isDestroyed) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancels the previous toast first, so rapid messages replace each other instead of queueing.
     */
    override fun showToast(error: String) {
        toast?.run {
            cancel()
        }
        val newToast = Toast.makeText(this, error, Toast.LENGTH_SHORT)
        newToast.show()
        toast = newToast
    }


    protected abstract fun initInjector()

    private fun initComponent() {
        // The cast requires the Application to be a `BaseApplication`; otherwise it throws
        // `ClassCastException`.
        val builder = DaggerActivityComponent.builder()
        mActivityComponent = builder
            .appComponent((application as BaseApplication).appComponent)
            .activityModule(ActivityModule(this))
            .lifecycleModule(LifecycleModule(this))
            .build()
    }


    /**
     * Runs on every call, and `setToDefaults` resets values such as `fontScale` to 1, so this
     * activity's resources ignore the user's system font size.
     */
    override fun getResources(): Resources {

        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()//设置默认
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

}
