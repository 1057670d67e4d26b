/*
 * Fills AuthenticationReportFragment's @Autowired field through ARouter: inject first fetches the
 * SerializationService, then resolves the order-provider path and stores the result on the
 * fragment.
 */
package com.pelvatix.user.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `AuthenticationReportFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than AuthenticationReportFragment makes this cast throw
        // ClassCastException.
        val substitute = target as AuthenticationReportFragment
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
