/*
 * Shows a dialog-styled screen with a merchant number and a partly masked service-provider id,
 * both taken from router extras. initInjector builds the Dagger component, injects this activity
 * and binds the presenter to it as its view. onCreate then clears the window background, fills the
 * two labels and closes on the close icon.
 */
package com.pelvatix.huaxiaobao.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.huaxiaobao.R
import com.pelvatix.huaxiaobao.di.component.DaggerAppComponent
import com.pelvatix.huaxiaobao.di.module.ActivityModule
import com.pelvatix.huaxiaobao.presenter.ViewModel
import com.pelvatix.huaxiaobao.presenter.view.VersionView
import kotlinx.android.synthetic.main.activity_wx_merchants_dialog.*

@Route(path = "/hualalapay_app/weixin_merchants")
class WXMerchantsDialogActivity: BaseDialogMvpActivity<ViewModel>(), VersionView {
    override fun initInjector() {
        DaggerAppComponent.builder().baseComponent(activityComponent).appModule(ActivityModule()).build().inject(this)
        mPresenter.setView(this)
    }

    // The injector reads this from the intent and can overwrite the empty default with null.
    @Autowired(name = "bankMerchantCode")
    @JvmField
    var bankMerchantCode: String? = ""
    @Autowired(name = "channelId")
    @JvmField
    var channelId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_merchants_dialog)
        // A transparent window background leaves only the dialog layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // A null value skips the label, so it keeps whatever text the layout gives it.
        bankMerchantCode?.apply {
            mMerchantsNo.text = "商户号："+this
        }
        channelId?.apply {
            var channelId = this
            // Mask the middle of longer ids
            if(channelId.isNotEmpty()&&channelId.length>5){
                channelId = channelId.substring(0,3) +"***"+ channelId.substring(channelId.length-3,channelId.length)
            }
            mMerchantsID.text = "服务商ID："+ channelId
        }
        mCloseIv.setOnClickListener {
            finish()
        }
    }
}
