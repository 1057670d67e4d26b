/*
 * Same MVP base as BaseMvpActivity, plus TakePhoto support. The TakePhoto instance is wrapped by
 * TakePhotoInvocationHandler, so its calls pass through invoke for a permission check. A call that
 * must wait for permission is kept in mInvokeParam and handed back to PermissionManager when the
 * permission result arrives. Activity results and saved state are forwarded to mTakePhoto, and its
 * results reach takeSuccess, takeFail and takeCancel, which here only log and can be overridden.
 */
package com.pelvatix.base.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.di.component.ContextLifecycleProvider
import com.pelvatix.base.di.component.DaggerActivityComponent
import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.presenter.BasePresenter
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.kotlin.base.widgets.LoadingDialog2
import com.trello.rxlifecycle2.LifecycleProvider

/*
*    Take Photo  Base activity
* */
abstract class BaseTakePhotoActivity<T: BasePresenter<*>> : BaseActivity(), BaseView,
                                            TakePhoto.TakeResultListener, InvokeListener {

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
     * Holds the proxy built in onCreate, not the TakePhotoImpl itself, so calls on it go through
     * invoke.
     */
    private lateinit var mTakePhoto: TakePhoto

    private lateinit var mLoadingDialog: LoadingDialog2

    /**
     * Only set when a permission check returns WAIT; a later WAIT replaces it, and it stays null
     * if no check waited.
     */
    private var mInvokeParam: InvokeParam? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityComponent()
        initView()
        // Binding through the handler with this as listener makes each TakePhoto call ask invoke
        // first.
        mTakePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        // Restores the state saved in onSaveInstanceState, so a capture in progress survives
        // activity recreation.
        mTakePhoto.onCreate(savedInstanceState)
        mLoadingDialog = LoadingDialog2.create(this)
    }

    /**
     * This two-argument overload is called for persistable activities; the single-bundle save
     * path below saves the photo state for the others.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        mTakePhoto.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves into the same bundle that onCreate later passes to mTakePhoto.onCreate.
        mTakePhoto.onSaveInstanceState(outState)
    }

    /**
     * Returns the check result unchanged to the TakePhoto proxy, and stores the call only when it
     * has to wait for the user.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.mInvokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val result = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the stored call so that, when permission is granted, the waiting TakePhoto action
        // can go on.
        PermissionManager.handlePermissionsResult(this, result, mInvokeParam, this)
    }

    /*
    *   init activity component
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
            // Dismissing after destruction is skipped, since the window is gone.
            if (!isDestroyed) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /*
    *   takePhoto result
    * */
    override fun takeSuccess(result: TResult?) {
        // Only logs the compressed and original paths; subclasses override this to use the image.
        if (result?.image?.compressPath !=null) {
            Log.d("TakePhoto", result.image?.compressPath)
        }

        if (result?.image?.originalPath !=null) {
            Log.d("TakePhoto", result.image?.originalPath)
        }

    }

    override fun takeFail(result: TResult?, msg: String?) {
        // Log.e throws on a null msg, so an empty message is logged in its place.
        Log.e("takePhoto", msg ?: "")
    }

    /**
     * Cancellation is ignored here.
     */
    override fun takeCancel() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so other result handlers still see the intent.
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Exceptions from TakePhoto are logged instead of crashing the activity.
            mTakePhoto.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showToast(text: String) {
        // Unlike BaseMvpActivity, the previous toast is not cancelled, so quick calls queue up.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /*
    * abstract interface
    * */
    protected abstract fun initView()
}
