/*
 * Fills the two @Autowired fields of WelcomeGuideActivity when ARouter injects it. checkVersion
 * comes from the intent's serializable "ad_page" extra, and appProvider comes from navigating to
 * the provider's router path.
 */
package com.pelvatix.huaxiaobao.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.router.service.PelvatixAppProvider

class `WelcomeGuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The object passed in must be a WelcomeGuideActivity, or this cast throws.
        val substitute = `object` as WelcomeGuideActivity
        /**
         * 启动页
         */
        substitute.checkVersion = substitute.getIntent().getSerializableExtra("ad_page") as CheckVersion?
        /**
         * app属性
         */
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
