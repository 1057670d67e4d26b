/*
 * Fills the injected fields of RealNameVerifyStatusActivity when inject is called with it: the
 * status extra from its launching intent and the order provider found by its route path. A target
 * that is not that activity makes the cast throw.
 */
package com.pelvatix.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

open class `RealNameVerifyStatusActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService :SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RealNameVerifyStatusActivity
        // With no "status" extra in the intent, the field keeps its current value, 0 unless set
        // earlier.
        substitute.status= substitute.intent.getIntExtra("status",substitute.status)
        substitute.orderProvider=ARouter.getInstance().build("/hualalapay_order/order_provider").navigation()as PelvatixOrderProvider?

    }

}
