/*
 * Looks the provider up by route each time inject runs instead of reading an intent extra;
 * ARouter's navigation() on a provider path returns that service, and a null result leaves
 * orderProvider null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

/**
 * Router injector: fills orderProvider on MemberGradeActivity with the order provider.
 */
class `MemberGradeActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as MemberGradeActivity
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
