/*
 * Base for MVP fragments that let the user capture or pick a photo. onCreate wraps a TakePhotoImpl
 * so its calls first pass through invoke() for permission checks. onCreateView then builds the
 * view, the Dagger component and a loading dialog, in that order. showPickDialog sets up
 * compression and a temp file and opens an action sheet; results return through onActivityResult
 * to the helper, which calls takeSuccess, takeCancel or takeFail.
 */
package com.pelvatix.base.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.di.component.ActivityComponent
import com.pelvatix.base.di.component.DaggerActivityComponent
import com.pelvatix.base.di.module.ActivityModule
import com.pelvatix.base.di.module.LifecycleModule
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.model.TakePhotoOptions
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.kotlin.base.util.FileNameUtil
import com.kotlin.base.widgets.LoadingDialog2
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import java.io.File

abstract class BaseTakePhotoFragment<T : BasePresenter<*>> : BaseFragment(), BaseView, TakePhoto.TakeResultListener, InvokeListener {


    /**
     * Not assigned here; a subclass must set it before use, or the first read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: T

    lateinit var mActivityComponent: ActivityComponent

    // the names the screens use for mPresenter and mActivityComponent
    var presenter: T
        get() = mPresenter
        set(value) { mPresenter = value }
    val activityComponent
        /**
         * JvmName keeps this getter's JVM name from clashing with getActivityComponent() below,
         * which has the same signature.
         */
        @JvmName("activityComponent") get() = mActivityComponent
    fun getActivityComponent() = mActivityComponent

    private lateinit var mTakePhoto: TakePhoto

    private lateinit var mTempFile: File

    private lateinit var mLoadingDialog: LoadingDialog2

    /**
     * Holds the pending call while the runtime permission dialog is open, so
     * onRequestPermissionsResult can resume it.
     */
    private var invoke: InvokeParam? = null

    private var visibleToUser: Boolean = false

    /**
     * onVisibleToUser(true) fires from onCreateView only when this flag and visibleToUser are both
     * true.
     */
    private var lazyLoad = true

    private var rootView: View? = null

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is built before super.onCreate so it already exists when
        // BaseFragment.onCreate calls handleArguments, and it restores its own state from
        // savedInstanceState at once.
        mTakePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        mTakePhoto.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = createView(inflater, container, savedInstanceState)
        // The component is built after createView and before initViews, so initViews can already
        // read mActivityComponent.
        injectDependencies()
        initViews()
        // Until this runs mLoadingDialog is uninitialized; showLoading and hideLoading catch the
        // resulting exception.
        mLoadingDialog = LoadingDialog2.create(context!!)
        if (visibleToUser && lazyLoad) {
            onVisibleToUser(true)
        }
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written into the same bundle that onCreate later passes back to mTakePhoto.onCreate.
        mTakePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        // Only a WAIT result is kept; other types go straight back to the helper to act on.
        if (PermissionManager.TPermissionType.WAIT == type) {
            invoke = invokeParam
        }
        return type
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the stored call back to the helper with the permission outcome; invoke stays null
        // if nothing was waiting.
        PermissionManager.handlePermissionsResult(activity, type, invoke, this)
    }

    protected open fun onVisibleToUser(flag: Boolean) {

    }

    private fun injectDependencies() {
        // Requires an attached activity whose application is a BaseApplication; otherwise the !!
        // or the cast throws.
        mActivityComponent = DaggerActivityComponent.builder().
                appComponent((activity!!.application as BaseApplication).appComponent).
                activityModule(ActivityModule(activity!!)).
                lifecycleModule(LifecycleModule(this)).
                build()
    }

    override fun showLoading(state: String) {
        try {
            if (activity != null && !activity!!.isFinishing) {
                mLoadingDialog.show(state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
        try {
            if (activity != null && !activity!!.isDestroyed) {
                mLoadingDialog.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showToast(text: String) {
        if (context != null) {
            Toast.makeText(context!!.applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 选择照片
     */
    protected fun showPickDialog() {
        // Limits are at most 200 * 1024 = 204800 bytes and 3000 pixels, with the uncompressed
        // original kept.
        val config = CompressConfig.Builder().apply { setMaxSize(200 * 1024) }.apply { setMaxPixel(3000) }.apply { enableReserveRaw(true) }.create()
        mTakePhoto.onEnableCompress(config, false)
        val options = TakePhotoOptions.Builder().setWithOwnGallery(false).setCorrectImage(true).create()
        mTakePhoto.setTakePhotoOptions(options)
        // A new temp file is prepared every time the dialog opens, and the capture option writes
        // into it.
        prepareTempFile()
        val mUri: Uri
        mUri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(context!!, "com.pelvatix.huaxiaobao.fileprovider", mTempFile)
        } else {
            Uri.fromFile(mTempFile)
        }
        AlertView("请选择图片", "", "取消", null, arrayOf("拍照", "相册"), context, AlertView.Style.ActionSheet, OnItemClickListener { o, position ->
            when (position) {
                0 -> {
                    try {
                        mTakePhoto.onPickFromCapture(mUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                1 -> {
                    try {
                        mTakePhoto.onPickFromGallery()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }).apply { this.show() }
    }

    override fun takeSuccess(result: TResult?) {
        hideLoading()
    }

    override fun takeCancel() {
        hideLoading()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        Log.e("takePhoto", msg)
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // The helper receives the result first because it started the capture or gallery
            // request; its exceptions are printed and swallowed.
            mTakePhoto.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun prepareTempFile() {
        val fileName = FileNameUtil.createFileName() + ".jpg"
        // Uses the external storage root when mounted, else the app's internal files directory;
        // without a context, mTempFile is left as it was.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            mTempFile = File(Environment.getExternalStorageDirectory(), fileName)
        } else {
            context?.let {
                mTempFile = File(it.filesDir, fileName)
            }
        }
    }
}
