/*
 * Implements ARouter's ISyringe for StoreInfoFragment: inject resolves the order provider route
 * and assigns it to orderProvider.
 */
package com.pelvatix.user.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

/**
 * Provider自动注入StoreInfoFragment
 * **/
open class `StoreInfoFragment$$ARouter$$Autowired` : ISyringe{

    private var serializationService:SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is not a StoreInfoFragment. A null navigation result
        // leaves orderProvider null.
        val substitute = `object` as StoreInfoFragment
        substitute.orderProvider = ARouter.getInstance()
                .build("/hualalapay_order/order_provider")
                .navigation() as PelvatixOrderProvider?
    }
}
