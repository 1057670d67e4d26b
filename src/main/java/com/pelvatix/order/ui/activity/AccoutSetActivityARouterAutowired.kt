/*
 * Fills the two @Autowired provider fields of AccoutSetActivity. It builds an ARouter route for
 * each annotation name and casts the navigation() result to the field's nullable provider type.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// 为 AccoutSetActivity 注入 @Autowired 字段
class `AccoutSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not an AccoutSetActivity throws ClassCastException here.
        val substitute = target as AccoutSetActivity
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
