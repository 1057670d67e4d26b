/*
 * Fills a XWLegalPersonCertificateFragment's orderProvider through ARouter. inject first stores
 * ARouter's SerializationService in a field, then looks up the provider registered at the
 * order-provider route and assigns it to the target.
 */
package com.pelvatix.user.ui.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `XWLegalPersonCertificateFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type fails this cast with a ClassCastException.
        val t: XWLegalPersonCertificateFragment = target as XWLegalPersonCertificateFragment
        // A null lookup result is stored as null instead of throwing, but a result of another type
        // still fails the cast.
        t.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
