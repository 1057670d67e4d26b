/*
 * Base for MVP screens. In onCreate it first builds a Dagger activity component from the
 * application's component, then calls the subclass's initView, then creates the loading dialog,
 * and last has ARouter inject this activity. showLoading and hideLoading check the activity state
 * and log any exception instead of throwing. getResources resets the configuration to defaults on
 * every call.
 */
package com.pelvatix.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.di.component.ContextLifecycleProvider
import com.pelvatix.base.di.component.DaggerActivityComponent
import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.presenter.BasePresenter
import com.kotlin.base.widgets.LoadingDialog2
import com.trello.rxlifecycle2.LifecycleProvider

/*
*  Mvp base activity
* */
abstract class BaseMvpActivity<T: BasePresenter<*>> : BaseActivity(), BaseView {

    /**
     * Nothing in this class assigns it, so a subclass must set it before first use or the read
     * throws.
     */
    lateinit var mPresenter: T

    lateinit var mActivityComponent: ContextLifecycleProvider

    // the names the screens use for mPresenter and mActivityComponent
    var presenter: T
        get() = mPresenter
        set(value) { mPresenter = value }
    val activityComponent
        @JvmName("activityComponent") get() = mActivityComponent
    fun getActivityComponent() = mActivityComponent
    /**
     * This returns the same activity-level component, not the application's component.
     */
    val appComponent get() = mActivityComponent

    private lateinit var mLoadingDialog: LoadingDialog2

    /**
     * Keeps the last toast so the next showToast can cancel it first.
     */
    private var mToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView so that initView can already use mActivityComponent.
        initActivityComponent()
        initView()

        mLoadingDialog = LoadingDialog2.create(this)

        // Runs after initView, so fields ARouter fills are still unset while initView runs.
        ARouter.getInstance().inject(this)
    }

    override fun showLoading(state: String) {
        try {
            // Showing a dialog over a finishing activity's window can throw.
            if (!isFinishing) {
                mLoadingDialog.show(state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            if (!isDestroyed) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showToast(error: String) {
        mToast?.cancel()
        mToast = Toast.makeText(this, error, Toast.LENGTH_SHORT)
        mToast?.let{
            it.show()
        }
    }

    /*
    *  init activity component
    * */
    private fun initActivityComponent() {
        // Throws ClassCastException if the application is not a BaseApplication or this activity
        // is not a LifecycleProvider.
        mActivityComponent = DaggerActivityComponent.builder()
                .appComponent((application as BaseApplication).appComponent)
                .activityModule(ActivityModule(this))
                .lifecycleModule(LifecycleModule(this as LifecycleProvider<*>))
                .build()
    }


    /**
     * Called on every resource lookup. setToDefaults resets every configuration field, not only
     * the font scale.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()

        //重置为默认配置，使字体不随系统设置缩放
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /*
    *  abstract interface
    * */
    protected abstract fun initView()
}
