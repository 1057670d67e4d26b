/*
 * Fragment for the account page that shows the current shop's icon, group number, shop ID and
 * name, and routes to related pages. The view comes from fragment_mine_xb, and its widgets are
 * reached through Kotlin synthetics. Dagger injection wires the presenter to this ShopView. Each
 * resume, and each ActionCallback completion, reloads the shop through the presenter. The
 * presenter answers in showShop, which fills the header and also stores the shop in the shared
 * order provider. Clicks go to the stateless listener objects, except the cashier row, which
 * chooses its route from the provider's settle status.
 */
package com.pelvatix.order.ui.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.ShopPresenter4
import com.pelvatix.order.presenter.view.ShopView
import com.pelvatix.provider.common.callback.ActionCallback
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.fragment_mine_xb.*
import kotlin.jvm.JvmField

/**
 * 文件描述：账户管理
 */
class MineFragment : BaseMvpFragment<ShopPresenter4>(),ShopView,ActionCallback {
    /**
     * ARouter fills this field by name, so it stays null until that injection runs; every use goes
     * through a safe call, so a null provider makes those steps do nothing.
     */
    @JvmField
    @field:Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider : PelvatixOrderProvider ? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkNetwork()
        initViews()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine_xb, container, false)
    }

    /**
     * Builds the order component from the activity component and injects this fragment; setView
     * must run after inject, because mPresenter only exists once injection is done.
     */
    override fun injectComponent() {
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        requestShopInfo()
    }

    /**
     * ActionCallback completion redoes the same work as view creation and resume: it reapplies the
     * status bar and fetches the shop again.
     */
    override fun onComplete() {
        checkNetwork()
        requestShopInfo()
    }

    private fun initViews() {
        // This is an exact string compare, so a missing value or any value other than "4" hides
        // both the device row and its divider.
        if (PrefsStore.getString("loginSubject") == "4") {    // 仅 loginSubject 为 4 时显示设备管理
            mDeviceManagerDivider.visibility = View.VISIBLE
            mDeviceManager.visibility = View.VISIBLE
        } else {
            mDeviceManagerDivider.visibility = View.GONE
            mDeviceManager.visibility = View.GONE
        }



        mCashier.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Does nothing when the provider is null; when the provider is set, settle must be
                // non-null, because each branch dereferences it with !!.
                orderProvider?.apply {
                    // The status picks the route: 0 opens the receipt account; 2 or 6 opens the
                    // verify status page with status 0; 3 or 5 opens the account page; 4 opens the
                    // verify status page with status 1; any other value does nothing.
                    if(settle!!.processStatus == 0){
                        ARouter.getInstance().build("/hualalapay_order/receipt_account").navigation()
                    }else if(settle!!.processStatus == 2 || settle!!.processStatus == 6){
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status").withInt("status",0).navigation()
                    }else if(settle!!.processStatus == 3){
                        ARouter.getInstance().build("/hualalapay_order/account").navigation()
                    }else if(settle!!.processStatus == 5){
                        ARouter.getInstance().build("/hualalapay_order/account").navigation()
                    }else if(settle!!.processStatus == 4){
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status").withInt("status",1).navigation()
                    }
                }

            }
        })
        // The shop info row and the top layout both open the same shop_info route.
        mShopperInfo.setOnClickListener(ShopInfoClickListener)
        mReceiptSetting.setOnClickListener(FeedbackClickListener) // 反馈意见
        mDeviceManager.setOnClickListener(DeviceManagerClickListener)
        mAccountManagerRL.setOnClickListener(AccountManagerClickListener)
        SettingRL.setOnClickListener(AccountSetClickListener)
        mTopLL.setOnClickListener(TopLayoutClickListener)
    }

    /**
     * Makes the status bar translucent and then, on API 21 and up, fully transparent with light
     * icons, with the layout drawn under it; any exception, such as a null activity or context
     * from the !! calls, is caught and only printed.
     */
    fun checkNetwork() {
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(activity!!.window, true)
            //全透明实现
            if (Build.VERSION.SDK_INT >= 21) {
                val window = activity!!.window
                //这一句表示允许应用向 WindowManager 请求绘制状态栏背景。
                // 在 clearFlags 中清除了 FLAG_TRANSLUCENT_STATUS。接下来我们要改的是状态栏背景，
                // 所以需要清除 TRANSLUCENT 的 flag，否则会影响后面的设置。

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // The translucent flag is cleared after enabling system bar backgrounds, so the
                // transparent statusBarColor set next takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // FLAG_TRANSLUCENT_STATUS为透明，清除标记
                window.statusBarColor = Color.TRANSPARENT
                // 很关键的两个标记位：
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                StatusBarUtils.setLightStatusBar(
                    context!!,
                    true
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The group ID is stored as an int and sent as a string; a null or empty shopId skips the
     * request, so the header keeps its previous content.
     */
    private fun requestShopInfo() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            mPresenter.loadShop(groupId.toString(), shopId)
        }
    }

    /**
     * Handles every item in the response list, so with several shops the last one ends up both in
     * the provider and on screen; a null list leaves everything unchanged.
     */
    override fun showShop(result: QueryShopResponse) {
        val shopItems = result.shop
        shopItems?.run {
            this.forEach {
                val shop = Shop(
                    it.newTownID
                    ,it.imagePath
                    ,it.newCityID
                    ,it.areaID
                    ,it.newDistrictName
                    ,it.tel
                    ,it.mapLongitudeValue
                    ,it.mapLongitudeValueBaiDu
                    ,it.mapLatitudeValueBaiDu
                    ,it.businessArea
                    ,it.newCountryID
                    ,it.shopID
                    ,it.newProvinceName
                    ,it.newProvinceID
                    ,it.shopName
                    ,it.newDistrictID
                    ,it.address
                    ,it.newTownName
                    ,it.newCountryName
                    ,it.newCityName
                    ,it.openingHours)

                // The provider's shop is replaced by the newly built Shop, which the rest of the
                // order module can read through the same provider.
                orderProvider?.let {
                    it.shop = shop
                }




                if (!it.imagePath.isNullOrEmpty()) {
                    val headUrl = if (!it.imagePath!!.startsWith("http", true)) {
                        "http://res.imagehost.example/" + it.imagePath!!
                    } else {
                        it.imagePath!!
                    }

                    // Loading is skipped when the fragment is detached, because context is null
                    // then; an empty or null path shows the default shop icon instead.
                    context?.run {
                        ImageLoader.loadImageWithTransform(this, headUrl, mShopIcon,R.drawable.hxb_default_shop_icon)
                    }
                } else {
                    mShopIcon.setImageResource(R.drawable.hxb_default_shop_icon)
                }

                val groupId = PrefsStore.getInt("groupID")
                mGroupId.text = "商户编号:$groupId"
                // Shop ID and name are only written when present; a null keeps whatever text was
                // shown before.
                it.shopID?.run {
                    mShopId.text = "门店ID:$this"
                }
                it.shopName?.run {
                    mShopName.text = this
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
