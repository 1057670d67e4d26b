/*
 * Fills SplashActivity's fields when ARouter injects it: it first fetches the serialization
 * service, then resolves the route path to a PelvatixAppProvider and assigns it to appProvider.
 * The nullable cast leaves appProvider null if navigation returns null.
 */
package com.pelvatix.huaxiaobao.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider

class `SplashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if inject receives anything other than a SplashActivity.
        val substitute = `object` as SplashActivity
        /**
         * app属性
         */
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
