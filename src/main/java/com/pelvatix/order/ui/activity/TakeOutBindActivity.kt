/*
 * Shows and changes whether the current shop is bound to one of two platforms. Each onResume reads
 * groupID and shopId from PrefsStore and asks AuthorizePresenter for the shop's state.
 * showShopAuthorize stores isBind in bindStatus and switches between the bound and unbound
 * layouts. Either button then requests an authorization URL for the opposite of the stored state,
 * and showAuthorizeUrl opens it through a web view route. Returning from that page resumes the
 * activity, so the state is queried again.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.AuthorizePresenter
import com.pelvatix.order.presenter.view.AuthorizeView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_take_out_bind.*

/**
 * 外卖绑定页面
 */
@Route(path = "/hualalapay_order/take_out_bind")
class TakeOutBindActivity : BaseTakePhotoActivity<AuthorizePresenter>(), View.OnClickListener, AuthorizeView {

    // Stays empty until the first non-empty isBind arrives. While it is empty, button clicks do
    // nothing, so taps made before the status query returns are ignored.
    private var bindStatus: String = ""

    // Builds the Dagger component and injects mPresenter before giving it this view. Every
    // presenter call in this class depends on this having run.
    override fun initView() {
        val mainComponent = DaggerOrderComponent.builder()
                .appComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
        mainComponent.inject(this@TakeOutBindActivity)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_out_bind)
        initActivityComponent()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        loadBindStatus()
    }


    private fun initViews() {
        mLeftIv.setOnClickListener {
            finish()
        }
        // "0" is Meituan, "1" is Eleme
        if (platformType == "0") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_meituan)
            mShopIcon.setImageResource(R.drawable.hxb_meituan_icon)
        } else if (platformType == "1") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_eleme)
            mShopIcon.setImageResource(R.drawable.hxb_eleme_icon)
        }

        mBindBtn.setOnClickListener(this)
        mOKBn.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mBindBtn,
            R.id.mOKBn -> {
                val groupId: Int = PrefsStore.getInt("groupID")
                val shopId: String = PrefsStore.getString("shopId")
                // Nothing is sent without a stored shopId and a known bindStatus. letAuth is the
                // inverse of the current state: bindStatus "0" sends "1", and any other value
                // sends "0". The platform argument is "1" for platformType "0" and "2" for every
                // other value, including an empty one.
                if (!shopId.isNullOrEmpty()) {
                    if (!bindStatus.isNullOrEmpty()) {
                        var letAuth = "0"
                        if (bindStatus == "0") {
                            letAuth = "1"
                        } else {
                            letAuth = "0"
                        }
                        if (platformType == "0") {
                            mPresenter.queryAuthorizeUrl(groupId.toString(), shopId, "1", "0", letAuth)
                        } else {
                            mPresenter.queryAuthorizeUrl(groupId.toString(), shopId, "2", "0", letAuth)
                        }
                    }
                }
            }
        }
    }

    // Uses the same groupID, shopId and platform mapping as onClick, so both requests describe the
    // same shop.
    private fun loadBindStatus() {
        val groupId: Int = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            if (platformType == "0") {
                mPresenter.queryShopAuthorize(groupId.toString(), shopId, "1", "0")
            } else {
                mPresenter.queryShopAuthorize(groupId.toString(), shopId, "2", "0")
            }
        }
    }

    // A null or empty isBind leaves the screen and bindStatus unchanged. "0" shows the unbound
    // layout and any other value shows the bound one. A null platformShopName keeps the previous
    // name text.
    override fun showShopAuthorize(result: QueryShopAuthorizeResponse) {
        val bind = result.isBind
        if (!bind.isNullOrEmpty()) {
            bindStatus = bind!!
            if (bind == "0") {
                mUnBindLL.visibility = View.VISIBLE
                mBindLL.visibility = View.GONE
            } else {
                mUnBindLL.visibility = View.GONE
                mBindLL.visibility = View.VISIBLE
            }

            val platformShopName = result.platformShopName
            if (platformShopName != null) {
                mShopName.text = platformShopName
            }
        }
    }

    // Filled from the route extra "source". Values other than "0" and "1" leave the background and
    // icon untouched in initViews.
    @Autowired(name = "source")
    @JvmField
    var platformType: String = ""

    // No check is made on authURL before navigating, so it is passed on as received.
    override fun showAuthorizeUrl(result: QueryAuthorizeURLResponse) {
        val authURL = result.authURL
        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url",authURL)
                .navigation()
    }

    // Makes the status bar transparent and lets the layout extend beneath it. Any exception is
    // only printed, leaving whatever window styling was applied before the failing call.
    fun initActivityComponent() {
        try {

            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            // transparent status bar drawn over the layout
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.decorView.systemUiVisibility = option
                StatusBarUtils.setLightStatusBar(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
