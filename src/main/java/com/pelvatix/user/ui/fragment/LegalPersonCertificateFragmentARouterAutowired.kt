/*
 * Fills in orderProvider on a LegalPersonCertificateFragment by resolving the order-provider route
 * through ARouter. The target must be that fragment type, or the cast throws.
 */
package com.pelvatix.user.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `LegalPersonCertificateFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The result is cast as nullable, so an unresolved route leaves orderProvider null.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        (target as LegalPersonCertificateFragment).orderProvider = ARouter.getInstance()
                .build("/hualalapay_order/order_provider")
                .navigation() as PelvatixOrderProvider?
    }
}
