/*
 * Injects the order provider into SendMailActivity. The object passed to inject is cast to that
 * activity, the provider is looked up through the router by its path, and the result is assigned
 * to the activity's field.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `SendMailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SendMailActivity

        var tmp: Any? = null
        // inject the order provider
        tmp = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation()
        // The cast is to a nullable type, so a null lookup result leaves the field null instead of
        // throwing.
        target.orderProvider = tmp as PelvatixOrderProvider?
    }
}
