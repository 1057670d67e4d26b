/*
 * Fills in two fields on a SettleAccountFragment: verifyCompanyReedit comes from its arguments
 * Bundle, and orderProvider is resolved through ARouter.
 */
package com.pelvatix.user.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `SettleAccountFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        val substitute = target as SettleAccountFragment
        // The fragment's arguments must be set before inject runs, or the !! throws. If the key is
        // missing, getBoolean returns false.
        substitute.verifyCompanyReedit = substitute.arguments!!.getBoolean("/hualalapay_user/verify_company_reedit")
        // The nullable cast leaves orderProvider null when the route does not resolve.
        substitute.orderProvider = ARouter.getInstance()
                .build("/hualalapay_order/order_provider")
                .navigation() as PelvatixOrderProvider?
    }
}
