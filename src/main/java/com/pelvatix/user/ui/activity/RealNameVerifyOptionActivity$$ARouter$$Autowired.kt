/*
 * Injector the router calls to fill RealNameVerifyOptionActivity's routed fields: the "tpye" and
 * "unit_type" intent extras, with orEmpty turning a missing extra into an empty string, and the
 * order provider found at its route path.
 */
package com.pelvatix.user.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `RealNameVerifyOptionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RealNameVerifyOptionActivity

        substitute.type = substitute.intent.getStringExtra("tpye").orEmpty()
        substitute.unitType = substitute.intent.getStringExtra("unit_type").orEmpty()

        // A null result from the lookup stays null through the nullable cast.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?

    }
}
